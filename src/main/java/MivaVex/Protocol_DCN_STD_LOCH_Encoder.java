package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/*
 * Encoder Protocol
 * DCN Standard Log Water Speed Protocol 
 * 
 * It permits to encode the (LOC) Log Water Speed frame
 */
public class Protocol_DCN_STD_LOCH_Encoder extends ProtocolEncoder
{

    public Protocol_DCN_STD_LOCH_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        /* Create Internal frame list */
        super.Init(ProtoName,
                BINARY,
                _Info);
        /* Here are initialized the frames names */
        EncoderFramesNames[0] = "LOCH";
    }

    @Override
    public void EncodeFrameFe(int OutputId)
    {

        /*
         * Frame LOCH
         */
        if( GetEncoderFrameEnable(0,OutputId))
        {
            BINTool.Initialize(BIG_ENDIAN);
            // The status byte is 0 when the log is valid and 128 (top bit set) when it is not.
            if(EMLOG_Info.Get_Validity()==1)
                BINTool.Byte_to_1UINT8(0);
            else
                BINTool.Byte_to_1UINT8(128);
            double dSpeed=EMLOG_Info.Get_LongWaterSpeed(ConvertTool.UNITS.UNITE_KNOTS);
            /* Speed magnitude on 15 bits (30 knots full scale), sign in the top bit */
            int iSpeed=(int)(Math.abs(dSpeed)/30.0*Math.pow(2,14));
            byte []array=new byte[2];
            array[0]=(byte)((iSpeed >>> 8)&0x7F);
            array[1]=(byte)(iSpeed & 0xFF);
            
            // The sign is applied after masking, so the magnitude bits never touch bit 7 of the
            // high byte.
            if(dSpeed<0.0)array[0]|=0x80;
            BINTool.Byte_to_1UINT8(array[0]);
            BINTool.Byte_to_1UINT8(array[1]);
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
