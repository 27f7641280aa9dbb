package NorviTor;

import Tools.ConvertTool;
import Tools.ConvertTool.UNITS;

import static Tools.ConvertTool.UNITS.*;

import java.util.prefs.Preferences;

/**
 * Data of an external sensor, persisted in the user preferences
*/ 
public class ExternalSensorInfo{
        
    /**
     * Node under the user root that holds every persisted value of this sensor. Each setter writes
     * its value here as soon as it is called.
     */
    Preferences prefs;
    
    private ConvertTool ConvTool;
    
    /**
     * Constructor
     * @param _Name  Name of object
     * @param _Id    Id
     */    
    public ExternalSensorInfo(String _Name, int _Id)
    {
        // Name and Id are assigned before the node is opened because together they pick the node.
        // Two objects with the same name and id share one set of stored values.
        this.Name = _Name;
        this.Id = _Id;
        
        // The converter must exist before the setters below run, since almost every setter
        // converts through it.
        ConvTool = new ConvertTool();
        
        // The path is "ixsea/genericsimulator/externalsensor/<Name>/<Id>", for example
        // ".../externalsensor/DVL/2". A "/" inside the name adds extra levels. An empty name gives
        // "//", which Preferences.node rejects with IllegalArgumentException, as it does a path
        // component longer than its maximum length. A null name becomes the text "null". The node
        // must be open before any setter runs, or they would fail on a null prefs.
        prefs = Preferences.userRoot().node("ixsea/genericsimulator/externalsensor/" + _Name + "/" + Integer.toString(_Id));
        
        // Each line reads a stored value, or the shown default on first use, and passes it to the
        // matching setter. So a fresh node is filled with the defaults and an existing one is
        // rewritten with its own values. The field initializers further down run before this body,
        // so values from here replace them: BeaconNumId ends up 1234 from the default, not 22.
        Set_Validity(prefs.getInt( REG_SENSOR_VALIDITY, 1));
        // Stored angles are always in degrees and passed back with UNITE_DEGREE, so the load is a
        // degree-to-degree round trip. Changing the stored unit needs both the setter and this
        // line to change.
        Set_Latitude(prefs.getDouble( REG_SENSOR_LATITUDE, 48.8), UNITE_DEGREE);
        Set_Longitude(prefs.getDouble( REG_SENSOR_LONGITUDE, 2.0), UNITE_DEGREE);
        // Lengths are stored in metres and loaded with UNITE_M, so the stored numbers need no
        // conversion here.
        Set_UTM_East(prefs.getDouble( REG_SENSOR_UTM_EAST, 0.0), UNITE_M);
        Set_UTM_North(prefs.getDouble( REG_SENSOR_UTM_NORTH, 0.0), UNITE_M);
        // A zone read back as stored. Preferences.get returns the default "U32" only when the key
        // is absent.
        Set_UTM_Zone(prefs.get(REG_SENSOR_UTM_ZONE, "U32"));
        Set_Altitude(prefs.getDouble( REG_SENSOR_ALTITUDE, 0.0), UNITE_M);
        Set_LatitudeStd(prefs.getDouble( REG_SENSOR_LATITUDESTD, 0.0), UNITE_M);
        Set_LongitudeStd(prefs.getDouble( REG_SENSOR_LONGITUDESTD, 0.0), UNITE_M);
        Set_AltitudeStd(prefs.getDouble( REG_SENSOR_ALTITUDESTD, 0.0), UNITE_M);
        // The ellipse keys are also written by Set_MajorAxis, Set_MinorAxis and Set_MajorAxisDir.
        // Whichever setter wrote last decides what is loaded here, and it is loaded into the
        // Ellipse fields, not into MajorAxis, MinorAxis or MajorAxisDir.
        Set_EllipseMajorAxis(prefs.getDouble( REG_SENSOR_ELLIPSEMAJORAXIS, 0.0), UNITE_M);
        Set_EllipseMinorAxis(prefs.getDouble( REG_SENSOR_ELLIPSEMINORAXIS, 0.0), UNITE_M);
        Set_EllipseAngle(prefs.getDouble( REG_SENSOR_ELLIPSEANGLE, 0.0), UNITE_DEGREE);
        Set_LongWaterSpeed(prefs.getDouble( REG_SENSOR_LONGWATERSPEED, 0.0), UNITE_M_S);
        Set_TransWaterSpeed(prefs.getDouble( REG_SENSOR_TRANSWATERSPEED, 0.0), UNITE_M_S);
        Set_LongGroundSpeed(prefs.getDouble( REG_SENSOR_LONGGROUNDSPEED, 0.0), UNITE_M_S);
        Set_TransGroundSpeed(prefs.getDouble( REG_SENSOR_TRANSGROUNDSPEED, 0.0), UNITE_M_S);
        Set_LongWaterSpeedStd(prefs.getDouble( REG_SENSOR_LONGWATERSPEEDSTD, 0.0), UNITE_M_S);
        Set_LatLongCov(prefs.getDouble( REG_SENSOR_LATLONGCOV, 0.0), UNITE_M);
        Set_GeoidalSep(prefs.getDouble( REG_SENSOR_GEOIDALSEP, 0.0), UNITE_M);
        Set_Quality(prefs.getInt( REG_SENSOR_QUALITY, 1));
        Set_OperatingMode(prefs.getInt( REG_OPERATING_MODE, 1));
        Set_Course(prefs.getDouble( REG_SENSOR_COURSE, 0.0), UNITE_DEGREE);
        Set_Speed(prefs.getDouble( REG_SENSOR_SPEED, 0.0), UNITE_M_S);
        Set_Depth(prefs.getDouble( REG_SENSOR_DEPTH, 0.0), UNITE_M);
        Set_DepthStd(prefs.getDouble( REG_SENSOR_DEPTHSTD, 0.0), UNITE_M);
        // Latencies are stored in microseconds and loaded with UNITE_US.
        Set_Latency(prefs.getDouble( REG_SENSOR_LATENCY, 0.0), UNITE_US);
        Set_BT_XS1Speed(prefs.getDouble( REG_SENSOR_BTXS1SPEED, 0.0), UNITE_M_S);
        Set_BT_XS2Speed(prefs.getDouble( REG_SENSOR_BTXS2SPEED, 0.0), UNITE_M_S);
        Set_BT_XS3Speed(prefs.getDouble( REG_SENSOR_BTXS3SPEED, 0.0), UNITE_M_S);
        Set_BT_XS1SpeedStd(prefs.getDouble( REG_SENSOR_BTXS1SPEEDSTD, 0.0), UNITE_M_S);
        Set_BT_XS2SpeedStd(prefs.getDouble( REG_SENSOR_BTXS2SPEEDSTD, 0.0), UNITE_M_S);
        Set_BT_XS3SpeedStd(prefs.getDouble( REG_SENSOR_BTXS3SPEEDSTD, 0.0), UNITE_M_S);
        Set_BT_SoundSpeed(prefs.getDouble( REG_SENSOR_BTSOUNDSPEED, 0.0), UNITE_M_S);
        Set_BT_Altitude(prefs.getDouble( REG_SENSOR_BTALTITUDE, 0.0), UNITE_M);
        Set_BT_Validity(prefs.getInt( REG_SENSOR_BTVALIDITY, 1));
        Set_CompensatedData(prefs.getInt( REG_SENSOR_COMPENSATED_DATA, 1));
        Set_BT_Latency( prefs.getDouble( REG_SENSOR_BTLATENCY, 0.0), UNITE_US);
        Set_WT_XS1Speed(prefs.getDouble( REG_SENSOR_WTXS1SPEED, 0.0), UNITE_M_S);
        Set_WT_XS2Speed(prefs.getDouble( REG_SENSOR_WTXS2SPEED, 0.0), UNITE_M_S);
        Set_WT_XS3Speed(prefs.getDouble( REG_SENSOR_WTXS3SPEED, 0.0), UNITE_M_S);
        Set_WT_XS1SpeedStd(prefs.getDouble( REG_SENSOR_WTXS1SPEEDSTD, 0.0), UNITE_M_S);
        Set_WT_XS2SpeedStd(prefs.getDouble( REG_SENSOR_WTXS2SPEEDSTD, 0.0), UNITE_M_S);
        Set_WT_XS3SpeedStd(prefs.getDouble( REG_SENSOR_WTXS3SPEEDSTD, 0.0), UNITE_M_S);
        Set_WT_SoundSpeed(prefs.getDouble( REG_SENSOR_WTSOUNDSPEED, 0.0), UNITE_M_S);
        Set_WT_Altitude(prefs.getDouble( REG_SENSOR_WTALTITUDE, 0.0), UNITE_M);
        Set_WT_Validity(prefs.getInt( REG_SENSOR_WTVALIDITY, 1));
        Set_WT_Latency(prefs.getDouble( REG_SENSOR_WTLATENCY, 0.0), UNITE_US);
        // The beacon code is a string key, read with get, not getDouble.
        Set_BeaconCodeId(prefs.get(REG_SENSOR_BEACONCODEID, "TpC"));
        Set_BeaconNumId(prefs.getInt( REG_SENSOR_BEACONNUMID, 1234));
        Set_Range(prefs.getDouble( REG_SENSOR_RANGE, 0.0), UNITE_M);
        Set_RangeStd(prefs.getDouble( REG_SENSOR_RANGESTD, 0.0), UNITE_M);
        // Water properties carry their own stored units: S/m, degrees Celsius, dbar, PSU and m/s.
        // Temperature defaults to 20 and sound speed to 1500 on a fresh node, while most other
        // values default to 0.
        Set_Conductivity(prefs.getDouble(REG_SENSOR_CONDUCTIVITY,0.0), UNITE_S_m);
        Set_Temperature(prefs.getDouble(REG_SENSOR_TEMPERATURE,20.0), UNITE_DEGCEL);
        Set_Pressure(prefs.getDouble(REG_SENSOR_PRESSURE,0.0), UNITE_DBAR);
        Set_Salinity(prefs.getDouble(REG_SENSOR_SALINITY,0.0), UNITE_PSU);
        Set_SoundSpeed(prefs.getDouble(REG_SENSOR_SOUNDSPEED,1500.0), UNITE_M_S);
        
        // These three values are stored as given, so the unit passed here only has to match what
        // the setters expect.
        Set_Deflection_Xi(prefs.getDouble( REG_SENSOR_DEFLECTION_XI,0.0), UNITE_SEC_ARC);
        Set_Deflection_Eta(prefs.getDouble( REG_SENSOR_DEFLECTION_ETA,0.0), UNITE_SEC_ARC);
        Set_Deviation_Norm(prefs.getDouble( REG_SENSOR_DEVIATION_NORM,0.0), UNITE_MILLIGAL);
        
        
        // This loop variable Id shadows the field Id inside the loop only. The bound 3 matches the
        // length of Pos and Orient, and each axis is stored under "position0".."position2" and
        // "orientation0".."orientation2".
        for(int Id=0; Id<3; Id++){
            Set_Pos(Id, prefs.getDouble( REG_SENSOR_POSITION + Integer.toString(Id), 0.0), UNITE_M);
            Set_Orient(Id, prefs.getDouble( REG_SENSOR_ORIENTATION + Integer.toString(Id), 0.0), UNITE_DEGREE);
        }
        
        // Status is read last and defaults to 0, unlike the validity flags, which default to 1.
        Set_Status(prefs.getInt(REG_SENSOR_STATUS, 0));
    }

