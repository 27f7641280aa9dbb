package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/**
 * Encoder for the "IX" binary telegram. The header is 21 bytes in version 2 and 25 bytes in
 * version 3. It is followed by optional data blocks and a 4-byte byte-sum checksum.
 */
public class Protocol_IXBLUE_STD_BIN_Encoder extends ProtocolEncoder 
{

    //types de trames 
    private static final int V2 = 0;
    private static final int V3 = 1;
    private static final int UTC1 = 2;
    private static final int UTC2 = 3;    
    private static final int GPS = 4;
    private static final int EMLOG = 5;
    private static final int USBL = 6;
    private static final int DEPTH = 7;
    private static final int DVL_BT = 8;
    private static final int DVL_WT = 9;
    private static final int CTD = 10;
    private static final int DMI = 11;
    private static final int LBL = 12;

    //en tête
    private static final int HDR_LEN_V2 = 21;
    private static final int HDR_LEN_V3 = 25;
    //bloc de données
    public static final int UTC_BLK_LEN = 5;   
    /**
     * 4 time + 1 id + 1 quality + 8 latitude + 8 longitude + 6 floats of 4 = 46.
     */
    public static final int GPS_BLK_LEN = 46; 
    /**
     * 4 time + 1 id + 2 floats of 4 = 13.
     */
    public static final int EMLOG_BLK_LEN = 13; 
    /**
     * 4 time + 1 id + 8 beacon code + 2 doubles of 8 + 5 floats of 4 = 49.
     */
    public static final int USBL_BLK_LEN = 49; 
    /**
     * 4 time + 2 floats of 4 = 12.
     */
    public static final int DEPTH_BLK_LEN = 12;
    /**
     * 4 time + 1 id + 8 floats of 4 = 37.
     */
    public static final int DVLBT_BLK_LEN = 37;
    /**
     * 4 time + 1 id + 7 floats of 4 = 33.
     */
    public static final int DVLWT_BLK_LEN = 33;
    /**
     * 4 time + 1 float of 4 = 8.
     */
    public static final int SNDVEL_BLK_LEN = 8;
    /**
     * 4 time + 4 pulse count = 8.
     */
    public static final int DMI_BLK_LEN = 8;
    /**
     * 4 time + 1 id + 8 beacon code + 2 doubles of 8 + 3 floats of 4 = 41.
     */
    public static final int LBL_BLK_LEN = 41;

