/*
 * A modal dialog that edits one output flow. The dialog preselects every combo and field from the
 * flow's OutputFlowInfo, and it builds telegram and option checkboxes from the encoder chosen in
 * the Protocol combo. It rebuilds those checkboxes whenever that combo changes. OK calls Apply,
 * which writes the parameters, the sensor ids and the frame and option flags back, then refreshes
 * the flow's row in the main window. Cancel only disposes. Most settings are stored as combo
 * indices, so the order of items in each array is part of the saved meaning.
 */
package BravoNix;

import MivaVex.ProtocolEncoder;

import NorviTor.OutputFlowInfo;
import NorviTor.SimulatorInfo;

import Tools.JTextFieldFilter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Fenetre de configuration d'un flux de sortie: interface, protocole, cadence, scramblage,
 * capteurs et trames. OK applique et memorise, Cancel ne change rien.
 */
public class FlowConfigDialog extends JDialog {

/** Constructeur.
*
*@param _Frame la fenetre de l'application.
*@param _OutputId l'identifiant du flux (0..4).
 */
public FlowConfigDialog(SimulatorFrame _Frame,int _OutputId)
{
	// Modal, so setVisible in the caller blocks until OK or Cancel disposes the dialog.
	super(_Frame,"Flow "+(_OutputId+1)+" configuration",true);
	Frame=_Frame;
	OutputId=_OutputId;
	// This is the array element itself, so Apply writes into the configuration that the rest of
	// the program reads, not into a copy.
	OutInfo=Frame.Info.OutputInfo[OutputId];

	JPanel Fields=new JPanel(new GridLayout(0,2,5,2));
	Fields.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

	// The value passed is an index into the item array, for example 1 for Ethernet. Add_Combo
	// keeps the default first item when the stored index is out of range.
	Interface=Add_Combo(Fields,"Interface",new String[]{"None","Ethernet","Serial"},OutInfo.GetFlowType());
	EthConnType=Add_Combo(Fields,"Ethernet",new String[]{"TCP Client","TCP Serveur","UDP","UDP MultiCast"},OutInfo.GetEthernetConnType());
	IPAdress=Add_Field(Fields,"IP address",JTextFieldFilter.NUMERIC,15,OutInfo.GetEthernetIPAdress());
	IPPort=Add_Field(Fields,"Port",JTextFieldFilter.NUMERIC,5,OutInfo.GetEthernetIPPort());
	// A null filter gives a plain field with no length limit or character filter.
	SerialPort=Add_Field(Fields,"Serial port",null,0,OutInfo.GetSerialPort());
	Baudrate=Add_Combo(Fields,"Baud rate",new String[]{"600","1200","2400","4800","9600","19200","38400","57600","115200","230400","460800"},OutInfo.GetBaudrate());
	Databits=Add_Combo(Fields,"Data bits",new String[]{"7","8"},OutInfo.GetDataBits());
	Parity=Add_Combo(Fields,"Parity",new String[]{"No","Even","Odd"},OutInfo.GetParity());
	Stopbits=Add_Combo(Fields,"Stop bits",new String[]{"None","0.5","1","2"},OutInfo.GetStopBits());

	// Storage_Index is used as the count of registered protocols, so combo index i is protocol id
	// i. Apply relies on this when it asks for the encoder by selected index.
	String[] Names=new String[Frame.Protocols.Storage_Index];
	for(int i=0;i<Names.length;i++) Names[i]=Frame.Protocols.GetProtocolNameById(i);
	Protocol=Add_Combo(Fields,"Protocol",Names,OutInfo.GetProtocole());
	// Index 7 is Custom, which is the case where the period typed in RateCustom applies.
	Rate=Add_Combo(Fields,"Rate",new String[]{"0.1Hz","0.2Hz","0.5Hz","1Hz","2Hz","5Hz","10Hz","Custom"},OutInfo.GetRate());
	RateCustom=Add_Field(Fields,"Custom period (ms)",JTextFieldFilter.NUMERIC,6,Integer.toString(OutInfo.GetRateCustom()));

	Scrambling=new JCheckBox("Scrambling",OutInfo.GetScrambling());
	Fields.add(Scrambling);
	// The empty label fills the second grid column, so the following label and combo pairs stay in
	// two aligned columns.
	Fields.add(new JLabel());

	// Five choices: ids 0 to 3 and "cycle" at index 4. The stored id is clamped to
	// EXT_SENSOR_ID_NB before it is used as the index.
	String[] Ids={"0","1","2","3","cycle"};
	for(int i=0;i<SENSOR_TYPES.length;i++)
		SensorIds[i]=Add_Combo(Fields,SENSOR_NAMES[i]+" id",Ids,Math.min(OutInfo.Get_SelectedSensorId(SENSOR_TYPES[i]),SimulatorInfo.EXT_SENSOR_ID_NB));

	// The listener is attached only after every combo has its initial selection, so construction
	// does not trigger it. A protocol change drops unapplied checkbox edits and reloads the new
	// encoder's stored flags for this flow.
	Protocol.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			Update_Telegrams();
		}
	});

	JButton OkButton=new JButton("OK");
	OkButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			// Apply must run before dispose; Cancel skips it, so nothing is written.
			Apply();
			dispose();
		}
	});
	JButton CancelButton=new JButton("Cancel");
	CancelButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			dispose();
		}
	});
	JPanel Buttons=new JPanel();
	Buttons.add(OkButton);
	Buttons.add(CancelButton);

	getContentPane().add(Fields,BorderLayout.WEST);
	getContentPane().add(TelegramsPanel,BorderLayout.CENTER);
	getContentPane().add(Buttons,BorderLayout.SOUTH);
	// The first build runs after the panels are added, so the pack inside Update_Telegrams sizes
	// the dialog with its checkboxes.
	Update_Telegrams();
	setLocationRelativeTo(Frame);
}

