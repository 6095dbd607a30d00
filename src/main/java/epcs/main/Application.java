/*
 * Starts the client: main constructs the Application, whose constructor loads configuration, picks
 * a Swing look and feel for the operating system, records the screen size, shows a splash image
 * for two seconds, then opens the login screen and initialises the error-message file. Static
 * fields expose the screen size, the stored instance and the application path to other classes,
 * and startApps opens the main frame.
 */
package epcs.main;

import epcs.chart.ChartTimer;
import epcs.common.AppMessages;
import epcs.common.AppProperties;
import epcs.common.ImageManager;
import epcs.util.LogObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.UIManager;

public class Application
{
	/**
	 * Filled by the constructor from the default toolkit's screen size; zero until an Application
	 * has been constructed.
	 */
	public static int 					SCREEN_WIDTH = 0; 
	public static int 					SCREEN_HEIGHT = 0; 
	/**
	 * Set by main; getApplication returns it when it is non-null.
	 */
	public static Application 			m_inApplication = null;
	public static String USERID = "sgsn";
	public static String SIMULATOR_TYPE;
	public static String m_strAppPath;
	public ImageManager				m_imageManager;
	public ChartTimer                  m_chartTimer;
	public String m_strLoginUser;
	public String m_modulePath;
	/**
	 * Returns the stored instance when main has set one; otherwise it constructs a new
	 * Application, which reruns configuration, the splash and the login screen.
	 */
	public static Application getApplication()
	{
		System.out.println("in load appli");
		if(m_inApplication== null)
		{
			System.out.println("in new appli");
			return (new Application());
		}
		else 
		{
			System.out.println("in old appli");
			return m_inApplication;
		}
	}
	
	public static String getAppPath()
	{
		return m_strAppPath;
	}

	public static void main(String[] args)
	{
			System.out.println("calling main function");
			m_inApplication= new Application();
	}

	public Application()
	{
		AppProperties.setConfiguration();
		setLookAndFeel();
		SCREEN_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
		SCREEN_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;
		// The splash blocks this thread for two seconds before the login screen appears.
		splashWindow();
		LoginScreen loginScreen = new LoginScreen();
		loginScreen.setVisible(true);
		AppMessages.initErrorFile();
		
		System.out.println("Application path"+System.getProperty("user.dir"));
	}
	
	public ImageManager getImageManager() 
	{
		return m_imageManager;
	}
	
	public String getModulePath()
	{
		return m_modulePath;
	}

	public ChartTimer getSelectedTimer()
	{
		return m_chartTimer;
	}

	private void setLookAndFeel()
	{
		try
		{
			String OSName = System.getProperty("os.name");
			System.out.println("OS Name: "+ OSName);
			
			// contentEquals needs an exact match, so only an os.name of precisely Linux gets Motif
			// and every other system gets the Windows look and feel. If loading fails, the error
			// is logged and the current look and feel stays in place.
			if(OSName.contentEquals("Linux"))
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			else
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch (Exception e)
		{
			LogObject.logError(e);
		}
	}
	
	public void splashWindow()
	{
		JWindow m_window = new JWindow();
		JLabel m_label = new JLabel(new ImageIcon(ImageManager.getImage("LTEsim_splash_Original.jpg")));
		m_label.setBorder(BorderFactory.createRaisedBevelBorder());
		m_window.getContentPane().add(m_label , BorderLayout.CENTER);
		Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension m_labelSize = m_label.getPreferredSize();
		int m_labelWidth = m_labelSize.width;
		int m_labelHeight = m_labelSize.height;
		// Centres the window: on a 1920x1080 screen with a 600x400 image, the top-left corner
		// lands at 660,340.
		m_window.setLocation(scrnSize.width/2 - m_labelWidth/2,scrnSize.height/2 - m_labelHeight/2);
		m_window.pack();
		m_window.show();
		try
		{
			Thread.sleep(2000);
		}
		catch  (Exception e)
		{
			LogObject.logError((getClass()+ " "+e));
		}
		m_window.dispose();
	}
	
	public void startApps()
	{
		MainFrame mainFrame = new MainFrame();
		mainFrame.setVisible(true);
	}
}
