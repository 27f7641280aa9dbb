package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

public class Protocol_POSIDONIA_Encoder extends ProtocolEncoder {
    //================= Telegram indexes =================//
    private final static int USBL_TELEGRAM = 0;

    public Protocol_POSIDONIA_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);

        super.Init(ProtoName, BINARY, _Info);

        EncoderFramesNames[USBL_TELEGRAM] = "USBL Telegram";
    }

    public void EncodeFrameFe(int OutputId){

        if (GetEncoderFrameEnable(USBL_TELEGRAM,OutputId)){

            BINTool.Initialize(BIG_ENDIAN);

            BINTool.Byte_to_1UINT8(0x24);// start of frame
            BINTool.Byte_to_1UINT8(USBL_Info.Get_BeaconNumId());

            // Radians divided by pi give a fraction of a half turn, and multiplying by 2^31 maps
            // it onto a signed 32-bit range; for example 45° is pi/4 rad, and 0.25 × 2^31 =
            // 536870912.
            BINTool.Long_to_4UINT8((USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_RADIAN)/Math.PI)*Math.pow(2,31));

            BINTool.Long_to_4UINT8((USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_RADIAN)/Math.PI)*Math.pow(2,31));

            BINTool.Float_to_4UINT8(USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(USBL_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(USBL_Info.Get_LongitudeStd(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(USBL_Info.Get_DepthStd(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(USBL_Info.Get_Latency(ConvertTool.UNITS.UNITE_S));

            // This receives the frame length as it stands here, so it has to follow the last
            // payload field.
            BINTool.Add2ChecksumChar(1,BINTool.GetBinaryFrameLenght());

            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
        }
    }

    public void EncodeFrame1Hz(int OutputId){
    }
}
