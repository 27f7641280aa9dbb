/*
 * Drives the flow configuration dialog of the simulator window through the TestWindow helpers,
 * which open a dialog from a row's config button, run control edits on the Swing event thread
 * through OnEdt and press dialog buttons by their label. Each test opens the dialog, changes its
 * controls, clicks OK or Cancel, then checks the outcome. The outcome is read from a fresh
 * OutputFlowInfo for the row index, from the window's row labels, or from the protocol encoder's
 * per-flow telegram table.
 */
package BravoNix;

import static org.junit.Assert.*;

import MivaVex.ProtocolEncoder;

import NorviTor.OutputFlowInfo;
import NorviTor.SimulatorInfo;

import Tools.ConvertTool.UNITS;

import java.awt.Color;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

public class FlowConfigDialogTest
{
@Test
public void OkStoresTheFlowAndCancelChangesNothing() throws Exception
{
	final SimulatorFrame Frame=TestWindow.Get();
	// The id returned here is used both as the Protocol combo index and as the value GetProtocole
	// returns, so the combo order must match the protocol ids.
	final int Gps=TestWindow.Protocol_Id("GPS");

	final FlowConfigDialog Dialog=TestWindow.Open(Frame.ConfigButtons[3],FlowConfigDialog.class);
	TestWindow.OnEdt(new Runnable() {public void run() {
		Dialog.Interface.setSelectedIndex(OutputFlowInfo.ETHERNET_FLOW);
		Dialog.EthConnType.setSelectedIndex(OutputFlowInfo.UDP);
		Dialog.IPAdress.setText("127.0.0.1");
		Dialog.IPPort.setText("9123");
		Dialog.Protocol.setSelectedIndex(Gps);
		Dialog.Rate.setSelectedIndex(OutputFlowInfo.RATE_2HZ);
	}});
	// Only OK stores the settings: building a new OutputFlowInfo for row 3 afterwards returns what
	// the dialog wrote, not the dialog's own object.
	TestWindow.Click(Dialog,"OK");

	OutputFlowInfo Stored=new OutputFlowInfo(3);
	assertEquals(OutputFlowInfo.ETHERNET_FLOW,Stored.GetFlowType());
	assertEquals(OutputFlowInfo.UDP,Stored.GetEthernetConnType());
	assertEquals("127.0.0.1",Stored.GetEthernetIPAdress());
	assertEquals("9123",Stored.GetEthernetIPPort());
	assertEquals(Gps,Stored.GetProtocole());
	assertEquals(OutputFlowInfo.RATE_2HZ,Stored.GetRate());
	// Two spaces follow "Ethernet", then connection type, address and port inside brackets.
	assertEquals("Ethernet  [ UDP - 127.0.0.1 - 9123 ]",Frame.InterfaceLabels[3].getText());
	// A 2 Hz rate is shown with its period, 1000 ms / 2 = 500 ms; an active flow's protocol label
	// is blue.
	assertEquals("GPS - 2Hz (500ms)",Frame.ProtocolLabels[3].getText());
	assertEquals(Color.BLUE,Frame.ProtocolLabels[3].getForeground());

	// Cancel after selecting FLOW_NONE must leave the stored flow type at ETHERNET_FLOW.
	final FlowConfigDialog Cancelled=TestWindow.Open(Frame.ConfigButtons[3],FlowConfigDialog.class);
	TestWindow.OnEdt(new Runnable() {public void run() {Cancelled.Interface.setSelectedIndex(OutputFlowInfo.FLOW_NONE);}});
	TestWindow.Click(Cancelled,"Cancel");
	assertEquals(OutputFlowInfo.ETHERNET_FLOW,new OutputFlowInfo(3).GetFlowType());

	// OK with FLOW_NONE stores the disabled state, shown as "Disabled" in black instead of blue.
	final FlowConfigDialog None=TestWindow.Open(Frame.ConfigButtons[3],FlowConfigDialog.class);
	TestWindow.OnEdt(new Runnable() {public void run() {None.Interface.setSelectedIndex(OutputFlowInfo.FLOW_NONE);}});
	TestWindow.Click(None,"OK");
	assertEquals("Disabled",Frame.ProtocolLabels[3].getText());
	assertEquals(Color.BLACK,Frame.ProtocolLabels[3].getForeground());
}

@Test
public void UncheckedTelegramIsNoLongerSent() throws Exception
{
	final SimulatorFrame Frame=TestWindow.Get();
	// Port 0 lets the system pick a free port on loopback; the 3000 ms timeout bounds each
	// Receive.
	DatagramSocket Peer=new DatagramSocket(0,InetAddress.getByName("127.0.0.1"));
	Peer.setSoTimeout(3000);
	// The row starts on protocol "None", so GPS and its telegram checkboxes only come from the
	// dialog below.
	TestWindow.SetEthernet(3,OutputFlowInfo.UDP,"127.0.0.1",Peer.getLocalPort(),"None");

	final int Gps=TestWindow.Protocol_Id("GPS");
	final FlowConfigDialog Dialog=TestWindow.Open(Frame.ConfigButtons[3],FlowConfigDialog.class);
	TestWindow.OnEdt(new Runnable() {public void run() {Dialog.Protocol.setSelectedIndex(Gps);}});
	assertEquals("GGA Telegram",Dialog.Telegrams[2].getText());
	// isShowing and a non-zero width check that the checkbox is laid out on screen, not only
	// created.
	assertTrue("GGA checkbox not shown",Dialog.Telegrams[2].isShowing()&&Dialog.Telegrams[2].getWidth()>0);
	TestWindow.OnEdt(new Runnable() {public void run() {
		// Every telegram except index 2 (GGA) stays selected.
		for(int k=0;k<Dialog.Telegrams.length;k++)
			Dialog.Telegrams[k].setSelected(k!=2);
	}});
	TestWindow.Click(Dialog,"OK");
	// The encoder keeps one enable flag per telegram and flow, read here for telegram 2 of flow 3.
	assertFalse(Frame.Protocols.GetEncoderById(Gps).GetEncoderFrameEnable(2,3));

	// Press toggles the row between started and stopped, so the finally block presses again to
	// stop it.
	TestWindow.Press(3);
	try
	{
		String Received="";
		// Eight datagrams are joined so that at least one GST line is caught whatever telegrams
		// each datagram carries.
		for(int i=0;i<8;i++) Received+=TestWindow.Receive(Peer);
		assertTrue(Received,Received.contains("$GPGST,"));
		assertFalse(Received,Received.contains("$GPGGA,"));
	}
	finally
	{
		TestWindow.Press(3);
		Peer.close();
	}
}

@Test
public void LetterInPortOrCustomRateIsRefused() throws Exception
{
	final FlowConfigDialog Dialog=TestWindow.Open(TestWindow.Get().ConfigButtons[4],FlowConfigDialog.class);
	TestWindow.OnEdt(new Runnable() {public void run() {
		Dialog.IPPort.setText("81");
		// replaceSelection inserts at the caret as typing would; the text staying "81" and "250"
		// shows the letter is dropped.
		Dialog.IPPort.replaceSelection("a");
		Dialog.RateCustom.setText("250");
		Dialog.RateCustom.replaceSelection("x");
	}});
	assertEquals("81",Dialog.IPPort.getText());
	assertEquals("250",Dialog.RateCustom.getText());
	TestWindow.Click(Dialog,"Cancel");
}

@Test
public void GpsIdOnCycleRotatesOverTheFourIds() throws Exception
{
	SimulatorFrame Frame=TestWindow.Get();
	final int Gps=TestWindow.Protocol_Id("GPS");
	// Each of the four GPS ids gets its own latitude, 10 to 13 degrees, so the id an encode used
	// can be read back from the GGA latitude field.
	for(int k=0;k<4;k++) Frame.Info.ExtInfo[SimulatorInfo.GPS][k].Set_Latitude(10+k,UNITS.UNITE_DEGREE);

	final FlowConfigDialog Dialog=TestWindow.Open(Frame.ConfigButtons[4],FlowConfigDialog.class);
	TestWindow.OnEdt(new Runnable() {public void run() {
		Dialog.Protocol.setSelectedIndex(Gps);
		// Index 4 lies past ids 0 to 3 and is stored as EXT_SENSOR_ID_NB, which selects the
		// rotation checked below.
		Dialog.SensorIds[0].setSelectedIndex(4);
		for(int k=0;k<Dialog.Telegrams.length;k++) Dialog.Telegrams[k].setSelected(Dialog.Telegrams[k].getText().equals("GGA Telegram"));
	}});
	TestWindow.Click(Dialog,"OK");
	assertEquals(SimulatorInfo.EXT_SENSOR_ID_NB,new OutputFlowInfo(4).Get_SelectedSensorId(SimulatorInfo.GPS));

	ProtocolEncoder Encoder=Frame.Protocols.GetEncoderById(Gps);
	int Previous=-1;
	for(int i=0;i<6;i++)
	{
		Encoder.EncodeFrameInit();
		Encoder.EncodeFrameFeTry(4);
		// Field 2 of GGA is the latitude as ddmm.mmm, so its first two characters are the degrees;
		// for example "1200.00000000" gives 12, minus 10 is id 2.
		int Id=Integer.parseInt(Encoder.GetEncodedASCIIFrame().split(",")[2].substring(0,2))-10;
		// Each encode must move to the next id, wrapping 3 to 0, whatever id the first encode
		// used.
		if(Previous>=0) assertEquals((Previous+1)%4,Id);
		Previous=Id;
	}
}
}
