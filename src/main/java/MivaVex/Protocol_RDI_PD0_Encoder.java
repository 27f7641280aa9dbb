package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

public class Protocol_RDI_PD0_Encoder extends ProtocolEncoder {

    public Protocol_RDI_PD0_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);

        super.Init(ProtoName, BINARY, _Info);

        EncoderFramesNames[0] = "RDI_PD0";
    }

    public void EncodeFrameFe(int OutputId){
        if (GetEncoderFrameEnable(0,OutputId)){
            BINTool.Initialize(LITTLE_ENDIAN);

            BINTool.Short_to_2UINT8(0x7F7F);//start of frame
            // The size is a constant, not derived from the bytes written, so it does not follow
            // any change to the fields or padding below.
            BINTool.Short_to_2UINT8(0x00DD);//size
            BINTool.Byte_to_1UINT8(0x00);
            BINTool.Byte_to_1UINT8(0x03);    //number of data types
            BINTool.Short_to_2UINT8(0x0000C);
            BINTool.Short_to_2UINT8(0x00047);
            BINTool.Short_to_2UINT8(0x00088);
            BINTool.Short_to_2UINT8(0x00000); //padding
            BINTool.AddPadding(0,23);//padding
            BINTool.Byte_to_1UINT8(0x08);
            BINTool.AddPadding(0,33);//padding
            BINTool.Short_to_2UINT8(0x80);
            BINTool.AddPadding(0,12); //padding
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_SoundSpeed(ConvertTool.UNITS.UNITE_M_S));
            // Depth is sent in decimetres, so 12.3 m becomes 123.
            BINTool.Short_to_2UINT8(DVL_Info.Get_Depth(ConvertTool.UNITS.UNITE_DM)); // depth indication
            BINTool.AddPadding(0, 30);

            BINTool.Long_to_4UINT8(DVL_Info.Get_Pressure(ConvertTool.UNITS.UNITE_PASCAL)/10);
            BINTool.Long_to_4UINT8(0);// DWORD status 0: ok

            BINTool.AddPadding(0,9); //padding

            BINTool.Short_to_2UINT8(0x0600);
            BINTool.AddPadding(0,14); //padding

            // The single simulated altitude is repeated for all four beams.
            for (int j = 0; j < 4; j++) {
                BINTool.Short_to_2UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM));
            }

            // Axes are reordered and signed: XS2 goes first unchanged, XS1 and XS3 are negated,
            // and the fourth slot is zero; for example, an XS1 speed of 500 mm/s is written as
            // -500.
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(0); // XS4Speed

            BINTool.AddPadding(0,18); //padding

            // Water-track velocities follow the same order and sign rule as bottom track.
            BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S));
            BINTool.Short_to_2UINT8(0); // XS4Speed

            BINTool.AddPadding(0,27); //padding

            BINTool.Add2BytesChecksum();
            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
        }
    }
	public void EncodeFrame1Hz(int OutputId){
    }
}
