/*
 * Writes one ASCII CTD record from CTD_Info when its single frame is enabled. The record holds
 * temperature, conductivity, pressure, salinity and sound speed separated by a comma and space,
 * ends with CR LF, and goes to EncodeFrameSetReady with no checksum.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool.SIGNS;
import Tools.ConvertTool.UNITS;

public class Protocol_SBE49_Encoder extends ProtocolEncoder
{  
    private static final int VALID_FORMAT=0;
    
    public Protocol_SBE49_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName, ASCII,_Info);

        EncoderFramesNames[VALID_FORMAT]="SBE49";
    }

    @Override //Redéfinir de la classe parente
    public void EncodeFrameFe(int OutputId)
    {
        if(GetEncoderFrameEnable(VALID_FORMAT, OutputId))
        {
            String sep=", ";
            ASCIITool.Initialize();
            
            // An integer width of 0 is passed for every field here; the decimals are 4, 5, 3, 4
            // and 3 in field order, and only negative values get a sign.
            ASCIITool.FloatToASCII(CTD_Info.Get_Temperature(UNITS.UNITE_DEGCEL), 0, 4,SIGNS.SIGN_MINUS);
            ASCIITool.Concat(sep); //Separation
            ASCIITool.FloatToASCII(CTD_Info.Get_Conductivity(UNITS.UNITE_S_m), 0, 5,SIGNS.SIGN_MINUS);
            ASCIITool.Concat(sep); //Separation
            ASCIITool.FloatToASCII(CTD_Info.Get_Pressure(UNITS.UNITE_DBAR), 0, 3,SIGNS.SIGN_MINUS);
            ASCIITool.Concat(sep); //Separation
            ASCIITool.FloatToASCII(CTD_Info.Get_Salinity(UNITS.UNITE_PSU), 0, 4,SIGNS.SIGN_MINUS);         
            ASCIITool.Concat(sep); //Separation
            ASCIITool.FloatToASCII(CTD_Info.Get_SoundSpeed(UNITS.UNITE_M_S), 0, 3,SIGNS.SIGN_MINUS); 
            ASCIITool.Concat("\r\n");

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
