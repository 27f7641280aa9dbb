package WelveMex;

import NorviTor.OutputFlowInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Ethernet flow; Info.GetEthernetConnType() picks the transport: TCP client, TCP server, UDP or
 * UDP multicast. Reads and writes switch on the same value, so it must not change while the
 * flow is open.
 */
public class FlowEthernetReaderWriter extends FlowReaderWriter
{

	public FlowEthernetReaderWriter(
			OutputFlowInfo _FlowInfo)
	{
		super(_FlowInfo);
	}


	/**
	 * Returns CONNECTED or DISCONNECTED; each attempt waits at most 500 ms, so callers can retry
	 * in a loop.
	 */
	public int TryConnect()                       
	{
		switch(Info.GetEthernetConnType())
		{
		case OutputFlowInfo.TCP_CLIENT :   // TCP EMMETEUR
			try{
				System.out.println("EthernetFlow: TCP Client TRY TO CONNECT");
				ClientSocket=new  Socket();  
				// The port is parsed from text; a non-numeric port throws NumberFormatException,
				// which neither catch handles, so it escapes TryConnect.
				ClientSocket.connect(new  InetSocketAddress(Info.GetEthernetIPAdress(),Integer.parseInt(Info.GetEthernetIPPort())),500);   
				ClientSocket.setTcpNoDelay(true);
				// Ranks latency first (0 connection time, 1 latency, 0 bandwidth).
				ClientSocket.setPerformancePreferences(0,1,0);
				_InputStream = ClientSocket.getInputStream(); 
				_BufferedInputStream=new BufferedInputStream(_InputStream);
				_DataInputStream=new DataInputStream(_BufferedInputStream);  
				_OutputStream = ClientSocket.getOutputStream();           
				_BufferedOutputStream=new BufferedOutputStream(_OutputStream);
				_DataOutputStream=new DataOutputStream(_BufferedOutputStream);
				System.out.println("EthernetFlow: CONNECTION OK");   
				return CONNECTED;}  
			catch(SocketTimeoutException ex_to){
				try{
					System.out.println("EthernetFlow: CONNECTION TIMEOUT");
					ClientSocket.close();
				}catch(IOException ex){}
				break;}
			catch(IOException e){
				System.out.println("EthernetFlow: TCP Client Connection ERR");
				break;}
		// The client case always returns or breaks, so control never falls through into the server case.
		case OutputFlowInfo.TCP_SERVEUR :   // TCP RECEPTEUR
			try{
				// A new ServerSocket is made on every attempt; if the port is already bound, the
				// error is only printed and accept() below runs on the previous ServerSocket, or
				// the attempt fails if there was none.
				ServerSocket=new ServerSocket(Integer.parseInt(Info.GetEthernetIPPort()));
				ServerSocket.setPerformancePreferences(0,1,0);
				// accept() gives up after 500 ms, so one call polls once for a client.
				ServerSocket.setSoTimeout(500); }
			catch(IOException e){
				System.out.println("EthernetFlow: TCP Server Connection ERR");
				if(ServerSocket==null) break;
			} 
			try{
				ClientSocket=ServerSocket.accept();
				ClientSocket.setTcpNoDelay(true);
				ClientSocket.setPerformancePreferences(0,1,0);
				_InputStream = ClientSocket.getInputStream(); 
				_BufferedInputStream=new BufferedInputStream(_InputStream);
				_DataInputStream=new DataInputStream(_BufferedInputStream);  
				_OutputStream = ClientSocket.getOutputStream();           
				_BufferedOutputStream=new BufferedOutputStream(_OutputStream);
				_DataOutputStream=new DataOutputStream(_BufferedOutputStream);
				System.out.println("EthernetFlow: TCP Serveur Connection OK");
				return CONNECTED;}  
			catch(SocketTimeoutException ex_to){
					break;}
			catch(IOException e){
				System.out.println("EthernetFlow: TCP Client Connection ERR");
				break;}

		case OutputFlowInfo.UDP:    // UDP
			try{
				// Unbound socket: the system picks the local port, and the remote address is
				// stored in the packet, not connected.
				UDPSocket=new DatagramSocket();
				UDPSocket.setSoTimeout(500);  
				// One 2048-byte packet is reused for every receive and send; longer datagrams are
				// cut to 2048 bytes.
				UDPpaquet=new DatagramPacket(new byte[2048],2048);

				UDPpaquet.setSocketAddress(new  InetSocketAddress(Info.GetEthernetIPAdress(),
						Integer.parseInt(Info.GetEthernetIPPort())));
				System.out.println("EthernetFlow: UDP Connection OK");
				return CONNECTED;}
			catch(Exception e){
				System.out.println("EthernetFlow: UDP Connection ERR");
				break;}

		case OutputFlowInfo.UDP_MULTICAST:    // UDP MultiCAST
			try{
				// Binds to the configured port, then joins the group at the configured address;
				// that address must be a multicast address, or joinGroup throws.
				UDPMultiCastSocket=new MulticastSocket(Integer.parseInt(Info.GetEthernetIPPort()));
				group=InetAddress.getByName(Info.GetEthernetIPAdress());
				UDPMultiCastSocket.joinGroup(group);  
				UDPMultiCastSocket.setSoTimeout(500);  
				UDPpaquet=new DatagramPacket(new byte[2048],2048);

				System.out.println("EthernetFlow: UDP MultiCast Connection OK");
				return CONNECTED;}
			catch(Exception e){
				if(UDPMultiCastSocket!=null) UDPMultiCastSocket.close();
				System.out.println("EthernetFlow: UDP MultiCast Connection ERR");
				break;}
		}
		return DISCONNECTED;
	}

