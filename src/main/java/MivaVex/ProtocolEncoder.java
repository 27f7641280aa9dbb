package MivaVex;

import NorviTor.ExternalSensorInfo;
import NorviTor.OutputFlowInfo;
import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.Binary_EncodeTool;
import Tools.ConvertTool;
import Tools.TimeTool;

import java.util.prefs.Preferences;

/**
 * Base encoder for the output protocols. Subclasses fill the frame and option names, then override
 * EncodeFrameFe and EncodeFrame1Hz.
 */
public class ProtocolEncoder {

    Preferences prefs;

	/**
	 * ProtocolEncoder "constructor"
	 *
	 * @param _ProtoName
	 * 			protocol name String
	 */
	public ProtocolEncoder(String _ProtoName){

        // The name is set before the preferences node is built, because the node path is the
        // lower-cased protocol name.
        Protocol_Name = _ProtoName;

        // Fixed buffer of ENCODER_BUFF_SIZE bytes. Appended data is never bounds-checked, so one
        // frame cycle can hold at most 4048 bytes.
        Encoded_Binary_Frame = new byte[ENCODER_BUFF_SIZE];
        Encoded_Binary_Frame_Lenght = 0;

        Encoded_ASCII_Frame = "";
        Encoded_ASCII_Frame_Lenght = 0;

        FrameAvailable = false;

        //Ressources allocation
        EncoderFramesNames = new String[ENCODER_FRAMES_NB];
        // Empty strings mark unused slots. The counting methods stop at the first empty name, so
        // names must fill slots from index 0 with no gaps.
        for(int i = 0; i < ENCODER_FRAMES_NB; i++)
            EncoderFramesNames[i] = "";

        // The first dimension is the output channel, so OutputId must be in 0..4 here and in every
        // accessor.
        EncoderFramesEnabled = new boolean[SimulatorInfo.OUTPUT_NB][ENCODER_FRAMES_NB];

        EncoderOptionsNames = new String[ENCODER_OPTIONS_NB];
        for(int i = 0; i < ENCODER_OPTIONS_NB; i++)
            EncoderOptionsNames[i] = "";

        EncoderOptionsEnabled = new boolean[SimulatorInfo.OUTPUT_NB][ENCODER_OPTIONS_NB];

        ConvTool = new ConvertTool();
        ASCIITool = new ASCII_EncodeTool();
        BINTool = new Binary_EncodeTool();
        TIMETool = new TimeTool();

        // Per-protocol user preference node. The enable flags saved below persist across runs
        // under this path.
        prefs = Preferences.userRoot().node("ixsea/genericsimulator/protocols/" + Protocol_Name.toLowerCase());
	}

	/**
	 * ProtocolEncoder init function
	 * Called from inherited classes constructors
	 *
	 * @param Proto_Name
	 * 			protocol name String
	 *
	 * @param Proto_Type
	 * 			protocol type
	 */
    public void Init(String Proto_Name, int Proto_Type, SimulatorInfo _Info){


        Protocol_Name = Proto_Name;
        Protocol_Type = Proto_Type;

        // Keys join channel and index with no separator. For example, channel 1 telegram 11 and
        // channel 11 telegram 1 would both give "telegram111"; only channels 0..4 exist, so keys
        // stay distinct. A missing key defaults to 1, so every telegram starts enabled.
        for(int OutputId = 0; OutputId < SimulatorInfo.OUTPUT_NB; OutputId++) {
            for (int TelegramId = 0; TelegramId < ENCODER_FRAMES_NB; TelegramId++) {
                EncoderFramesEnabled[OutputId][TelegramId] = prefs.getInt(REG_TELEGRAM + Integer.toString(OutputId) + Integer.toString(TelegramId), 1) != 0;
            }
        }

        for(int OutputId = 0; OutputId < SimulatorInfo.OUTPUT_NB; OutputId++) {
            for (int OptionId = 0; OptionId < ENCODER_OPTIONS_NB; OptionId++) {
                EncoderOptionsEnabled[OutputId][OptionId] = prefs.getInt(REG_OPTION + Integer.toString(OutputId) + Integer.toString(OptionId), 1) != 0;
            }
        }

        // Info must be set before EncodeFrameFeTry or EncodeFrame1HzTry runs, since both read its
        // sensor tables.
        Info = _Info;

        EncodeFrameInit();
    }

    /**
     * Gets Protocol name string
     *
     * @return name
     */
    public String GetProtocolName(){
        return Protocol_Name;
    }

    /**
     * Gets Protocol type
     *
     * @return type
     */
    public int GetProtoType(){
        return(Protocol_Type);
    }

