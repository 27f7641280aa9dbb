/*
 * Each test writes sensor values into the one shared window, encodes a single cycle of a named
 * text protocol on output OUT with only the listed telegram indices enabled, and checks the text
 * exactly or against a regular expression. Sensor values persist between tests, so each test sets
 * every field its telegram reads. Time fields are matched loosely with digit patterns unless FeAt
 * stops the clock at a known instant.
 */
package BravoNix;

import static BravoNix.Telegrams.*;
import static NorviTor.SimulatorInfo.*;
import static Tools.ConvertTool.UNITS.*;
import static org.junit.Assert.*;

import MivaVex.ProtocolEncoder;

import NorviTor.ExternalSensorInfo;

import org.junit.Test;

/** The text telegrams without an NMEA checksum, and protocol None, one test a protocol. */
public class TextProtocolsTest
{
/**
 * CTD values shared by several tests, chosen with a negative temperature to check sign handling;
 * tests override single fields afterwards.
 */
private static void SetCtd() throws Exception
{
	ExternalSensorInfo Ctd=Sensor(CTD);
	Ctd.Set_Temperature(-12.345,UNITE_DEGCEL);
	Ctd.Set_Conductivity(4.2,UNITE_S_m);
	Ctd.Set_Pressure(10.5,UNITE_DBAR);
	Ctd.Set_Depth(10.25,UNITE_M);
	Ctd.Set_Salinity(35,UNITE_PSU);
	Ctd.Set_SoundSpeed(1500,UNITE_M_S);
}

@Test
public void NoneSendsNothing() throws Exception
{
	// No telegram index is passed, so every telegram of protocol None is disabled.
	ProtocolEncoder None=Only("None");
	None.EncodeFrameFeTry(OUT);
	None.EncodeFrame1HzTry(OUT);
	// Neither the flow-rate nor the 1 Hz cycle leaves a frame to send.
	assertFalse(None.EncodeFrameIsAvailable());
	assertEquals(0,None.GetEncoderFramesNumber());
}

@Test
public void Eiva() throws Exception
{
	ExternalSensorInfo Usbl=Sensor(USBL);
	Usbl.Set_BeaconNumId(7);
	Usbl.Set_BeaconCodeId("TPC");
	Usbl.Set_Latency(250000,UNITE_US);
	Usbl.Set_UTM_East(123456.78,UNITE_M);
	Usbl.Set_UTM_North(-5000.5,UNITE_M);
	Usbl.Set_Depth(5.25,UNITE_M);
	Usbl.Set_EllipseMajorAxis(2.5,UNITE_M);
	Usbl.Set_EllipseMinorAxis(1.5,UNITE_M);
	Usbl.Set_EllipseAngle(45,UNITE_DEGREE);
	Usbl.Set_DepthStd(0.5,UNITE_M);

	String Frame=Text(Fe("EIVA",0));
	assertTrue(Frame,Frame.matches("FXTNP;007_TPC,\\d\\d:\\d\\d:\\d\\d\\.\\d\\d,00\\.25,E00123456\\.78,N-00005000\\.50,D00005\\.25,S002\\.50,M001\\.50,T045\\.00,P000\\.50,H000\\.0\r\n"));
}

@Test
public void MicroSvtPWritesTwoDigitSeconds() throws Exception
{
	SetCtd();
	Sensor(CTD).Set_Temperature(-1.5,UNITE_DEGCEL);
	// FeAt(4.25) stops the clock at 07:05:04.250, and the date is written year/month/day as
	// 26/03/07.
	assertEquals("26/03/07 07:05:04.250 10.500 1500.000 -1.500\r\n",FeAt(4.25,"MICRO_SVT_P",0));
}

@Test
public void MiniSvs() throws Exception
{
	SetCtd();
	Sensor(CTD).Set_SoundSpeed(1500.25,UNITE_M_S);
	// Telegrams 0, 1 and 2 each give one line; 1500.25 m/s appears as 1500250 in thousandths and
	// as 1500.250.
	assertEquals(" +1500250\r\n +1500.250\r\n +10.500 +1500250\r\n",Text(Fe("MINI_SVS",0,1,2)));
	assertEquals(" +1500.250\r\n",Text(Fe("MINI_SVS",1)));
}

@Test
public void Paroscientific() throws Exception
{
	// Gauge 0 dbar is one atmosphere in absolute psi
	Sensor(DEPTH).Set_Pressure(0,UNITE_DBAR);
	assertEquals("*0001+14.696\r\n",Text(Fe("PAROSCIENTIFIC",0)));
}

@Test
public void Sbe37KeepsTheTemperatureSign() throws Exception
{
	SetCtd();
	// Basics holds temperature, conductivity and pressure; Water adds depth, salinity and sound
	// speed.
	String Basics="-012\\.345,004\\.20000,0010\\.500";
	String Water=Basics+",010\\.25000,035\\.0000,1500\\.000";
	String[] Lines=Text(Fe("SBE37",0,1,2,3)).split("\r\n");
	assertTrue(Lines[0],Lines[0].matches(Water+",000\\.0000,\\d\\d 0\\d\\d 20\\d\\d,\\d\\d:\\d\\d:\\d\\d"));
	assertTrue(Lines[1],Lines[1].matches(Water+",000\\.0000,\\d\\d-\\d\\d-20\\d\\d,\\d\\d:\\d\\d:\\d\\d"));
	assertTrue(Lines[2],Lines[2].matches(Water+",N,N,N"));
	assertTrue(Lines[3],Lines[3].matches(Basics));
	// Exactly one line per enabled telegram.
	assertEquals(4,Lines.length);
}

@Test
public void Sbe49() throws Exception
{
	SetCtd();
	Sensor(CTD).Set_Temperature(-1.5,UNITE_DEGCEL);
	assertEquals("-1.5000, 4.20000, 10.500, 35.0000, 1500.000\r\n",Text(Fe("SBE49",0)));
}

@Test
public void Seaking700() throws Exception
{
	ExternalSensorInfo Depth=Sensor(DEPTH);
	Depth.Set_CompensatedData(1);
	Depth.Set_SoundSpeed(1500,UNITE_M_S);
	Depth.Set_Depth(12.5,UNITE_M);

	String[] Lines=Text(Fe("SEAKING_700",0,1)).split("\r\n");
	assertTrue(Lines[0],Lines[0].matches("%D0058042701\\+000500020000000\\+0050000021356480001986497-0001040000\\+0050003400"
			+"15000\\+0000162710063\\+0000012500\\d{8}"));
	assertTrue(Lines[1],Lines[1].matches("%D0058042731,\\+00050,0020000000,\\+00500,0002135648,0001986497,-00010,40000,\\+00500,03400,"
			+"15000,\\+0000162710,063,\\+0000012500,\\d{8}"));
	// 4.996 s rounds to 5.00 s, in both telegrams
	Lines=FeAt(4.996,"SEAKING_700",0,1).split("\r\n");
	// The time field is hhmmss plus hundredths: 07, 05, 05, 00.
	assertTrue(Lines[0],Lines[0].endsWith("+000001250007050500"));
	assertTrue(Lines[1],Lines[1].endsWith(",+0000012500,07050500"));
}

@Test
public void Svp70() throws Exception
{
	ExternalSensorInfo Depth=Sensor(DEPTH);
	Depth.Set_SoundSpeed(1500,UNITE_M_S);
	Depth.Set_Temperature(-1.95,UNITE_DEGCEL);
	Depth.Set_Pressure(10.5,UNITE_DBAR);
	Depth.Set_Validity(1);

	String Frame=Text(Fe("SVP70",0));
	// The pattern expects -1.95 °C written with one decimal as -02.0.
	assertTrue(Frame,Frame.matches("\\$SVP70,\\d{6},1500\\.000,-02\\.0,010\\.5,777,0,0,1\r\n"));
}

/**
 * Options stay set on the SVX2 encoder for OUT, so every call sets all three before encoding.
 */
private static String Svx2(boolean Meter,boolean Dbar,boolean Feet,int Frame) throws Exception
{
	boolean[] Options=new boolean[ProtocolEncoder.ENCODER_OPTIONS_NB];
	Options[0]=Meter;
	Options[1]=Dbar;
	Options[2]=Feet;
	Encoder("SVX2").SetEncoderOptionsEnabled(Options,OUT);
	return(Text(Fe("SVX2",Frame)));
}

@Test
public void Svx2Formats() throws Exception
{
	SetCtd();
	Sensor(CTD).Set_Depth(10,UNITE_M);
	// 4.2 S/m is written as 42 mS/cm; frame 1 also appends salinity in PSU.
	assertEquals("1500.000\tM/SEC\t0010.000\tM\t-0012.345\tC\t0042.000\tMS/CM\t\r\n",Svx2(true,false,false,0));
	assertEquals("1500.000\tM/SEC\t0010.000\tM\t-0012.345\tC\t0042.000\tMS/CM\t0035.000\tPSU\t\r\n",Svx2(true,false,false,1));
}

@Test
public void Svx2UnitOptions() throws Exception
{
	SetCtd();
	Sensor(CTD).Set_Depth(10,UNITE_M);
	// With the decibar option the second field is pressure 10.5 rather than depth 10.
	assertTrue(Svx2(false,true,false,0).startsWith("1500.000\tM/SEC\t0010.500\tDBAR\t-0012.345\tC\t"));
	// Feet option: 1500 m/s / 0.3048 = 4921.260 ft/s and 10 m = 32.808 ft.
	assertTrue(Svx2(false,false,true,0).startsWith("4921.260\tF/S\t0032.808\tF\t-0012.345\tC\t"));
	// With both options the speed is in feet while the second field stays in decibars.
	assertTrue(Svx2(false,true,true,0).startsWith("4921.260\tF/S\t0010.500\tDBAR\t"));
}
}
