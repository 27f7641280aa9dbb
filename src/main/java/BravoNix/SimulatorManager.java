package BravoNix;

import MivaVex.ProtocolEncoder;

import WelveMex.FlowReaderWriter;

import NorviTor.OutputFlowInfo;
import NorviTor.SimulatorInfo;

import Tools.LightPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Classe SimulatorManager gerant les simulateurs.
  */
public class SimulatorManager extends java.lang.Thread {
/**Constructeur.
*
*@param _SimulatorInfo  les informations de configuration.
*@param _SimulatorFrame la fenêtre de I'application.
 */
public SimulatorManager(SimulatorInfo _SimulatorInfo,SimulatorFrame _SimulatorFrame) 
{
		int i=0;
        // Initialisation des variables
		Info=_SimulatorInfo;
		Frame=_SimulatorFrame;
			
		OutputEncoder=new  ProtocolEncoder[SimulatorInfo.OUTPUT_NB];
		OutputManager=new SimulatorWriterManager[SimulatorInfo.OUTPUT_NB];
		
		for(i=0;i<SimulatorInfo.OUTPUT_NB;i++)
		{	
			OutputManager[i]=new SimulatorWriterManager(Info.OutputInfo[i],i);				
		}

        // Timer
		
		ManagerTimer = new Timer(500  , new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt)
			{
				UpdateInformationMessagesandLights();
			}
		}
		);
		
		
		ManagerTimer.start();

}
/** Demarre l'encodage des trames pour un flux donne et le simulateur.
*
* @param OutputId  l'identifiant de l'encodeur.
*@param OutEncoder    l'encodeur du flux choisi.
 */
public void Start(int OutputId,ProtocolEncoder OutEncoder)
{
	OutputEncoder[OutputId]= OutEncoder;				
	// Scramblers is never assigned in this class, so it stays null unless set by another class in
	// the package.
	OutputManager[OutputId].Start(OutputEncoder[OutputId],Scramblers);
	SetState(IDLE_STATE);
}
/** Stoppe l'encodage des trames pour un flux donne et arrete le simulateur.
*
* @param OutputId l'identifiant du flux.
 */
public void Stop(int OutputId)
{
	OutputManager[OutputId].Stop();
	SetState(IDLE_STATE);
}
/** Changement d'etat du gestionnaire.
*
@param   State l'etat choisi.
 */
private void SetState(int State)
{
	Manager_State=State;	
}
/** Retour de L'etat du gestionnaire.
*
@return l'etat du thread.
 */
private int GetState()
{
	return(Manager_State);
}
/** Traitement du thread du gestionnaire.
*
 */
public void run() 
{
	boolean Thread_In_Progress=true;
	
	while(Thread_In_Progress==true)
	{
		switch(GetState())	
		{	
			case IDLE_STATE:	
			break;
			
			default:
				SetState(IDLE_STATE);
			break;
		}
		
		try{sleep(1);}
		catch(InterruptedException ex){}
		
		yield();
			
	}

}

public void UpdateInformationMessagesandLights()
{
	int i;
	
	for (i=0;i<OutputManager.length;i++)
	{
		// Light ids start at 1 while message ids start at 0 for the same flow.
		SetLight(i+1,OutputManager[i].GetFlow(),Info.OutputInfo[i]);
		SimulatorFrame.SetMessage(i,OutputManager[i].GetFlowState(),OutputManager[i].GetFlowStateColor());
				
		
	}	
}

/**
 * LED colours: grey for no flow or disabled, green for opened, red for enabled but not opened.
 */
public void SetLight(int Light_Id,FlowReaderWriter Flow,OutputFlowInfo Info)
{
		if((Flow==null)
		 ||(Info.GetFlowEnabled()==OutputFlowInfo.FLOW_DISABLE) 
		)
			SimulatorFrame.Light.SetLedColor(Light_Id,LightPanel.GREY);
		else
		{
			if(Flow.IsFlowOpened()) 
			{
				SimulatorFrame.Light.SetLedColor(Light_Id,LightPanel.GREEN);
			}
			else
			{
				SimulatorFrame.Light.SetLedColor(Light_Id,LightPanel.RED);
			}
		}
}

int Manager_State=0;
Timer ManagerTimer=null;
SimulatorInfo Info;	
public SimulatorWriterManager[]OutputManager=null;
private ProtocolEncoder[]OutputEncoder=null;
SimulatorScrambler[] Scramblers;
SimulatorFrame Frame=null;

private static final int IDLE_STATE=0;


}
