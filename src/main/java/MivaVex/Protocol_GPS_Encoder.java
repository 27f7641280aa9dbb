/*
 * Builds NMEA-style GPS text sentences from the simulator's position and time data, one per
 * enabled telegram slot. EncodeFrameFe produces GGA, GST, GLL, VTG and RMC, and EncodeFrame1Hz
 * produces the UTC and ZDA telegrams. All sentences share the inherited ASCIITool buffer. Each one
 * must therefore run the same fixed order: Initialize, append the fields, NMEAChecksum, append CR
 * LF, then hand the buffer to EncodeFrameSetReady. Only after that can the next sentence reuse the
 * buffer. Each telegram is gated per output by GetEncoderFrameEnable, using the index constants at
 * the bottom of the class.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_GPS_Encoder extends ProtocolEncoder
	{
	/**
	 * Calls Init with ASCII encoding, then labels each telegram slot. The slot numbers are the
	 * same index constants that the enable checks use, so a name and its sentence always share one
	 * index.
	 */
	public Protocol_GPS_Encoder(String ProtoName, SimulatorInfo _Info)
		{
		super(ProtoName);
		super.Init(ProtoName, ASCII, _Info);

		EncoderFramesNames[UTC_TELEGRAM_INDEX] = "UTC Telegram";
		EncoderFramesNames[ZDA_TELEGRAM_INDEX] = "ZDA Telegram";
		EncoderFramesNames[GGA_TELEGRAM_INDEX] = "GGA Telegram";
		EncoderFramesNames[GST_TELEGRAM_INDEX] = "GST Telegram";
		EncoderFramesNames[VTG_TELEGRAM_INDEX] = "VTG Telegram";
		EncoderFramesNames[GLL_TELEGRAM_INDEX] = "GLL Telegram";
		EncoderFramesNames[RMC_TELEGRAM_INDEX] = "RMC Telegram";
		}

	/**
	 * Emits every enabled sentence of this group for the given output, in a fixed order: GGA, GST,
	 * GLL, VTG, RMC. A disabled slot is skipped without touching the buffer.
	 */
	@Override
	public void EncodeFrameFe(int OutputId)
		{
		if (GetEncoderFrameEnable(GGA_TELEGRAM_INDEX, OutputId) == true)
			{
			ASCIITool.Initialize();

			ASCIITool.Concat("$GPGGA,");

			// The time field is hhmmss.sss with no separators between its parts. The hours and
			// minutes come from two-digit integer fields, and the seconds from a float field.
			ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			// Splits signed decimal degrees into whole degrees plus decimal minutes. For example,
			// 45.5 gives 45 degrees and 60 × 0.5 = 30.0 minutes, followed by N.
			double Latitude = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
			if (Latitude >= 0)
				{
				ASCIITool.IntegerToASCII((int) Latitude, 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				ASCIITool.FloatToASCII(60. * (Latitude - (int) Latitude), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",N,");
				}
			else
				{
				// Negates the value so both the integer cast and the fraction work on a positive
				// number. For example, -12.25 becomes 12.25, which gives 12 degrees, 60 × 0.25 =
				// 15.0 minutes, and S. Without the negation, (int) truncates toward zero and the
				// fraction stays negative.
				Latitude = -Latitude;

				ASCIITool.IntegerToASCII((int) Latitude, 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				ASCIITool.FloatToASCII(60. * (Latitude - (int) Latitude), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);

				ASCIITool.Concat(",S,");
				}

			double Longitude = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);

			if (Longitude >= 0)
				{
				// Longitude takes a three-digit degree field, where latitude takes two.
				ASCIITool.IntegerToASCII((int) Longitude, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				ASCIITool.FloatToASCII(60. * (Longitude - (int) Longitude), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",E,");
				}
			else
				{
				Longitude = -Longitude;

				ASCIITool.IntegerToASCII((int) Longitude, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
				ASCIITool.FloatToASCII(60. * (Longitude - (int) Longitude), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",W,");
				}

			ASCIITool.IntegerToASCII(GPS_Info.Get_Quality(), 1, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			// The two fields after the quality field are fixed constants rather than values read
			// from GPS_Info.
			ASCIITool.IntegerToASCII(10, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.FloatToASCII(0., 1, 1, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.FloatToASCII(GPS_Info.Get_Altitude(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",M,");

			ASCIITool.FloatToASCII(GPS_Info.Get_GeoidalSep(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",M,");

			ASCIITool.FloatToASCII(GPS_Info.Get_Latency(ConvertTool.UNITS.UNITE_S), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.Concat("000");

			// The checksum is computed after the last data field and before CR LF, so it covers
			// exactly the sentence body.
			ASCIITool.NMEAChecksum();

			ASCIITool.Concat("\r\n");

			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
			}

		// Builds the GST sentence. The four leading numeric fields are fixed at 0.0, and only the
		// latitude, longitude and altitude standard deviations come from GPS_Info, in metres.
		if (GetEncoderFrameEnable(GST_TELEGRAM_INDEX, OutputId) == true)
			{
			ASCIITool.Initialize();

			ASCIITool.Concat("$GPGST,");

			ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.Concat("0.0,");

			ASCIITool.Concat("0.0,");

			ASCIITool.Concat("0.0,");

			ASCIITool.Concat("0.0,");

			ASCIITool.FloatToASCII(GPS_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.FloatToASCII(GPS_Info.Get_LongitudeStd(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.FloatToASCII(GPS_Info.Get_AltitudeStd(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.NMEAChecksum();

			ASCIITool.Concat("\r\n");

			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
			}

		// GLL places the time after the position, unlike GGA and RMC.
		if (GetEncoderFrameEnable(GLL_TELEGRAM_INDEX, OutputId) == true)
			{
			ASCIITool.Initialize();

			ASCIITool.Concat("$GPGLL,");

			double Latitude = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
			if (Latitude >= 0)
				{
				ASCIITool.IntegerToASCII((int) Latitude, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.FloatToASCII(60. * (Latitude - (int) Latitude), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",N,");
				}
			else
				{
				Latitude = -Latitude;

				ASCIITool.IntegerToASCII((int) Latitude, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.FloatToASCII(60. * (Latitude - (int) Latitude), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);

				ASCIITool.Concat(",S,");
				}

			double Longitude = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);

			if (Longitude >= 0)
				{
				ASCIITool.IntegerToASCII((int) Longitude, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.FloatToASCII(60. * (Longitude - (int) Longitude), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",E,");
				}
			else
				{
				Longitude = -Longitude;

				ASCIITool.IntegerToASCII((int) Longitude, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.FloatToASCII(60. * (Longitude - (int) Longitude), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",W,");
				}

			ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			// Only a validity value of exactly 1 gives A. Zero, or any other value, gives V.
			ASCIITool.Concat((GPS_Info.Get_Validity() == 1) ? "A," : "V,");

			ASCIITool.Concat("S");

			ASCIITool.NMEAChecksum();

			ASCIITool.Concat("\r\n");

			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
			}

		if (GetEncoderFrameEnable(VTG_TELEGRAM_INDEX, OutputId) == true)
			{
			ASCIITool.Initialize();

			ASCIITool.Concat("$GPVTG,");

			// The same course value in degrees fills both the T field and the M field.
			ASCIITool.FloatToASCII(GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",T,");

			ASCIITool.FloatToASCII(GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",M,");

			// The speed is read twice, once in knots and once in km/h, so the two fields come from
			// the same source value.
			ASCIITool.FloatToASCII(GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KNOTS), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",N,");

			ASCIITool.FloatToASCII(GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KM_H), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",K,");

			// Mode indicator: A autonomous, D differential, E estimated, M manual, N not valid
			switch (GPS_Info.Get_OperatingMode())
				{
				case 0:
					ASCIITool.Concat("A");
					break;
				case 1:
					ASCIITool.Concat("D");
					break;
				case 2:
					ASCIITool.Concat("E");
					break;
				case 3:
					ASCIITool.Concat("M");
					break;
				case 4:
					ASCIITool.Concat("N");
					break;
				// Negative operating mode values, and any value above 4, also produce N.
				default:
					ASCIITool.Concat("N");
					break;
				}

			ASCIITool.NMEAChecksum();

			ASCIITool.Concat("\r\n");

			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
			}

		// RMC writes the minutes with two decimal places, while GGA and GLL use eight.
		if (GetEncoderFrameEnable(RMC_TELEGRAM_INDEX, OutputId) == true)
			{
			ASCIITool.Initialize();

			ASCIITool.Concat("$GPRMC,");

			ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.Concat((GPS_Info.Get_Validity() == 1) ? "A," : "V,");

			double Latitude = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
			if (Latitude < 0)
				{
				Latitude = -Latitude;
				ASCIITool.IntegerToASCII(
								(int) Latitude,
								2, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.FloatToASCII(60. * (Latitude - (int) Latitude),
								2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",S,");
				}
			else
				{
				ASCIITool.IntegerToASCII((int) Latitude, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.FloatToASCII(60. * (Latitude - (int) Latitude),
								2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",N,");
				}

			double Longitude = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
			if (Longitude < 0)
				{
				Longitude = -Longitude;
				ASCIITool.IntegerToASCII((int) Longitude, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.FloatToASCII(60. * (Longitude - (int) Longitude),
								2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",W,");
				}
			else
				{
				ASCIITool.IntegerToASCII((int) Longitude, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.FloatToASCII(60. * (Longitude - (int) Longitude),
								2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
				ASCIITool.Concat(",E,");
				}

			ASCIITool.FloatToASCII(
							GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KNOTS),
							0, 3,
							ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",");

			ASCIITool.FloatToASCII(
							GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE),
							0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",");

			ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			// The year is written as a two-digit offset from 2000. Years before 2000 would give a
			// negative value.
			ASCIITool.IntegerToASCII(TIMETool.GetYear() - 2000, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			// The course is read a third time and written before the E field.
			ASCIITool.FloatToASCII(
							GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE),
							0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",E,");

			// Mode indicator: A autonomous, D differential, E estimated, M manual, N not valid
			switch (GPS_Info.Get_OperatingMode())
				{
				case 0:
					ASCIITool.Concat("A");
					break;
				case 1:
					ASCIITool.Concat("D");
					break;
				case 2:
					ASCIITool.Concat("E");
					break;
				case 3:
					ASCIITool.Concat("M");
					break;
				case 4:
					ASCIITool.Concat("N");
					break;
				default:
					ASCIITool.Concat("N");
					break;
				}

			ASCIITool.NMEAChecksum();
			ASCIITool.Concat("\r\n");

			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
			}
		}

	/**
	 * Emits the UTC and ZDA telegrams for the given output when enabled. Both rebuild the shared
	 * buffer from scratch.
	 */
	@Override
	public void EncodeFrame1Hz(int OutputId)
		{
		if (GetEncoderFrameEnable(UTC_TELEGRAM_INDEX, OutputId) == true)
			{
			ASCIITool.Initialize();

			// This telegram has no leading $. Its layout is "UTC yy.mm.dd hh:mm:ss 00", followed
			// by the checksum and CR LF.
			ASCIITool.Concat("UTC");
			ASCIITool.Concat(" ");

			ASCIITool.IntegerToASCII(
							TIMETool.GetYear() - 2000,
							2, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.Concat(".");

			ASCIITool.IntegerToASCII(
							TIMETool.GetMonthInYear(),
							2, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.Concat(".");

			ASCIITool.IntegerToASCII(
							TIMETool.GetDayInMonth(),
							2, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.Concat(" ");

			ASCIITool.IntegerToASCII(
							TIMETool.GetHours(),
							2, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.Concat(":");

			ASCIITool.IntegerToASCII(
							TIMETool.GetMinutes(),
							2, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.Concat(":");

			// The cast truncates fractional seconds, so 59.9 is written as 59.
			ASCIITool.IntegerToASCII(
							(int) TIMETool.GetSeconds(),
							2, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.Concat(" ");

			ASCIITool.Concat("0");

			ASCIITool.Concat("0");

			ASCIITool.NMEAChecksum();

			ASCIITool.Concat("\r\n");

			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
			}

		if (GetEncoderFrameEnable(ZDA_TELEGRAM_INDEX, OutputId) == true)
			{
			ASCIITool.Initialize();

			ASCIITool.Concat("$GPZDA,");

			ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");

			// Unlike RMC and the UTC telegram, ZDA writes the full four-digit year.
			ASCIITool.IntegerToASCII(TIMETool.GetYear(), 4, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.Concat(",");

			// The two trailing zone fields are always written as 00.
			ASCIITool.IntegerToASCII(0, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.Concat(",");

			ASCIITool.IntegerToASCII(0, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);

			ASCIITool.NMEAChecksum();

			ASCIITool.Concat("\r\n");

			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
			}
		}

	int GPS_cptr = 0;
	/**
	 * Each constant indexes both EncoderFramesNames and the per-output enable check. UTC and ZDA
	 * are emitted by EncodeFrame1Hz; the other five are emitted by EncodeFrameFe.
	 */
	private static final int UTC_TELEGRAM_INDEX = 0;
	private static final int ZDA_TELEGRAM_INDEX = 1;
	private static final int GGA_TELEGRAM_INDEX = 2;
	private static final int GST_TELEGRAM_INDEX = 3;
	private static final int VTG_TELEGRAM_INDEX = 4;
	private static final int GLL_TELEGRAM_INDEX = 5;
	private static final int RMC_TELEGRAM_INDEX = 6;
	}
