/*
 * Builds up to two ASCII telegrams for one output channel on each output-rate call: a GPRMC
 * sentence and a short sentence. It reads the GPS record and the PC time that the base encoder
 * prepared. The constructor runs the base constructor and Init, which load the per-output enable
 * flags from preferences, then names the two telegram slots. EncodeFrameFeTry selects GPS_Info and
 * then calls EncodeFrameFe. Each enabled telegram is assembled in ASCIITool and appended to the
 * encoder's accumulated frame. The 1 Hz hook emits nothing.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_AHRS_120_Encoder extends ProtocolEncoder {

    private final static int GPRMC_TELEGRAM_INDEX = 0;
    private final static int SHORT_TELEGRAM_INDEX = 1;

    public Protocol_AHRS_120_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);
        super.Init(ProtoName, ProtocolEncoder.ASCII, _Info);

        //Frame names declaration
        EncoderFramesNames[GPRMC_TELEGRAM_INDEX] = "GPRMC";
        // The slots must stay contiguous from index 0, because GetEncoderFramesNumber counts names
        // only up to the first empty one, so a gap would hide later telegrams.
        EncoderFramesNames[SHORT_TELEGRAM_INDEX] = "SHORT Sentence";


    }

    @Override
    public void EncodeFrameFe(int OutputId) {

        if(GetEncoderFrameEnable(GPRMC_TELEGRAM_INDEX, OutputId)){

            // Each telegram restarts ASCIITool, so the tool holds only this sentence when its text
            // is handed to EncodeFrameSetReady.
            ASCIITool.Initialize();

            ASCIITool.Concat("$GPRMC,");
            ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //hours
            ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //minutes
            ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO); //seconds
            ASCIITool.Concat(",");
            // Status is A when Get_Validity returns 1 and V for any other value.
            ASCIITool.Concat(GPS_Info.Get_Validity() == 1 ? "A," : "V,");

            double Latitude = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
            // The sign only chooses the hemisphere letter, and the digits come from the absolute
            // value; for example -45.5 gives degrees 45, minutes 60 × 0.5 = 30, then S.
            if(Latitude < 0)
            {
                Latitude = -Latitude;
                ASCIITool.IntegerToASCII((int)Latitude, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //latitude deg
                ASCIITool.FloatToASCII(60 * (Latitude - (int)Latitude), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //latitude min
                ASCIITool.Concat(",S,");
            }else
            {
                ASCIITool.IntegerToASCII((int)Latitude, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //latitude deg
                ASCIITool.FloatToASCII(60 * (Latitude - (int)Latitude), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //latitude min
                ASCIITool.Concat(",N,");
            }

            double Longitude = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
            // Longitude uses the same split with a three-digit degree field and an E/W letter; for
            // example -2.25 gives degrees 2, minutes 15, then W.
            if(Longitude < 0)
            {
                Longitude = -Longitude;
                ASCIITool.IntegerToASCII((int)Longitude, 3, ASCII_EncodeTool.SIGNS.SIGN_NO); //longitude deg
                ASCIITool.FloatToASCII(60 * (Longitude - (int)Longitude), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //longitude min
                ASCIITool.Concat(",W,");
            }else
            {
                ASCIITool.IntegerToASCII((int)Longitude, 3, ASCII_EncodeTool.SIGNS.SIGN_NO); //longitude deg
                ASCIITool.FloatToASCII(60 * (Longitude - (int)Longitude), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //longitude min
                ASCIITool.Concat(",E,");
            }

            ASCIITool.FloatToASCII(GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KNOTS), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            // The date group is day, month, then the year minus 2000, giving two digits each.
            ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.IntegerToASCII(TIMETool.GetYear() - 2000, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",E");
            ASCIITool.NMEAChecksum();
            ASCIITool.Concat("\r\n");

            // Appends this sentence to the frame accumulated since the last EncodeFrameInit and
            // raises FrameAvailable; when both telegrams are enabled, the short sentence follows
            // this one in the same frame.
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());

        }

        if(GetEncoderFrameEnable(SHORT_TELEGRAM_INDEX, OutputId) ){

            ASCIITool.Initialize();

            ASCIITool.Concat("$");

            double Latitude = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
            // A latitude of exactly zero counts as N; the speed below is truncated by the int
            // cast, so 12.9 knots gives 12.
            ASCIITool.Concat((Latitude >= 0) ? "N," : "S,");
            ASCIITool.IntegerToASCII((int)Latitude, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.IntegerToASCII((int)GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KNOTS), 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            // This sentence ends with a bare asterisk and CR LF, and no checksum step is run for
            // it.
            ASCIITool.Concat("*\r\n");

            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }

    }

    /**
     * EncodeFrame1HzTry still resets both encode tools before calling this, but nothing is
     * appended at 1 Hz.
     */
    @Override
    public void EncodeFrame1Hz(int OutputId) {

    }
}