/** Affiche les trames et options du protocole choisi pour ce flux, et ajuste la fenetre.
*
 */
void Update_Telegrams()
{
	// The checkboxes show what the encoder already stores for this OutputId, not what the dialog
	// last showed.
	ProtocolEncoder Encoder=Frame.Protocols.GetEncoderById(Protocol.getSelectedIndex());

	TelegramsPanel.removeAll();
	TelegramsPanel.setBorder(BorderFactory.createTitledBorder("Telegrams"));
	// The arrays are replaced on each rebuild, so Apply always reads the checkboxes of the
	// protocol selected last.
	Telegrams=new JCheckBox[Encoder.GetEncoderFramesNumber()];
	for(int k=0;k<Telegrams.length;k++)
	{
		Telegrams[k]=new JCheckBox(Encoder.GetEncoderFrameName(k),Encoder.GetEncoderFrameEnable(k,OutputId));
		TelegramsPanel.add(Telegrams[k]);
	}
	Options=new JCheckBox[Encoder.GetEncoderOptionsNumber()];
	for(int k=0;k<Options.length;k++)
	{
		Options[k]=new JCheckBox("Option: "+Encoder.GetEncoderOptionName(k),Encoder.GetEncoderOptionEnable(k,OutputId));
		TelegramsPanel.add(Options[k]);
	}
	TelegramsPanel.revalidate();
	TelegramsPanel.repaint();
	// Encoders differ in frame and option counts, so the dialog is resized on each rebuild.
	pack();
}

/** Applique et memorise la configuration, puis met a jour la ligne du flux.
*
 */
