package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

public class Protocol_RDI_PD3_Encoder extends ProtocolEncoder {
    //================= Telegram indexes =================//
    private final static int RDI_PD3 = 0;
    private final static int RDI_PD3_1 = 1;

    public Protocol_RDI_PD3_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);

        super.Init(ProtoName, BINARY, _Info);

        EncoderFramesNames[RDI_PD3] = "DTF_00010110";
        EncoderFramesNames[RDI_PD3_1] = "DTF_10010110";
    }

    public void EncodeFrameFe(int OutputId){
        if (GetEncoderFrameEnable(RDI_PD3,OutputId))
        {
            BINTool.Initialize(LITTLE_ENDIAN);

            BINTool.Byte_to_1UINT8(0x7E); //start of frame
            BINTool.Byte_to_1UINT8(0x16); //DF16 code

            // Here XS2 is negated while XS1 and XS3 are kept, the reverse of the sign rule in the
            // PD0 encoder; for example, an XS2 speed of 300 mm/s is written as -300.
            BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S));

            BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S));

            // Only one altitude value is written, unlike the four-beam repetition in PD0 and PD4.
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM));

            BINTool.AddPadding(0,16);

            BINTool.Add2BytesChecksum();
            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
        }

        // This can run in the same call as the first frame; the re-initialization below keeps the
        // two frames separate.
        if (GetEncoderFrameEnable(RDI_PD3_1,OutputId))
        {
            BINTool.Initialize(LITTLE_ENDIAN);

            BINTool.Byte_to_1UINT8(0x7E); //start of frame
            BINTool.Byte_to_1UINT8(0x96); //DF96 code

            BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S));

            BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S));

            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM));

            BINTool.AddPadding(0,16);

            // These tail bytes appear only in this frame; the 0xFF run is written byte by byte, a
            // fixed count of 14.
            BINTool.Byte_to_1UINT8(0x3F);

            for (int i=0; i<14; i++) {
                BINTool.Byte_to_1UINT8(0xFF);
            }

            BINTool.Add2BytesChecksum();
            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
        }
    }

    public void EncodeFrame1Hz(int OutputId)
    {
    }
}