    //Encoder frames management

    /**
     * Sets frames status (enabled or not)
     *
     * @param FrameEnabled
     *          depending on protocol
     * @param OutputId
     *          output channel index
     */
    public void SetEncoderFramesEnabled(boolean[] FrameEnabled, int OutputId) {
        // FrameEnabled needs at least ENCODER_FRAMES_NB entries, even when the protocol declares
        // fewer frames. Each flag is saved to preferences at once.
        for(int i = 0; i < ENCODER_FRAMES_NB; i++) {
            EncoderFramesEnabled[OutputId][i] = FrameEnabled[i];
            prefs.putInt(REG_TELEGRAM + Integer.toString(OutputId) + Integer.toString(i), FrameEnabled[i] ? 1 : 0);
        }
    }

    /**
     * Gets supported frames number
     *
     * @return Frame_nb
     */
    public int GetEncoderFramesNumber(){

        int Frame_Nb = 0;

        // Counts names until the first empty slot. A name set after a gap is not counted.
        for(String s : EncoderFramesNames){
            if(s.equalsIgnoreCase(""))
                break;
            else
                Frame_Nb++;
        }

        return Frame_Nb;
    }

    /**
     * Gets frame name for frame of id FrameId
     *
     * @param FrameId
     * 			frame id in inherited protocol class
     *
     * @return name
     */
    public String GetEncoderFrameName(int FrameId){
        return EncoderFramesNames[FrameId];
    }

    /**
     * Gets frame status for frame of id FrameId
     *
     * @param FrameId
     * 			frame id in inherited protocol class
     * @param OutputId
     *          output channel index
     *
     * @return frame availability state
     */
    public boolean GetEncoderFrameEnable(int FrameId, int OutputId){
        return EncoderFramesEnabled[OutputId][FrameId];
    }

    //Encoder options management

    /**
     * Sets options like frames status (enabled or not)
     *
     * @param OptionEnabled
     *          depending on protocol
     *
     * @param OutputId
     *          output channel index
     */
    public void SetEncoderOptionsEnabled(boolean[] OptionEnabled, int OutputId) {

        // OptionEnabled needs at least ENCODER_OPTIONS_NB entries. Each flag is saved to
        // preferences.
        for(int i = 0; i < ENCODER_OPTIONS_NB; i++) {
            EncoderOptionsEnabled[OutputId][i] = OptionEnabled[i];
            prefs.putInt(REG_OPTION + Integer.toString(OutputId) + Integer.toString(i), OptionEnabled[i] ? 1 : 0);
        }
    }

    /**
     * Gets supported options number
     *
     * @return Options_nb
     */
    public int GetEncoderOptionsNumber(){

        int Options_Nb = 0;

        for(String s : EncoderOptionsNames){
            if(s.equalsIgnoreCase(""))
                break;
            else
                Options_Nb++;
        }

        return Options_Nb;
    }

    /**
     * Gets option name for option of id OptionId
     *
     * @param OptionId
     * 			option id in inherited protocol class
     *
     * @return name string
     */
    public String GetEncoderOptionName(int OptionId){
        return EncoderOptionsNames[OptionId];
    }

    /**
     * Gets option status (enabled or not)
     * for option of id OptionId
     *
     * @param OptionId
     * 			option id in inherited protocol class

     * @param OutputId
     *          output channel index
     *
     * @return option enable status
     */
    public boolean GetEncoderOptionEnable(int OptionId, int OutputId){
        return EncoderOptionsEnabled[OutputId][OptionId];
    }

    //Encoded frames access functions
    /**
     * Gets encoded full binary frame.
     *
     * @return Encoded_Binary_Frame
     */
    public byte[] GetEncodedBinaryFrame() {
        // Returns the internal buffer itself. Only the first GetEncodedBinaryFrameLenght() bytes
        // are meaningful.
        return Encoded_Binary_Frame;
    }

    /**
     * Gets length of full encoded binary frame
     *
     * @return Encoded Frame lenght
     */
    public int GetEncodedBinaryFrameLenght() {
        return Encoded_Binary_Frame_Lenght;
    }

    /**
     * Gets encoded full ASCII frame.
     *
     * @return Encoded ASCII_Frame
     */
    public String GetEncodedASCIIFrame(){
        return(Encoded_ASCII_Frame);
    }

    /**
     * Gets length of full encoded ASCII frame
     *
     * @return Encoded Frame lenght
     */
    public int GetEncodedASCIIFrameLenght(){
        return(Encoded_ASCII_Frame_Lenght);
    }

