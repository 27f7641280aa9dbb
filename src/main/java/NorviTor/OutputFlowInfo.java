/*
 * Holds and persists the settings of one numbered output flow: its link type (Ethernet or serial),
 * protocol id and send rate, its connection parameters, and which external sensor id feeds each
 * sensor type. Each setter stores its values in fields and in a Preferences node for this flow id,
 * except the scrambling flag. The constructor reloads these values through the same setters, so
 * they survive restarts. Getters turn the stored codes into a send period in milliseconds, summary
 * strings and a display colour. A flow counts as disabled when it has no flow type or has protocol
 * 0.
 */
package NorviTor;

import BravoNix.Protocols_List;

import java.awt.Color;
import java.util.prefs.Preferences;

public class OutputFlowInfo {
	
	/**
	 * Preferences node for this flow id; each setter except SetScrambling writes its values here
	 * immediately.
	 */
	Preferences prefs;
	
	/**
	 * Reads each group of settings from the flow's node, using the given default when a key is
	 * absent, and passes it through the matching setter. The setters write the values back, so the
	 * first construction stores the defaults.
	 */
	public OutputFlowInfo(int _FlowId)
	{
		super();
		
		FlowId=_FlowId;
		
		// Both arrays are sized by the sensor type count (10) and indexed by the SimulatorInfo
		// type constants. They must exist before Set_SensorId below writes into them.
		Sensor_Ids=new int[SimulatorInfo.EXT_SENSOR_TYPE_NB];
		Sensor_CurrentId=new int[SimulatorInfo.EXT_SENSOR_TYPE_NB];
		
		// One node per flow id keeps the settings of the flows apart. It must be set before any
		// setter runs, since every persisting setter writes to it.
		prefs = Preferences.userRoot().node("ixsea/genericsimulator/outputs/"+Integer.toString(FlowId));
		
		SetFlowType(prefs.getInt(REG_OUT_FLOW_TYPE, FLOW_NONE));
		
		SetProtocole(prefs.getInt(REG_OUT_PROTO_ID, 0),
				 	 prefs.getInt(REG_OUT_RATE, RATE_1HZ),
				 	 prefs.getInt(REG_OUT_RATE_CUSTOM, 100)
				 	 );
		
		// The default address and port are built by appending the flow id, so flow 3 defaults to
		// port "8123".
		SetEthernetParam(prefs.getInt(REG_OUT_ETHCONNTYPE, TCP_CLIENT),
						 prefs.get(REG_OUT_IPADRESS, "192.168.36.12"+Integer.toString(FlowId)),
						 prefs.get(REG_OUT_IPPORT, "812"+Integer.toString(FlowId)));
		
		SetSerialParam(prefs.get(REG_OUT_SERIALPORT, "COM1"),
					   prefs.getInt(REG_OUT_BAUDRATE, BAUDRATE_19200),
					   prefs.getInt(REG_OUT_DATABITS, DATABITS_8),
					   prefs.getInt(REG_OUT_PARITY, Parity_NONE),
					   prefs.getInt(REG_OUT_STOPBITS, StopBit_1) );
		
		Set_SensorId  (prefs.getInt(REG_OUT_GPS_ID, 0),
					   prefs.getInt(REG_OUT_USBL_ID, 0),
					   prefs.getInt(REG_OUT_LBL_ID, 0),
					   prefs.getInt(REG_OUT_EMLOG_ID, 0),
					   prefs.getInt(REG_OUT_DVL_ID, 0) );
		
		// These restate the zero that the new array already holds for each listed type. The cycle
		// position is not stored in preferences, so cycling restarts at id 0 each time the object
		// is built.
		Sensor_CurrentId[SimulatorInfo.GPS] = 0;
		Sensor_CurrentId[SimulatorInfo.USBL] = 0;
		Sensor_CurrentId[SimulatorInfo.LBL] = 0;
		Sensor_CurrentId[SimulatorInfo.EMLOG] = 0;
		Sensor_CurrentId[SimulatorInfo.DVL] = 0;
		Sensor_CurrentId[SimulatorInfo.CTD] = 0;
		Sensor_CurrentId[SimulatorInfo.DEPTH] = 0;
		Sensor_CurrentId[SimulatorInfo.GRAVI] = 0;
		Sensor_CurrentId[SimulatorInfo.HEXAPOD] = 0;
	}
	
