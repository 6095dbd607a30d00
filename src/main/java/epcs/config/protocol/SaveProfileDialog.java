/*
 * Modal dialog that asks for a profile name and passes the outcome to the owning ConfigFrame
 * through setProfileName. The constructor builds the controls and shows the dialog, so it returns
 * only once the dialog is closed. OK accepts a trimmed name only if it is non-empty, is not the
 * literal "New Profile", and ConfigDAO.checkProfileNames returns true. Cancel passes an empty
 * name, and Escape closes without calling setProfileName.
 */
package epcs.config.protocol;

import epcs.intf.db.ConfigDAO;
import epcs.util.JTextFieldFilter;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class SaveProfileDialog extends JDialog implements ActionListener
{
	private int m_nSimulator = 0;
	
	private JPanel  m_inputPanel;
	private JPanel  m_commandPanel;
	private JPanel 	m_profileNameMainPanel;
	private ConfigFrame m_simConfigFrame;
	
    private GridBagLayout m_gridBag;
    private GridBagConstraints m_gbConst;
    
    private JTextField   m_enterProfileNameTxt;
    private JLabel    m_enterProfileNameLbl;   
    
	private JButton m_okBtn    = null;
	private JButton m_cancelBtn = null;

   	/**
   	 * Holds the result of the last checkProfileNames call; false means the name is already taken.
   	 * It is public, so it can still be read after the dialog closes.
   	 */
   	public boolean PNameFlag = true;
   	
   	public ConfigDAO simdao;
   	
	public SaveProfileDialog(ConfigFrame simConfigFrame)
	{
		super(simConfigFrame, "Profile Name", true);
		
		// Escape is bound for the whole focused window, so it works whichever control has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");
        getRootPane().getActionMap().put("escPressed", new AbstractAction("escPressed") 
	    {
	         public void actionPerformed(ActionEvent actionEvent)
	         {
	             // Hides the dialog first, then disposes it; the frame's profile name is left as
	             // it was.
	             setVisible(false);
	             performCloseProfileNameEntryScreen();
	         }
	    });
		
		m_simConfigFrame = simConfigFrame;
		simdao = new ConfigDAO();
		// Runs after the frame and DAO are stored because the button handler needs both. The
		// show() call at its end blocks until the modal dialog closes.
		showProfileNameEntryScreen();	
	}

	public void actionPerformed(ActionEvent ae)
	{
		String strAction = ae.getActionCommand();
			
		if(strAction.equals("OK"))
		{ 
			if(m_enterProfileNameTxt.getText().trim().equals(""))
			{
				MessageToUser.show('I', "Enter Profile Name");
				m_enterProfileNameTxt.requestFocus();
				return;
			}
			
			// The literal "New Profile" is refused and the field cleared, even though it is
			// non-empty.
			if(m_enterProfileNameTxt.getText().trim().equals("New Profile"))
			{
				MessageToUser.show('E', "Enter a Valid Name");
				m_enterProfileNameTxt.setText("");
				m_enterProfileNameTxt.requestFocus();
				return;
			}

			// Checks the trimmed text; a false result means the name exists, so the field is
			// cleared for another try.
			PNameFlag=simdao.checkProfileNames(m_enterProfileNameTxt.getText().trim());
			if(PNameFlag == false)
			{
				MessageToUser.show('E', "Profile Name Already Exists");
				m_enterProfileNameTxt.setText("");
				m_enterProfileNameTxt.requestFocus();
				return;
			}

			// The frame receives the field text as typed, not trimmed. For example, " A " passes
			// the checks as "A" but is stored with its spaces.
			m_simConfigFrame.setProfileName(m_enterProfileNameTxt.getText());
			performCloseProfileNameEntryScreen();
		}	
		else if (strAction.equals("Cancel"))
		{
			m_simConfigFrame.setProfileName("");
			performCloseProfileNameEntryScreen();
		}
	}

	public void performCloseProfileNameEntryScreen()
	{	
		m_okBtn.removeActionListener(this);
		m_cancelBtn.removeActionListener(this);
		dispose();
	}

	public void showProfileNameEntryScreen()
	{
		m_profileNameMainPanel = new JPanel(new BorderLayout());
		m_inputPanel = new JPanel();
		m_commandPanel = new JPanel();
		
		m_gridBag = new GridBagLayout();
      	m_gbConst = new GridBagConstraints();
       	m_inputPanel.setLayout(m_gridBag);
       	m_commandPanel.setLayout(m_gridBag);
		
       	m_enterProfileNameLbl = new JLabel("Profile Name");
       	m_enterProfileNameTxt = new JTextField();
		m_enterProfileNameTxt.setText("");
		m_enterProfileNameTxt.setPreferredSize(new Dimension(150, 20));
		m_enterProfileNameTxt.setDocument(new JTextFieldFilter("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789`~!@#$%^&*()_-+={[}]\\|;:' \"/?.>,<",50));		
       	
		m_okBtn = new JButton("OK");
		m_cancelBtn = new JButton("Cancel");	
		
		// One constraints object is reused for every add; GridBagLayout copies it on add, so later
		// changes do not move components already placed. Weight and anchor carry over unless
		// reset.
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(30,30,0,5);
		m_gbConst.weightx = .5;
		m_gbConst.weighty = .5;
		m_gbConst.anchor = GridBagConstraints.WEST;
		m_inputPanel.add(m_enterProfileNameLbl, m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(5,30,5,5);
		m_inputPanel.add(m_enterProfileNameTxt, m_gbConst);
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5,25,5,0);
		m_gbConst.weightx = 1;
		m_gbConst.weighty = 1;
		m_commandPanel.add(m_okBtn, m_gbConst);
		
		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5,5,5,5);
		m_commandPanel.add(m_cancelBtn, m_gbConst);
	
		m_profileNameMainPanel.add(m_inputPanel, BorderLayout.NORTH);
		m_profileNameMainPanel.add(m_commandPanel, BorderLayout.SOUTH);
		
		m_okBtn.addActionListener(this);
		m_cancelBtn.addActionListener(this);
		
		getContentPane().add(m_profileNameMainPanel);
		// The window's close button is ignored; only OK, Cancel or Escape end the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setSize(250, 150);
		setLocation(200,200);		
		show();
	}
}
