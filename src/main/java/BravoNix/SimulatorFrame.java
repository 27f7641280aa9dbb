/*
 * The main window of the simulator. It builds the shared SimulatorInfo, a list of protocol
 * encoders that all read it, one row of controls per output flow, a frame display and one
 * scrambler control per scrambling type. It then creates the SimulatorManager and a one-second
 * clock. A flow row's Config button opens FlowConfigDialog, which writes into Info and calls
 * UpdateFlowTexts back. Start hands the manager the encoder named by the flow's stored protocol
 * id. Light, Display and StateLabels are static, so SetMessage can be called without a reference
 * to the frame, and each new frame overwrites them.
 */
package BravoNix;

import BravoNix.SimulatorScrambler.ScramblingType;

import MivaVex.*;

import NorviTor.SimulatorInfo;

import Tools.LightPanel;
import Tools.TimeTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * Fenetre principale du simulateur: une ligne par flux de sortie, les scrambleurs, l'affichage
 * des trames et l'horloge.
 */
public class SimulatorFrame extends JFrame {

/** Constructeur.
*
*@param Rev  la revision du programme.
*@param Date la date de la revision.
 */
public SimulatorFrame(String Rev,String Date)
{
	super("Generic Simulator - Rev "+Rev+" - "+Date);
	// Closing this window ends the whole JVM, including running flows.
	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	Info=new SimulatorInfo();
	// This must run after Info exists and before Init_FlowsPanel, because UpdateFlowTexts looks up
	// protocol names in Protocols.
	Init_Protocols();

	JPanel MainPanel=new JPanel(new BorderLayout(5,5));
	MainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	MainPanel.add(Init_FlowsPanel(),BorderLayout.NORTH);
	MainPanel.add(Init_DisplayPanel(),BorderLayout.CENTER);
	MainPanel.add(Init_ScramblersPanel(),BorderLayout.EAST);
	setContentPane(MainPanel);

	// Le gestionnaire lit Light, Display et les messages: il est cree en dernier
	Manager=new SimulatorManager(Info,this);
	// The scrambler array comes from Init_ScramblersPanel and is handed to the manager after the
	// manager is built.
	Manager.Scramblers=Scramblers;

	// A Swing Timer runs its action on the event dispatch thread, so updating the label here needs
	// no extra synchronisation.
	ClockTimer=new Timer(1000,new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			ClockLabel.setText(TIMETool.Get_DisplayTime());
		}
	});
	ClockTimer.start();

	// Sized last, once all three panels are in place.
	pack();
}

/** Cree la liste des encodeurs; l'id 0 (None) veut dire "pas de protocole".
*
 */