	/**
	 * Applies every setting group in one call, each persisted by its setter except scrambling.
	 * Sensor ids are not part of this call and keep their previous values.
	 */
	public void SetOutputParams(
			int FlowType,
			int ProtocoleId,
			int Rate,
			int Rate_Custom,
			int EthConnType,
			String IP,String Port,
			String RSPort,
			int Baudrate,
			int Databits,
			int Parity,
			int Stopbits,
			boolean Scrambling)
	{
		SetFlowType		 (FlowType);
		
		SetProtocole     (ProtocoleId, Rate, Rate_Custom);

		SetEthernetParam (EthConnType, IP,Port);

		SetSerialParam   (RSPort, Baudrate, Databits, Parity, Stopbits);

		SetScrambling    (Scrambling);
	};
	
	public void SetFlowType(int _FlowType)
	{
		FlowType=_FlowType;
		prefs.putInt(REG_OUT_FLOW_TYPE, _FlowType);
	}
	
	public int GetFlowType()
	{
		return FlowType;
	}
	
	/**
	 * Returns FLOW_ENABLE (1) only when a flow type is chosen and the protocol id is non-zero. The
	 * protocol summary, interface summary and colour methods all branch on this result.
	 */
	public int GetFlowEnabled()
	{
		// protocol id 0 means no protocol selected
		if((FlowType == FLOW_NONE) || (Protocole == 0))
		{
			return FLOW_DISABLE;
		}
		else
		{
			return FLOW_ENABLE;
		}
	}
	
	public void SetProtocole(int _Protocole, int _Rate, int _Rate_Custom)
	{
		Protocole=_Protocole;
		Rate=_Rate;
		Rate_Custom=_Rate_Custom;
		
		prefs.putInt(REG_OUT_PROTO_ID, _Protocole);
		prefs.putInt(REG_OUT_RATE, _Rate);
		prefs.putInt(REG_OUT_RATE_CUSTOM, _Rate_Custom);
	}
	
	public int GetProtocole()
	{
		return Protocole;
	}
		
	public int GetRate()
	{
		return Rate;
	}
	
	public int GetRateCustom()
	{
		return Rate_Custom;
	}
	
	/**
	 * Maps the rate code to a send period: RATE_5HZ gives 1000 / 5 = 200 ms, and RATE_01HZ gives
	 * 10 s = 10000 ms. RATE_CUSTOM returns Rate_Custom unchanged as milliseconds, and an unknown
	 * code falls back to 1000 ms.
	 */
	public int GetRate_ms()
	{
		switch (Rate)
		{
		case RATE_01HZ :
			return 1000*10;
		case RATE_02HZ :
			return 1000*5;
		case RATE_05HZ :
			return 1000*2;
		case RATE_1HZ :
			return 1000*1;
		case RATE_2HZ :
			return 500;
		case RATE_5HZ :
			return 200;
		case RATE_10HZ :
			return 100;
		case RATE_CUSTOM :
			return Rate_Custom;
		default :
			return 1000;
		}
	}
	
	public void SetEthernetParam(int _EthConnType, String _IPAdress,String _IPPort)
	{
		EthConnType = _EthConnType;
		IPAdress    = _IPAdress;
		IPPort      = _IPPort;
		
		prefs.putInt(REG_OUT_ETHCONNTYPE, _EthConnType);
		prefs.put(REG_OUT_IPADRESS, _IPAdress);
		prefs.put(REG_OUT_IPPORT, _IPPort);
	}
	
