package BravoNix;

import javax.swing.JTextArea;

/**
 * Classe SimulatorDisplay permettant de controler l'affichage
 * de la telemesure encodee par les flux.
 */
public class SimulatorDisplay
{
/** Affichage des flux encodes .
*
* @param  _DisplayArea la zone d'affichage
* @param _MaxSize la taille maximale du buffer d'affichage
 */
public SimulatorDisplay(JTextArea _DisplayArea,int _MaxSize) 
{
	DisplayArea=_DisplayArea;
	MaxSize=_MaxSize;
}
/** Initialisation .
*
 */
public void Init()
{
	DisplayText="";
	Update();
}
/** Sets the selected flow output .
*
*@param _OutputId l'identifiant du flux a afficher
 */
public void SetOutputId(int _OutputId)
{
	OutputId=_OutputId;
	Init();
	
}
/** Commence a donner les trames.
*
 */
public void Start()
{
	Init();
	Enable=true;
}
/** Arrete de donner les trames.
*
 */
public void Stop()
{
	Enable=false;
}

/** Ajoute une cha?ne d'octets a l'affichage.
*
*@param Output_Id  l'identifiant du flux a afficher.
*@param Frame la cha?ne de caractere a ajouter
 */
public void AddFrame(int Output_Id,String Frame)
{
	if(Enable==false) return;

	if(OutputId!=Output_Id) return;

	// Empty or one-character frames are dropped, since Update hides the last two characters.
	if((Frame.equalsIgnoreCase(""))||(Frame.length()<2)) return;
	
	// A frame already holding a line break is appended as is; otherwise CRLF is added so each
	// frame gets its own line.
	if(	(Frame.contains("\r\n")==true)
		||(Frame.contains("\n")==true)	  
		||(Frame.contains("\r\n")==true)
		)
		{
			DisplayText+=Frame;}
	else 
	{
		DisplayText+=Frame; DisplayText+="\r\n";
	}

	ResizeText();
	Update();
	
}
public void AddFrame(int Output_Id,byte[] Frame,int Lenght)
{
	if(Enable==false) return;

	if(OutputId!=Output_Id) return;

	// Bytes are decoded with the platform default charset; Lenght must not exceed Frame.length.
	DisplayText+=new String(Frame,0,Lenght);					
	ResizeText();
	Update();	
}

/**
 * Keeps only the last MaxSize characters, then cuts up to the first CR so the display starts on a
 * line boundary. Example: MaxSize 100, text 130 long keeps the last 100, then drops any partial
 * first line.
 */
private void ResizeText()
{
	int i=0;
	boolean CR_found=false;
		
	if(DisplayText.length()>MaxSize)
	{
		DisplayText=DisplayText.substring(DisplayText.length()-MaxSize); //On recopie que la fin du texte

		for(i=0;i<DisplayText.length();i++){ if(DisplayText.charAt(i)=='\r'){ CR_found=true; break;}}//On cherche un retour chariot au niveau de cette fin
		
		// The cut is skipped when the CR is in the last two characters, so the whole kept text is
		// not nearly erased.
		if((CR_found==true)&&(i<(DisplayText.length()-2)))
		{
			 DisplayText=DisplayText.substring(i); //On commence a cette occurrence
		}
	}
	
}
/** Met a jour la zone d'affichage.
*
 */
public void Update()
{
		// The trailing two characters (normally the last CRLF) are hidden; Math.max avoids a
		// negative end on short text.
		DisplayArea.setText(DisplayText.substring(0,Math.max(DisplayText.length()-2,0))); //On ne prend pas les deux derniers caracteres
}

private JTextArea DisplayArea=new JTextArea();
private String DisplayText="";
private int OutputId=0;
private boolean Enable=false;
private int MaxSize=0;


}
