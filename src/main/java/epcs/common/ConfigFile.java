package epcs.common;

import epcs.util.LogObject;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Static holder for one shared properties file, configuration.properties under the path given to
 * setConfiguration, plus read/write helpers for other files in the same directory.
 */
public class ConfigFile {
	private static Properties	m_configProperties	= new Properties();
	private static final String	m_strHeader			= "Test Engine Configuration Information";
	private static String		m_strPath;

	/* Family/Type Separator */
	private static String	m_strGap= "&";
	/* Type/Attribute Separator */
	private static String	m_strSep= "%";
	private static final int m_nCode= 	4;




	/**
	 * This method returns the background or font color of the block.
	 * @param strBlock the block name
	 * @param cType 'B' for body, 'F' for font
	 * @return Color the background/font color of the block
	 */
	static public  Color getColor(String strBlock,char cType)
	{
		String strKey=strBlock; //block name along with appropriate settings
		int nRGB=0;
		switch(cType)
		{
			case 'B':
				strKey += "_body";
				break;
			case 'F':
				strKey += "_font";
				break;
		}
		// Any cType other than 'B' or 'F' leaves the key as the bare block name.
		String strRGB=getValue(strKey);
		try
		{
			// The stored value is the signed int from Color.getRGB, e.g. opaque red is -65536; a
			// missing key gives null, which also lands in the catch and yields gray.
			nRGB=Integer.parseInt(strRGB);
		}
		catch(NumberFormatException nfe)
		{
			LogObject.logError("[ConfigFile] Error in retrieving Color Value of " 
							+strKey+"\n"+nfe.toString());
			return(Color.gray);
		}
		// Color(int) ignores the alpha byte, so a stored translucent color comes back opaque.
		return(new Color(nRGB));
	}


	/**
	 * Get the value if the Key
	 * @param key property name
	 * @return String property value
	 */
	static public String getValue(String key)
	{
		return(m_configProperties.getProperty(key));
	}


    /**
	 * Get the value in the key, in strConfFile
	 * @param key property name
	 * @param strConfFile file name of the configuration
	 * @return String property value
	 */
	static public String getValue(String strConfFile,String key)
	{
		// Uses m_strPath, so setConfiguration must run first or the path starts with "null".
		File confFile=new File(m_strPath+File.separator+strConfFile);
		Properties confProperties=new Properties();
		try
		{
			// A missing or unreadable file is logged and the lookup then runs on an empty
			// Properties, giving null.
			FileInputStream fileIn=new FileInputStream(confFile);
			try { confProperties.load(fileIn); } finally { fileIn.close(); }
		}
		catch(Exception e)
		{
			LogObject.logError("[ConfigFile]"+e.toString());
		}
		return(confProperties.getProperty(key));
	}

	/**
	 * This method sets the background and font color of the block.
	 * @param strBlock the block name
	 * @param bodyColor the background color
	 * @param fontColor the font color
	 * @return boolean
	 */
	static public boolean setColor(String strBlock,Color bodyColor,Color fontColor)
	{
		// Each call to setValue rewrites the whole file, so this writes it twice; a failed body
		// write leaves the font value unchanged.
		if(!setValue(strBlock+"_body",Integer.toString(bodyColor.getRGB())))
			return(false);
		if(!setValue(strBlock+"_font",Integer.toString(fontColor.getRGB())))
			return(false);
		return(true);
	} //end setColor

	/**
	 * This method loads the configuration information from the path specified
	 * @param strPath Path where the config file is located
	 */
	static public void setConfiguration(String strPath)
	{
		m_strPath=strPath;
		File cfgFile=new File(m_strPath+File.separator+"configuration.properties");
		try
		{
			// A failed load is only logged, so every later getValue on this file returns null
			// until a successful load.
			m_configProperties.load(new FileInputStream(cfgFile));
		}
		catch(Exception e)
		{
			LogObject.logError("[ConfigFile]"+e.toString());
		}
	}

	/**
	 * Set the key value pair in properties
	 * @param strKey property name
	 * @param strValue property value
	 * @return boolean
	 */
	static public boolean setValue(String strKey,String strValue)
	{
			// The in-memory value changes even when the save below fails, so reads see it while
			// the file does not.
			m_configProperties.setProperty(strKey,strValue);
			File cfgFile=new File(m_strPath+File.separator+"configuration.properties");
			try
			{
				FileOutputStream fileOut=new FileOutputStream(cfgFile);
				m_configProperties.store(fileOut,m_strHeader);
				fileOut.close();
			}
			catch(Exception e)
			{
				LogObject.logError("[ConfigFile] Failed to save the Config Information to File"+e.toString());
				return(false);
			}
		return(true);
	}


    /**
	 * Set the key,value pair into property file, given in strConfFile
	 * @param strConfFile file name of the configuration
	 * @param strKey property name
	 * @param strValue property value
	 * @return boolean
	 */
	static public boolean setValue(String strConfFile,String strKey,String strValue)
	{
		File confFile=new File(m_strPath+File.separator+strConfFile);
		Properties confProperties=new Properties();
		try
		{
			// The load sits in the same try as the write, so a missing file makes this return
			// false instead of creating it.
			FileInputStream fileIn=new FileInputStream(confFile);
			try { confProperties.load(fileIn); } finally { fileIn.close(); }
			confProperties.setProperty(strKey,strValue);
			FileOutputStream fileOut=new FileOutputStream(confFile);
			confProperties.store(fileOut,m_strHeader);
			fileOut.close();
		}
		catch(Exception e)
		{
			LogObject.logError("[ConfigFile] Failed to save the Conf Information to File"+e.toString());
			return(false);
		}
		return(true);
	}



}