	public int GetEthernetConnType()
	{
		return EthConnType;
	}
	
	public String GetEthernetIPAdress()
	{
		return IPAdress;
	}
	
	public String GetEthernetIPPort()
	{
		return IPPort;
	}
	
	/**
	 * The serial settings are stored as the index codes declared at the end of the class, not as
	 * physical values; for example BAUDRATE_19200 is stored as 5.
	 */
	public void SetSerialParam(String _RSPort, int _Baudrate, int _DataBits, int _Parity, int _StopBits)
	{
		RSPort       = _RSPort;
		Baudrate_Id  = _Baudrate;
		Databits_Id  = _DataBits;
		Parity_Id    = _Parity;
		StopBits_Id  = _StopBits;
		
		prefs.put(REG_OUT_SERIALPORT, _RSPort);
		prefs.putInt(REG_OUT_BAUDRATE, _Baudrate);
		prefs.putInt(REG_OUT_DATABITS, _DataBits);
		prefs.putInt(REG_OUT_PARITY, _Parity);
		prefs.putInt(REG_OUT_STOPBITS, _StopBits);
	}
	
	public String GetSerialPort()
	{
		return RSPort;
	}
	
	public int GetBaudrate()
	{
		return Baudrate_Id;
	}
	
	public int GetDataBits()
	{
		return Databits_Id;
	}
	
	public int GetParity()
	{
		return Parity_Id;
	}
	
	public int GetStopBits()
	{
		return StopBits_Id;
	}
	
	/**
	 * Unlike the other setters this writes nothing to preferences, so the flag is false again
	 * after each construction.
	 */
	public void SetScrambling(boolean Scrambling)
	{
		Scrambling_ON=Scrambling;
	}
	
	public boolean GetScrambling()
	{
		return Scrambling_ON;
	}

	/**
	 * Only the five given types are persisted. CTD, DEPTH, GRAVI and HEXAPOD are set to 0 on every
	 * call, and the DMI slot is not assigned here.
	 */
	public void Set_SensorId(int _GPS_Id, 	int _USBL_Id, int _LBL_Id, 	int _EMLOG_Id, int _DVL_Id)
	{
		Sensor_Ids[SimulatorInfo.GPS]   = _GPS_Id;
		Sensor_Ids[SimulatorInfo.USBL]  = _USBL_Id;
		Sensor_Ids[SimulatorInfo.LBL]   = _LBL_Id;
		Sensor_Ids[SimulatorInfo.EMLOG] = _EMLOG_Id;
		Sensor_Ids[SimulatorInfo.DVL]   = _DVL_Id;
		Sensor_Ids[SimulatorInfo.CTD]   = 0;
		Sensor_Ids[SimulatorInfo.DEPTH] = 0;
		Sensor_Ids[SimulatorInfo.GRAVI] = 0;
		Sensor_Ids[SimulatorInfo.HEXAPOD] = 0;
		
		prefs.putInt(REG_OUT_GPS_ID, _GPS_Id);
		prefs.putInt(REG_OUT_USBL_ID, _USBL_Id);
		prefs.putInt(REG_OUT_LBL_ID, _LBL_Id);
		prefs.putInt(REG_OUT_EMLOG_ID, _EMLOG_Id);
		prefs.putInt(REG_OUT_DVL_ID, _DVL_Id);
		
		//TODO: CTD, Depth only works with Fixed ID == 0
	}
	
	/**
	 * Returns the raw selected id, which may be EXT_SENSOR_ID_NB or more to request cycling.
	 * Get_CurrentSensorId gives the id actually in effect.
	 */
	public int Get_SelectedSensorId(int Sensor_Type)
	{
		return Sensor_Ids[Sensor_Type];
	}
	
	/**
	 * Reads the current id without advancing the cycle.
	 */
	public int Get_CurrentSensorId(int Sensor_Type)
	{
		return Get_CurrentSensorId(Sensor_Type, 0);
	}

