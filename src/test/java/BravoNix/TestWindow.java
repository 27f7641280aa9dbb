package BravoNix;

import NorviTor.OutputFlowInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * The one application window of the test run (the scramblers count their instances, so the
 * program makes one window), and the steps the tests share.
 */
final class TestWindow
{
/**
 * Synchronized so parallel callers share one window; invokeAndWait builds it on the Swing thread
 * and returns only once it exists.
 */
static synchronized SimulatorFrame Get() throws Exception
{
	if(Window==null)
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				Window=new SimulatorFrame("test","01/01/2026");
				Window.setVisible(true);
			}
		});
	}
	return(Window);
}

static void OnEdt(Runnable Task) throws Exception
{
	SwingUtilities.invokeAndWait(Task);
}

static int FreePort() throws Exception
{
	// Port 0 lets the system pick an unused port; the socket is closed so the flow under test can
	// bind it.
	ServerSocket Socket=new ServerSocket(0);
	int Port=Socket.getLocalPort();
	Socket.close();
	return(Port);
}

/** Sets a flow as the Config dialog does, every telegram of its protocol enabled, scrambling off. */
static void SetEthernet(int OutputId,int ConnType,String Ip,int Port,String ProtocolName) throws Exception
{
	SimulatorFrame Frame=Get();
	int ProtoId=Protocol_Id(ProtocolName);
	boolean[] All=new boolean[MivaVex.ProtocolEncoder.ENCODER_FRAMES_NB];
	Arrays.fill(All,true);
	// Every telegram is enabled, but only for this output.
	Frame.Protocols.GetEncoderById(ProtoId).SetEncoderFramesEnabled(All,OutputId);
	Frame.Info.OutputInfo[OutputId].SetOutputParams(OutputFlowInfo.ETHERNET_FLOW,ProtoId,OutputFlowInfo.RATE_5HZ,100,
			ConnType,Ip,Integer.toString(Port),"COM1",OutputFlowInfo.BAUDRATE_19200,OutputFlowInfo.DATABITS_8,
			OutputFlowInfo.Parity_NONE,OutputFlowInfo.StopBit_1,false);
	// Sensor ids all 0, as Telegrams uses.
	Frame.Info.OutputInfo[OutputId].Set_SensorId(0,0,0,0,0);
}

static int Protocol_Id(String Name) throws Exception
{
	SimulatorFrame Frame=Get();
	// An unknown name falls through and throws rather than returning an id.
	for(int i=0;i<Frame.Protocols.Storage_Index;i++)
		if(Frame.Protocols.GetProtocolNameById(i).equals(Name)) return(i);
	throw new IllegalArgumentException(Name);
}

/** Presses the row's Start/Stop button. */
static void Press(final int OutputId) throws Exception
{
	final SimulatorFrame Frame=Get();
	OnEdt(new Runnable() {public void run() {Frame.StartButtons[OutputId].doClick();}});
}

/** Presses a window button that opens a dialog, and returns the dialog once it shows. */
static <T extends Window> T Open(final AbstractButton Button,Class<T> Type) throws Exception
{
	// invokeLater, not invokeAndWait: a button that opens a modal dialog does not return from
	// doClick until the dialog closes.
	SwingUtilities.invokeLater(new Runnable() {public void run() {Button.doClick();}});
	// Polls 100 times every 50 ms, about 5 s, before failing.
	for(int i=0;i<100;i++)
	{
		for(Window W : Window.getWindows()) if(Type.isInstance(W)&&W.isShowing()) return(Type.cast(W));
		Thread.sleep(50);
	}
	throw new AssertionError("no "+Type.getSimpleName());
}

/** Presses the button of that text inside a dialog. */
static void Click(final Container Parent,final String Text) throws Exception
{
	OnEdt(new Runnable() {public void run() {Find(Parent,Text).doClick();}});
}

private static AbstractButton Find(Container Parent,String Text)
{
	// Depth-first, so the first matching button in component order wins.
	for(Component C : Parent.getComponents())
	{
		if((C instanceof AbstractButton)&&Text.equals(((AbstractButton)C).getText())) return((AbstractButton)C);
		if(C instanceof Container)
		{
			AbstractButton B=Find((Container)C,Text);
			if(B!=null) return(B);
		}
	}
	return(null);
}

static String State(int OutputId) throws Exception
{
	return(SimulatorFrame.StateLabels[OutputId].getText());
}

/** Waits until the flow's status label contains the text. */
static boolean WaitState(int OutputId,String Text,long Ms) throws Exception
{
	long End=System.currentTimeMillis()+Ms;
	while(System.currentTimeMillis()<End)
	{
		// Matches a part of the label, not the whole text.
		if(State(OutputId).contains(Text)) return(true);
		Thread.sleep(50);
	}
	return(false);
}

/** Colour painted at the centre of a LED (1..5), as the window shows it. */
static int LedRgb(final int LedId) throws Exception
{
	final BufferedImage Image=new BufferedImage(20,120,BufferedImage.TYPE_INT_RGB);
	OnEdt(new Runnable() {public void run() {SimulatorFrame.Light.paintComponent(Image.getGraphics());}});
	// LEDs are 20 px apart, so LED 1 is read at y=7 and LED 5 at y=87; the mask drops alpha to
	// compare with GREEN and RED.
	return(Image.getRGB(7,7+20*(LedId-1))&0xFFFFFF);
}

static String Receive(DatagramSocket Socket) throws Exception
{
	// A datagram longer than 4096 bytes is cut to 4096.
	DatagramPacket Packet=new DatagramPacket(new byte[4096],4096);
	Socket.receive(Packet);
	return(new String(Packet.getData(),0,Packet.getLength(),"ISO-8859-1"));
}

/** True when the NMEA sentence ends with the XOR of its characters between '$' and '*'. */
static boolean NmeaChecksumOk(String Sentence)
{
	int Star=Sentence.indexOf('*');
	int Chk=0;
	// Starts after '$'; for "$A*41", 'A' is 0x41, so the sentence passes.
	for(int i=1;i<Star;i++) Chk^=Sentence.charAt(i);
	// Needs two upper-case hex digits after '*'; with no '*', the first two characters are
	// compared with "00".
	return(Sentence.substring(Star+1,Star+3).equals(String.format("%02X",Chk)));
}

static final int GREEN=0x66FF66;
static final int RED=0xFF6666;
private static SimulatorFrame Window;
}
