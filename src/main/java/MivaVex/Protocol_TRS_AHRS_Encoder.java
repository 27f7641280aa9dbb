package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/**
 * Builds a binary command frame carrying hemisphere flags and three orientation values scaled to
 * 1e-4 radian.
 */
public class Protocol_TRS_AHRS_Encoder extends ProtocolEncoder									// Protocole Encoder TRS AHRS
{
	private static final int CMD_REP = 0;														// Indexes pour faciliter lecture du code
	private static final int CMD_OPE = 1;

	public Protocol_TRS_AHRS_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);

		super.Init(ProtoName,BINARY,_Info);
	
		// Definition des trames utilisees
		EncoderFramesNames[CMD_REP]	= "CMD_REP";
		EncoderFramesNames[CMD_OPE] = "CMD_OPE";
	}

	
	@Override
	public void EncodeFrameFe(int OutputId)														// Code et envoi des trames de donnees
	{			
		if(this.GetEncoderFrameEnable(CMD_REP,OutputId))
			EncodeCommandFrame(CMD_REP);

		if(this.GetEncoderFrameEnable(CMD_OPE,OutputId))
			EncodeCommandFrame(CMD_OPE);
	}
	
	@Override
	public void EncodeFrame1Hz(int OutputId)													// Pas de trame 1Hz
	{
						
	}
	
	/**
	 * Both frame types share one layout and differ only by bit 0x10 of the command word.
	 */
	public void EncodeCommandFrame(int Command_Type)										// Creation de la trame de commande
	{
		int Command;

		BINTool.Initialize(BIG_ENDIAN);																	// Initialisation de la generation de la trame

		BINTool.Byte_to_1UINT8(0x24);										// $
		BINTool.Byte_to_1UINT8('C');										// C
		BINTool.Byte_to_1UINT8('D');										// D
		BINTool.Byte_to_1UINT8('E');					// E

		BINTool.Byte_to_1UINT8(0x00);										// DATA LENGTH
		// Length 0x0C is twelve bytes: the command word plus three 2-byte values, plus what the
		// checksum and trailer add as counted by the receiver.
		BINTool.Byte_to_1UINT8(0x0C);	
		
		Command = 0x00;
 
		if (Command_Type==CMD_REP) Command |= (0x0);
		else Command |= (0x10);

		// Bit 0x04 is always set; the low two bits carry the latitude hemisphere, 0x01 north, 0x02
		// south, neither at exactly zero.
		Command |= (0x04);

		double Latitude = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);

		if(Latitude == 0)  Command |= (0x00);
		else if (Latitude < 0)  Command |= (0x02);
		else if (Latitude > 0)  Command |= (0x01);

		BINTool.Short_to_2UINT8(Command);
		
		// Valeurs harmo
		
		Short Harmo_H = (short) (HEXAPOD_Info.Get_Orient(0, ConvertTool.UNITS.UNITE_RADIAN) * 10000);
		Short Harmo_R = (short) (HEXAPOD_Info.Get_Orient(1, ConvertTool.UNITS.UNITE_RADIAN) * 10000);
		Short Harmo_T = (short) (HEXAPOD_Info.Get_Orient(2, ConvertTool.UNITS.UNITE_RADIAN) * 10000);
		
		BINTool.Short_to_2UINT8(Harmo_H);
		BINTool.Short_to_2UINT8(Harmo_R);
		BINTool.Short_to_2UINT8(Harmo_T);

		// XOR covers the bytes from offset 4 to 14, i.e. from the length field through the last
		// orientation value, not the header.
		BINTool.Add8bitsXORChecksum_On2Bytes(4, 14);											// Ajout du checksum XOR

		BINTool.Byte_to_1UINT8(0x0D);									// CR
		BINTool.Byte_to_1UINT8(0x0A);									// LF

		EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght());			// Nouvelle trame prete pour l'ecriture	
	}
}
