package BravoNix;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * Classe de gestion du scramblage des trames de telemesure.
 */
public final class SimulatorScrambler 
{
/** Constructeur du scrambleur.
*
*@param jActivationCheckbox  la case a cocher pour le scramblage
*@param jParamSlider le slider (ou mettre un curseur) pour le scramblage
*@param jParamNb le nb de caracteres traites par le scrambleur
*@param jParamlabel le texte
*@param _Type le type de scramblage
 */
public SimulatorScrambler(JCheckBox jActivationCheckbox,JSlider jParamSlider,JLabel jParamNb,JLabel jParamlabel,ScramblingType _Type)
{
	 this.jActivationCheckbox=jActivationCheckbox;
	 this.jParamSlider=jParamSlider;
	 this.jParamText=jParamNb;
	 this.jParamlabel=jParamlabel;
	Type=_Type;

	// Static count of every scrambler created; the writer uses it as the length of the scrambler
	// chain, so more instances than array entries would overrun it.
	iScramblerNb++;

	UpdateDisplay();
}

public void UpdateDisplay()
{
	if(jActivationCheckbox.isSelected()==false)
	{
		jParamSlider.setEnabled(false);
		jParamText.setEnabled(false);		
		jParamlabel.setEnabled(false);
	}
	else
	{
		jParamSlider.setEnabled(true);
		jParamText.setEnabled(true);		
		jParamlabel.setEnabled(true);

		jParamText.setText(Integer.toString(jParamSlider.getValue()));
		
	}
	
}
public int GetScramblerNb()
{
	return(iScramblerNb);
}
/**
 * Copies into a fresh 1024-byte buffer so inserts have room; characters are truncated to their low
 * byte and lenght must not exceed data.length() or 1024.
 */
public void SetInputData(String data,int lenght)
{
	int i=0;
	
	this.data=new byte[1024];
	for(i=0;i<lenght;i++)
	{
		this.data[i]=(byte)data.charAt(i);
	}
	this.lenght=lenght;
}


/**
 * Keeps the caller's array by reference; later inserts write into it and can overrun it if it has
 * no spare room.
 */
public void SetInputData(byte[] data,int lenght)
{
	this.data=data;
	this.lenght=lenght;
}

public byte[] Get_ScrambledData()
{
	return(data);
}
public int Get_ScrambledLenght()
{
	return(lenght);
}
public int Scramble()
{
	int l=0;
	int r=0;
	int v=0;
	char c;
	double d=0;
	
	// Even when enabled, about 30% of frames pass unchanged.
	if(jActivationCheckbox.isSelected()==false) return(0);

	d=Math.random();
	if(d<0.3) return(0);

	// Pour le nombre de posititons souhaitees
	for(l=0;l<jParamSlider.getValue();l++)
	{
		// On gere les reperes aleatoires des diverses actions
		r=Get_RandomIndex();
		c=Get_RandomChar();
		v=GetRandomCommaIndex();
			
		// On scramble en fonction de la case cochee
		switch(Type)
		{
			case REPLACE_CHAR: data[r]=(byte)c; break; // On ecrase l'actuel par un autre caractere
			case SUPPRESS_CHAR: SuppressChar(r); break; // On supprime le caractere trouve
			case INSERT_CHAR: AddChar(r,c); break; 		// On insere un caractere a la position r
			// Field operations need at least two commas; v is -1 otherwise.
			case SUPPRESS_FIELD: if(v>=0) SuppressField(v); break;
			case INSERT_FIELD: if(v>=0) AddField(v); break;														

		}
		
	}

	return(0);
}
// Retour d'un index aleatoire dans le tableau
private int Get_RandomIndex()
{
	// Index range is 0 to lenght-2, so the last byte is never chosen; with lenght 1 or less it is
	// always 0.
	return((int)(Math.random()*(lenght-1))); // on evite la derniere position (qui contient le caractere de fin)
}
// Retour d'un  caractere aleatoire
private char Get_RandomChar()
{
	int rnd=0;
	char base='A';
	
	// 0-25 map to 'A'-'Z' and 26-51 to 'a'-'z'.
	rnd=(int)(Math.random()*52);
	if(rnd<26) base='A'; else base='a';
	
	return((char)(base+(rnd%26)));
}
// Suppression du caractere donne
private void SuppressChar(int index)
{
	int i=0;

	for(i=index;i<=(lenght-2);i++) data[i]=data[i+1];
	lenght--;
}
// Ajout du caractere donne
private void AddChar(int index,char c)
{
	int i=0;

	// Writes data[lenght], so the buffer needs one spare byte beyond lenght.
	for(i=lenght;i>=(index+1);i--) data[i]=data[i-1];
	data[index]=(byte)c;
	lenght++;
	
}

// Recuperation d'une virgule aleatoire
private int GetRandomCommaIndex()
{
	int i=0,n=0,m=0;
	// Only the first 256 commas fit; more would overflow ind.
	int ind[]=new int[256];
	
	for(i=0;i<lenght;i++)
	{
		if(data[i]==',') {ind[n]=i;n++;}
	}

	if(n<=1) return(-1);
	// The last comma is never chosen: with n commas, m ranges over 0 to n-2.
	m=(int)(Math.random()*(n-1));
	return(ind[m]);
}

// La chaine suivant la virgule donne est supprimee un caractere par un caractere
private void SuppressField(int r)
{
	// Removes bytes after comma r until the next comma; a following comma always exists because
	// the last comma is never picked.
	while(data[r+1]!=',')
	{
		SuppressChar(r+1);
	}
	
}
// AJout d'une chaine suivant la virgule donne
private void AddField(int r)
{
	// On ajoute de fin vers le debut
	AddChar(r+1,',');
	AddChar(r+1,Get_RandomChar());
	AddChar(r+1,Get_RandomChar());
}
/**
 * Le type de scramblage .
 */
public enum ScramblingType
{			 
	REPLACE_CHAR,
	SUPPRESS_CHAR,
	INSERT_CHAR,
	SUPPRESS_FIELD,
	INSERT_FIELD,	 				
}

private static int iScramblerNb=0;
private JCheckBox  jActivationCheckbox;
private JSlider jParamSlider;	
private JLabel jParamText;
private JLabel jParamlabel;



private byte[] data;
private int lenght;
private ScramblingType Type; 

}
