/*
 * Main application window: it lays out a symbol palette, a desktop of up to ten internal frames
 * that hold flowchart canvases, and a bottom tabbed output area with a general log, a symbol text
 * view and one console tab per started simulator. Menu, toolbar, popup and key handlers call its
 * methods to create, open, save, build, run and stop charts, handing file work to FileInterface,
 * validation to Builder and execution to Runner or to tasks queued on ExecutionThread. Shared
 * state is largely static: the singleton reference, the two output areas used by out and objOut,
 * the open test case counter noOfOpenTC, and build results read back during batch export. The
 * constructor must run before any static helper such as out, objOut, setMenus or getReference,
 * because it assigns the fields they read. Batch export runs in two steps: the four-argument
 * writeToCsv picks and checks the target file, then the three-argument one writes every collected
 * row to it.
 */
package epcs.main;

import epcs.chart.BatchFileDialog;
import epcs.chart.FlowChartCanvas;
import epcs.chart.GraphicObjects;
import epcs.chart.IpConfigEditor;
import epcs.chart.SymbolPanel;
import epcs.common.AppMessages;
import epcs.common.AppProperties;
import epcs.common.ImageManager;
import epcs.config.admin.Accessibility;
import epcs.config.admin.CopyProfiles;
import epcs.config.admin.Directory;
import epcs.config.admin.Display;
import epcs.config.admin.Setting;
import epcs.config.protocol.ConfigFrame;
import epcs.exec.Builder;
import epcs.exec.Runner;
import epcs.exec.SimulatorProgress;
import epcs.intf.be.InfListenerToMessage;
import epcs.intf.be.ProcedureRunner;
import epcs.intf.be.Response;
import epcs.intf.be.Server;
import epcs.intf.be.StopProcedure;
import epcs.intf.db.AccessDAO;
import epcs.intf.db.ServerConfigPojo;
import epcs.result.LogStatisticsDialog;
import epcs.result.StatisticsDialog;
import epcs.result.TestReportDialog;
import epcs.util.FileException;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * This is the class that acts as the mainframe and all menu actions are
 * handled in this class. All actions after seeing the Main frame is fall to
 * this class . Here all the events are handled and by using the other class
 * objects we will perform action depending on the menu action and after that
 * respective outputs are displayed to the user. This is one of the main class
 * in this project
 */
public class MainFrame extends JFrame implements KeyListener, InfListenerToMessage {


    /**
     * *****************************Menu Event Enhancement*********************************
     */
    public static final int EVENT_TYPE_MAIN_OPENED = 1;
    public static final int EVENT_TYPE_NEW = 2;
    public static final int EVENT_TYPE_OPEN = 3;
    public static final int EVENT_TYPE_EXECUTING = 4;
    public static final int EVENT_TYPE_STOPPED_EXECUTING = 5;
    public static final int EVENT_TYPE_CLOSE = 6;
    public static final int EVENT_CUT_COPY = 7;

    /**
     * ****************************Output Object Data***************************
     */
    private static javax.swing.JTextArea m_opArea, m_objTextOutArea;
    private static KeyListener mainKeyListener;
    /**
     * Assigned near the end of the constructor; getReference, setMenus and the batch build methods
     * reach the frame through it.
     */
    private static MainFrame m_mainFrame = null;
    static javax.swing.JScrollPane opScroll, objTextOutScroll;
    /**
     * ******************* Static variables************************************
     */
    public static String PROTOCOL_NAME;
    /**
     * testCaseId and buildStatus are read back by buildMultipleChartExport right after each file
     * is validated, to fill that file's CSV row, so they must hold the values of the file just
     * built.
     */
    public static String testCaseId;
    public static String buildFilePath;
    public static String buildStatus;
    /**
     * ************************Other Data members******************************
     */
    public static int nProtocolId = 0;
    public static int nInterfaceId = 0;
    public static int nProtocolType = 0;
    /**
     * When true, onExit and window closing skip closing frames and only show a wait message.
     */
    public static boolean closeCommandTriggered = false;
    /**
     * Toggled on each call to enableblankMessageCheck.
     */
    public static boolean msgvalidation = false;
    /**
     * Count of open test cases: createNewChart and openChart raise it, closeSelectedFrame lowers
     * it when a frame really closes, and the batch build methods refuse to start while it is above
     * zero. The CLOSE branch of setMenus also reads it.
     */
    public static int noOfOpenTC = 0;
    JTabbedPane opTabPane1;
    JFileChooser jfc = new JFileChooser();
    /**
     * saveToFile shows its file chooser only while this is 0.
     */
    int result = 0;

    private MainMenuBar m_mainMenu;//main menubar of the application
    public AppToolbar m_toolbar; // main toolbar
    public JDesktopPane m_deskPane;
    private SymbolPanel m_symbolPanel;

    //Static object references
    public static KeyListener getKeyListener() {
        return mainKeyListener;
    }

    public static MainFrame getReference() {
        return m_mainFrame;
    }

    public int getNoOfOpenTc() {

        return noOfOpenTC;
    }

    //Shows the text view of the given symbol
    public static void objOut(GraphicObjects opObj) {
        m_objTextOutArea.setForeground(Color.BLUE);
        m_objTextOutArea.setText(opObj.print());
        m_objTextOutArea.setEditable(true);
    }

    private Container m_mainContainer;
    /**
     * Fixed to "root" in the constructor; the batch viewers compare the owner part of a file path
     * with it.
     */
    private String m_strLoginUser;
    public String m_strCurrentFileName;
    private FlowChartCanvas m_selectedCanvas;
    private FileHistory m_fileHST;
    private JMenu m_nuFile = new JMenu();
    private ArrayList m_fileHSTMnu;
    /**
     * True only while buildSelectedChart saves and validates; saveChart reads it so that a
     * selected "Result" tab is saved with save() instead of saveResults during a build.
     */
    private boolean m_bBuilding = false;
    //To store current selected Internal Frame
    private AppInternalFrame m_objIntFrame;
    /**
     * saveChart sets it true before a save, saveChartAs sets it false.
     */
    public boolean m_blSaveAs;
    public boolean m_openNew;
    public int PType;
    public AppToolbar m_ToolBar;
    private Display m_display;
    /**
     * Decides in closeSelectedFrame whether a frame whose closeInternalFrame returns 1 is still
     * closed.
     */
    public boolean bExit=true; 
	//To set default file separator for the current runnig OS 
    private String fileSeparator;

    //To handle filetransfer to result panel
    public FileAndTextTransferHandler transferHandler;    
    /**
     * Inserts at offset 0, so the newest message sits on top, and moving the caret to 0 keeps that
     * line in view. Locking on m_opArea serializes writers from different threads; if called
     * before the constructor, synchronizing on the null field throws NullPointerException.
     */
    static public void out(String opMsg) {
        synchronized (m_opArea) {
        m_opArea.insert(opMsg+ "\n",0);
        m_opArea.setForeground(Color.BLACK);
        opScroll.getHorizontalScrollBar().setFocusable(true);
        m_opArea.setCaretPosition(0);
        m_opArea.setEditable(true);
        }
    }

