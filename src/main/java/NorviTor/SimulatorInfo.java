/*
 * Builds the simulator's shared configuration: one OutputFlowInfo for each output id from 0 to 4,
 * each reloading its settings from preferences, and a 10 by 4 grid of ExternalSensorInfo objects,
 * one for each sensor type and id, each given the lowercase name of its type.
 */
package NorviTor;

public class SimulatorInfo {

	public OutputFlowInfo OutputInfo[]=new OutputFlowInfo[OUTPUT_NB];
	private String[] ExtSensorName;
	public ExternalSensorInfo ExtInfo[][];
	
	public SimulatorInfo()
	{
		super();
		
		
		for(int OutputId=0; OutputId<OUTPUT_NB; OutputId++)
		{
			OutputInfo[OutputId]=new OutputFlowInfo(OutputId);
		}
		
		ExtSensorName = new String[EXT_SENSOR_TYPE_NB];
		
		ExtSensorName[GPS]  = "gps";
		ExtSensorName[DVL]  = "dvl";
		ExtSensorName[USBL] = "usbl";
		ExtSensorName[LBL]  = "lbl";
		ExtSensorName[DEPTH] = "depth";
		ExtSensorName[EMLOG]  = "emlog";
		ExtSensorName[CTD] = "ctd";
		ExtSensorName[GRAVI] = "gravi";
		ExtSensorName[HEXAPOD] = "hexapod";
		ExtSensorName[DMI] = "dmi";
		
		ExtInfo = new ExternalSensorInfo[EXT_SENSOR_TYPE_NB][EXT_SENSOR_ID_NB];
		
		// ExtSensorName must be fully set first, because each of the 40 entries receives the name
		// of its type.
		for(int ExtSensorType=0; ExtSensorType<EXT_SENSOR_TYPE_NB; ExtSensorType++)
			for(int ExtSensorId = 0; ExtSensorId < EXT_SENSOR_ID_NB; ExtSensorId++)
				ExtInfo[ExtSensorType][ExtSensorId] = new ExternalSensorInfo(ExtSensorName[ExtSensorType],ExtSensorId);
	}
	
	
	public static final int	OUTPUT_NB		= 5;
	
	/**
	 * The type codes index ExtSensorName, ExtInfo and the sensor arrays of OutputFlowInfo, so they
	 * must stay between 0 and EXT_SENSOR_TYPE_NB - 1. EXT_SENSOR_ID_NB is also the threshold at
	 * which OutputFlowInfo starts cycling sensor ids.
	 */
	public static final int GPS					= 0;
	public static final int DVL					= 1;
	public static final int	USBL				= 2;
	public static final int	LBL					= 3;
	public static final int	DEPTH				= 4;
	public static final int	EMLOG				= 5;
	public static final int	CTD				    = 6;
	public static final int	GRAVI				= 7;
	public static final int	HEXAPOD				= 8;
	public static final int DMI					= 9;
	public static final int	EXT_SENSOR_TYPE_NB	= 10;
	public static final int	EXT_SENSOR_ID_NB	= 4;	
}
