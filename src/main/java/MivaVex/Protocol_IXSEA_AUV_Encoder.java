/*
 * Builds the binary telegrams of one output from the simulator's GPS, USBL, depth, LBL, DVL and
 * CTD state and its clock. Each telegram is built only when enabled for that output. It resets the
 * shared BINTool in big-endian order, writes the 0x24 header, an identifier byte, a telegram ID
 * and a time field in 100 µs units, then fixed-size payload fields and a two-byte checksum. The
 * result goes to EncodeFrameSetReady. BINTool, TIMETool and the *_Info objects are inherited from
 * ProtocolEncoder and shared by every telegram. EncodeFrameFe emits up to seven telegrams in a
 * fixed order; EncodeFrame1Hz emits only the UTC telegram.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool.UNITS;

/**
 * Binary encoder that adds no state of its own beyond the telegram index constants; everything it
 * writes comes from inherited helpers and sensor info.
 */
public class Protocol_IXSEA_AUV_Encoder extends ProtocolEncoder{

	//IXSEA AUV Telegram names 
	//--------------------------------
	private static final int GPS_TELEGRAM				= 0;
	private static final int UTC_TELEGRAM				= 1;
	private static final int USBL_TELEGRAM				= 2;
	private static final int DEPTH_TELEGRAM				= 3;
	private static final int LBL_TELEGRAM				= 4;
	private static final int BT_TELEGRAM				= 5;
	private static final int WT_TELEGRAM				= 6;
	
	//Initialization function
	//--------------------------------
	public Protocol_IXSEA_AUV_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		// The base constructor runs first; Init then receives the BINARY type and the simulator
		// info before any frame names are assigned.
		super(ProtoName);

		super.Init(ProtoName, BINARY, _Info);
		
