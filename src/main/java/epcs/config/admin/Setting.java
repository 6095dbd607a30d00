/*
 * Shows a dialog for editing the result-saving mode and the log file settings held in static
 * fields of AppProperties. The constructor builds three panels: a radio pair, the log fields and
 * the Save/Cancel buttons. Each field is filled from the current AppProperties values, and then
 * the dialog shows itself. Save copies every widget back into those static fields and passes each
 * as a string to AppProperties.setValue; Cancel closes with nothing written. The panel builders
 * share one GridBagConstraints object, so the order they run in affects their layout.
 */
package epcs.config.admin;

import epcs.common.AppProperties;
import epcs.main.MainFrame;
import epcs.util.JTextFieldFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class Setting extends JDialog implements ActionListener
{
	private JButton  m_okButton, m_cancelButton;
	private JRadioButton m_autoButton, m_manualButton;
	/**
	 * Shared by createRadioPanel and createLogPanel, and never reset between them, so anchor,
	 * insets and grid positions left by one builder carry into the next.
	 */
	private GridBagConstraints m_gbConst;
	private GridBagLayout m_gridBagLayout;
	private JPanel logPanel;
	private JLabel m_logNameLbl, m_logPathLbl, m_logSizeLbl, m_logSeverityLbl;
	private JTextField m_logNameTextField, m_logPathTextField, m_logSizeTextField;
	private JComboBox m_logSeverityCombo;
	private JButton m_logPathButton;
        
	/**
	 * When modal is true, the setVisible call at the end blocks the caller until Save or Cancel
	 * disposes the dialog.
	 */
	public Setting(JFrame frame, boolean modal)
	{
		super(frame,modal);
		setTitle("Configuration Setting");

		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(new LineBorder(Color.gray));

		mainPanel.setBorder(new EmptyBorder(10,20,10,20));
		
		m_gbConst  = new GridBagConstraints();
		m_gridBagLayout = new GridBagLayout();

		m_okButton       = new JButton("<Html><body>Save</body></html>");              
		m_cancelButton   = new JButton("Cancel");          

		m_okButton.addActionListener(this);
		m_cancelButton.addActionListener(this);

		m_autoButton = new JRadioButton("Auto");
		m_manualButton = new JRadioButton("Manual");
		ButtonGroup rbg = new ButtonGroup();
		rbg.add(m_autoButton);
		rbg.add(m_manualButton);

		// The radio panel is built first, so it lays out with the default CENTER anchor;
		// createLogPanel sets WEST and EAST only later.
		mainPanel.add(createRadioPanel(),"North");
		mainPanel.add(createLogPanel(),"Center");
		mainPanel.add(createButtonPanel(),"South");
		getContentPane().add(mainPanel);
		
		int nWidth = 500;
		int nHeight = 400;
                		
		setSize(new Dimension( nWidth,nHeight));            
		// With 500 by 400 this places the dialog at (166, 200) on screen, using integer division.
		setLocation(nWidth/3, nHeight/2);
		setVisible(true);
	}
	
	public void actionPerformed(ActionEvent actionEvt)
	{
		Object object = actionEvt.getSource();
		// Only Save writes settings; any other source, which here is only Cancel, just closes the
		// dialog.
		if(object == m_okButton)
		{
			setConfigure();
			dispose();
		}
		else 
			dispose();
	}
	
	private void addComp(Component c, int x, int y, int w, int h, int wx, int wy)
	{
		m_gbConst.gridx = x;
		m_gbConst.gridy = y;
		m_gbConst.gridwidth = w;
		m_gbConst.gridheight = h;
		m_gbConst.weightx = wx;
		m_gbConst.weighty = wy;
		m_gridBagLayout.setConstraints(c,m_gbConst);
		logPanel.add(c);
	}
	
	public JPanel createButtonPanel()
	{
		JPanel m_buttonPanel = new JPanel(new FlowLayout());
		m_buttonPanel.add(m_okButton);
		m_buttonPanel.add(m_cancelButton);
		
		TitledBorder border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), "");
		m_buttonPanel.setBorder(border);
		m_buttonPanel.setPreferredSize(new Dimension(450,50));
		return m_buttonPanel;
	}
	
	
	public JPanel createLogPanel()
	{
		logPanel = new JPanel();
		// WEST anchors each label and field at the left of its cell. The insets set here are
		// replaced before every add below.
		m_gbConst.anchor = GridBagConstraints.WEST;
		m_gbConst.insets = new Insets(10,10,20,10);	
		TitledBorder border = new TitledBorder("Log Setting");
		border.setTitleColor(Color.red);
		logPanel.setBorder(border);
		logPanel.setPreferredSize(new Dimension(450,200));
		logPanel.setLayout(new GridBagLayout());
		
		m_logNameLbl = new JLabel("Log File Name");
		m_logNameLbl.setPreferredSize(new Dimension(125,20));
		m_logPathLbl = new JLabel("Log File Path");
		m_logPathLbl.setPreferredSize(new Dimension(125,20));
		m_logSizeLbl = new JLabel("Log File Size");
		m_logSizeLbl.setPreferredSize(new Dimension(125,20));
		m_logSeverityLbl = new JLabel("Log File Severity");
		m_logSeverityLbl.setPreferredSize(new Dimension(125,20));
		
		m_logNameTextField = new JTextField();
		m_logNameTextField.setPreferredSize(new Dimension(175,20));
		m_logPathTextField = new JTextField();
		m_logPathTextField.setPreferredSize(new Dimension(150,20));
		m_logSizeTextField = new JTextField();
		// The text set further down goes through this document too, so the size filter applies to
		// the stored LOG_SIZE as well.
		m_logSizeTextField.setDocument(new JTextFieldFilter("0123456789", 6));
		m_logSizeTextField.setPreferredSize(new Dimension(175,20));
		Object[] obj = {"Errors only","Errors & Warnings","Errors,Warning & Information"};
		m_logSeverityCombo = new JComboBox(obj);
		m_logSeverityCombo.setPreferredSize(new Dimension(175,20));
		
		m_logPathButton = new JButton(">>");
		m_logPathButton.setPreferredSize(new Dimension(25,20));
		

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		// Each label shares grid cell (0, row) with its field, and the -110 left inset pulls it
		// out to the left of the field. Example: the path row holds the label, the field and the
		// button, with the button pushed 150 pixels right of the 150-wide field.
		m_gbConst.insets = new Insets(0,-110,0,0);
		logPanel.add(m_logNameLbl,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(10,0,0,0);
		logPanel.add(m_logNameTextField,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(0,-110,0,0);
		logPanel.add(m_logPathLbl,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(10,0,0,0);
		logPanel.add(m_logPathTextField,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(10,150,0,0);
		logPanel.add(m_logPathButton,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 2;
		m_gbConst.insets = new Insets(10,-110,0,0);
		logPanel.add(m_logSizeLbl,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 2;
		m_gbConst.insets = new Insets(10,0,0,0);
		logPanel.add(m_logSizeTextField,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 3;
		m_gbConst.insets = new Insets(10,-110,0,0);
		logPanel.add(m_logSeverityLbl,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 3;
		m_gbConst.insets = new Insets(10,0,0,0);
		logPanel.add(m_logSeverityCombo,m_gbConst);
		
		m_logNameTextField.setText(AppProperties.LOG_NAME);
		m_logPathTextField.setText(AppProperties.LOG_PATH);
		m_logSizeTextField.setText(Integer.toString(AppProperties.LOG_SIZE));
		// setSelectedIndex accepts only -1 through 2 for these three entries, so any other
		// LOG_LEVEL throws IllegalArgumentException while the dialog is being built.
		m_logSeverityCombo.setSelectedIndex(AppProperties.LOG_LEVEL);
		
		m_logPathButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JFileChooser chooser = new JFileChooser();
				File file = new File(m_logPathTextField.getText());
				// If the typed path is not a directory, JFileChooser starts in its nearest
				// existing parent instead.
				chooser.setCurrentDirectory(file);
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int state = chooser.showDialog(MainFrame.getReference(),"Select");
				// Error and cancel both leave the path field unchanged; only an approved selection
				// replaces its text.
				if(state == JFileChooser.ERROR_OPTION)
				{
					return;				
				}
				else if(state == JFileChooser.CANCEL_OPTION)
				{	
					return;				
				}
				else if(state == JFileChooser.APPROVE_OPTION)
				{
					file = chooser.getSelectedFile();
					m_logPathTextField.setText(file.getPath());
				}
			}
		});
		
		// Nothing built after this uses the anchor, since the button panel uses FlowLayout.
		m_gbConst.anchor = GridBagConstraints.EAST;
			
		return logPanel;
	}
	
	public JPanel createRadioPanel()
	{
		JPanel m_radioButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The FlowLayout passed to the constructor is replaced at once. The two unconstrained adds
		// are undone by the adds with constraints below, because adding a component again removes
		// it from its current parent first.
		m_radioButtonPanel.setLayout(new GridBagLayout());
		m_radioButtonPanel.add(m_autoButton);
		m_radioButtonPanel.add(m_manualButton);
		// Only the exact, case-sensitive string "Auto" selects Auto; any other value selects
		// Manual, and a null RESULT_SAVING_MODE throws NullPointerException here.
		if(AppProperties.RESULT_SAVING_MODE.equals("Auto"))
			m_autoButton.setSelected(true);
		else
			m_manualButton.setSelected(true);
		
		TitledBorder border = new TitledBorder(new LineBorder(Color.black, 1),"Result Setting");
		border.setTitleColor(Color.red);
		m_radioButtonPanel.setBorder(border);
		m_radioButtonPanel.setPreferredSize(new Dimension(450,90));	
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		// The large negative left insets pull both buttons toward the left border of the 450-wide
		// panel.
		m_gbConst.insets = new Insets(0,-360,0,0);
		m_radioButtonPanel.add(m_autoButton,m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(0,-350,0,0);
		m_radioButtonPanel.add(m_manualButton,m_gbConst);
		
		return m_radioButtonPanel;
	}
	
	/**
	 * Updates each in-memory static field before storing it through setValue, so later reads of
	 * AppProperties see the new values even before setValue takes effect.
	 */
	public void setConfigure()
	{
		if(m_autoButton.isSelected())
		{
			AppProperties.RESULT_SAVING_MODE = "Auto";
			AppProperties.setValue("RESULT_SAVING_MODE", AppProperties.RESULT_SAVING_MODE);
		}
		else 
		{
			AppProperties.RESULT_SAVING_MODE = "Manual";
			AppProperties.setValue("RESULT_SAVING_MODE", AppProperties.RESULT_SAVING_MODE);
		}
		
		// LOG_NAME and LOG_PATH are assigned before the size is parsed. An empty size field keeps
		// the current LOG_SIZE.
		AppProperties.LOG_NAME = m_logNameTextField.getText();
		AppProperties.LOG_PATH = m_logPathTextField.getText();
		// Integer.parseInt throws NumberFormatException on text that is not an integer. That would
		// leave LOG_SIZE, LOG_LEVEL and every log setValue call below unexecuted, after
		// RESULT_SAVING_MODE has already been stored.
		AppProperties.LOG_SIZE = m_logSizeTextField.getText().length() == 0 ? AppProperties.LOG_SIZE : Integer.parseInt(m_logSizeTextField.getText());
		AppProperties.LOG_LEVEL = m_logSeverityCombo.getSelectedIndex();
		
		// The name and path are stored as typed, and may be empty; size and level are stored as
		// decimal strings, for example 1024 as "1024".
		AppProperties.setValue("LOG_NAME", AppProperties.LOG_NAME);
		AppProperties.setValue("LOG_PATH", AppProperties.LOG_PATH);
		AppProperties.setValue("LOG_SIZE", Integer.toString(AppProperties.LOG_SIZE));
		AppProperties.setValue("LOG_LEVEL", Integer.toString(AppProperties.LOG_LEVEL));		
	}
}
