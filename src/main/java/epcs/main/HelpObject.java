package epcs.main;

import epcs.common.AppProperties;
import epcs.common.ImageManager;
import epcs.util.LogObject;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JLabel;

public class HelpObject
{

	//Creation of reference to a child Process
	private static Process m_processChild = null;

	//Disable help
	public static void closeHTML()
	{
		// Only the browser from the last showHelpFile call is killed.
		if (m_processChild != null)
		{
			m_processChild.destroy(); // This will kill the child process
			m_processChild = null;
		}
	}

	public static void showAboutDialog()
	{
		// Modal, so this call blocks until the dialog is closed.
		JDialog aboutDialog = new JDialog(MainFrame.getReference(), true);
		aboutDialog.setTitle("About");
		aboutDialog.setSize(Application.SCREEN_WIDTH/2,Application.SCREEN_HEIGHT/2);
		JLabel imageLabel = new JLabel(ImageManager.getImageIcon("LTEsim_splash_Original.jpg"));
		aboutDialog.getContentPane().add(imageLabel);
		// A quarter-screen offset centres the half-screen dialog.
		aboutDialog.setLocation(Application.SCREEN_WIDTH/4,Application.SCREEN_HEIGHT/4);
		aboutDialog.setVisible(true);
	}

	//launch the HTML Help
	public static void showHelpFile()
	{
		String strBrowserFileName = AppProperties.BROWSER_PATH;
		String strHelpFileName = System.getProperty("user.dir")+ File.separator + "docs" + File.separator +AppProperties.HELP_FILE;
		System.out.println(strHelpFileName);
		try
		{
			// The command is the browser path, then the help file under "docs" in the
			// working directory, passed as separate arguments.
			m_processChild = Runtime.getRuntime().exec(new String[] { strBrowserFileName, strHelpFileName });

			// If the process is not launched, log an error
			if (m_processChild == null)
				LogObject.logError("[HelpObject]Unable to launch the Help");
		}
		catch (Exception e)
		{
			LogObject.logError("[HelpObject]Unable to launch the Help");
		}
	}
}
