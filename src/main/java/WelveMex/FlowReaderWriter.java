/*
 * Base of each flow: it keeps the config in Info, the connection state and a buffered data stream
 * chain for each direction, and leaves TryConnect, TryDisconnect and FlowWrite to subclasses.
 * FlowOpen and FlowClose store the state those hooks return, and both FlowWriteTry overloads
 * refuse to write until that state is CONNECTED.
 */
package WelveMex;

import NorviTor.OutputFlowInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FlowReaderWriter
{
	
	
	/**
	 * Stores the config; each subclass hands it on through super.
	 */
	public FlowReaderWriter(OutputFlowInfo _FlowInfo)
	{ 
		Info=_FlowInfo;
	}
	/**
	 * Must come before any FlowWriteTry; on a base instance TryConnect gives DISCONNECTED, so the
	 * flow never counts as open.
	 */
	public int FlowOpen()
	{
		Connection_State=TryConnect(); 
		return Connection_State;
	}
	public int TryConnect()
	{
	return DISCONNECTED;
	}

	
	public int FlowClose()
	{
		// The subclass releases its port or sockets first, then the stream wrappers are closed and
		// cleared so a later open builds new ones.
		Connection_State=TryDisconnect();	
		try{
			if(_DataInputStream!=null) _DataInputStream.close();
			if(_BufferedInputStream!=null) _BufferedInputStream.close();
			if(_InputStream!=null) _InputStream.close();
			_DataInputStream=null;
			_BufferedInputStream=null;
			_InputStream=null;
			if(_DataOutputStream!=null) _DataOutputStream.close();
			if(_BufferedOutputStream!=null) _BufferedOutputStream.close();
			if(_OutputStream!=null) _OutputStream.close();
			_DataOutputStream=null;
			_BufferedOutputStream=null;
			_OutputStream=null;
		}catch(IOException e){}
		return Connection_State;
	}
	public int TryDisconnect()
	{
	return DISCONNECTED;
	}

	
	public boolean IsFlowOpened()     
	{ return (Connection_State==CONNECTED);}
	
	public int FlowRead(byte[] Bytes_Read)
	{
		int Nb_Bytes=0;
		// available() keeps the read from blocking: 0 means nothing yet, and a null stream before
		// open lands in the catch as -1.
		try{if(_DataInputStream.available()!=0){
			Nb_Bytes = _DataInputStream.read(Bytes_Read);}   
			else{
			   Nb_Bytes = 0;    // rien pour le moment
		}}
		catch(Exception e){
			Nb_Bytes = -1;    
			System.out.println("FlowRead: Read Exception");	
		}
	return Nb_Bytes;
	}

   public final int FlowWriteTry(String Frame,int Lenght)
	{
		if(!IsFlowOpened()) return -1;

		// Each char keeps its low 8 bits; Lenght, not the string length, sets how much is sent, so
		// "AB" with Lenght 4 sends 'A', 'B', 0, 0.
		byte msg[] = new byte[1024];
		
		for(int i=0; i<Frame.length(); i++)
		{  msg[i]=(byte)Frame.charAt(i); }
		return FlowWrite(msg,Lenght);
		
	}

	public final int FlowWriteTry(byte Bytes_Write[],int Lenght)
	{
		if(!IsFlowOpened()) return -1;
		return FlowWrite(Bytes_Write,Lenght);
	}
	public int FlowWrite(byte Bytes_Write[],int Lenght)
	{
	return -1;
	}
	

	int Connection_State=DISCONNECTED;
	
	InputStream _InputStream;
	BufferedInputStream _BufferedInputStream;
	DataInputStream _DataInputStream;
	OutputStream _OutputStream;
	BufferedOutputStream _BufferedOutputStream;
	DataOutputStream _DataOutputStream;

    OutputFlowInfo Info;      // infos de config. 
	
	public final static int CONNECTED=0;
	public final static int DISCONNECTED=1;
}
