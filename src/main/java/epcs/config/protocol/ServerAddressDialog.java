/*
 * Modal dialog that lets the user pick a backend nickname and passes the choice to the owning
 * ConfigFrame through setServerAddress. The constructor loads nicknames for the current protocol
 * id from BackEndConfigDAO, then builds and shows the controls; show() blocks until the dialog
 * closes. OK requires a real entry rather than the placeholder at index 0, while Cancel and Escape
 * both set an empty address. Every closing path removes the button listeners and disposes the
 * dialog.
 */
package epcs.config.protocol;

import epcs.intf.db.BackEndConfigDAO;
import epcs.main.MainFrame;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class ServerAddressDialog extends JDialog  implements ActionListener
{
	/**
	 * Read once when the dialog is created, so it reflects MainFrame.nProtocolId at that moment.
	 */
	private int m_nSimulator = MainFrame.nProtocolId;
	
	private JPanel m_inputPanel;
	private JPanel m_commandPanel;
	private JPanel m_nickNameMainPanel;
	private ConfigFrame m_simConfigFrame;
	
	private GridBagLayout m_gridBag;
	private GridBagConstraints m_gbConst;

	private JComboBox m_nickNameComboBox;

	private JLabel m_nickNameLbl;

	private JButton m_okBtn;
	private JButton m_cancelBtn;

	private ArrayList m_arlNickNames;

	private BackEndConfigDAO backenddao;

	public ServerAddressDialog(ConfigFrame simConfigFrame)
	{
		super(simConfigFrame, "Apply Config", true);

		m_simConfigFrame = simConfigFrame;

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");
		getRootPane().getActionMap().put("escPressed",
				new AbstractAction("escPressed")
				{
					public void actionPerformed(ActionEvent actionEvent)
					{
						setVisible(false);
						// Unlike the profile dialog, Escape here clears the server address before
						// closing.
						m_simConfigFrame.setServerAddress("");
						performCloseNickNameSelectionScreen();
					}
				});
								
		backenddao = new BackEndConfigDAO();
		m_arlNickNames = backenddao.fetchNickNameList(m_nSimulator);           

	
       	// A null list ends the constructor before any control is built or shown, so the frame's
       	// server address is not set and the buttons stay null.
       	if(m_arlNickNames == null)
		{
        	return;
        }
       
		showServerSelectionScreen();
	}

	public void actionPerformed(ActionEvent ae)
	{
		String strAction = ae.getActionCommand();

		if (strAction.equals("OK"))
		{
			// Index 0 is the "Select Backend" placeholder added first, so selecting it counts as
			// no choice.
			if(m_nickNameComboBox.getSelectedIndex() == 0)
			{
				MessageToUser.show('I', "Select a Backend");
				return;
			}
			
			// The cast requires every fetched nickname to be a String; the placeholder is one too,
			// but index 0 never reaches this line.
			m_simConfigFrame.setServerAddress((String)m_nickNameComboBox.getSelectedItem());
			performCloseNickNameSelectionScreen();
		} 
		else if(strAction.equals("Cancel"))
		{
			m_simConfigFrame.setServerAddress("");
			performCloseNickNameSelectionScreen();
		}
	}

	public void performCloseNickNameSelectionScreen()
	{
		m_okBtn.removeActionListener(this);
		m_cancelBtn.removeActionListener(this);
		dispose();
	}
	
	public void showServerSelectionScreen()
	{
		m_nickNameMainPanel = new JPanel(new BorderLayout());
		m_inputPanel = new JPanel();
		m_commandPanel = new JPanel();

		m_gridBag = new GridBagLayout();
		m_gbConst = new GridBagConstraints();
		m_inputPanel.setLayout(m_gridBag);
		m_commandPanel.setLayout(m_gridBag);

		m_nickNameLbl = new JLabel("Backend");
		
		m_nickNameComboBox = new JComboBox();
		m_nickNameComboBox.addItem("Select Backend");
		
		// This null check repeats the constructor's. An empty list leaves only the placeholder, so
		// OK can never succeed.
		if (m_arlNickNames != null && m_arlNickNames.size() > 0)
		{
			int nCounter = 0;
			
			for (nCounter = 0; nCounter < m_arlNickNames.size(); nCounter++)
			{
   			  	m_nickNameComboBox.addItem(m_arlNickNames.get(nCounter));
			}
		}

		// The popup shows at most three rows and scrolls for longer lists.
		m_nickNameComboBox.setMaximumRowCount(3);
		
		m_okBtn = new JButton("OK");
		m_cancelBtn = new JButton("Cancel");
		
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(30, 30, 0, 5);
		m_gbConst.weightx = .5;
		m_gbConst.weighty = .5;
		m_gbConst.anchor = GridBagConstraints.WEST;
		m_inputPanel.add(m_nickNameLbl, m_gbConst);

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(5, 30, 5, 5);
		m_inputPanel.add(m_nickNameComboBox, m_gbConst);

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5, 25, 5, 0);
		m_gbConst.weightx = 1;
		m_gbConst.weighty = 1;
		m_commandPanel.add(m_okBtn, m_gbConst);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5, 5, 5, 5);
		m_commandPanel.add(m_cancelBtn, m_gbConst);

		m_nickNameMainPanel.add(m_inputPanel, BorderLayout.NORTH);
		m_nickNameMainPanel.add(m_commandPanel, BorderLayout.SOUTH);

		m_okBtn.addActionListener(this);
		m_cancelBtn.addActionListener(this);

		getContentPane().add(m_nickNameMainPanel);
		// The window close button does nothing; only OK, Cancel or Escape end the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setSize(200, 200);
		setLocation(200, 200);
		show();
	}

}
