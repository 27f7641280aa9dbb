package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/*
 * Encoder Protocol
 * External sensor binary Protocol
 * 
 * It permits to encode the EXT_SENSOR_BIN frame
 * 
 */
public class Protocol_EXT_SENSOR_BIN_Encoder extends ProtocolEncoder
{
     /*
     * The different simulated telegrams
     */
    private static final int EXT_SENSOR_BIN = 0;

    public Protocol_EXT_SENSOR_BIN_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        /* Create Internal frame list */
        super.Init(ProtoName,
                BINARY,
                _Info);
        /* Here are initialized the frames names */
        EncoderFramesNames[EXT_SENSOR_BIN] = "EXT_SENSOR_BIN";
    }

    @Override
    public void EncodeFrameFe(int OutputId)
    {
        
        /*
         * EXT_SENSOR_BIN frame
         */
        if( GetEncoderFrameEnable(EXT_SENSOR_BIN,OutputId))
        {
            BINTool.Initialize(BIG_ENDIAN);
            
            // Fixed start byte 0x24, followed by little fields in a set order whose positions are
            // fixed.
            BINTool.Byte_to_1UINT8(0x24);
            BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_M_S));
            // The axis 2 speed is negated before encoding, matching the transverse flip used in
            // the VBW frames.
            BINTool.Float_to_4UINT8(-DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_M_S));
            BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_M_S));
            // Validity flags are sent as raw bytes, as returned by the info objects.
            BINTool.Byte_to_1UINT8(DVL_Info.Get_BT_Validity());
            BINTool.Byte_to_1UINT8(GPS_Info.Get_Validity());
            /* Conversion to an integer number*/
            BINTool.Long_to_4UINT8(GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE)/180.0*Math.pow(2, 31));
            BINTool.Long_to_4UINT8(GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE)/180.0*Math.pow(2, 31));
            BINTool.Float_to_4UINT8(DVL_Info.Get_BT_Latency(ConvertTool.UNITS.UNITE_S));
            BINTool.Float_to_4UINT8(DEPTH_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));
            
            /* 1 bytes Checksum */
            BINTool.Add1ByteChecksum();
            /*
             * Adding the frame to output
             */
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght());             
        }
    }

    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        /* Reinit the ASCII frame */
        ASCIITool.Initialize();
    }
    
}