    /**
     * This method will be called in all application events and enables and
     * disables the main menu according to the selected event
     *
     * @param p_nEventType InputParameter to receive the event type..refer to the
     * list of the event types in the class
     */
    public static void setMenus(int p_nEventType) {
    	
        // Recomputes which menu and toolbar items are enabled for the given event. Only names
        // placed in one of the two lists are sent on; items named in neither list are not touched
        // by this call.
        JInternalFrame[] frame = getReference().m_deskPane.getAllFrames();
        int nFrameCount = frame.length;
        ArrayList enableList = null;
        ArrayList disableList = null;
        //List contains the menu names
        enableList = new ArrayList();
        disableList = new ArrayList();
        //disable for minimized windows
        try {
			// Every frame is selected in turn, including minimized ones; the frame that was
			// selected before is selected again, so later menu handlers act on it.
			JInternalFrame selectedFrame=getReference().m_deskPane.getSelectedFrame();
			// Frames are read again here because setSelected can raise PropertyVetoException; any
			// failure is only logged and the menu update still goes ahead.
			JInternalFrame []frames=getReference().m_deskPane.getAllFrames();
			if (frames!=null)
				for(int i=0;i<frames.length;i++)
					frames[i].setSelected(true);
			if (selectedFrame!=null)
				selectedFrame.setSelected(true);
			
		} catch (Exception e) {
			LogObject.logError("\n"+e);
		}
		// The branches for NEW, OPEN and STOPPED_EXECUTING compare the frame count with 10, the
		// same cap that createNewChart and openChart enforce.
		switch (p_nEventType) {
		case EVENT_TYPE_MAIN_OPENED: // When MainScreen is Opened
			enableList.add(new String("NEW"));
			enableList.add(new String("OPEN"));
			enableList.add(new String("BUILD_MULTIPLE"));
			enableList.add(new String("BUILD_MULTIPLEEXPORT"));
			enableList.add(new String("MESSAGE"));
			disableList.add(new String("SAVE"));
			disableList.add(new String("SAVE_AS"));
			disableList.add(new String("CLOSE"));
			disableList.add(new String("BUILD"));
			disableList.add(new String("RUN"));
			disableList.add(new String("ABRUPT_STOP"));
			disableList.add(new String("GRACEFUL_STOP"));
			disableList.add(new String("CASCADE"));
			disableList.add(new String("CLOSE_ALL"));
			disableList.add(new String("UNDO"));
			disableList.add(new String("REDO"));
			disableList.add(new String("CUT"));
			disableList.add(new String("COPY"));
			disableList.add(new String("REVERSE_MSG_DIRECTION"));
			disableList.add(new String("PASTE"));
			disableList.add(new String("SELECTALL"));
			break;
		case EVENT_TYPE_NEW: // When New is Selected
			System.out.println("New IS Executing");
			// At ten or more frames New and Open are disabled, so no eleventh frame can be
			// started: with 10 frames both go off, with 9 both stay on.
			if (nFrameCount >= 10) {
				disableList.add(new String("NEW"));
				disableList.add(new String("OPEN"));
			} else {
				enableList.add(new String("NEW"));
				enableList.add(new String("OPEN"));
			}
			disableList.remove(new String("SAVE"));
			disableList.remove(new String("SAVE_AS"));
			enableList.add(new String("CASCADE"));
			enableList.add(new String("CLOSE_ALL"));
			enableList.add(new String("CLOSE"));
			enableList.add(new String("BUILD"));
			enableList.add(new String("BUILD_MULTIPLE"));
			enableList.add(new String("BUILD_MULTIPLEEXPORT"));
			enableList.add(new String("RUN"));
			enableList.add(new String("PASTE"));
			enableList.add(new String("MESSAGE"));
			enableList.add(new String("SAVE"));
			enableList.add(new String("SAVE_AS"));
			disableList.add(new String("COPY"));
			disableList.add(new String("REVERSE_MSG_DIRECTION"));
			disableList.add(new String("CUT"));
			disableList.add(new String("SELECTALL"));
			disableList.add(new String("ABRUPT_STOP"));
			disableList.add(new String("GRACEFUL_STOP"));
			break;
		case EVENT_TYPE_OPEN: // When open is seleted               
			if (nFrameCount >= 10) {
				disableList.add(new String("NEW"));
				disableList.add(new String("OPEN"));
			} else {
				enableList.add(new String("NEW"));
				enableList.add(new String("OPEN"));
			}
			enableList.add(new String("CASCADE"));
			enableList.add(new String("CLOSE_ALL"));
			enableList.add(new String("SAVE"));
			enableList.add(new String("SAVE_AS"));
			enableList.add(new String("CLOSE"));
			enableList.add(new String("BUILD"));
			enableList.add(new String("BUILD_MULTIPLE"));
			enableList.add(new String("BUILD_MULTIPLEEXPORT"));
			enableList.add(new String("RUN"));
			enableList.add(new String("CUT"));
			enableList.add(new String("COPY"));
			enableList.add(new String("REVERSE_MSG_DIRECTION"));
			enableList.add(new String("SELECTALL"));
			enableList.add(new String("PASTE"));
			enableList.add(new String("CLONE"));
			enableList.add(new String("MESSAGE"));
			disableList.add(new String("ABRUPT_STOP"));
			disableList.add(new String("GRACEFUL_STOP"));
			break;
		// While a scenario runs only the two stop actions are enabled; save, close, build and run
		// are disabled so the running chart cannot be changed or started twice.
		case EVENT_TYPE_EXECUTING: // When Scenario is Executing
			disableList.remove(new String("ABRUPT_STOP"));
			disableList.remove(new String("GRACEFUL_STOP"));
			enableList.add(new String("ABRUPT_STOP"));
			enableList.add(new String("GRACEFUL_STOP"));
			disableList.add(new String("SAVE"));
			disableList.add(new String("SAVE_AS"));
			disableList.add(new String("CLOSE"));
			disableList.add(new String("BUILD"));
			disableList.add(new String("BUILD_MULTIPLE"));
			disableList.add(new String("RUN"));
			disableList.add(new String("BUILD_MULTIPLEEXPORT"));
			System.err.println("enablelist MainFrame.java Line number 192" + enableList);
			System.err.println("disablelist inside MainFrame.java Line number 193" + disableList);
			break;
		// Restores the actions disabled by EVENT_TYPE_EXECUTING and turns the stop actions off
		// again.
		case EVENT_TYPE_STOPPED_EXECUTING: // When Scenario is Completed or Stopped
			if (nFrameCount >= 10) {
				disableList.add(new String("NEW"));
				disableList.add(new String("OPEN"));
			} else {
				enableList.add(new String("NEW"));
				enableList.add(new String("OPEN"));
			}
			enableList.add(new String("SAVE"));
			enableList.add(new String("SAVE_AS"));
			enableList.add(new String("CLOSE"));
			enableList.add(new String("BUILD"));
			enableList.add(new String("BUILD_MULTIPLE"));
			enableList.add(new String("BUILD_MULTIPLEEXPORT"));
			enableList.add(new String("RUN"));
			enableList.add(new String("MESSAGE"));
			disableList.add(new String("ABRUPT_STOP"));
			disableList.add(new String("GRACEFUL_STOP"));
			break;
		case EVENT_TYPE_CLOSE: // close Event
			// Because of the short-circuit, the selected frame is consulted only when at least one
			// test case is counted open; its tab count then picks the branch, with exactly one tab
			// taking the else branch.
			if (noOfOpenTC >= 1 && getReference().getSelectedInternalFrame().getSelectedTabbedPane().getTabCount() != 1) {
				enableList.add(new String("NEW"));
				enableList.add(new String("OPEN"));
				enableList.add(new String("CLOSE"));
				disableList.add(new String("CASCADE"));
				disableList.add(new String("CLOSE_ALL"));
				disableList.add(new String("SAVE"));
				disableList.add(new String("SAVE_AS"));
				enableList.add(new String("BUILD"));
				enableList.add(new String("BUILD_MULTIPLE"));
				enableList.add(new String("BUILD_MULTIPLEEXPORT"));
				enableList.add(new String("RUN"));
				disableList.add(new String("ABRUPT_STOP"));
				disableList.add(new String("GRACEFUL_STOP"));
				disableList.add(new String("SELECTALL"));
				disableList.add(new String("REVERSE_MSG_DIRECTION"));
			} else {
				// Here all editing, build and run items are disabled; the nested check below keeps
				// CLOSE enabled only while noOfOpenTC is at least 1.
				enableList.add(new String("NEW"));
				enableList.add(new String("OPEN"));
				enableList.add(new String("MESSAGE"));
				disableList.add(new String("CASCADE"));
				disableList.add(new String("CLOSE_ALL"));
				disableList.add(new String("SAVE"));
				disableList.add(new String("SAVE_AS"));
				disableList.add(new String("BUILD"));
				enableList.add(new String("BUILD_MULTIPLE"));
				enableList.add(new String("BUILD_MULTIPLEEXPORT"));
				disableList.add(new String("RUN"));
				disableList.add(new String("ABRUPT_STOP"));
				disableList.add(new String("GRACEFUL_STOP"));
				disableList.add(new String("SELECTALL"));
				disableList.add(new String("REVERSE_MSG_DIRECTION"));
				disableList.add(new String("CUT"));
				disableList.add(new String("COPY"));
				disableList.add(new String("PASTE"));
				disableList.add(new String("BUILD"));
				disableList.add(new String("RUN"));
				if (noOfOpenTC < 1) {
					disableList.add(new String("CLOSE"));
				} else {
					enableList.add(new String("CLOSE"));
				}
			}
			break;
		default:
			break;
		}
		// The same two lists go to both the menu bar and the toolbar, so the two stay in step for
		// every event.
		getReference().m_mainMenu.setMenuStatus(enableList, disableList);
		getReference().m_toolbar.setButtonStatus(enableList, disableList);
	}
    /** ******************************************************************************
     *  for running Terminating scenarios
     *******************************************************************************/
    static int pos = 0;
    /**
     * Created by runTermScenario; runTerminatingAppln and stopTermScenario report a message
     * instead of acting while it is null.
     */
    private TerminatingProcedureDialog objtermScen = null;
    private boolean isSelectPressed = false;
    private JTabbedPane m_iFrameTabbedPane;
    private JScrollPane ifScrollPane;
	public  Point selectRec = new Point();
	/**
	 * Background worker started once in the constructor; the UI queues tasks on it with StartTask
	 * so simulator start, stop, test case execution and shutdown do not run inline in the
	 * handlers.
	 */
	public ExecutionThread execThread;
	/**
	 * Log directory used by logToFile on every operating system whose name is not exactly "Linux".
	 */
	public static final String WINDOWS_DIRECTORY_NAME = "D:/OneClickGUILogs";

    /**
     * Constructor used in the Simulator
     */
    public MainFrame() {

    	// Builds the whole window, then registers the instance as key listener and singleton,
    	// applies a pending display update and sets the initial menu state. The title shows
    	// DB_NAME@DB_IP from the properties when SIMULATOR_TYPE is "EPC", otherwise a fixed title.
    	if (Application.SIMULATOR_TYPE.equals("EPC"))
    		super.setTitle("EPC Call Simulator(One Click)-Connected to \"" +AppProperties.getValue("DB_NAME")+"@"+AppProperties.getValue("DB_IP")+"\"");
        else
            super.setTitle("SGSN: Call Simulator");

        setIconImage(ImageManager.getImage("epc_icon1.gif"));
        addWindowListener(new MainWindowListener());
        JPanel mainPanel = new JPanel(new BorderLayout());
        JPanel topRightPanel = new JPanel(new BorderLayout());

        //Get the file separator
        fileSeparator = System.getProperty("file.separator");
       

        //Creating split panels
        JSplitPane flowchartSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
        // flowchartSplit holds palette and desktop side by side; mainSplit stacks that editing
        // area above the output tabs.
        JSplitPane mainSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);

        //Creating Menu & Toolbar
        m_mainMenu = new MainMenuBar();
        // Menu bar and toolbar must exist before setMenus runs at the end of the constructor,
        // since it writes to both.
        m_toolbar = new AppToolbar();
        //Creating Desktop pane for internal frames
        m_deskPane = new JDesktopPane();
        //Symbol Panel
        m_symbolPanel = new SymbolPanel();

        //Set desktop drag mode to outline dragging
        m_deskPane.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
        //Initialize transfer handler for file as well as text drop
        transferHandler = new FileAndTextTransferHandler(this);

        // The content pane gets a BorderLayout so the main split can fill its centre.
        m_mainContainer = getContentPane();
        m_mainContainer.setLayout(new BorderLayout());

        //workflow for continuous running of all simulator execution
        execThread = new ExecutionThread();
        // The worker thread is started before the UI is complete, so queued tasks can be accepted
        // as soon as any handler fires.
        execThread.start();

        //Adding Desktop Pane to top panel..
        topRightPanel.add(m_deskPane, BorderLayout.CENTER);
        //Setting filetransfer(drop screen to receive files) to right top panel
        topRightPanel.setTransferHandler(transferHandler);
        //Adding symbol panel to left
        flowchartSplit.setLeftComponent(m_symbolPanel);
        //Add left and top right panels to flowchart split panel
        flowchartSplit.setRightComponent(topRightPanel);
        //set divider location for flowchart split panel
        flowchartSplit.setDividerLocation(145);
        //add toolbar to top of mainpanel
        mainPanel.add(m_toolbar, BorderLayout.NORTH);
        //add flowchart editing panel(symbol panel and desktop pane) to center of main panel
        mainPanel.add(flowchartSplit, BorderLayout.CENTER);

