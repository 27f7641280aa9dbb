package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool.UNITS;

/**
 * Emits one ASCII line: date, time, pressure, sound speed and temperature.
 */
public class Protocol_MICRO_SVT_P_Encoder extends ProtocolEncoder{
	
	//MICRO SVT-P protocol frame names 
	//--------------------------------
	private static final int MICRO_SVT_P 				= 0;

	//Initialization function
	//--------------------------------
	public Protocol_MICRO_SVT_P_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);
		
		super.Init(ProtoName, ASCII, _Info);
		
		//Add frame name
		EncoderFramesNames[MICRO_SVT_P] = "MICRO_SVT-P";
	}

	//Frames coding function
	//--------------------------------
	@Override
	public void EncodeFrameFe(int OutputId) {

		//MICRO_SVT-P Frame
		//-------------------------------------//
		if(GetEncoderFrameEnable(MICRO_SVT_P, OutputId) == true)
		{
			ASCIITool.Initialize();
			//YY/MM/DD HH:MM:SS P SV T \r\n
			
			//YY
			ASCIITool.IntegerToASCII(TIMETool.GetYear(), 2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			//separator
			ASCIITool.Concat("/");
			//MM
			ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			//separator
			ASCIITool.Concat("/");
			//DD
			ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			//separator
			ASCIITool.Concat(" ");
			//HH
			ASCIITool.IntegerToASCII(TIMETool.GetHours(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			//separator
			ASCIITool.Concat(":");
			//MIN
			ASCIITool.IntegerToASCII(TIMETool.GetMinutes(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			//separator
			ASCIITool.Concat(":");
			//SEC
			ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			//separator
			ASCIITool.Concat(" ");
			//P
			ASCIITool.FloatToASCII(CTD_Info.Get_Pressure(UNITS.UNITE_DBAR),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			//separator
			ASCIITool.Concat(" ");
			//SV
			ASCIITool.FloatToASCII(CTD_Info.Get_SoundSpeed(UNITS.UNITE_M_S), 0, 3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			//separator
			ASCIITool.Concat(" ");
			//T
			ASCIITool.FloatToASCII(CTD_Info.Get_Temperature(UNITS.UNITE_DEGCEL),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			//end of frame
			ASCIITool.Concat("\r\n");
		
			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
	}

	//One second frame coding function
	//--------------------------------	
	@Override
	public void EncodeFrame1Hz(int OutputId) {
		// Only clears the ASCII buffer; no frame is sent at 1 Hz.
		ASCIITool.Initialize();
	}

}
