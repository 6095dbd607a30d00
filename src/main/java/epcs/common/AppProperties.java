/*
 * Holds the program's settings as public static fields with built-in defaults, and moves them to
 * and from configuration.properties in the working directory through one shared Properties map. A
 * static initializer first replaces the server address with the local host's address.
 * setConfiguration loads the file into the map, copies keys into the fields, and then reads a
 * browser path from xcv.conf. saveConfiguration and the two-argument setValue go the other way and
 * write the whole map back over the file, while the three-argument setValue edits a separate file
 * on its own. Colours are stored as the signed decimal of Color.getRGB and rebuilt with new
 * Color(int), and because writes replace the file with only the map's contents, loading should
 * come before any save.
 */
package epcs.common;

import epcs.util.LogObject;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

/**************************************************
 * Configuration class defined for common behaviour
 *  
 */
public class AppProperties {

	/**
	 * Shared by every method here except the three-argument setValue: setConfiguration fills it
	 * from the file, getValue reads it, and setValue and saveConfiguration put keys into it and
	 * then write all of it out.
	 */
	private static Properties m_configProperties = new Properties();
	/**
	 * Properties.store writes this as the comment line at the top of each file this class saves,
	 * including files saved by the three-argument setValue.
	 */
	private static final String m_strHeader = "EPCS Configuration Information";

	private static String m_strPath;

	/**
	 * static values
	 */
	public static short SERVER_PORT = 30000;

	/**
	 * Replaced at class load by the local host's address when it resolves, and later by
	 * FECommunicationIP if the loaded file has that key; the loopback value remains only when
	 * neither happens.
	 */
	public static String SERVER_IP = "127.0.0.1";

	public static int SIM_STATUS_POLL_INTERVAL = 600000;

	public static int SOCKET_CLIENT_TIMEOUT = 150000;

	/**
	 * setConfiguration overwrites all three factors and defaults each to 100 when its key is
	 * missing, so after a load the 20 and 500 values here survive only if the file holds them.
	 */
	public static double BUFFER_TIMEOUT_FACTOR_SINGLE = 20;

	public static double BUFFER_TIMEOUT_FACTOR_MULTI = 100;

	public static double BUFFER_TIMEOUT_FACTOR_BULK = 500;

	public static String LOG_NAME = "epc_cs.log";

	/**
	 * 500 * 1024 = 512000, the same figure setConfiguration falls back to when LOG_SIZE is
	 * missing.
	 */
	public static int LOG_SIZE = 500 * 1024;

	public static boolean LOG_CONSOLE_DISPLAY = true;

	public static String LOG_PATH = "//";

	public static int LOG_LEVEL = 2;

	public static String GUI_FONT = "DIALOG";

	public static String GUI_FONT_SIZE = "SMALLEST";

	public static String BROWSER_PATH = "C:\\Program Files\\Internet Explorer\\IEXPLORE.EXE";

	public static String EXCEL_PATH = "C:\\Program Files\\Microsoft Office\\Office\\EXCEL.EXE";

	public static String RESULTCASE_PATH = "ResultFile";

	public static String HELP_FILE = "help_index.html";

	public static String DEFAULT_TESTFILE_PATH = "TestCase";

	public static String DEFAULT_RESULTFILE_PATH = "ResultFile";

	/**
	 * Static initializers run in declaration order, so this copies the already-set "TestCase";
	 * moving this line above DEFAULT_TESTFILE_PATH would make it null. setConfiguration later
	 * resets it to the loaded default.
	 */
	public static String LAST_FILE_PATH = DEFAULT_TESTFILE_PATH;

	public static String STAT_LOG_FILE_PATH = "TestCase";

	public static String DEFAULT_BATCHFILE_PATH = "BatchFile";

	/**
	 * Both batch paths start as "BatchFile" only because DEFAULT_BATCHFILE_PATH is declared before
	 * them.
	 */
	public static String BATCHFILE_PATH = DEFAULT_BATCHFILE_PATH;

	public static String LAST_BATCHFILE_PATH = DEFAULT_BATCHFILE_PATH;

	public static String RESULT_SAVING_MODE = "Auto";

	public static String ONE_CLICK_SAVING_MODE = "One Click Configuration";

	/**
	 * Only DEFAULT_DB_SPEC has an initial value; the four DB fields stay null until
	 * setConfiguration finds their keys.
	 */
	public static String DB_SERVER_ADDRESS, DEFAULT_DB_SPEC = "postgres",
			DB_IP, DB_USER_ID, DB_USER_PWD;