		//Add telegrams name
		EncoderFramesNames[GPS_TELEGRAM] = "GPS Telegram";
		// The names are filled by the same index constants that the encode methods test, so each
		// label matches its telegram.
		EncoderFramesNames[UTC_TELEGRAM] = "UTC Telegram";
		EncoderFramesNames[USBL_TELEGRAM] = "USBL Telegram";
		EncoderFramesNames[DEPTH_TELEGRAM] = "DEPTH Telegram";
		EncoderFramesNames[LBL_TELEGRAM] = "LBL Telegram";
		EncoderFramesNames[BT_TELEGRAM] = "Ground Speed Telegram";
		EncoderFramesNames[WT_TELEGRAM] = "Water Speed Telegram";
	}

	//Frames coding function
	//--------------------------------
	@Override
	public void EncodeFrameFe(int OutputId) {

		//GPS Telegram
		//-------------------------------------//				
		if(GetEncoderFrameEnable(GPS_TELEGRAM, OutputId) == true)
		{
			// Each block restarts the shared BINTool, so the frame handed on at the end holds only
			// this telegram's bytes.
			BINTool.Initialize(BIG_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x24);
			//AHRS identifier
			BINTool.Byte_to_1UINT8(48);
			// Maps the current sensor id to a byte: 0 gives 1, 1 gives 2, and 2 or more gives 3; a
			// negative id also passes the test and is written as id+1.
			if(Info.OutputInfo[OutputId].Get_CurrentSensorId(0) <2)
			{
				// Unlike the other telegrams, GPS puts this sensor byte before the telegram ID and
				// has no fixed byte of 1 after it.
				BINTool.Byte_to_1UINT8(Info.OutputInfo[OutputId].Get_CurrentSensorId(0)+1);
			}else{
				BINTool.Byte_to_1UINT8(3);
			}

			//Telegram ID
			BINTool.Byte_to_1UINT8(1);
			//Time
			BINTool.DWord_to_4UINT8((long)TIMETool.GetTime_100US());
			
			// The quality byte is followed by latitude and longitude scaled from radians by
			// 2^31/π; for example 45° is π/4 rad, so 0.25 × 2^31 = 536870912.
			BINTool.Byte_to_1UINT8( GPS_Info.Get_Quality() );
			
			//latitude to Radian and normalized to 31 signed bits (-2^31 to +2^31)
			BINTool.Long_to_4UINT8( (GPS_Info.Get_Latitude(UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2, 31) );
			//longitude to Radian and normalized to 31 signed bits (-2^31 to +2^31)
			BINTool.Long_to_4UINT8( (GPS_Info.Get_Longitude(UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2, 31) );
			//altitude in m
			BINTool.Float_to_4UINT8( GPS_Info.Get_Altitude(UNITS.UNITE_M) );
			// The three position standard deviations are in metres, each as a 4-byte float.
			BINTool.Float_to_4UINT8( GPS_Info.Get_LatitudeStd(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( GPS_Info.Get_LongitudeStd(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( GPS_Info.Get_AltitudeStd(UNITS.UNITE_M) );
			BINTool.Byte_to_1UINT8( GPS_Info.Get_Validity() );
			// Covariance is in square metres and latency in seconds.
			BINTool.Float_to_4UINT8( GPS_Info.Get_LatLongCov(UNITS.UNITE_M2) );
			BINTool.Float_to_4UINT8( GPS_Info.Get_Latency(UNITS.UNITE_S) );
			BINTool.Float_to_4UINT8( GPS_Info.Get_GeoidalSep(UNITS.UNITE_M) );
			//Checksum
			BINTool.Add2BytesChecksum();

			// Hands the finished bytes and their length to the base class once the checksum has
			// been appended.
			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}

		//UTC Telegram
		//-------------------------------------//				
		if(GetEncoderFrameEnable(UTC_TELEGRAM, OutputId) == true)
		{
			BINTool.Initialize(BIG_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x24);
			//AHRS identifier
			BINTool.Byte_to_1UINT8(14);
			//Telegram ID
			BINTool.Byte_to_1UINT8(4);
			
			// A fixed byte of 1 sits between the telegram ID and the time field in this and every
			// later telegram.
			BINTool.Byte_to_1UINT8(1);
			//Time
			BINTool.DWord_to_4UINT8((long)TIMETool.GetTime_100US());
			
			// Day and month take one byte each and the year takes two bytes, big-endian.
			BINTool.Byte_to_1UINT8( TIMETool.GetDayInMonth() );
			BINTool.Byte_to_1UINT8( TIMETool.GetMonthInYear() );
			BINTool.Word_to_2UINT8( TIMETool.GetYear() );
			
			//Checksum
			BINTool.Add2BytesChecksum();

			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}
		
		//USBL Telegram
		//-------------------------------------//				
		if(GetEncoderFrameEnable(USBL_TELEGRAM, OutputId) == true)
		{
			BINTool.Initialize(BIG_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x24);
			//AHRS identifier
			BINTool.Byte_to_1UINT8(49);
			//Telegram ID
			BINTool.Byte_to_1UINT8(5);
			
			BINTool.Byte_to_1UINT8(1);
			//Time
			BINTool.DWord_to_4UINT8((long)TIMETool.GetTime_100US());
			
			// The beacon code is forced to exactly six bytes: "AB" becomes 'A','B',0,0,0,0, and
			// characters past the sixth are dropped.
			for(int j=0;j<6;j++)
			{
				if(j < USBL_Info.Get_BeaconCodeId().length()) 
					BINTool.Byte_to_1UINT8(USBL_Info.Get_BeaconCodeId().charAt(j));
				else
					BINTool.Byte_to_1UINT8(0);
			}		
			
			//latitude to Radian and normalized to 31 signed bits (-2^31 to +2^31)
			BINTool.Long_to_4UINT8( (USBL_Info.Get_Latitude(UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2, 31) );
			//longitude to Radian and normalized to 31 signed bits (-2^31 to +2^31)
			BINTool.Long_to_4UINT8( (USBL_Info.Get_Longitude(UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2, 31) );
			// Here latency comes before depth, an order that differs from the GPS and DEPTH
			// telegrams; a receiver reads fields by position.
			BINTool.Float_to_4UINT8( USBL_Info.Get_Latency(UNITS.UNITE_S) );
			BINTool.Float_to_4UINT8( USBL_Info.Get_Depth(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( USBL_Info.Get_LatitudeStd(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( USBL_Info.Get_LongitudeStd(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( USBL_Info.Get_LatLongCov(UNITS.UNITE_M2) );
			BINTool.Float_to_4UINT8( USBL_Info.Get_DepthStd(UNITS.UNITE_M) );
			// Validity is the last payload byte before the checksum.
			BINTool.Byte_to_1UINT8( USBL_Info.Get_Validity() );
		
			//Checksum
			BINTool.Add2BytesChecksum();

			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}

		//DEPTH Telegram
		//-------------------------------------//				
		if(GetEncoderFrameEnable(DEPTH_TELEGRAM, OutputId) == true)
		{
			// The depth telegram carries only depth, its standard deviation, a validity byte and
			// latency after the common header.
			BINTool.Initialize(BIG_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x24);
			//AHRS identifier
			BINTool.Byte_to_1UINT8(23);
			//Telegram ID
			BINTool.Byte_to_1UINT8(6);
			
			BINTool.Byte_to_1UINT8(1);
			//Time
			BINTool.DWord_to_4UINT8((long)TIMETool.GetTime_100US());
			
			BINTool.Float_to_4UINT8( DEPTH_Info.Get_Depth(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( DEPTH_Info.Get_DepthStd(UNITS.UNITE_M) );
			// Validity sits between the two float pairs here rather than at the end.
			BINTool.Byte_to_1UINT8( DEPTH_Info.Get_Validity() );
			BINTool.Float_to_4UINT8( DEPTH_Info.Get_Latency(UNITS.UNITE_S) );
							
			//Checksum
			BINTool.Add2BytesChecksum();

			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}

		//LBL Telegram
		//-------------------------------------//				
		if(GetEncoderFrameEnable(LBL_TELEGRAM, OutputId) == true)
		{
			BINTool.Initialize(BIG_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x24);
			//AHRS identifier
			BINTool.Byte_to_1UINT8(41);
			//Telegram ID
			BINTool.Byte_to_1UINT8(7);
			
			BINTool.Byte_to_1UINT8(1);
			//Time
			BINTool.DWord_to_4UINT8((long)TIMETool.GetTime_100US());
			
			// The LBL beacon code uses the same six-byte pad-or-truncate rule as the USBL
			// telegram.
			for(int j=0;j<6;j++)
			{
				if(j < LBL_Info.Get_BeaconCodeId().length()) 
					BINTool.Byte_to_1UINT8(LBL_Info.Get_BeaconCodeId().charAt(j));
				else
					BINTool.Byte_to_1UINT8(0);
			}		
			
			//latitude to Radian and normalized to 31 signed bits (-2^31 to +2^31)
			BINTool.Long_to_4UINT8( (LBL_Info.Get_Latitude(UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2, 31) );
			//longitude to Radian and normalized to 31 signed bits (-2^31 to +2^31)
			BINTool.Long_to_4UINT8( (LBL_Info.Get_Longitude(UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2, 31) );
			// Depth is negated only in this telegram: a depth of 100 m is written as -100.0.
			BINTool.Float_to_4UINT8( -LBL_Info.Get_Depth(UNITS.UNITE_M) );
			// Range and its standard deviation are in metres.
			BINTool.Float_to_4UINT8( LBL_Info.Get_Range(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( LBL_Info.Get_Latency(UNITS.UNITE_S) );
			BINTool.Float_to_4UINT8( LBL_Info.Get_RangeStd(UNITS.UNITE_M) );
			BINTool.Byte_to_1UINT8( LBL_Info.Get_Validity() );	
						
			//Checksum
			BINTool.Add2BytesChecksum();

			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}
				
		//BT Telegram
		//-------------------------------------//				
		if(GetEncoderFrameEnable(BT_TELEGRAM, OutputId) == true)
		{
			// Bottom-track and water-track telegrams share identifier 51 and differ only by
			// telegram ID 8 versus 9.
			BINTool.Initialize(BIG_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x24);
			//AHRS identifier
			BINTool.Byte_to_1UINT8(51);
			//Telegram ID
			BINTool.Byte_to_1UINT8(8);
			
			BINTool.Byte_to_1UINT8(1);
			//Time
			BINTool.DWord_to_4UINT8((long)TIMETool.GetTime_100US());
			
			// The three XS axis speeds come first, in metres per second.
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_XS1Speed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_XS2Speed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_XS3Speed(UNITS.UNITE_M_S) );
			// Both the DVL's own sound speed and the CTD sound speed are written, in that order.
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_SoundSpeed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( CTD_Info.Get_SoundSpeed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_Altitude(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_XS1SpeedStd(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_XS2SpeedStd(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_XS3SpeedStd(UNITS.UNITE_M_S) );
			BINTool.Byte_to_1UINT8( DVL_Info.Get_BT_Validity() );
			// Latency follows the validity byte, closing the payload.
			BINTool.Float_to_4UINT8( DVL_Info.Get_BT_Latency(UNITS.UNITE_S) );
			
			//Checksum
			BINTool.Add2BytesChecksum();

			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}

		//WT Telegram
		//-------------------------------------//				
		if(GetEncoderFrameEnable(WT_TELEGRAM, OutputId) == true)
		{
			// Same layout as the bottom-track telegram, filled from the water-track getters.
			BINTool.Initialize(BIG_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x24);
			//AHRS identifier
			BINTool.Byte_to_1UINT8(51);
			//Telegram ID
			BINTool.Byte_to_1UINT8(9);
			
			BINTool.Byte_to_1UINT8(1);
			//Time
			BINTool.DWord_to_4UINT8((long)TIMETool.GetTime_100US());
			
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_XS1Speed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_XS2Speed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_XS3Speed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_SoundSpeed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( CTD_Info.Get_SoundSpeed(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_Altitude(UNITS.UNITE_M) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_XS1SpeedStd(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_XS2SpeedStd(UNITS.UNITE_M_S) );
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_XS3SpeedStd(UNITS.UNITE_M_S) );
			BINTool.Byte_to_1UINT8( DVL_Info.Get_WT_Validity() );
			BINTool.Float_to_4UINT8( DVL_Info.Get_WT_Latency(UNITS.UNITE_S) );
			
			//Checksum
			BINTool.Add2BytesChecksum();

			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}
	}

	//One second frame coding function
	//--------------------------------	
	@Override
	public void EncodeFrame1Hz(int OutputId) {

		//UTC Telegram
		//-------------------------------------//				
		if(GetEncoderFrameEnable(UTC_TELEGRAM, OutputId) == true)
		{
			// Builds the same UTC telegram as EncodeFrameFe. If both methods run while UTC is
			// enabled, each produces its own UTC frame.
			BINTool.Initialize(BIG_ENDIAN);
			//header
			BINTool.Byte_to_1UINT8(0x24);
			//AHRS identifier
			BINTool.Byte_to_1UINT8(14);
			//Telegram ID
			BINTool.Byte_to_1UINT8(4);
			
			BINTool.Byte_to_1UINT8(1);
			//Time
			BINTool.DWord_to_4UINT8((long)TIMETool.GetTime_100US());
			
			BINTool.Byte_to_1UINT8( TIMETool.GetDayInMonth() );
			BINTool.Byte_to_1UINT8( TIMETool.GetMonthInYear() );
			// The full year, e.g. 2024, as in the UTC telegram of EncodeFrameFe.
			BINTool.Word_to_2UINT8( TIMETool.GetYear() );
			
			//Checksum
			BINTool.Add2BytesChecksum();

			// The frame length includes the two checksum bytes added just above.
			EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());
		}
	}

}
