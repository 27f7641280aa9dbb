package MivaVex;

import NorviTor.SimulatorInfo;

/**
 * Placeholder protocol of type NONE that defines no frames of its own.
 */
public class Protocol_None_Encoder extends ProtocolEncoder{
	
	//Initialization function
	//--------------------------------
	public Protocol_None_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);
		
		super.Init(ProtoName, NONE, _Info);

	}
}