        //Creating Output panel
        JPanel opPanel = new JPanel(new BorderLayout());
        //Initializing output area(textarea)
        m_opArea = new JTextArea();
        //Placing output area in scroll pane
        opScroll = new JScrollPane(m_opArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        //Setting preffered size for the output window
        opScroll.setPreferredSize(new Dimension((int) (Application.SCREEN_WIDTH * 0.5), (int) (Application.SCREEN_HEIGHT * 0.03)));
        //adding general output tab
        opTabPane.addTab("General Output", opScroll);
        //Creating service text output area

        m_objTextOutArea = new JTextArea();
        // The Symbols Text View area gets its own background colour to tell it apart from General
        // Output. These two tabs are always at index 0 and 1, which is why the popup handler below
        // only reacts to tabs after them.
        m_objTextOutArea.setBackground(new Color(250, 240, 230));
        //Setting scroll pane
        objTextOutScroll = new JScrollPane(m_objTextOutArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        //Setting prefefferd size
        objTextOutScroll.setPreferredSize(new Dimension((int) (Application.SCREEN_WIDTH * 0.97), (int) (Application.SCREEN_HEIGHT * 0.03)));
        //adding text output tab
        opTabPane.addTab("Symbols Text View", objTextOutScroll);

        //ArrayList for storing the TextPane associated with each simulator
        m_ConsolePane = new ArrayList<>();

        //Adding tab panel to output panel
        opPanel.add(opTabPane);

        //Placing output panel in scroll pane
        JScrollPane opPane = new JScrollPane(opPanel, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        // Sizes below scale with the screen; for example, with a 1040-pixel-high screen the main
        // divider lands at 1040*8/13 = 640 pixels.
        opPane.setPreferredSize(new Dimension(Application.SCREEN_WIDTH, (Application.SCREEN_HEIGHT / 10)));
        //Adding flowchart screens panel to top panel of mainSplit panels
        mainSplit.setTopComponent(mainPanel);
        //Adding Output panel to bottom panel of mainsplit panels
        mainSplit.setBottomComponent(opPanel);
        //Set divider location of main split panel
        mainSplit.setDividerLocation((Application.SCREEN_HEIGHT * 8) / 13);
        //Adding mainSplitPanel to mainframe(to show in any part of whole window)
        m_mainContainer.add(mainSplit, BorderLayout.CENTER);

        //Add menubar to mainframe
        setJMenuBar(m_mainMenu);
        //Set size of the main frame to screen dimension
        setSize(new Dimension(Application.SCREEN_WIDTH, Application.SCREEN_HEIGHT));
        // The frame becomes key listener and singleton here; setMenus below calls getReference(),
        // so these assignments must come first.
        addKeyListener(this);
        mainKeyListener = this;
        m_mainFrame = this;
        m_strLoginUser = "root";
        m_ToolBar = new AppToolbar();
        // Kept as a field so onDisplayItem reopens this same dialog instead of creating a new one.
        m_display = new Display(this, true);
        String displayUpdate = new String();
        // A missing DISPLAY_UPDATE entry counts as "TRUE". The comparison is case-sensitive, so
        // only the exact text "TRUE" triggers the update, which then stores "FALSE" so later
        // starts skip it.
        try {
            displayUpdate = AppProperties.getValue("DISPLAY_UPDATE");
        } catch (Exception e) {
            LogObject.logError("Display update entry not found in config file");
        }
        if(displayUpdate == null)
            displayUpdate = "TRUE";
        if (displayUpdate.equals("TRUE")) {
            m_display.preReset();
            m_display.updateConfig();
            AppProperties.setValue("DISPLAY_UPDATE", "FALSE");
        }
        // Start state: only New, Open, the batch builds and Message are enabled.
        setMenus(EVENT_TYPE_MAIN_OPENED);
        // Popup for simulator console tabs: save log, clear log, stop, start or restart the
        // console, or close its telnet session.
        final JPopupMenu popupMenu = new JPopupMenu();

        final JMenuItem logToFileMenuItem = new JMenuItem("    Log To File    ");
        final JMenuItem clearLogMenuItem = new JMenuItem("    Clear Log    ");
        final JMenuItem stopSim = new JMenuItem("  Stop Console  ");
        final JMenuItem startSim = new JMenuItem("  Start Console  ");
        final JMenuItem restartSim = new JMenuItem("  Restart Console  ");

        final JMenuItem closeMenuItem = new JMenuItem("    Close    ");

        popupMenu.add(logToFileMenuItem);
        popupMenu.add(clearLogMenuItem);
        popupMenu.add(new JSeparator());
        popupMenu.add(stopSim);
        popupMenu.add(startSim);
        popupMenu.add(restartSim);
        popupMenu.add(new JSeparator());

        popupMenu.add(closeMenuItem);

        logToFileMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                saveToFile();
            }
        });