    /**
     * Validity of sensor
     * @param _Validity   Valid
     */
    public void Set_Validity(int _Validity) {
        this.Validity = _Validity;
        prefs.putInt( REG_SENSOR_VALIDITY, this.Validity);
    }

    /**
     * Latitude 
     * @param _Latitude   Latitude
     * @param unite           Unit
     */
    public void Set_Latitude(double _Latitude, UNITS unite) {
        this.Latitude_deg = ConvTool.unite2deg(_Latitude,unite);
        prefs.putDouble( REG_SENSOR_LATITUDE, this.Latitude_deg);
    }

    /**
     * Longitude 
     * @param _Longitude   Longitude 
     * @param unite            Unit
     */
    public void Set_Longitude(double _Longitude, UNITS unite) {
        this.Longitude_deg = ConvTool.unite2deg(_Longitude,unite);
        prefs.putDouble( REG_SENSOR_LONGITUDE, this.Longitude_deg);
    }

    /**
     * East UTM position 
     * @param _UTM_Est   East UTM 
     * @param unite          Unit
     */
    public void Set_UTM_East(double _UTM_Est, UNITS unite) {
        this.UTM_East_m = ConvTool.unite2m(_UTM_Est,unite);
        prefs.putDouble( REG_SENSOR_UTM_EAST, this.UTM_East_m);
    }

    /**
     * North UTM position 
     * @param _UTM_Nord   North UTM 
     * @param unite           Unit
     */
    public void Set_UTM_North(double _UTM_Nord, UNITS unite) {
        this.UTM_North_m = ConvTool.unite2m(_UTM_Nord, unite);
        prefs.putDouble( REG_SENSOR_UTM_NORTH, this.UTM_North_m);
    }

    /**
     * UTM Zone 
     * @param _UTM_Zone   UTM Zone
     */
    public void Set_UTM_Zone(String _UTM_Zone) {
        this.UTM_Zone = _UTM_Zone;
        prefs.put( REG_SENSOR_UTM_ZONE, this.UTM_Zone);
    }
    
    /**
     * Altitude 
     * @param _Altitude   Altitude 
     * @param unite           Unit
     */
    public void Set_Altitude(double _Altitude, UNITS unite) {
        this.Altitude_m =  ConvTool.unite2m(_Altitude,unite);
        prefs.putDouble( REG_SENSOR_ALTITUDE, this.Altitude_m);
    }

    /**
     * Latitude standard deviation 
     * @param _LatitudeStd   Latitude standard deviation  
     * @param unite              Unit
     */
    public void Set_LatitudeStd(double _LatitudeStd, UNITS unite) {
        this.LatitudeStd_m = ConvTool.unite2m(_LatitudeStd,unite);
        prefs.putDouble( REG_SENSOR_LATITUDESTD, this.LatitudeStd_m);
    }

    /**
     * Longitude standard deviation
     * @param _LongitudeStd   Longitude standard deviation 
     * @param unite               Unit
     */
    public void Set_LongitudeStd(double _LongitudeStd, UNITS unite) {
        this.LongitudeStd_m = ConvTool.unite2m(_LongitudeStd,unite);
        prefs.putDouble( REG_SENSOR_LONGITUDESTD, this.LongitudeStd_m);
    }

    /**
     * Altitude standard deviation
     * @param _AltitudeStd   Altitude standard deviation
     * @param unite              Unit
     */
    public void Set_AltitudeStd(double _AltitudeStd, UNITS unite) {
        this.AltitudeStd_m = ConvTool.unite2m(_AltitudeStd,unite);
        prefs.putDouble( REG_SENSOR_ALTITUDESTD, this.AltitudeStd_m);
    }
    
    /**
     * Latitude/Longitude covariance
     * @param _LatLongCov   Latitude/Longitude covariance
     * @param unite             Unit
     */
    public void Set_LatLongCov(double _LatLongCov, UNITS unite) {
        this.LatLongCov_m = ConvTool.unite2m(_LatLongCov,unite);
        prefs.putDouble( REG_SENSOR_LATLONGCOV, this.LatLongCov_m);
    }
    
    /**
     * Position confidence ellipse major axis
     * @param _MajorAxis   Position confidence ellipse major axis
     * @param unite            Unit
     */
    public void Set_EllipseMajorAxis(double _MajorAxis, UNITS unite) {
        this.EllipseMajorAxis_m = ConvTool.unite2m(_MajorAxis,unite);
        prefs.putDouble( REG_SENSOR_ELLIPSEMAJORAXIS, this.EllipseMajorAxis_m);
    }

