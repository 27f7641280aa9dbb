/*
 * Packs one big-endian binary frame from velocity-log, GPS and depth data when frame 0 is enabled.
 * It holds a '$' start byte, two speed floats, two validity bytes, latitude and longitude as
 * scaled 32-bit integers, GPS latency and depth as floats, and a one-byte checksum. The bytes and
 * their length then go to EncodeFrameSetReady.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool.UNITS;

public class Protocol_SOC_AUTOSUB_Encoder extends ProtocolEncoder
{  
    
    public Protocol_SOC_AUTOSUB_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName, BINARY,_Info);
        
        EncoderFramesNames[0]="SOC_AUTOSUB";
    }

    @Override //Redéfinir de la classe parente
    public void EncodeFrameFe(int OutputId)
    {
        if(GetEncoderFrameEnable(0, OutputId))
        {  
            BINTool.Initialize(BIG_ENDIAN);
            
            BINTool.Byte_to_1UINT8('$');
            BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS1Speed(UNITS.UNITE_M_S));
            // The second speed is the negated XS2 speed, matching the sign handling in the
            // velocity telegrams.
            BINTool.Float_to_4UINT8(-DVL_Info.Get_BT_XS2Speed(UNITS.UNITE_M_S));
            BINTool.Byte_to_1UINT8(DVL_Info.Get_BT_Validity());
            BINTool.Byte_to_1UINT8(GPS_Info.Get_Validity());
            // Radians divided by π and multiplied by 2^31 map ±π onto the signed 32-bit range;
            // e.g. π/2 rad (90°) gives 2^30 = 1073741824.
            BINTool.DWord_to_4UINT8((long)(Math.pow(2,31) *(GPS_Info.Get_Latitude(UNITS.UNITE_RADIAN)/Math.PI)));
            BINTool.DWord_to_4UINT8((long)(Math.pow(2,31) *(GPS_Info.Get_Longitude(UNITS.UNITE_RADIAN)/Math.PI)));
            BINTool.Float_to_4UINT8(GPS_Info.Get_Latency(UNITS.UNITE_S));
            BINTool.Float_to_4UINT8(DEPTH_Info.Get_Depth(UNITS.UNITE_M));
            // The checksum is added once every field is written, and before the frame and its
            // length are read.
            BINTool.Add1ByteChecksum();
            
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght());
        }
    }

    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        
    }
    

}
