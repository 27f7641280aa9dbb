/*
 * Emits one ASCII PSIMLBP sentence per output-rate call for the given output channel. It fills the
 * sentence from the sampled PC time and from the USBL sensor record that EncodeFrameFeTry selected
 * for that channel. The constructor loads the per-output enable flags through Init and names the
 * single telegram slot, which must be index 0 for GetEncoderFramesNumber to count it.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_APOS_PSIMLBP_Encoder extends ProtocolEncoder {

    private final static int APOS_PSIMLBP = 0;


    public Protocol_APOS_PSIMLBP_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);
        super.Init(ProtoName, ProtocolEncoder.ASCII, _Info);

        //Frame names declaration
        EncoderFramesNames[APOS_PSIMLBP] = "PSIMLBP";

    }

    @Override
    public void EncodeFrameFe(int OutputId) {

        // Initialize runs before the enable check, and EncodeFrameSetReady at the end runs in
        // either case; when the telegram is disabled, an empty string is appended and
        // FrameAvailable is still set.
        ASCIITool.Initialize();

        if(GetEncoderFrameEnable(APOS_PSIMLBP, OutputId) ){
            ASCIITool.Concat("$PSIMLBP,");
            ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //hours
            ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //minutes
            ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //seconds
            ASCIITool.Concat(",");

            String TpCode = USBL_Info.Get_BeaconCodeId();
            ASCIITool.Concat(TpCode);
            ASCIITool.Concat(",");

            ASCIITool.Concat("cc,");

            // A when Get_BT_Validity returns 1, V for any other value.
            if(USBL_Info.Get_BT_Validity() == 1)
                ASCIITool.Concat("A,");
            else
                ASCIITool.Concat("V,");

            ASCIITool.Concat("R,");

            // Position is written in radians, not degrees, with a minus sign allowed, and depth
            // follows in metres.
            ASCIITool.FloatToASCII(USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_RADIAN), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_RADIAN), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M), 3, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            // The axis lengths and the axis direction in degrees are written without a sign, and
            // the last field is the fixed text 0.0.
            ASCIITool.FloatToASCII(USBL_Info.Get_MajorAxis(), 3, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(USBL_Info.Get_MinorAxis(), 3, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(USBL_Info.Get_MajorAxisDir(ConvertTool.UNITS.UNITE_DEGREE), 3, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.Concat("0.0");
            ASCIITool.NMEAChecksum();
            ASCIITool.Concat("\r\n");
        }

        EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
    }

    @Override
    public void EncodeFrame1Hz(int OutputId) {

    }
}
