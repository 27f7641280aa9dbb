/*
 * Builds depth telegrams from DEPTH_Info and TIMETool in two layouts, a packed fixed-width one and
 * a comma-separated one, each emitted when enabled on the output. Both write a fixed header, the
 * compensated-data value, fixed coefficient text, sound speed in dm/s, signed depth in
 * millimetres, and the time as hours, minutes, seconds and hundredths. Each ends with CR LF and
 * has no checksum. The two blocks share the locals n and Multi, so the second block resets Multi
 * before reusing it.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool.SIGNS;
import Tools.ConvertTool.UNITS;

public class Protocol_SEAKING_700_Encoder extends ProtocolEncoder
{  
    
    private static final int SEAKING_TELEGRAM=0;
    private static final int SEAKING_CSV_TELEGRAM=1;
    
    public Protocol_SEAKING_700_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName, ASCII,_Info);

        EncoderFramesNames[SEAKING_TELEGRAM]="SEAKING_TELEGRAM";
        EncoderFramesNames[SEAKING_CSV_TELEGRAM]="SEAKING_CSV_TELEGRAM";
        
    }

    @Override //Redéfinir de la classe parente
    public void EncodeFrameFe(int OutputId)
    {
        int n=0;
        // Multi must start at 1 so that the loop below leaves it at 100, the scale for hundredths
        // of a second.
        double Multi=1.0;
        // Classic format
        if(GetEncoderFrameEnable(SEAKING_TELEGRAM, OutputId))
        {           
            ASCIITool.Initialize();
            ASCIITool.Concat("%D005804270"); // Header

            // The compensated value is appended in its default string form, with no separator
            // after it in this layout.
            ASCIITool.Concat(DEPTH_Info.Get_CompensatedData()+""); // Compensation Data

            ASCIITool.Concat("+000500020000000+0050000021356480001986497-0001040000+0050003400"); // A0,A1,A2,PNU,PNU,T0,T1
            // Multiplying by 10 converts m/s to dm/s, e.g. 1500.3 m/s is written as 15003 in five
            // digits.
            ASCIITool.DoubleToASCII(10.0*DEPTH_Info.Get_SoundSpeed(UNITS.UNITE_M_S), 5, 0,SIGNS.SIGN_NO); // dm/s
            
            ASCIITool.Concat("+0000162710063"); // Model #
            // Depth in millimetres, ten digits, always with a sign.
            ASCIITool.DoubleToASCII(DEPTH_Info.Get_Depth(UNITS.UNITE_MM), 10, 0,SIGNS.SIGN_MINUS_PLUS);

            ASCIITool.IntegerToASCII(TIMETool.GetHours(),2, SIGNS.SIGN_NO); //Hours
            ASCIITool.IntegerToASCII(TIMETool.GetMinutes(),2, SIGNS.SIGN_NO); //Minutes
            // Seconds are split into a whole part and a rounded hundredths part; e.g. 12.996 gives
            // 99.6 + 0.5 = 100.1 hundredths, which reaches 100, so it drops to 0.1 and the whole
            // part becomes 13, written as 1300.
            double d =TIMETool.GetSeconds();
            int i=(int)d;
            d= d-(int)d;
            for(n=0;n<2;n++)
            {
                Multi=Multi*10.0;
            }
            d=d*Multi;
            d=d+0.5;
            // A fraction of 0.995 or more rounds to 100 hundredths, carried into the seconds.
            if(d>=Multi){d-=Multi;i++;}
            ASCIITool.IntegerToASCII(i,2, SIGNS.SIGN_NO);   //Secondes
            ASCIITool.IntegerToASCII((int)d,2, SIGNS.SIGN_NO);   //Secondes
            ASCIITool.Concat("\r\n"); // End
            
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
            
        }
        // CSV format
        if(GetEncoderFrameEnable(SEAKING_CSV_TELEGRAM, OutputId)) 
        {
            ASCIITool.Initialize();
            ASCIITool.Concat("%D005804273"); // Header
            
            // In this layout a comma follows the compensated value.
            ASCIITool.Concat(DEPTH_Info.Get_CompensatedData()+","); // Compensation Data
            
            ASCIITool.Concat("+00050,0020000000,+00500,0002135648,0001986497,-00010,40000,+00500,03400,"); // A0,A1,A2,PNU,PNU,T0,T1
            ASCIITool.DoubleToASCII(10.0*DEPTH_Info.Get_SoundSpeed(UNITS.UNITE_M_S), 5, 0,SIGNS.SIGN_NO); // dm/s
            
            ASCIITool.Concat(",+0000162710,063,"); // Model #
            ASCIITool.DoubleToASCII(DEPTH_Info.Get_Depth(UNITS.UNITE_MM), 10, 0,SIGNS.SIGN_MINUS_PLUS);
            
            ASCIITool.Concat(",");
            ASCIITool.IntegerToASCII(TIMETool.GetHours(),2, SIGNS.SIGN_NO); //Hours
            ASCIITool.IntegerToASCII(TIMETool.GetMinutes(),2, SIGNS.SIGN_NO); //Minutes
            double d =TIMETool.GetSeconds();
            int i=(int)d;
            d= d-(int)d;
            // Multi is still 100 from the classic block when both layouts are enabled; without
            // this reset the loop would make it 10000 and the hundredths would be wrong.
            Multi=1.0;
            for(n=0;n<2;n++)
            {
                Multi=Multi*10.0;
            }
            d=d*Multi;
            d=d+0.5;
            if(d>=Multi){d-=Multi;i++;}
            ASCIITool.IntegerToASCII(i,2, SIGNS.SIGN_NO);   //Secondes
            ASCIITool.IntegerToASCII((int)d,2, SIGNS.SIGN_NO);   //Secondes
            ASCIITool.Concat("\r\n"); // End
            
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }

    }

    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        // Only clears the buffer; nothing is sent at 1 Hz.
        ASCIITool.Initialize();
        
    }
    

}
