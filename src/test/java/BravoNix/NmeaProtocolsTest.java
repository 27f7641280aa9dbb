/*
 * Checks the text output of the NMEA-style encoders by setting values on sensor records and
 * matching each produced line against a regular expression. Sensor, Fe, OneHz, FeAt and Text come
 * from the statically imported Telegrams helper: the protocol name and telegram indexes passed to
 * Fe select what is encoded, and Text gives the bytes as a string. NmeaOk checks the checksums of
 * a whole frame, and TestWindow.NmeaChecksumOk checks one line. Each test sets only the fields its
 * protocol prints; the rest keep whatever values the records already hold.
 */
package BravoNix;

import static BravoNix.Telegrams.*;
import static NorviTor.SimulatorInfo.*;
import static Tools.ConvertTool.UNITS.*;
import static org.junit.Assert.*;

import NorviTor.ExternalSensorInfo;

import org.junit.Test;

/** The text telegrams with an NMEA checksum, one test a protocol. */
public class NmeaProtocolsTest
{
/**
 * Time of day as hhmmss.sss, whose digits change with the clock and so are only matched by shape.
 */
private static final String TIME="\\d{6}\\.\\d{3}";
/**
 * A '*' followed by two upper-case hex digits; the value itself is checked by NmeaOk.
 */
private static final String CHK="\\*[0-9A-F]{2}";

@Test
public void Gps() throws Exception
{
	ExternalSensorInfo Gps=Sensor(GPS);
	// -45.5 degrees is 45 degrees 30 minutes south, printed "4530.00000000,S"; 3.25 degrees is 3
	// degrees 15 minutes east, printed "00315.00000000,E".
	Gps.Set_Latitude(-45.5,UNITE_DEGREE);
	Gps.Set_Longitude(3.25,UNITE_DEGREE);
	Gps.Set_Altitude(-12.5,UNITE_M);
	Gps.Set_GeoidalSep(0,UNITE_M);
	Gps.Set_Latency(0,UNITE_US);
	Gps.Set_Quality(2);
	Gps.Set_Validity(0);
	// 1 m/s comes out as 1.944 knots and 3.600 km/h in VTG and RMC.
	Gps.Set_Speed(1.0,UNITE_M_S);
	Gps.Set_Course(90,UNITE_DEGREE);
	Gps.Set_OperatingMode(1);
	Gps.Set_LatitudeStd(1.5,UNITE_M);
	Gps.Set_LongitudeStd(2.5,UNITE_M);
	Gps.Set_AltitudeStd(3.5,UNITE_M);

	String Frame=Text(Fe("GPS",2,3,4,5,6));
	// Telegrams 2 to 6 give GGA, GST, GLL, VTG and RMC in that order, one line each, split on CR
	// LF.
	String[] Lines=Frame.split("\r\n");
	assertTrue(Frame,NmeaOk(Frame));
	// Quality 2 follows the longitude; validity 0 shows as V in GLL and RMC, and operating mode 1
	// ends VTG and RMC with D.
	assertTrue(Lines[0],Lines[0].matches("\\$GPGGA,"+TIME+",4530\\.00000000,S,00315\\.00000000,E,2,10,0\\.0,-12\\.500,M,0\\.000,M,0\\.000,000"+CHK));
	assertTrue(Lines[1],Lines[1].matches("\\$GPGST,"+TIME+",0\\.0,0\\.0,0\\.0,0\\.0,1\\.500,2\\.500,3\\.500"+CHK));
	assertTrue(Lines[3],Lines[3].matches("\\$GPVTG,90\\.000,T,90\\.000,M,1\\.944,N,3\\.600,K,D"+CHK));
	assertTrue(Lines[2],Lines[2].matches("\\$GPGLL,4530\\.00000000,S,00315\\.00000000,E,"+TIME+",V,S"+CHK));
	assertTrue(Lines[4],Lines[4].matches("\\$GPRMC,"+TIME+",V,4530\\.00,S,00315\\.00,E,1\\.944,90\\.000,\\d{6},90\\.000,E,D"+CHK));
	assertEquals(5,Lines.length);

	// Telegrams 0 and 1 (the UTC line and ZDA) appear only in the once-a-second output; the
	// per-cycle Fe gives no bytes for them.
	Frame=Text(OneHz("GPS",0,1));
	Lines=Frame.split("\r\n");
	assertTrue(Frame,NmeaOk(Frame));
	assertTrue(Lines[0],Lines[0].matches("UTC \\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d 00"+CHK));
	assertTrue(Lines[1],Lines[1].matches("\\$GPZDA,"+TIME+",\\d\\d,\\d\\d,20\\d\\d,00,00"+CHK));
	assertEquals(0,Fe("GPS",0,1).length);
}

@Test
public void Ahrs120() throws Exception
{
	ExternalSensorInfo Gps=Sensor(GPS);
	Gps.Set_Latitude(45.5,UNITE_DEGREE);
	Gps.Set_Longitude(-3.25,UNITE_DEGREE);
	Gps.Set_Validity(1);
	// 10 m/s is 19.438 knots; validity 1 shows as A and a west longitude as W.
	Gps.Set_Speed(10.0,UNITE_M_S);
	Gps.Set_Course(180,UNITE_DEGREE);

	String[] Lines=Text(Fe("AHRS_120",0,1)).split("\r\n");
	assertTrue(Lines[0],Lines[0].matches("\\$GPRMC,"+TIME+",A,4530\\.00,N,00315\\.00,W,19\\.438,180\\.000,\\d{6},180\\.000,E"+CHK));
	assertTrue(TestWindow.NmeaChecksumOk(Lines[0]));
	assertEquals("$N,45,19*",Lines[1]);
}

/**
 * Values shared by the two APOS tests; 90 and -90 degrees are printed as radians, 1.57079633 and
 * -1.57079633.
 */
private static void SetUsbl() throws Exception
{
	ExternalSensorInfo Usbl=Sensor(USBL);
	Usbl.Set_BeaconCodeId("TPC");
	Usbl.Set_BT_Validity(0);
	Usbl.Set_Latitude(90,UNITE_DEGREE);
	Usbl.Set_Longitude(-90,UNITE_DEGREE);
	Usbl.Set_Depth(100.25,UNITE_M);
	Usbl.Set_MajorAxis(2.5);
	Usbl.Set_MinorAxis(1.25);
	Usbl.Set_MajorAxisDir(30,UNITE_DEGREE);
	Usbl.Set_LatitudeStd(0.5,UNITE_M);
	Usbl.Set_Latency(250000,UNITE_US);
}

@Test
public void AposPsimlbp() throws Exception
{
	SetUsbl();
	String Frame=Text(Fe("APOS_PSIMLBP",0));
	assertTrue(Frame,Frame.matches("\\$PSIMLBP,\\d{6}\\.\\d\\d,TPC,cc,V,R,01\\.57079633,-01\\.57079633,100\\.250,002\\.500,001\\.250,030\\.000,0\\.0"+CHK+"\r\n"));
	assertTrue(NmeaOk(Frame));
}

@Test
public void AposPsimssb() throws Exception
{
	SetUsbl();
	String Frame=Text(Fe("APOS_PSIMSSB",0));
	assertTrue(Frame,Frame.matches("\\$PSIMSSB,\\d{6}\\.\\d\\d,TPC,V,,R,N,M,01\\.57079633,-01\\.57079633,100\\.250,000\\.500,T,000\\.250,"+CHK+"\r\n"));
	assertTrue(NmeaOk(Frame));
}

@Test
public void Bae() throws Exception
{
	// The depth keeps its sign and is padded to three integer digits: -12.5 gives "-012.500".
	Sensor(DEPTH).Set_Depth(-12.5,UNITE_M);
	String Frame=Text(Fe("BAE",0));
	assertTrue(Frame,Frame.matches("\\$PBAE,PDS,-012\\.500,0\\.0,0\\.0"+CHK+"\r\n"));
	assertTrue(NmeaOk(Frame));
}

@Test
public void DvlVbw() throws Exception
{
	ExternalSensorInfo Dvl=Sensor(DVL);
	Dvl.Set_WT_XS1Speed(1.0,UNITE_M_S);
	Dvl.Set_WT_XS2Speed(-0.5,UNITE_M_S);
	Dvl.Set_WT_Validity(1);
	Dvl.Set_BT_XS1Speed(2.0,UNITE_M_S);
	Dvl.Set_BT_XS2Speed(0.5,UNITE_M_S);
	Dvl.Set_BT_Validity(0);

	String Frame=Text(Fe("DVL_VBW",0,1));
	String[] Lines=Frame.split("\r\n");
	assertTrue(NmeaOk(Frame));
	// The second axis comes out with its sign inverted: -0.5 m/s water speed gives 0.972 knots and
	// 0.5 m/s bottom speed gives -0.972; water validity 1 gives A, bottom validity 0 gives V.
	assertTrue(Lines[0],Lines[0].matches("\\$--VBW,1\\.944,0\\.972,A,3\\.888,-0\\.972,V,0\\.0,A,0\\.0,A"+CHK));
	// The same content is sent twice, first with the "--" talker and then with "VD".
	assertTrue(Lines[1],Lines[1].matches("\\$VDVBW,1\\.944,0\\.972,A,3\\.888,-0\\.972,V,0\\.0,A,0\\.0,A"+CHK));
}

@Test
public void Gravimetry() throws Exception
{
	ExternalSensorInfo Gravi=Sensor(GRAVI);
	Gravi.Set_Validity(1);
	Gravi.Set_Deflection_Xi(-1.5,UNITE_SEC_ARC);
	Gravi.Set_Deflection_Eta(2.25,UNITE_SEC_ARC);
	Gravi.Set_Deviation_Norm(10,UNITE_MILLIGAL);
	Gravi.Set_Latitude(45.5,UNITE_DEGREE);
	Gravi.Set_Longitude(-3.25,UNITE_DEGREE);

	String Frame=Text(Fe("GRAVIMETRY",0));
	// Deflections stay in arc seconds and the norm in milligal with three decimals; position is in
	// decimal degrees with six decimals.
	assertTrue(Frame,Frame.matches("\\$NPDOV,1,-1\\.500,2\\.250,10\\.000,45\\.500000,-3\\.250000"+CHK+"\r\n"));
	assertTrue(NmeaOk(Frame));
}

@Test
public void Inrmc() throws Exception
{
	ExternalSensorInfo Gps=Sensor(GPS);
	Gps.Set_Validity(1);
	Gps.Set_Latitude(-45.5,UNITE_DEGREE);
	Gps.Set_Longitude(3.25,UNITE_DEGREE);
	Gps.Set_Speed(1.0,UNITE_M_S);
	// Operating mode 0 ends the line with A, where mode 1 gives D in the GPS test.
	Gps.Set_OperatingMode(0);

	String Frame=Text(Fe("INRMC",0));
	assertTrue(Frame,Frame.matches("\\$INRMC,,A,4530\\.00,S,00315\\.00,E,1\\.944,,,,,A"+CHK+"\r\n"));
	assertTrue(NmeaOk(Frame));
}

@Test
public void PressureSensor() throws Exception
{
	ExternalSensorInfo Depth=Sensor(DEPTH);
	Depth.Set_Pressure(105,UNITE_DBAR);
	Depth.Set_Validity(0);
	Depth.Set_Temperature(-1.5,UNITE_DEGCEL);

	String Frame=Text(Fe("PRESSURE_SENSOR",0));
	// 105 dbar is 10.5 bar, printed 10.500; validity 0 is printed as two digits "00".
	assertTrue(Frame,Frame.matches("\\$PS,10\\.500,00,-1\\.500"+CHK+"\r\n"));
	assertTrue(NmeaOk(Frame));
}

@Test
public void RdiPd6() throws Exception
{
	ExternalSensorInfo Dvl=Sensor(DVL);
	Dvl.Set_BT_XS1Speed(2.0,UNITE_M_S);
	Dvl.Set_BT_XS2Speed(1.0,UNITE_M_S);
	Dvl.Set_BT_XS3Speed(-0.25,UNITE_M_S);
	Dvl.Set_BT_Validity(1);
	Dvl.Set_WT_XS1Speed(0.5,UNITE_M_S);
	Dvl.Set_WT_XS2Speed(-1.5,UNITE_M_S);
	Dvl.Set_WT_XS3Speed(0,UNITE_M_S);
	Dvl.Set_WT_Validity(0);
	Dvl.Set_BT_Altitude(1.95,UNITE_M);
	Dvl.Set_BT_SoundSpeed(1500,UNITE_M_S);

	String Frame=Text(Fe("RDI_PD6",0,1,2,3,4,5));
	String[] Lines=Frame.split("\r\n");
	assertTrue(Frame,NmeaOk(Frame));
	assertTrue(Lines[0],Lines[0].matches(":UT,"+TIME+CHK));
	assertTrue(Lines[1],Lines[1].matches(":SA,\\+00\\.00,\\+00\\.00,00\\.00"+CHK));
	// 1.95 m with one decimal carries to 2.0
	assertTrue(Lines[2],Lines[2].matches(":TS,\\d{12}00,00\\.0,\\+00\\.0,0002\\.0,1500\\.0,000"+CHK));
	// Speeds are in mm/s with a sign and the axes are reordered: the first field is minus the
	// second axis, the second is the first axis. Here -1.5 and 0.5 m/s give +01500 and +00500;
	// validity 0 gives Z.
	assertTrue(Lines[3],Lines[3].matches(":WI,\\+01500,\\+00500,\\+00000,\\+00000,Z"+CHK));
	// Same mapping for bottom track: 1.0 m/s on axis 2 gives -01000, 2.0 on axis 1 gives +02000,
	// -0.25 on axis 3 gives -00250; validity 1 gives A.
	assertTrue(Lines[4],Lines[4].matches(":BI,-01000,\\+02000,-00250,\\+00000,A"+CHK));
	// Here the altitude keeps two decimals, so 1.95 stays 0001.95.
	assertTrue(Lines[5],Lines[5].matches(":BD,\\+00000000\\.00,\\+00000000\\.00,\\+00000000\\.00,0001\\.95,000\\.00"+CHK));
	// Year, month, day, then the time
	assertTrue(FeAt(4.25,"RDI_PD6",2).startsWith(":TS,26030707050400,"));
}

@Test
public void UsblLblCtd() throws Exception
{
	ExternalSensorInfo Usbl=Sensor(USBL);
	Usbl.Set_Latitude(-45.5,UNITE_DEGREE);
	Usbl.Set_Longitude(3.25,UNITE_DEGREE);
	Usbl.Set_Depth(100.25,UNITE_M);
	Usbl.Set_LatitudeStd(0.5,UNITE_M);
	Usbl.Set_LongitudeStd(1.5,UNITE_M);
	Usbl.Set_LatLongCov(0,UNITE_M);
	Usbl.Set_DepthStd(2,UNITE_M);
	Usbl.Set_Latency(250000,UNITE_US);
	ExternalSensorInfo Lbl=Sensor(LBL);
	Lbl.Set_Latitude(45.5,UNITE_DEGREE);
	Lbl.Set_Longitude(3.25,UNITE_DEGREE);
	Lbl.Set_Depth(50,UNITE_M);
	Lbl.Set_BeaconCodeId("B1");
	Lbl.Set_Range(120.5,UNITE_M);
	Lbl.Set_RangeStd(0.5,UNITE_M);
	Lbl.Set_Latency(0,UNITE_US);
	ExternalSensorInfo Ctd=Sensor(CTD);
	Ctd.Set_Conductivity(4.2,UNITE_S_m);
	Ctd.Set_Temperature(-1.5,UNITE_DEGCEL);
	Ctd.Set_Pressure(10,UNITE_DBAR);
	Ctd.Set_Salinity(35,UNITE_PSU);
	Ctd.Set_SoundSpeed(1500,UNITE_M_S);

	String Frame=Text(Fe("USBL_LBL_CTD",0,1,2));
	String[] Lines=Frame.split("\r\n");
	assertTrue(Frame,NmeaOk(Frame));
	// The depth carries an explicit + sign; the last field, 0.250, is the 250000 microsecond
	// latency in seconds.
	assertTrue(Lines[0],Lines[0].matches("\\$BFUSBL,4530\\.00000000,S,00315\\.00000000,E,\\+100\\.250,0\\.500,1\\.500,0\\.000,2\\.000,0\\.250"+CHK));
	assertTrue(Lines[1],Lines[1].matches("\\$BFLBL,4530\\.00000000,N,00315\\.00000000,E,\\+50\\.000,B1,120\\.500,0\\.500,0\\.000"+CHK));
	// Conductivity of 4.2 S/m is printed as 42.000, that is in mS/cm (1 S/m = 10 mS/cm).
	assertTrue(Lines[2],Lines[2].matches("\\$BFCTD,\\+42\\.000,-1\\.500,\\+10\\.000,\\d\\d:\\d\\d:\\d\\d \\d\\d-\\d\\d-\\d\\d,\\+35\\.000,\\+1500\\.000"+CHK));
}

@Test
public void VbwVhw() throws Exception
{
	ExternalSensorInfo Emlog=Sensor(EMLOG);
	Emlog.Set_LongWaterSpeed(1.0,UNITE_M_S);
	Emlog.Set_TransWaterSpeed(0.5,UNITE_M_S);

	String Frame=Text(Fe("VBW_VHW",0,1));
	String[] Lines=Frame.split("\r\n");
	assertTrue(NmeaOk(Frame));
	// The transverse speed of 0.5 m/s comes out as -0.972 knots, and the bottom fields are 0.0
	// with V.
	assertTrue(Lines[0],Lines[0].matches("\\$--VBW,1\\.944,-0\\.972,A,0\\.0,0\\.0,V"+CHK));
	assertTrue(Lines[1],Lines[1].matches("\\$--VHW,0\\.000,T,0\\.000,M,1\\.944,N,3\\.600,K"+CHK));
}
}
