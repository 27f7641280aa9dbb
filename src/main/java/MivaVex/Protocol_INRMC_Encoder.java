/*
 * Builds one ASCII RMC-style GPS sentence from GPS_Info whenever EncodeFrameFe runs and the "INRMC
 * Telegram" frame is enabled for that output, while EncodeFrame1Hz sends nothing. Fields are
 * appended in order to the shared ASCIITool buffer after Initialize clears it. NMEAChecksum is
 * then called, CR LF is added and the text is handed to EncodeFrameSetReady. The time field is
 * always left empty.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

//Encoder Protocol_INRMC
 public class Protocol_INRMC_Encoder extends ProtocolEncoder
{
    // Frames Index
    private static final int INRMC_TELEGRAM_INDEX              = 0;
    
    // Encoder Constructor
    public Protocol_INRMC_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        // Super Call
        super(ProtoName);
        
        // Initiate Super Class
        super.Init(ProtoName, ASCII, _Info);
        
        // Init Frame Names
        EncoderFramesNames[INRMC_TELEGRAM_INDEX]       ="INRMC Telegram";
        
    }
        
    // Overload 1Hz
    @Override
    public void EncodeFrame1Hz(int OutputId)
    {

    }
 
    // Overload FE
    @Override
    public void EncodeFrameFe(int OutputId)
    {
        // Holds the latitude first and is then reused for the longitude.
        double Lat;
        
        // INRMC Telegram
        if (GetEncoderFrameEnable(INRMC_TELEGRAM_INDEX, OutputId))
        {
            // Init INRMC Telegram
            ASCIITool.Initialize();
            
            // Telegram Name
            ASCIITool.Concat("$INRMC,"); // NMEA Real & correct format            
            // Current Time
            ASCIITool.Concat(","); 
            
            // Validity
            if(GPS_Info.Get_Validity() == 1)
            {
                // Only a validity of exactly 1 gives "A"; any other value gives "V".
                ASCIITool.Concat("A,"); 
            } else 
            {
                ASCIITool.Concat("V,");
            }
            
            // Lat
            Lat = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
            if(Lat < 0)
            {
               // The angle is made positive before the integer cast, so the degrees and the
               // fraction used for minutes are both positive. For example, -48.5 becomes 48.5,
               // which writes degrees 48, minutes (48.5-48)*60 = 30.0, then ",S,".
               Lat = -Lat;
               ASCIITool.IntegerToASCII( (int) Lat, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
               ASCIITool.FloatToASCII((Lat - (int) Lat)*60.0, 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
               ASCIITool.Concat(",S,");
            } else 
            {
               // Latitude degrees take 2 digits and minutes take 2 integer and 2 decimal digits,
               // so 12.25 writes degrees 12 and minutes 15.0, then ",N,".
               ASCIITool.IntegerToASCII( (int) Lat, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
               ASCIITool.FloatToASCII((Lat - (int) Lat)*60.0, 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
               ASCIITool.Concat(",N,");
            }
            
            // Lon
            Lat = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
            if(Lat < 0)
            {
               Lat = -Lat;
               // Longitude degrees take 3 digits because they can reach 180.
               ASCIITool.IntegerToASCII( (int) Lat, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
               ASCIITool.FloatToASCII((Lat - (int) Lat)*60.0, 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
               ASCIITool.Concat(",W,");
            } else 
            {
               ASCIITool.IntegerToASCII( (int) Lat, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
               ASCIITool.FloatToASCII((Lat - (int) Lat)*60.0, 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
               ASCIITool.Concat(",E,");
            }
            
            // Ground Speed
            ASCIITool.FloatToASCII(GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KNOTS), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
            // Closes the speed field, which is written in knots with 3 decimals.
            ASCIITool.Concat(","); 
            
            // Ground Track
            ASCIITool.Concat(",");
            // The track and the field after it are left empty.
            ASCIITool.Concat(","); 
            // Manual Magnetic Variation (Deg.0-180)
            ASCIITool.Concat(","); 
            // Manual Magnetic Variation E or W - empty
            ASCIITool.Concat(",");
            
            // Operating Mode
            switch(GPS_Info.Get_OperatingMode())
            {
                // Codes 0 to 3 map to A, D, E and M; 4 and any unknown code both give "N".
                case 0:
                    ASCIITool.Concat("A");
                    break;
                case 1:
                    ASCIITool.Concat("D");
                    break;
                case 2:	
                    ASCIITool.Concat("E");
                    break;
                case 3:	
                    ASCIITool.Concat("M");
                    break;
                case 4:	
                    ASCIITool.Concat("N");
                    break;
                default:
                    ASCIITool.Concat("N");
                    break;
            }
            
            // Compute Checksum
            ASCIITool.NMEAChecksum();
            // The terminator is appended after NMEAChecksum, so it is not part of the checksummed
            // text.
            ASCIITool.Concat("\r\n");
    
            // Build Frame
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
    }
}
