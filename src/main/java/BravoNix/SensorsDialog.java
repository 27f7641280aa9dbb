/*
 * A non-modal dialog that shows and edits one ExternalSensorInfo, chosen by type and id. It works
 * entirely through reflection: each string in TYPE_VALUES names a Get_/Set_ method pair, with an
 * optional "#index" and ":UNIT" suffix. Update_Fields rebuilds one text field per value from the
 * getters. Apply parses each field and calls the matching setter, and a failure is printed for
 * that value while the rest are still applied. Both methods resolve the sensor from the current
 * combo selections, which any change rebuilds, so the fields and the sensor stay matched.
 */
package BravoNix;

import NorviTor.ExternalSensorInfo;
import NorviTor.SimulatorInfo;

import Tools.ConvertTool.UNITS;
import Tools.JTextFieldFilter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Fenetre des valeurs simulees des capteurs: pour un type et un id, les valeurs que lisent les
 * encodeurs, dans l'unite ou ExternalSensorInfo les charge. Apply appelle les Set_ du meme nom.
 */
public class SensorsDialog extends JDialog {

/** Constructeur.
*
*@param _Frame la fenetre de l'application.
 */
public SensorsDialog(SimulatorFrame _Frame)
{
	// Non-modal, so the main window stays usable and the dialog can stay open while flows run.
	super(_Frame,"Sensors",false);
	Info=_Frame.Info;

	JPanel Selection=new JPanel();
	SensorType=new JComboBox<String>(TYPE_NAMES);
	SensorId=new JComboBox<String>(new String[]{"0","1","2","3"});
	// Both combos share this listener, so changing either one discards any values typed but not
	// applied.
	ActionListener Reload=new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			Update_Fields();
		}
	};
	SensorType.addActionListener(Reload);
	SensorId.addActionListener(Reload);
	Selection.add(new JLabel("Sensor"));
	Selection.add(SensorType);
	Selection.add(new JLabel("Id"));
	Selection.add(SensorId);

	JButton ApplyButton=new JButton("Apply");
	ApplyButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			Apply();
		}
	});
	JButton CloseButton=new JButton("Close");
	CloseButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			dispose();
		}
	});
	JPanel Buttons=new JPanel();
	Buttons.add(ApplyButton);
	Buttons.add(CloseButton);

	FieldsPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	getContentPane().add(Selection,BorderLayout.NORTH);
	getContentPane().add(FieldsPanel,BorderLayout.CENTER);
	getContentPane().add(Buttons,BorderLayout.SOUTH);
	Update_Fields();
	setLocationRelativeTo(_Frame);
}

/** Affiche les valeurs du capteur choisi.
*
 */
void Update_Fields()
{
	// The row of TYPE_VALUES is picked by the SensorType index, so TYPE_NAMES and TYPE_VALUES must
	// keep the same length and order.
	String[] Values=TYPE_VALUES[SensorType.getSelectedIndex()];
	ExternalSensorInfo Sensor=Get_Sensor();

	FieldsPanel.removeAll();
	Fields=new JTextField[Values.length];
	for(int i=0;i<Values.length;i++)
	{
		// This lookup sits outside the try, so every entry of TYPE_VALUES needs a Set_ method on
		// ExternalSensorInfo, or the rebuild throws.
		Method Setter=Get_Method("Set_",Values[i]);
		// With an index the value is parameter 1, after the int index; otherwise it is parameter
		// 0. For "Pos#1:UNITE_M" and Set_Pos(int, double, unit), the type is double.
		Class<?> ValueType=Setter.getParameterTypes()[Get_Index(Values[i])>=0?1:0];
		String Text="";
		// With a null text, Get_Args passes only the index and the unit: "Latitude:UNITE_DEGREE"
		// calls Get_Latitude(UNITE_DEGREE), while "Validity" passes no arguments. A failing getter
		// leaves the field empty.
		try{Method Getter=Get_Method("Get_",Values[i]); Text=String.valueOf(Getter.invoke(Sensor,Get_Args(Getter,Values[i],null)));}
		catch(Exception ex){System.out.println("Sensors: "+ex);}

		Fields[i]=new JTextField(12);
		// A String setter parameter gets alphanumeric input; int and double get numeric input,
		// each limited to FIELD_MAX_LENGHT characters.
		Fields[i].setDocument(new JTextFieldFilter(ValueType==String.class?JTextFieldFilter.ALPHA_NUMERIC:JTextFieldFilter.NUMERIC,FIELD_MAX_LENGHT,0));
		Fields[i].setText(Text);
		// "Latitude:UNITE_DEGREE" is labelled "Latitude  UNITE_DEGREE". A "#" stays as written.
		FieldsPanel.add(new JLabel(Values[i].replace(":","  ")));
		FieldsPanel.add(Fields[i]);
	}
	FieldsPanel.revalidate();
	FieldsPanel.repaint();
	pack();
}

