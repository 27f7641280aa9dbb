/*
 * Checks that the main window shows five flow rows and a list of distinct protocols, that Start on
 * a UDP row sends GPS telegrams and Stop ends them, and that the display area shows only the flow
 * picked in FlowSelector.
 */
package BravoNix;

import static org.junit.Assert.*;

import NorviTor.OutputFlowInfo;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class SimulatorFrameTest
{
@Test
public void WindowHasFiveRowsAndEveryProtocol() throws Exception
{
	SimulatorFrame Frame=TestWindow.Get();

	assertTrue(Frame.isShowing());
	assertEquals(5,Frame.StartButtons.length);
	for(int i=0;i<5;i++) assertTrue(Frame.StartButtons[i].isShowing());
	// 39 protocols are registered, with id 0 being "None" backed by Protocol_None_Encoder.
	assertEquals(39,Frame.Protocols.Storage_Index);
	assertEquals("None",Frame.Protocols.GetProtocolNameById(0));
	assertTrue(Frame.Protocols.GetEncoderById(0) instanceof MivaVex.Protocol_None_Encoder);
	// Names are compared pairwise over ids 0 to 38, so no two protocols share a name.
	for(int i=0;i<39;i++)
		for(int j=0;j<i;j++)
			assertNotEquals(Frame.Protocols.GetProtocolNameById(i),Frame.Protocols.GetProtocolNameById(j));
}

@Test
public void StartSendsGpsOverUdpAndStopEndsIt() throws Exception
{
	DatagramSocket Peer=new DatagramSocket(0,InetAddress.getByName("127.0.0.1"));
	Peer.setSoTimeout(3000);
	TestWindow.SetEthernet(0,OutputFlowInfo.UDP,"127.0.0.1",Peer.getLocalPort(),"GPS");
	TestWindow.Get().Info.OutputInfo[0].SetProtocole(TestWindow.Protocol_Id("GPS"),OutputFlowInfo.RATE_1HZ,100);

	TestWindow.Press(0);
	try
	{
		String Gga=null;
		for(int i=0;i<10&&Gga==null;i++)
		{
			// One datagram may carry several telegrams separated by CR LF.
			for(String Line : TestWindow.Receive(Peer).split("\r\n"))
				if(Line.startsWith("$GPGGA,")) Gga=Line;
		}
		assertNotNull(Gga);
		assertTrue(Gga,TestWindow.NmeaChecksumOk(Gga));
		assertTrue(TestWindow.WaitState(0,"Packets Sent",3000));
		// While sending, LED 1 is green.
		assertEquals(TestWindow.GREEN,TestWindow.LedRgb(1));
	}
	finally
	{
		TestWindow.Press(0);
	}
	assertTrue(TestWindow.WaitState(0,"Idle",3000));
	Thread.sleep(300);
	// Datagrams queued before Stop are drained with a short 200 ms timeout, then nothing may
	// arrive for 2.5 s.
	Peer.setSoTimeout(200);
	try {while(true) TestWindow.Receive(Peer);} catch(SocketTimeoutException ex) {}
	Peer.setSoTimeout(2500);
	try {fail("frame after Stop: "+TestWindow.Receive(Peer));} catch(SocketTimeoutException ex) {}
	Peer.close();
}

@Test
public void DisplayShowsOnlyTheSelectedFlow() throws Exception
{
	final SimulatorFrame Frame=TestWindow.Get();
	DatagramSocket Peer=new DatagramSocket(0,InetAddress.getByName("127.0.0.1"));
	// Both rows send to the same peer, which is never read; only the display area is checked.
	TestWindow.SetEthernet(1,OutputFlowInfo.UDP,"127.0.0.1",Peer.getLocalPort(),"GPS");
	TestWindow.SetEthernet(2,OutputFlowInfo.UDP,"127.0.0.1",Peer.getLocalPort(),"BAE");

	TestWindow.Press(1);
	TestWindow.Press(2);
	try
	{
		TestWindow.OnEdt(new Runnable() {public void run() {Frame.FlowSelector.setSelectedIndex(1);}});
		// The pause lets the display fill with frames of row 1 only.
		Thread.sleep(1500);
		String Text=Frame.DisplayArea.getText();
		assertTrue(Text,Text.contains("$GPGGA"));
		assertFalse(Text,Text.contains("$PBAE"));

		TestWindow.OnEdt(new Runnable() {public void run() {Frame.FlowSelector.setSelectedIndex(2);}});
		Thread.sleep(1000);
		Text=Frame.DisplayArea.getText();
		assertTrue(Text,Text.contains("$PBAE"));
		// No "$GP" text after switching shows the earlier flow's lines no longer appear.
		assertFalse(Text,Text.contains("$GP"));
	}
	finally
	{
		TestWindow.Press(1);
		TestWindow.Press(2);
		Peer.close();
	}
}
}
