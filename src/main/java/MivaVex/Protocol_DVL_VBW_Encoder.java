/*
 * Builds NMEA-style VBW sentences from DVL speeds in knots. Each sentence holds the water-track
 * and bottom-track first- and second-axis speeds, each pair followed by an A/V status, then four
 * constant fields, a checksum and CRLF. Two frame slots exist, "$--VBW" and "$VDVBW"; their bodies
 * are identical and only the header differs. When both are enabled for an OutputId, EncodeFrameFe
 * builds and readies both in turn, each in a freshly initialized ASCIITool buffer. EncodeFrame1Hz
 * only resets that buffer.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

/**
 * Encoder Protocol VBW and VDVBW
 * it contains pruduced VBW and VDVBW frames
 */
public class Protocol_DVL_VBW_Encoder extends ProtocolEncoder
{
    /**
     * These indexes tie the EncoderFramesNames slots to the enable checks in EncodeFrameFe.
     */
    private static final int VBW =0;
    private static final int VDVBW=1;
    
    public Protocol_DVL_VBW_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        /* Create Internal frame list */
        super.Init(ProtoName,
                ASCII,
                _Info);
        /* Here are initialized the frames names */
        EncoderFramesNames[VBW] ="__VBW";
        EncoderFramesNames[VDVBW] ="VDVBW";
    }

    @Override
    public void EncodeFrameFe(int OutputId)
    {

        /*
         * Frame VBW
         */
        if( GetEncoderFrameEnable(VBW,OutputId))
        {
            /*
             * Reinit the frame
             */
            ASCIITool.Initialize();
            // The two dashes are written literally; no talker identifier is substituted, unlike
            // the "$VDVBW" header of the second frame.
            ASCIITool.Concat("$--VBW,"); /* Header */
            
            /* Water Volocities */  
            ASCIITool.DoubleToASCII(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            // The second-axis speed is negated before formatting, so an XS2 reading of 1.5 knots
            // is written as -1.5; the bottom-track second axis is treated the same way.
            ASCIITool.DoubleToASCII(-DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            // The status is "A" only when the validity getter returns exactly 1; any other value
            // gives "V".
            ASCIITool.Concat(DVL_Info.Get_WT_Validity()==1? "A":"V");
            ASCIITool.Concat(",");
            /* Ground Volocities */
            ASCIITool.DoubleToASCII(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.DoubleToASCII(-DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.Concat(DVL_Info.Get_BT_Validity()==1? "A":"V");
            /* Not Used Fields */
            ASCIITool.Concat(",");
            // These trailing fields are constants and are not taken from the DVL data.
            ASCIITool.Concat("0.0,");
            ASCIITool.Concat("A,");
            ASCIITool.Concat("0.0,");
            ASCIITool.Concat("A");
            /* Checksum + terminator */
            ASCIITool.NMEAChecksum();
            // CRLF follows the checksum so that it ends the sentence.
            ASCIITool.Concat("\r\n");
            /* Set ready the frame */
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
        
        /*
         * Frame VDVBW
         */
        if( GetEncoderFrameEnable(VDVBW,OutputId))
        {
            /*
             * Reinit the frame
             */
            ASCIITool.Initialize();
            // The body below repeats the VBW block field for field; only this header differs, so a
            // layout change must be made in both blocks to keep them matching.
            ASCIITool.Concat("$VDVBW,"); /* Header */
            
            /* Water Volocities */  
            ASCIITool.DoubleToASCII(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.DoubleToASCII(-DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.Concat(DVL_Info.Get_WT_Validity()==1? "A":"V");
            ASCIITool.Concat(",");
            /* Ground Volocities */
            ASCIITool.DoubleToASCII(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.DoubleToASCII(-DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_KNOTS),0,3,ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            ASCIITool.Concat(",");
            ASCIITool.Concat(DVL_Info.Get_BT_Validity()==1? "A":"V");
            /* Not Used Fields */
            ASCIITool.Concat(",");
            ASCIITool.Concat("0.0,");
            ASCIITool.Concat("A,");
            ASCIITool.Concat("0.0,");
            ASCIITool.Concat("A");
            /* Checksum + terminator */
            ASCIITool.NMEAChecksum();
            ASCIITool.Concat("\r\n");
            /* Set ready the frame */
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
    }

    /**
     * This only resets the shared ASCII buffer; no sentence is produced at 1 Hz.
     */
    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        /* Reinit the frame */
        ASCIITool.Initialize();
    }
    
}