	public static int CANVAS_WIDTH = 5000;
	public static int CANVAS_HEIGHT = 5000;
	public static int X_GRIDSIZE = 240;
	public static int Y_GRIDSIZE = 20;

	// Block Color
	public static Color CANVAS_COLOR = Color.white;

	public static Color RESULT_CANVAS_COLOR = new Color(235, 235, 235);

	public static Color GRID_COLOR = new Color(230, 230, 255);

	public static Color SELECTED_COLOR = Color.yellow;

	public static Color ERROR_COLOR = new Color(255, 0, 128);

	public static Color NODE_COLOR = new Color(0, 150, 0);

	public static Color ANALYSIS_COLOR = Color.orange;

	public static Color TIMER_COLOR = Color.yellow;

	public static Color COMMENT_COLOR = Color.yellow;

	public static Color CONNECTOR_COLOR = Color.black;

	public static Color SUT_COLOR = Color.red;

	public static Color SIM_COLOR = new Color(0, 200, 0);

	public static Color MSG_COLOR = Color.black;

	public static Color IF_COLOR = Color.blue;

	// Font Color
	public static Color SELECTED_FONT_COLOR = Color.red;

	public static Color ERROR_FONT_COLOR = Color.white;

	public static Color NODE_FONT_COLOR = Color.white;

	public static Color ANALYSIS_FONT_COLOR = Color.blue;

	public static Color TIMER_FONT_COLOR = new Color(255, 68, 20);

	public static Color COMMENT_FONT_COLOR = Color.blue;

	public static Color CONNECTOR_FONT_COLOR = Color.red;

	public static Color SUT_FONT_COLOR = Color.black;

	public static Color SIM_FONT_COLOR = Color.white;

	public static Color MSG_FONT_COLOR = new Color(137, 48, 66);

	public static Color IF_FONT_COLOR = Color.white;

	static {
		String strLocalServerIP = "";
		try {
			// When the host name does not resolve, the exception is logged and SERVER_IP keeps
			// 127.0.0.1.
			strLocalServerIP = InetAddress.getLocalHost().getHostAddress();
			SERVER_IP = strLocalServerIP;
		} catch (UnknownHostException e) {
			LogObject.logError(e);
		}
	}

	public static String getValue(String key) {
		// Reads only the in-memory map, so it returns null for any key until setConfiguration has
		// loaded it or setValue has set it.
		return m_configProperties.getProperty(key);
	}

