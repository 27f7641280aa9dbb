/*
 * Writes one ASCII $SVP70 telegram from DEPTH_Info and TIMETool when its single frame is enabled.
 * It holds the time in milliseconds, sound speed, sea temperature, pressure, three fixed fields
 * and a validity flag, and ends with CR LF and no checksum.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool.SIGNS;
import Tools.ConvertTool.UNITS;

public class Protocol_SVP70_Encoder extends ProtocolEncoder
{  
    private static final int DEPTH_TELEGRAM_INDEX=0;
    
    
    public Protocol_SVP70_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName, ASCII,_Info);

        EncoderFramesNames[DEPTH_TELEGRAM_INDEX]="DEPTH Telegram";
        
    }

    @Override //Redéfinir de la classe parente
    public void EncodeFrameFe(int OutputId)
    {
        //------------------------------------------------------------------------------
        //                          Depth Telegram
        //__________________________________ ___________________________________________
        if(GetEncoderFrameEnable(DEPTH_TELEGRAM_INDEX, OutputId))
        {
            ASCIITool.Initialize();
            ASCIITool.Concat("$SVP70,");
            // The time in milliseconds is cast to int and written in six digits.
            ASCIITool.IntegerToASCII((int)TIMETool.GetTime_MS(),6, SIGNS.SIGN_NO);
            ASCIITool.Concat(",");  
            ASCIITool.DoubleToASCII(DEPTH_Info.Get_SoundSpeed(UNITS.UNITE_M_S),4,3, SIGNS.SIGN_NO); //DSV in m/s
            ASCIITool.Concat(",");
            // Temperature is the only field here given a sign, and only when negative; sound speed
            // and pressure are written unsigned.
            ASCIITool.DoubleToASCII(DEPTH_Info.Get_Temperature(UNITS.UNITE_DEGCEL),2,1, SIGNS.SIGN_MINUS); //Sea Temp.
            ASCIITool.Concat(",");
            ASCIITool.DoubleToASCII(DEPTH_Info.Get_Pressure(UNITS.UNITE_DBAR),3,1, SIGNS.SIGN_NO);  // Pressure in dBar
            ASCIITool.Concat(",");
            ASCIITool.Concat("777,0,0,"); 
            // The flag is 1 only when validity equals exactly 1; any other value gives 0.
            ASCIITool.Concat((DEPTH_Info.Get_Validity()==1)?"1":"0"); 
            
            ASCIITool.Concat("\r\n");
            
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
    }

    /**
     * Produces nothing at 1 Hz.
     */
    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        
    }
    
}
