/*
 * Shows a small modeless dialog, owned by the main frame, with a labelled check box for a bar
 * graph and another for a line graph, plus OK and Cancel buttons. The constructor creates every
 * component in initScreen first. It then lays the check boxes out in a titled grid-bag panel, adds
 * the buttons below, centres the window on screen and makes it visible. OK, Cancel, the Escape key
 * and the window's close button each end the dialog by disposing it.
 */
package epcs.result;

import epcs.main.MainFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ChartSelectionDialog extends JDialog implements ActionListener 
{
    JLabel m_BarGraphLbl; 
	JCheckBox m_BarCheckBox;
	JLabel m_LineGraphLbl; 
	JCheckBox m_LineCheckBox ;
	
	JPanel m_mainPanel;
	JButton m_okButton ;
	JButton m_cancelButton ;

	private GridBagConstraints m_gbCon;
	private GridBagLayout m_gridBagLayout ;
	private GridBagConstraints m_gridBagConstraints ;
	
	/**
	 * Disposes the dialog when the user closes it from the title bar, so closing releases the
	 * window instead of only hiding it.
	 */
	class WindowClose extends WindowAdapter 
	{
		public void windowClosing(WindowEvent we)
		{
			dispose();	
		}
	}
	
	WindowClose windowCloseListener = new WindowClose(); 
	private StatisticsViewDialog m_StatisticsViewFrame = null;
	
	
	public ChartSelectionDialog(StatisticsViewDialog statisticsViewDialog)
	{
		// Passing false makes the dialog modeless, so the setVisible(true) at the end of the
		// constructor returns at once instead of blocking the caller.
		super(MainFrame.getReference(),false);
		addWindowListener(windowCloseListener);
		setTitle("Graph Type required for Report");
		// Must run before the panels below are built, because it creates the labels, check boxes,
		// buttons and m_mainPanel that they add.
		initScreen();
		m_StatisticsViewFrame = statisticsViewDialog;
		// WHEN_IN_FOCUSED_WINDOW lets Escape close the dialog whichever child component holds
		// focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
    			  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
    			  "escPressed");
		getRootPane().getActionMap().put("escPressed", new AbstractAction("escPressed") {
			public void actionPerformed(ActionEvent actionEvent) {				
				setVisible(false);
				dispose();
			}			
		});
		JPanel m_CenterPanel = CreateMenuSouthInnerPanel();
		
		m_mainPanel.add(m_CenterPanel,BorderLayout.NORTH);
		
		JPanel m_buttonPanel = new JPanel();
		
		m_buttonPanel.add(m_okButton);
		m_buttonPanel.add(m_cancelButton);
		
		m_mainPanel.add(m_buttonPanel,BorderLayout.SOUTH);
		m_mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		getContentPane().add(m_mainPanel);
		setSize(300,200);		
		Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimLabelSize = getSize();
		int nLabelWidth = dimLabelSize.width;
		int nLabelheight = dimLabelSize.height;
		// Centres the window: on a 1920x1080 screen the 300x200 dialog goes to (960-150, 540-100)
		// = (810, 440).
		setLocation(dimScreen.width/2 - nLabelWidth/2, dimScreen.height/2 - nLabelheight/2);
		setResizable(false);
		setVisible(true);
	}
	    
	public void actionPerformed(ActionEvent ae)
	{
		Object object = ae.getSource();
		if (object == m_okButton) 
		{
			// Both branches detach this listener from both buttons before disposing, so no later
			// click on either button reaches this dialog.
			m_cancelButton.removeActionListener(this);
			m_okButton.removeActionListener(this);
			dispose();	
		}	
		else if ( object == m_cancelButton)
		{
			m_cancelButton.removeActionListener(this);
			m_okButton.removeActionListener(this);
			dispose();			
		}
	}

	/**
	 * Builds a two-column grid with labels in column 0 anchored north-east and check boxes in
	 * column 1 anchored north-west, so each label sits against its box; row 1 holds the bar graph
	 * and row 2 the line graph.
	 */
	private JPanel CreateMenuSouthInnerPanel()
	{
		JPanel panel = new JPanel();
		GridBagLayout gbLay = new GridBagLayout();
		m_gbCon = new GridBagConstraints();
		panel.setLayout( gbLay );
		// m_gbCon is reused for all four components; this works because
		// GridBagLayout.setConstraints stores a copy, so later changes do not move components
		// already placed.
		m_gbCon.fill = GridBagConstraints.NONE;
		m_gbCon.insets = new Insets(9,20,9,20);
		
		m_gbCon.anchor = GridBagConstraints.NORTHEAST;
		SetGridbabConstraints(0, 1, 1, 1, 0.0, 0.0);
		gbLay.setConstraints(m_BarGraphLbl, m_gbCon);
	    panel.add(m_BarGraphLbl);
	    
	    m_gbCon.anchor = GridBagConstraints.NORTHWEST;
	    SetGridbabConstraints(1, 1, 1, 1, 0.0, 0.0);
	    gbLay.setConstraints(m_BarCheckBox, m_gbCon);
	    panel.add(m_BarCheckBox);
	    
	    m_gbCon.anchor = GridBagConstraints.NORTHEAST;
	    SetGridbabConstraints(0, 2, 1, 1, 0.0, 0.0);
		gbLay.setConstraints(m_LineGraphLbl, m_gbCon);
	    panel.add(m_LineGraphLbl);
	    
	    m_gbCon.anchor = GridBagConstraints.NORTHWEST;
	    SetGridbabConstraints(1, 2, 1, 1, 0.0, 0.0);
	    gbLay.setConstraints(m_LineCheckBox, m_gbCon);
	    panel.add(m_LineCheckBox);
	    panel.setBorder(new TitledBorder("Select Graph Types "));
	    return panel;	    
	}
	
	private void initScreen()
	{

		m_BarGraphLbl = new  JLabel(" Bar Graph ") ;
		m_BarCheckBox = new  JCheckBox ( );

		m_LineGraphLbl = new  JLabel(" Line Graph ") ;
		m_LineCheckBox = new  JCheckBox ( );
		m_okButton = new JButton("OK");
		m_okButton.setPreferredSize(new Dimension(90, 25));		
		m_okButton.addActionListener(this);
		m_cancelButton = new JButton("Cancel");
		m_cancelButton.addActionListener(this);
		m_cancelButton.setPreferredSize(new Dimension(90, 25));
		m_mainPanel = new JPanel( );		
	}

	/**
	 * Overwrites only grid position, span and weights; anchor, fill and insets keep their last
	 * values on m_gbCon, so callers set the anchor before each call. Weights of 0.0 keep each cell
	 * at its preferred size.
	 */
	private void SetGridbabConstraints(int nGridx, int nGridy, int nGridwidth, int nGridheight, double nWeightx, double nWeighty )
	{
		m_gbCon.gridx = nGridx;
		m_gbCon.gridy = nGridy;
		m_gbCon.gridwidth = nGridwidth;
		m_gbCon.gridheight = nGridheight;
		m_gbCon.weightx = nWeightx;
		m_gbCon.weighty = nWeighty;
	}
}
