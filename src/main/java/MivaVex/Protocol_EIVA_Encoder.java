/*
 * Writes one FXTNP telegram for an OutputId when slot 0 is enabled. It starts with the header
 * "FXTNP;", then the USBL beacon id, the time from TIMETool and the USBL latency. Letter-tagged
 * fields follow for UTM east and north, depth, ellipse major and minor axes, ellipse angle and
 * depth standard deviation, and a constant heading closes the list. Values are formatted by
 * ASCIITool into a freshly initialized buffer and handed to EncodeFrameSetReady. No checksum is
 * appended, only CRLF. EncodeFrame1Hz does nothing.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

/*
 * Encoder class for Eiva Protocols
 * Supported Frames
 * FXTNP
 *          
 */
public class Protocol_EIVA_Encoder extends ProtocolEncoder
{
    /*
     * FXTNP frame index
     */
    private static final int FXTNP_TELEGRAM_INDEX=0;

    public Protocol_EIVA_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        /* Create Internal frame list */
        super.Init(ProtoName,
                ASCII,
                _Info);
        /* Here are initialized the frames names */
        EncoderFramesNames[FXTNP_TELEGRAM_INDEX] = "FXTNP";
    }

    @Override
    public void EncodeFrameFe(int OutputId)
    {
        /*
         * Frame FXTNP
         */
        if( GetEncoderFrameEnable(FXTNP_TELEGRAM_INDEX,OutputId))
        {
            // The buffer is reset inside the enable check, so nothing from an earlier frame is
            // carried over.
            ASCIITool.Initialize();
            ASCIITool.Concat("FXTNP;");
            /* Beacon ID*/
            ASCIITool.IntegerToASCII(USBL_Info.Get_BeaconNumId(),3,ASCII_EncodeTool.SIGNS.SIGN_NO);
            // The numeric beacon id and the code string are joined by an underscore into a single
            // field.
            ASCIITool.Concat("_");
            ASCIITool.Concat(USBL_Info.Get_BeaconCodeId());      
            ASCIITool.Concat(",");
            /* Time */
            ASCIITool.IntegerToASCII(TIMETool.GetHours(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
            // The time is written as hours:minutes:seconds, with the seconds formatted as a
            // fractional value.
            ASCIITool.Concat(":");
            ASCIITool.IntegerToASCII(TIMETool.GetMinutes(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(":");
            ASCIITool.FloatToASCII(TIMETool.GetSeconds(),2,2,ASCII_EncodeTool.SIGNS.SIGN_NO);          
            ASCIITool.Concat(",");
            /* Latency */
            ASCIITool.FloatToASCII(USBL_Info.Get_Latency(ConvertTool.UNITS.UNITE_S),2,2,ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            /* UTM position and depth */
            ASCIITool.Concat("E");
            // Each field from here on carries a one-letter tag written just before its value: E
            // for east, N for north, D for depth, S for the ellipse major axis, M for the minor
            // axis, T for the ellipse angle in degrees and P for the depth standard deviation.
            ASCIITool.FloatToASCII(USBL_Info.Get_UTM_East(ConvertTool.UNITS.UNITE_M),8,2,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.Concat("N");
            ASCIITool.FloatToASCII(USBL_Info.Get_UTM_North(ConvertTool.UNITS.UNITE_M),8,2,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.Concat("D");
            ASCIITool.FloatToASCII(USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M),5,2,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.Concat("S");
            ASCIITool.FloatToASCII(USBL_Info.Get_EllipseMajorAxis(ConvertTool.UNITS.UNITE_M),3,2,ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.Concat("M");
            ASCIITool.FloatToASCII(USBL_Info.Get_EllipseMinorAxis(ConvertTool.UNITS.UNITE_M),3,2,ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.Concat("T");
            ASCIITool.FloatToASCII(USBL_Info.Get_EllipseAngle(ConvertTool.UNITS.UNITE_DEGREE),3,2,ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.Concat("P");
            ASCIITool.FloatToASCII(USBL_Info.Get_DepthStd(ConvertTool.UNITS.UNITE_M),3,2,ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            /* Heading */
            ASCIITool.Concat("H000.0");
            // The heading is always the constant "H000.0", and CRLF then ends the telegram with no
            // checksum.
            ASCIITool.Concat("\r\n"); 
            /*
             * Adding the frame to output
             */
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }   
    }

    /**
     * This protocol has no periodic output.
     */
    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
    }
}
