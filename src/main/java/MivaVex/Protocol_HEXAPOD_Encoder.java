package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

import java.util.zip.CRC32;
import java.util.zip.Checksum;

//Encoder Protocol_HEXAPOD
 public class Protocol_HEXAPOD_Encoder extends ProtocolEncoder
{
    // Frames Index    
    private static final int HEXAPOD_INDEX              = 0;
    
    // Encoder Constructor
    public Protocol_HEXAPOD_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        // Super Call
        super(ProtoName);
        
        // Initiate Super Class
        super.Init(ProtoName, BINARY, _Info);
        
        // Init Frame Names
        EncoderFramesNames[HEXAPOD_INDEX]       ="HEXAPOD";
        
    }
        
    // Overload 1Hz
    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        ASCIITool.Initialize();
    }
 
    // Overload FE
    @Override
    public void EncodeFrameFe(int OutputId)
    {
        // HEXAPOD
        if (GetEncoderFrameEnable(HEXAPOD_INDEX, OutputId))
        {
            // Init HEXAPOD Telegram 
            BINTool.Initialize(BIG_ENDIAN);
            
            // Three fixed sync bytes open every frame, so a receiver can find the start of the
            // frame in a byte stream.
            BINTool.Byte_to_1UINT8(65);        // Synchro Word 1 'A' 
            BINTool.Byte_to_1UINT8(67);        // Synchro Word 2 'C' 
            BINTool.Byte_to_1UINT8(81);        // Synchro Word 3 'Q'
            // The time value is cast to long and written in four bytes, so it must fit in 32 bits.
            BINTool.Long_to_4UINT8(TIMETool.GetTime());
            
            // The position is written in millimetres and the orientation in degrees; the receiver
            // has to read the fields in this order and in these units.
            BINTool.Float_to_4UINT8(HEXAPOD_Info.Get_Pos(0, ConvertTool.UNITS.UNITE_MM)); // Set POS_X
            BINTool.Float_to_4UINT8(HEXAPOD_Info.Get_Pos(1, ConvertTool.UNITS.UNITE_MM)); // Set POS_Y               
            BINTool.Float_to_4UINT8(HEXAPOD_Info.Get_Pos(2, ConvertTool.UNITS.UNITE_MM)); // Set POS_Z 
         
            BINTool.Float_to_4UINT8(HEXAPOD_Info.Get_Orient(0, ConvertTool.UNITS.UNITE_DEGREE)); // Set ORIENT_ROTX
            BINTool.Float_to_4UINT8(HEXAPOD_Info.Get_Orient(1, ConvertTool.UNITS.UNITE_DEGREE)); // Set ORIENT_ROTY
            BINTool.Float_to_4UINT8(HEXAPOD_Info.Get_Orient(2, ConvertTool.UNITS.UNITE_DEGREE)); // Set ORIENT_ROTZ
        
            // Acceleration and rotation speed are always sent as zero, but they keep their slots
            // so the frame layout stays fixed.
            BINTool.Float_to_4UINT8(0); // Set ACCEL_X
            BINTool.Float_to_4UINT8(0); // Set ACCEL_Y
            BINTool.Float_to_4UINT8(0); // Set ACCEL_Z
            
            BINTool.Float_to_4UINT8(0); // Set VITESSE_ROTX
            BINTool.Float_to_4UINT8(0); // Set VITESSE_ROTY
            BINTool.Float_to_4UINT8(0); // Set VITESSE_ROTZ
            
            // The status word is the last data field, and the CRC below runs over every byte up to
            // and including it.
            BINTool.Long_to_4UINT8(HEXAPOD_Info.Get_Status() );
            
            // Calculate CRC32 (the result is not written into the frame)
            CalculateCRC32ForByteArray(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
            
            // These nine trailing bytes are written after the CRC step, so the CRC never covers
            // them; the frame ends with 13 (carriage return).
            BINTool.Byte_to_1UINT8(0);        // Octet Inutile
            BINTool.Byte_to_1UINT8(0);        // Octet Inutile
            BINTool.Byte_to_1UINT8(0);        // Octet Inutile
            BINTool.Byte_to_1UINT8(0);        // Octet Inutile
            BINTool.Byte_to_1UINT8(0);        // Octet Inutile
            BINTool.Byte_to_1UINT8(0);        // Octet Inutile
            BINTool.Byte_to_1UINT8(0);        // Octet Inutile
            BINTool.Byte_to_1UINT8(0);        // Octet Inutile
            BINTool.Byte_to_1UINT8(13);        // Octet Inutile
            
            
            // The frame is handed over only after the last byte is appended, so the buffer and
            // length passed here cover the whole frame.
            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
            
        }
    }

    /**
     * Computes a standard CRC32 over the first Length bytes; Length must not exceed the array
     * size.
     */
    private long CalculateCRC32ForByteArray(byte[] ByteArray, int Length) {

        // Get CRC 32
        Checksum checksum = new CRC32();

        // Update the current checksum with the specified array of bytes.
        checksum.update(ByteArray, 0, Length);

        // Get the current checksum value
        long lngChecksum = checksum.getValue();

        // The value is in the range 0 to 2^32-1, held in a long because Java int is signed.
        return lngChecksum;
    }
}
