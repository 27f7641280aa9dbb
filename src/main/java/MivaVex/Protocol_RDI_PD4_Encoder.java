package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

public class Protocol_RDI_PD4_Encoder extends ProtocolEncoder {

    public Protocol_RDI_PD4_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);

        super.Init(ProtoName, BINARY, _Info);

        EncoderFramesNames[0] = "RDI_PD4";
    }

    public void EncodeFrameFe(int OutputId){
        if (GetEncoderFrameEnable(0,OutputId))
        {
            BINTool.Initialize(LITTLE_ENDIAN);

            BINTool.Byte_to_1UINT8(0x7D);
            BINTool.AddPadding(0,3);

            BINTool.Byte_to_1UINT8(0x40);

            // XS2 is negated and written first, and XS1 and XS3 follow unchanged; water track
            // below uses the same rule.
            BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S));

            BINTool.AddPadding(0,2);

            // The single simulated altitude fills all four beam slots.
            for (int i = 0; i < 4; i++) {
                BINTool.Short_to_2UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM));
            }

            BINTool.AddPadding(0,1);

            BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S));

            BINTool.AddPadding(0,13);

            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_SoundSpeed(ConvertTool.UNITS.UNITE_M_S));

            BINTool.AddPadding(0,4);

            // This follows every field, including the trailing padding, so it must remain the
            // final write.
            BINTool.Add2BytesChecksum();
            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
        }
    }

	public void EncodeFrame1Hz(int OutputId){
    }
}
