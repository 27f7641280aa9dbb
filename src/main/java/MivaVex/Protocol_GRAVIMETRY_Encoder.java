/*
 * Builds a single $NPDOV text sentence carrying validity, the deflection components Xi and Eta,
 * the deviation norm and the position, all read from GRAVI_Info. The sentence is produced only by
 * EncodeFrameFe, and only when its slot is enabled for the output. It follows the same Initialize,
 * fill, checksum, CR LF, EncodeFrameSetReady order on the shared ASCIITool buffer.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_GRAVIMETRY_Encoder extends ProtocolEncoder
	{
	public Protocol_GRAVIMETRY_Encoder(String ProtoName, SimulatorInfo _Info)
		{
		super(ProtoName);
		super.Init(ProtoName, ASCII, _Info);

		EncoderFramesNames[GRAVIMETRY_INDEX] = "$NPDOV Telegram";
		}

	@Override
	public void EncodeFrameFe(int OutputId)
		{
		if (GetEncoderFrameEnable(GRAVIMETRY_INDEX, OutputId) == true)
			{
			ASCIITool.Initialize();

			ASCIITool.Concat("$NPDOV,");

			// A validity value of exactly 1 gives "1". Every other value gives "0".
			ASCIITool.Concat((GRAVI_Info.Get_Validity() == 1) ? "1" : "0");
			ASCIITool.Concat(",");

			// The deflections are written in arc-seconds and the norm in milligals, each with
			// three decimals.
			ASCIITool.DoubleToASCII(GRAVI_Info.Get_Deflection_Xi(ConvertTool.UNITS.UNITE_SEC_ARC), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",");

			ASCIITool.DoubleToASCII(GRAVI_Info.Get_Deflection_Eta(ConvertTool.UNITS.UNITE_SEC_ARC), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",");

			ASCIITool.DoubleToASCII(GRAVI_Info.Get_Deviation_Norm(ConvertTool.UNITS.UNITE_MILLIGAL), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",");

			// Position is written as signed decimal degrees with six decimals, not split into
			// degrees and minutes.
			ASCIITool.DoubleToASCII(GRAVI_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE), 0, 6, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",");

			ASCIITool.DoubleToASCII(GRAVI_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE), 0, 6, ASCII_EncodeTool.SIGNS.SIGN_MINUS);

			ASCIITool.NMEAChecksum();

			ASCIITool.Concat("\r\n");

			EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
			}
		}

	/**
	 * Intentionally empty: no telegram is emitted at 1 Hz.
	 */
	@Override
	public void EncodeFrame1Hz(int OutputId)
		{
		}

	private static final int GRAVIMETRY_INDEX = 0;
	}
