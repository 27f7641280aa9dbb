/*
 * Emits one ASCII PSIMSSB sentence per output-rate call for the given output channel. It fills the
 * sentence from the sampled PC time and from the USBL sensor record that EncodeFrameFeTry selected
 * for that channel. The constructor loads the enable flags through Init and names slot 0.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_APOS_PSIMSSB_Encoder extends ProtocolEncoder {

    private final static int PSIMSSB_VALID = 0;


    public Protocol_APOS_PSIMSSB_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);
        super.Init(ProtoName, ProtocolEncoder.ASCII, _Info);

        //Frame names declaration
        EncoderFramesNames[PSIMSSB_VALID] = "PSIMSSB";

    }

    @Override
    public void EncodeFrameFe(int OutputId) {
        // The frame is handed over only inside the enable check, so a disabled telegram leaves the
        // accumulated frame and FrameAvailable unchanged.
        ASCIITool.Initialize();

        if(GetEncoderFrameEnable(PSIMSSB_VALID, OutputId) ){

            ASCIITool.Concat("$PSIMSSB,");
            ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //hours
            ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //minutes
            ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //seconds
            ASCIITool.Concat(",");

            String TpCode = USBL_Info.Get_BeaconCodeId();
            ASCIITool.Concat(TpCode);
            ASCIITool.Concat(",");

            if(USBL_Info.Get_BT_Validity() == 1)
                ASCIITool.Concat("A");
            else
                ASCIITool.Concat("V");
            // The A/V status is followed by an empty field, then the fixed R, N and M fields.
            ASCIITool.Concat(",,");

            ASCIITool.Concat("R,");
            ASCIITool.Concat("N,");
            ASCIITool.Concat("M,");

            // Latitude and longitude are written in radians and depth in metres, then
            // Get_LatitudeStd in metres without a sign.
            ASCIITool.FloatToASCII(USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_RADIAN), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_RADIAN), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M), 3, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(USBL_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M), 3, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.Concat("T,");
            // Latency in seconds follows a fixed T field, and the trailing comma leaves an empty
            // last field before the checksum step.
            ASCIITool.FloatToASCII(USBL_Info.Get_Latency(ConvertTool.UNITS.UNITE_S),3, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
            ASCIITool.Concat(",");

            ASCIITool.NMEAChecksum();
            ASCIITool.Concat("\r\n");

            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
    }

    @Override
    public void EncodeFrame1Hz(int OutputId) {

    }
}
