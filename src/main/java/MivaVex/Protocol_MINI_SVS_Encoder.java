package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool.UNITS;

/**
 * All enabled formats are appended to one buffer and sent as a single frame, one CRLF-terminated
 * line per format.
 */
public class Protocol_MINI_SVS_Encoder extends ProtocolEncoder{
	
	//MINI SVS protocol frame names 
	//--------------------------------
	private static final int FORMAT_1 				= 0;
	private static final int FORMAT_2 				= 1;
	private static final int FORMAT_3 				= 2;

	//Initialization function
	//--------------------------------
	public Protocol_MINI_SVS_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);
		
		super.Init(ProtoName, ASCII, _Info);
		
		//Add frame name
		EncoderFramesNames[FORMAT_1] = "FORMAT_1";
		EncoderFramesNames[FORMAT_2] = "FORMAT_2";
		EncoderFramesNames[FORMAT_3] = "FORMAT_3";
	}

	//Frames coding function
	//--------------------------------
	@Override
	public void EncodeFrameFe(int OutputId) {

		// Cleared once before all formats rather than per format, so enabled formats accumulate.
		ASCIITool.Initialize();
		
		//Format 1
		if(GetEncoderFrameEnable(FORMAT_1, OutputId) == true)
		{
			//space
			ASCIITool.Concat(" ");
			//SV
			ASCIITool.IntegerToASCII((int)CTD_Info.Get_SoundSpeed(UNITS.UNITE_MM_S),0,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			//end of frame
			ASCIITool.Concat("\r\n");
		}

		//Format 2
		if(GetEncoderFrameEnable(FORMAT_2, OutputId) == true)
		{
			//space
			ASCIITool.Concat(" ");
			//SV
			ASCIITool.FloatToASCII(CTD_Info.Get_SoundSpeed(UNITS.UNITE_M_S), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			//end of frame
			ASCIITool.Concat("\r\n");
		}

		//Format 3
		if(GetEncoderFrameEnable(FORMAT_3, OutputId) == true)
		{
			//space
			ASCIITool.Concat(" ");
			//P
			ASCIITool.FloatToASCII(CTD_Info.Get_Pressure(UNITS.UNITE_DBAR),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			//space
			ASCIITool.Concat(" ");
			//SV
			ASCIITool.IntegerToASCII((int)CTD_Info.Get_SoundSpeed(UNITS.UNITE_MM_S),0,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			//end of frame
			ASCIITool.Concat("\r\n");
		}

		// Called even when no format is enabled, which hands over whatever the empty buffer
		// produces.
		EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
	}

	//One second frame coding function
	//--------------------------------	
	@Override
	public void EncodeFrame1Hz(int OutputId) {

	}

}