    //bitmask
    public static final int DW_BIT00 = 0x00000001;
    public static final int DW_BIT01 = 0x00000002; 
    public static final int DW_BIT02 = 0x00000004; 
    public static final int DW_BIT03 = 0x00000008;
    public static final int DW_BIT04 = 0x00000010;
    public static final int DW_BIT05 = 0x00000020;
    public static final int DW_BIT06 = 0x00000040;
    public static final int DW_BIT07 = 0x00000080;
    public static final int DW_BIT08 = 0x00000100; 
    public static final int DW_BIT09 = 0x00000200;
    public static final int DW_BIT10 = 0x00000400;
    public static final int DW_BIT11 = 0x00000800;
    public static final int DW_BIT12 = 0x00001000;
    public static final int DW_BIT13 = 0x00002000;
    public static final int DW_BIT14 = 0x00004000;
    public static final int DW_BIT15 = 0x00008000;
    public static final int DW_BIT16 = 0x00010000;
    public static final int DW_BIT17 = 0x00020000;
    public static final int DW_BIT18 = 0x00040000;
    public static final int DW_BIT19 = 0x00080000;
    public static final int DW_BIT20 = 0x00100000;
    public static final int DW_BIT21 = 0x00200000;
    public static final int DW_BIT22 = 0x00400000;
    public static final int DW_BIT23 = 0x00800000;
    public static final int DW_BIT24 = 0x01000000;
    public static final int DW_BIT25 = 0x02000000; 
    public static final int DW_BIT26 = 0x04000000; 
    public static final int DW_BIT27 = 0x08000000;
    public static final int DW_BIT28 = 0x10000000;
    public static final int DW_BIT29 = 0x20000000;
    public static final int DW_BIT30 = 0x40000000;
    public static final int DW_BIT31 = 0x80000000;
    

    
    /**
     * Frame names are stored at the index of each frame type constant. The frame enables are then
     * looked up by the same index.
     */
    public Protocol_IXBLUE_STD_BIN_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName, BINARY, _Info);

        EncoderFramesNames[V2] = "OUTPUT_V2";
        EncoderFramesNames[V3] = "OUTPUT_V3";
        EncoderFramesNames[UTC1] = "UTC1";
        EncoderFramesNames[UTC2] = "UTC2"; 
        EncoderFramesNames[GPS] = "GPS";
        EncoderFramesNames[EMLOG] = "EMLOG";
        EncoderFramesNames[USBL] = "USBL";
        EncoderFramesNames[DEPTH] = "DEPTH";
        EncoderFramesNames[DVL_BT] = "DVL_BT";
        EncoderFramesNames[DVL_WT] = "DVL_WT";
        EncoderFramesNames[CTD] = "CTD";
        EncoderFramesNames[DMI] = "DMI";
        EncoderFramesNames[LBL] = "LBL";
        
    }
    
    
    @Override
    @SuppressWarnings("empty-statement")
    public void EncodeFrameFe(int OutputId) 
    {       
           
        int   ExtData_BitMask = 0;
        int   Telegram_Size = 0;
        // Only Ext_TimeRef and Version are used below. NavData_BitMask and ExtendedData_BitMask
        // are always written as zero.
        float UTCTime = 0;
        int   Ext_TimeRef = 0;
        int   Version = 0;
        int   NavData_BitMask = 0;
        int   ExtendedData_BitMask = 0;
        
        if(!(GetEncoderFrameEnable(V2, OutputId) && GetEncoderFrameEnable(V3, OutputId))) //ne sort pas les deux versions v2 et v3
        {
            if((GetEncoderFrameEnable(V2, OutputId) || GetEncoderFrameEnable(V3, OutputId)))  //sort au moins une des v2 ou v3
            {
                
                // Restarts the frame buffer. The "IX" bytes must come first.
                BINTool.Initialize(BIG_ENDIAN);
                BINTool.Byte_to_1UINT8('I');
                BINTool.Byte_to_1UINT8('X');  
                
                // Version 2 takes precedence here, although the outer test already rules out both
                // versions being on at once.
                if(GetEncoderFrameEnable(V2, OutputId))
                {
                    Version = 2;
                    BINTool.Byte_to_1UINT8(Version);        
                    BINTool.DWord_to_4UINT8(NavData_BitMask);          //own navigation data status
   
                    
                }
                else //sort V3
                {           
                    Version = 3;
                    BINTool.Byte_to_1UINT8(Version);        
                    BINTool.DWord_to_4UINT8(NavData_BitMask);               //own navigation data status
                    BINTool.DWord_to_4UINT8(ExtendedData_BitMask);      //own navigation extended data status               
                }
                
                //bloc de données
                if(GetEncoderFrameEnable(UTC1, OutputId) || GetEncoderFrameEnable(UTC2, OutputId) )
                {
                    //0x00000001 UTC Time
                    ExtData_BitMask |= DW_BIT00;
                    Telegram_Size += UTC_BLK_LEN; 
                }
                
                // First pass: only the extended mask and Telegram_Size are computed here. They
                // have to be known before the header is written. No block bytes are emitted yet.
                if(GetEncoderFrameEnable(GPS, OutputId))
                {
                    // A source id outside the listed cases sets no bit and adds no size. The same
                    // rule holds for the other switches.
                    switch(GPS_Info.Get_Id()){
                    case 0 : 
                        //0x00000002 GPS position @DVL1_IP_Address:7001
                        ExtData_BitMask |= DW_BIT01;
                        Telegram_Size += GPS_BLK_LEN; 
                        break;              
                    case 1 :                
                        //0x00000004 GPS position @DVL2_IP_Address:7001 (requires External DMI if unit is DMATIC)
                        ExtData_BitMask |= DW_BIT02;
                        Telegram_Size += GPS_BLK_LEN; 
                        break;
                    }
                }
                if(GetEncoderFrameEnable(EMLOG, OutputId))
                {
                    switch(EMLOG_Info.Get_Id()){
                    case 0 : 
                        //0x00000010 Electromagnetic log @DVL1_IP_Address:7001
                        ExtData_BitMask |= DW_BIT04;
                        Telegram_Size += EMLOG_BLK_LEN; 
                        break;              
                    case 1 :                
                        //0x00000020 Electromagnetic log @DVL1_IP_Address:7001 (requires External DMI if unit is DMATIC)
                        ExtData_BitMask |= DW_BIT05;
                        Telegram_Size += EMLOG_BLK_LEN; 
                        break;
                    }
                }        
                
                if(GetEncoderFrameEnable(USBL, OutputId))
                {
                    switch(USBL_Info.Get_Id()){
                    case 0 : 
                        //0x00000040 Remote USBL USBLUTRA @DVL1_IP_Address:7001 
                        ExtData_BitMask |= DW_BIT06;
                        Telegram_Size += USBL_BLK_LEN; 
                        break;              
                    case 1 :                
                        //0x00000080 Remote USBL ATTITUDE @DVL1_IP_Address:7001
                        ExtData_BitMask |= DW_BIT07;
                        Telegram_Size += USBL_BLK_LEN; 
                        break;
                    case 2 :                
                        //0x00000100 Remote USBL MIPS @DVL1_IP_Address:7001
                        ExtData_BitMask |= DW_BIT08;
                        Telegram_Size += USBL_BLK_LEN; 
                        break;
                    }
                }
                //0x00000200 Multibeam (Bathymetric data) @DVL1_IP_Address:7001
                if(GetEncoderFrameEnable(DEPTH, OutputId))
                {
                    ExtData_BitMask |= DW_BIT09;
                    Telegram_Size += DEPTH_BLK_LEN; 
                }
                // DVL ids 0 and 1 use separate mask bits, 10/11 and 21/22. The block writing below
                // is split on the same id.
                if(GetEncoderFrameEnable(DVL_BT, OutputId))
                {
                    switch(DVL_Info.Get_Id()){
                    case 0 : 
                        //0x00000400 BT data @DVL1_IP_Address:7001
                        ExtData_BitMask |= DW_BIT10;
                        Telegram_Size += DVLBT_BLK_LEN; 
                        break;              
                    case 1 :                
                        //0x00200000 BT data @DVL2_IP_Address:7001 (requires External DMI if unit is DMATIC)
                        ExtData_BitMask |= DW_BIT21;
                        Telegram_Size += DVLBT_BLK_LEN; 
                        break;
                    }
                }         
                if(GetEncoderFrameEnable(DVL_WT, OutputId))
                {
                    switch(DVL_Info.Get_Id()){
                    case 0 : 
                        //0x00000800 WT data @DVL1_IP_Address:7001
                        ExtData_BitMask |= DW_BIT11;
                        Telegram_Size += DVLWT_BLK_LEN; 
                        break;              
                    case 1 :                
                        //0x00400000 WT data @DVL2_IP_Address:7001 (requires External DMI if unit is DMATIC)
                        ExtData_BitMask |= DW_BIT22;
                        Telegram_Size += DVLWT_BLK_LEN; 
                        break;
                    }
                }
                if(GetEncoderFrameEnable(CTD, OutputId))
                {
                    //0x00001000 Sound Velocity Profiler @DVL1_IP_Address:7001
                    ExtData_BitMask |= DW_BIT12;
                    Telegram_Size += SNDVEL_BLK_LEN; 
                }
                if(GetEncoderFrameEnable(DMI, OutputId))
                {
                    //0x00002000 DMI @DVL1_IP_Address:7001
                    ExtData_BitMask |= DW_BIT13;
                    Telegram_Size += DMI_BLK_LEN; 
                }
                if(GetEncoderFrameEnable(LBL, OutputId))
                {
                    switch(LBL_Info.Get_Id()){
                    case 0 : 
                        //0x00004000 Remote LBL @DVL1_IP_Address:7001
                        ExtData_BitMask |= DW_BIT14;
                        Telegram_Size += LBL_BLK_LEN; 
                        break;              
                    case 1 :                
                        //0x00008000 Remote LBL #1 @DMATIC1_IP_Address:3002
                        ExtData_BitMask |= DW_BIT15;
                        Telegram_Size += LBL_BLK_LEN; 
                        break;
                    case 2 :                
                        //0x00010000 Remote LBL #1 @DMATIC1_IP_Address:3002
                        ExtData_BitMask |= DW_BIT16;
                        Telegram_Size += LBL_BLK_LEN; 
                        break;
                    case 3 :                
                        //0x00020000 Remote LBL #0 @DMATIC1_IP_Address:3002
                        ExtData_BitMask |= DW_BIT17;
                        Telegram_Size += LBL_BLK_LEN; 
                        break;
                    }
                }

                
            
                // The extended mask goes out only after every enabled block has been counted.
                BINTool.DWord_to_4UINT8(ExtData_BitMask);        
                //longueur de trame = taille d'entête (v2 = 21, v3 = 25) + blocs de données + checksum (4)
                if(Version == 3)
                {          
                    int FrameLength = HDR_LEN_V3 + Telegram_Size + 4;
                    BINTool.Word_to_2UINT8(FrameLength);
                }
                else
                {               
                    int FrameLength = HDR_LEN_V2 + Telegram_Size + 4;
                    BINTool.Word_to_2UINT8(FrameLength);
                }

                //timestamp & cpu voltage
                BINTool.Byte_to_1UINT8(Ext_TimeRef);
                for(int i=0 ; i < 7 ; i++) BINTool.Byte_to_1UINT8(0);
            
                //bloc de données
                if(GetEncoderFrameEnable(UTC1, OutputId))
                {
                    //0x00000001 UTC Time : horodatage sur 4 octets + 1 octet source (0 = UTC1)
                    
                    BINTool.DWord_to_4UINT8((long) TIMETool.GetTime_100US());
                    BINTool.Byte_to_1UINT8(0);
                    
                }
                else if(GetEncoderFrameEnable(UTC2, OutputId))
                {
                    //0x00000001 UTC Time : horodatage sur 4 octets + 1 octet source (1 = UTC2)
                    BINTool.DWord_to_4UINT8((long) TIMETool.GetTime_100US());
                    BINTool.Byte_to_1UINT8(1);
                }
            
                if(GetEncoderFrameEnable(GPS, OutputId))
                {
                    //0x00000002 GPS position @DVL1_IP_Address:7001
                    //latitude et longitude en degrés décimaux, écarts types en mètres
                    BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage sur 4 octets
                    BINTool.Byte_to_1UINT8(GPS_Info.Get_Id());        // ID
                    BINTool.Byte_to_1UINT8(GPS_Info.Get_Quality());   // qualité fixe

                    BINTool.Double_to_8UINT8(GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE));       //latitude   
                    BINTool.Double_to_8UINT8(GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE));      //longitude

                    BINTool.Float_to_4UINT8(GPS_Info.Get_Altitude(ConvertTool.UNITS.UNITE_M));       // altitude en m
                    BINTool.Float_to_4UINT8(GPS_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M));    // écart type de position en latitude (voir NMEA GST)
                    BINTool.Float_to_4UINT8(GPS_Info.Get_LongitudeStd(ConvertTool.UNITS.UNITE_M));   // écart type de position en longitude (voir NMEA GST)
                    BINTool.Float_to_4UINT8(GPS_Info.Get_AltitudeStd(ConvertTool.UNITS.UNITE_M));    // écart type de position en altitude (voir NMEA GST)
                    BINTool.Float_to_4UINT8(GPS_Info.Get_LatLongCov(ConvertTool.UNITS.UNITE_M2));      // covariance (non utilisé)
                    BINTool.Float_to_4UINT8(GPS_Info.Get_GeoidalSep(ConvertTool.UNITS.UNITE_M));    // séparation géoïdale (voir NMEA GGA)
                }
                if(GetEncoderFrameEnable(EMLOG, OutputId))
                {                
                    //0x00000010 Electromagnetic log @DVL1_IP_Address:7001
                    BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                    BINTool.Byte_to_1UINT8(EMLOG_Info.Get_Id());        // Id   
                    BINTool.Float_to_4UINT8(EMLOG_Info.Get_LongWaterSpeed(ConvertTool.UNITS.UNITE_M_S)); 
                    BINTool.Float_to_4UINT8(EMLOG_Info.Get_LongWaterSpeedStd(ConvertTool.UNITS.UNITE_M_S));
                }        
                if(GetEncoderFrameEnable(USBL, OutputId))
                {                
                    //0x00000040 Remote USBL USBLUTRA @DVL1_IP_Address:7001 
                    BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                    BINTool.Byte_to_1UINT8(USBL_Info.Get_Id());        // Id     
                    //code du beacon (ascii) sur 8 octets, tronqué ou complété par des zéros
                    if(USBL_Info.Get_BeaconCodeId().length() > 8)
                    {
                        for(int i=0 ; i < 8 ; i++) BINTool.Byte_to_1UINT8(USBL_Info.Get_BeaconCodeId().charAt(i));
                    }
                    else
                    {
                        for(int i=0 ; i < USBL_Info.Get_BeaconCodeId().length() ; i++) BINTool.Byte_to_1UINT8(USBL_Info.Get_BeaconCodeId().charAt(i));
                        for(int i=0; i < (8 - USBL_Info.Get_BeaconCodeId().length()) ; i++) BINTool.Byte_to_1UINT8(0);
                    }

                    BINTool.Double_to_8UINT8(USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE));       //latitude   
                    BINTool.Double_to_8UINT8(USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE));      //longitude    

                    // Depth is negated so that the field carries altitude.
                    BINTool.Float_to_4UINT8(-USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));       // altitude en m
                    BINTool.Float_to_4UINT8(USBL_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M));    // écart type de position en latitude (voir NMEA GST)
                    BINTool.Float_to_4UINT8(USBL_Info.Get_LongitudeStd(ConvertTool.UNITS.UNITE_M));   // écart type de position en longitude (voir NMEA GST)
                    BINTool.Float_to_4UINT8(USBL_Info.Get_LatLongCov(ConvertTool.UNITS.UNITE_M2));      // covariance (non utilisé)
                    BINTool.Float_to_4UINT8(USBL_Info.Get_DepthStd(ConvertTool.UNITS.UNITE_M));    // écart type de profondeur

                }
                if(GetEncoderFrameEnable(DEPTH, OutputId))
                {
                    //0x00000200 Multibeam (Bathymetric data) @DVL1_IP_Address:7001
                    BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                    BINTool.Float_to_4UINT8(DEPTH_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));        
                    BINTool.Float_to_4UINT8(DEPTH_Info.Get_DepthStd(ConvertTool.UNITS.UNITE_M)); 
                }
                // The DVL1 blocks are placed here to keep bits 10 and 11 before bit 12. The DVL2
                // blocks follow LBL further down because they use bits 21 and 22.
                if(DVL_Info.Get_Id()==0)
                {
                    if(GetEncoderFrameEnable(DVL_BT, OutputId))
                    {
                        //0x00000400 BT data @DVL1_IP_Address:7001
                        BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                        BINTool.Byte_to_1UINT8(DVL_Info.Get_Id());        // Id
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant X selon base XS1 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant Y selon base XS2 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant Z selon base XS3 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_SoundSpeed(ConvertTool.UNITS.UNITE_M_S)); //vitesse du son en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_M)); //altitude  en m
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS1SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse suivant X selon base XS1 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS2SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse signée suivant Y selon base XS2 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS3SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse signée suivant Z selon base XS3 en m/s
                    }           
                    if(GetEncoderFrameEnable(DVL_WT, OutputId))
                    {
                        //0x00000800 WT data @DVL1_IP_Address:7001
                        BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                        BINTool.Byte_to_1UINT8(DVL_Info.Get_Id());        // Id  
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant X selon base XS1 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant Y selon base XS2 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant Z selon base XS3 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_SoundSpeed(ConvertTool.UNITS.UNITE_M_S)); //vitesse du son en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS1SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse suivant X selon base XS1 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS2SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse signée suivant Y selon base XS2 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS3SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse signée suivant Z selon base XS3 en m/s
                    }
                }
                if(GetEncoderFrameEnable(CTD, OutputId))
                {
                    //0x00001000 Sound Velocity Profiler @DVL1_IP_Address:7001
                    BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                    BINTool.Float_to_4UINT8(CTD_Info.Get_SoundSpeed(ConvertTool.UNITS.UNITE_M_S)); //vitesse du son en m/s
                }
                if(GetEncoderFrameEnable(DMI, OutputId))
                {
                    // The DMI block has no id byte. The pulse count is cast to long and sent in 4
                    // bytes.
                    BINTool.Long_to_4UINT8(TIMETool.GetTime_100US());
                    BINTool.Long_to_4UINT8(DMI_Info.Get_PulseCount());
                }               
                if(GetEncoderFrameEnable(LBL, OutputId))
                {                
                    //0x00004000 Remote LBL @DVL1_IP_Address:7001
                    BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                    BINTool.Byte_to_1UINT8(LBL_Info.Get_Id());        // Id     
                    //code du beacon (ascii) sur 8 octets, tronqué ou complété par des zéros
                    if(LBL_Info.Get_BeaconCodeId().length() > 8)
                    {
                        for(int i=0 ; i < 8 ; i++) BINTool.Byte_to_1UINT8(LBL_Info.Get_BeaconCodeId().charAt(i));
                    }
                    else
                    {
                        for(int i=0 ; i < LBL_Info.Get_BeaconCodeId().length() ; i++) BINTool.Byte_to_1UINT8(LBL_Info.Get_BeaconCodeId().charAt(i));
                        for(int i=0; i < (8 - LBL_Info.Get_BeaconCodeId().length()) ; i++) BINTool.Byte_to_1UINT8(0);
                    }

                    BINTool.Double_to_8UINT8(LBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE));       //latitude   
                    BINTool.Double_to_8UINT8(LBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE));      //longitude  

                    // The same sign change as in the USBL block: depth is sent as altitude.
                    BINTool.Float_to_4UINT8(-LBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));       // altitude en m
                    BINTool.Float_to_4UINT8(LBL_Info.Get_Range(ConvertTool.UNITS.UNITE_M));    // distance en m
                    BINTool.Float_to_4UINT8(LBL_Info.Get_RangeStd(ConvertTool.UNITS.UNITE_M));   // écart type de distance en m
                }    
                // The DVL2 blocks come after LBL (bits 14 to 17) to keep ascending bit order.
                if(DVL_Info.Get_Id()==1)
                {
                    if(GetEncoderFrameEnable(DVL_BT, OutputId))
                    {
                        //0x00200000 BT data @DVL2_IP_Address:7001
                        BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                        BINTool.Byte_to_1UINT8(DVL_Info.Get_Id());        // Id
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant X selon base XS1 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant Y selon base XS2 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant Z selon base XS3 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_SoundSpeed(ConvertTool.UNITS.UNITE_M_S)); //vitesse du son en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_M)); //altitude  en m
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS1SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse suivant X selon base XS1 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS2SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse signée suivant Y selon base XS2 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_BT_XS3SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse signée suivant Z selon base XS3 en m/s
                    }               
                    if(GetEncoderFrameEnable(DVL_WT, OutputId))
                    {
                        //0x00400000 WT data @DVL2_IP_Address:7001
                        BINTool.Long_to_4UINT8(TIMETool.GetTime_100US()); //horodatage
                        BINTool.Byte_to_1UINT8(DVL_Info.Get_Id());        // Id  
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant X selon base XS1 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant Y selon base XS2 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_M_S)); //vitesse signée suivant Z selon base XS3 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_SoundSpeed(ConvertTool.UNITS.UNITE_M_S)); //vitesse du son en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS1SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse suivant X selon base XS1 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS2SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse signée suivant Y selon base XS2 en m/s
                        BINTool.Float_to_4UINT8(DVL_Info.Get_WT_XS3SpeedStd(ConvertTool.UNITS.UNITE_M_S)); //ecart-type sur la vitesse signée suivant Z selon base XS3 en m/s
                    }
                }

                //checksum
                int Checksum = 0;     
                // The checksum is the sum of every byte already in the buffer, taken as unsigned 0
                // to 255. It covers everything from 'I' to the last block but not itself. For
                // example, bytes 0x49 and 0x58 add 73 + 88 = 161.
                byte[] EncodedFrame = BINTool.GetBinaryFrame();
                for(int i=0 ; i < BINTool.GetBinaryFrameLenght(); i++)
                    Checksum += EncodedFrame[i] & 0xFF;
                // Appended last. The frame length already includes these 4 bytes.
                BINTool.DWord_to_4UINT8(Checksum);   
                
                // The length is read after the checksum is added, so the ready frame includes it.
                EncodeFrameSetReady(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());               

            }
        }    
    }
    
    @Override      
    public void EncodeFrame1Hz(int OutputId)
    {
        

    }
    
}
