/*
 * Produces ASCII CTD records in four layouts from CTD_Info and TIMETool, one record for each
 * layout enabled on the output. EncodeFrameFe walks the layout indices 0 to 3 in order and calls
 * Generate_Formats for each enabled one. Generate_Formats resets the shared ASCIITool buffer,
 * writes the temperature, conductivity and pressure common to every layout, appends the
 * layout-specific fields, ends with CR LF and hands the text to EncodeFrameSetReady. No checksum
 * is added. The 1 Hz entry point does nothing.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool.SIGNS;
import Tools.ConvertTool.UNITS;

public class Protocol_SBE37_Encoder extends ProtocolEncoder
{  
    
    private static final int FORMAT1_TELEGRAM_INDEX=0;
    private static final int FORMAT2_TELEGRAM_INDEX=1;
    private static final int FORMAT3_TELEGRAM_INDEX=2;
    private static final int FORMAT4_TELEGRAM_INDEX=3;
    
    public Protocol_SBE37_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName, ASCII,_Info);
        
        EncoderFramesNames[FORMAT1_TELEGRAM_INDEX]="Format 1";
        EncoderFramesNames[FORMAT2_TELEGRAM_INDEX]="Format 2";
        EncoderFramesNames[FORMAT3_TELEGRAM_INDEX]="Format 3";
        EncoderFramesNames[FORMAT4_TELEGRAM_INDEX]="Format 4";
    }

    @Override //Redéfinir de la classe parente
    public void EncodeFrameFe(int OutputId)
    {
        // The bound 3 matches the highest layout index; adding a fifth layout needs this loop
        // extended as well as a new name and index.
        for(int i=0;i<=3;i++)
        {
            if(GetEncoderFrameEnable(i, OutputId))
                    Generate_Formats(i);
        }
    }

    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        
    }
        
        /**
         * Layout indices 0 to 3 correspond to formats 1 to 4; any other value would still emit the
         * common temperature, conductivity and pressure fields with none of the specific ones.
         */
        private void Generate_Formats(int OutputFormat)
        {
        //------------------------------------------------------------------------------
        //                          BASICS PART FOR ALL FORMATS
        //__________________________________ ___________________________________________
        
            ASCIITool.Initialize();
            // Temperature in °C with three decimals, conductivity in S/m with five, pressure in
            // dbar with three; a sign is written only for negative values.
            ASCIITool.FloatToASCII(CTD_Info.Get_Temperature(UNITS.UNITE_DEGCEL), 3, 3,SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");  
            ASCIITool.FloatToASCII(CTD_Info.Get_Conductivity(UNITS.UNITE_S_m), 3, 5,SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(CTD_Info.Get_Pressure(UNITS.UNITE_DBAR), 4, 3,SIGNS.SIGN_MINUS);
            
        //------------------------------------------------------------------------------
        //                          FORMAT 1, 2 & 3 SPECIFIC PART
        //__________________________________ ___________________________________________     
            if(OutputFormat==FORMAT1_TELEGRAM_INDEX || OutputFormat==FORMAT2_TELEGRAM_INDEX || OutputFormat==FORMAT3_TELEGRAM_INDEX)          
            {
                // Layouts 1 to 3 add depth, salinity and sound speed; layout 4 ends right after
                // pressure.
                ASCIITool.Concat(",");  
                ASCIITool.FloatToASCII(CTD_Info.Get_Depth(UNITS.UNITE_M), 3, 5,SIGNS.SIGN_MINUS);
                ASCIITool.Concat(",");
                ASCIITool.FloatToASCII(CTD_Info.Get_Salinity(UNITS.UNITE_PSU), 3, 4,SIGNS.SIGN_MINUS);
                ASCIITool.Concat(",");
                ASCIITool.FloatToASCII(CTD_Info.Get_SoundSpeed(UNITS.UNITE_M_S), 4, 3,SIGNS.SIGN_MINUS);
            }
        //------------------------------------------------------------------------------
        //                          FORMAT 2 & 1 SPECIFIC PART
        //__________________________________ ___________________________________________ 
            if(OutputFormat==FORMAT1_TELEGRAM_INDEX || OutputFormat==FORMAT2_TELEGRAM_INDEX)
            {
                ASCIITool.Concat(",");  
                // Oxygen is a fixed placeholder, not a measured value.
                ASCIITool.Concat("000.0000,");  //Oxygen
                if(OutputFormat==FORMAT1_TELEGRAM_INDEX)
                {
                    // Layout 1 writes day, month and year separated by spaces, with the month as a
                    // three-digit number.
                    ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(),2, SIGNS.SIGN_NO);
                    ASCIITool.Concat(" ");  
                    ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(),3, SIGNS.SIGN_NO);
                    ASCIITool.Concat(" ");  
                    ASCIITool.IntegerToASCII(TIMETool.GetYear(),4, SIGNS.SIGN_NO);
                }
                else
                {
                    // Layout 2 writes month-day-year with dashes instead.
                    ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(),2, SIGNS.SIGN_NO);
                    ASCIITool.Concat("-");  
                    ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(),2, SIGNS.SIGN_NO);
                    ASCIITool.Concat("-");  
                    ASCIITool.IntegerToASCII(TIMETool.GetYear(),4, SIGNS.SIGN_NO); 
                }

                ASCIITool.Concat(",");  
                ASCIITool.IntegerToASCII(TIMETool.GetHours(),2, SIGNS.SIGN_NO); 
                ASCIITool.Concat(":");
                ASCIITool.IntegerToASCII(TIMETool.GetMinutes(),2, SIGNS.SIGN_NO); 
                ASCIITool.Concat(":");
                // The cast truncates the seconds, so 59.9 s is written as 59 and never rounded up
                // to 60.
                ASCIITool.IntegerToASCII((int)TIMETool.GetSeconds(),2, SIGNS.SIGN_NO);  
            }
            
        //------------------------------------------------------------------------------
        //                          FORMAT 3 SPECIFIC PART
        //__________________________________ ___________________________________________    
            if(OutputFormat==FORMAT3_TELEGRAM_INDEX)
            {
                ASCIITool.Concat(",");  
                // Layout 3 ends with three fixed N fields in place of oxygen, date and time.
                ASCIITool.Concat("N,N,N");  
            }
        
        //------------------------------------------------------------------------------
        //                          END
        //__________________________________ ___________________________________________  
            ASCIITool.Concat("\r\n");
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
}
