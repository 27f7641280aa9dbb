/*
 * Builds up to three comma-separated ASCII sentences from the simulator's USBL, LBL and CTD data,
 * one for each frame that is enabled on the given output. EncodeFrameFe checks each frame in turn:
 * USBL first, then LBL, then CTD. Every frame reuses the one inherited ASCIITool buffer. It resets
 * the buffer, appends fields, appends a checksum, then a CRLF, and hands the text to
 * EncodeFrameSetReady.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_USBL_LBL_CTD_Encoder extends ProtocolEncoder
{
	/**
	 * Frame indexes. The same number is used to name a frame in EncoderFramesNames and to look up
	 * whether it is enabled with GetEncoderFrameEnable.
	 */
	private static final int BFUSBL = 0;
	private static final int BFLBL	= 1;
	private static final int BFCTD	= 2;
	
	public Protocol_USBL_LBL_CTD_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);
		super.Init(ProtoName,ASCII,_Info);
		
		// Definition des trames utilisees
		this.EncoderFramesNames[BFUSBL]		= "BFUSBL";
		this.EncoderFramesNames[BFLBL]		= "BFLBL";
		this.EncoderFramesNames[BFCTD]		= "BFCTD";
	}
	
	@Override
	public void EncodeFrameFe(int OutputId)														// Code et envoi des trames de donnees
	{
		// Scratch value reused for each latitude and longitude. It is overwritten before every
		// use.
		double Degrees;
		
		if(this.GetEncoderFrameEnable(BFUSBL,OutputId))
		{
			// The buffer is shared by all three frames, so it must be reset here. Without this,
			// the text of the previous frame would be prefixed to this one.
			this.ASCIITool.Initialize();													// Initialisation de la generation de la trame en ASCII
			
			this.ASCIITool.Concat("$BFUSBL,");											// Ouverture de la trame
			
			Degrees = USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
			// The hemisphere is chosen from the sign, and the magnitude is written as whole
			// degrees plus minutes. For example, -43.5 is negated to 43.5, which gives 43 degrees
			// and 60*0.5 = 30 minutes, followed by ",S,".
			if(Degrees >= 0)
			{
				this.ASCIITool.IntegerToASCII((int) Degrees,2,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				this.ASCIITool.FloatToASCII(60*(Degrees -  (int)Degrees),2,8,ASCII_EncodeTool.SIGNS.SIGN_NO);
				this.ASCIITool.Concat(",N,");
			}
			else
			{
				Degrees = -Degrees;
				this.ASCIITool.IntegerToASCII((int) Degrees,2,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				this.ASCIITool.FloatToASCII(60*(Degrees -  (int)Degrees),2,8,ASCII_EncodeTool.SIGNS.SIGN_NO);
				this.ASCIITool.Concat(",S,");
			}
			
			Degrees = USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
			if(Degrees >= 0)
			{
				// Longitude uses three integer digits for degrees, while latitude uses two,
				// because longitude degrees run up to 180.
				this.ASCIITool.IntegerToASCII((int) Degrees,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				this.ASCIITool.FloatToASCII(60*(Degrees -  (int)Degrees),2,8,ASCII_EncodeTool.SIGNS.SIGN_NO);
				this.ASCIITool.Concat(",E,");
			}
			else
			{
				Degrees = -Degrees;
				this.ASCIITool.IntegerToASCII((int) Degrees,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				this.ASCIITool.FloatToASCII(60*(Degrees -  (int)Degrees),2,8,ASCII_EncodeTool.SIGNS.SIGN_NO);
				this.ASCIITool.Concat(",W,");
			}
			
			// Depth is the only USBL field written with SIGN_MINUS_PLUS. The std, covariance and
			// latency fields use SIGN_NO.
			this.ASCIITool.FloatToASCII(USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(USBL_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(USBL_Info.Get_LongitudeStd(ConvertTool.UNITS.UNITE_M),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(USBL_Info.Get_LatLongCov(ConvertTool.UNITS.UNITE_M),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(USBL_Info.Get_DepthStd(ConvertTool.UNITS.UNITE_M),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(USBL_Info.Get_Latency(ConvertTool.UNITS.UNITE_S),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			
			// The checksum is appended before the CRLF, so it covers only the sentence content
			// built so far.
			this.ASCIITool.NMEAChecksum();
			
			this.ASCIITool.Concat("\r\n");		
			
			this.EncodeFrameSetReady(this.ASCIITool.GetASCIIFrame());
		}
		
		if(this.GetEncoderFrameEnable(BFLBL,OutputId))
		{
			this.ASCIITool.Initialize();													// Initialisation de la generation de la trame en ASCII
			
			this.ASCIITool.Concat("$BFLBL,");											// Ouverture de la trame
			
			// In this frame the raw signed value is written directly, with no negation. The
			// hemisphere letter is then picked from the sign of Degrees.
			Degrees = LBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
			this.ASCIITool.IntegerToASCII((int) Degrees,2,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			this.ASCIITool.FloatToASCII(60*(Degrees -  (int)Degrees),2,8,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat((Degrees >= 0)?",N,":",S,");
			
			Degrees = LBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
			this.ASCIITool.IntegerToASCII((int) Degrees,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			this.ASCIITool.FloatToASCII(60*(Degrees -  (int)Degrees),2,8,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat((Degrees >= 0)?",E,":",W,");
			
			this.ASCIITool.FloatToASCII(LBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			this.ASCIITool.Concat(",");
			
			// The beacon code is concatenated as-is. It does not pass through the numeric
			// formatters.
			this.ASCIITool.Concat( LBL_Info.Get_BeaconCodeId());/*IDBalise*/
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(LBL_Info.Get_Range(ConvertTool.UNITS.UNITE_M),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(LBL_Info.Get_RangeStd(ConvertTool.UNITS.UNITE_M),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(LBL_Info.Get_Latency(ConvertTool.UNITS.UNITE_S),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			
			this.ASCIITool.NMEAChecksum();
			
			this.ASCIITool.Concat("\r\n");
			
			this.EncodeFrameSetReady(this.ASCIITool.GetASCIIFrame());
		}
		
		if(this.GetEncoderFrameEnable(BFCTD,OutputId))
		{
			this.ASCIITool.Initialize();													// Initialisation de la generation de la trame en ASCII
			
			this.ASCIITool.Concat("$BFCTD,");											// Ouverture de la trame
			
			// Conductivity in S/m times 10 gives mS/cm. For example, 4.2 S/m is written as 42.
			this.ASCIITool.FloatToASCII(CTD_Info.Get_Conductivity(ConvertTool.UNITS.UNITE_S_m) * 10,0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(CTD_Info.Get_Temperature(ConvertTool.UNITS.UNITE_DEGCEL),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(CTD_Info.Get_Pressure(ConvertTool.UNITS.UNITE_DBAR),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			this.ASCIITool.Concat(",");
			
			// The timestamp is written as hours:minutes:seconds, then a space, then
			// month-day-year. Each part is two digits wide, and seconds have no decimals.
			this.ASCIITool.IntegerToASCII(TIMETool.GetHours(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(":");
			this.ASCIITool.IntegerToASCII(TIMETool.GetMinutes(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(":");
			this.ASCIITool.FloatToASCII(TIMETool.GetSeconds(),2,0,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(" ");
			this.ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat("-");
			this.ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat("-");
			this.ASCIITool.IntegerToASCII(TIMETool.GetYear(),2,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(CTD_Info.Get_Salinity(ConvertTool.UNITS.UNITE_PSU),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.FloatToASCII(CTD_Info.Get_SoundSpeed(ConvertTool.UNITS.UNITE_M_S),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
			
			this.ASCIITool.NMEAChecksum();
			
			this.ASCIITool.Concat("\r\n");
			
			this.EncodeFrameSetReady(this.ASCIITool.GetASCIIFrame());
		}
	}
	
	@Override
	public void EncodeFrame1Hz(int OutputId)													// Pas de trame 1Hz
	{
		// Only resets the shared buffer. No frame is produced at 1 Hz, because EncodeFrameSetReady
		// is never called here.
		this.ASCIITool.Initialize();													// Initialisation de la generation de la trame en ASCII

	}
}