	/**
	 * save configuration data to properties file
	 */
	public static boolean saveConfiguration() {
		// Store the values of the Misc Info
		File cfgFile = new File("configuration.properties");

		// setProperty rejects null values with a NullPointerException, so DB fields that were
		// never loaded are skipped.
		try {
			// database IP address
			if (DB_SERVER_ADDRESS != null)
			m_configProperties.setProperty("DB_server_Address",
					DB_SERVER_ADDRESS);
			// database user id
			if (DB_USER_ID != null)
			m_configProperties.setProperty("DB_User_ID", DB_USER_ID);
			// database user password
			if (DB_USER_PWD != null)
			m_configProperties.setProperty("DB_User_Password", DB_USER_PWD);
			// Block Color
			int ANALYSIS_COLOR_INT = ANALYSIS_COLOR.getRGB();
			System.out.println("ANALYSIS_COLOR_INT" + ANALYSIS_COLOR_INT);
			// getRGB packs alpha, red, green and blue into one int, so opaque colours are stored
			// as negative decimals: orange (255,200,0) becomes 0xFFFFC800, written as -14336.
			m_configProperties.setProperty("ANALYSIS_COLOR", Integer
					.toString(ANALYSIS_COLOR_INT));
			int TIMER_COLOR_INT = TIMER_COLOR.getRGB();
			m_configProperties.setProperty("TIMER_COLOR", Integer
					.toString(TIMER_COLOR_INT));
			int COMMENT_COLOR_INT = COMMENT_COLOR.getRGB();
			m_configProperties.setProperty("COMMENT_COLOR", Integer
					.toString(COMMENT_COLOR_INT));
			int CONNECTOR_COLOR_INT = CONNECTOR_COLOR.getRGB();
			m_configProperties.setProperty("CONNECTOR_COLOR", Integer
					.toString(CONNECTOR_COLOR_INT));
			int SIM_COLOR_INT = SIM_COLOR.getRGB();
			m_configProperties.setProperty("SIM_COLOR", Integer
					.toString(SIM_COLOR_INT));
			int SUT_COLOR_INT = SUT_COLOR.getRGB();
			m_configProperties.setProperty("SUT_COLOR", Integer
					.toString(SUT_COLOR_INT));
			int MSG_COLOR_INT = MSG_COLOR.getRGB();
			m_configProperties.setProperty("MSG_COLOR", Integer
					.toString(MSG_COLOR_INT));
			int SELECTED_COLOR_INT = SELECTED_COLOR.getRGB();
			m_configProperties.setProperty("SELECTED_COLOR", Integer
					.toString(SELECTED_COLOR_INT));
			int ERROR_COLOR_INT = ERROR_COLOR.getRGB();
			m_configProperties.setProperty("ERROR_COLOR", Integer
					.toString(ERROR_COLOR_INT));
			// font color
			int ANALYSIS_FONT_COLOR_INT = ANALYSIS_FONT_COLOR.getRGB();
			m_configProperties.setProperty("ANALYSIS_FONT_COLOR", Integer
					.toString(ANALYSIS_FONT_COLOR_INT));
			int TIMER_FONT_COLOR_INT = TIMER_FONT_COLOR.getRGB();
			m_configProperties.setProperty("TIMER_FONT_COLOR", Integer
					.toString(TIMER_FONT_COLOR_INT));
			int COMMENT_FONT_COLOR_INT = COMMENT_FONT_COLOR.getRGB();
			m_configProperties.setProperty("COMMENT_FONT_COLOR", Integer
					.toString(COMMENT_FONT_COLOR_INT));
			int CONNECTOR_FONT_COLOR_INT = CONNECTOR_FONT_COLOR.getRGB();
			m_configProperties.setProperty("CONNECTOR_FONT_COLOR", Integer
					.toString(CONNECTOR_FONT_COLOR_INT));
			int SIM_FONT_COLOR_INT = SIM_FONT_COLOR.getRGB();
			m_configProperties.setProperty("SIM_FONT_COLOR", Integer
					.toString(SIM_FONT_COLOR_INT));
			int SUT_FONT_COLOR_INT = SUT_FONT_COLOR.getRGB();
			m_configProperties.setProperty("SUT_FONT_COLOR", Integer
					.toString(SUT_FONT_COLOR_INT));
			int MSG_FONT_COLOR_INT = MSG_FONT_COLOR.getRGB();
			m_configProperties.setProperty("MSG_FONT_COLOR", Integer
					.toString(MSG_FONT_COLOR_INT));
			int SELECTED_FONT_COLOR_INT = SELECTED_FONT_COLOR.getRGB();
			m_configProperties.setProperty("SELECTED_FONT_COLOR", Integer
					.toString(SELECTED_FONT_COLOR_INT));
			int ERROR_FONT_COLOR_INT = ERROR_FONT_COLOR.getRGB();
			m_configProperties.setProperty("ERROR_FONT_COLOR", Integer
					.toString(ERROR_FONT_COLOR_INT));
			// server ip for FE communication daemon
			m_configProperties.setProperty("FECommunicationIP", SERVER_IP);

			// Opening the stream truncates configuration.properties, and store then writes only
			// the keys in the map, so keys that were never loaded into it are gone from the file.
			FileOutputStream fileOut = new FileOutputStream(cfgFile);
			m_configProperties.store(fileOut, m_strHeader);
			fileOut.close();
			return true;
		} catch (Exception e) {
			LogObject
					.logError("[ConfigFile] Failed to save the Config Information to File"
							+ e.toString());
			return false;
		}
	}

	/**
	 * set the color
	 */
	public static void setColor(Color[] color) {
		// The array needs at least nine entries in this order: analysis, timer, comment,
		// connector, SIM, SUT, message, selected, error, matching the order saveConfiguration
		// writes them. A shorter array throws ArrayIndexOutOfBoundsException after the earlier
		// fields are already set.
		ANALYSIS_COLOR = color[0];
		TIMER_COLOR = color[1];
		COMMENT_COLOR = color[2];
		CONNECTOR_COLOR = color[3];
		SIM_COLOR = color[4];
		SUT_COLOR = color[5];
		MSG_COLOR = color[6];
		SELECTED_COLOR = color[7];
		ERROR_COLOR = color[8];
	}