    /**
     * Position confidence ellipse minor axis
     * @param _MinorAxis   Position confidence ellipse minor axis
     * @param unite            Unit
     */
    public void Set_EllipseMinorAxis(double _MinorAxis, UNITS unite) {
        this.EllipseMinorAxis_m = ConvTool.unite2m(_MinorAxis,unite);
        prefs.putDouble( REG_SENSOR_ELLIPSEMINORAXIS, this.EllipseMinorAxis_m);
    }

    /**
     * Position confidence ellipse angle
     * @param _Angle   Position confidence ellipse angle 
     * @param unite        Unit
     */
    public void Set_EllipseAngle(double _Angle, UNITS unite) {
        this.EllipseAngle_d = ConvTool.unite2deg(_Angle, unite);
        prefs.putDouble( REG_SENSOR_ELLIPSEANGLE, this.EllipseAngle_d);
    }

    /**
     * Latency
     * @param _Latency   Latency
     * @param unite      Unit
     */
    public void Set_Latency(double _Latency, UNITS unite) {
        this.Latency_us = ConvTool.unite2us(_Latency,unite);
        prefs.putDouble( REG_SENSOR_LATENCY, this.Latency_us);
    }

    /**
     * Geoidal separation
     * @param _GeoidalSep   Geoidal separation
     * @param unite         Unit
     */
    public void Set_GeoidalSep(double _GeoidalSep, UNITS unite) {
        this.GeoidalSep_m = ConvTool.unite2m(_GeoidalSep,unite);
        prefs.putDouble( REG_SENSOR_GEOIDALSEP, this.GeoidalSep_m);
    }

    /**
     * Quality of GPS
     * @param _Quality    Quality of GPS
     */
    public void Set_Quality(int _Quality) {
        this.Quality = _Quality;
        prefs.putInt(REG_SENSOR_QUALITY, this.Quality);
    }
    
    /**
     * @param Id  Identifier 
     */
    public void Set_Id(int Id) {
        this.Id = Id;
        prefs.putInt("id", this.Id);
    }

    
    
    /**
     * Operating mode
     * @param _OperatingMode  Operating mode
     */
    public void Set_OperatingMode(int _OperatingMode) {
        this.OperatingMode = _OperatingMode;
        prefs.putInt(REG_OPERATING_MODE, this.OperatingMode);
    }
    
     /**
     * True Course
     * @param _Course  True Course
     * @param unite    Unit
     */
    public void Set_Course(double _Course, UNITS unite) {
        this.Course_deg = ConvTool.unite2deg(_Course,unite);
        prefs.putDouble( REG_SENSOR_COURSE, this.Course_deg);
    }
    
     /**
     * Speed
     * @param _Speed  Speed
     * @param unite   Unit
     */
    public void Set_Speed(double _Speed, UNITS unite) {
        this.Speed_ms = ConvTool.unite2MS(_Speed,unite);
        prefs.putDouble( REG_SENSOR_SPEED, this.Speed_ms);
    }

    
    /**
     * Beacon code identifier
     * @param _BeaconCodeId  Beacon code identifier
     */
    public void Set_BeaconCodeId(String _BeaconCodeId) {
        this.BeaconCodeId = _BeaconCodeId;
        prefs.put(REG_SENSOR_BEACONCODEID, _BeaconCodeId);
    }

    
    /**
     * Beacon numerical identifier
     * @param _BeaconNumId  Beacon numerical identifier
     */
    public void Set_BeaconNumId(int _BeaconNumId) {
        this.BeaconNumId = _BeaconNumId;
        prefs.putInt( REG_SENSOR_BEACONNUMID, _BeaconNumId);
    }

    /**
     * Depth or Altitude
     * @param _Depth   Depth or Altitude
     * @param unite    Unit
     */
    public void Set_Depth(double _Depth, UNITS unite) {
        this.Depth_m = ConvTool.unite2m(_Depth,unite);
        prefs.putDouble( REG_SENSOR_DEPTH, this.Depth_m);
    }

    /**
     * Standard Deviation of Depth (or Altitude)
     * @param _DepthStd   Standard Deviation of Depth
     * @param unite       Unit
     */
    public void Set_DepthStd(double _DepthStd, UNITS unite) {
        this.DepthStd_m = ConvTool.unite2m(_DepthStd,unite);
        prefs.putDouble( REG_SENSOR_DEPTHSTD, this.DepthStd_m);
    }
    
    /**
     * Range
     * @param _Range   Range
     * @param unite    Unit
     */
    public void Set_Range(double _Range, UNITS unite) {
        this.Range_m = ConvTool.unite2m(_Range,unite);
        prefs.putDouble( REG_SENSOR_RANGE, this.Range_m);
    }
    
    /**
     * Standard Deviation of Range
     * @param _RangeStd   Standard Deviation of Range
     * @param unite       Unit
     */
    public void Set_RangeStd(double _RangeStd, UNITS unite) {
        this.RangeStd_m = ConvTool.unite2m(_RangeStd,unite);
        prefs.putDouble( REG_SENSOR_RANGESTD, this.RangeStd_m);
    }

    /**
     * Sound speed
     * @param _SoundSpeed   Sound speed
     * @param unite         Unit
     */
    public void Set_SoundSpeed(double _SoundSpeed, UNITS unite) {
        this.SoundSpeed_m_s = ConvTool.unite2MS(_SoundSpeed,unite);
        prefs.putDouble( REG_SENSOR_SOUNDSPEED, this.SoundSpeed_m_s);
    }

    /**
     * BottomTrack XS1 Speed
     * @param _BT_XS1Speed   BottomTrack XS1 Speed
     * @param unite          Unit
     */
    public void Set_BT_XS1Speed(double _BT_XS1Speed, UNITS unite) {
        this.BT_XS1Speed_m_s = ConvTool.unite2MS(_BT_XS1Speed,unite);
        prefs.putDouble( REG_SENSOR_BTXS1SPEED, this.BT_XS1Speed_m_s);
    }

    /**
     * BottomTrack XS2 Speed
     * @param _BT_XS2Speed   BottomTrack XS2 Speed
     * @param unite          Unit
     */
    public void Set_BT_XS2Speed(double _BT_XS2Speed, UNITS unite) {
        this.BT_XS2Speed_m_s = ConvTool.unite2MS(_BT_XS2Speed,unite);
        prefs.putDouble( REG_SENSOR_BTXS2SPEED, this.BT_XS2Speed_m_s);
    }

    /**
     * BottomTrack XS3 Speed
     * @param _BT_XS3Speed   BottomTrack XS3 Speed
     * @param unite          Unit
     */
    public void Set_BT_XS3Speed(double _BT_XS3Speed, UNITS unite) {
        this.BT_XS3Speed_m_s = ConvTool.unite2MS(_BT_XS3Speed,unite);
        prefs.putDouble( REG_SENSOR_BTXS3SPEED, this.BT_XS3Speed_m_s);
    }
    
    /**
     * BottomTrack XS1 Standard Deviation
     * @param _BT_XS1SpeedStd   BottomTrack XS1 Standard Deviation
     * @param unite             Unit
     */
    public void Set_BT_XS1SpeedStd(double _BT_XS1SpeedStd, UNITS unite) {
        this.BT_XS1SpeedStd_m_s = ConvTool.unite2MS(_BT_XS1SpeedStd,unite);
        prefs.putDouble( REG_SENSOR_BTXS1SPEEDSTD, this.BT_XS1SpeedStd_m_s);
    }

    /**
     * BottomTrack XS2 Standard Deviation
     * @param _BT_XS2SpeedStd   BottomTrack XS2 Standard Deviation
     * @param unite             Unit
     */
    public void Set_BT_XS2SpeedStd(double _BT_XS2SpeedStd, UNITS unite) {
        this.BT_XS2SpeedStd_m_s = ConvTool.unite2MS(_BT_XS2SpeedStd,unite);
        prefs.putDouble( REG_SENSOR_BTXS2SPEEDSTD, this.BT_XS2SpeedStd_m_s);
    }