        startSim.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Each action digs the text pane out of the selected tab (scroll pane, then
                // viewport, then its first child) and casts it to ColorJTextPane; the popup only
                // opens on console tabs, which hold such a pane.
                JScrollPane scrollPane =(JScrollPane)opTabPane.getComponent(opTabPane.getSelectedIndex());     	
                JViewport viewPort = (JViewport)scrollPane.getComponent(0);
            	ColorJTextPane txtPane= (ColorJTextPane)viewPort.getComponent(0);
            	
            // The task runs on execThread, so connecting does not happen inside this click
            // handler.
            execThread.StartTask(execThread.new TaskStartSimulator(txtPane));

            }
        });
        restartSim.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            	 JScrollPane scrollPane =(JScrollPane)opTabPane.getComponent(opTabPane.getSelectedIndex());     	
                 JViewport viewPort = (JViewport)scrollPane.getComponent(0);
             	ColorJTextPane txtPane= (ColorJTextPane)viewPort.getComponent(0);

            	execThread.StartTask(execThread.new TaskRestartSimulator(txtPane));

            }
        });
        stopSim.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            	  JScrollPane scrollPane =(JScrollPane)opTabPane.getComponent(opTabPane.getSelectedIndex());     	
                  JViewport viewPort = (JViewport)scrollPane.getComponent(0);
              	ColorJTextPane txtPane= (ColorJTextPane)viewPort.getComponent(0);
              			

             	execThread.StartTask(execThread.new TaskStopSimulator(txtPane));

            }
        });
        clearLogMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                clearLog();
            }
        });
        closeMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Answer 0 is the Yes button of the YES_NO dialog; any other answer leaves the
                // session open.
                int code = JOptionPane.showConfirmDialog(null, "Do you want to close telnet session ?", "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (code == 0) {
                    closeTelnetSession();
                }
            }
        });

        opTabPane.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent Me) {

                // Index above 1 excludes the two fixed tabs. The extra BUTTON3 test opens the menu
                // on a right-button release even where isPopupTrigger is only true on the press.
                if (opTabPane.getSelectedIndex() > 1 && (Me.isPopupTrigger() || Me.getButton() == Me.BUTTON3)) {
                    popupMenu.show(Me.getComponent(), Me.getX(), Me.getY());
                }
            }
        });
    }

    /**
     * Offers a save dialog with a suggested name of tab title plus timestamp, e.g. tab "Core_SIM"
     * gives "Core_SIM(yyyy-MM-dd-HH.mm.ss).log" filled with the current time, then writes the
     * pane's document with JTextPane.write. Any failure is only printed.
     */
    public void saveToFile() {

        JScrollPane scrollPane = (JScrollPane) opTabPane.getComponent(opTabPane.getSelectedIndex());
        JViewport viewPort = (JViewport) scrollPane.getComponent(0);
        JTextPane txtPane = (JTextPane) viewPort.getComponent(0);
        
        String testCaseName = opTabPane.getTitleAt(opTabPane.getSelectedIndex());
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
        Date date = new Date();
        String dateTime = dateFormat.format(date);
        String logFileName = testCaseName + "(" + dateTime + ").log";

        try {
            String logFile =  logFileName;
            File fileName = new File(logFile);

            if (result == 0) {

                jfc = new JFileChooser();
                jfc.setSelectedFile(fileName);
                if (jfc.showSaveDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {

                    File file = jfc.getSelectedFile();
                    BufferedWriter out = null;

                    out = new BufferedWriter(new FileWriter(file));
                    txtPane.write(out);
                    out.close();
                }

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }
    
    /**
     * Writes the selected console tab to a timestamped log file without asking. On Linux the
     * directory is the simulator's binary path from the database plus "/OneClickGUILogs/"; the
     * profile name for the lookup is the tab title with "_SIM" removed, so "Core_SIM" looks up
     * "Core". Other systems use WINDOWS_DIRECTORY_NAME.
     */
    public void logToFile() {

        JScrollPane scrollPane = (JScrollPane) opTabPane.getComponent(opTabPane.getSelectedIndex());
        JViewport viewPort = (JViewport) scrollPane.getComponent(0);
        JTextPane txtPane = (JTextPane) viewPort.getComponent(0);
        
        String testCaseName = opTabPane.getTitleAt(opTabPane.getSelectedIndex());
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
        Date date = new Date();
        String dateTime = dateFormat.format(date);
        String logFileName = testCaseName + "(" + dateTime + ").log";
     
        String logDirName = null;

        String OSName = System.getProperty("os.name");
        if (OSName.contentEquals("Linux")) {
            String profileName = opTabPane.getTitleAt(opTabPane.getSelectedIndex());
            profileName = profileName.replace("_SIM", "");
              AccessDAO objAccessDAO = new AccessDAO();
            String binaryPath = null;
            try {
              ServerConfigPojo serverCofogObj = objAccessDAO.getServerConfigDetailsFromDB(profileName);
               binaryPath = serverCofogObj.getBinaryPath();
            } catch (FileException e) {
               
                e.printStackTrace();
            }            
             logDirName = binaryPath + "/OneClickGUILogs" + "/";
        } else {
            logDirName = WINDOWS_DIRECTORY_NAME;
        }

         //creates the log directory if it doesn't exist
         createDirectoryIfNeeded(logDirName);
        try {
            String logFile = logDirName+"/"+ logFileName;
            File file = new File(logFile);
            BufferedWriter out = null;

            out = new BufferedWriter(new FileWriter(file));
            txtPane.write(out);
            out.close();
           
              // Confirms the full path of the written file to the user.
              JOptionPane.showMessageDialog(this, "Log file stored as " + logFile, "Warning", JOptionPane.INFORMATION_MESSAGE);

        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Returns true when the directory did not exist before the call and false when it already did;
     * logToFile ignores the result.
     */
    private boolean createDirectoryIfNeeded(String directoryName)
    {
        boolean dirCreated = false;  // a flag to indicate if we successfully created the new directory

        File logDir = new File(directoryName);

        if (!logDir.exists())
        {
            logDir.mkdir();
            dirCreated = true;
        }
        else
        {
            dirCreated = false;
        }

        return dirCreated;
    }
    /**
     * Empties the selected tab's text pane; reached from the console popup, so only console tabs
     * are cleared.
     */
    public void clearLog() {
        JScrollPane scrollPane = (JScrollPane) opTabPane.getComponent(opTabPane.getSelectedIndex());
        JViewport viewPort = (JViewport) scrollPane.getComponent(0);
        JTextPane txtPane = (JTextPane) viewPort.getComponent(0);
         txtPane.setText("");
    }

    /**
     * Finds the BackendConsole whose pane is the very object shown in the selected tab (reference
     * comparison), stops its simulator, drops it from Runner.TestcaseToTelnet, disconnects,
     * removes the tab and the list entry, and lowers Runner.inOutTelnetIndex.
     */
    public void closeTelnetSession() {

        JScrollPane scrollPane = (JScrollPane) opTabPane.getComponent(opTabPane.getSelectedIndex());
        JViewport viewPort = (JViewport) scrollPane.getComponent(0);
        ColorJTextPane txtPane = (ColorJTextPane) viewPort.getComponent(0);
        BackendConsole beCon;
        Iterator<BackendConsole> it = m_ConsolePane.iterator();
        while (it.hasNext()) {
            beCon = it.next();
            if (beCon.m_CoreConsole == txtPane) {
                beCon.m_CoreTelnet.StopSimulator();

                Runner.TestcaseToTelnet.remove(beCon.m_strSimName);
                beCon.m_CoreTelnet.disconnect();
                opTabPane.remove(opTabPane.getSelectedIndex());
                m_ConsolePane.remove(beCon);
                Runner.inOutTelnetIndex--;
                // Leaving the loop right after removing from m_ConsolePane is required: calling
                // it.next() after a direct list removal would throw
                // ConcurrentModificationException.
                break;
            }

        }

    }
    /**
     * Set true once a simulator console has connected in AddSimulator.
     */
    public static boolean simTabTextAreaFlag = false;

    /**
     * Creates a console tab for the simulator, reports 10 percent progress, and connects. A result
     * of 0 or more counts as success: the console is added to m_ConsolePane under the lock,
     * registered in Runner.TestcaseToTelnet by nickname, and true is returned. On failure the
     * console's m_CoreSlider is shown in a 500x270 dialog titled with the nickname, the console is
     * removed from the tab pane and disconnected, and false is returned.
     */
    public boolean AddSimulator(String strIP,
            String strUser,
            String strPass,
            String strPath,
            String strCoreCommand, int simprogressID, SimulatorProgress progressDialog,
            String m_strNickName) {
        BackendConsole newConsole = new BackendConsole(opTabPane, m_strNickName);
          progressDialog.UpdateStatus(simprogressID,10,  "Trying to connect to Simulator at " + strIP);
        if (newConsole.ConnectToFeCore(strIP, strUser, strPass, strPath, strCoreCommand,simprogressID,progressDialog,m_strNickName) >= 0) {
            // The list is shared with other threads, so the add is wrapped in the ReentrantLock.
            ConsolePaneArrayListLock.lock();
            m_ConsolePane.add(newConsole);
            ConsolePaneArrayListLock.unlock();
            Runner.TestcaseToTelnet.put(m_strNickName, newConsole);
            simTabTextAreaFlag = true;
           return true;
        }
        else
        {
            JDialog ErrorReportDialog = new JDialog(m_mainFrame, "Error Occured in Starting Simulator - " + m_strNickName);
            JPanel   ContentPane = new JPanel (new BorderLayout());

            //Set defaultclose operation for dialog window
            ErrorReportDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            newConsole.m_CoreSlider.setSize(450,250);
            ContentPane.add(newConsole.m_CoreSlider,BorderLayout.CENTER);
            ContentPane.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            ErrorReportDialog.add(ContentPane);
            ErrorReportDialog.setSize(500,270);
            ErrorReportDialog.setLocationRelativeTo(m_mainFrame);
            ErrorReportDialog.setVisible(true);
            opTabPane.remove(newConsole.m_CoreSlider);
             newConsole.Disconnect();
             return false;
        }
    }



    /**
     * Field initializers run before the constructor body, so this pane already exists when the
     * constructor adds its first tabs.
     */
    public JTabbedPane opTabPane = new JTabbedPane();
    public String m_strSimName = null;
    public static AppInternalFrame intFrame;
    private FlowChartCanvas m_editCanvas;
    /**
     * Null until the constructor creates it; AddSimulator and closeTelnetSession depend on it.
     */
    public ArrayList<BackendConsole> m_ConsolePane = null;
    Lock ConsolePaneArrayListLock = new ReentrantLock();
    /**
     * Written by the four-argument writeToCsv once a target is chosen and read by the
     * three-argument one; while null the write step aborts with a message.
     */
    private String destinationCsvFile = null;
    private static boolean abortFlag;

    /**
     * Stops only the selected frame's scenario, with the caller's stop mode; nothing happens when
     * no layer-0 frame is open.
     */
    public void abortAllExecutions(byte p_nMode) {
        if (getNoOfInternalFrames().length > 0) {
            AppInternalFrame internalFrame = getSelectedInternalFrame();
            Runner runner = new Runner(internalFrame);

            //this call to stopExecutionScenario() is made to clear the temporary message queue
            //and the latest message once the procedure is stopped or completed
            runner.stopExecutionScenario(internalFrame, p_nMode);
        }
    }

    /*Performs graph and symbol validation and displays
     *the corresponding errors if found
     */
    public boolean buildMultipleChart() throws Exception {
    	
    	// Opens each chosen file in its own frame, validates its symbols, clears its save flag and
    	// closes it again, then closes any frames left. Refuses to start while any test case is
    	// open, because each step works on the selected frame and the method ends with onCloseAll.
    	// Returns false at the first file that fails to open.
    	MainFrame mainFrame = MainFrame.getReference();
    	int openTestCasesBeforeBuild = mainFrame.noOfOpenTC;
    	if (openTestCasesBeforeBuild > 0) {
    		 MessageToUser.show('E', "Close all open test cases");
    		 return false;
    	}
	
		FileInterface obFileInterface = new FileInterface();
		File[] selectedFiles = obFileInterface.getFilesForBuild();
		for (int i = 0; i <selectedFiles.length; i++) {
			// generateTestCaseId is static and is set to false for a plain build; the export
			// variant sets it to true so each opened file gets a test case id for its CSV row.
			obFileInterface.generateTestCaseId = false;	
			AppInternalFrame intFrame = obFileInterface.openForBuild(selectedFiles[i]);
            if (intFrame == null)
            	return false;
            // Each opened file is counted as an open test case so closeSelectedFrame can count it
            // down again.
            mainFrame.noOfOpenTC= mainFrame.noOfOpenTC + 1;
			Builder m_objBuilder = new Builder(intFrame);
			m_objBuilder.symbolValidate();
			AppInternalFrame.getReference().setSaveFlag(false);
			mainFrame.getReference().closeSelectedFrame();
			
			if (openTestCasesBeforeBuild > 0) {
				mainFrame.getReference().getMainMenuRef().setSaveEnable(true);
			}
		}		
		mainFrame.onCloseAll();

		return true;
	}
  
    
    /**
     * Migration is a Save As of the selected frame on the singleton.
     */
    public void  testCaseMigration(){
    	
    	System.out.println("hello i am testCaseMigration ");
    	getReference().saveChartAs();
    }
    
    
    /**
     * Builds every selected file and exports one CSV row per file (file name, test case id, build
     * status) after a header row. The target is chosen first: writeToCsv returns 1 for a usable
     * file, 0 when the user declined replacing or the file was locked, which repeats the chooser,
     * and -1 on cancel, which ends with false. With two files the CSV gets three lines: header
     * plus two rows.
     */
    public boolean buildMultipleChartExport() throws Exception {
		MainFrame mainFrame = MainFrame.getReference();

		if (mainFrame.noOfOpenTC > 0) {
			MessageToUser.show('E', "Close all open test cases");
			return false;
		}
		
		int writeToCsvFileReturn;
		ArrayList headerList = new ArrayList();
		headerList.add("File Name");
		headerList.add("Test Case ID");
		headerList.add("Build Status");
		
		ArrayList exportList = new ArrayList();
		exportList.add(headerList);
		
		writeToCsvFileReturn = writeToCsv(exportList, true, true, false);
		while (writeToCsvFileReturn == 0) {
			writeToCsvFileReturn = writeToCsv(exportList, true, true, false);
		}

		if (writeToCsvFileReturn == 1) {

			FileInterface obFileInterface = new FileInterface();
			File[] selectedFiles = obFileInterface.getFilesForBuild();
			System.out.println("selectedFiles = " + selectedFiles);

			if (selectedFiles != null) {

				for (int i = 0; i < selectedFiles.length; i++) {
					// The counter is raised before opening so the close inside the loop has a
					// matching count to decrement.
					mainFrame.noOfOpenTC = mainFrame.noOfOpenTC + 1;
					FileInterface.generateTestCaseId = true;
					String title = selectedFiles[i].getName();
					AppInternalFrame intFrame = obFileInterface	.openForBuild(selectedFiles[i]);
					if (intFrame == null)
						return false;
					Builder m_objBuilder = new Builder(intFrame);
					m_objBuilder.symbolValidate();
					AppInternalFrame.getReference().setSaveFlag(false);
					mainFrame.getReference().closeSelectedFrame();
					if (mainFrame.getReference().getNoOfOpenTc() > 0) {
						mainFrame.getReference().getMainMenuRef().setSaveEnable(true);
					}

					ArrayList statusList = new ArrayList();
					statusList.add(title);
					// Test case id and build status are read from the statics right after
					// symbolValidate for this file, so each row carries that file's values.
					statusList.add(mainFrame.getTestCaseId());
					statusList.add(mainFrame.getBuildStatus());

					exportList.add(statusList);
				}

				if (mainFrame.getReference().getNoOfOpenTc() > 0) {
					mainFrame.setMenus(EVENT_TYPE_OPEN);
				}
				// All rows are written in one pass at the end to the file chosen at the start.
				writeToCsv(exportList, true, true);

				mainFrame.onCloseAll();
			} else
				return false;
		} else
			return false;

		return true;
	}

	private void setAbortFlag(boolean b) {
		abortFlag = b;
	}

	/**
	 * abortFlag is static, so every caller sees the same value.
	 */
	public boolean getAbortFlag() {

		return abortFlag;

	}

	/**
	 * Saves and then validates the selected chart; returns true also when no frame is open.
	 * m_bBuilding is reset on every exit path so later saveChart calls see false.
	 */
	public boolean buildSelectedChart() {
		// m_bBuilding is set while the save and the validation run, which changes how saveChart
		// treats a "Result" tab during the build.
		m_bBuilding = true;
      if (getNoOfInternalFrames().length > 0) {
        if (!saveChart()) {
          m_bBuilding = false;
          return false;
        }
                AppInternalFrame internalFrame = getSelectedInternalFrame();
                Builder m_objBuilder = new Builder(internalFrame);
                if (!m_objBuilder.symbolValidate()) {
                    m_bBuilding = false;
                    return false;
                }
            }
      m_bBuilding = false;
            return true;
        }
    
    /**
     * Lays out non-minimized frames diagonally at 350x350, working from the last array entry to
     * the first, each 20 pixels further right and down: the first placed frame goes to (0,0), the
     * third to (40,40). A refused un-maximize is ignored and the frame is still moved.
     */
    public void cascadeWindows(){
    	
        JInternalFrame frames[] = m_deskPane.getAllFrames();
        int x = 0, y = 0, xoffset = 20, yoffset = 20, w = 350, h = 350;
        for (int i = frames.length - 1; i > -1; i--) {
            if ( ! frames[i].isIcon() ) {
            	try {
            		frames[i].setMaximum( false );
            	}
            	catch ( Exception ex ) {
            	}
            	
            	frames[i].setBounds( x, y, w, h );
                x += xoffset;
                y += yoffset;
            }
        }
    	
    }
    /*Closes Selected Frame*/
    public boolean closeSelectedFrame() throws Exception {
        // Closes the selected frame according to closeInternalFrame: 0 closes it; 1 closes it only
        // while bExit is true; any other code keeps it open and sets DO_NOTHING_ON_CLOSE so its
        // own close button does not close it either. A real close lowers noOfOpenTC and refreshes
        // menus. Returns whether the frame closed; exceptions are logged and give false.
        boolean close = false;
        try {
            if (getNoOfInternalFrames().length > 0) {
                AppInternalFrame internalFrame = getSelectedInternalFrame();
                System.out.println("InternalFrame  " + internalFrame);
                if (internalFrame != null) {
                	
                	int bCloseFlag = internalFrame.closeInternalFrame();
					if (bCloseFlag == 0) {
						noOfOpenTC--;
						internalFrame.dispose();
						setMenus(EVENT_TYPE_CLOSE);
						close = true;
					}
					else if (bCloseFlag == 1){
						if(bExit) {
							noOfOpenTC--;
							internalFrame.dispose();
							setMenus(EVENT_TYPE_CLOSE);
							close = true;
						}
						else{
							internalFrame.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
							close = false;
						}
					}
					else {
						internalFrame.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
						close = false;
					}					
                } 
                else {
                    out("No Frame Selected");
                }
            }
          
        } catch (Exception e) {
            LogObject.logError(e);
        }
        return close;
    }
    
    /*Creates & Starts New Thread when scenario execution start*/
    public void createExecThread(final AppInternalFrame intFrame) {
        // The Runnable goes to invokeLater, so the scenario command is sent on the Swing event
        // thread and not on a new thread. The Runner is attached to the frame before sending so
        // the frame can reach it later.
        Runnable doHelloWorld = new Runnable() {

            public void run() {
                Runner runner = new Runner(intFrame);
                runner.setAppFrame(intFrame);
                intFrame.setRunner(runner);
                try {
                    //Execute scenario
                    runner.sendCommand();
                    // The auto-save runs 5 seconds after the command is sent, through a Swing
                    // timer so the event thread is not blocked while waiting.
                    javax.swing.Timer saveTimer = new javax.swing.Timer(5000, new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            try {
                                if(AppProperties.RESULT_SAVING_MODE.equals("Auto")){
                                    saveChart();
                                }
                            } catch (Exception ex) {
                                LogObject.logError(ex);
                            }
                        }
                    });
                    // Without setRepeats(false) the Timer would fire every 5000 ms and save again
                    // and again.
                    saveTimer.setRepeats(false);
                    saveTimer.start();
                } catch (Exception e) {
                    LogObject.logError(e);
                }
            }
        };
        SwingUtilities.invokeLater(doHelloWorld);
    }

    /**
     * This will be called when New is selected from the menu. It opens an
     * untitled chart with an empty canvas in a new internal frame.
     */
    public void createNewChart() {
    	// With fewer than 10 frames, opens an "untitled" chart on a fresh canvas, records it as
    	// selected canvas and current frame, adds it to the desktop, then selects and maximizes
    	// it; a refused select or maximize is only logged. At the cap only a message is shown.
    	noOfOpenTC++;
        AppMessages.getError(1);
        setMenus(MainFrame.EVENT_TYPE_NEW);
        AppInternalFrame intFrame;
        JInternalFrame[] frame = m_deskPane.getAllFrames();
        if (frame.length < 10) {
            m_strCurrentFileName = "untitled";
            FlowChartCanvas fcc = new FlowChartCanvas();
            m_selectedCanvas = fcc;
            //Creating new internal window
            intFrame = new AppInternalFrame(m_strCurrentFileName, fcc);
            //setCanvas
            setCurrentInternalFrame(intFrame);
            m_deskPane.add(intFrame);
            try {
                intFrame.setSelected(true);
                intFrame.setMaximum(true);
            } catch (Exception e) {
            	
                LogObject.logError(e);
            }
            intFrame.setVisible(true);
        } else {
            MessageToUser.show('I', "Max no of IntenalScreen Limit is Exceeded Pl Close some windows");
        }
    }

    /*Creates a new result canvas with FlowChart objects of "FlowChart Frame" */
    public void createResultCanvas(AppInternalFrame intFrame) {
        // Builds the result canvas from getNodeListCopy of the editing canvas and shows it on tab
        // index 1 of the frame.
        m_strCurrentFileName = "Result ";
        //Copy NodeList
        ArrayList objNodelist = intFrame.getCanvas().getNodeListCopy();
        System.out.println("objNodelist------------------------------>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + objNodelist);
        System.out.println("objNodelist Size=" + objNodelist.size());
        //Creating a Flowchart canvas
        FlowChartCanvas fcc = new FlowChartCanvas(objNodelist);
        intFrame.setResultCanvas(fcc);        
        intFrame.setCanvasTab(1);
    }

    /**
     * Deletes stored results through the file interface
     */
    public void delete_Result() {
        // Deletes stored results through FileInterface.deleteResultsLocal.
        FileInterface obFileInterface = new FileInterface();
        obFileInterface.deleteResultsLocal();
    }

    /**
     * Deletes testcases through the file interface
     */
    public void deleteTestcase() {
        // Deletes test cases through FileInterface.delete.
        FileInterface obFileInterface = new FileInterface();
        obFileInterface.delete();
    }

	/**
	 * The parameter nProtocolType hides the static field of the same name, so the value is kept
	 * only in PType; the static nProtocolType is not changed here. The ids are stored before
	 * setProtocolName and ConfigFrame run because both read them.
	 */
	public void editProfile(int nProtocolID, int nProtocolType,
			int nInterfaceID) {
		nProtocolId = nProtocolID;
		nInterfaceId = nInterfaceID;
		PType = nProtocolType;
		System.out.println("[4m MainFrame] Protocol ID : " + nProtocolId
				+ " Protocol Type : " + nProtocolType);
		setProtocolName();
		new ConfigFrame(nProtocolId, nProtocolType,nInterfaceId);
	}

    /**
     * A report dialog is opened only when at least one scenario id was chosen.
     */
    public void genTestReport() {
        FileInterface obFileInterface = new FileInterface();
        int nScenarioIds[] = obFileInterface.readScenarioIdsForResult();
        if (nScenarioIds.length > 0) {
            new TestReportDialog(nScenarioIds);
        }
    }

    public String getBuildFilePath() {
        return buildFilePath;
    }

    public String getBuildStatus() {
        return buildStatus;
    }

    public FlowChartCanvas getCurrentCanvas() {
        return m_selectedCanvas;
    }

    /**
     * get the current internal frame.
     */
    public AppInternalFrame getCurrentInternalFrame() {
        return m_objIntFrame;
    }

    /**
     * @return The FileSeparator value
     */
    public String getFileSeparator() {
        return fileSeparator;
    }

    public MainMenuBar getMainMenuRef() {
        return m_mainMenu;
    }

    /**
     * Despite its name it returns the frames themselves, and only those in desktop layer 0, while
     * setMenus and onCloseAll use getAllFrames across all layers. Callers test length > 0 to ask
     * whether any chart is open.
     */
    public JInternalFrame[] getNoOfInternalFrames() {
        JInternalFrame[] arrInternalFrame = m_deskPane.getAllFramesInLayer(0);
        return arrInternalFrame;
    }

    public Point getRectReferencePt() {
        return selectRec;
    }

    public boolean getSelectBtnStatus() {
        return isSelectPressed;
    }

    public FlowChartCanvas getSelectedCanvas() {
        return m_selectedCanvas;
    }

    /**
     * Refreshes m_objIntFrame from the desktop's selected frame. Callers must make sure some frame
     * is selected: with none, the null result makes the getCanvas call throw NullPointerException.
     */
    public AppInternalFrame getSelectedInternalFrame() {
        m_objIntFrame = (AppInternalFrame) m_deskPane.getSelectedFrame();
        FlowChartCanvas m_canvas = m_objIntFrame.getCanvas();
        System.out.println(m_canvas.getNodeList());
        return m_objIntFrame;
    }

    public AppToolbar getToolBarRef() {
        return m_toolbar;
    }

    /*Opens Results*/
    public void graphView() {
        FileInterface obFileInterface = new FileInterface();
        obFileInterface.openResults();
    }

    /**
     * Opens the IP configuration editor
     */

    public void configureButton() {
        System.out.println("in to configureButton ");
         new IpConfigEditor();


    }



    /**
     * Flips msgvalidation: false becomes true, true becomes false.
     */
    public void enableblankMessageCheck() {
        new FileInterface();
        if (msgvalidation == false)
            msgvalidation = true;
        else
            msgvalidation = false;


    }

    /**
     * Opens stored results and returns the menus to the start state.
     */
    public void singleClick() {

    	FileInterface obFileInterface = new FileInterface();
        obFileInterface.openResults();
        setMenus(EVENT_TYPE_MAIN_OPENED);
    }


    /**
     * Delete asks for confirmation; an answer of 1 removes the selection from m_selectedCanvas.
     * The frame is repainted in every case so the canvas reflects the current state.
     */
    public void keyPressed(KeyEvent ke) {
        int nKeyCode = ke.getKeyCode();
        if (nKeyCode == ke.VK_DELETE) {
            int responseFrmUsr = MessageToUser.askYesNo("Do u want to delete this selected item?", 0);
            if (responseFrmUsr == 1) {
                m_selectedCanvas.delete();
                //Repaint canvas
                System.out.println("delete(): before deleting -repaint()");
                this.repaint();
                System.out.println("delete(): after deleting -repaint()");
            } else {
                //Repaint canvas
                this.repaint();
            }
        }
        this.repaint();
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    /*create Stats from results for the Selected Scenarios*/
    public void logstatsView() {
        // Opens a log statistics dialog only when at least one scenario id was chosen.
        FileInterface objFileInterface = new FileInterface();
        int[] nScenarioIds = objFileInterface.readScenarioIdsForResult();
        if (nScenarioIds.length > 0) {
            new LogStatisticsDialog(nScenarioIds);
        }
    }

    /**
     * Sizes the dialog to two thirds of the screen width and half its height, adding 100 to both
     * on screens 800 pixels wide or less. For 1920x1080 the size is 1280x540 and the position is
     * (1280 - 1280/1.5, 540 - 540/2) = (427, 270); dimScreen already holds the reduced values when
     * the position is computed.
     */
    public void onAccessibilityItem() {
        System.out.println("Connections");
        Accessibility f = new Accessibility(this, true);
        //Resizes the size of the dialog depending on the client machine screen resolutions
        //Gets current screen size
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        int flag = dimScreen.width;
        //Set the form size as two thirds of the screen width and half of its height
        dimScreen.width = (int) (dimScreen.width / 1.5);
        dimScreen.height = (int) (dimScreen.height / 2);
        if (flag > 800) {
            f.setSize(dimScreen.width, dimScreen.height);
        } else {
            f.setSize((dimScreen.width + 100), (dimScreen.height + 100));
        }

        Dimension m_labelSize = f.getSize();
        int m_labelWidth = m_labelSize.width;
        int m_labelHeight = m_labelSize.height;
        f.setLocation(dimScreen.width - (int) (m_labelWidth / 1.5), dimScreen.height - (int) (m_labelHeight / 2));
        f.setVisible(true);
        f.setResizable(false);
        //This setDefaultCloseOperation will only remove the dialog but not exit the application
        f.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        f.addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent e) {
            }
        });
    }

    /**
     * On screens wider than 800 the dialog is half the screen minus 50 by 130; for 1920x1080 that
     * is 910x410. Because dimScreen was halved to the screen centre, subtracting half the dialog
     * size centres it: (960 - 455, 540 - 205) = (505, 335).
     */
    public void onCopyProfiles() {
        System.out.println("Copy Profiles");
        //Creates a new dialog to copy profiles.
        CopyProfiles f = new CopyProfiles(this, true);
        //Resizes the size of the dialog depending on the client machine screen resolutions
        //Gets current screen size
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        int flag = dimScreen.width;
        //Set the form size as half of the screen size
        dimScreen.width = (int) (dimScreen.width / 2);
        dimScreen.height = (int) (dimScreen.height / 2);
        if (flag > 800) {
            f.setSize(dimScreen.width - 50, dimScreen.height - 130);
        } else {
            f.setSize(dimScreen.width, dimScreen.height);
        }

        Dimension m_labelSize = f.getSize();
        int m_labelWidth = m_labelSize.width;
        int m_labelHeight = m_labelSize.height;
        f.setLocation(dimScreen.width - (int) (m_labelWidth / 2), dimScreen.height - (int) (m_labelHeight / 2));
        f.setVisible(true);
        f.setResizable(false);
        //It sets the name of the dialog
        f.setTitle("Copy Profiles");
        //This setDefaultCloseOperation will only remove the dialog but not exit the application
        f.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        f.addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent e) {
            }
        });
    }

    /*On Main Frame "Close All" is selected*/
    public boolean onCloseAll() {
        // Window menu items are disabled first; every frame is then asked to close, a veto is
        // logged and makes the result false, and the loop still goes on to the rest.
        boolean bSuccessful = true;
        JInternalFrame[] frames = m_deskPane.getAllFrames();
        m_mainMenu.disableWindowsMIs();
        int size = frames.length;
        for (int i = 0; i < size; i++) {
            try {
                frames[i].setClosed(true);
            } catch (PropertyVetoException e) {
                LogObject.logError("[MainFrame] onCloseAll() Error:" + e);
                bSuccessful = false;
            }
        }
        return bSuccessful;
    }

    /**
     * Copy, cut, select, undo, redo, paste and reverse handlers all act on the canvas of the
     * selected frame, so they share getSelectedInternalFrame's need for a selected frame.
     */
    public void onCopyItem() {
        AppInternalFrame internalFrame = getSelectedInternalFrame();
        FlowChartCanvas currCanvas = internalFrame.getCanvas();
        currCanvas.copy();
    }

    /**
     * Cuts the selection of the selected frame's canvas.
     */
    public void onCutMenuAction() {
        AppInternalFrame internalFrame = getSelectedInternalFrame();
        FlowChartCanvas currCanvas = internalFrame.getCanvas();
        currCanvas.cut();
    }

    /**
     * Clears every selection on the selected frame's canvas.
     */
    public void onDeSelectAll() {
        AppInternalFrame internalFrame = getSelectedInternalFrame();
        FlowChartCanvas currCanvas = internalFrame.getCanvas();
        System.out.println("Select all clicked...");
        currCanvas.deSelectAll();
    }

    /**
     * Opens the directory settings dialog
     */
    void onDirectoryItem() {
        //Creates a new dialog to set the directory settings.
        //boolean value is passed as true to make the dialog as modal
        Directory f = new Directory(this, true);
        //Resizes the size of the dialog depending on the client machine screen resolutions
        //Gets current screen size
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        // Same centring scheme as onCopyProfiles. The dialog is created modal, so setVisible waits
        // until it closes and the resizable flag, title and close operation below are applied only
        // afterwards.
        int flag = dimScreen.width;
        //Set the form size as half of the screen size
        dimScreen.width = (int) (dimScreen.width / 2);
        dimScreen.height = (int) (dimScreen.height / 2);
        if (flag > 800) {
            f.setSize(dimScreen.width - 50, dimScreen.height - 130);
        } else {
            f.setSize(dimScreen.width, dimScreen.height);
        }

        Dimension m_labelSize = f.getSize();
        int m_labelWidth = m_labelSize.width;
        int m_labelHeight = m_labelSize.height;
        f.setLocation(dimScreen.width - (int) (m_labelWidth / 2), dimScreen.height - (int) (m_labelHeight / 2));
        f.setVisible(true);
        f.setResizable(false);
        //It sets the name of the dialog
        f.setTitle("Directory Settings");
        //This setDefaultCloseOperation will only remove the dialog but not exit the application
        f.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        f.addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent e) {
            }
        });
    }

    /**
     * Opens the display settings dialog
     */
    void onDisplayItem() {
        // Reuses the dialog built in the constructor. It is half the screen plus 130 by 50 on wide
        // screens (1920x1080 gives 1090x590) and plus 150 by 50 on screens 800 pixels wide or
        // less, centred as in onCopyProfiles.
        Display f = m_display;

        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        int flag = dimScreen.width;
        dimScreen.width = (int) (dimScreen.width / 2);
        dimScreen.height = (int) (dimScreen.height / 2);
        if (flag > 800) {
            f.setSize((dimScreen.width + 130), (dimScreen.height + 50));
        } else {
            f.setSize((dimScreen.width + 150), (dimScreen.height + 50));
        }

        Dimension m_labelSize = f.getSize();
        int m_labelWidth = m_labelSize.width;
        int m_labelHeight = m_labelSize.height;
        f.setLocation(dimScreen.width - (int) (m_labelWidth / 2), dimScreen.height - (int) (m_labelHeight / 2));
        f.setVisible(true);
        f.setResizable(false);
        f.setTitle("Display Settings");
        //This setDefaultCloseOperation will only remove the dialog but not exit the application
        f.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        f.addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent e) {
            }
        });
    }

    /**
     * Calls closeSelectedFrame once per frame counted at the start; close keeps only the last
     * call's result, so exit stops when that last close failed while frames were open. Otherwise
     * the stop-all-and-exit task is queued on the worker thread. Unlike the window listener, this
     * path does not stop the server itself.
     */
    public void onExit() {
    	int noOfInternalFrame = 0;
    	boolean close = false;
    	if (!closeCommandTriggered) {
    		noOfInternalFrame = getNoOfInternalFrames().length;
        	for (int i = 0; i < noOfInternalFrame; i++) {
        		try {
        			close = closeSelectedFrame();
        		} catch (Exception e) {
        			LogObject.logError(e);
        		}
        	}
        	if (!close && noOfInternalFrame != 0) {
        		return;
        	}
        	execThread.StartTask(execThread.new TaskStopAllSimAndExit());
    	} else {
    		MessageToUser.show('W', "Closing GUI is Happening in background, Please wait...");
    	}
    }

    /**
     * Opens the batch dialog for a new batch file
     */
    void onNewBatchItem() {
        // A new batch file skips the owner access check and is not added to the file history.
        viewBatch("Untitiled.bch", true);
    }

    /**
     * Lets the user pick a batch file and opens it in the batch dialog
     */
    void onOpenBatchItem() {
        // The chosen entry is split at its first '=' into name and path, e.g.
        // "run1.bch=/data/run1.bch" gives "run1.bch" and "/data/run1.bch". The split happens only
        // when '=' is at index 2 or later; otherwise both stay null. The batch is opened as new,
        // so no access check or history update follows.
        System.out.println("Open batch files");
        BatchFileDialog objBatch = new BatchFileDialog();
        String batchFilename = null;
        batchFilename = objBatch.openBtachFile();
        System.out.println(batchFilename);
        StringBuffer strFileContent = new StringBuffer(batchFilename);
        
        	int lastIndexOfStr = strFileContent.indexOf("=");
		String strFileObjName = null;
		String strFileObjPath = null;
		
		if (lastIndexOfStr > 1) {
		    strFileObjName = strFileContent.substring(0,
			    (lastIndexOfStr));
		    strFileObjPath = strFileContent.substring((lastIndexOfStr + 1),
			    strFileContent.length());
		    System.out.println(strFileObjName + "===" + strFileObjPath);
		}

        
        if ( batchFilename.length() != 0) {
          viewBatchOpenBatchFile(strFileObjName, true,strFileObjPath);
        }
    }

    /**
     * A CloneNotSupportedException from paste is logged and the handler returns normally.
     */
    public void onPasteItem() {
        try {

            AppInternalFrame internalFrame = getSelectedInternalFrame();
            FlowChartCanvas currCanvas = internalFrame.getCanvas();
            currCanvas.paste();
        } catch (java.lang.CloneNotSupportedException CNSE) {
            LogObject.logError(CNSE);
        }

    }

    /**
     * Same action as onReversingMsgDir but logs a line first; both let CloneNotSupportedException
     * reach the caller.
     */
    public void onReverseMsg() throws CloneNotSupportedException {
        AppInternalFrame internalFrame = getSelectedInternalFrame();
        FlowChartCanvas currCanvas = internalFrame.getCanvas();
        System.out.println("Message Direction reverse initiated...");
        currCanvas.reverseMsgDir();

    }

    /**
     * Reverses the direction of the selected message on the selected frame's canvas.
     */
    public void onReversingMsgDir() throws CloneNotSupportedException {
        AppInternalFrame internalFrame = getSelectedInternalFrame();
        FlowChartCanvas currCanvas = internalFrame.getCanvas();
        currCanvas.reverseMsgDir();
    }

    /**
     * Redoes the last undone edit on the selected frame's canvas.
     */
    public void onRedo() {
        AppInternalFrame internalFrame = getSelectedInternalFrame();
        FlowChartCanvas currCanvas = internalFrame.getCanvas();
        currCanvas.redo();
    }

    /**
     * Selects every object on the selected frame's canvas.
     */
    public void onSelectAll() {
        AppInternalFrame internalFrame = getSelectedInternalFrame();
        FlowChartCanvas currCanvas = internalFrame.getCanvas();
        System.out.println("Select all clicked...");
        currCanvas.selectAll();
    }

    /**
     * Opens the settings dialog
     */
    public void onSettingItem() {
        // Opens the settings dialog with this frame as owner.
        new Setting(this, true);
    }

    /**
     * Undoes the last edit on the selected frame's canvas.
     */
    public void onUndo() {
        AppInternalFrame internalFrame = getSelectedInternalFrame();
        FlowChartCanvas currCanvas = internalFrame.getCanvas();
        currCanvas.undo();
    }

    /**
     * Opens an existing chart if the internal frame limit is not reached
     */
    public void openChart() {
	// The counter is raised before the frame limit is checked. With no frames yet, Save, Save As
	// and the window items are disabled until the opened chart enables them. FileInterface.open is
	// called only below the 10-frame cap.
	noOfOpenTC++;
        JInternalFrame[] frame = m_deskPane.getAllFrames();
        System.out.println("Current frameLength" + frame.length);
        if (frame.length == 0) {
            m_mainMenu.m_saveMI.setEnabled(false);
            m_mainMenu.m_saveAsMI.setEnabled(false);
            m_mainMenu.disableWindowsMIs();
        }
        FileInterface obFileInterface = new FileInterface();
        if (frame.length < 10) {
            obFileInterface.open();
        } else {
            MessageToUser.show('I', "Max no of IntenalScreen Limit is Exceeded Pl Close some windows");
        }
    }

    /**
     * Callback from the backend listener interface; the message text goes to the top of General
     * Output.
     */
    public void processMessage(Response respObj) {
        //Output the respInfo to the ouput screen
        out(respObj.getMsgContent().toString());
    }

    /*Runs selected scenarios in internal frame*/
    public void runSelectedChart() {
        // Resets the title, clears General Output when ProcedureRunner.textAreaFlag is set, then
        // saves and validates through buildSelectedChart and stops if that fails. A frame not yet
        // running gets a result canvas, is marked running and queues its execution on the worker
        // thread; marking it before the task runs makes a second Run meanwhile show the error
        // instead.
        System.out.println("---runSelectedChart-----");
        setTitle("EPC Call Simulator(One Click)-Connected to \"" +AppProperties.getValue("DB_NAME")+"@"+AppProperties.getValue("DB_IP")+"\"");
        if(ProcedureRunner.textAreaFlag ==true)
        m_opArea.setText("");
        if (getNoOfInternalFrames().length > 0) {

            if (!buildSelectedChart()) {
                return;
            }
            AppInternalFrame internalFrame = getSelectedInternalFrame();

            //If scenario is not running
            if (internalFrame.getRunningStatus() != true) {
                createResultCanvas(internalFrame);
                internalFrame.setRunningStatus(true);
                execThread.StartTask(execThread.new TaskStartTestCaseExecution(internalFrame));
            } //Already scenario is running Hence Display the error message
            else {
                MessageToUser.show('E', "Test case execution started already. Please wait until the progress complets.");
            }

        }
    }

    /**
     * Works only after runTermScenario has created the dialog.
     */
    public void runTerminatingAppln() {

        if (objtermScen != null) {
            System.out.println("runTerminatingAppln");
            objtermScen.updateNode();
        } else {
            MessageToUser.show('I', "Please Select the Scenario");
        }
    }

    /**
     * Creates and shows a modal 300x150 dialog near the screen centre; the dialog is kept in
     * objtermScen for the run and stop actions.
     */
    public void runTermScenario() {
        System.out.println("runTermScenario");
        objtermScen = new TerminatingProcedureDialog(m_mainFrame);
        objtermScen.setSize(new Dimension(300, 150));
        objtermScen.setLocation(new Point((Application.SCREEN_WIDTH / 2) - 110, (Application.SCREEN_HEIGHT / 2) - 75));
        objtermScen.setModal(true);
        objtermScen.setVisible(true);
    }

    /*Saves the selected internal frame*/
    public boolean saveChart() {
        // Returns true when no frame is open and false when the canvas is empty. If the selected
        // tab's trimmed title is "Result" and no build is in progress, the results are saved and
        // false is returned, so a caller such as buildSelectedChart stops there. Otherwise save()
        // decides the result.
        FileInterface objFileInterface = new FileInterface();
        if (getNoOfInternalFrames().length > 0) {
            AppInternalFrame internalFrame = getSelectedInternalFrame();
            FlowChartCanvas m_canvas = internalFrame.getCanvas();
            System.out.println(m_canvas.getNodeList());
            JTabbedPane tabbedPane = internalFrame.getSelectedTabbedPane();
            System.out.println("TItle at Perticular Tabbed Index" + tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()));
            if (internalFrame.getCanvas().getGraphicsObjSize() < 1) {
                MessageToUser.show('I', "No items in Canvas!");
                return false;
            } else {
                System.out.println("Title is" + internalFrame.getTitle());
                String title = internalFrame.getSelectedTabbedPane().getTitleAt(tabbedPane.getSelectedIndex()).trim();
                if (title.equals("Result") && m_bBuilding==false) {
                    System.out.println("Result Canvas called");
                    objFileInterface.saveResults(internalFrame);
                    return false;

                } else {
                    m_blSaveAs = true;
                    System.out.println("R45825e");
                    if (!objFileInterface.save(internalFrame)) {
                        return false;
                    }

                }

            }
        }
      return true;
    }

    /*Performs SaveAs of tabbed pane in selected internal frame*/
    public void saveChartAs() {
        // Save As on the selected frame; an empty canvas only shows a message.
        if (getNoOfInternalFrames().length > 0) {
            AppInternalFrame internalFrame = getSelectedInternalFrame();
            m_blSaveAs = false;
            if (internalFrame.getCanvas().getGraphicsObjSize() < 1) {
                MessageToUser.show('I', "No items in Canvas!");
            } else {
                FileInterface objFileInterface = new FileInterface();
                objFileInterface.saveAs(internalFrame);
                objFileInterface.setSaveStatus(true);           
            }
        }
    }

    /**
     * Sets the canvas that the Delete key and setSelectBtnStatus act on.
     */
    public void setCurrentCanvas(FlowChartCanvas flowChartObj) {
        m_selectedCanvas = flowChartObj;
    }

    /**
     * This method will set the current new Internal Frame.
     *
     * @param p_objIntFrame The new CurrentInternalFrame value
     */
    public void setCurrentInternalFrame(AppInternalFrame p_objIntFrame) {
        m_objIntFrame = p_objIntFrame;
    }

    /**
     * This method will sets the menu items onto the two arraylists(i.e) on file
     * list items and handles properly
     */
    private void setFileHst() {
        // Keeps the File menu's history section at positions 9 and up. With more than 11 items the
        // surplus (count minus 10) is removed at index 9, so 14 items lose 4. History names are
        // then inserted from the last stored one to the first, numbered from 1: names [a, b, c]
        // become "1 c", "2 b", "3 a" at positions 9, 10 and 11.
        ArrayList dispName = m_fileHST.getDispNames();
        int size = m_nuFile.getItemCount();
        int i;
        int cnt;
        int rmvCnt;

        if (size > 11) {
            rmvCnt = size - 10;
            size = 9;
            for (i = 0; i < rmvCnt; i++) {
                m_nuFile.remove(size);
            }
        }

        size = dispName.size();
        int size1;
        cnt = 9;
        size1 = 0;
        m_fileHSTMnu.clear();
        for (i = size - 1; i >= 0; i--) {
            JMenuItem item = new JMenuItem(String.valueOf(++size1) + " " + (String) dispName.get(i));
            m_fileHSTMnu.add(item);
            m_nuFile.insert(item, cnt++);
        }
    }

    /**
     * Sets PROTOCOL_NAME according to the selected interface id
     */
    public void setProtocolName() {
        // Maps interface ids 1 to 21 to protocol names; any other id leaves PROTOCOL_NAME as it
        // was.
        switch (nInterfaceId) {
            case 1:
                PROTOCOL_NAME = "UE/EnodeB";
                break;
            case 2:
                PROTOCOL_NAME = "S-GW";
                break;
            case 3:
                PROTOCOL_NAME = "P-GW";
                break;
            case 4:
                PROTOCOL_NAME = "MME";
                break;
            case 5:
                PROTOCOL_NAME = "SGSN";
                break;
            case 6:
                PROTOCOL_NAME = "MAG";
                break;
            case 7:
                PROTOCOL_NAME = "MSCServer";
                break;
            case 8:
                PROTOCOL_NAME = "R8SGSN";
                break;
            case 9:
                PROTOCOL_NAME = "HRPD";
                break;
            case 10:
                PROTOCOL_NAME = "E_SMLC";
                break;
            case 11:
                PROTOCOL_NAME = "ePDG";
                break;
            case 12:
                PROTOCOL_NAME = "CBC";
                break;
            case 13:
                PROTOCOL_NAME = "ONExCSIWS";
                break;
            case 14:
                PROTOCOL_NAME = "MCE";
                break;
            case 15:
                PROTOCOL_NAME = "LIADMF";
                break;
            case 16:
                PROTOCOL_NAME = "DSMIP";
                break;
            case 17:
                PROTOCOL_NAME = "E_GMLC/SMSC";
                break;
            case 18:
                PROTOCOL_NAME = "BMSC";
                break;
            case 19:
                PROTOCOL_NAME = "NG1AP";
                break;
            case 20:
                PROTOCOL_NAME = "AMF/SMF";
                break;
            case 21:
                PROTOCOL_NAME = "gNB";
                break;

        }
    }

    /**
     * Changes the shared Point in place, so holders of getRectReferencePt's result see the new
     * coordinates.
     */
    public void setRectReferencePt(int x, int y) {
        selectRec.x = x;
        selectRec.y = y;
    }

    /**
     * Turning select mode on clears the palette choice and the current canvas selection and
     * presses the toolbar select button; turning it off only releases the button. getCurrentCanvas
     * must be set before this is called with true.
     */
    public void setSelectBtnStatus(boolean status) {
        isSelectPressed = status;
        if (status) {
            SymbolPanel.releaseSelection();
            getReference().getCurrentCanvas().releaseCanvasObjectSelection();
            getReference().m_toolbar.m_selectBtn.setSelected(true);
        } else {
            getReference().m_toolbar.m_selectBtn.setSelected(false);
        }
    }

    /*Displays AboutTheTool Help Doc*/
    public void showAboutTheTool() {
        // Shows the About dialog through HelpObject.
        System.out.println("in this");
        HelpObject.showAboutDialog();

    }

    /*Displays Help Docs*/
    public void showHelpContents() {
        // Shows the help file through HelpObject.
        System.out.println("in thppis");
        HelpObject.showHelpFile();
    }

    
    /*Creates Statistics for selected scenarios*/
    public void statsView() {
        // Opens a statistics dialog only when at least one scenario id was chosen.
        FileInterface obFileInterface = new FileInterface();
        int[] nScenarioIds = obFileInterface.readScenarioIdsForResult();

        if (nScenarioIds.length > 0) {
            new StatisticsDialog(nScenarioIds);
        }
    }

    /**
     * Unlike abortAllExecutions, always uses STOP_MODE_IMMEDIATELY; errors are logged.
     */
    public void stopExecution() {
        try {
            if (getNoOfInternalFrames().length > 0) {
                AppInternalFrame internalFrame = getSelectedInternalFrame();
                Runner runner = new Runner(internalFrame);
                runner.stopExecutionScenario(internalFrame, StopProcedure.STOP_MODE_IMMEDIATELY);
            }
        } catch (Exception e) {
            LogObject.logError(e);

        }
    }

    /**
     * Stops the terminating scenario only when runTermScenario created its dialog.
     */
    public void stopTermScenario() {
        if (objtermScen != null) {
            objtermScen.stopTermScenario();
        } else {
            MessageToUser.show('I', "Scenario is not  Running");
        }
    }

    /**
     * For an existing file the text before the last '/' is treated as the owner; when it differs,
     * ignoring case, from the login user and the dialog's access right is "n", the dialog is not
     * shown. "root/x.bch" passes for "root"; a path with no '/' makes substring(0, -1) throw
     * StringIndexOutOfBoundsException. Shown existing files are added to the file history.
     */
    public void viewBatch(String str, boolean bNew) {
        BatchFileDialog dlg = new BatchFileDialog(this, str, bNew);
        boolean bShowDlg = true;
        if (!bNew) {
            int o_idx = str.lastIndexOf(".");
            String ext = str.substring(o_idx + 1);
            int iSlashIdx = str.lastIndexOf("/");
            String strSelectedUser = str.substring(0, iSlashIdx);
            if (!strSelectedUser.equalsIgnoreCase(m_strLoginUser)) {
                if (dlg.getAccessRight().equalsIgnoreCase("n")) {
                    bShowDlg = false;
                }
            }
        }
        if (bShowDlg) {
            dlg.setSize(635, 450);
            Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension m_labelSize = dlg.getSize();
            int m_labelWidth = m_labelSize.width;
            int m_labelHeight = m_labelSize.height;
            dlg.setLocation(dimScreen.width / 2 - m_labelWidth / 2, dimScreen.height / 2 - m_labelHeight / 2);
            dlg.setVisible(true);
            dlg.setResizable(false);
            if (!bNew) {
                m_fileHST.storeFileName(str);
                setFileHst();
            }
        } else {
            JOptionPane.showMessageDialog(this, "You do not have access right ", "Warning", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Same owner check and history update as viewBatch, but the batch data is read from pathstr
     * before the dialog is shown, so it opens already filled.
     */
    public void viewBatchOpenBatchFile(String str, boolean bNew, String pathstr) {
			BatchFileDialog dlg = new BatchFileDialog(this, str, bNew);
			boolean bShowDlg = true;
			if (!bNew) {
			    int o_idx = str.lastIndexOf(".");
			    String ext = str.substring(o_idx + 1);
			    int iSlashIdx = str.lastIndexOf("/");
			    String strSelectedUser = str.substring(0, iSlashIdx);
			    if (!strSelectedUser.equalsIgnoreCase(m_strLoginUser)) {
					if (dlg.getAccessRight().equalsIgnoreCase("n")) {
					    bShowDlg = false;
					}
			    }
			}
			if (bShowDlg) {
	
			    System.out.println(" bShowDlg==true_if start");
			    dlg.setSize(635, 450);
			    Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
			    Dimension m_labelSize = dlg.getSize();
			    int m_labelWidth = m_labelSize.width;
			    int m_labelHeight = m_labelSize.height;
			    dlg.setLocation(dimScreen.width / 2 - m_labelWidth / 2,
				    dimScreen.height / 2 - m_labelHeight / 2);
			    System.out.println(" bShowDlg==true_setVisible");
	
			    System.out.println("Before readBatchFiledata");
			    dlg.readBatchFiledata(pathstr);
			    System.out.println("After readBatchFiledata");
			    dlg.setVisible(true);
			    dlg.setResizable(false);
			    if (!bNew) {
					m_fileHST.storeFileName(str);
					setFileHst();
			    }
			    System.out.println(" bShowDlg==true_true_if end");
			} else {	    
			    JOptionPane.showMessageDialog(this,
				    "You do not have access right ", "Warning",
				    JOptionPane.INFORMATION_MESSAGE);
			}
    }

    /**
     * Checks whether the given file can be opened for reading and writing,
     * i.e. whether it is not held by another process.
     *
     * @param saveFile File object corresponding to the file to be checked
     * @return true if the file could be opened for read/write, false otherwise
     */
    private static boolean isFileClosed(File saveFile) {
        // Opening with mode "rw" fails when the file cannot be opened for writing, which counts as
        // not closed; "rw" would create a missing file, so this is called only after exists()
        // returned true. The channel is closed again in every case.
        boolean closed = false;
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(saveFile, "rw").getChannel();
            closed = true;
        } catch (Exception ex) {
            closed = false;
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignore) {
                }
            }
        }
        return closed;
    }

    /**
     * Stores the id that buildMultipleChartExport puts into the current CSV row.
     */
    public void setTestCaseId(String strTestIdSeq) {
        testCaseId = strTestIdSeq;
    }

    /**
     * Static setter for the path of the file being built.
     */
    public static void setBuildFilePath(String strFilePath) {
        buildFilePath = strFilePath;
    }

    /**
     * Stores the status that buildMultipleChartExport puts into the current CSV row.
     */
    public void setBuildStatus(String string) {
        buildStatus = string;
    }

	/**
	 * Only picks and checks the export target; nothing is written here. Returns -1 for a null list
	 * or a cancelled chooser, 1 for a new file or an approved replacement of an unlocked file, and
	 * 0 otherwise, which makes the caller ask again. The writeToConsole, writeToFile and
	 * sortTheList arguments are not read.
	 */
	private int writeToCsv(ArrayList exportList, boolean writeToConsole,
			boolean writeToFile, boolean sortTheList) throws IOException {
		JFileChooser m_objFileChooser = null;
		
		FileExtension objValidateFileExtn;
		FileInterface fInterface;
		File saveFile;
		if (exportList != null) {

			fInterface = new FileInterface();
			boolean saveStatus = false;

			// The chooser opens in the last used folder and shows CSV files first.
			m_objFileChooser = new JFileChooser(new File(
					AppProperties.LAST_FILE_PATH));
			FileFilter filter = new FileNameExtensionFilter("CSV Files (*.csv)",
					"csv");
			m_objFileChooser.setFileFilter(filter);
			m_objFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			int option = m_objFileChooser.showDialog(m_mainFrame, "Save To");

			MainFrame.getReference().getName();
			MainFrame.getReference().getNoOfOpenTc();
			// Check the option selected
			if (option == JFileChooser.APPROVE_OPTION) {

				String strFileName = null;
				String strName1 = null;

				String strSelectedFileName;

				// A missing suffix is added, so choosing "report" targets "report.csv";
				// destinationCsvFile is kept with this path for the write step.
				destinationCsvFile = m_objFileChooser.getSelectedFile()
						.toString();
				if (!destinationCsvFile.endsWith(".csv")) {
					StringBuffer sbDestination = new StringBuffer(destinationCsvFile);
					sbDestination.append(".csv");
					destinationCsvFile = sbDestination.toString();
				}
				
				strSelectedFileName = m_objFileChooser.getSelectedFile()
						.getName();
				if (!strSelectedFileName.endsWith(".csv")) {
					StringBuffer sbDestination = new StringBuffer(strSelectedFileName);
					sbDestination.append(".csv");
					strSelectedFileName = sbDestination.toString();
				}
				
				objValidateFileExtn = new FileExtension();
				saveFile = m_objFileChooser.getSelectedFile();

				if (m_objFileChooser.getFileFilter() instanceof FileNameExtensionFilter) {
					System.out.println("CSV Files");
					if (strSelectedFileName.endsWith(".csv")) {
						strFileName = destinationCsvFile;
						strName1 = strSelectedFileName;

					} else {

						String strParentPath = saveFile.getParent();

						strFileName = strParentPath + File.separator
								+ strSelectedFileName + ".csv";
						strName1 = strSelectedFileName + ".csv";
					}
				} else {
					// With the "All Files" filter the chosen path is kept; a failed acceptCsv
					// check only shows a warning and the method continues.
					System.out.println("All Files");
					strFileName = destinationCsvFile;
					strName1 = strSelectedFileName;
					if (!objValidateFileExtn.acceptCsv(saveFile)) {
						MessageToUser.show('W', "File Extension does not supported");
					}
				}
				// The existence check uses the file name with the suffix added, so choosing
				// "report" detects an existing "report.csv".
				saveFile = new File(strFileName);
				if (saveFile.exists()) {
					int responseFrmUsr = MessageToUser
							.askYesNo(
									"File Already Exists! Do u want to replace it?",
									0);
					// 1 means the user agreed to replace the file.
					if (responseFrmUsr == 1) {
						boolean blFileClosed = isFileClosed(saveFile);
						if (blFileClosed) {
							if (destinationCsvFile != null) {
								fInterface.setFileName(strName1);
								boolean blSaveAsFlag = true;

								AppProperties.DEFAULT_TESTFILE_PATH = saveFile
										.getAbsolutePath();
								// Stores the path as the default test file path before reporting
								// success.
								return 1;

							} else
								return 0;

						} else
							MessageToUser
							.show('E',
									"Results can't be exported to this file. File being used by another process");

					} else {
						// Declining to replace also returns 0 and leads to a new choice.
						fInterface.setFileName(strName1);
						boolean blSaveAsFlag = true;
						return 0;
					}
				} else {
					return 1;
				}
			} else
				return -1;
		} else
			return -1;
		return 0;
	}

    public void setTabObj(JTabbedPane opTabPane) {
        opTabPane1 = opTabPane;
    }

    /**
     * Returns the pane stored by setTabObj, which is separate from opTabPane.
     */
    public JTabbedPane getTabObj() {
        return opTabPane1;
    }

    public String getTestCaseId() {
        return testCaseId;
    }

	/**
	 * Writes every row of exportList to destinationCsvFile, replacing any earlier content. Each
	 * row's values are joined with commas and the trailing comma is removed: [x, y, z] becomes
	 * "x,y,z". Values are not quoted, so a comma inside a value adds a column. Returns false for a
	 * null list or no chosen file, true otherwise, even after a write error that was only
	 * reported.
	 */
	private boolean writeToCsv(ArrayList exportList, boolean writeToConsole,
			boolean writeToFile) throws IOException {

		if (exportList != null) {
			boolean saveStatus = false;

			FileWriter fstream = null;

			if (destinationCsvFile != null) {
				try {

					// FileWriter without append mode truncates the file, so the header and all
					// rows must be in exportList for this single call.
					fstream = new FileWriter(destinationCsvFile);

					for (int i = 0; i < exportList.size(); i++) {
						String commaSeparatedValues = "";
						ArrayList extractedList = (ArrayList) exportList.get(i);

						Iterator<String> iter = extractedList.iterator();
						while (iter.hasNext()) {

							commaSeparatedValues = commaSeparatedValues
									+ iter.next() + ",";
						}

						// An empty row produces an empty line, since there is no comma to strip.
						if (commaSeparatedValues.endsWith(","))
							commaSeparatedValues = commaSeparatedValues
									.substring(0, commaSeparatedValues
											.lastIndexOf(","));
						if (writeToConsole) {
							System.out.println(commaSeparatedValues);
						}
						if (writeToFile) {
							// Also write to file.
							try {
								fstream.append(commaSeparatedValues);
								fstream.append("\n");
								System.out
										.println("*** Also wrote this information to file: "
												+ destinationCsvFile);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

				} catch (Exception e) {
					MessageToUser.show('E',
							"Results not exported. Cannot access the file because it is being used by another process");
					e.printStackTrace();
				} finally {
					// Close the outupt stream
					try {
						if (fstream != null) {
							fstream.close();
							// out() inserts at the top, so the export path line ends up above the
							// blank line.
							out("");
							out("Results exported to: " + destinationCsvFile);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				// Reached when no target was chosen beforehand.
				MessageToUser.show('E', "Building and exporting aborted");
				return false;
			}

		} else {
			return false;
		}
		return true;
	}

/**
     *
     * class with window listener objects to capture events when user wants to
     * close the window
     *
     */
    class MainWindowListener extends WindowAdapter {

		/**
		 * Handles the frame's close button; the constructor registers one instance.
		 */
		public MainWindowListener() {
			System.out.println("In MainWindowListener");
		}

		/**
		 * Closes each open frame as onExit does; if the last close failed while frames were open,
		 * DO_NOTHING_ON_CLOSE keeps the window open. Otherwise the server is stopped and the
		 * stop-all-and-exit task is queued. When a close is already under way, the server is
		 * stopped again and a wait message is shown.
		 */
		public void windowClosing(WindowEvent we) {
			int noOfInternalFrame = 0;
			boolean close = false;
			// The server is stopped only once the window is really going to close.
			

			if (!closeCommandTriggered) {
				noOfInternalFrame = getNoOfInternalFrames().length;
				for (int i = 0; i < noOfInternalFrame; i++) {
					try {
						close = closeSelectedFrame();
					} catch (Exception e) {
						LogObject.logError(e);
					}
				}
				if (!close && noOfInternalFrame != 0) {

					// Keeps the main window from closing after a frame refused to close.
					setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					return;
				}
				Server.stopServer();
				execThread.StartTask(execThread.new TaskStopAllSimAndExit());
			} else {
				Server.stopServer();
				MessageToUser.show('W',"Closing GUI is Happening in background, Please wait...");
			}
		}
	}
}
