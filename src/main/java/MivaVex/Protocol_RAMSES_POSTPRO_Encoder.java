package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

public class Protocol_RAMSES_POSTPRO_Encoder extends ProtocolEncoder {
    //================= Telegram indexes =================//
    private final static int BEACON_POS = 0;
    private final static int BEACON_RANGE = 1;
    private final static int CTD = 2;

    /***********************************************************************************************************************
    *	Constructor of the class
	* @param ProtoName : protocol name
	* @param _Info : simulator information the encoder reads from
	 ***********************************************************************************************************************/
    public Protocol_RAMSES_POSTPRO_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);

        super.Init(ProtoName, BINARY, _Info);

        EncoderFramesNames[BEACON_POS] = "Beacon slam position";
        EncoderFramesNames[BEACON_RANGE] = "Beacon slant range";
        EncoderFramesNames[CTD] = "Sound velocity & pressure";
    }

    /***********************************************************************************************************************
    *   Encode port data
	****************************************************************************************************************************/
    public void EncodeFrameFe(int OutputId)
    {

        if (GetEncoderFrameEnable(BEACON_POS,OutputId)){

            // The reset matters because the three frames share one BINTool; without it, bytes of
            // an earlier frame in the same call would lead the next one.
            BINTool.Initialize(BIG_ENDIAN);

            BINTool.Byte_to_1UINT8(0x24); // start of frame
            BINTool.Byte_to_1UINT8(0x2c); // Id1
            BINTool.Byte_to_1UINT8(0x34); // Id2
            BINTool.Byte_to_1UINT8(1);    // Id3 -> beacon id

            // Each frame reads the clock itself, so frames from one call can carry different
            // seconds if a second boundary passes between them.
            BINTool.DWord_to_4UINT8(TIMETool.GetCurrentEpochTime());    //Epoch time
            BINTool.DWord_to_4UINT8(0);    //Nanoseconds

            BINTool.Byte_to_1UINT8(0);

            // Degrees divided by 180 and scaled by 2^31 fill a signed 32-bit range; for example, a
            // latitude of 45° gives 0.25 × 2^31 = 536870912, and a longitude of -90° gives
            // -1073741824.
            BINTool.Long_to_4UINT8((USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE)/180)*Math.pow(2,31));

            BINTool.Long_to_4UINT8((USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE)/180)*Math.pow(2,31));

            BINTool.Float_to_4UINT8(USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));

            // Only a validity of exactly 1 writes status 3; any other value writes 0.
            if (USBL_Info.Get_Validity() == 1) {BINTool.Byte_to_1UINT8(3);}
            else {BINTool.Byte_to_1UINT8(0);}

            BINTool.Float_to_4UINT8(USBL_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(USBL_Info.Get_LongitudeStd(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(USBL_Info.Get_DepthStd(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(USBL_Info.Get_LatLongCov(ConvertTool.UNITS.UNITE_M));

            // This must stay the last write so the checksum follows every field of the frame.
            BINTool.Add2BytesChecksum();

            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
        }

        // This frame takes latitude, longitude and depth from the LBL source, not from USBL.
        if (GetEncoderFrameEnable(BEACON_RANGE,OutputId)){

            BINTool.Initialize(BIG_ENDIAN);

            BINTool.Byte_to_1UINT8(0x24); // start of frame
            BINTool.Byte_to_1UINT8(0x2a); // Id1
            BINTool.Byte_to_1UINT8(0x35); // Id2
            BINTool.Byte_to_1UINT8(1);    // Id3 -> beacon id

            BINTool.DWord_to_4UINT8(TIMETool.GetCurrentEpochTime());    //Epoch time
            BINTool.DWord_to_4UINT8(0);    //Nanoseconds

            BINTool.Byte_to_1UINT8(1); //Data 1:sentence fields
            BINTool.Byte_to_1UINT8(0); //Data 2:Beacon status

            BINTool.Byte_to_1UINT8(0); //Beacon WFM fields

            BINTool.Long_to_4UINT8((LBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE)/180)*Math.pow(2,31));

            BINTool.Long_to_4UINT8((LBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE)/180)*Math.pow(2,31));

            BINTool.Float_to_4UINT8(LBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(LBL_Info.Get_Range(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(LBL_Info.Get_RangeStd(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(LBL_Info.Get_Latency(ConvertTool.UNITS.UNITE_S));

            // Here a validity of 1 maps to 4, not the 3 used in the position frame.
            if (LBL_Info.Get_Validity() == 1) {BINTool.Byte_to_1UINT8(4);}
            else {BINTool.Byte_to_1UINT8(0);}

            BINTool.Add2BytesChecksum();

            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
        }

        if (GetEncoderFrameEnable(CTD,OutputId)){

            BINTool.Initialize(BIG_ENDIAN);

            BINTool.Byte_to_1UINT8(0x24); // start of frame
            BINTool.Byte_to_1UINT8(0x1f); // Id1
            BINTool.Byte_to_1UINT8(0x37); // Id2
            BINTool.Byte_to_1UINT8(1);    // Id3 -> beacon id

            BINTool.DWord_to_4UINT8(TIMETool.GetCurrentEpochTime());    //Epoch time
            BINTool.DWord_to_4UINT8(0);    //Nanoseconds

            BINTool.Byte_to_1UINT8(0); //Data status

            // The two 0.0 floats fill the slots around the pressure with fixed zeros, not
            // simulated values.
            BINTool.Float_to_4UINT8(0.0);

            BINTool.Float_to_4UINT8(CTD_Info.Get_Pressure(ConvertTool.UNITS.UNITE_DBAR));

            BINTool.Float_to_4UINT8(0.0);

            BINTool.Float_to_4UINT8(CTD_Info.Get_SoundSpeed(ConvertTool.UNITS.UNITE_M_S));

            BINTool.Add2BytesChecksum();

            EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
        }
    }

    public void EncodeFrame1Hz(int OutputId){
    }
}
