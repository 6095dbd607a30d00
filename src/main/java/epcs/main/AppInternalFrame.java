package epcs.main;

import epcs.chart.FlowChartCanvas;
import epcs.chart.GraphicObjects;
import epcs.chart.SUT;
import epcs.common.ImageManager;
import epcs.exec.Runner;
import epcs.intf.be.StopProcedure;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class AppInternalFrame extends JInternalFrame {
    public static int seqNoOfFrame = 0;
    private String m_strFrameName;
    private String strFilePath;
    private String filename;
    private Runner m_runner;
    private String strParentResultCanvas = null;
    private JTabbedPane m_iFrameTabbedPane;
    private FlowChartCanvas m_editCanvas;
    private FlowChartCanvas m_resultCanvas;
    private JScrollPane ifScrollPane;
    private boolean isRunning = false;
    private boolean saveFlag = false;
    private boolean undoFlag = false;
    private boolean redoFlag = false;
    private static AppInternalFrame m_intFrame;
     /**
   * Default Constructor
   */
  public AppInternalFrame() {

  }

  /**
   * Overloaded constructor.
   * @param newCanvas
   */
  public AppInternalFrame(FlowChartCanvas newCanvas)  {

  }

  /**
   * Constructor
   * @param p_strFileName - File Name
   */
  public AppInternalFrame(String p_strFileName, FlowChartCanvas editCanvas){
    // The frame is resizable, closable, maximizable and iconifiable.
    super("Test Message Sequence Chart", true, true, true, true);
    this.filename = p_strFileName;
    this.m_editCanvas = editCanvas;
    this.setFrameIcon(ImageManager.getImageIcon("epc_icon1.gif"));
    this.m_iFrameTabbedPane = new JTabbedPane();
    this.m_iFrameTabbedPane.addTab("TestCase", this.m_editCanvas);
    this.m_resultCanvas = new FlowChartCanvas(new ArrayList());
    this.m_iFrameTabbedPane.addTab("Result", this.m_resultCanvas);
    // The static reference points at the most recently built frame until an activation event
    // replaces it with the selected frame.
    this.m_intFrame = this;

    this.ifScrollPane = new JScrollPane(this.m_iFrameTabbedPane,
                                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    // A block scroll moves 100 pixels and a unit scroll moves 10, on both bars.
    this.ifScrollPane.getVerticalScrollBar().setBlockIncrement(100);
    this.ifScrollPane.getHorizontalScrollBar().setBlockIncrement(100);
    this.ifScrollPane.getVerticalScrollBar().setUnitIncrement(10);
    this.ifScrollPane.getHorizontalScrollBar().setUnitIncrement(10);
    ifScrollPane.setPreferredSize(new Dimension(30, 30));
		getContentPane().add(ifScrollPane);
    setSize(new Dimension(700, 500));
    addInternalFrameListener(new AppInternalAdapter());
    setPreferredSize(new Dimension(700, 500));
    addKeyListener(MainFrame.getKeyListener());

    m_iFrameTabbedPane.addChangeListener(new ChangeListener() {
     // This method is called whenever the selected tab changes
      public void stateChanged(ChangeEvent evt) {
          JTabbedPane pane = (JTabbedPane)evt.getSource();
          int sel = m_iFrameTabbedPane.getSelectedIndex();
          // Index 1 is the Result tab added in the constructor. Save As is disabled while it is
          // shown and enabled for any other tab.
          if(sel == 1)
          {
            MainFrame.getReference().getMainMenuRef().setSaveAsEnable(false);

          }else
          {
            MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);

          }

      }
    });


  }
  public boolean isSaveFlag() {
    return saveFlag;
  }


  public boolean isUndoFlag() {
    return undoFlag;
  }


  public boolean isRedoFlag() {
    return redoFlag;
  }


  public void setSaveFlag(boolean saveFlag) {
    this.saveFlag = saveFlag;
  }


  public void setUndoFlag(boolean undoFlag) {
    this.undoFlag = undoFlag;
  }


  public void setRedoFlag(boolean redoFlag) {
    this.redoFlag = redoFlag;
  }

  /**
	 * Returns the AppInternalFrame object (Static)
	 * @return AppInternalFrame obj
	 */
	public static AppInternalFrame getReference(){
		return m_intFrame;
	}
  /**
	 * Internal frame listener class
	 */
  class AppInternalAdapter extends InternalFrameAdapter{



    public AppInternalAdapter(){
    }
    /**
		 * Invoked when an internal frame is deactivated.
		 */
		public void internalFrameDeactivated(InternalFrameEvent e){
		}
    /**
		 * Invoked when an internal frame is activated.
		 */
		public void internalFrameActivated(InternalFrameEvent e){

      int sutCount = 0;
      AppInternalFrame internalFrame =
          MainFrame.getReference().getSelectedInternalFrame();
      // This replaces the shared static reference with whichever frame the main frame reports as
      // selected, which may be null.
      m_intFrame = internalFrame;
      FlowChartCanvas currCanvas = null;
      if (internalFrame != null) {
        LogObject.logInfo("Internal Frame Activated. Current frame = " +
                          internalFrame.getName());
        System.out.println("internalFrame.getName() = "+ internalFrame.getName());
        currCanvas = internalFrame.getCanvas();
        MainFrame.getReference().setCurrentCanvas(currCanvas);
        System.out.println("currCanvas.getName() = "+ currCanvas.getName());
        System.out.println(currCanvas.getMessageList().size());
        currCanvas.setCanvasClicked(true);
        // This only turns Save on. A clear save flag leaves the Save controls as they already
        // were.
        if(m_intFrame.isSaveFlag())
        {
          MainFrame.getReference().getToolBarRef().setSaveEnable(true);
          MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
        }

        if(!m_intFrame.isUndoFlag())
        {
          MainFrame.getReference().getToolBarRef().setUndoEnable(false);
          MainFrame.getReference().getMainMenuRef().setUndoEnable(false);
        }else
        {
          MainFrame.getReference().getToolBarRef().setUndoEnable(true);
          MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
        }
        if(!m_intFrame.isRedoFlag())
        {
           MainFrame.getReference().getToolBarRef().setRedoEnable(false);
           MainFrame.getReference().getMainMenuRef().setRedoEnable(false);
         }else
         {
           MainFrame.getReference().getToolBarRef().setRedoEnable(true);
           MainFrame.getReference().getMainMenuRef().setRedoEnable(true);
         }
        // The scan stops at the first SUT node it finds.
        for (int i = 0; i < currCanvas.getNodeList().size(); i++) {
          GraphicObjects gObj = (GraphicObjects) currCanvas.getNodeList().get(i);
          if (gObj instanceof SUT) {
             sutCount++;
             return;
          }
        }
      }
    }
    /**
		 * Invoked when an internal frame is de-iconified.
		 */
		public void internalFrameDeiconified(InternalFrameEvent e){
      // Restoring an icon maximizes the frame. A veto of that change is ignored.
      try{
        setMaximum(true);
      }
      catch(PropertyVetoException ex){
      }
			
		}
    
    /**
     * Invoked when the User attempts to close the internal frame.
     * @param e InternalFrameEvent
     */
    public void internalFrameClosing(InternalFrameEvent e) {
      MainFrame mainframe = MainFrame.getReference();
      int closeStatus = closeInternalFrame();
      System.out.println("Close Status" + closeStatus);
      // A status of 1 means a runner is attached. With bExit set, the frame is disposed and the
      // open count drops. Otherwise the frame stays open and bExit is set to true, so the next
      // close attempt gets through.
      if (closeStatus == 1) {
        if (mainframe.bExit) {
          setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          MainFrame.noOfOpenTC--;
          MainFrame.setMenus(6);
        }
        else {
          setDefaultCloseOperation(JInternalFrame.
                                   DO_NOTHING_ON_CLOSE);
          mainframe.bExit = true;
        }
      }
      else if (closeStatus == 0) {
        AppInternalFrame.this.dispose();
        MainFrame.noOfOpenTC--;
        MainFrame.setMenus(6);
        // Once the last test case is closed, the edit and history controls have nothing to act on.
        if (MainFrame.noOfOpenTC == 0) {
          //disabling copy, cut, paste, undo and redo components
          System.out.println(
              "Deactivating cut, copy and select all menu items and toolbar buttons buttons when there are no test cases");
          MainFrame.getReference().getMainMenuRef().setCopyEnable(false);
          MainFrame.getReference().getMainMenuRef().setCutEnable(false);
          MainFrame.getReference().getMainMenuRef().setPasteEnable(false);
          MainFrame.getReference().getMainMenuRef().setUndoEnable(false);
          MainFrame.getReference().getMainMenuRef().setRedoEnable(false);
          MainFrame.getReference().getToolBarRef().setCopyEnable(false);
          MainFrame.getReference().getToolBarRef().setCutEnable(false);
          MainFrame.getReference().getToolBarRef().setPasteEnable(false);
          MainFrame.getReference().getToolBarRef().setUndoEnable(false);
          MainFrame.getReference().getToolBarRef().setRedoEnable(false);
        }
        else {
          MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
          MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);
          MainFrame.getReference().getToolBarRef().setSaveEnable(true);
        }
      }
      else {
        // Any other status, such as -1 from a cancelled or failed save, keeps the frame open.
        setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
      }

    }

    /**
     * Invoked when an internal frame has been closed.
     * @param e InternalFrameEvent
     */
    public void internalFrameClosed(InternalFrameEvent e) {
    }



    /**
     * Invoked when an internal frame is iconified.
     * @param e InternalFrameEvent
     */
    public void internalFrameIconified(InternalFrameEvent e) {
      try {
        // A veto of un-maximizing is ignored, and iconifying goes ahead.
        setMaximum(false);
      }
      catch (PropertyVetoException ex) {
      }
    }

    public void internalFrameOpened(InternalFrameEvent ife){
     // The sequence number is static and shared by all frames, so each new untitled frame gets a
     // distinct title: untitled1, untitled2, and so on. A null filename throws here.
     if(filename.equals("untitled")){
        seqNoOfFrame++;
        filename = filename+seqNoOfFrame;
        setTitle(filename);
      }else{
        setTitle(filename);
      }
    }
  }

  /**
   * Asks the user whether modified changes of the test case should be saved
   * and saves them if requested.
   * @return int 1 if nothing to save or saved, 0 if the changes are discarded,
   * -1 if cancelled or saving failed
   */
  public int checkNSaveIfRequired() {
    System.out.println("Inside Check.. m_intFrame.getName() = "+ this.getName());
    // The prompt appears only when the frame is flagged as modified and its canvas holds at least
    // one graphic object. Otherwise the result is 1, as if nothing needed saving.
    if(this.isSaveFlag() && (getCanvas().getGraphicsObjSize() > 0))
    {
      String strMsg = "TestCase " + getTitle() + " Modified  Save Changes? ";
      // In the reply, 1 means Yes, -1 means Cancel, and any other value is taken as No.
      int blnYesNo = MessageToUser.askYesNoCancel(strMsg);
      if (blnYesNo == 1) {
      try {
              // A successful save returns 1. A failed save or an exception turns a Yes into -1.
              if (MainFrame.getReference().saveChart()) {
                return 1;
              }
              else {
                return -1;
              }
            }
            catch (Exception e) {
              LogObject.logError(e);
              return -1;
            }
           }
           else if(blnYesNo == -1)
          {
              return -1;
          }
          else  // No option is clicked.
          {
            return 0;
          }
    }
    return 1;
  }

  /**
   * When an internal frame is closed from the window.
   * @return 0 to dispose the frame, -1 to cancel closing, 1 if a runner is attached
   */
  public int closeInternalFrame() {
    // The save prompt comes before the runner check, so a cancel stops the close before any
    // execution is touched.
    int blnSaveSuccess = checkNSaveIfRequired();
    System.out.println("Check N Save If Required" + blnSaveSuccess);
    if(blnSaveSuccess == 0)        // NO is clicked
       return 0;
    if (blnSaveSuccess == -1)      // Save operation aborted
      return -1;
    if (m_runner != null) {
      MainFrame mainFrame = MainFrame.getReference();
      int bCloseFlag = -1;
      // While a scenario is running, both answers return 1. Yes aborts every execution and sets
      // bExit so the closing handler disposes the frame. No clears bExit so the handler keeps the
      // frame open.
      if (m_runner.getScenarioStatus()) {
        int blnYesNo = MessageToUser.askYesNo(
            "Procedure Execution at the backend" +
            " will be stopped. Do you want to Stop Scenario Execution?",
            1);
        if (blnYesNo == 1) {
          bCloseFlag = 1;
          mainFrame.bExit = true;
          MainFrame.getReference().abortAllExecutions(StopProcedure.STOP_MODE_IMMEDIATELY);
        }
        else {
          bCloseFlag = 1;
          mainFrame.bExit = false;
        }
      }
      else { //the runner exists but not running
        // An idle runner also returns 1, and the closing handler's choice then rests on the
        // current value of bExit.
        bCloseFlag = 1;
      }
      return bCloseFlag;
    }
    // With no runner, closing goes ahead as if the user had answered No.
    return 0;
  }

  /**
   * Returns the canvas of the frame
   *
   * @return FlowChartCanvas
   */
  public FlowChartCanvas getCanvas(){
    return this.m_editCanvas;
  }

  /**
   * Returns the name of the parent of the result canvas
   *
   * @return String
   */
  public String getParentFrameName() {
    // Reading the parent name overwrites any value stored by setParenFrameName with the current
    // title.
    strParentResultCanvas = getTitle();
    return strParentResultCanvas;
  }

  /**
   * Returns the path of the internal frame where the test cases are saved
   * @return String
   */
  public String getPath(){
    return strFilePath;
  }
  /**
   * Returns the canvas of the result tab
   * @return FlowChartCanvas
   */
  public FlowChartCanvas getResultCanvas(){
    return this.m_resultCanvas;
  }
  
  /**
   * Returns the runner of the frame
   * @return Runner
   */
  public Runner getRunner(){
    return m_runner;
  }
  /**
   * Returns the running status which indicates whether execution is going on
   * @return boolean
   */
  public boolean getRunningStatus(){
    return isRunning;
  }
  /**
   * Returns the tabbed pane of the frame
   */
  public JTabbedPane getSelectedTabbedPane() {
    return m_iFrameTabbedPane;
  }
  /**
   * Sets the canvas
   * @param canvas - FlowChartCanvas
   */
  public void setCanvas(FlowChartCanvas canvas) {
    m_editCanvas = canvas;
    // Index 0 is the TestCase tab, so this swaps the edit canvas in place and keeps the tab title.
    m_iFrameTabbedPane.setComponentAt(0, m_editCanvas);
  }
  /**
   * This function is used to set the tab to the specified number.
   * @param nTabNo int - No of the tab to set
   */
  public void setCanvasTab(int nTabNo) {
    m_iFrameTabbedPane.setSelectedIndex(nTabNo);
  }
  
  /**
   * Sets the name of the parent frame
   * @param canvasName
   */
  public void setParenFrameName(String canvasName) {
    strParentResultCanvas = canvasName;
  }
  /**
   * Sets the canvas path
   * @param p_filePath
   */
  public void setPath(String p_filePath){
    strFilePath = p_filePath;
  }
  /**
   * Sets the result canvas
   */
  public void setResultCanvas(FlowChartCanvas canvas){
    m_resultCanvas = canvas;
    // Index 1 is the Result tab.
    m_iFrameTabbedPane.setComponentAt(1, m_resultCanvas);
  }

  /**
   * Sets the runner
   * @param runner
   */
  public void setRunner(Runner runner){
    m_runner = runner;
  }
  /**
   * Sets the running status
   * @param status
   */
  public void setRunningStatus(boolean status){
    isRunning = status;
  }

  public void setScrollbarPosition(int pos) {
    // The vertical scroll moves only when the toolbar reports the abort button state as true.
    if(MainFrame.getReference().getToolBarRef().abortButtonStatus())
      ifScrollPane.getVerticalScrollBar().setValue(pos);
  }

  public void setScrollbarPosition(int xPos, int yPos){

    // The target point is kept near the right and bottom edges of the view. For example, with a
    // 700 by 500 frame and a point at (1000, 900), the scroll values become 1000 - 600 = 400 and
    // 900 - 400 = 500.
    ifScrollPane.getHorizontalScrollBar().setValue(xPos - ((getSize().width * 6) / 7));
    ifScrollPane.getVerticalScrollBar().setValue(yPos - ((getSize().height * 4) / 5) );

  }


  /**
   * Sets the current position of the horizontal scroll bar
   * @param xPos - int x position of the scrollbar
   */
  public void setScrollPosWhileMsgDraw(int xPos){
		    // The x offset is nine tenths of the frame width. For a 700 wide frame and xPos 1000,
		    // the value becomes 1000 - 630 = 370.
		    ifScrollPane.getHorizontalScrollBar().setValue(xPos - ((getSize().width * 9) / 10));
  }


}