	/**
	 * Returns bytes read, 0 on timeout or empty datagram, -1 on error; for UDP, Bytes_Read must
	 * hold up to 2048 bytes.
	 */
	public int FlowRead(byte[] Bytes_Read)   // retourne le nombre d'octets, 0 si rien, -1 si fermé
	{
		int Nb_Bytes=0;
		if(Info.GetEthernetConnType() ==OutputFlowInfo.UDP)       //uDP
		{
			try{
				// The reply address overwrites the packet target, so later sends go to whoever
				// sent last. A fresh buffer, since a send leaves the caller's array in the packet.
				UDPpaquet.setData(new byte[2048]);
				UDPSocket.receive(UDPpaquet);
				// An empty datagram is reported as 0, the same as a timeout.
				if(UDPpaquet.getLength()!=0){
					Nb_Bytes = UDPpaquet.getLength();                                                         //nb octets lus
					byte Bytes[] = UDPpaquet.getData();
					for(int i=0;i<Nb_Bytes;i++) { Bytes_Read[i]=Bytes[i]; }}}
			catch(SocketTimeoutException ex_to){
			}
			catch(IOException ex){
				Nb_Bytes = -1;                                                     //Opération fermée
			}
		}
		else if(Info.GetEthernetConnType() ==OutputFlowInfo.UDP_MULTICAST) {      //uDP MultiCast
			try{
				UDPpaquet.setData(new byte[2048]);
				UDPMultiCastSocket.receive(UDPpaquet);
				if(UDPpaquet.getLength()!=0){
					Nb_Bytes = UDPpaquet.getLength();                                                         //nb octets lus
					byte Bytes[] = UDPpaquet.getData();
					for(int i=0;i<Nb_Bytes;i++) { Bytes_Read[i]=Bytes[i]; }}}
			catch(SocketTimeoutException ex_to){
			}
			catch(IOException ex){
				Nb_Bytes = -1;                                                     //Opération fermée
			}
		}
		else{
			try{
				// Blocks until data arrives; -1 from read means the peer closed the stream.
				Nb_Bytes = _DataInputStream.read(Bytes_Read); }
			catch(Exception e){
				Nb_Bytes = -1;                                                     //Opération fermée
			} }   
		return Nb_Bytes;
	}

	public int FlowWrite(byte Bytes_Read[],int Lenght)
	{
		int Nb_Bytes=0;

		if(Info.GetEthernetConnType() ==OutputFlowInfo.UDP)            //uDP
		{
			// setData makes the caller's array the packet buffer; FlowRead gives it a buffer of
			// its own again before it receives.
			UDPpaquet.setData(Bytes_Read, 0, Lenght);
			try{ 
				UDPSocket.send(UDPpaquet);
				Nb_Bytes = Lenght; }
			catch(SocketTimeoutException ex_to){
			}
			catch(IOException ex){
				Nb_Bytes = -1;                                                     //Opération fermée
			}
		}
		else if(Info.GetEthernetConnType() ==OutputFlowInfo.UDP_MULTICAST) {     //uDP MultiCast
			UDPpaquet.setData(Bytes_Read, 0, Lenght);
			// The target is reset on each multicast send because receive overwrites it with the
			// sender's address.
			UDPpaquet.setAddress(group);
			UDPpaquet.setPort(Integer.parseInt(Info.GetEthernetIPPort()));
			try{
				UDPMultiCastSocket.send(UDPpaquet);
				Nb_Bytes = Lenght; }
			catch(SocketTimeoutException ex_to){
			}
			 catch(IOException ex){
				Nb_Bytes = -1;                                                     //Opération fermée
			 }
		}
		else {
			try{
				_DataOutputStream.write(Bytes_Read,0,Lenght);       //envoie
				_DataOutputStream.flush();
				Nb_Bytes = Lenght; }
			catch(Exception e){
				Nb_Bytes = -1;                                                     //Opération fermée
			} }
		return Nb_Bytes;            
	}
	/**
	 * Closes everything that exists; fields are left non-null, so calling again repeats the close
	 * calls on closed objects.
	 */
	public int TryDisconnect()
	{
		if(ClientSocket!=null){
			try{
				ClientSocket.close();
				System.out.println("EthernetFlow: Client Disconnection");
			}catch(Exception e){}}
		if(ServerSocket!=null){
			try{
				ServerSocket.close();
				System.out.println("EthernetFlow: Server Disconnection");
			}catch(Exception e){}}
		if(UDPSocket!=null){
			try{
				UDPSocket.close();
				System.out.println("EthernetFlow: UDP Diconnection");
			}catch(Exception e){System.out.println(e);}}
		if(UDPMultiCastSocket!=null){
			try{
				// The group is left before close, because leaveGroup fails once the socket is
				// closed.
				UDPMultiCastSocket.leaveGroup(group);
				UDPMultiCastSocket.close();
				System.out.println("EthernetFlow: UDP Diconnection");
			}catch(Exception e){System.out.println(e);}}
		return DISCONNECTED;
	}

	ServerSocket ServerSocket=null;
	Socket ClientSocket=null; 
	DatagramSocket UDPSocket=null;
	DatagramPacket UDPpaquet =null;
	MulticastSocket UDPMultiCastSocket =null;
	InetAddress group =null;
}
