package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/**
 * Binary telegram with beacon, latency, time, position and covariance terms, closed by a 2-byte
 * checksum.
 */
public class Protocol_USBL_BOX_POSTPRO_Encoder extends ProtocolEncoder							// Protocole Encoder USBL BOX post-traitement
{
	// Indexes pour faciliter lecture du code
	private static final int USBL_TELEGRAM = 0;

	public Protocol_USBL_BOX_POSTPRO_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);

		super.Init(ProtoName,BINARY,_Info);
	
		// Definition des trames utilisees
		EncoderFramesNames[USBL_TELEGRAM]		= "USBL telegram";
	
	}

	
	@Override
	public void EncodeFrameFe(int OutputId)														// Code et envoi des trames de donnees
	{			
		if(this.GetEncoderFrameEnable(USBL_TELEGRAM,OutputId))
		{
			this.BINTool.Initialize(BIG_ENDIAN);
			
			// (8) 	$
			this.BINTool.Byte_to_1UINT8(0x24);
			
			// (8)	8
			this.BINTool.Byte_to_1UINT8(0x38);
			
			// (8)	0x87
			this.BINTool.Byte_to_1UINT8(0x87);
			
			// (8)	Type de message
			this.BINTool.Byte_to_1UINT8(0x01);
			
			// (16)	Numero balise
			this.BINTool.Short_to_2UINT8(USBL_Info.Get_BeaconNumId());
			
			// (32)	Latence en US
			this.BINTool.DWord_to_4UINT8((long) (USBL_Info.Get_Latency(ConvertTool.UNITS.UNITE_US)));
			
			// (32)	Date Heure Posix (epoch)
			this.BINTool.DWord_to_4UINT8((long) TIMETool.GetCurrentEpochTime());

			// (32)	Champ a zero
			this.BINTool.DWord_to_4UINT8(0x00000000);
			
			// (32)	Latitude
			this.BINTool.Long_to_4UINT8(USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE) / (180f) * Math.pow(2, 31));

			// (32)	Longitude
			this.BINTool.Long_to_4UINT8(USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE) / (180f) * Math.pow(2, 31));

			// (32)	Alt
			this.BINTool.Float_to_4UINT8(USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));

			// (32)	LatStd en m2
			this.BINTool.Float_to_4UINT8(USBL_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M2));

			// (32)	LatLon Std en m2 (intercovariance)
			this.BINTool.Float_to_4UINT8(USBL_Info.Get_LatLongCov(ConvertTool.UNITS.UNITE_M2));

			// (32)	Vide
			this.BINTool.Float_to_4UINT8(0);

			// (32)	LonStd en m2
			this.BINTool.Float_to_4UINT8(USBL_Info.Get_LongitudeStd(ConvertTool.UNITS.UNITE_M2));

			// (32)	Vide
			this.BINTool.Float_to_4UINT8(0);

			// (32)	DepthStd en m2
			this.BINTool.Float_to_4UINT8(USBL_Info.Get_DepthStd(ConvertTool.UNITS.UNITE_M2));

			// (16)	Checksum
			this.BINTool.Add2BytesChecksum();
			
			this.EncodeFrameSetReady(this.BINTool.GetBinaryFrame(),this.BINTool.GetBinaryFrameLenght());
		}
	}
	
	@Override
	public void EncodeFrame1Hz(int OutputId)													// Pas de trame 1Hz
	{
						
	}
}