    /**
     * BottomTrack XS3 Standard Deviation
     * @param _BT_XS3SpeedStd   BottomTrack XS3 Standard Deviation
     * @param unite             Unit
     */
    public void Set_BT_XS3SpeedStd(double _BT_XS3SpeedStd, UNITS unite) {
        this.BT_XS3SpeedStd_m_s = ConvTool.unite2MS(_BT_XS3SpeedStd,unite);
        prefs.putDouble( REG_SENSOR_BTXS3SPEEDSTD, this.BT_XS3SpeedStd_m_s);
    }
    
    /**
     * BottomTrack Sound speed
     * @param _BT_SoundSpeed   BottomTrack Sound speed
     * @param unite            Unit
     */
    public void Set_BT_SoundSpeed(double _BT_SoundSpeed, UNITS unite) {
        this.BT_SoundSpeed_m_s = ConvTool.unite2MS(_BT_SoundSpeed,unite);
        prefs.putDouble( REG_SENSOR_BTSOUNDSPEED, this.BT_SoundSpeed_m_s);
    }

    /**
     * BottomTrack Altitude
     * @param _BT_Altitude   BottomTrack Altitude
     * @param unite          Unit
     */
    public void Set_BT_Altitude(double _BT_Altitude, UNITS unite) {
        this.BT_Altitude_m = ConvTool.unite2m(_BT_Altitude,unite);
        prefs.putDouble( REG_SENSOR_BTALTITUDE, this.BT_Altitude_m);
    }
    
    /**
     * Validity of BT
     * @param _BT_Validity   Valid
     */
    public void Set_BT_Validity(int _BT_Validity) {
        this.BT_Validity = _BT_Validity;
        prefs.putInt( REG_SENSOR_BTVALIDITY, this.BT_Validity);
    }
    
    /**
     * Compensated data
     * @param _Type   0 : not compensated; 1 : compensated
     */
    public void Set_CompensatedData(int _Type) {
        this.CompensatedData = _Type;
        prefs.putInt( REG_SENSOR_COMPENSATED_DATA, this.CompensatedData);
    }
    
    /**
     * BottomTrack Latency
     * @param _BT_Latency   BottomTrack Latency
     * @param unite         Unit
     */
    public void Set_BT_Latency(double _BT_Latency, UNITS unite) {
        this.BT_Latency_us = ConvTool.unite2us(_BT_Latency,unite);
        prefs.putDouble( REG_SENSOR_BTLATENCY, this.BT_Latency_us);
    }
    
    /**
     * WaterTrack XS1 Speed
     * @param _WT_XS1Speed   WaterTrack XS1 Speed
     * @param unite          Unit
     */
    public void Set_WT_XS1Speed(double _WT_XS1Speed, UNITS unite) {
        this.WT_XS1Speed_m_s = ConvTool.unite2MS(_WT_XS1Speed,unite);
        prefs.putDouble( REG_SENSOR_WTXS1SPEED, this.WT_XS1Speed_m_s);
    }

    /**
     * WaterTrack XS2 Speed
     * @param _WT_XS2Speed   WaterTrack XS2 Speed
     * @param unite          Unit
     */
    public void Set_WT_XS2Speed(double _WT_XS2Speed, UNITS unite) {
        this.WT_XS2Speed_m_s = ConvTool.unite2MS(_WT_XS2Speed,unite);
        prefs.putDouble( REG_SENSOR_WTXS2SPEED, this.WT_XS2Speed_m_s);
    }

    /**
     * WaterTrack XS3 Speed
     * @param _WT_XS3Speed   WaterTrack XS3 Speed
     * @param unite          Unit
     */
    public void Set_WT_XS3Speed(double _WT_XS3Speed, UNITS unite) {
        this.WT_XS3Speed_m_s = ConvTool.unite2MS(_WT_XS3Speed,unite);
        prefs.putDouble( REG_SENSOR_WTXS3SPEED, this.WT_XS3Speed_m_s);
    }

    /**
     * WaterTrack XS1 Standard deviation
     * @param _WT_XS1SpeedStd   WaterTrack XS1 Standard deviation
     * @param unite             Unit
     */
    public void Set_WT_XS1SpeedStd(double _WT_XS1SpeedStd, UNITS unite) {
        this.WT_XS1SpeedStd_m_s = ConvTool.unite2MS(_WT_XS1SpeedStd,unite);
        prefs.putDouble( REG_SENSOR_WTXS1SPEEDSTD, this.WT_XS1SpeedStd_m_s);
    }

    /**
     * WaterTrack XS2 Standard deviation
     * @param _WT_XS2SpeedStd   WaterTrack XS2 Standard deviation
     * @param unite             Unit
     */
    public void Set_WT_XS2SpeedStd(double _WT_XS2SpeedStd, UNITS unite) {
        this.WT_XS2SpeedStd_m_s = ConvTool.unite2MS(_WT_XS2SpeedStd,unite);
        prefs.putDouble( REG_SENSOR_WTXS2SPEEDSTD, this.WT_XS2SpeedStd_m_s);
    }

    /**
     * WaterTrack XS3 Standard deviation
     * @param _WT_XS3SpeedStd   WaterTrack XS3 Standard deviation
     * @param unite             Unit
     */
    public void Set_WT_XS3SpeedStd(double _WT_XS3SpeedStd, UNITS unite) {
        this.WT_XS3SpeedStd_m_s = ConvTool.unite2MS(_WT_XS3SpeedStd,unite);
        prefs.putDouble( REG_SENSOR_WTXS3SPEEDSTD, this.WT_XS3SpeedStd_m_s);
    }
    
    /**
     * WaterTrack sound speed
     * @param _WT_SoundSpeed   WaterTrack sound speed
     * @param unite            Unit
     */
    public void Set_WT_SoundSpeed(double _WT_SoundSpeed, UNITS unite) {
        this.WT_SoundSpeed_m_s = ConvTool.unite2MS(_WT_SoundSpeed,unite);
        prefs.putDouble( REG_SENSOR_WTSOUNDSPEED, this.WT_SoundSpeed_m_s);
    }
    
    /**
     * WaterTrack depth
     * @param _WT_Altitude   WaterTrack depth
     * @param unite          Unit
     */
    public void Set_WT_Altitude(double _WT_Altitude, UNITS unite) {
        this.WT_Altitude_m = ConvTool.unite2m(_WT_Altitude,unite);
        prefs.putDouble( REG_SENSOR_WTALTITUDE, this.WT_Altitude_m);
    }

    /**
     * Validity of WT
     * @param _WT_Validity   Valid
     */
    public void Set_WT_Validity(int _WT_Validity) {
        this.WT_Validity = _WT_Validity;
        prefs.putInt( REG_SENSOR_WTVALIDITY, this.WT_Validity);
    }
    
    /**
     * WaterTrack latency
     * @param _WT_Latency   WaterTrack latency
     * @param unite         Unit
     */
    public void Set_WT_Latency(double _WT_Latency, UNITS unite) {
        this.WT_Latency_us = ConvTool.unite2us(_WT_Latency,unite);
        prefs.putDouble( REG_SENSOR_WTLATENCY, this.WT_Latency_us);
    }
    
    /**
     * Longitudianl water speed
     * @param _LongWaterSpeed   Longitudianl water speed
     * @param unite             Unit
     */
    public void Set_LongWaterSpeed(double _LongWaterSpeed, UNITS unite) {
        this.LongWaterSpeed_m_s = ConvTool.unite2MS(_LongWaterSpeed,unite);
        prefs.putDouble( REG_SENSOR_LONGWATERSPEED, this.LongWaterSpeed_m_s);
    }
    
    /**
     * Transverse water speed
     * @param _TransWaterSpeed   Transverse water speed
     * @param unite              Unit
     */
    public void Set_TransWaterSpeed(double _TransWaterSpeed, UNITS unite) {
        this.TransWaterSpeed_m_s = ConvTool.unite2MS(_TransWaterSpeed,unite);
        prefs.putDouble( REG_SENSOR_TRANSWATERSPEED, this.TransWaterSpeed_m_s);
    }
    