/** Appelle le Set_ de chaque valeur; une valeur qui ne se lit pas est laissee telle quelle.
*
 */
void Apply()
{
	// Fields matches this row because both follow the current SensorType selection, which rebuilds
	// Fields on every change.
	String[] Values=TYPE_VALUES[SensorType.getSelectedIndex()];
	ExternalSensorInfo Sensor=Get_Sensor();

	for(int i=0;i<Values.length;i++)
	{
		// Each value has its own try, so an empty or non-numeric field only skips that setter and
		// is logged. For example, parseDouble("") throws and the value stays as it was.
		try{Method Setter=Get_Method("Set_",Values[i]); Setter.invoke(Sensor,Get_Args(Setter,Values[i],Fields[i].getText()));}
		catch(Exception ex){System.out.println("Sensors: "+Values[i]+" not set: "+ex);}
	}
}

private ExternalSensorInfo Get_Sensor()
{
	// ExtInfo is indexed by type, then by id 0 to 3, in the orders of the two combos.
	return(Info.ExtInfo[SensorType.getSelectedIndex()][SensorId.getSelectedIndex()]);
}

// "Pos#1:UNITE_M" -> methode Get_Pos / Set_Pos
private static Method Get_Method(String Prefix,String Value)
{
	// "Pos#1:UNITE_M" splits on "#" or ":" into "Pos", giving Get_Pos or Set_Pos. The first public
	// method with that name is returned, whatever its parameters.
	String Name=Prefix+Value.split("[#:]")[0];
	for(Method M : ExternalSensorInfo.class.getMethods()) if(M.getName().equals(Name)) return(M);
	throw new IllegalArgumentException(Name);
}

private static int Get_Index(String Value)
{
	// "Pos#1:UNITE_M" gives 1. A value without "#" gives -1, which callers treat as having no
	// index.
	return(Value.contains("#")?Integer.parseInt(Value.split("[#:]")[1]):-1);
}

// Arguments du Get_ (Text null) ou du Set_ M: l'index, la valeur, puis l'unite
private static Object[] Get_Args(Method M,String Value,String Text)
{
	// There is one slot per parameter of M. A slot this method does not fill stays null.
	Class<?>[] Types=M.getParameterTypes();
	Object[] Args=new Object[Types.length];
	int a=0;

	if(Get_Index(Value)>=0) Args[a++]=Get_Index(Value);
	if(Text!=null)
	{
		// The text is converted to the parameter's own type: int, double, or the raw String for
		// any other type.
		if(Types[a]==int.class) Args[a]=Integer.parseInt(Text);
		else if(Types[a]==double.class) Args[a]=Double.parseDouble(Text);
		else Args[a]=Text;
		a++;
	}
	// A unit is added only if a parameter is left. Set_Latitude(double, unit) gets UNITE_DEGREE
	// after the value, while Set_Validity(int) gets none. Any entry whose method takes a unit must
	// therefore carry a ":UNIT" suffix.
	if(a<Types.length) Args[a]=UNITS.valueOf(Value.split(":")[1]);
	return(Args);
}

SimulatorInfo Info;
JComboBox<String> SensorType;
JComboBox<String> SensorId;
JPanel FieldsPanel=new JPanel(new GridLayout(0,2,5,2));
/**
 * Fields is index for index with the TYPE_VALUES row of the selected type.
 */