    //Encoder function
    /**
     * Initializes the encoded frame and available flag.
     */
    public void EncodeFrameInit(){
        // The binary buffer is left as it is; only its length is reset, so old bytes past the
        // length remain.
        Encoded_ASCII_Frame = "";
        Encoded_ASCII_Frame_Lenght = 0;
        Encoded_Binary_Frame_Lenght = 0;
        FrameAvailable = false;
    }

    /**
     * Concats string to frame being encoded
     * and says that frame is ready
     *
     * @param TmpASCIIFrame
    *               frame to be added
     */
    public void EncodeFrameSetReady(String TmpASCIIFrame){
        int i;
        // Text accumulates across calls until EncodeFrameInit. The whole accumulated text is
        // copied to the binary buffer again each time, so several telegrams in one cycle end up
        // back to back.
        Encoded_ASCII_Frame += TmpASCIIFrame;
        Encoded_ASCII_Frame_Lenght += TmpASCIIFrame.length();
        for(i = 0; i < Encoded_ASCII_Frame_Lenght; i++)
        {
            // Each char is narrowed to its low 8 bits, which is exact only for characters up to
            // 0xFF.
            Encoded_Binary_Frame[i] = (byte)Encoded_ASCII_Frame.charAt(i);
        }
        Encoded_Binary_Frame_Lenght = Encoded_ASCII_Frame_Lenght;
        FrameAvailable = true;
    }

    /**
     * Concats binary frame fragment to frame being encoded
     * and says that frame is ready
     *
     * @param TmpBinaryFrame
     *               frame to be added
     * @param Lenght
     *               length to be added
     */
    public void EncodeFrameSetReady(byte[] TmpBinaryFrame, int Lenght){
        int i;
        for(i = 0; i < Lenght; i++)
        {
            // Appends after the current binary length. Mixing with the ASCII overload is
            // order-sensitive, because that overload rewrites the buffer from index 0.
            Encoded_Binary_Frame[Encoded_Binary_Frame_Lenght + i] = TmpBinaryFrame[i];
        }
        Encoded_Binary_Frame_Lenght += Lenght;
        FrameAvailable = true;
    }

    /**
     * returns Ready flag
     *
     * @return FrameAvailable
     */
    public boolean EncodeFrameIsAvailable(){
        return(FrameAvailable);
    }


    /**
     * Sample time from PC to forge telegram
     */
    public void SampleTime(){
        TIMETool.SampleTime();
    }

    /**
     * Called at protocol output frequency
     *
     * @param OutputId
     *          output channel index
     */
    public final void EncodeFrameFeTry(int OutputId){

        // Picks the sensor record each ExtInfo table uses for this output channel before the
        // subclass encodes.
        Output_Id = OutputId;
        OutputFlowInfo _OutInfo = Info.OutputInfo[OutputId];

        GPS_Info = Info.ExtInfo[SimulatorInfo.GPS][_OutInfo.Get_CurrentSensorId(SimulatorInfo.GPS, 1)];
        DVL_Info =  Info.ExtInfo[SimulatorInfo.DVL][_OutInfo.Get_CurrentSensorId(SimulatorInfo.DVL, 1)];
        USBL_Info =  Info.ExtInfo[SimulatorInfo.USBL][_OutInfo.Get_CurrentSensorId(SimulatorInfo.USBL, 1)];
        LBL_Info =  Info.ExtInfo[SimulatorInfo.LBL][_OutInfo.Get_CurrentSensorId(SimulatorInfo.LBL, 1)];
        CTD_Info = Info.ExtInfo[SimulatorInfo.CTD][_OutInfo.Get_CurrentSensorId(SimulatorInfo.CTD, 1)];
        DEPTH_Info = Info.ExtInfo[SimulatorInfo.DEPTH][_OutInfo.Get_CurrentSensorId(SimulatorInfo.DEPTH, 1)];
        EMLOG_Info = Info.ExtInfo[SimulatorInfo.EMLOG][_OutInfo.Get_CurrentSensorId(SimulatorInfo.EMLOG, 1)];

        // GRAVI and HEXAPOD use the one-argument Get_CurrentSensorId form.
        GRAVI_Info = Info.ExtInfo[SimulatorInfo.GRAVI][_OutInfo.Get_CurrentSensorId(SimulatorInfo.GRAVI)];
        HEXAPOD_Info = Info.ExtInfo[SimulatorInfo.HEXAPOD][_OutInfo.Get_CurrentSensorId(SimulatorInfo.HEXAPOD)];
         DMI_Info = Info.ExtInfo[SimulatorInfo.DMI][_OutInfo.Get_CurrentSensorId(SimulatorInfo.DMI, 1)];
        EncodeFrameFe(OutputId);
    }

