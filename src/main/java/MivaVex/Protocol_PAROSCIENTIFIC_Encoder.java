/*
 * Builds a single ASCII pressure telegram from the simulated depth data: the text "*0001", the
 * pressure in psi with an explicit minus-or-plus sign mode, then CR LF, and passes the text to the
 * base encoder.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_PAROSCIENTIFIC_Encoder extends ProtocolEncoder {
    //================= Telegram indexes =================//
    private final static int FORMAT_1 = 0;

    public Protocol_PAROSCIENTIFIC_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);

        super.Init(ProtoName, ASCII, _Info);

        EncoderFramesNames[FORMAT_1] = "PAROSCIENTIFIC";
    }

    public void EncodeFrameFe(int OutputId){

        // This runs before the enable check, so EncodeFrameSetReady below is reached on every
        // call, with either the built telegram or the tool as Initialize left it.
        ASCIITool.Initialize();

        if (GetEncoderFrameEnable(FORMAT_1,OutputId)){

            ASCIITool.Concat("*0001");

            ASCIITool.FloatToASCII(DEPTH_Info.Get_Pressure(ConvertTool.UNITS.UNITE_PSI),
                    0,3, ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);

            ASCIITool.Concat("\r\n");
        }

        // Tell what we have in ascii
        EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
    }

    public void EncodeFrame1Hz(int OutputId){
    }
}
