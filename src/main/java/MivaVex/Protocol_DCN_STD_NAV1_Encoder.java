package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/*
 * Encoder Protocol
 * DCN Standard Protocol
 * 
 * It permits to encode the (NAV1) USBL/GPS Navigation frame
 */
public class Protocol_DCN_STD_NAV1_Encoder extends ProtocolEncoder
{

    public Protocol_DCN_STD_NAV1_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        /* Create Internal frame list */
        super.Init(ProtoName,
                BINARY,
                _Info);
        /* Here are initialized the frames names */
        EncoderFramesNames[0] = "NAV";
    }

    @Override
    public void EncodeFrameFe(int OutputId)
    {

        /*
         * Frame NAV
         */
        if( GetEncoderFrameEnable(0,OutputId))
        {
            BINTool.Initialize(BIG_ENDIAN);
            // Fixed header byte. The fields up to the latitude are zero-filled placeholders, and
            // their sizes set the offsets of everything after them.
            BINTool.Byte_to_1UINT8(0x1B);
            BINTool.Byte_to_1UINT8(0x0);
            BINTool.Byte_to_1UINT8(0x0);
            BINTool.Float_to_4UINT8(0.0F);
            BINTool.Byte_to_1UINT8(0x0);
            BINTool.Float_to_3UINT8(0.0F);
            BINTool.Float_to_3UINT8(0.0F);
            BINTool.Float_to_3UINT8(0.0F);
            /*
             * Latitude and longitude from the GPS
             */
            BINTool.Long_to_3UINT8((long)(GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE)/90.0*Math.pow(2, 23)));
            // Longitude is scaled so that 180 degrees equals 2^23, giving half the resolution of
            // latitude.
            BINTool.Long_to_3UINT8((long)(GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE)/180.0*Math.pow(2, 23)));
            /*
             * North and West speed components from the GPS speed and course
             */
            double Speed= GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_M_S);
            double Speed_North= Speed * Math.cos(GPS_Info.Get_Course( ConvertTool.UNITS.UNITE_RADIAN)) ;
            // Negated because the frame carries a west component while the sine of the course
            // points east.
            double Speed_West= -Speed * Math.sin(GPS_Info.Get_Course( ConvertTool.UNITS.UNITE_RADIAN)) ;
            
            // Scaled so that 120 m/s equals 2^15. For example, 60 m/s north gives 16384. Values at
            // or beyond plus or minus 120 m/s wrap in the two bytes.
            BINTool.Short_to_2UINT8(Speed_North/120.0*Math.pow(2, 15));
            BINTool.Short_to_2UINT8(Speed_West/120.0*Math.pow(2, 15));
            
            /*
             * Adding the frame to output
             */
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght()); 
        } 
    }

    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        
    }
    
}