private void Init_Protocols()
{
	// The array position is the protocol id, because the loop below adds encoders in array order.
	// Stored protocol ids and the FlowConfigDialog combo index depend on this order, so inserting
	// an encoder mid-list shifts every later id. Each encoder is built on the same Info, so all of
	// them read the same sensor values.
	ProtocolEncoder[] Encoders={
		new Protocol_None_Encoder("None",Info),
		new Protocol_GPS_Encoder("GPS",Info),
		new Protocol_AHRS_120_Encoder("AHRS_120",Info),
		new Protocol_APOS_PSIMLBP_Encoder("APOS_PSIMLBP",Info),
		new Protocol_APOS_PSIMSSB_Encoder("APOS_PSIMSSB",Info),
		new Protocol_AUVG3000_Encoder("AUVG3000",Info),
		new Protocol_BAE_Encoder("BAE",Info),
		new Protocol_DCN_STD_LOCH_Encoder("DCN_STD_LOCH",Info),
		new Protocol_DCN_STD_NAV1_Encoder("DCN_STD_NAV1",Info),
		new Protocol_DVL_Commands_Encoder("DVL_Commands",Info),
		new Protocol_DVL_VBW_Encoder("DVL_VBW",Info),
		new Protocol_EIVA_Encoder("EIVA",Info),
		new Protocol_EXT_SENSOR_BIN_Encoder("EXT_SENSOR_BIN",Info),
		new Protocol_GRAVIMETRY_Encoder("GRAVIMETRY",Info),
		new Protocol_HEXAPOD_Encoder("HEXAPOD",Info),
		new Protocol_INRMC_Encoder("INRMC",Info),
		new Protocol_IXBLUE_STD_BIN_Encoder("IXBLUE_STD_BIN",Info),
		new Protocol_IXSEA_AUV_Encoder("IXSEA_AUV",Info),
		new Protocol_IXSEA_USBL_INS_Encoder("IXSEA_USBL_INS",Info),
		new Protocol_MICRO_SVT_P_Encoder("MICRO_SVT_P",Info),
		new Protocol_MINI_SVS_Encoder("MINI_SVS",Info),
		new Protocol_PAROSCIENTIFIC_Encoder("PAROSCIENTIFIC",Info),
		new Protocol_POSIDONIA_Encoder("POSIDONIA",Info),
		new Protocol_PRESSURE_SENSOR_Encoder("PRESSURE_SENSOR",Info),
		new Protocol_RAMSES_POSTPRO_Encoder("RAMSES_POSTPRO",Info),
		new Protocol_RDI_PD0_Encoder("RDI_PD0",Info),
		new Protocol_RDI_PD3_Encoder("RDI_PD3",Info),
		new Protocol_RDI_PD4_Encoder("RDI_PD4",Info),
		new Protocol_RDI_PD6_Encoder("RDI_PD6",Info),
		new Protocol_SBE37_Encoder("SBE37",Info),
		new Protocol_SBE49_Encoder("SBE49",Info),
		new Protocol_SEAKING_700_Encoder("SEAKING_700",Info),
		new Protocol_SOC_AUTOSUB_Encoder("SOC_AUTOSUB",Info),
		new Protocol_SVP70_Encoder("SVP70",Info),
		new Protocol_SVX2_Encoder("SVX2",Info),
		new Protocol_TRS_AHRS_Encoder("TRS_AHRS",Info),
		new Protocol_USBL_BOX_POSTPRO_Encoder("USBL_BOX_POSTPRO",Info),
		new Protocol_USBL_LBL_CTD_Encoder("USBL_LBL_CTD",Info),
		new Protocol_VBW_VHW_Encoder("VBW_VHW",Info)
	};

	// The list capacity equals the number of encoders added.
	Protocols=new Protocols_List(Encoders.length);
	for(ProtocolEncoder Encoder : Encoders) Protocols.Add_Protocol(Encoder);
}

/** Une ligne par flux: textes, etat, Start/Stop; les LEDs a gauche.
*
 */
private JPanel Init_FlowsPanel()
{
	JPanel FlowsPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
	JPanel RowsPanel=new JPanel(new GridBagLayout());
	JPanel LedPanel=new JPanel();

	// The LED column is one diameter wide and one diameter plus 6 px tall per flow, so each LED
	// lines up with a row. For example, a radius of 5 gives 16 px per flow.
	LedPanel.setPreferredSize(new Dimension(2*LightPanel.RADIUS,SimulatorInfo.OUTPUT_NB*(2*LightPanel.RADIUS+6)));
	Light=new LightPanel(LedPanel);

	for(int i=0;i<SimulatorInfo.OUTPUT_NB;i++)
	{
		// This is a final copy for the anonymous listeners, since the loop variable changes.
		final int OutputId=i;
		ProtocolLabels[i]=new JLabel();
		InterfaceLabels[i]=new JLabel();
		StateLabels[i]=new JLabel("Idle");
		StartButtons[i]=new JButton("Start");
		StartButtons[i].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				StartStop(OutputId);
			}
		});
		ConfigButtons[i]=new JButton("Config");
		ConfigButtons[i].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// The dialog is modal, so this call returns only after OK or Cancel.
				new FlowConfigDialog(SimulatorFrame.this,OutputId).setVisible(true);
			}
		});

		// Une ligne de la hauteur d'une LED
		JComponent[] Row={new JLabel("Flow "+(i+1)),ProtocolLabels[i],InterfaceLabels[i],StateLabels[i],StartButtons[i],ConfigButtons[i]};
		// Zero top and bottom margins keep the buttons close to the LED row height.
		StartButtons[i].setMargin(new Insets(0,5,0,5));
		ConfigButtons[i].setMargin(new Insets(0,5,0,5));
		// Column j and row i of the grid, so all flows share the same column widths.
		for(int j=0;j<Row.length;j++) Add_Cell(RowsPanel,Row[j],j,i);
		// Fills the labels from the stored configuration before the window is shown.
		UpdateFlowTexts(i);
	}

	FlowsPanel.add(LedPanel);
	FlowsPanel.add(RowsPanel);
	return(FlowsPanel);
}