	/**
	 * The body colour goes to the key strBlock and the font colour to strBlock + "_font", the
	 * suffix ConfigFile uses for font colours. Each write rewrites the whole file.
	 */
	public static boolean setColor(String strBlock, Color bodyColor,
			Color fontColor) {
		// On false the file may hold neither colour or only the body colour, although setValue has
		// already put each attempted key into the map.
		if (!setValue(strBlock, Integer.toString(bodyColor.getRGB()))) {
			return false;
		}
		if (!setValue(strBlock + "_font", Integer.toString(fontColor.getRGB()))) {
			return false;
		}
		return true;
	}

	/**
	 * Read the user cfg settings from a file
	 */
	public static void setConfiguration() {

		File cfgFile = new File("configuration.properties");

		try {
			// load adds to the map rather than replacing it, so keys set in memory and absent from
			// the file survive a reload. A missing file throws here and skips every assignment
			// below.
			m_configProperties.load(new FileInputStream(cfgFile));

			BATCHFILE_PATH = m_configProperties.getProperty("BATCHFILE_PATH",
					BATCHFILE_PATH);

			// Unlike the neighbouring lookups this has no default, so a file without
			// RESULTCASE_PATH leaves the field null.
			RESULTCASE_PATH = m_configProperties
					.getProperty("RESULTCASE_PATH");

			DEFAULT_BATCHFILE_PATH = m_configProperties.getProperty(
					"DEFAULT_BATCHFILE_PATH", DEFAULT_BATCHFILE_PATH);
			// Each load resets the last-used batch and test paths to their defaults, discarding
			// whatever the session had chosen.
			LAST_BATCHFILE_PATH = DEFAULT_BATCHFILE_PATH;

			DEFAULT_TESTFILE_PATH = m_configProperties.getProperty(
					"DEFAULT_TESTFILE_PATH", DEFAULT_TESTFILE_PATH);
			LAST_FILE_PATH = DEFAULT_TESTFILE_PATH;

			STAT_LOG_FILE_PATH = m_configProperties.getProperty(
					"STAT_LOG_FILE_PATH", STAT_LOG_FILE_PATH);

			DEFAULT_RESULTFILE_PATH = m_configProperties.getProperty(
					"DEFAULT_RESULTFILE_PATH", DEFAULT_RESULTFILE_PATH);

			RESULT_SAVING_MODE = m_configProperties.getProperty(
					"RESULT_SAVING_MODE", RESULT_SAVING_MODE);

			// database IP address
			DB_SERVER_ADDRESS = m_configProperties.getProperty("DB_server_Address");
			// These plain lookups set the field to null when the key is absent. A later
			// saveConfiguration then skips the null DB values.
			DB_IP = m_configProperties.getProperty("DB_IP");

			// server ip for FE communication daemon
			String TmpServerIP = m_configProperties
					.getProperty("FECommunicationIP");
			// An absent key keeps the address set by the static initializer.
			if (TmpServerIP != null) {
				SERVER_IP = TmpServerIP;
			}

			// database user id
			DB_USER_ID = m_configProperties.getProperty("DB_User_ID");

			// database user password
			DB_USER_PWD = m_configProperties.getProperty("DB_User_Password");

			// server port for client connection
			SERVER_PORT = Short.parseShort(m_configProperties
					.getProperty("ServerPort", String.valueOf(SERVER_PORT)));

			// Timeout factors
			BUFFER_TIMEOUT_FACTOR_SINGLE = Double
					.parseDouble(m_configProperties.getProperty(
							"SingleCallBufferFactor", "100"));
			// The multi and bulk factors, like the single one above, fall back to "100" rather
			// than to their current field values.
			BUFFER_TIMEOUT_FACTOR_MULTI = Double
					.parseDouble(m_configProperties.getProperty(
							"MultiCallBufferFactor", "100"));
			BUFFER_TIMEOUT_FACTOR_BULK = Double.parseDouble(m_configProperties
					.getProperty("BulkCallBufferFactor", "100"));

			// These defaults match the fields' initial values, 512000 and 2.
			LOG_SIZE = Integer.parseInt(m_configProperties.getProperty(
					"LOG_SIZE", "512000"));
			LOG_LEVEL = Integer.parseInt(m_configProperties.getProperty(
					"LOG_LEVEL", "2"));
			LOG_PATH = m_configProperties.getProperty("LOG_PATH", LOG_PATH);
			LOG_NAME = m_configProperties.getProperty("LOG_NAME", LOG_NAME);

			// Font settings fall back to fixed literals, so a reload without these keys restores
			// DIALOG and SMALLEST even if the fields were changed in memory.
			GUI_FONT = m_configProperties.getProperty("GUI_FONT", "DIALOG");
			GUI_FONT_SIZE = m_configProperties.getProperty("GUI_FONT_SIZE",
					"SMALLEST");
			EXCEL_PATH = m_configProperties.getProperty("EXCEL_PATH",
					EXCEL_PATH);

			// Block Color
			int ANALYSIS_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("ANALYSIS_COLOR"));
			// Colour keys have no default: Integer.parseInt(null) throws NumberFormatException, so
			// the first missing colour ends the load, xcv.conf included. new Color(int) keeps the
			// low 24 bits as opaque RGB, so -14336 rebuilds orange (255,200,0).
			Color ANALYSIS_COLOR_TEMP = new Color(ANALYSIS_COLOR_INT);
			ANALYSIS_COLOR = ANALYSIS_COLOR_TEMP;

			int TIMER_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("TIMER_COLOR"));
			Color TIMER_COLOR_TEMP = new Color(TIMER_COLOR_INT);
			TIMER_COLOR = TIMER_COLOR_TEMP;

