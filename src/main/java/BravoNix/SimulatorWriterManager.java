package BravoNix;

import MivaVex.ProtocolEncoder;

import WelveMex.FlowEthernetReaderWriter;
import WelveMex.FlowReaderWriter;
import WelveMex.FlowSerialReaderWriter;

import NorviTor.OutputFlowInfo;

import Tools.TimeTool;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/** 
 * Gestion de l'ecriture sur les ports en utilisant le flux externe.
  */
public class SimulatorWriterManager extends java.lang.Thread {
	
	public SimulatorWriterManager(OutputFlowInfo _FlowInfo,int Id) 
	{
		// Creation d'objets
		FlowInfo=_FlowInfo;
		this.Id=Id;
		OutputEthernetWriter=new FlowEthernetReaderWriter(FlowInfo);
		OutputSerialWriter=new FlowSerialReaderWriter(FlowInfo);
		
		TIMETool=new TimeTool();
			
        // Timer
		ManagerTimer = new Timer(TIMER_PERIOD  , new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt)
			{
			// Le gestion ne se fait qu'en etat d'ecriture
			if(GetState()==WRITING_STATE)
			{
				// Gestion du chronometre 
				OutputEncoder.SampleTime();
				Seconds=OutputEncoder.TIMETool.GetSeconds();	

				 // Rafraichissement du flux TM 1Hz
				 if((((Seconds-(int)Seconds)*1000)>=0)&&(((Seconds-(int)Seconds)*1000)<500)&&(F1Hz_Done==false)) 
				 		{
						F1Hz_Done=true;
						
					
						OutputEncoder.EncodeFrame1HzTry(Id);
						FlowInfo.IncNbFrameSent1Hz();
										
									}
								if(((Seconds-(int)Seconds)*1000)>=500) F1Hz_Done=false; 
				
								 // Rafraichissement du flux TM FE

								 	double diff=Seconds-Seconds_fe; // Difference en secondes entre maintenant et le dernier rafraichissement
									// Seconds is taken as seconds within the minute; adding 60
									// before the modulo keeps the gap positive across a wrap.
									// Example: 2.0 - 59.5 gives 2.5 s.
									diff=(diff+60)%60; // Correction en cas de passage a une nouvelle minute 
									diff*=1000; // Conversion en millisecondes
									
									// The 25 ms margin lets a frame go up to that much early, so
									// timer jitter does not delay it by a full 50 ms tick.
									// Example: rate 1000 ms fires when 975 ms have passed.
									diff+=OUTPUT_PRECISION; // Precision du rafraichissement
								   
							if(diff>=FlowInfo.GetRate_ms())
							{
								 Seconds_fe=Seconds; // On RAZ le temps du dernier rafraichissement	
								OutputEncoder.EncodeFrameFeTry(Id);	// Trames FE								
								 FlowInfo.IncNbFrameSentFe();
							}
									
					if(OutputEncoder.EncodeFrameIsAvailable())
					{
						int i=0,ScramblersNb=0;
		
						// Les scrambleurs
						
						ScramblersNb=Scramblers[0].GetScramblerNb();
						
						Scramblers[0].SetInputData(OutputEncoder.GetEncodedBinaryFrame(),OutputEncoder.GetEncodedBinaryFrameLenght());
						for(i=0;i<ScramblersNb;i++)
						{					
							if(i!=0)
							{
								Scramblers[i].SetInputData(Scramblers[i-1].Get_ScrambledData(),Scramblers[i-1].Get_ScrambledLenght());
							}	
							
							// Without scrambling the data still passes through the chain
							// unchanged.
							if(FlowInfo.GetScrambling()==true)
							{
								Scramblers[i].Scramble();
							}	
								
								
						}
						
						ret=OutputFlowWriter.FlowWriteTry(Scramblers[ScramblersNb-1].Get_ScrambledData(), Scramblers[ScramblersNb-1].Get_ScrambledLenght());
						
						SimulatorFrame.Display.AddFrame(Id+1, Scramblers[ScramblersNb-1].Get_ScrambledData(), Scramblers[ScramblersNb-1].Get_ScrambledLenght());
					
					}
					
					// The encoder is reset every tick, whether or not a frame was produced.
					OutputEncoder.EncodeFrameInit();
							
				// A negative write result clears the counters and forces a close and reopen; ret
				// is cleared so that ticks without a frame do not drop the new connection.
				if(ret<0)
				{
					FlowInfo.InitNbFrameSent();
					SetState(RECONNECTION_STATE);
					ret=0;
				}					
				
			}

			}

		}
		);
		
		
		ManagerTimer.start();
		
		// Demarrage du thread de gestion de l'ecriture
		this.start();
	}
	
	/** Methode demarrant l'ecriture selon les composants donnes en entree
	*
     * @param _OutputEncoder l'encodeur de telemesure demande.
     * @param Scramblers le tableau des scrambleurs.
	*/
	
	public void Start(ProtocolEncoder _OutputEncoder,SimulatorScrambler[] Scramblers)
	{
		OutputEncoder=_OutputEncoder;
		OutputEncoder.EncodeFrameInit(); // Initialisation des futurs trames d'encodage
		this.Scramblers=Scramblers;
		
		// Any flow type other than serial uses Ethernet.
		switch(FlowInfo.GetFlowType())
			{
			case OutputFlowInfo.SERIAL_FLOW: OutputFlowWriter=OutputSerialWriter; break;
			default: OutputFlowWriter=OutputEthernetWriter; break;			
			}
		
		FlowInfo.InitNbFrameSent();
		IsStarted=true;
		SetState(CONNECTION_STATE);
	}
	
	/** Methode stoppant l'ecriture
	*
       */
	public void Stop()
	{
		IsStarted=false;
		SetState(DISCONNECTION_STATE);
	}

	public FlowReaderWriter GetFlow()
	{
		return(OutputFlowWriter);
	}
	
	public boolean IsStarted()
	{
		return(IsStarted);
	}
	

	
	/** Methode mettant a jour l'etat
	*
     * @param State le nouvel etat
	*/
	private void SetState(int State)
	{
		Manager_State=State;	
	}
	
	/** Methode capturant l'etat d'ecriture
	*
                                    */
	private int GetState()
	{
		return(Manager_State);
	}
	
	/** Methode de traitement du Thread du gestionnaire d'ecriture
	*
          */