void Apply()
{
	ProtocolEncoder Encoder=Frame.Protocols.GetEncoderById(Protocol.getSelectedIndex());
	// The arrays are sized to the fixed maxima. Positions past the encoder's checkbox count are
	// copied from the encoder's current flags, so they are written back unchanged.
	boolean[] FramesEnabled=new boolean[ProtocolEncoder.ENCODER_FRAMES_NB];
	boolean[] OptionsEnabled=new boolean[ProtocolEncoder.ENCODER_OPTIONS_NB];
	int[] Ids=new int[SENSOR_TYPES.length];

	for(int k=0;k<FramesEnabled.length;k++)
		FramesEnabled[k]=(k<Telegrams.length)?Telegrams[k].isSelected():Encoder.GetEncoderFrameEnable(k,OutputId);
	for(int k=0;k<OptionsEnabled.length;k++)
		OptionsEnabled[k]=(k<Options.length)?Options[k].isSelected():Encoder.GetEncoderOptionEnable(k,OutputId);
	// The selected index becomes the stored id, with index 4 meaning cycle.
	for(int i=0;i<Ids.length;i++) Ids[i]=SensorIds[i].getSelectedIndex();

	// The leading "0" makes an empty custom-period field parse as 0, and "250" parses as 250. The
	// field's six-character limit keeps the value within int range.
	OutInfo.SetOutputParams(Interface.getSelectedIndex(),Protocol.getSelectedIndex(),Rate.getSelectedIndex(),
			Integer.parseInt("0"+RateCustom.getText()),EthConnType.getSelectedIndex(),IPAdress.getText(),IPPort.getText(),
			SerialPort.getText(),Baudrate.getSelectedIndex(),Databits.getSelectedIndex(),Parity.getSelectedIndex(),
			Stopbits.getSelectedIndex(),Scrambling.isSelected());
	// The ids are passed in SENSOR_TYPES order: GPS, USBL, LBL, EMLOG, DVL.
	OutInfo.Set_SensorId(Ids[0],Ids[1],Ids[2],Ids[3],Ids[4]);
	Encoder.SetEncoderFramesEnabled(FramesEnabled,OutputId);
	Encoder.SetEncoderOptionsEnabled(OptionsEnabled,OutputId);

	// The row labels and their colour are recomputed from the values just stored.
	Frame.UpdateFlowTexts(OutputId);
}

private JComboBox<String> Add_Combo(JPanel Panel,String Label,String[] Items,int Selected)
{
	JComboBox<String> Combo=new JComboBox<String>(Items);
	// A Selected of -1, or 7 for seven items, leaves the combo on its first item.
	if((Selected>=0)&&(Selected<Items.length)) Combo.setSelectedIndex(Selected);
	Panel.add(new JLabel(Label));
	Panel.add(Combo);
	return(Combo);
}

private JTextField Add_Field(JPanel Panel,String Label,String Accepted,int MaxLenght,String Text)
{
	JTextField Field=new JTextField(12);
	// The filter is installed before setText, so the initial text goes through the same filter as
	// typed text.
	if(Accepted!=null) Field.setDocument(new JTextFieldFilter(Accepted,MaxLenght,0));
	Field.setText(Text);
	Panel.add(new JLabel(Label));
	Panel.add(Field);
	return(Field);
}

SimulatorFrame Frame;
int OutputId;
OutputFlowInfo OutInfo;

JComboBox<String> Interface,EthConnType,Baudrate,Databits,Parity,Stopbits,Protocol,Rate;
JTextField IPAdress,IPPort,SerialPort,RateCustom;
JCheckBox Scrambling;
/**
 * There is one combo per entry of SENSOR_TYPES, filled in the constructor loop.
 */
JComboBox<?>[] SensorIds=new JComboBox<?>[5];
/**
 * One column of checkboxes, with one row per telegram or option.
 */
JPanel TelegramsPanel=new JPanel(new GridLayout(0,1));
JCheckBox[] Telegrams;
JCheckBox[] Options;

// Les capteurs dont l'id se choisit, dans l'ordre de Set_SensorId
private static final int[] SENSOR_TYPES={SimulatorInfo.GPS,SimulatorInfo.USBL,SimulatorInfo.LBL,SimulatorInfo.EMLOG,SimulatorInfo.DVL};
/**
 * These are the labels for the sensor id combos, index for index with SENSOR_TYPES.
 */
private static final String[] SENSOR_NAMES={"GPS","USBL","LBL","EMLOG","DVL"};
private static final long serialVersionUID=1L;
}