	// A selected id beyond the sensor count cycles through all sensor ids
	public int Get_CurrentSensorId(int Sensor_Type, int update_index)
	{
		// A selected id from 0 to 3 (below EXT_SENSOR_ID_NB = 4) is fixed and returned as is.
		// Otherwise the && short-circuit advances the cycle only when update_index is 1. For
		// example, current 3 with update_index 1 becomes 4, reaches the limit and wraps, so 0 is
		// returned.
		if(Sensor_Ids[Sensor_Type] < SimulatorInfo.EXT_SENSOR_ID_NB)
			return Sensor_Ids[Sensor_Type];
		else if((update_index == 1) && (++Sensor_CurrentId[Sensor_Type] >= SimulatorInfo.EXT_SENSOR_ID_NB))
		{
			Sensor_CurrentId[Sensor_Type] = 0;
		}
		return Sensor_CurrentId[Sensor_Type];
	}
	
	
	
	/**
	 * Builds the protocol summary, for example "<protocol name> - 5Hz (200ms)" or "<protocol name>
	 * - Custom: 250ms". A disabled flow gives only "Disabled", and then the protocol list is not
	 * consulted.
	 */
	public String GetFlow_ProtocolInfo(Protocols_List Proto_List)
	{
		String Info = "";
		
		if(GetFlowEnabled() == FLOW_DISABLE)
		{
			Info += "Disabled";
		}
		else
		{
			Info += Proto_List.GetProtocolNameById(Protocole);
			
			Info += " - ";
			switch (Rate)
			{
			case RATE_01HZ :
				Info += "0.1Hz (10s)";
			break;
			case RATE_02HZ :
				Info+="0.2Hz (5s)";
			break;
			case RATE_05HZ :
				Info+="0.5Hz (2s)";
			break;
			case RATE_1HZ :
				Info+="1Hz (1s)";
			break;
			case RATE_2HZ :
				Info+="2Hz (500ms)";
			break;
			case RATE_5HZ :
				Info+="5Hz (200ms)";
			break;
			case RATE_10HZ :
				Info+="10Hz (100ms)";
			break;
			case RATE_CUSTOM :
				Info+="Custom: "+Integer.toString(Rate_Custom) + "ms";
			break;
			default:
				Info+="undefined";
			break;
			}
		}
		return Info;
	}
	