public void run() 
{
	boolean Thread_In_Progress=true;
	int Connection_Result=1;

	while(Thread_In_Progress==true)
	{
		switch(GetState())	
		{	
		
		case IDLE_STATE:
			
			break;
			
			case CONNECTION_STATE:	
			{
				if(FlowInfo.GetFlowEnabled()==OutputFlowInfo.FLOW_DISABLE)
				{
					SetState(IDLE_STATE);
				}
				else
				{		 
					// FlowOpen is retried on every 1 ms pass until it returns 0.
					Connection_Result=OutputFlowWriter.FlowOpen();
					if(Connection_Result==0)
						SetState(WRITING_STATE); 
				}
			}
			break;
			
			
			case WRITING_STATE:
			{
				// Send_Frame is never set to 1 here, so this branch does nothing at present.
				if(Send_Frame==1)
				{
					Send_Frame=0;
				}
			}
			break;
			
			case DISCONNECTION_STATE:
			{
			
				OutputFlowWriter.FlowClose();
				SetState(IDLE_STATE);
			}
			break;
			
			case RECONNECTION_STATE:
			{
			
				OutputFlowWriter.FlowClose();
				SetState(CONNECTION_STATE);
			}
			break;
			
			// State 3 is undefined and falls back to disconnection.
			default:
				SetState(DISCONNECTION_STATE);
			break;
		}
		
		try{sleep(1);}
		catch(InterruptedException ex){}
		
		yield();
			
		}
		
}

// Gestion de l'affichage 
public String GetFlowState()
{
	String state="";
	
	if((OutputFlowWriter==null)
	 ||(FlowInfo.GetFlowEnabled()==OutputFlowInfo.FLOW_DISABLE)
	 ||(GetState()==IDLE_STATE)
	)
	{
		state+="Idle";
	}
	else
	{
		if(OutputFlowWriter.IsFlowOpened())
		{
			switch(FlowInfo.GetFlowType())
			{
			default: state+="None"; break;										
			case OutputFlowInfo.ETHERNET_FLOW:state+="Connected"; break;										
			case OutputFlowInfo.SERIAL_FLOW: state+="Port opened"; break;										
			}
		
			state+=" - ";
		
			state+=(" [ "+FlowInfo.GetNbFrameSentStr()+" ]");
		}
		else
		{		
		switch(FlowInfo.GetFlowType())
			{
				case OutputFlowInfo.ETHERNET_FLOW:
				switch(FlowInfo.GetEthernetConnType())
				{
				
				case OutputFlowInfo.TCP_CLIENT: state+="Trying to connect"; break;
					
				case OutputFlowInfo.TCP_SERVEUR: state+="Waiting for connection"; break;							
				case OutputFlowInfo.UDP: state+="Trying to open socket";break;
				case OutputFlowInfo.UDP_MULTICAST:state+="Trying to open socket";break;								
				}
				break;										
				case OutputFlowInfo.SERIAL_FLOW: state+="Trying to open port"; break;										
				default: state+="None"; break;										
			}				
		}						
	}
	return(state);
}
public Color GetFlowStateColor()
{
	if((OutputFlowWriter==null)
	 ||(FlowInfo.GetFlowEnabled()==OutputFlowInfo.FLOW_DISABLE)
	)
	{
		return(Color.BLACK);
	}
	else
	{
		if(OutputFlowWriter.IsFlowOpened()) return(Color.BLUE); else return(Color.RED);	
	}
	
}
// Objets du gestionnaire d'ecriture et variables associees
int Manager_State=0; // Etat initial du thread
/**
 * The period is TIMER_PERIOD, 50 ms.
 */
Timer ManagerTimer=null; // Timer a 50ms
OutputFlowInfo FlowInfo; // Informations des flux de telemesure
SimulatorScrambler[] Scramblers;

// Gestion des trames a envoyer
private float  Seconds=0,Seconds_fe=0,Seconds_f1hz=0;
boolean F1Hz_Done=false;
private int Send_Frame=0; // Si une trame peut etre envoyee ou pas

//Flux
private FlowEthernetReaderWriter OutputEthernetWriter=null; 
private FlowSerialReaderWriter OutputSerialWriter=null;
private FlowReaderWriter OutputFlowWriter=null;

// Encodage
private ProtocolEncoder OutputEncoder=null;
Boolean IsStarted=false;
TimeTool TIMETool; // Le temps du programme

SimulatorFrame Frame=null;

int Id=0;
int ret=0;
//Constantes
private static final int TIMER_PERIOD=50; 
/**
 * Added to the measured gap before comparing with the flow rate.
 */
private static final int OUTPUT_PRECISION=25; // Precision du rafraichissement en millisecondes

//Etats de la machine d'etat de la classe
private static final int IDLE_STATE = 0, CONNECTION_STATE = 1, WRITING_STATE = 2,
								 DISCONNECTION_STATE = 4,RECONNECTION_STATE = 5;

}