/** Zone d'affichage des trames du flux choisi, et l'horloge.
*
 */
private JPanel Init_DisplayPanel()
{
	JPanel DisplayPanel=new JPanel(new BorderLayout(5,5));
	JPanel ControlPanel=new JPanel();
	DisplayArea=new JTextArea(15,60);
	FlowSelector=new JComboBox<String>();
	final JButton PauseButton=new JButton("Pause");

	DisplayArea.setEditable(false);
	Display=new SimulatorDisplay(DisplayArea,DISPLAY_MAX_SIZE);
	// Display flow ids are 1-based: the selector's index 0 ("Flow 1") is sent as 1.
	Display.SetOutputId(1);
	Display.Start();

	for(int i=1;i<=SimulatorInfo.OUTPUT_NB;i++) FlowSelector.addItem("Flow "+i);
	FlowSelector.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			Display.SetOutputId(FlowSelector.getSelectedIndex()+1);
		}
	});

	PauseButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			// The button text holds the state: "Pause" means the display is running.
			if(PauseButton.getText().equals("Pause")) {Display.Stop(); PauseButton.setText("Resume");}
			else {Display.Start(); PauseButton.setText("Pause");}
		}
	});

	SensorsButton=new JButton("Sensors");
	SensorsButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			// Non-modal, so each click opens a further dialog on the same Info.
			new SensorsDialog(SimulatorFrame.this).setVisible(true);
		}
	});

	ClockLabel=new JLabel(TIMETool.Get_DisplayTime());
	ControlPanel.add(SensorsButton);
	ControlPanel.add(FlowSelector);
	ControlPanel.add(PauseButton);
	ControlPanel.add(ClockLabel);

	DisplayPanel.add(ControlPanel,BorderLayout.NORTH);
	DisplayPanel.add(new JScrollPane(DisplayArea),BorderLayout.CENTER);
	return(DisplayPanel);
}

/** Un scrambleur par type: case a cocher, curseur, valeur et libelle.
*
 */
private JPanel Init_ScramblersPanel()
{
	// There is one scrambler per enum value. SCRAMBLER_CAPTIONS is read at the same index, so it
	// must have as many entries as ScramblingType, in the same order.
	ScramblingType[] Types=ScramblingType.values();
	JPanel ScramblersPanel=new JPanel(new GridBagLayout());

	ScramblersPanel.setBorder(BorderFactory.createTitledBorder("Scrambling"));
	Scramblers=new SimulatorScrambler[Types.length];
	ScramblerChecks=new JCheckBox[Types.length];
	ScramblerSliders=new JSlider[Types.length];

	for(int i=0;i<Types.length;i++)
	{
		final int Index=i;
		JLabel ValueLabel=new JLabel("1");
		JLabel CaptionLabel=new JLabel(SCRAMBLER_CAPTIONS[i]);

		ScramblerChecks[i]=new JCheckBox();
		// Range 1 to 10, starting at 1 to match the value label created as "1".
		ScramblerSliders[i]=new JSlider(1,10,1);
		Scramblers[i]=new SimulatorScrambler(ScramblerChecks[i],ScramblerSliders[i],ValueLabel,CaptionLabel,Types[i]);

		ScramblerChecks[i].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Every scrambler is updated through its own Index, so a change to one control
				// touches only its own scrambler.
				Scramblers[Index].UpdateDisplay();
			}
		});
		ScramblerSliders[i].addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				Scramblers[Index].UpdateDisplay();
			}
		});

		Add_Cell(ScramblersPanel,ScramblerChecks[i],0,i);
		Add_Cell(ScramblersPanel,CaptionLabel,1,i);
		Add_Cell(ScramblersPanel,ScramblerSliders[i],2,i);
		Add_Cell(ScramblersPanel,ValueLabel,3,i);
	}
	return(ScramblersPanel);
}

