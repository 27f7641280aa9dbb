package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

/**
 * Emits the NMEA VBW and VHW water speed sentences from the EM log data.
 */
public class Protocol_VBW_VHW_Encoder extends ProtocolEncoder
{
	// Indexes pour faciliter lecture du code
	private static final int VBW_VALID = 0;
	private static final int VHW_VALID = 1;

	public Protocol_VBW_VHW_Encoder(String ProtoName, SimulatorInfo _Info)
	{
		super(ProtoName);

		super.Init(ProtoName,ASCII,_Info);
		
		// Definition des trames utilisees
		EncoderFramesNames[VBW_VALID]	= "VBW";
		EncoderFramesNames[VHW_VALID] = "VHW";
	}

	
	@Override
	public void EncodeFrameFe(int OutputId)														// Code et envoi des trames de donnees
	{			
		if(this.GetEncoderFrameEnable(VBW_VALID,OutputId))
		{
			this.ASCIITool.Initialize();													// Initialisation de la generation de la trame en ASCII
			
			this.ASCIITool.Concat("$--VBW,");											// Ouverture de la trame
	
			// The longitudinal speed is written as is, the transverse speed with its sign inverted
			// to match the sentence's sign convention.
			this.ASCIITool.DoubleToASCII(EMLOG_Info.Get_LongWaterSpeed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			this.ASCIITool.Concat(",");
			
			this.ASCIITool.DoubleToASCII(-EMLOG_Info.Get_TransWaterSpeed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			this.ASCIITool.Concat(",");
			
			// Status A marks the water speeds valid; the ground speeds are fixed at 0.0 and
			// flagged V.
			this.ASCIITool.Concat("A,0.0,0.0,V");
			
			this.ASCIITool.NMEAChecksum();												// Fin de trame avec checksum
			
			this.ASCIITool.Concat("\r\n");
			
			this.EncodeFrameSetReady(this.ASCIITool.GetASCIIFrame());									// Nouvelle trame prete pour l'ecriture
		}
		
		if(this.GetEncoderFrameEnable(VHW_VALID,OutputId))
		{
			this.ASCIITool.Initialize();													// Initialisation de la generation de la trame en ASCII
			
			this.ASCIITool.Concat("$--VHW,");											// Ouverture de la trame
			
			// The same heading fills both the true (T) and magnetic (M) fields; no variation is
			// applied.
			this.ASCIITool.DoubleToASCII(EMLOG_Info.GetHeading(ConvertTool.UNITS.UNITE_DEGREE),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",T,");

			this.ASCIITool.DoubleToASCII(EMLOG_Info.GetHeading(ConvertTool.UNITS.UNITE_DEGREE),0,3,ASCII_EncodeTool.SIGNS.SIGN_NO);
			this.ASCIITool.Concat(",M,");

			this.ASCIITool.DoubleToASCII(EMLOG_Info.Get_LongWaterSpeed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			this.ASCIITool.Concat(",N,");
			
			// The same longitudinal speed is repeated in km/h after the knots value.
			this.ASCIITool.DoubleToASCII(EMLOG_Info.Get_LongWaterSpeed(ConvertTool.UNITS.UNITE_KM_H),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			this.ASCIITool.Concat(",K");
			
			this.ASCIITool.NMEAChecksum();												// Fin de trame avec checksum
			
			this.ASCIITool.Concat("\r\n");
			
			this.EncodeFrameSetReady(this.ASCIITool.GetASCIIFrame());									// Nouvelle trame prete pour l'ecriture
		}
		
	}
	
	@Override
	public void EncodeFrame1Hz(int OutputId)													// Pas de trame 1Hz
	{
		// Only resets the ASCII buffer; nothing is sent at 1 Hz.
		this.ASCIITool.Initialize();													// Initialisation de la generation de la trame en ASCII
	}
}