    /**
     * Called at protocol output frequency
     * To be implemented in inherited protocol class
     *
     * @param OutputId
     *          output channel index
     */
    public void EncodeFrameFe(int OutputId){
    }

    /**
     * Called at 1 Hz
     *
     * @param OutputId
     *          output channel index
     */
    public final void EncodeFrame1HzTry(int OutputId) {

        Output_Id = OutputId;
        OutputFlowInfo _OutInfo = Info.OutputInfo[OutputId];

        GPS_Info = Info.ExtInfo[SimulatorInfo.GPS][_OutInfo.Get_CurrentSensorId(SimulatorInfo.GPS, 1)];
        DVL_Info =  Info.ExtInfo[SimulatorInfo.DVL][_OutInfo.Get_CurrentSensorId(SimulatorInfo.DVL, 1)];
        USBL_Info =  Info.ExtInfo[SimulatorInfo.USBL][_OutInfo.Get_CurrentSensorId(SimulatorInfo.USBL, 1)];
        LBL_Info =  Info.ExtInfo[SimulatorInfo.LBL][_OutInfo.Get_CurrentSensorId(SimulatorInfo.LBL, 1)];
        CTD_Info = Info.ExtInfo[SimulatorInfo.CTD][_OutInfo.Get_CurrentSensorId(SimulatorInfo.CTD, 1)];
        DEPTH_Info = Info.ExtInfo[SimulatorInfo.DEPTH][_OutInfo.Get_CurrentSensorId(SimulatorInfo.DEPTH, 1)];
        EMLOG_Info = Info.ExtInfo[SimulatorInfo.EMLOG][_OutInfo.Get_CurrentSensorId(SimulatorInfo.EMLOG, 1)];
        GRAVI_Info = Info.ExtInfo[SimulatorInfo.GRAVI][_OutInfo.Get_CurrentSensorId(SimulatorInfo.GRAVI)];
        HEXAPOD_Info = Info.ExtInfo[SimulatorInfo.HEXAPOD][_OutInfo.Get_CurrentSensorId(SimulatorInfo.HEXAPOD)];

        // Unlike the Fe path, the 1 Hz path resets both encode tools before the subclass runs, and
        // it does not refresh DMI_Info.
        ASCIITool.Initialize();
        BINTool.Initialize(BIG_ENDIAN);

        EncodeFrame1Hz(OutputId);
    }

    /**
     * Called at 1 Hz
     * To be implemented in inherited protocol class
     *
     * @param OutputId
     *          output channel index
     */
    public void EncodeFrame1Hz(int OutputId){
    };

    //Protocol flag
    public boolean FrameAvailable = false;

    //Protocol variables
    //Protocol common variables
    int Protocol_Type;
    String Protocol_Name;

    int Output_Id;

    //Protocol frames and options names (inits in inherited class)
    //COmmon to all protocols
    String[] EncoderFramesNames;
    boolean[][] EncoderFramesEnabled;

   //Internals

    SimulatorInfo Info;
    ExternalSensorInfo GPS_Info;
    ExternalSensorInfo DVL_Info;
    ExternalSensorInfo USBL_Info;
    ExternalSensorInfo LBL_Info;
    ExternalSensorInfo CTD_Info;
    ExternalSensorInfo DEPTH_Info;
    ExternalSensorInfo EMLOG_Info;
    ExternalSensorInfo GRAVI_Info;
    ExternalSensorInfo HEXAPOD_Info;
    ExternalSensorInfo DMI_Info;

    ConvertTool ConvTool = null;
    ASCII_EncodeTool ASCIITool = null;
    Binary_EncodeTool BINTool = null;
    public TimeTool TIMETool = null;

    //Encoder frames options
    String[] EncoderOptionsNames;
    boolean[][] EncoderOptionsEnabled;

    //Encoded frames
    public byte[] Encoded_Binary_Frame;
    public int Encoded_Binary_Frame_Lenght;
    public String Encoded_ASCII_Frame;
    public int Encoded_ASCII_Frame_Lenght;


    //Constants
    public static final char BINARY = 0;
    public static final char ASCII = 1;
    public static final char NONE = 2;

    public static final int LITTLE_ENDIAN = 0;
    public static final int BIG_ENDIAN = 1;

    /**
     * Size of the binary encode buffer; it bounds one encode cycle.
     */
    public static final int ENCODER_BUFF_SIZE = 4048;
    public static final int ENCODER_FRAMES_NB = 18;
    public static final int ENCODER_OPTIONS_NB = 6;

    private final static String REG_TELEGRAM = "telegram";
    private final static String REG_OPTION = "option";
}
