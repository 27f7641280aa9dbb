package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_PRESSURE_SENSOR_Encoder extends ProtocolEncoder {
    //================= Telegram indexes =================//
    private final static int PRESSURE_SENSOR_INDEX = 0;

    public Protocol_PRESSURE_SENSOR_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);

        super.Init(ProtoName, ASCII, _Info);

        EncoderFramesNames[PRESSURE_SENSOR_INDEX] = "$PS... Telegram";
    }

    public void EncodeFrameFe(int OutputId){

        if (GetEncoderFrameEnable(PRESSURE_SENSOR_INDEX,OutputId)){

            ASCIITool.Initialize();

            ASCIITool.Concat("$PS,");

            // Decibar divided by 10 gives bar, so a pressure of 105.3 dbar is written from 10.53.
            ASCIITool.DoubleToASCII(DEPTH_Info.Get_Pressure(ConvertTool.UNITS.UNITE_DBAR)/10.0,
                    0,3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);

            ASCIITool.Concat(",");

            //Validity values -> 10: depth valid
            //                   00: depth invalid
            if (DEPTH_Info.Get_Validity() == 1) {ASCIITool.Concat("10,");}
            else {ASCIITool.Concat("00,");}

            ASCIITool.DoubleToASCII(DEPTH_Info.Get_Temperature(ConvertTool.UNITS.UNITE_DEGCEL),
                    0,3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);

            // Keep this after the last data field and ahead of the CR LF terminator, the order
            // NMEA-style sentences use.
            ASCIITool.NMEAChecksum();

            ASCIITool.Concat("\r\n");

            // Tell what we have in ascii
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
    }

	public void EncodeFrame1Hz(int OutputId){
    }
}
