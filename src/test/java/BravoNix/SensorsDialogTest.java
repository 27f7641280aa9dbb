/*
 * Drives the sensor editing dialog: Open picks a sensor type and id 0, then tests type into its
 * Fields and press Apply and Close. The effects are checked on a running UDP flow, on the stored
 * record read back through a new ExternalSensorInfo, and on a binary encoder.
 */
package BravoNix;

import static org.junit.Assert.*;

import MivaVex.ProtocolEncoder;

import NorviTor.ExternalSensorInfo;
import NorviTor.OutputFlowInfo;

import Tools.ConvertTool.UNITS;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import org.junit.Test;

public class SensorsDialogTest
{
/** Opens the dialog from the window on a sensor type (index in SimulatorInfo) and id 0. */
private static SensorsDialog Open(final int Type) throws Exception
{
	final SensorsDialog Dialog=TestWindow.Open(TestWindow.Get().SensorsButton,SensorsDialog.class);
	// Type and id are set in one event-thread task so the fields show that sensor before they are
	// edited.
	TestWindow.OnEdt(new Runnable() {public void run() {Dialog.SensorType.setSelectedIndex(Type); Dialog.SensorId.setSelectedIndex(0);}});
	return(Dialog);
}

@Test
public void GpsPositionAppliedReachesARunningFlowAndIsStored() throws Exception
{
	DatagramSocket Peer=new DatagramSocket(0,InetAddress.getByName("127.0.0.1"));
	Peer.setSoTimeout(3000);
	TestWindow.SetEthernet(0,OutputFlowInfo.UDP,"127.0.0.1",Peer.getLocalPort(),"GPS");
	TestWindow.Press(0);
	try
	{
		// Type 0 is GPS; Fields 1 and 2 hold its latitude and longitude.
		final SensorsDialog Dialog=Open(0);
		TestWindow.OnEdt(new Runnable() {public void run() {
			Dialog.Fields[1].setText("45.5");	// Latitude
			Dialog.Fields[2].setText("-3.25");	// Longitude
		}});
		TestWindow.Click(Dialog,"Apply");
		TestWindow.Click(Dialog,"Close");

		boolean Found=false;
		// Up to 20 datagrams are read because frames built before Apply still carry the old
		// position.
		for(int i=0;i<20&&!Found;i++)
			Found=TestWindow.Receive(Peer).contains(",4530.00000000,N,00315.00000000,W,");
		assertTrue(Found);
		// A new record for "gps" id 0 reads the stored value, so Apply also persisted it.
		assertEquals(45.5,new ExternalSensorInfo("gps",0).Get_Latitude(UNITS.UNITE_DEGREE),1e-9);
	}
	finally
	{
		TestWindow.Press(0);
		Peer.close();
	}
}

@Test
public void DmiPulseCountReachesTheIxblueDmiBlock() throws Exception
{
	SimulatorFrame Frame=TestWindow.Get();
	// Type 9 is the DMI sensor, whose field 0 is the pulse count.
	final SensorsDialog Dialog=Open(9);
	TestWindow.OnEdt(new Runnable() {public void run() {Dialog.Fields[0].setText("1234");}});
	TestWindow.Click(Dialog,"Apply");
	TestWindow.Click(Dialog,"Close");

	ProtocolEncoder Encoder=Frame.Protocols.GetEncoderByName("IXBLUE_STD_BIN");
	boolean[] Enabled=new boolean[ProtocolEncoder.ENCODER_FRAMES_NB];
	Enabled[0]=true;	// OUTPUT_V2
	Enabled[11]=true;	// DMI
	// Only telegrams 0 and 11 are enabled, for flow 4.
	Encoder.SetEncoderFramesEnabled(Enabled,4);
	Encoder.EncodeFrameInit();
	Encoder.EncodeFrameFeTry(4);

	// The frame is 21+8+4 = 33 bytes; the pulse count is read as a big-endian int at offset 25, 4
	// bytes after the first 21.
	assertEquals(21+8+4,Encoder.GetEncodedBinaryFrameLenght());
	assertEquals(1234,ByteBuffer.wrap(Encoder.GetEncodedBinaryFrame(),21+4,4).getInt());
}

@Test
public void ValuesInOtherUnitsAreStoredInTheirBaseUnit() throws Exception
{
	ExternalSensorInfo Usbl=TestWindow.Get().Info.ExtInfo[2][1];
	Usbl.Set_MajorAxisDir(Math.PI/2,UNITS.UNITE_RADIAN);
	// 32.808399 feet is 10 m, checked to 1e-6.
	Usbl.Set_Depth(32.808399,UNITS.UNITE_FEET);
	assertEquals(10,Usbl.Get_Depth(UNITS.UNITE_M),1e-6);
	// π/2 radians written as the major axis direction reads back as 90 degrees through a fresh
	// "usbl" id 1 record, so the setter stores it.
	assertEquals(90,new ExternalSensorInfo("usbl",1).Get_EllipseAngle(UNITS.UNITE_DEGREE),1e-9);
}

@Test
public void LetterInANumberFieldIsRefused() throws Exception
{
	final SensorsDialog Dialog=Open(0);
	TestWindow.OnEdt(new Runnable() {public void run() {
		Dialog.Fields[1].setText("45");
		Dialog.Fields[1].replaceSelection("a");
	}});
	// The letter is dropped, leaving "45".
	assertEquals("45",Dialog.Fields[1].getText());
	TestWindow.Click(Dialog,"Close");
}
}
