package BravoNix;

import MivaVex.ProtocolEncoder;

import NorviTor.ExternalSensorInfo;

import Tools.FixedTime;
import Tools.TimeTool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One encode cycle of a protocol of the window's list, on output TestOut with every sensor id 0,
 * only the given telegrams enabled.
 */
final class Telegrams
{
static ProtocolEncoder Encoder(String Name) throws Exception
{
	SimulatorFrame Frame=TestWindow.Get();
	Frame.Info.OutputInfo[OUT].Set_SensorId(0,0,0,0,0);
	ProtocolEncoder Encoder=Frame.Protocols.GetEncoderByName(Name);
	// Throws unless the encoder found carries exactly this name, so a test never checks one
	// protocol's output against another's expectations.
	if(!Encoder.GetProtocolName().equals(Name)) throw new IllegalArgumentException(Name);
	return(Encoder);
}

static ProtocolEncoder Only(String Name,int... Frames) throws Exception
{
	ProtocolEncoder Encoder=Encoder(Name);
	// Telegrams not listed stay disabled, and an empty list disables all; an index of
	// ENCODER_FRAMES_NB or more throws.
	boolean[] Enabled=new boolean[ProtocolEncoder.ENCODER_FRAMES_NB];
	for(int k : Frames) Enabled[k]=true;
	Encoder.SetEncoderFramesEnabled(Enabled,OUT);
	Encoder.EncodeFrameInit();
	return(Encoder);
}

/** The frame of one cycle at the flow's rate. */
static byte[] Fe(String Name,int... Frames) throws Exception
{
	ProtocolEncoder Encoder=Only(Name,Frames);
	Encoder.EncodeFrameFeTry(OUT);
	return(Frame(Encoder));
}

/** The text of one cycle at the flow's rate, the clock stopped on 7 March 2026 at 07:05 and Seconds. */
static String FeAt(double Seconds,String Name,int... Frames) throws Exception
{
	ProtocolEncoder Encoder=Only(Name,Frames);
	TimeTool Clock=Encoder.TIMETool;
	GregorianCalendar At=new GregorianCalendar(2026,Calendar.MARCH,7,7,5,0);
	// Seconds go in as whole milliseconds: 4.25 becomes 4250 ms, so 07:05:04.250.
	At.setTimeInMillis(At.getTimeInMillis()+Math.round(Seconds*1000));
	Encoder.TIMETool=new FixedTime(At.getTime());
	try
	{
		Encoder.EncodeFrameFeTry(OUT);
		return(Text(Frame(Encoder)));
	}
	finally
	{
		Encoder.TIMETool=Clock;
	}
}

/** The frame of one 1 Hz cycle. */
static byte[] OneHz(String Name,int... Frames) throws Exception
{
	ProtocolEncoder Encoder=Only(Name,Frames);
	Encoder.EncodeFrame1HzTry(OUT);
	return(Frame(Encoder));
}

static byte[] Frame(ProtocolEncoder Encoder)
{
	// Copies only the encoded length, so the caller holds the telegram alone and the next encode
	// cannot change it.
	return(Arrays.copyOf(Encoder.GetEncodedBinaryFrame(),Encoder.GetEncodedBinaryFrameLenght()));
}

static String Text(byte[] Frame) throws Exception
{
	// ISO-8859-1 maps each byte to one char, so binary bytes survive and text offsets match byte
	// offsets.
	return(new String(Frame,"ISO-8859-1"));
}

static ExternalSensorInfo Sensor(int Type) throws Exception
{
	return(TestWindow.Get().Info.ExtInfo[Type][0]);
}

static ByteBuffer Big(byte[] Frame)
{
	return(ByteBuffer.wrap(Frame));
}

static ByteBuffer Little(byte[] Frame)
{
	return(ByteBuffer.wrap(Frame).order(ByteOrder.LITTLE_ENDIAN));
}

/** Sum of the bytes From..To-1, each taken unsigned. */
static int Sum(byte[] Frame,int From,int To)
{
	int Sum=0;
	// Masking makes a byte 0xFF add 255 rather than -1.
	for(int i=From;i<To;i++) Sum+=Frame[i]&0xFF;
	return(Sum);
}

/** Each line of a text frame is "$...*HH" with the NMEA checksum. */
static boolean NmeaOk(String Frame)
{
	// split drops trailing empty strings, so the final CRLF adds no empty line.
	for(String Line : Frame.split("\r\n")) if(!TestWindow.NmeaChecksumOk(Line)) return(false);
	return(true);
}

static final int OUT=4;
}
