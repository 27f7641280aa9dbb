/*
 * Checks the byte layout of the binary telegrams. Each test sets sensor values through
 * ExternalSensorInfo setters, then asserts on the byte array given for a protocol name and
 * telegram indices. It checks the length, the leading bytes, chosen fields at fixed offsets and a
 * trailing check value. The expected numbers also record the scaling: latencies set in
 * microseconds appear as seconds in float fields, and RDI speeds appear in mm/s. SetDvl and
 * SetPositions load a common set of values, and individual tests then change a few of them.
 */
package BravoNix;

import static BravoNix.Telegrams.*;
import static NorviTor.SimulatorInfo.*;
import static Tools.ConvertTool.UNITS.*;
import static org.junit.Assert.*;

import NorviTor.ExternalSensorInfo;

import java.nio.ByteBuffer;

import org.junit.Test;

/** The binary telegrams, one test a protocol: leading bytes, length, fields, checksum. */
public class BinaryProtocolsTest
{
/**
 * Bottom-track and water-track speeds in m/s, with distinct signs and sizes, so that a swapped or
 * negated axis shows up in the expected values.
 */
private static void SetDvl() throws Exception
{
	ExternalSensorInfo Dvl=Sensor(DVL);
	Dvl.Set_BT_XS1Speed(1.5,UNITE_M_S);
	Dvl.Set_BT_XS2Speed(0.5,UNITE_M_S);
	Dvl.Set_BT_XS3Speed(-0.25,UNITE_M_S);
	Dvl.Set_BT_Validity(1);
	Dvl.Set_BT_Latency(250000,UNITE_US);
	Dvl.Set_BT_Altitude(12.5,UNITE_M);
	Dvl.Set_BT_SoundSpeed(1500,UNITE_M_S);
	Dvl.Set_WT_XS1Speed(-1.0,UNITE_M_S);
	Dvl.Set_WT_XS2Speed(0.75,UNITE_M_S);
	Dvl.Set_WT_XS3Speed(0.125,UNITE_M_S);
	Dvl.Set_WT_Validity(0);
	Dvl.Set_Pressure(10,UNITE_DBAR);
}

/** GPS, USBL and LBL at 45 N, 90 W; depth sensor at 20.5 m, valid. */
private static void SetPositions() throws Exception
{
	// All three position sensors get the same fix. Latitude 45 is expected as 0x20000000 and
	// longitude -90 as 0xC0000000 in several frames, which fits 2^31 per 180 degrees.
	for(int Type : new int[]{GPS,USBL,LBL})
	{
		Sensor(Type).Set_Latitude(45,UNITE_DEGREE);
		Sensor(Type).Set_Longitude(-90,UNITE_DEGREE);
		Sensor(Type).Set_Validity(1);
	}
	// USBL ends invalid while GPS and LBL stay valid. Tests that need a valid USBL set it again.
	Sensor(USBL).Set_Validity(0);
	Sensor(DEPTH).Set_Depth(20.5,UNITE_M);
	Sensor(DEPTH).Set_Validity(1);
}

private static int Short(ByteBuffer Frame,int At)
{
	// getShort sign-extends, so the mask gives 0 to 65535. Bytes FF FE read as -2 and become
	// 65534, comparable with a sum masked to 16 bits.
	return(Frame.getShort(At)&0xFFFF);
}

@Test
public void Auvg3000() throws Exception
{
	// The DVL values and the positions both feed this frame: 1.5 at offset 4 is BT_XS1Speed, and
	// 20.5 at 44 is the depth sensor.
	SetDvl();
	SetPositions();
	byte[] Frame=Fe("AUVG3000",0);
	ByteBuffer B=Big(Frame);
	assertEquals(64,Frame.length);
	assertEquals(0x24242424,B.getInt(0));
	assertEquals(1.5f,B.getFloat(4),0);
	assertEquals(20.5f,B.getFloat(44),0);
	// BT 1 + GPS 4 + depth 16 + GPS 32
	assertEquals(53,B.getInt(56));
	// The last four bytes are compared with Sum over bytes 0 to 59.
	assertEquals(Sum(Frame,0,60),B.getInt(60));
}

@Test
public void DcnStdLoch() throws Exception
{
	// Between the two frames only the validity and the sign change. 8195 is 0x2003, so the sign is
	// the 0x80 added to the second byte (0xA0), and validity 0 goes with the 0x80 in the first
	// byte.
	Sensor(EMLOG).Set_Validity(0);
	Sensor(EMLOG).Set_LongWaterSpeed(-7.72,UNITE_M_S);
	// 15.0068 knots of 30 on 15 bits: 8195, negative
	assertArrayEquals(new byte[]{(byte)0x80,(byte)0xA0,0x03},Fe("DCN_STD_LOCH",0));
	Sensor(EMLOG).Set_Validity(1);
	Sensor(EMLOG).Set_LongWaterSpeed(7.72,UNITE_M_S);
	assertArrayEquals(new byte[]{0x00,0x20,0x03},Fe("DCN_STD_LOCH",0));
}

@Test
public void DcnStdNav1() throws Exception
{
	SetPositions();
	Sensor(GPS).Set_Speed(12,UNITE_M_S);
	Sensor(GPS).Set_Course(0,UNITE_DEGREE);
	byte[] Frame=Fe("DCN_STD_NAV1",0);
	assertEquals(27,Frame.length);
	assertEquals(0x1B,Frame[0]);
	// getInt at 16 with a 24-bit mask checks only bytes 17 to 19, the three-byte latitude field.
	// Longitude is checked the same way at bytes 20 to 22.
	assertEquals(0x400000,Big(Frame).getInt(16)&0xFFFFFF);
	assertEquals(0xC00000,Big(Frame).getInt(19)&0xFFFFFF);
	// 12 m/s and course 0 are expected as 3276 and 0.
	assertEquals(3276,Big(Frame).getShort(23));
	assertEquals(0,Big(Frame).getShort(25));
}

@Test
public void DvlCommandsSendsTheFirstEnabledOnly() throws Exception
{
	// Each string compares the whole output for the enabled telegram indices. Frames 3 and 2 alone
	// give "@\r@\r" and "CS\r", which together match the output for 0 and 2.
	assertEquals("@\r@\rCS\r",Text(Fe("DVL_Commands",0,2)));
	assertEquals("\r@\rCS\r",Text(Fe("DVL_Commands",1,4)));
	assertEquals("CS\r",Text(Fe("DVL_Commands",2)));
	assertEquals("@\r@\r",Text(Fe("DVL_Commands",3)));
	assertEquals("@",Text(Fe("DVL_Commands",4)));
}

@Test
public void ExtSensorBin() throws Exception
{
	SetDvl();
	SetPositions();
	byte[] Frame=Fe("EXT_SENSOR_BIN",0);
	ByteBuffer B=Big(Frame);
	assertEquals(32,Frame.length);
	assertEquals(0x24,Frame[0]);
	assertEquals(1.5f,B.getFloat(1),0);
	// BT_XS2Speed is set to 0.5 but expected here as -0.5.
	assertEquals(-0.5f,B.getFloat(5),0);
	assertEquals(1,Frame[13]);
	assertEquals(1,Frame[14]);
	assertEquals(0x20000000,B.getInt(15));
	assertEquals(0xC0000000,B.getInt(19));
	// BT_Latency of 250000 microseconds is expected as 0.25.
	assertEquals(0.25f,B.getFloat(23),0);
	assertEquals(20.5f,B.getFloat(27),0);
	// The last byte is the low byte of Sum over bytes 0 to 30.
	assertEquals((byte)Sum(Frame,0,31),Frame[31]);
}

@Test
public void Hexapod() throws Exception
{
	ExternalSensorInfo Hexapod=Sensor(HEXAPOD);
	Hexapod.Set_Pos(0,1.5,UNITE_M);
	Hexapod.Set_Pos(2,-0.25,UNITE_M);
	Hexapod.Set_Orient(1,10,UNITE_DEGREE);
	Hexapod.Set_Status(3);
	byte[] Frame=Fe("HEXAPOD",0);
	ByteBuffer B=Big(Frame);
	assertEquals(68,Frame.length);
	assertEquals("ACQ",Text(Frame).substring(0,3));
	// Pos#0 of 1.5 m is expected as 1500 and Pos#2 of -0.25 m as -250, a factor of 1000. The
	// floats sit at offsets 7, 11, 15, then Orient at 19, 23, 27, so Orient#1 is at 23 and stays
	// in degrees.
	assertEquals(1500f,B.getFloat(7),0);
	assertEquals(-250f,B.getFloat(15),0);
	assertEquals(10f,B.getFloat(23),0);
	assertEquals(3,B.getInt(55));
	// The frame ends with byte 13, the ASCII carriage return.
	assertEquals(13,Frame[67]);
}

@Test
public void IxblueStdBinV2AndV3() throws Exception
{
	Sensor(CTD).Set_SoundSpeed(1500,UNITE_M_S);
	// V2 with the sound velocity block
	byte[] Frame=Fe("IXBLUE_STD_BIN",0,10);
	ByteBuffer B=Big(Frame);
	assertEquals(21+8+4,Frame.length);
	assertEquals("IX",Text(Frame).substring(0,2));
	assertEquals(2,Frame[2]);
	assertEquals(0x1000,B.getInt(7));
	// The short at 11 holds the total length, 21+8+4 = 33. In V3 it moves to offset 15 and holds
	// 37.
	assertEquals(33,B.getShort(11));
	assertEquals(1500f,B.getFloat(25),0);
	assertEquals(Sum(Frame,0,29),B.getInt(29));
	// V3: a header four bytes longer
	Frame=Fe("IXBLUE_STD_BIN",1,10);
	B=Big(Frame);
	assertEquals(25+8+4,Frame.length);
	assertEquals(3,Frame[2]);
	// The header is 4 bytes longer, so each V3 offset is the V2 offset plus 4: 7 becomes 11, and
	// the check value at 29 moves to 33.
	assertEquals(0x1000,B.getInt(11));
	assertEquals(37,B.getShort(15));
	assertEquals(Sum(Frame,0,33),B.getInt(33));
	// Both versions at once: no frame
	assertEquals(0,Fe("IXBLUE_STD_BIN",0,1,10).length);
}

@Test
public void IxseaAuvEveryTelegram() throws Exception
{
	SetDvl();
	SetPositions();
	Sensor(LBL).Set_Depth(50,UNITE_M);
	// Byte 1 must equal the frame length and byte 2 the telegram type, for each of the seven
	// telegrams k = 0 to 6.
	int[] Lengths={48,14,49,23,41,51,51};
	int[] Types={1,4,5,6,7,8,9};
	for(int k=0;k<7;k++)
	{
		byte[] Frame=Fe("IXSEA_AUV",k);
		ByteBuffer B=Big(Frame);
		assertEquals(Lengths[k],Frame.length);
		assertEquals(0x24,Frame[0]);
		assertEquals(Lengths[k],Frame[1]);
		assertEquals(Types[k],Frame[2]);
		assertEquals(Sum(Frame,0,Frame.length-2)&0xFFFF,Short(B,Frame.length-2));
	}
	assertEquals(0x20000000,Big(Fe("IXSEA_AUV",0)).getInt(9));
	assertEquals(20.5f,Big(Fe("IXSEA_AUV",3)).getFloat(8),0);
	// LBL depth of 50 m is expected as -50 in telegram 4.
	assertEquals(-50f,Big(Fe("IXSEA_AUV",4)).getFloat(22),0);
	assertEquals(1.5f,Big(Fe("IXSEA_AUV",5)).getFloat(8),0);
	// Both UTC telegrams carry the whole year
	assertTrue(Big(OneHz("IXSEA_AUV",1)).getShort(10)>2000);
	assertTrue(Big(Fe("IXSEA_AUV",1)).getShort(10)>2000);
}

@Test
public void IxseaUsblIns() throws Exception
{
	SetPositions();
	ExternalSensorInfo Usbl=Sensor(USBL);
	Usbl.Set_BeaconNumId(5);
	Usbl.Set_Depth(10,UNITE_M);
	Usbl.Set_EllipseMajorAxis(2,UNITE_M);
	Usbl.Set_EllipseMinorAxis(1,UNITE_M);
	Usbl.Set_EllipseAngle(0,UNITE_DEGREE);
	byte[] Frame=Fe("IXSEA_USBL_INS",0);
	ByteBuffer L=Little(Frame);
	assertEquals(21,Frame.length);
	assertEquals(0x55,Frame[0]);
	assertEquals(0x29,Frame[1]);
	// These are little-endian reads. Latitude 45 gives 0x40000000 (2^30) here, not 2^29 as in the
	// big-endian frames, while longitude -90 still gives 0xC0000000.
	assertEquals(0x40000000,L.getInt(2));
	assertEquals(0xC0000000,L.getInt(6));
	// A depth of 10 m is expected as 1000, a step of 0.01 m.
	assertEquals(1000,L.getShort(10));
	assertEquals(0x40,Frame[12]);
	assertEquals(0x02,Frame[13]);
	byte Xor=0;
	for(int i=0;i<20;i++) Xor^=Frame[i];
	// The last byte is the XOR of bytes 0 to 19.
	assertEquals(Xor,Frame[20]);
}

@Test
public void Posidonia() throws Exception
{
	SetPositions();
	Sensor(USBL).Set_BeaconNumId(5);
	Sensor(USBL).Set_Depth(10,UNITE_M);
	Sensor(USBL).Set_Latency(250000,UNITE_US);
	byte[] Frame=Fe("POSIDONIA",0);
	ByteBuffer B=Big(Frame);
	assertEquals(32,Frame.length);
	assertEquals(0x24,Frame[0]);
	// Byte 1 carries the beacon number 5 set above.
	assertEquals(5,Frame[1]);
	assertEquals(0x20000000,B.getInt(2));
	assertEquals(0xC0000000,B.getInt(6));
	assertEquals(10f,B.getFloat(10),0);
	assertEquals(0.25f,B.getFloat(26),0);
	// The frame ends with two uppercase hex characters from offset 30, taken from the low byte of
	// Sum(Frame,1,30).
	assertEquals(String.format("%02X",Sum(Frame,1,30)&0xFF),Text(Frame).substring(30));
}

@Test
public void RamsesPostproEveryTelegram() throws Exception
{
	SetPositions();
	Sensor(USBL).Set_Validity(1);
	Sensor(USBL).Set_Depth(30,UNITE_M);
	Sensor(LBL).Set_Range(120.5,UNITE_M);
	Sensor(CTD).Set_Pressure(10.5,UNITE_DBAR);
	Sensor(CTD).Set_SoundSpeed(1500,UNITE_M_S);
	long Now=System.currentTimeMillis()/1000;
	int[] Lengths={44,42,31};
	// The high byte of each id equals the frame length (0x2c = 44, 0x2a = 42, 0x1f = 31), and the
	// low byte differs per telegram.
	int[] Ids={0x2c34,0x2a35,0x1f37};
	for(int k=0;k<3;k++)
	{
		byte[] Frame=Fe("RAMSES_POSTPRO",k);
		ByteBuffer B=Big(Frame);
		assertEquals(Lengths[k],Frame.length);
		assertEquals(0x24,Frame[0]);
		assertEquals(Ids[k],B.getShort(1));
		// The int at 4 must be within 5 seconds of the current epoch second.
		assertEquals(Now,B.getInt(4),5);
		assertEquals(Sum(Frame,0,Frame.length-2)&0xFFFF,Short(B,Frame.length-2));
	}
	ByteBuffer Position=Big(Fe("RAMSES_POSTPRO",0));
	assertEquals(0x20000000,Position.getInt(13));
	assertEquals(30f,Position.getFloat(21),0);
	assertEquals(3,Position.get(25));
	assertEquals(120.5f,Big(Fe("RAMSES_POSTPRO",1)).getFloat(27),0);
	assertEquals(10.5f,Big(Fe("RAMSES_POSTPRO",2)).getFloat(17),0);
	assertEquals(1500f,Big(Fe("RAMSES_POSTPRO",2)).getFloat(25),0);
}

@Test
public void RdiPd0() throws Exception
{
	SetDvl();
	Sensor(DVL).Set_Depth(12.5,UNITE_M);
	byte[] Frame=Fe("RDI_PD0",0);
	ByteBuffer L=Little(Frame);
	assertEquals(223,Frame.length);
	assertEquals(0x7F7F,L.getShort(0));
	// 0xDD is 221, the frame length minus the two trailing check bytes at 221 and 222.
	assertEquals(0xDD,L.getShort(2));
	assertEquals(1500,L.getShort(85));
	// Depth of the transducer in decimetres
	assertEquals(125,L.getShort(87));
	// Pressure of 10 dbar is expected as 10000, a factor of 1000.
	assertEquals(10000,L.getInt(119));
	// BT_Altitude of 12.5 m is expected as 1250, in centimetres. The speeds follow in mm/s: 0.5
	// becomes 500, 1.5 becomes -1500, and WT 0.75 becomes 750.
	assertEquals(1250,L.getShort(152));
	assertEquals(500,L.getShort(160));
	assertEquals(-1500,L.getShort(162));
	assertEquals(750,L.getShort(186));
	assertEquals(Sum(Frame,0,221)&0xFFFF,L.getShort(221)&0xFFFF);
}

@Test
public void RdiPd3BothFormats() throws Exception
{
	SetDvl();
	byte[] Frame=Fe("RDI_PD3",0);
	ByteBuffer L=Little(Frame);
	assertEquals(34,Frame.length);
	assertEquals(0x167E,L.getShort(0));
	// The speeds appear in mm/s with signs set by the frame: BT_XS2Speed 0.5 becomes -500, and the
	// altitude of 12.5 m becomes 1250.
	assertEquals(-500,L.getShort(2));
	assertEquals(1500,L.getShort(4));
	assertEquals(-750,L.getShort(8));
	assertEquals(1250,L.getShort(14));
	assertEquals(Sum(Frame,0,32)&0xFFFF,L.getShort(32)&0xFFFF);

	// Format 1 is longer, at 49 bytes, and keeps the same first speed at offset 2.
	Frame=Fe("RDI_PD3",1);
	L=Little(Frame);
	assertEquals(49,Frame.length);
	assertEquals((byte)0x96,Frame[1]);
	assertEquals(-500,L.getShort(2));
	assertEquals(0x3F,Frame[32]);
	assertEquals(Sum(Frame,0,47)&0xFFFF,L.getShort(47)&0xFFFF);
}

@Test
public void RdiPd4() throws Exception
{
	SetDvl();
	byte[] Frame=Fe("RDI_PD4",0);
	ByteBuffer L=Little(Frame);
	assertEquals(49,Frame.length);
	assertEquals(0x7D,Frame[0]);
	assertEquals(0x40,Frame[4]);
	assertEquals(-500,L.getShort(5));
	assertEquals(1500,L.getShort(7));
	assertEquals(1250,L.getShort(13));
	assertEquals(-750,L.getShort(22));
	assertEquals(1500,L.getShort(41));
	// The 16-bit check value in the last two bytes covers bytes 0 to 46.
	assertEquals(Sum(Frame,0,47)&0xFFFF,L.getShort(47)&0xFFFF);
}

@Test
public void SocAutosub() throws Exception
{
	SetDvl();
	SetPositions();
	Sensor(GPS).Set_Latency(500000,UNITE_US);
	byte[] Frame=Fe("SOC_AUTOSUB",0);
	ByteBuffer B=Big(Frame);
	assertEquals(28,Frame.length);
	assertEquals('$',Frame[0]);
	assertEquals(-0.5f,B.getFloat(5),0);
	assertEquals(0x20000000,B.getInt(11));
	assertEquals(0xC0000000,B.getInt(15));
	// GPS latency of 500000 microseconds is expected as 0.5.
	assertEquals(0.5f,B.getFloat(19),0);
	assertEquals(20.5f,B.getFloat(23),0);
	assertEquals((byte)Sum(Frame,0,27),Frame[27]);
}

@Test
public void TrsAhrsCommandFollowsTheLatitudeSign() throws Exception
{
	SetPositions();
	Sensor(HEXAPOD).Set_Orient(0,10,UNITE_DEGREE);
	// Two telegrams of 18 bytes each. The first ends with "\r\n" at 16, so the second telegram's
	// command short sits at 18+6.
	byte[] Frames=Fe("TRS_AHRS",0,1);
	ByteBuffer B=Big(Frames);
	assertEquals(36,Frames.length);
	assertEquals("$CDE",Text(Frames).substring(0,4));
	assertEquals(0x0C,B.getShort(4));
	assertEquals(0x05,B.getShort(6));
	// Orient#0 of 10 degrees gives 1745: 10 × π / 180 ≈ 0.17453 rad, times 10000, truncated.
	assertEquals(1745,B.getShort(8));
	byte Xor=0;
	for(int i=4;i<14;i++) Xor^=Frames[i];
	// The short at 14 must equal the XOR of bytes 4 to 13.
	assertEquals(Xor,B.getShort(14));
	assertEquals("\r\n",Text(Frames).substring(16,18));
	assertEquals(0x15,B.getShort(18+6));

	Sensor(GPS).Set_Latitude(-45,UNITE_DEGREE);
	// The command at offset 6 follows the GPS latitude: 0x05 at 45, 0x06 at -45 and 0x04 at 0.
	assertEquals(0x06,Big(Fe("TRS_AHRS",0)).getShort(6));
	Sensor(GPS).Set_Latitude(0,UNITE_DEGREE);
	assertEquals(0x04,Big(Fe("TRS_AHRS",0)).getShort(6));
}

@Test
public void UsblBoxPostpro() throws Exception
{
	SetPositions();
	ExternalSensorInfo Usbl=Sensor(USBL);
	Usbl.Set_BeaconNumId(1234);
	Usbl.Set_Latency(250000,UNITE_US);
	Usbl.Set_Depth(10,UNITE_M);
	Usbl.Set_LatitudeStd(2,UNITE_M);
	byte[] Frame=Fe("USBL_BOX_POSTPRO",0);
	ByteBuffer B=Big(Frame);
	assertEquals(56,Frame.length);
	assertEquals(0x24388701,B.getInt(0));
	assertEquals(1234,B.getShort(4));
	// The USBL latency is sent as a raw int in microseconds: 250000.
	assertEquals(250000,B.getInt(6));
	assertEquals(0x20000000,B.getInt(18));
	assertEquals(10f,B.getFloat(26),0);
	// Standard deviations are sent squared
	assertEquals(4f,B.getFloat(30),0);
	// The last two bytes hold Sum over bytes 0 to 53, masked to 16 bits.
	assertEquals(Sum(Frame,0,54)&0xFFFF,Short(B,54));
}
}
