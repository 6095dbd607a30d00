/*
 * Wraps one simulator's console tab: the constructor builds a monospaced text pane in a scroll
 * pane and adds it as a tab, ConnectToFeCore opens a telnet session that writes into that pane,
 * and DisconnectAndRemoveTab removes the tab and closes the session once.
 */
package epcs.main;

import epcs.exec.SimulatorProgress;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class BackendConsole
{
	public ColorJTextPane m_CoreConsole;
	public JTabbedPane m_TabFrame = null; 
	/**
	 * Guards DisconnectAndRemoveTab so the tab removal and disconnect happen at most once, even
	 * when finalize calls it again.
	 */
	public boolean	m_TabCleared;
	public String m_strSimName = null;
	public JScrollPane m_CoreSlider; 
	public TelnetConnection m_CoreTelnet = null;
	public static final String SIM_EXTENTION = "_SIM";
	public BackendConsole()
	{
	}

	public BackendConsole (JTabbedPane iFrameTabbedPane, String strSimName)
	{
		m_TabFrame = iFrameTabbedPane;
		m_strSimName = strSimName; 
		m_CoreConsole = new ColorJTextPane();
		Font ConsoleFont = new Font("Monospaced", 0, 12);
		m_CoreConsole.setFont(ConsoleFont);
		m_CoreConsole.setBackground(Color.white);
		m_CoreConsole.setForeground(Color.black);
		
		m_CoreSlider=new JScrollPane(m_CoreConsole,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		    // The tab title is the simulator name plus _SIM, so MME becomes MME_SIM.
		    m_TabFrame.add(m_strSimName + SIM_EXTENTION, m_CoreSlider);
		m_TabCleared = false;
	}

	/**
	 * Expects ConnectToFeCore to have run first, since it dereferences the telnet connection.
	 */
	public void Disconnect()
	{
		m_CoreTelnet.disconnect();
		m_CoreTelnet = null;
	}
	public int ConnectToFeCore(String strIP, String strUser, String strPass, String strPath, String strCoreCommand, int SimProgressID, SimulatorProgress progressDialog,String m_strNickName)
	{

		m_CoreTelnet = new TelnetConnection(strIP, strUser, strPass, strPath, strCoreCommand, m_CoreConsole, SimProgressID, progressDialog);
		// A -1 from run is passed back as failure without logging; any other result counts as
		// connected and returns 0.
		if(-1 == m_CoreTelnet.run(m_strNickName))
		{
			return -1;
		}
		MainFrame.out("Telnet Connected for profile: " + m_strNickName);

		return 0;
	}

	public void CleanTextInConsole()
	{
		m_CoreConsole.clearContents();
	}

	public void DisconnectAndRemoveTab()
	{
		if(m_TabCleared == false)
		{
			m_TabFrame.remove(m_CoreSlider);
			m_TabCleared = true;
			Disconnect();
			m_CoreConsole = null;
		}
		
	}

	@Override
	protected void finalize() throws Throwable {
		DisconnectAndRemoveTab();
	}
}
