/*
 * Builds ASCII telegrams in the :UT, :SA, :TS, :WI, :BI and :BD layouts from the shared clock
 * (TIMETool) and velocity-log data (DVL_Info), one telegram for each frame enabled on the given
 * output. Each block follows the same sequence on the inherited ASCIITool buffer. It resets the
 * buffer, appends the header and fields, appends the NMEA-style checksum over what has been
 * written, ends with CR LF, then hands the text to EncodeFrameSetReady. Because the blocks share
 * one buffer, each must hand off its frame before the next block resets it. The 1 Hz entry point
 * only clears the buffer and emits nothing.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool.SIGNS;
import Tools.ConvertTool.UNITS;

public class Protocol_RDI_PD6_Encoder extends ProtocolEncoder
{
    /**
     * Each index names a frame in EncoderFramesNames, and GetEncoderFrameEnable looks frames up by
     * the same index.
     */
    private static final int UT=0;
    private static final int SA=1;
    private static final int TS=2;
    private static final int WI=3;
    private static final int BI=4;
    private static final int BD=5;
    
    public Protocol_RDI_PD6_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        // Init registers the name, selects ASCII encoding and attaches the simulator data; the
        // names assigned next must use the same indices that EncodeFrameFe passes to
        // GetEncoderFrameEnable.
        super.Init(ProtoName, ASCII,_Info);
        

        EncoderFramesNames[UT]=":UT";
        EncoderFramesNames[SA]=":SA";
        EncoderFramesNames[TS]=":TS";
        EncoderFramesNames[WI]=":WI";
        EncoderFramesNames[BI]=":BI";
        EncoderFramesNames[BD]=":BD";
     }

    @Override //Redéfinir de la classe parente
    public void EncodeFrameFe(int OutputId)
    {
        //------------------------------------------------------------------------------
        //                          :UT TIME TELEGRAM
        //__________________________________ ___________________________________________
        if(GetEncoderFrameEnable(UT, OutputId))
        {
            // Clears whatever the previous telegram left in the shared buffer; skipping it would
            // prefix this telegram with stale text.
            ASCIITool.Initialize();
            ASCIITool.Concat(":UT,");
            // Hours and minutes are written as two digits each with no separator, followed by
            // seconds with two integer digits and three decimals.
            ASCIITool.IntegerToASCII(TIMETool.GetHours(),2, SIGNS.SIGN_NO);
            ASCIITool.IntegerToASCII(TIMETool.GetMinutes(),2, SIGNS.SIGN_NO);
            ASCIITool.FloatToASCII(TIMETool.GetSeconds(),2,3, SIGNS.SIGN_NO);

            ASCIITool.NMEAChecksum();//calc Checksum from previous data
            // The line ending is appended after the checksum so CR LF is not counted in it.
            ASCIITool.Concat("\r\n");
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }


        //------------------------------------------------------------------------------
        //                          :SA TELEGRAM
        //__________________________________ ___________________________________________
        if(GetEncoderFrameEnable(SA, OutputId))
        {

            ASCIITool.Initialize();
            ASCIITool.Concat(":SA,");
            // Pitch and roll are signed, in degrees with two decimals; heading follows, written
            // without a sign.
            ASCIITool.DoubleToASCII(DVL_Info.GetPitch(UNITS.UNITE_DEGREE),2,2, SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(",");
            ASCIITool.DoubleToASCII(DVL_Info.GetRoll(UNITS.UNITE_DEGREE),2,2, SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(",");
            ASCIITool.DoubleToASCII(DVL_Info.GetHeading(UNITS.UNITE_DEGREE),2,2, SIGNS.SIGN_NO);

            ASCIITool.NMEAChecksum();//calc Checksum from previous data
            ASCIITool.Concat("\r\n");
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }

        //------------------------------------------------------------------------------
        //                          :TS TELEGRAM
        //__________________________________ ___________________________________________
        if(GetEncoderFrameEnable(TS, OutputId))
        {
            ASCIITool.Initialize();
            ASCIITool.Concat(":TS,");
            // Date and time are packed as two-digit year, month, day, hour and minute with no
            // separators, then seconds with no decimals; the hundredths field after them is a
            // fixed 00.
            ASCIITool.IntegerToASCII(TIMETool.GetYear(),2, SIGNS.SIGN_NO);
            ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(),2, SIGNS.SIGN_NO);
            ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(),2, SIGNS.SIGN_NO);
            ASCIITool.IntegerToASCII(TIMETool.GetHours(),2, SIGNS.SIGN_NO);       //Hours
            ASCIITool.IntegerToASCII(TIMETool.GetMinutes(),2, SIGNS.SIGN_NO);       //Minutes
            ASCIITool.FloatToASCII(TIMETool.GetSeconds(),2,0, SIGNS.SIGN_NO); //Secondes
            ASCIITool.Concat("00,"); // Hundredth
            // These two fields are fixed zero placeholders; the altitude and sound speed that
            // follow come from DVL_Info.
            ASCIITool.Concat("00.0,");
            ASCIITool.Concat("+00.0,");
            ASCIITool.FloatToASCII(DVL_Info.Get_BT_Altitude(UNITS.UNITE_M),4,1, SIGNS.SIGN_NO);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(DVL_Info.Get_BT_SoundSpeed(UNITS.UNITE_M_S),4,1, SIGNS.SIGN_NO);

            ASCIITool.Concat(",");
            // The last field is a fixed 000, written before the checksum.
            ASCIITool.Concat("000");


            ASCIITool.NMEAChecksum();//calc Checksum from previous data
            ASCIITool.Concat("\r\n");
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
        //------------------------------------------------------------------------------
        //                          :WI TELEGRAM
        //__________________________________ ___________________________________________
        if(GetEncoderFrameEnable(WI, OutputId))
        {
            ASCIITool.Initialize();
            ASCIITool.Concat(":WI,");
            // Speeds are scaled from m/s to mm/s and written as signed five-digit integers; the
            // first field is the negated XS2 speed and the second the XS1 speed, so an XS2 speed
            // of 0.25 m/s becomes -250 in the first field.
            ASCIITool.FloatToASCII(-DVL_Info.Get_WT_XS2Speed(UNITS.UNITE_M_S)*1000.0,5,0, SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(DVL_Info.Get_WT_XS1Speed(UNITS.UNITE_M_S)*1000.0,5,0, SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(DVL_Info.Get_WT_XS3Speed(UNITS.UNITE_M_S)*1000.0,5,0, SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(",");
            // The fourth velocity field is a fixed zero.
            ASCIITool.Concat("+00000,");
            // Status is A only when the water-track validity equals exactly 1; any other value,
            // such as 0 or 2, gives Z.
            ASCIITool.Concat((DVL_Info.Get_WT_Validity()==1)?"A":"Z");

            ASCIITool.NMEAChecksum();//calc Checksum from previous data
            ASCIITool.Concat("\r\n");
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }

        //------------------------------------------------------------------------------
        //                          :BI TELEGRAM
        //__________________________________ ___________________________________________
        if(GetEncoderFrameEnable(BI, OutputId))
        {
            ASCIITool.Initialize();
            ASCIITool.Concat(":BI,"); //Header
            // Same scaling, field order and negation as :WI, taken from the bottom-track speeds
            // and bottom-track validity.
            ASCIITool.FloatToASCII(-DVL_Info.Get_BT_XS2Speed(UNITS.UNITE_M_S)*1000.0,5,0, SIGNS.SIGN_MINUS_PLUS); // XSpeed
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(DVL_Info.Get_BT_XS1Speed(UNITS.UNITE_M_S)*1000.0,5,0, SIGNS.SIGN_MINUS_PLUS); // YSpeed
            ASCIITool.Concat(",");
            ASCIITool.FloatToASCII(DVL_Info.Get_BT_XS3Speed(UNITS.UNITE_M_S)*1000.0,5,0, SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(",");
            ASCIITool.Concat("+00000,");
            ASCIITool.Concat((DVL_Info.Get_BT_Validity()==1)?"A":"Z");

            ASCIITool.NMEAChecksum();//calc Checksum from previous data
            ASCIITool.Concat("\r\n");
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }

        //------------------------------------------------------------------------------
        //                          :BD TELEGRAM
        //__________________________________ ___________________________________________
        if(GetEncoderFrameEnable(BD, OutputId))
        {
            ASCIITool.Initialize();
            ASCIITool.Concat(":BD,"); 
            // The three distance fields are fixed zero strings; only the altitude H is live, in
            // metres with two decimals.
            ASCIITool.Concat("+00000000.00,");  // D1
            ASCIITool.Concat("+00000000.00,");  // D2
            ASCIITool.Concat("+00000000.00,");  // D3
            ASCIITool.FloatToASCII(DVL_Info.Get_BT_Altitude(UNITS.UNITE_M),4,2, SIGNS.SIGN_NO);  // H
            ASCIITool.Concat(",");
            // The closing field is a fixed 000.00 placed before the checksum.
            ASCIITool.Concat("000.00");

            ASCIITool.NMEAChecksum();//calc Checksum from previous data
            ASCIITool.Concat("\r\n");
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
    }

    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
        // Only resets the shared buffer; no telegram is produced at 1 Hz.
        ASCIITool.Initialize();
    }
   

}
