package MivaVex;

import NorviTor.SimulatorInfo;

/**
 * Placeholder protocol with id 2 that defines no frames of its own.
 */
public class Protocol_None_Encoder extends ProtocolEncoder{
	
	//Initialization function
	//--------------------------------
	public Protocol_None_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);
		
		int Proto_Id = 2;
		super.Init(ProtoName, Proto_Id, _Info);

	}
}