/** Place un composant dans une grille, aligne a gauche.
*
 */
private static void Add_Cell(JPanel Panel,JComponent Component,int x,int y)
{
	// Fresh constraints on each call, so no cell inherits another's position.
	GridBagConstraints Cell=new GridBagConstraints();
	Cell.gridx=x;
	Cell.gridy=y;
	Cell.anchor=GridBagConstraints.WEST;
	Cell.insets=new Insets(0,5,0,5);
	Panel.add(Component,Cell);
}

/** Demarre ou arrete le flux donne.
*
*@param OutputId l'identifiant du flux (0..4).
 */
void StartStop(int OutputId)
{
	// The manager's started state decides, not the button text, so the two cannot drift apart.
	if(Manager.OutputManager[OutputId].IsStarted())
	{
		Manager.Stop(OutputId);
		StartButtons[OutputId].setText("Start");
		ConfigButtons[OutputId].setEnabled(true);
	}
	else
	{
		// The encoder is taken from the protocol id stored at the moment of starting. Config is
		// disabled while running, so the settings cannot change under a live flow.
		Manager.Start(OutputId,Protocols.GetEncoderById(Info.OutputInfo[OutputId].GetProtocole()));
		StartButtons[OutputId].setText("Stop");
		ConfigButtons[OutputId].setEnabled(false);
	}
}

/** Met a jour les textes d'un flux selon sa configuration.
*
*@param OutputId l'identifiant du flux (0..4).
 */
void UpdateFlowTexts(int OutputId)
{
	// The protocol and interface labels use the same colour, taken from the flow's configuration.
	Color Colour=Info.OutputInfo[OutputId].GetFlowInfoColor();

	ProtocolLabels[OutputId].setText(Info.OutputInfo[OutputId].GetFlow_ProtocolInfo(Protocols));
	ProtocolLabels[OutputId].setForeground(Colour);
	InterfaceLabels[OutputId].setText(Info.OutputInfo[OutputId].GetFlow_InterfaceInfo(Protocols));
	InterfaceLabels[OutputId].setForeground(Colour);
}

/** Message d'etat d'un flux.
*
*@param Id l'identifiant du flux (0..4).
*@param Text le message.
*@param Colour la couleur du message.
 */
public static void SetMessage(int Id,String Text,Color Colour)
{
	// Id is 0-based. StateLabels is filled only by Init_FlowsPanel, so this needs a frame to have
	// been constructed first.
	StateLabels[Id].setText(Text);
	StateLabels[Id].setForeground(Colour);
}

public static LightPanel Light;
public static SimulatorDisplay Display;
static JLabel[] StateLabels=new JLabel[SimulatorInfo.OUTPUT_NB];

SimulatorInfo Info;
Protocols_List Protocols;
SimulatorManager Manager;
SimulatorScrambler[] Scramblers;
JCheckBox[] ScramblerChecks;
JSlider[] ScramblerSliders;
JLabel[] ProtocolLabels=new JLabel[SimulatorInfo.OUTPUT_NB];
JLabel[] InterfaceLabels=new JLabel[SimulatorInfo.OUTPUT_NB];
JButton[] StartButtons=new JButton[SimulatorInfo.OUTPUT_NB];
JButton[] ConfigButtons=new JButton[SimulatorInfo.OUTPUT_NB];
JTextArea DisplayArea;
JComboBox<String> FlowSelector;
JButton SensorsButton;
JLabel ClockLabel;
Timer ClockTimer;
/**
 * This one instance formats both the initial clock text and every timer tick.
 */
TimeTool TIMETool=new TimeTool();

/**
 * The size limit passed to SimulatorDisplay for the frame text area.
 */
private static final int DISPLAY_MAX_SIZE=10000;
private static final String[] SCRAMBLER_CAPTIONS={"Replace char","Suppress char","Insert char","Suppress field","Insert field"};
private static final long serialVersionUID=1L;
}