	/**
	 * Builds the interface summary; the list argument is not read. An Ethernet flow gives
	 * "Ethernet  [ TCP Client - <address> - <port> ]", leaving out the address for a TCP server. A
	 * serial flow gives for example "Serial  [ COM1 -  19200 - 8 - No - 1 ]", because the baud
	 * texts carry their own leading space. A disabled flow gives "None", and an enabled flow with
	 * a type outside the three known codes gives an empty string.
	 */
	public String GetFlow_InterfaceInfo(Protocols_List Proto_List)
	{
		String Info = "";
		
		if(GetFlowEnabled() == FLOW_DISABLE)
		{
			Info += "None";
		}
		else
		{
			switch(FlowType)
			{
			case FLOW_NONE :
				Info += "None";
				break;
			case ETHERNET_FLOW :
				Info += "Ethernet "+" [";
				switch(EthConnType)
				{
					case TCP_CLIENT :
						Info += " TCP Client";
						break;
					case TCP_SERVEUR :
						Info += " TCP Serveur";
						break;
					case UDP :
						Info += " UDP";
						break;
					case UDP_MULTICAST :
						Info += " UDP MultiCast";
						break;
					default :
						Info += "undefined";
						break;
				}
				
				if(EthConnType != TCP_SERVEUR)
				{
					Info += " - ";
					Info += IPAdress;
				}
				
				Info += " - ";
				Info += IPPort;
				
				Info += " ]";
				
				break;
			case SERIAL_FLOW :
				Info+="Serial "+" [ ";
				
				Info+=RSPort;
				Info+=" - ";
				
				switch(Baudrate_Id)
				{
					case BAUDRATE_600 :
						Info+=" 600";
					
					break;
					case BAUDRATE_1200 :
						Info+=" 1200";
					
					break;
					case BAUDRATE_2400 :
						Info+=" 2400";
					
					break;
					case BAUDRATE_4800 :
						Info+=" 4800";
					
					break;
					case BAUDRATE_9600 :
						Info+=" 9600";
					
					break;
					case BAUDRATE_19200 :
						Info+=" 19200";
					
					break;
					case BAUDRATE_38400 :
						Info+=" 38400";
					
					break;
					case BAUDRATE_57600 :
						Info+=" 57600";
					
					break;
					case BAUDRATE_115200 :
						Info+=" 115200";
					
					break;
					case BAUDRATE_230400 :
						Info+=" 230400";
					
					break;
					case BAUDRATE_460800 :
						Info+=" 460800";
					
					break;
					default :
						Info+="undefined";
					
					break;
				}
				
				Info+=" - ";
				
				switch(Databits_Id)
				{
				case DATABITS_7 : Info+="7";
					break;
				case DATABITS_8 : Info+="8";
					break;
				default : Info+="undefined";
					break;
				}
				
				Info+=" - ";
				
				switch(Parity_Id)
				{
				case Parity_NONE  : Info+="No";
					break;
				case Parity_EVEN  : Info+="Even";
					break;
				case Parity_ODD	  : Info+="Odd";
					break;
				default : Info+="undefined";
					break;
				}
				
				Info+=" - ";
				
				switch(StopBits_Id)
				{
				case StopBit_None:Info+="None";
					break;
				case StopBit_05	 :Info+="0.5";	
					break;
				case StopBit_1	 :Info+="1";
					break;
				case StopBit_2	 :Info+="2";
					break;
				default : Info+="undefined";
					break;
				}
				
				Info+=" ]";
			
				break;		
				
		
				default :
							
				break;
			}
		}
		
		return Info;
	}
	
	/**
	 * Black for a disabled flow and blue for an enabled one, as decided by GetFlowEnabled.
	 */
	public Color GetFlowInfoColor()
	{
		if(GetFlowEnabled() == FLOW_DISABLE)	
			return Color.BLACK;
		else 
			return Color.BLUE;
	}
	
	
	/**
	 * Resets both counters. GetNbFrameSentStr reports only the Fe counter.
	 */
	public void InitNbFrameSent()
	{
		SentFrameNb1Hz = 0;
		SentFrameNbFe  = 0;
	}
	public void IncNbFrameSent1Hz()
	{
		SentFrameNb1Hz++;
	}
	public void IncNbFrameSentFe()
	{
		SentFrameNbFe++;
	}
	public String GetNbFrameSentStr()
	{
		return Integer.toString(SentFrameNbFe)+" Packets Sent";
	}
	
	
	/**
	 * For every persisted setting the constructor replaces these initial values with the stored or
	 * default preference values. Scrambling_ON and the counters keep their initial values.
	 */
	int FlowId			= 0;
	int FlowType		= FLOW_NONE;
	int Protocole		= 0;
	int Rate			= RATE_1HZ;
	int Rate_Custom 	= 100;
	int EthConnType		= TCP_CLIENT;
	String IPAdress		= "192.168.36.122"; 
	String IPPort		= "8100";
	String RSPort		= "COM1";
	int Baudrate_Id		= BAUDRATE_9600;
	int Databits_Id		= DATABITS_8;
	int Parity_Id		= Parity_NONE;
	int StopBits_Id		= StopBit_None;
	boolean Scrambling_ON = false;
	
	/**
	 * Sensor_Ids holds the selected id for each type, and Sensor_CurrentId holds the cycle
	 * position used when the selected id is 4 or more.
	 */
	int Sensor_Ids[];
	int Sensor_CurrentId[];
	
