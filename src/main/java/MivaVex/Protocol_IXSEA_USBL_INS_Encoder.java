package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool.UNITS;

/**
 * Encodes one binary USBL frame with a 0x55 header and an 8-bit XOR checksum.
 */
public class Protocol_IXSEA_USBL_INS_Encoder extends ProtocolEncoder{

	//Initialization function
	//--------------------------------
	public Protocol_IXSEA_USBL_INS_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);

		super.Init(ProtoName, BINARY, _Info);
		
		//Add telegrams name
		EncoderFramesNames[0] = "IXSEA_USBL";
	}

	//Frames coding function
	//--------------------------------
	@Override
	public void EncodeFrameFe(int OutputId) {

		//IXSEA_USBL
		//-------------------------------------//				
		if(GetEncoderFrameEnable(0, OutputId) == true)
		{
			// Little endian here, whereas the AUV encoder is big endian.
			BINTool.Initialize(LITTLE_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x55);
			//beacon ID
			int BeaconId = USBL_Info.Get_BeaconNumId();
			//5 bits of beacon ID and 3 bits of ASCII Lbl format
			BINTool.Byte_to_1UINT8(((BeaconId<<3)&0xF8)+1);

			// Latitude is scaled by 2^32 over pi while longitude uses 2^31, so the two fields use
			// different scales.
			BINTool.DWord_to_4UINT8((long)((USBL_Info.Get_Latitude(UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2, 32)));
			BINTool.DWord_to_4UINT8((long)((USBL_Info.Get_Longitude(UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2, 31)));
			
			// Depth in cm is split across bytes: low byte, middle byte, then its bits 16 to 19 sit
			// in the low nibble of the next byte. Depths of 2^20 cm or more lose their upper bits.
			int Depth = (int) USBL_Info.Get_Depth(UNITS.UNITE_CM);
			int MajorAxis = GetStdDevCode( USBL_Info.Get_EllipseMajorAxis(UNITS.UNITE_M) );
			int MinorAxis = GetStdDevCode( USBL_Info.Get_EllipseMinorAxis(UNITS.UNITE_M) );
			int Angle = (int) USBL_Info.Get_EllipseAngle(UNITS.UNITE_DEGREE);
			// The result is reduced to a 3-bit code, so only its range bucket reaches the frame.
			int Z_SD =GetStdDevCode( USBL_Info.Get_DepthStd(UNITS.UNITE_M) );
			
			// one byte of depth
			BINTool.Byte_to_1UINT8(Depth & 0xFF);
			// one byte of depth
			BINTool.Byte_to_1UINT8((Depth >> 8) & 0xFF);
			//ellipse major axis code and upper bits of depth
			BINTool.Byte_to_1UINT8(((MajorAxis<<5) & 0xE0) + ((Depth >>16) & 0x0F));
			//ellipse angle and minor axis code
			BINTool.Byte_to_1UINT8(((Angle<<4) & 0xF0) + ((MinorAxis<<1) & 0x0E));
			//Z std dev code
			BINTool.Byte_to_1UINT8((Z_SD<<1) & 0x0E);
			//NU
			BINTool.Byte_to_1UINT8(0x00);
			//time
			long UTC_ms_in_Hour = (long) ((TIMETool.GetMinutes()*60) + TIMETool.GetSeconds())*1000L;
			// Milliseconds since the top of the hour go out over 22 bits; 59 min 59 s gives
			// 3,599,000, which fits below 2^22.
			BINTool.Byte_to_1UINT8(UTC_ms_in_Hour & 0xFFL);
			BINTool.Byte_to_1UINT8((UTC_ms_in_Hour >> 8) & 0xFFL);
			BINTool.Byte_to_1UINT8((UTC_ms_in_Hour >> 16) & 0x3FL);
			//NU
			BINTool.Byte_to_1UINT8(0x00);
			
			//Checksum
			BINTool.Add8bitsXORChecksum_On1Bytes(0,20);
			
			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}
	}

	/**
	 * Maps a standard deviation in metres to a 3-bit code 0 to 7. Bucket upper bounds are 0.5,
	 * 1.5, 3, 6, 12, 25 and 50 m, each exclusive, so 3.0 m gives 3. Negative values give 0 and
	 * anything 50 m or above gives 7.
	 */
	private int GetStdDevCode(double StdDev_m)
	{
		int ret = 0;
		
		if(StdDev_m < 0.5)
		{
			ret = 0;
		}else if(StdDev_m < 1.5)
		{
			ret = 1;
		}else if(StdDev_m <3)
		{
			ret = 2;	
		}else if(StdDev_m <6)
		{
			ret = 3;
		}else if(StdDev_m <12)
		{
			ret = 4;
		}else if(StdDev_m <25)
		{
			ret = 5;
		}else if(StdDev_m <50)
		{
			ret = 6;
		}else
		{
			ret = 7;
		}
		
		return ret;
	}
	
	//One second frame coding function
	//--------------------------------	
	@Override
	public void EncodeFrame1Hz(int OutputId) {

	}

}
