/*
 * Packs DVL bottom-track and water-track speeds, GPS and USBL positions, depth and latencies into
 * one big-endian binary frame when slot 0 is enabled for the given OutputId. The values are read
 * from the info objects in a fixed order and each is written as a 4-byte float. A validity bitmask
 * and a 4-byte checksum follow, and the buffer then goes to EncodeFrameSetReady. EncodeFrame1Hz
 * produces nothing.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/*
 * Encoder Protocol
 * AUVG3000 -- Float import
 */
public class Protocol_AUVG3000_Encoder extends ProtocolEncoder
{

    public Protocol_AUVG3000_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        /* Create Internal frame list */
        super.Init(ProtoName,
                BINARY,
                _Info);
        /* Here are initialized the frames names */
        EncoderFramesNames[0] = "AUVG_3000";
    }
    
    

    @Override
    public void EncodeFrameFe(int OutputId)
    {
        
        
        /*
         * Frame AUVG3000
         */
        if( GetEncoderFrameEnable(0,OutputId))
        {
            // Initialize resets the shared BINTool buffer, so each call starts a new frame instead
            // of appending to the previous one.
            BINTool.Initialize(BIG_ENDIAN);

            BINTool.AddPadding(36,4);  /* Not used Fields */
            
            // Thirteen 4-byte floats follow the padding in exactly this order; moving one shifts
            // every later field for the receiver.
            BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_M_S));
            BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_M_S));
            BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_M_S));
            BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_M_S));
            BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_M_S));
            BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_M_S));

            
            BINTool.Float_to_4UINT8(GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE));
            BINTool.Float_to_4UINT8(GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE));
            BINTool.Float_to_4UINT8(USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE));
            BINTool.Float_to_4UINT8(USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE));
            BINTool.Float_to_4UINT8(DEPTH_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));

            BINTool.Float_to_4UINT8(GPS_Info.Get_Latency(ConvertTool.UNITS.UNITE_S));
            BINTool.Float_to_4UINT8(USBL_Info.Get_Latency(ConvertTool.UNITS.UNITE_S));
            
            
            // Each source whose validity getter returns exactly 1 adds its own power of two,
            // building a bitmask; for example, if only bottom track and depth are valid, the word
            // is 1 + 16 = 17.
            int Validity = 0;
            if (DVL_Info.Get_BT_Validity() == 1) Validity++;
            if (DVL_Info.Get_WT_Validity() == 1) Validity+=2;
            if (GPS_Info.Get_Validity() == 1) Validity+=4;
            if (USBL_Info.Get_Validity() == 1) Validity+=8;
            if (DEPTH_Info.Get_Validity() == 1) Validity+=16;
            if (GPS_Info.Get_Validity() == 1) Validity+=32;
            if (USBL_Info.Get_Validity() == 1) Validity+=64;

            BINTool.DWord_to_4UINT8(Validity);

            // The checksum is added last, after the validity word, so it closes the frame.
            BINTool.Add4BytesChecksum();
            
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght()); 
        }
    }
    
    
    


    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        /*
         * Do Nothing
         */        
    }

    
}