	int	SentFrameNb1Hz = 0;
	int	SentFrameNbFe  = 0;
	
	public static final int SIMU_MODE_DISABLED	= 0;
	public static final int SIMU_MODE_ENABLED	= 1;
	
	public static final int	FLOW_NONE		= 0;
	public static final int	ETHERNET_FLOW	= 1;
	public static final int	SERIAL_FLOW		= 2;

	public static final int	FLOW_ENABLE		= 1;
	public static final int	FLOW_DISABLE	= 0;
	
	/**
	 * These codes are saved in preferences and drive the display switches. They are list indices,
	 * not physical values, so renumbering them changes how saved settings are read back.
	 */
	public static final int	BAUDRATE_600	= 0;
	public static final int	BAUDRATE_1200	= 1;
	public static final int	BAUDRATE_2400	= 2;
	public static final int	BAUDRATE_4800	= 3;
	public static final int	BAUDRATE_9600	= 4;
	public static final int	BAUDRATE_19200	= 5;
	public static final int	BAUDRATE_38400	= 6;
	public static final int	BAUDRATE_57600	= 7;
	public static final int	BAUDRATE_115200	= 8;
	public static final int	BAUDRATE_230400	= 9;
	public static final int	BAUDRATE_460800	= 10;
	
	public static final int	DATABITS_7		= 0;
	public static final int	DATABITS_8		= 1;
	
	public static final int	Parity_NONE	    = 0;
	public static final int	Parity_EVEN		= 1;
	public static final int	Parity_ODD		= 2;
	
	public static final int	StopBit_None	= 0;
	public static final int	StopBit_05		= 1;
	public static final int	StopBit_1		= 2;
	public static final int	StopBit_2		= 3;
	
	public static final int	TCP_CLIENT		= 0;
	public static final int	TCP_SERVEUR		= 1;
	public static final int	UDP				= 2;
	public static final int	UDP_MULTICAST	= 3;

	/**
	 * Both GetRate_ms and GetFlow_ProtocolInfo translate each rate code. A new code needs a case
	 * in both methods, or it falls back to 1000 ms and "undefined".
	 */
	public static final int RATE_01HZ			= 0;
	public static final int RATE_02HZ			= 1;
	public static final int RATE_05HZ			= 2;
	public static final int RATE_1HZ			= 3;
	public static final int RATE_2HZ			= 4;
	public static final int RATE_5HZ			= 5;
	public static final int RATE_10HZ			= 6;
	public static final int RATE_CUSTOM		    = 7;

	/**
	 * Keys within each flow's node. Renaming one leaves previously saved values unread, and the
	 * default is used instead.
	 */
	private static final String REG_OUT_FLOW_TYPE = "outputflowtype";
	private static final String REG_OUT_PROTO_ID = "outputprotocole";
	private static final String REG_OUT_RATE = "outputrate";
	private static final String REG_OUT_RATE_CUSTOM = "outputratecustom";
	private static final String REG_OUT_ETHCONNTYPE = "ethoutconntype";
	private static final String REG_OUT_IPADRESS = "ethoutipadress";
	private static final String REG_OUT_IPPORT = "ethoutipport";
	private static final String REG_OUT_SERIALPORT = "seroutport";
	private static final String REG_OUT_BAUDRATE = "seroutbaudrate";
	private static final String REG_OUT_DATABITS = "seroutdatabits";
	private static final String REG_OUT_PARITY = "seroutparity";
	private static final String REG_OUT_STOPBITS = "seroutstop";
	private static final String REG_OUT_GPS_ID = "gpsid";
	private static final String REG_OUT_USBL_ID = "usblid";
	private static final String REG_OUT_LBL_ID = "lblid";
	private static final String REG_OUT_EMLOG_ID = "emlogid";
	private static final String REG_OUT_DVL_ID = "dvlid";
	
}