    /**
     * Longitudianl Water Speed Standard Deviation
     * @param _LongWaterSpeedStd   Longitudianl Water Speed Standard Deviation
     * @param unite                Unit
     */
    public void Set_LongWaterSpeedStd(double _LongWaterSpeedStd, UNITS unite) {
        this.LongWaterSpeedStd_m_s = ConvTool.unite2MS(_LongWaterSpeedStd,unite);
        prefs.putDouble( REG_SENSOR_LONGWATERSPEEDSTD, this.LongWaterSpeedStd_m_s);
    }
    
    /**
     * Longitudianl Ground Speed
     * @param _LongGroundSpeed   Longitudianl Ground Speed
     * @param unite              Unit
     */
    public void Set_LongGroundSpeed(double _LongGroundSpeed, UNITS unite) {
        this.LongGroundSpeed_m_s = ConvTool.unite2MS(_LongGroundSpeed,unite);
        prefs.putDouble( REG_SENSOR_LONGGROUNDSPEED, this.LongGroundSpeed_m_s);
    }
    
    /**
     * Transverse Ground Speed
     * @param _TransGroundSpeed   Transverse Ground Speed
     * @param unite               Unit
     */
    public void Set_TransGroundSpeed(double _TransGroundSpeed, UNITS unite) {
        this.TransGroundSpeed_m_s = ConvTool.unite2MS(_TransGroundSpeed,unite);
        prefs.putDouble( REG_SENSOR_TRANSGROUNDSPEED, this.TransGroundSpeed_m_s);
    }

    /**
     * Conductivity
     * @param _Conductivity   Conductivity
     * @param unite           Unit
     */
    public void Set_Conductivity(double _Conductivity, UNITS unite) {
        this.Conductivity_s_m = ConvTool.unite2s_m(_Conductivity,unite);
        prefs.putDouble( REG_SENSOR_CONDUCTIVITY, this.Conductivity_s_m);
    }

    /**
     * Temperature
     * @param _Temperature   Temperature
     * @param unite          Unit
     */
    public void Set_Temperature(double _Temperature, UNITS unite) {
        this.Temperature_degcel = ConvTool.unite2degcel(_Temperature,unite);
        prefs.putDouble( REG_SENSOR_TEMPERATURE, this.Temperature_degcel);
    }
    
    /**
     * Pressure
     * @param _Pressure   Pressure
     * @param unite       Unit
     */
    public void Set_Pressure(double _Pressure, UNITS unite) {
        this.Pressure_dbar = ConvTool.unite2dbar(_Pressure, unite);
        prefs.putDouble( REG_SENSOR_PRESSURE, this.Pressure_dbar);
    }

    /**
     * Salinity
     * @param _Salinity   Salinity
     * @param unite       Unit
     */
    public void Set_Salinity(double _Salinity, UNITS unite) {
        this.Salinity_psu = ConvTool.unite2psu(_Salinity,unite);
        prefs.putDouble( REG_SENSOR_SALINITY, this.Salinity_psu);
    }
    
    /**
     * Major Axis
     * @param _MajorAxis   Major Axis
     */
    public void Set_MajorAxis(double _MajorAxis) {
        this.MajorAxis = _MajorAxis;
        prefs.putDouble( REG_SENSOR_ELLIPSEMAJORAXIS, _MajorAxis);
    }

    /**
     * Minor Axis
     * @param _MinorAxis   Minor Axis
     */
    public void Set_MinorAxis(double _MinorAxis) {
        this.MinorAxis = _MinorAxis;
        prefs.putDouble( REG_SENSOR_ELLIPSEMINORAXIS, _MinorAxis);
    }

    /**
     * Major Axis direction
     * @param _MajorAxisDir   Major Axis direction
     * @param unite           Unit
     */
    public void Set_MajorAxisDir(double _MajorAxisDir, UNITS unite) {
        this.MajorAxisDir_deg = ConvTool.unite2deg(_MajorAxisDir, unite);
        prefs.putDouble( REG_SENSOR_ELLIPSEANGLE, this.MajorAxisDir_deg);
    }

    /**
     * Pulse Count
     * @param _PulseCount   Pulse Count
     */
    public void Set_PulseCount(double _PulseCount) {
        this.PulseCount = _PulseCount;
        prefs.putDouble( REG_SENSOR_PULSECOUNT, this.PulseCount);
    }
    
    /**
     * Deflection in the first prime vertical
     * @param _Xi   Deflection in the first prime vertical
     * @param unite Unit
     */
    public void Set_Deflection_Xi(double _Xi, UNITS unite) {
        this.Deflection_Xi_secarc = _Xi;
        prefs.putDouble( REG_SENSOR_DEFLECTION_XI, _Xi);
    }
    
    /**
     * Deflection in the meridian plane
     * @param _Eta   Deflection in the meridian plane
     * @param unite Unit
     */
    public void Set_Deflection_Eta(double _Eta, UNITS unite) {
        this.Deflection_Eta_secarc = _Eta;
        prefs.putDouble( REG_SENSOR_DEFLECTION_ETA, _Eta);
    }
    
    /**
     * Deviation to reference model norm
     * @param _Norm   Deviation to reference model norm
     * @param unite Unit
     */
    public void Set_Deviation_Norm(double _Norm, UNITS unite) {
        this.Deviation_Norm_milligal = _Norm;
        prefs.putDouble( REG_SENSOR_DEVIATION_NORM, _Norm);
    }
    /**
     * Position
     * @param Id     Id on position table
     * @param _Pos   Position 
     * @param unite      Unit
     */
    public void Set_Pos(int Id, double _Pos, UNITS unite) {     
        this.Pos[Id] = ConvTool.unite2m(_Pos,unite);
        prefs.putDouble( REG_SENSOR_POSITION + Integer.toString(Id), this.Pos[Id]);
    }

    /**
     * Orientation
     * @param Id        Id on position table
     * @param _Orient   Orientation
     * @param unite     Unit
     */
    public void Set_Orient(int Id, double _Orient, UNITS unite) {        
        this.Orient[Id] = ConvTool.unite2deg(_Orient,unite);
        prefs.putDouble( REG_SENSOR_ORIENTATION + Integer.toString(Id), this.Orient[Id]);
    }
    
    /**
     * Status
     * @param _Status   Status
     */
    public void Set_Status(int _Status) {
        this.Status = _Status;
        prefs.putInt( REG_SENSOR_STATUS, this.Status);
    }
   
    /**
     * @return  Identifier 
     */
    public int Get_Id() {
        return this.Id;
    }
    
    /**
     * @param unite  Unit
     * @return       Heading, always zero
     */    
    public double GetHeading(UNITS unite) { return ConvTool.deg2unite(0.0,unite); }
    
    /**
     * @param unite  Unit
     * @return       Roll, always zero
     */
    public double GetRoll(UNITS unite) { return ConvTool.deg2unite(0.0,unite); }

    /**
     * @param unite  Unit
     * @return       Pitch, always zero
     */
    public double GetPitch(UNITS unite) { return ConvTool.deg2unite(0.0,unite); }
    
    
    /**
     * @return  Validity of sensor
     */
    public int Get_Validity() {
        return this.Validity;
    }

    /**
     * @param unite  Unit
     * @return       Latitude
     */
    public double Get_Latitude(UNITS unite) {
        return ConvTool.deg2unite(this.Latitude_deg,unite);
    }

    /**
     * @param unite  Unit
     * @return       Longitude
     */
    public double Get_Longitude(UNITS unite) {
        return ConvTool.deg2unite(this.Longitude_deg,unite);
    }

    /**
     * @param unite  Unit
     * @return       East UTM position 
     */
    public double Get_UTM_East(UNITS unite) {
        return ConvTool.m2unite(this.UTM_East_m,unite);
    }

    /**
     * @param unite  Unit
     * @return       North UTM position 
     */
    public double Get_UTM_North(UNITS unite) {
        return ConvTool.m2unite(this.UTM_North_m,unite);
    }

