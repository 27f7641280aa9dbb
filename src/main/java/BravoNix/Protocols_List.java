/*
 * Keeps a fixed-capacity registry of protocol encoders in three parallel arrays, filled in order
 * by Add_Protocol, where each encoder's id is its insertion index. Lookups scan only the filled
 * slots and fall back to slot 0 when nothing matches.
 */
package BravoNix;

import MivaVex.ProtocolEncoder;

/**
 * Classe Protocols_List qui contient un pointeur sur la liste des encodeurs.
 */
public class Protocols_List
{
/**
 * Capacity is fixed here; adding more than Proto_Number encoders throws
 * ArrayIndexOutOfBoundsException.
 */
public Protocols_List(int Proto_Number)
{
	Protocols_Names=new String[Proto_Number];
	Protocols_Encoders=new ProtocolEncoder[Proto_Number];
	Protocols_Ids=new Integer[Proto_Number];
}

public void Add_Protocol(ProtocolEncoder Proto_Encoder)
{
	Protocols_Names[Storage_Index]=Proto_Encoder.GetProtocolName();
	Protocols_Encoders[Storage_Index]=Proto_Encoder;
	// Id equals position, so the third encoder added gets id 2.
	Protocols_Ids[Storage_Index]=Storage_Index;
	Storage_Index++;
}

public boolean IsAvailable(int Proto_Id)
{
	boolean Proto_Found=false;

	for(int i=0;i<Storage_Index;i++)
	{
		if(Protocols_Ids[i].intValue()==Proto_Id) {Proto_Found=true;break;}
    }
	return(Proto_Found);
	
}
public String GetProtocolNameById(int Proto_Id)
{
	for(int i=0;i<Storage_Index;i++)
	{
		if(Protocols_Ids[i].intValue()==Proto_Id) return(Protocols_Names[i]);
    }
	
	// An unknown id falls back to the first registered name.
	return(Protocols_Names[0]);

}

public ProtocolEncoder GetEncoderByName(String Proto_Name)
{
	for(int i=0;i<Storage_Index;i++)
		{
		// Exact, case-sensitive match.
		if(Protocols_Names[i].compareTo(Proto_Name)==0)
			{
			 return(Protocols_Encoders[i]);
			}
	    }
	
	return(Protocols_Encoders[0]);
	
}
public ProtocolEncoder GetEncoderById(int Id)
{
	for(int i=0;i<Storage_Index;i++)
	{
		if(Protocols_Ids[i].intValue()==Id) return(Protocols_Encoders[i]);
    }
	return(Protocols_Encoders[0]);
}

int Storage_Index=0;
private Integer[] Protocols_Ids;
private String[] Protocols_Names;
private ProtocolEncoder[] Protocols_Encoders;


}
