/*
 * Starts each kind of output interface from a row's Start button through TestWindow.Press and
 * checks, with a peer on this machine, that BAE telegrams arrive and that the row shows the
 * expected status text and LED colour. Press toggles a row, so each test presses it again in a
 * finally block. ReadTelegram and AcceptTelegram read the stream side of TCP and serial flows;
 * TestWindow.Receive reads datagrams. The last tests call FlowEthernetReaderWriter directly and
 * run the scramblers of the window on fixed text.
 */
package BravoNix;

import static org.junit.Assert.*;

import NorviTor.OutputFlowInfo;

import WelveMex.FlowEthernetReaderWriter;
import WelveMex.FlowReaderWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.Test;

/** Each interface of an output flow, from the row's Start, with a peer on this machine. */
public class OutputFlowsTest
{
/** Reads lines until a $PBAE telegram; null when the stream ends first. */
private static String ReadTelegram(InputStream In) throws Exception
{
	// ISO-8859-1 maps each byte to one character, so any byte sequence reads without a decoding
	// error.
	BufferedReader Reader=new BufferedReader(new InputStreamReader(In,"ISO-8859-1"));
	String Line;
	while((Line=Reader.readLine())!=null) if(Line.startsWith("$PBAE,PDS,")) return(Line);
	return(null);
}

/** Accepts connections until one carries a telegram. */
private static Socket AcceptTelegram(ServerSocket Listener) throws Exception
{
	// At most 50 connections are tried; a connection that ends or times out without a telegram is
	// closed and the next one accepted, while a timeout of accept itself propagates.
	for(int i=0;i<50;i++)
	{
		Socket Peer=Listener.accept();
		Peer.setSoTimeout(3000);
		// SocketTimeoutException is an IOException, so a silent peer after 3000 ms falls through
		// to close.
		try {if(ReadTelegram(Peer.getInputStream())!=null) return(Peer);}
		catch(java.io.IOException ex) {}
		Peer.close();
	}
	throw new AssertionError("no telegram");
}

@Test
public void TcpClientWaitsConnectsAndReconnects() throws Exception
{
	int Port=TestWindow.FreePort();
	TestWindow.SetEthernet(1,OutputFlowInfo.TCP_CLIENT,"127.0.0.1",Port,"BAE");
	TestWindow.Press(1);
	try
	{
		// No listener exists yet, so the client reports "Trying to connect" and LED 2 turns red.
		assertTrue(TestWindow.WaitState(1,"Trying to connect",3000));
		Thread.sleep(700);
		assertEquals(TestWindow.RED,TestWindow.LedRgb(2));

		// The listener binds only now, on the port the client has been trying.
		ServerSocket Listener=new ServerSocket();
		Listener.bind(new InetSocketAddress("127.0.0.1",Port));
		Listener.setSoTimeout(5000);
		// Closing the first connection that delivered a telegram makes the client's next write
		// fail.
		AcceptTelegram(Listener).close();
		// One reconnection after the failed write, and the new connection is kept
		Socket Next=Listener.accept();
		Next.setSoTimeout(3000);
		assertNotNull(ReadTelegram(Next.getInputStream()));
		assertTrue(TestWindow.WaitState(1,"Connected",3000));

		TestWindow.Press(1);
		assertTrue(TestWindow.WaitState(1,"Idle",3000));
		// After Stop the stream ends, so ReadTelegram returns null rather than timing out.
		assertNull(ReadTelegram(Next.getInputStream()));
		Listener.close();
	}
	finally
	{
		// Checked before pressing because Press toggles and the body may already have stopped the
		// row.
		if(TestWindow.Get().Manager.OutputManager[1].IsStarted()) TestWindow.Press(1);
	}
}

@Test
public void TcpServerWaitsForItsPortThenSendsToAClient() throws Exception
{
	// Holding the port keeps the server from binding, so it stays in "Waiting for connection"
	// until Other is closed.
	ServerSocket Other=new ServerSocket(0);
	int Port=Other.getLocalPort();
	TestWindow.SetEthernet(2,OutputFlowInfo.TCP_SERVEUR,"127.0.0.1",Port,"BAE");
	TestWindow.Press(2);
	try
	{
		assertTrue(TestWindow.WaitState(2,"Waiting for connection",3000));
		// The port is freed by the program that held it
		Thread.sleep(700);
		Other.close();
		// Gives the server time to bind the freed port before the client connects.
		Thread.sleep(700);
		Socket Client=new Socket();
		Client.connect(new InetSocketAddress("127.0.0.1",Port),3000);
		Client.setSoTimeout(3000);
		assertNotNull(ReadTelegram(Client.getInputStream()));
		Client.close();
	}
	finally
	{
		TestWindow.Press(2);
	}
}

@Test
public void UdpMulticastReachesTheGroup() throws Exception
{
	int Port=TestWindow.FreePort();
	InetAddress Group=InetAddress.getByName("239.1.2.3");
	MulticastSocket Member=new MulticastSocket(Port);
	Member.joinGroup(Group);
	Member.setSoTimeout(3000);
	TestWindow.SetEthernet(3,OutputFlowInfo.UDP_MULTICAST,"239.1.2.3",Port,"BAE");
	TestWindow.Press(3);
	try
	{
		assertTrue(TestWindow.Receive(Member).startsWith("$PBAE,PDS,"));
	}
	finally
	{
		TestWindow.Press(3);
		Member.close();
	}
}

@Test(timeout=30000)
public void SerialPortSendsOnAPtyPair() throws Exception
{
	File A=new File("target/ttySimA").getAbsoluteFile();
	File B=new File("target/ttySimB").getAbsoluteFile();
	// socat creates two linked pseudo terminals, A for the flow and B for the test to read; their
	// links appear a little later, hence the wait below.
	Process Socat=new ProcessBuilder("socat","pty,raw,echo=0,link="+A,"pty,raw,echo=0,link="+B).start();
	try
	{
		while(!A.exists()||!B.exists()) Thread.sleep(50);
		// RXTX lists only the ports named in this property, so A becomes a usable serial port.
		System.setProperty("gnu.io.rxtx.SerialPorts",A.getPath());
		SimulatorFrame Frame=TestWindow.Get();
		// SERIAL_FLOW makes the flow use device A at 19200 baud, 8 data bits, no parity, one stop
		// bit; the ethernet arguments are filled in but not used by a serial flow.
		Frame.Info.OutputInfo[4].SetOutputParams(OutputFlowInfo.SERIAL_FLOW,TestWindow.Protocol_Id("BAE"),OutputFlowInfo.RATE_5HZ,100,
				OutputFlowInfo.TCP_CLIENT,"127.0.0.1","1",A.getPath(),OutputFlowInfo.BAUDRATE_19200,OutputFlowInfo.DATABITS_8,
				OutputFlowInfo.Parity_NONE,OutputFlowInfo.StopBit_1,false);
		// Opened before Start so the reading end exists when the first telegram is written.
		FileInputStream Device=new FileInputStream(B);
		TestWindow.Press(4);
		try
		{
			assertNotNull(ReadTelegram(Device));
			assertTrue(TestWindow.WaitState(4,"Port opened",3000));
		}
		finally
		{
			TestWindow.Press(4);
		}
		assertTrue(TestWindow.WaitState(4,"Idle",3000));
		Device.close();
	}
	finally
	{
		Socat.destroy();
	}
}

/** A datagram read after a write: whole, and into a buffer of its own. */
@Test
public void UdpReadAfterWriteKeepsTheSentArray() throws Exception
{
	DatagramSocket Peer=new DatagramSocket(0,InetAddress.getByName("127.0.0.1"));
	Peer.setSoTimeout(3000);
	InetSocketAddress[] Targets={new InetSocketAddress("127.0.0.1",Peer.getLocalPort()),new InetSocketAddress("239.1.2.3",TestWindow.FreePort())};
	// Loops over UDP and UDP_MULTICAST, relying on their values being consecutive so Type-UDP
	// indexes Targets.
	for(int Type=OutputFlowInfo.UDP;Type<=OutputFlowInfo.UDP_MULTICAST;Type++)
	{
		InetSocketAddress Target=Targets[Type-OutputFlowInfo.UDP];
		TestWindow.SetEthernet(4,Type,Target.getHostString(),Target.getPort(),"BAE");
		FlowEthernetReaderWriter Flow=new FlowEthernetReaderWriter(TestWindow.Get().Info.OutputInfo[4]);
		assertEquals(FlowReaderWriter.CONNECTED,Flow.FlowOpen());
		try
		{
			byte[] Sent={1,2,3};
			Flow.FlowWrite(Sent,3);
			DatagramPacket Packet=new DatagramPacket(new byte[4096],4096);
			// For unicast the peer learns the flow's source address from the received datagram and
			// replies there; for multicast it replies to the group.
			if(Type==OutputFlowInfo.UDP) Peer.receive(Packet);
			byte[] Reply="0123456789".getBytes("ISO-8859-1");
			Peer.send(new DatagramPacket(Reply,10,Type==OutputFlowInfo.UDP?Packet.getSocketAddress():Target));
			byte[] Read=new byte[2048];
			int Length=Flow.FlowRead(Read);
			// The multicast flow hears its own datagram first
			if(Length==3) Length=Flow.FlowRead(Read);
			assertEquals(10,Length);
			assertEquals("0123456789",new String(Read,0,10,"ISO-8859-1"));
			// The array handed to FlowWrite must come back unchanged after the write and the read.
			assertArrayEquals(new byte[]{1,2,3},Sent);
		}
		finally
		{
			Flow.FlowClose();
		}
	}
	Peer.close();
}

/** Lengths of the next telegrams received. */
private static int[] Lengths(DatagramSocket Peer,int Count) throws Exception
{
	// Each entry is the character length of one received datagram, read in arrival order.
	int[] Lengths=new int[Count];
	for(int i=0;i<Count;i++) Lengths[i]=TestWindow.Receive(Peer).length();
	return(Lengths);
}

@Test
public void SuppressCharScramblingOnlyWhenTheFlowScrambles() throws Exception
{
	final SimulatorFrame Frame=TestWindow.Get();
	DatagramSocket Peer=new DatagramSocket(0,InetAddress.getByName("127.0.0.1"));
	Peer.setSoTimeout(3000);
	TestWindow.SetEthernet(0,OutputFlowInfo.UDP,"127.0.0.1",Peer.getLocalPort(),"BAE");
	TestWindow.OnEdt(new Runnable() {public void run() {
		// Only scrambler 1 is checked, with slider value 3; a scrambled frame here is exactly 3
		// characters shorter.
		for(int i=0;i<5;i++) Frame.ScramblerChecks[i].setSelected(i==1);
		Frame.ScramblerSliders[1].setValue(3);
	}});
	TestWindow.Press(0);
	try
	{
		// The first frame gives the reference length; with scrambling off on the flow, all next
		// ten must match it.
		int Whole=Lengths(Peer,1)[0];
		for(int Length : Lengths(Peer,10)) assertEquals(Whole,Length);

		Frame.Info.OutputInfo[0].SetScrambling(true);
		// One frame is dropped since it may have been built before scrambling was switched on.
		Lengths(Peer,1);
		boolean Shorter=false;
		for(int Length : Lengths(Peer,20))
		{
			// Each frame is either whole or 3 characters shorter, and at least one of the 20 must
			// be shorter.
			assertTrue(Length==Whole||Length==Whole-3);
			Shorter|=(Length==Whole-3);
		}
		assertTrue(Shorter);
	}
	finally
	{
		TestWindow.Press(0);
		Frame.Info.OutputInfo[0].SetScrambling(false);
		TestWindow.OnEdt(new Runnable() {public void run() {Frame.ScramblerChecks[1].setSelected(false);}});
		Peer.close();
	}
}

/** Scrambles until the scrambler changes the text (it leaves about 30% of frames alone). */
private static String Scramble(final SimulatorScrambler Scrambler,final String Text) throws Exception
{
	// A one-element array lets the anonymous Runnable hand its result back.
	final String[] Result={Text};
	// Repeats until the output differs from the input or 50 tries pass; if the text never changes
	// it is returned as given.
	for(int i=0;i<50&&Result[0].equals(Text);i++)
	{
		TestWindow.OnEdt(new Runnable() {public void run() {
			Scrambler.SetInputData(Text,Text.length());
			Scrambler.Scramble();
			Result[0]=new String(Scrambler.Get_ScrambledData(),0,Scrambler.Get_ScrambledLenght());
		}});
	}
	return(Result[0]);
}

@Test
public void FieldScramblersRemoveOrInsertOneField() throws Exception
{
	final SimulatorFrame Frame=TestWindow.Get();
	TestWindow.OnEdt(new Runnable() {public void run() {
		// Only scramblers 3 and 4 are checked, both with slider value 1.
		for(int i=0;i<5;i++) {Frame.ScramblerChecks[i].setSelected(i>=3); Frame.ScramblerSliders[i].setValue(1);}
	}});
	try
	{
		for(int i=0;i<10;i++)
		{
			String Removed=Scramble(Frame.Scramblers[3],"$A,bb,ccc,d");
			// Scrambler 3 empties exactly one middle field, bb or ccc, never the "$A" head or the
			// last field.
			assertTrue(Removed,Removed.equals("$A,,ccc,d")||Removed.equals("$A,bb,,d"));
			String Inserted=Scramble(Frame.Scramblers[4],"$A,bb,ccc,d");
			// Scrambler 4 inserts one field of two letters after "$A" or after "bb".
			assertTrue(Inserted,Inserted.matches("\\$A,[A-Za-z]{2},bb,ccc,d|\\$A,bb,[A-Za-z]{2},ccc,d"));
		}
		// Text without commas has no field to remove, so all 50 tries leave it unchanged.
		assertEquals("no field",Scramble(Frame.Scramblers[3],"no field"));
	}
	finally
	{
		TestWindow.OnEdt(new Runnable() {public void run() {for(int i=0;i<5;i++) Frame.ScramblerChecks[i].setSelected(false);}});
	}
}
}