JTextField[] Fields;

/**
 * The input length cap for every value field.
 */
private static final int FIELD_MAX_LENGHT=20;
// Dans l'ordre des types de SimulatorInfo
private static final String[] TYPE_NAMES={"gps","dvl","usbl","lbl","depth","emlog","ctd","gravi","hexapod","dmi"};
// Les valeurs lues par les encodeurs, avec l'unite de chargement d'ExternalSensorInfo
private static final String[][] TYPE_VALUES={
	{"Validity","Latitude:UNITE_DEGREE","Longitude:UNITE_DEGREE","Altitude:UNITE_M","LatitudeStd:UNITE_M","LongitudeStd:UNITE_M",
		"AltitudeStd:UNITE_M","LatLongCov:UNITE_M","GeoidalSep:UNITE_M","Quality","OperatingMode","Course:UNITE_DEGREE",
		"Speed:UNITE_M_S","Latency:UNITE_US"},
	{"BT_XS1Speed:UNITE_M_S","BT_XS2Speed:UNITE_M_S","BT_XS3Speed:UNITE_M_S","BT_XS1SpeedStd:UNITE_M_S","BT_XS2SpeedStd:UNITE_M_S",
		"BT_XS3SpeedStd:UNITE_M_S","BT_SoundSpeed:UNITE_M_S","BT_Altitude:UNITE_M","BT_Validity","BT_Latency:UNITE_US",
		"WT_XS1Speed:UNITE_M_S","WT_XS2Speed:UNITE_M_S","WT_XS3Speed:UNITE_M_S","WT_XS1SpeedStd:UNITE_M_S","WT_XS2SpeedStd:UNITE_M_S",
		"WT_XS3SpeedStd:UNITE_M_S","WT_SoundSpeed:UNITE_M_S","WT_Altitude:UNITE_M","WT_Validity","WT_Latency:UNITE_US",
		"Depth:UNITE_M","Pressure:UNITE_DBAR"},
	{"Validity","BT_Validity","Latitude:UNITE_DEGREE","Longitude:UNITE_DEGREE","LatitudeStd:UNITE_M","LongitudeStd:UNITE_M",
		"LatLongCov:UNITE_M","UTM_East:UNITE_M","UTM_North:UNITE_M","Depth:UNITE_M","DepthStd:UNITE_M","EllipseMajorAxis:UNITE_M",
		"EllipseMinorAxis:UNITE_M","EllipseAngle:UNITE_DEGREE","MajorAxis","MinorAxis","MajorAxisDir:UNITE_DEGREE",
		"BeaconCodeId","BeaconNumId","Latency:UNITE_US"},
	{"Validity","BeaconCodeId","Latitude:UNITE_DEGREE","Longitude:UNITE_DEGREE","Depth:UNITE_M","Range:UNITE_M","RangeStd:UNITE_M",
		"Latency:UNITE_US"},
	{"Validity","Depth:UNITE_M","DepthStd:UNITE_M","Pressure:UNITE_DBAR","SoundSpeed:UNITE_M_S","Temperature:UNITE_DEGCEL",
		"CompensatedData","Latency:UNITE_US"},
	{"Validity","LongWaterSpeed:UNITE_M_S","LongWaterSpeedStd:UNITE_M_S","TransWaterSpeed:UNITE_M_S"},
	{"Conductivity:UNITE_S_m","Temperature:UNITE_DEGCEL","Pressure:UNITE_DBAR","Salinity:UNITE_PSU","SoundSpeed:UNITE_M_S","Depth:UNITE_M"},
	{"Validity","Latitude:UNITE_DEGREE","Longitude:UNITE_DEGREE","Deflection_Xi:UNITE_SEC_ARC","Deflection_Eta:UNITE_SEC_ARC",
		"Deviation_Norm:UNITE_MILLIGAL"},
	{"Pos#0:UNITE_M","Pos#1:UNITE_M","Pos#2:UNITE_M","Orient#0:UNITE_DEGREE","Orient#1:UNITE_DEGREE","Orient#2:UNITE_DEGREE","Status"},
	{"PulseCount"}
};
private static final long serialVersionUID=1L;
}