			int COMMENT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("COMMENT_COLOR"));
			Color COMMENT_COLOR_TEMP = new Color(COMMENT_COLOR_INT);
			COMMENT_COLOR = COMMENT_COLOR_TEMP;

			int CONNECTOR_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("CONNECTOR_COLOR"));
			Color CONNECTOR_COLOR_TEMP = new Color(CONNECTOR_COLOR_INT);
			CONNECTOR_COLOR = CONNECTOR_COLOR_TEMP;

			int SIM_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("SIM_COLOR"));
			Color SIM_COLOR_TEMP = new Color(SIM_COLOR_INT);
			SIM_COLOR = SIM_COLOR_TEMP;

			int SUT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("SUT_COLOR"));
			Color SUT_COLOR_TEMP = new Color(SUT_COLOR_INT);
			SUT_COLOR = SUT_COLOR_TEMP;

			int MSG_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("MSG_COLOR"));
			Color MSG_COLOR_TEMP = new Color(MSG_COLOR_INT);
			MSG_COLOR = MSG_COLOR_TEMP;

			int SELECTED_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("SELECTED_COLOR"));
			Color SELECTED_COLOR_TEMP = new Color(SELECTED_COLOR_INT);
			SELECTED_COLOR = SELECTED_COLOR_TEMP;

			int ERROR_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("ERROR_COLOR"));
			Color ERROR_COLOR_TEMP = new Color(ERROR_COLOR_INT);
			ERROR_COLOR = ERROR_COLOR_TEMP;

			// font color
			int ANALYSIS_FONT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("ANALYSIS_FONT_COLOR"));
			Color ANALYSIS_FONT_COLOR_TEMP = new Color(ANALYSIS_FONT_COLOR_INT);
			ANALYSIS_FONT_COLOR = ANALYSIS_FONT_COLOR_TEMP;

			int TIMER_FONT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("TIMER_FONT_COLOR"));
			Color TIMER_FONT_COLOR_TEMP = new Color(TIMER_FONT_COLOR_INT);
			TIMER_FONT_COLOR = TIMER_FONT_COLOR_TEMP;

			int COMMENT_FONT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("COMMENT_FONT_COLOR"));
			Color COMMENT_FONT_COLOR_TEMP = new Color(COMMENT_FONT_COLOR_INT);
			COMMENT_FONT_COLOR = COMMENT_FONT_COLOR_TEMP;

			int CONNECTOR_FONT_COLOR_INT = Integer
					.parseInt(m_configProperties
							.getProperty("CONNECTOR_FONT_COLOR"));
			Color CONNECTOR_FONT_COLOR_TEMP = new Color(
					CONNECTOR_FONT_COLOR_INT);
			CONNECTOR_FONT_COLOR = CONNECTOR_FONT_COLOR_TEMP;

			int SIM_FONT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("SIM_FONT_COLOR"));
			Color SIM_FONT_COLOR_TEMP = new Color(SIM_FONT_COLOR_INT);
			SIM_FONT_COLOR = SIM_FONT_COLOR_TEMP;

			int SUT_FONT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("SUT_FONT_COLOR"));
			Color SUT_FONT_COLOR_TEMP = new Color(SUT_FONT_COLOR_INT);
			SUT_FONT_COLOR = SUT_FONT_COLOR_TEMP;

			int MSG_FONT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("MSG_FONT_COLOR"));
			Color MSG_FONT_COLOR_TEMP = new Color(MSG_FONT_COLOR_INT);
			MSG_FONT_COLOR = MSG_FONT_COLOR_TEMP;

			int SELECTED_FONT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("SELECTED_FONT_COLOR"));
			Color SELECTED_FONT_COLOR_TEMP = new Color(SELECTED_FONT_COLOR_INT);
			SELECTED_FONT_COLOR = SELECTED_FONT_COLOR_TEMP;

			int ERROR_FONT_COLOR_INT = Integer.parseInt(m_configProperties
					.getProperty("ERROR_FONT_COLOR"));
			Color ERROR_FONT_COLOR_TEMP = new Color(ERROR_FONT_COLOR_INT);
			ERROR_FONT_COLOR = ERROR_FONT_COLOR_TEMP;

			// The browser of Help > User Guide, written to xcv.conf by Configuration > Application > Path.
			Properties xcvProperties = new Properties();
			// Reached only if every colour key parsed; a missing xcv.conf is caught below and
			// leaves BROWSER_PATH at its previous value.
			xcvProperties.load(new FileInputStream("xcv.conf"));
			BROWSER_PATH = xcvProperties.getProperty("BROWSER_PATH", BROWSER_PATH);

		} catch (Exception e) {
			// Any parse failure lands here, such as a ServerPort above 32767 for Short.parseShort
			// or a missing colour key. Fields assigned before the failure keep their new values
			// and the rest keep their old ones, and the method returns normally either way.
			LogObject.logError("[ConfigFile]" + e.toString());
		}
	}

	/**
	 * set the color
	 */
	public static void setFontColor(Color[] color) {
		// Only index 0 is rebuilt from getRGB, and new Color(int) drops its alpha, so a
		// translucent colour there becomes opaque. Indices 1 to 8 are stored as given, in the same
		// nine-entry order as setColor.
		ANALYSIS_FONT_COLOR = new Color(color[0].getRGB());
		TIMER_FONT_COLOR = color[1];
		COMMENT_FONT_COLOR = color[2];
		CONNECTOR_FONT_COLOR = color[3];
		SIM_FONT_COLOR = color[4];
		SUT_FONT_COLOR = color[5];
		MSG_FONT_COLOR = color[6];
		SELECTED_FONT_COLOR = color[7];
		ERROR_FONT_COLOR = color[8];
	}

	/**
	 * 
	 * @param strKey
	 *            String
	 * @param strValue
	 *            String
	 * @return boolean
	 */
	public static boolean setValue(String strKey, String strValue) {
		System.out.println(strKey + strValue);
		// The key goes into the map before the write, so it stays in memory even when writing
		// fails and false is returned.
		m_configProperties.setProperty(strKey, strValue);
		File cfgFile = new File("configuration.properties");

		try {
			// Writes the whole shared map over configuration.properties, so each call rewrites
			// every key, not only strKey.
			FileOutputStream fileOut = new FileOutputStream(cfgFile);
			m_configProperties.store(fileOut, m_strHeader);
			fileOut.close();
			return true;
		} catch (Exception e) {
			LogObject
					.logError("[ConfigFile] Failed to save the Config Information to File"
							+ e.toString());
			return false;
		}
	}

	/**
	 * 
	 * @param strConfFile
	 *            String
	 * @param strKey
	 *            String
	 * @param strValue
	 *            String
	 * @return boolean
	 */
	public static boolean setValue(String strConfFile, String strKey,
			String strValue) {
		File confFile = new File(strConfFile);
		Properties confProperties = new Properties();
		try {
			// Uses its own Properties object and never touches the shared map or the fields. The
			// file must already exist: a missing one throws here and returns false without
			// creating it.
			confProperties.load(new FileInputStream(confFile));
			confProperties.setProperty(strKey, strValue);

			FileOutputStream fileOut = new FileOutputStream(confFile);
			// Properties.store writes only the header, a date line and the entries, so comments
			// and key order from the original file are not kept.
			confProperties.store(fileOut, m_strHeader);
			fileOut.close();
			return true;
		} catch (Exception e) {

			LogObject
					.logError("[ConfigFile] Failed to save the Conf Information to File"
							+ e.toString());

			return false;
		}
	}
}
