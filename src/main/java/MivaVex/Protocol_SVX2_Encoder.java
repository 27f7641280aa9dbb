package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

/**
 * Encodes a tab-separated ASCII telegram with sound speed, depth or pressure, temperature and
 * conductivity; Format 2 also appends salinity.
 */
public class Protocol_SVX2_Encoder extends ProtocolEncoder											// Protocole Encoder du capteur SVX2
{
	private static final int FORMAT1_TELEGRAM_INDEX = 0;											// Indexes pour faciliter lecture du code
	private static final int FORMAT2_TELEGRAM_INDEX = 1;

	private static final int USE_M_INDEX = 0;
	private static final int USE_DBAR_INDEX	= 1;
	private static final int USE_FEET_INDEX = 2;
	
	
	public Protocol_SVX2_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);
		super.Init(ProtoName,ASCII,_Info);
	
		// Definition des trames utilisees
		EncoderFramesNames[FORMAT1_TELEGRAM_INDEX]	= "Format 1";
		EncoderFramesNames[FORMAT2_TELEGRAM_INDEX] 	= "Format 2";					// Format 1 avec la salinite
		
		EncoderOptionsNames[USE_M_INDEX] = "Unit METER";
		EncoderOptionsNames[USE_DBAR_INDEX]	= "Unit DBAR";
		EncoderOptionsNames[USE_FEET_INDEX]	= "Unit FEET";
	}

	
	@Override
	public void EncodeFrameFe(int OutputId)														// Code et envoi des trames de donnees
	{
		// The bound of 1 covers exactly the two format indexes; a third format needs this limit
		// raised.
		for(int Frame_Counter=0; Frame_Counter<=1; Frame_Counter++)								// Parcours de toutes les trames de la classe
		{
			if(this.GetEncoderFrameEnable(Frame_Counter,OutputId))								// Si la trame est activee...
				Generate_Formats(Frame_Counter,OutputId);										// Generation de la trame
		}

	}

	@Override
	public void EncodeFrame1Hz(int OutputId)													// Pas de trame 1Hz
	{
						
	}
	
	private void Generate_Formats(int OutputFormat, int OutputId)								// Creation de la trame dans le format demande
	{
		ASCIITool.Initialize();																	// Initialisation de la generation de la trame en ASCII

		// The FEET option switches sound speed to F/S here and, when DBAR is off, depth to feet
		// below.
		if(this.GetEncoderOptionEnable(USE_FEET_INDEX,OutputId))								// On detecte ici si on attend une conversion ou pas
		{
			ASCIITool.FloatToASCII(CTD_Info.Get_SoundSpeed(ConvertTool.UNITS.UNITE_FEET_S), 4, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat("\t");
			ASCIITool.Concat("F/S");
			ASCIITool.Concat("\t");
		}
		else
		{
			ASCIITool.FloatToASCII(CTD_Info.Get_SoundSpeed(ConvertTool.UNITS.UNITE_M_S), 4, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat("\t");
			ASCIITool.Concat("M/SEC");
			ASCIITool.Concat("\t");
		}
		
		// Gestion de la ligne de profondeur
		
		if(this.GetEncoderOptionEnable(USE_DBAR_INDEX,OutputId))								// On detecte ici si on attend une conversion ou pas
		{
			ASCIITool.FloatToASCII(CTD_Info.Get_Pressure(ConvertTool.UNITS.UNITE_DBAR), 4, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat("\t");
			ASCIITool.Concat("DBAR");
			ASCIITool.Concat("\t");
		}
		else 
		{
			if(this.GetEncoderOptionEnable(USE_FEET_INDEX,OutputId))							// On detecte ici si on attend une conversion ou pas
			{
				ASCIITool.FloatToASCII(CTD_Info.Get_Depth(ConvertTool.UNITS.UNITE_FEET), 4, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				ASCIITool.Concat("\t");
				ASCIITool.Concat("F");
				ASCIITool.Concat("\t");
			}
			else
			{
				ASCIITool.FloatToASCII(CTD_Info.Get_Depth(ConvertTool.UNITS.UNITE_M), 4, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				ASCIITool.Concat("\t");
				ASCIITool.Concat("M");
				ASCIITool.Concat("\t");
			}
		}

		ASCIITool.FloatToASCII(CTD_Info.Get_Temperature(ConvertTool.UNITS.UNITE_DEGCEL), 4, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
		ASCIITool.Concat("\t");
		ASCIITool.Concat("C");
		ASCIITool.Concat("\t");

		// S/m times 10 gives mS/cm, e.g. 4.2 S/m is written as 42.000 MS/CM.
		ASCIITool.FloatToASCII(CTD_Info.Get_Conductivity(ConvertTool.UNITS.UNITE_S_m)*10, 4, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
		ASCIITool.Concat("\t");
		ASCIITool.Concat("MS/CM");
		ASCIITool.Concat("\t");

		// Only Format 2 adds salinity; Format 1 stops after conductivity.
		if(OutputFormat == FORMAT2_TELEGRAM_INDEX)
		{
			// Gestion de la ligne de salinite
			ASCIITool.FloatToASCII(CTD_Info.Get_Salinity(ConvertTool.UNITS.UNITE_PSU), 4, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat("\t");
			ASCIITool.Concat("PSU");
			ASCIITool.Concat("\t");
		}
		
		// Each field above already ends with a tab, so the line ends with a tab before CR LF.
		ASCIITool.Concat("\r\n");														// Fin de trame
		
		EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
	}
}
