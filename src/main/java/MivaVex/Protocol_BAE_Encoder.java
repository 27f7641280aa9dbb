/*
 * Builds one NMEA-style ASCII sentence, "$PBAE,PDS,", followed by the current depth in metres and
 * two fixed "0.0" fields, then a checksum and CRLF. EncodeFrame1Hz does nothing.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_BAE_Encoder extends ProtocolEncoder
{

    private static final int PBAE_PDS =0;

    public Protocol_BAE_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        /* Create Internal frame list */
        super.Init(ProtoName,
                ASCII,
                _Info);

        /* Here are initialized the frames names */
        EncoderFramesNames[PBAE_PDS] = "PBAE PDS";
    }

    @Override
    public void EncodeFrameFe(int OutputId)
    {
        // The buffer is reset before the enable check, so when PBAE_PDS is off, the final
        // EncodeFrameSetReady call receives the just-initialized frame.
        ASCIITool.Initialize();
        /*
         * Encode the $PBAE,PDS frame
         */
        if( GetEncoderFrameEnable(PBAE_PDS,OutputId))
        {
            ASCIITool.Concat("$PBAE,PDS,");
            ASCIITool.FloatToASCII(DEPTH_Info.Get_Depth(ConvertTool.UNITS.UNITE_M), 3, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.Concat("0.0,");
            ASCIITool.Concat("0.0");
            // The checksum is appended before CRLF so that the terminator comes last.
            ASCIITool.NMEAChecksum();
            ASCIITool.Concat("\r\n");
        }
        EncodeFrameSetReady(ASCIITool.GetASCIIFrame());    
    }

    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        
    }
    
    
}