    /**
     * @return   UTM Zone
     */
    public String Get_UTM_Zone() {
        return this.UTM_Zone;
    }
    
    /**
     * @param unite  Unit
     * @return       Altitude 
     */
    public double Get_Altitude(UNITS unite) {
        return ConvTool.m2unite(this.Altitude_m,unite);
    }

    /**
     * @param unite  Unit
     * @return       Latitude standard deviation 
     */
    public double Get_LatitudeStd(UNITS unite) {
        return ConvTool.m2unite(this.LatitudeStd_m,unite);
    }

    /**
     * @param unite  Unit
     * @return       Longitude standard deviation
     */
    public double Get_LongitudeStd(UNITS unite) {
        // Converts from the canonical metres held in the field; the same rule holds for every
        // unit-taking getter below.
        return ConvTool.m2unite(LongitudeStd_m,unite);
    }

    /**
     * @param unite  Unit
     * @return       Altitude standard deviation
     */
    public double Get_AltitudeStd(UNITS unite) {
        return ConvTool.m2unite(AltitudeStd_m,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       Latitude/Longitude covariance
     */
    public double Get_LatLongCov(UNITS unite) {
        return ConvTool.m2unite(LatLongCov_m,unite);
    }

    /**
     * @param unite  Unit
     * @return       Position confidence ellipse major axis
     */
    public double Get_EllipseMajorAxis(UNITS unite) {
        return ConvTool.m2unite(this.EllipseMajorAxis_m,unite);
    }

    /**
     * @param unite  Unit
     * @return       Position confidence ellipse minor axis
     */
    public double Get_EllipseMinorAxis(UNITS unite) {
        return ConvTool.m2unite(this.EllipseMinorAxis_m,unite);
    }

    /**
     * @param unite  Unit
     * @return       Position confidence ellipse angle 
     */
    public double Get_EllipseAngle(UNITS unite) {
        return ConvTool.deg2unite(this.EllipseAngle_d,unite);
    }

    /**
     * @param unite  Unit
     * @return       Latency
     */
    public double Get_Latency(UNITS unite) {
        return ConvTool.us2unite(this.Latency_us,unite);
    }

    /**
     * @param unite  Unit
     * @return       Geoidal separation
     */
    public double Get_GeoidalSep(UNITS unite) {
        return ConvTool.m2unite(this.GeoidalSep_m,unite);
    }

    /**
     * @return  Quality of GPS
     */
    public int Get_Quality() {
        return this.Quality;
    }
    
    /**
     * @return  Operating mode
     */
    public int Get_OperatingMode() {
        return this.OperatingMode;
    }
    
    /**
     * @param unite  Unit
     * @return True Course 
     */
    public double Get_Course(UNITS unite) {
        return ConvTool.deg2unite(this.Course_deg,unite);
    }
  
    /**
     * @param unite  Unit
     * @return Speed 
     */
    public double Get_Speed(UNITS unite) {
        return ConvTool.MS2unite(this.Speed_ms,unite);
    }
    
    /**
     * @return  Beacon code identifier
     */
    public String Get_BeaconCodeId(){
        return this.BeaconCodeId;
    }
    
    /**
     * @return  Beacon numerical identifier
     */
    public int Get_BeaconNumId(){
        return this.BeaconNumId;
    }

    
    /**
     * @param unite  Unit
     * @return Depth or Altitude 
     */
    public double Get_Depth(UNITS unite) {
        return ConvTool.m2unite(this.Depth_m,unite);
    }

    /**
     * @param unite  Unit
     * @return Standard Deviation of Depth (or Altitude)
     */
    public double Get_DepthStd(UNITS unite) {
        return ConvTool.m2unite(this.DepthStd_m,unite);
    }
    
    /**
     * @param unite  Unit
     * @return Range
     */
    public double Get_Range(UNITS unite) {
        return ConvTool.m2unite(this.Range_m,unite);
    }
    
    /**
     * @param unite  Unit
     * @return Standard Deviation of Range
     */
    public double Get_RangeStd(UNITS unite) {
        return ConvTool.m2unite(this.RangeStd_m,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       Sound speed
     */
    public double Get_SoundSpeed(UNITS unite) {
        return ConvTool.MS2unite(this.SoundSpeed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       BottomTrack XS1 Speed
     */
    public double Get_BT_XS1Speed(UNITS unite) {
        return ConvTool.MS2unite(this.BT_XS1Speed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       BottomTrack XS2 Speed
     */
    public double Get_BT_XS2Speed(UNITS unite) {
        return ConvTool.MS2unite(this.BT_XS2Speed_m_s,unite);
    }

    /**
     * @param unite  Unit
     * @return       BottomTrack XS3 Speed
     */
    public double Get_BT_XS3Speed(UNITS unite) {
        return ConvTool.MS2unite(this.BT_XS3Speed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       BottomTrack XS1 Standard Deviation 
     */
    public double Get_BT_XS1SpeedStd(UNITS unite) {
        return ConvTool.MS2unite(this.BT_XS1SpeedStd_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       BottomTrack XS2 Standard Deviation
     */
    public double Get_BT_XS2SpeedStd(UNITS unite) {
        return ConvTool.MS2unite(this.BT_XS2SpeedStd_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       BottomTrack XS3 Standard Deviation
     */
    public double Get_BT_XS3SpeedStd(UNITS unite) {
        return ConvTool.MS2unite(this.BT_XS3SpeedStd_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       BottomTrack Sound Speed
     */
    public double Get_BT_SoundSpeed(UNITS unite) {
        return ConvTool.MS2unite(this.BT_SoundSpeed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       BottomTrack Altitude
     */
    public double Get_BT_Altitude(UNITS unite) {
        return ConvTool.m2unite(this.BT_Altitude_m,unite);
    }
   
    /**
     * @return  BottomTrack Validity of sensor
     */
    public int Get_BT_Validity() {
        return this.BT_Validity;
    }
    
    /**
     * @return  Compensated Data
     */
    public int Get_CompensatedData() {
        return this.CompensatedData;
    }
    
    
    /**
     * @return  Pulse Count
     */
    public double Get_PulseCount() {
        return this.PulseCount;
    }
    
    /**
     * @param unite  Unit
     * @return       BottomTrack Latency
     */
    public double Get_BT_Latency(UNITS unite) {
        return ConvTool.us2unite(this.BT_Latency_us,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       WaterTrack XS1 Speed
     */
    public double Get_WT_XS1Speed(UNITS unite) {
        return ConvTool.MS2unite(this.WT_XS1Speed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       WaterTrack XS2 Speed
     */
    public double Get_WT_XS2Speed(UNITS unite) {
        return ConvTool.MS2unite(this.WT_XS2Speed_m_s,unite);
    }

    /**
     * @param unite  Unit
     * @return       WaterTrack XS3 Speed
     */
    public double Get_WT_XS3Speed(UNITS unite) {
        return ConvTool.MS2unite(this.WT_XS3Speed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       WaterTrack XS1 Standard Deviation 
     */
    public double Get_WT_XS1SpeedStd(UNITS unite) {
        return ConvTool.MS2unite(this.WT_XS1SpeedStd_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       WaterTrack XS2 Standard Deviation
     */
    public double Get_WT_XS2SpeedStd(UNITS unite) {
        return ConvTool.MS2unite(this.WT_XS2SpeedStd_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       WaterTrack XS3 Standard Deviation
     */
    public double Get_WT_XS3SpeedStd(UNITS unite) {
        return ConvTool.MS2unite(this.WT_XS3SpeedStd_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       WaterTrack Sound Speed
     */
    public double Get_WT_SoundSpeed(UNITS unite) {
        return ConvTool.MS2unite(this.WT_SoundSpeed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       WaterTrack Altitude
     */
    public double Get_WT_Altitude(UNITS unite) {
        return ConvTool.m2unite(this.WT_Altitude_m,unite);
    }
   
    /**
     * @return  WaterTrack Validity of sensor
     */
    public int Get_WT_Validity() {
        return this.WT_Validity;
    }

    /**
     * @param unite  Unit
     * @return       WaterTrack Latency
     */
    public double Get_WT_Latency(UNITS unite) {
        return ConvTool.us2unite(this.WT_Latency_us,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       Longitudianl water speed
     */
    public double Get_LongWaterSpeed(UNITS unite) {
        return ConvTool.MS2unite(this.LongWaterSpeed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       Longitudianl water speed Standard Deviation
     */
    public double Get_LongWaterSpeedStd(UNITS unite) {
        return ConvTool.MS2unite(this.LongWaterSpeedStd_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       Transverse water speed
     */
    public double Get_TransWaterSpeed(UNITS unite) {
        return ConvTool.MS2unite(this.TransWaterSpeed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       Longitudianl Ground Speed
     */
    public double Get_LongGroundSpeed(UNITS unite) {
        return ConvTool.MS2unite(this.LongGroundSpeed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       Transverse Ground Speed
     */
    public double Get_TransGroundSpeed(UNITS unite) {
        return ConvTool.MS2unite(this.TransGroundSpeed_m_s,unite);
    }
    
    /**
     * @param unite  Unit
     * @return       Conductivity
     */
    public double Get_Conductivity(UNITS unite) {
        return ConvTool.s_m2unite(this.Conductivity_s_m,unite);
    }
    
   /**
     * @param unite  Unit
     * @return       Temperature
     */
    public double Get_Temperature(UNITS unite) {
        return ConvTool.degcel2unite(this.Temperature_degcel,unite);
    }

    /**
     * @param unite  Unit
     * @return       Pressure
     */
    public double Get_Pressure(UNITS unite) {
        return ConvTool.dbar2unite(this.Pressure_dbar,unite);
    }

    /**
     * @param unite  Unit
     * @return       Salinity
     */
    public double Get_Salinity(UNITS unite) {
        return ConvTool.psu2unite(this.Salinity_psu,unite);
    }
    
    /**
     * @return  Major Axis
     */
    public double Get_MajorAxis() {
        return this.MajorAxis;
    }

    /**
     * @return  Minor Axis
     */
    public double Get_MinorAxis() {
        return this.MinorAxis;
    }
    
    /**
     * @param unite  Unit
     * @return       Major Axis Direction
     */
    public double Get_MajorAxisDir(UNITS unite) {
        return ConvTool.deg2unite(this.MajorAxisDir_deg,unite);
    }

    
    /**
     * @param unite  Unit
     * @return       Deflection in the first prime vertical (Xi)
     */
    public double Get_Deflection_Xi(UNITS unite) {
        // Returns the stored number as given to the setter.
        return this.Deflection_Xi_secarc;
    }
    
    /**
     * @param unite  Unit
     * @return       Deflection in the meridian plane (Eta)
     */
    public double Get_Deflection_Eta(UNITS unite) {
        return this.Deflection_Eta_secarc;
    }
    
    /**
     * @param unite  Unit
     * @return       Deviation to reference model norm (milliGal)
     */
    public double Get_Deviation_Norm(UNITS unite) {
        return this.Deviation_Norm_milligal;
    }
    
    /**
     * @param Id    Id on position table
     * @param unite      Unit
     * @return       Position 
     */
    public double Get_Pos(int Id, UNITS unite) {        
        // Id must be 0, 1 or 2, or ArrayIndexOutOfBoundsException is thrown.
        return ConvTool.m2unite(this.Pos[Id],unite);
    }
    
    /**
     * @param Id    Id on orientation table
     * @param unite      Unit
     * @return       Orientation
     */
    public double Get_Orient(int Id, UNITS unite) {  
        // Same index range as Get_Pos.
        return ConvTool.deg2unite(this.Orient[Id],unite);
    }
    
    /**
     * @return       Status
     */
    public int Get_Status() {     
        return this.Status;
    }
    
    /**
     * Name of sensor
     */
    String Name = "";
    
    /**
     * Identifier 
     */
    int Id = 0;
    
    /**
     * Validity of sensor
     */
    private int Validity = 0;
    
    /**
     * Latitude
     */
    private double Latitude_deg = 0.0;
    
    /**
     * Longitude
     */
    private double Longitude_deg = 0.0;

    /**
     * East UTM position 
     */
    private double UTM_East_m = 0.0;
    
    /**
     * North UTM position 
     */
    private double UTM_North_m = 0.0;
    
    /**
     * UTM Zone 
     */
    private String UTM_Zone = "U32";
    
    /**
     * Altitude 
     */
    private double Altitude_m = 0.0;

    /**
     * Latitude standard deviation 
     */
    private double LatitudeStd_m = 0.0;

    /** 
     * Longitude standard deviation
     */
    private double LongitudeStd_m = 0.0;

    /**
     * Altitude standard deviation
     */
    private double AltitudeStd_m = 0.0;
    
    /**
     * Latitude/Longitude covariance
     */
    private double LatLongCov_m = 0.0;
    
    /**
     * Position confidence ellipse major axis
     */
    private double EllipseMajorAxis_m = 0.0;

    /**
     * Position confidence ellipse minor axis
     */
    private double EllipseMinorAxis_m = 0.0;

    /**
     * Position confidence ellipse angle
     */
    private double EllipseAngle_d = 0.0;

    /**
     * Latency
     */
    private double Latency_us = 0.0;

    /**
     * Geoidal separation
     */
    private double GeoidalSep_m = 0.0;
    
    /**
     * Quality of GPS
     */
    private int Quality = 0;

    /**
     * Operating mode
     */
    private int OperatingMode = 0;
    
    /**
     * Course 
     */
    private double Course_deg = 0.0;
    
    /**
     * Speed 
     */
    private double Speed_ms = 0.0;
            
    /**
     * Beacon code identifier
     */
    private String BeaconCodeId = "TpC";

    /**
     * Beacon numerical identifier
     */
    private int BeaconNumId = 22;
    
    /**
     * Depth 
     */
    private double Depth_m = 0.0;

    /**
     * Standard Deviation of Depth
     */
    private double DepthStd_m = 0.0;

    /**
     * Range
     */
    private double Range_m = 0.0;
    
    /**
     * Standard Deviation of Range
     */
    private double RangeStd_m = 0.0;

    /**
     * Sound speed
     */
    private double SoundSpeed_m_s = 0.0;

    /**
     * BottomTrack XS1 Speed
     */
    private double BT_XS1Speed_m_s = 0.0;
    
    /**
     * BottomTrack XS2 Speed
     */
    private double BT_XS2Speed_m_s = 0.0;

    /**
     * BottomTrack XS3 Speed
     */
    private double BT_XS3Speed_m_s = 0.0;
    
    /**
     * BottomTrack XS1 Standard Deviation 
     */
    private double BT_XS1SpeedStd_m_s = 0.0;
    
    /**
     * BottomTrack XS2 Standard Deviation
     */
    private double BT_XS2SpeedStd_m_s = 0.0;
    
    /**
     * BottomTrack XS3 Standard Deviation
     */
    private double BT_XS3SpeedStd_m_s = 0.0;
    
    /**
     * BottomTrack Sound Speed
     */
    private double BT_SoundSpeed_m_s = 0.0;
    
    /**
     * BottomTrack Altitude
     */
    private double BT_Altitude_m = 0.0;
    
    /**
     * BottomTrack Validity of sensor
     */
    private int BT_Validity = 0;
    
    /**
     * Data compensation
     */
    private int CompensatedData = 1;
    
    /**
     * BottomTrack Latency
     */
    private double BT_Latency_us = 0.0;

    /**
     * WaterTrack XS1 Speed
     */
    private double WT_XS1Speed_m_s = 0.0;
    
    /**
     * WaterTrack XS2 Speed
     */
    private double WT_XS2Speed_m_s = 0.0;

    /**
     * WaterTrack XS3 Speed
     */
    private double WT_XS3Speed_m_s = 0.0;
    
    /**
     * WaterTrack XS1 Standard Deviation 
     */
    private double WT_XS1SpeedStd_m_s = 0.0;
    
    /**
     * WaterTrack XS2 Standard Deviation
     */
    private double WT_XS2SpeedStd_m_s = 0.0;
    
    /**
     * WaterTrack XS3 Standard Deviation
     */
    private double WT_XS3SpeedStd_m_s = 0.0;
    
    /**
     * WaterTrack Sound Speed
     */
    private double WT_SoundSpeed_m_s = 0.0;
    
    /**
     * WaterTrack Altitude
     */
    private double WT_Altitude_m = 0.0;
    
    /**
     * WaterTrack Validity of sensor
     */
    private int WT_Validity = 0;
    
    /**
     * WaterTrack Latency
     */
    private double WT_Latency_us = 0.0;
    
    /**
     * Longitudianl Water Speed
     */
    private double LongWaterSpeed_m_s = 0.0;

    /**
     * Longitudianl Water Speed Standard Deviation
     */
    private double LongWaterSpeedStd_m_s = 0.0;
    
    /**
     * Transverse Water Speed
     */
    private double TransWaterSpeed_m_s = 0.0;
    
    /**
     * Longitudianl Ground Speed
     */
    private double LongGroundSpeed_m_s = 0.0;
    
    /**
     * Transverse Ground Speed
     */
    private double TransGroundSpeed_m_s = 0.0;
    
    /**
     * Conductivity
     */
    private double Conductivity_s_m = 0.0;
    
    /**
     * Temperature
     */
    private double Temperature_degcel = 0.0;

    /**
     * Pressure 
     */
    private double Pressure_dbar = 0.0;

    /**
     * Salinity
     */
    private double Salinity_psu = 0.0;
    
    /**
     * Pulse Count
     */
    private double PulseCount = 0.0;
    
    /**
     * Major Axis
     */
    private double MajorAxis = 0.0;

    /**
     * Minor Axis
     */
    private double MinorAxis = 0.0;
    
    /**
     * Major Axis direction
     */
    private double MajorAxisDir_deg = 0.0;
    
    /**
     * Deflection in the first prime vertical (Xi)
     */
    private double Deflection_Xi_secarc = 0.0;
    
    /**
     * Deflection in the meridian plane (Eta)
     */
    private double Deflection_Eta_secarc = 0.0;
    
    /**
     * Deviation to reference model norm (milliGal)
     */
    private double Deviation_Norm_milligal = 0.0;
    
    /**
     * Position
     */
    private double[] Pos = new double[3];
    
    /**
     * Orientation
     */
    private double[] Orient = new double[3];
    
    /**
     * Status
     */
    private int Status;
    

    
    
    
    /**
     * Key names are the persisted format. Renaming one orphans the values already stored under the
     * old name, and the constructor then loads the default.
     */
    private static final String REG_SENSOR_ID = "id";
    
    private static final String REG_SENSOR_VALIDITY = "validity";
    private static final String REG_SENSOR_LATITUDE = "latitude";
    private static final String REG_SENSOR_LONGITUDE = "longitude";
    private static final String REG_SENSOR_UTM_EAST = "utmeast";
    private static final String REG_SENSOR_UTM_NORTH = "utmnorth";
    private static final String REG_SENSOR_UTM_ZONE = "utmzone";
    private static final String REG_SENSOR_ALTITUDE = "altitude";
    private static final String REG_SENSOR_LATITUDESTD = "latitudestd";
    private static final String REG_SENSOR_LONGITUDESTD = "longitudestd";
    private static final String REG_SENSOR_ALTITUDESTD = "altitudestd";
    private static final String REG_SENSOR_LATLONGCOV = "latlongcov";
    private static final String REG_SENSOR_ELLIPSEMAJORAXIS = "ellipsemajoraxis";
    private static final String REG_SENSOR_ELLIPSEMINORAXIS = "ellipseminoraxis";
    private static final String REG_SENSOR_ELLIPSEANGLE = "ellipseangle";
    private static final String REG_SENSOR_LATENCY = "latency";
    private static final String REG_SENSOR_GEOIDALSEP = "geoidalsep";
    private static final String REG_SENSOR_QUALITY = "quality";
    private static final String REG_OPERATING_MODE = "operatingmode";
    private static final String REG_SENSOR_COURSE = "truecourse";
    private static final String REG_SENSOR_SPEED = "speed"; 
    private static final String REG_SENSOR_BEACONCODEID = "beaconcodeid"; 
    private static final String REG_SENSOR_BEACONNUMID = "beaconnumid"; 
    private static final String REG_SENSOR_DEPTH = "depth";
    private static final String REG_SENSOR_DEPTHSTD = "depthstd";
    private static final String REG_SENSOR_RANGE = "range";
    private static final String REG_SENSOR_RANGESTD = "rangestd";
    private static final String REG_SENSOR_SOUNDSPEED = "soundspeed";
    private static final String REG_SENSOR_BTXS1SPEED = "btxs1speed";
    private static final String REG_SENSOR_BTXS2SPEED = "btxs2speed";
    private static final String REG_SENSOR_BTXS3SPEED = "btxs3speed";
    private static final String REG_SENSOR_BTXS1SPEEDSTD = "btxs1speedstd";
    private static final String REG_SENSOR_BTXS2SPEEDSTD = "btxs2speedstd";
    private static final String REG_SENSOR_BTXS3SPEEDSTD = "btxs3speedstd";
    private static final String REG_SENSOR_BTSOUNDSPEED = "btsoundspeed";
    private static final String REG_SENSOR_BTALTITUDE = "btaltitude";
    private static final String REG_SENSOR_BTLATENCY = "btlatency";
    private static final String REG_SENSOR_BTVALIDITY = "btvalidity";
    private static final String REG_SENSOR_COMPENSATED_DATA = "compensateddata";
    private static final String REG_SENSOR_WTXS1SPEED = "wtxs1speed";
    private static final String REG_SENSOR_WTXS2SPEED = "wtxs2speed";
    private static final String REG_SENSOR_WTXS3SPEED = "wtxs3speed";
    private static final String REG_SENSOR_WTXS1SPEEDSTD = "wtxs1speedstd";
    private static final String REG_SENSOR_WTXS2SPEEDSTD = "wtxs2speedstd";
    private static final String REG_SENSOR_WTXS3SPEEDSTD = "wtxs3speedstd";
    private static final String REG_SENSOR_WTSOUNDSPEED = "wtsoundspeed";
    private static final String REG_SENSOR_WTALTITUDE = "wtaltitude";
    private static final String REG_SENSOR_WTLATENCY = "wtlatency";
    private static final String REG_SENSOR_WTVALIDITY = "wtvalidity";
    private static final String REG_SENSOR_LONGWATERSPEED = "longwaterspeed";
    private static final String REG_SENSOR_LONGWATERSPEEDSTD = "longwaterspeedstd";
    private static final String REG_SENSOR_TRANSWATERSPEED = "transwaterspeed";
    private static final String REG_SENSOR_LONGGROUNDSPEED = "longgroundspeed";
    private static final String REG_SENSOR_TRANSGROUNDSPEED = "transgroundspeed";
    private static final String REG_SENSOR_CONDUCTIVITY = "conductivity";
    private static final String REG_SENSOR_TEMPERATURE = "temperature";
    private static final String REG_SENSOR_PRESSURE = "pressure";
    private static final String REG_SENSOR_SALINITY = "salinity";
    private static final String REG_SENSOR_DEFLECTION_XI = "deflectionxi";
    private static final String REG_SENSOR_DEFLECTION_ETA = "deflectioneta";
    private static final String REG_SENSOR_DEVIATION_NORM = "deviationnorm";
    /**
     * Used as a prefix; the axis index 0 to 2 is appended to form the real key.
     */
    private static final String REG_SENSOR_POSITION = "position";
    private static final String REG_SENSOR_ORIENTATION = "orientation";
    private static final String REG_SENSOR_STATUS = "status";
    /**
     * Written by Set_PulseCount only and never read on load.
     */
    private static final String REG_SENSOR_PULSECOUNT = "pulsecount";
}
