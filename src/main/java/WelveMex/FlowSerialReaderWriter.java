/*
 * Opens a named serial port through gnu.io, sets it up from the indexes held in Info and exposes
 * it through the base class streams. TryConnect goes lookup, open, no flow control, line
 * parameters, streams, then data-available notice, and stops with DISCONNECTED at the first
 * failure; once the port is open, a failure closes it again through TryDisconnect. Reads use the
 * inherited non-blocking FlowRead, while FlowWrite is overridden.
 */
package WelveMex;

import NorviTor.OutputFlowInfo;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FlowSerialReaderWriter extends FlowReaderWriter
{

	public FlowSerialReaderWriter(OutputFlowInfo _FlowInfo)
	{
		super(_FlowInfo);
	}

	public int TryConnect()
	{
		String Nom_Port = Info.GetSerialPort();
		try{
			portId=CommPortIdentifier.getPortIdentifier(Nom_Port);
		}
		catch(NoSuchPortException ex){
			return DISCONNECTED;
		}	
		try{
			// The owner name is "Simulator" and the open waits at most 3 ms for the port to be
			// freed before PortInUseException.
			port=(SerialPort)portId.open("Simulator",3);	 //time en ms
		}
		catch(PortInUseException ex){
			return DISCONNECTED;
		}	
		try {
			port.setFlowControlMode(SerialPort.FLOWCONTROL_NONE); 
			int Baudrate,Databits,Stopbits,Parity;
			// An unknown index falls back to 9600 baud.
			switch(Info.GetBaudrate()) {                                   // WIN=Baudrate
				case OutputFlowInfo.BAUDRATE_600: Baudrate=600;break;
				case OutputFlowInfo.BAUDRATE_1200: Baudrate=1200;break;
				case OutputFlowInfo.BAUDRATE_2400: Baudrate=2400;break;
				case OutputFlowInfo.BAUDRATE_4800: Baudrate=4800;break;
				case OutputFlowInfo.BAUDRATE_9600: Baudrate=9600;break;
				case OutputFlowInfo.BAUDRATE_19200: Baudrate=19200;break;
				case OutputFlowInfo.BAUDRATE_38400: Baudrate=38400;break;
				case OutputFlowInfo.BAUDRATE_57600: Baudrate=57600;break;
				case OutputFlowInfo.BAUDRATE_115200: Baudrate=115200;break;
				case OutputFlowInfo.BAUDRATE_230400: Baudrate=230400;break;
				case OutputFlowInfo.BAUDRATE_460800: Baudrate=460800;break;
				default :Baudrate=9600;break;
			}
			// Only 7 or 8 data bits; any other index gives 8.
			switch(Info.GetDataBits()) {                                     // WIN=nb bits
				case OutputFlowInfo.DATABITS_7: Databits=7;break;
				case OutputFlowInfo.DATABITS_8: Databits=8;break;
				default :Databits=8;break;
			}
			// Any other stop bit index gives 1.
			switch(Info.GetStopBits()) {                                     // WIN=idem
				case OutputFlowInfo.StopBit_1: Stopbits=1;break;
				case OutputFlowInfo.StopBit_2: Stopbits=2;break;
				default :Stopbits=1;break;
			}
			// Per the comment, the other side may swap even and odd.
			switch(Info.GetParity()) {            // UAE=swap even/odd			
				case OutputFlowInfo.Parity_NONE:  Parity=SerialPort.PARITY_NONE;break;
				case OutputFlowInfo.Parity_EVEN:  Parity=SerialPort.PARITY_EVEN;break;
				case OutputFlowInfo.Parity_ODD:  Parity=SerialPort.PARITY_ODD;break;		
				default :Parity=SerialPort.PARITY_NONE;break;
			}
			// For example, BAUDRATE_19200, DATABITS_8, StopBit_1 and Parity_EVEN set the port to
			// 19200 baud, 8 data bits, 1 stop bit, even parity.
			port.setSerialPortParams(Baudrate,Databits,Stopbits,Parity);
		}
		catch(UnsupportedCommOperationException ex){
			TryDisconnect();
			return DISCONNECTED;
		}
		try{
			_InputStream = port.getInputStream();
			_BufferedInputStream=new BufferedInputStream(_InputStream);  
			_DataInputStream=new DataInputStream(_BufferedInputStream);  
			_OutputStream = port.getOutputStream();
			_BufferedOutputStream=new BufferedOutputStream(_OutputStream);
			_DataOutputStream=new DataOutputStream(_BufferedOutputStream);
		}catch(IOException e){TryDisconnect(); return DISCONNECTED;}
		// Only reached with the streams in place; it asks the port to raise data-available events.
		port.notifyOnDataAvailable(true);
		return CONNECTED;
	}
	public int TryDisconnect()
	{
		if(port!=null) port.close(); 
			// Runs whether or not port was set, so after this the field is always null; FlowClose
			// closes the stream wrappers afterwards.
			port=null;
		return DISCONNECTED;
	}
	
	public int FlowWrite(byte Bytes_Write[],int Lenght)
	{
		int Nb_Bytes=0;
		try{		
			// Writes to the raw port stream, past the buffered wrappers, so nothing waits in a
			// buffer and no flush is needed; Lenght bytes are counted as sent on success, -1 on
			// any exception.
			_OutputStream.write(Bytes_Write,0,Lenght);       //non bloquant		
			Nb_Bytes = Lenght;
		}	
		catch(Exception e){
			Nb_Bytes = -1;                                                     //Opération fermée 
			System.out.println("FlowWrite: Write Exception");}
		return Nb_Bytes; 
	}

	private CommPortIdentifier portId=null;
	private SerialPort port=null;   
}
