package epcs.chart;

import epcs.common.AppProperties;
import epcs.intf.db.AccessDAO;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import epcs.util.LogObject;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Drawing surface for one flow chart. It holds each kind of chart element in its own list and is
 * its own mouse and key listener.
 */
public class FlowChartCanvas
    extends JPanel
    implements MouseListener,MouseMotionListener,KeyListener
{
    /**
     * Each list below holds one kind of element. Selection, copy and cut walk every list in turn,
     * so a new element kind needs its own list and its own loop in each of those methods.
     */
    private ArrayList               m_nodeList;                   // Node or Connectors
    private ArrayList               m_analyzerList;               // Analyzers
    private ArrayList               m_messageList;                // Input/Output messages
    private ArrayList               m_multiSelectedList;
    private ArrayList               m_selectionList;
    private ArrayList               m_datanodeList;               // DataNodes
    private ArrayList               m_timerList;                  // Timer
    private ArrayList               m_notesList;
    private ArrayList               m_dpMsgList; //for dp Messages
    public ArrayList                m_removedmessagelist;         // Input/Output messages
    public ArrayList                m_removeddatanodelist;
    public ArrayList                m_headnodeList;                   // Node or Connectors
    public ArrayList                m_tailnodeList;                   // Node or Connectors

    private ArrayList               m_connecterList;

    private ArrayList               m_resultMessageList;
    private ArrayList               m_resultDatanodeList;
    private ArrayList               m_lastattachedmessagelist;
    private boolean                 m_bResult = false;
    /**
     * Static, so both clipboards are shared by every canvas. A copy made in one chart can be
     * pasted into another.
     */
    public static ArrayList          m_clipBoardList = new ArrayList();   // Clip Board
    public static ArrayList          m_clipBoardNodeList = new ArrayList();   //Clip Board for Selected Flow chart Node
    private boolean                 bCut = false;
    private UndoRedoList            undoRedoListObj;
    private ArrayList               headNodeList = new ArrayList();
    private ArrayList               tailNodeList = new ArrayList();
    ArrayList protocolNameList = null;

    /**********************************************
     * Constructor
     *********************************************/
    public FlowChartCanvas()
    {
        // Editing mode. The result constructor sets this flag to true instead.
        m_bResult = false;
        m_nodeList              = new ArrayList();
        m_removedmessagelist    = new ArrayList();
        m_removeddatanodelist   = new ArrayList();
        m_headnodeList          = new ArrayList();
        m_tailnodeList          = new ArrayList();
        m_analyzerList          = new ArrayList();
        m_messageList           = new ArrayList();
        m_multiSelectedList     = new ArrayList();
        m_selectionList         = new ArrayList();
        m_datanodeList          = new ArrayList();
        m_timerList             = new ArrayList();
        m_notesList             = new ArrayList();
        m_connecterList         = new ArrayList();
        m_dpMsgList             = new ArrayList();
        // This assigns to the static field, so every new editing canvas empties the node clipboard
        // for all canvases.
        m_clipBoardNodeList     = new ArrayList();
        // The undo list is built only here. A result canvas has none, so cut() must not be reached
        // on one.
        undoRedoListObj         = new UndoRedoList(this);
        m_lastattachedmessagelist = new ArrayList();

        setBackground(AppProperties.CANVAS_COLOR);
        setPreferredSize(new Dimension(AppProperties.CANVAS_WIDTH,AppProperties.CANVAS_HEIGHT));

        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        // The main frame's key listener is added after this canvas's own. Application shortcuts
        // still fire while the canvas has focus.
        addKeyListener(MainFrame.getKeyListener());

        AccessDAO objAcessDAO = new AccessDAO();
        // If the protocol lookup fails, the canvas is still built and protocolNameList stays null.
        // Code that reads it must allow for that.
        try{
            protocolNameList = objAcessDAO.getProtocolNameList();
        }catch(Exception e){
           LogObject.logError(e);
           MainFrame.out("Too Many Clients Already");
        }
   }

    /**********************************************
     * Constructor
     *********************************************/
    public FlowChartCanvas(ArrayList nodeList)
    {
        // Read-only result view built over the node list it is given. That list is shared with the
        // caller, not copied.
        m_bResult = true;
        m_nodeList              = nodeList;
        // Unlike the editing constructor, this one creates the result lists and leaves the
        // removed, head and tail lists null.
        m_resultMessageList     = new ArrayList();
        m_resultDatanodeList    = new ArrayList();
        m_analyzerList          = new ArrayList();
        m_messageList           = new ArrayList();
        m_multiSelectedList     = new ArrayList();
        m_selectionList         = new ArrayList();
        m_datanodeList          = new ArrayList();
        m_timerList             = new ArrayList();
        m_notesList             = new ArrayList();
        m_connecterList         = new ArrayList();
        m_dpMsgList             = new ArrayList();

        setBackground(AppProperties.RESULT_CANVAS_COLOR);
        setPreferredSize(new Dimension(AppProperties.CANVAS_WIDTH,AppProperties.CANVAS_HEIGHT));

        // No mouse motion listener is added here, so dragging is not tracked on a result canvas.
        addMouseListener(this);
        addKeyListener(this);

        AccessDAO objAcessDAO = new AccessDAO();
        try{
            protocolNameList = objAcessDAO.getProtocolNameList();
            System.out.println("TEST FlowChart Canvas2"+protocolNameList);
        }catch(Exception e){
             System.out.println("TEST FlowChart Canvas3"+protocolNameList);
            LogObject.logError(e);
            MainFrame.out("Too Many Clients Already");
        }
    }

    /**********************************************************
     * This method will check the objects at location nY on Node
     * and their respective analyzers, and returns false if the
     * position is already taken. Else returns true.
     */
    public boolean checkForGridAvailability( Node node, int nY)
    {
        int nSize = node.getAttachedObjectsSize();

        // Get Objects attached to Node
        for (int n = 0; n < nSize; n++)
        {
            GraphicObjects nextObj = (GraphicObjects)node.getAttachedObjList().get(n);

            // Checks objects lying near the Y position
            if( Math.abs(nextObj.getY()-nY) <= AppProperties.Y_GRIDSIZE/2 )
            {
                // If Objects has attached Analyzer
                if( nextObj.getAnalyzerRef() > 0 ) {
                    // Checks for Analyzer in list
                    int anlyzerCount    = m_analyzerList.size();
                    for (int i=0; i<anlyzerCount; i++) {
                        Analyzer analyzer   =(Analyzer)m_analyzerList.get(i);

                        // If Analyzer found
                        if( analyzer.getSeqNo() == nextObj.getAnalyzerRef() ) {
                            if( analyzer.getCurrentCondition() == nextObj.getOutputRef() ) {
                                return false;
                            }
                        }
                    }
                } else {
                    // Checks for Analyzer nearest to Y position
                    int anlyzerCount        = m_analyzerList.size();
                    // Starting at 0 means analyzers at Y 0 or above the top are never chosen as
                    // the nearest.
                    int nNearestAnalyzerY   = 0;
                    Analyzer analyzer       = null;
                    Analyzer nearestAanlyzer= null;
                    for (int i=0; i<anlyzerCount; i++) {
                        analyzer = (Analyzer)m_analyzerList.get(i);

                        // The search picks the lowest analyzer whose Y is more than half a grid
                        // step above nY, which is the closest one above the position.
                        if((analyzer.getY()+AppProperties.Y_GRIDSIZE/2 < nY) && (nNearestAnalyzerY < analyzer.getY())) {
                            nNearestAnalyzerY = analyzer.getY();
                            nearestAanlyzer   = analyzer;
                        }
                    }

                    // There is no analyzer above the position, so the spot counts as taken.
                    if( nearestAanlyzer==null ) {
                        return false;
                    }

                    // If Parent of Analyzer and Analyzer have at last one Message as slave
                    // then this node can be added to located position
                    if(  nearestAanlyzer.getAnalyzerRef() == 0 &&
                         nearestAanlyzer.getCurrentCondition()!=0 ) {
                         return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /************************************************************
     * Copy the selected objects to clip board
     */
    public void copy()
    {
       // The clipboard is emptied even when nothing is selected. Paste is still enabled at the
       // end.
       m_clipBoardList.clear();
       GraphicObjects grObjects = null;
       int nX,nY;
       int nodeListSize=m_nodeList.size();
       for(int i=0;i<nodeListSize;i++){
          grObjects = (GraphicObjects)m_nodeList.get(i);
          if(grObjects.isSelected()){
             // The clipboard keeps the same object references as the chart, not copies. Later
             // edits to an element also show up in the clipboard.
             m_clipBoardList.add(grObjects);
             // These centre points are computed but never used by this method.
             nX=grObjects.getX()+grObjects.getWidth()/2;
             nY=grObjects.getY()+grObjects.getHeight()/2;
             System.out.println("No. "+(i+1)+" node copied...");
          }
       }
       int analyzerSize = m_analyzerList.size();
       for(int i = 0 ; i < analyzerSize; i++){
         grObjects = (GraphicObjects)m_analyzerList.get(i);
         if(grObjects.isSelected()){
          m_clipBoardList.add(grObjects);
          nX=grObjects.getX()+grObjects.getWidth()/2;
          nY=grObjects.getY()+grObjects.getHeight()/2;
          System.out.println("Analyzer copied..");
          }
       }
       int messageListSize = m_messageList.size();
       System.out.println("1097 m_messageList.size = "+m_messageList.size());
       for(int i=0 ; i < messageListSize;i++){
           grObjects = (GraphicObjects)m_messageList.get(i);
           if(grObjects.isSelected()){
              m_clipBoardList.add(grObjects);
              nX=grObjects.getX()+grObjects.getWidth()/2;
              nY=grObjects.getY()+grObjects.getHeight()/2;
              System.out.println("No. "+(i+1)+" Message copied...");

           }
       }
       int datanodeListSize = m_datanodeList.size();
       for(int i=0;i<datanodeListSize;i++){
           grObjects = (GraphicObjects)m_datanodeList.get(i);
            if(grObjects.isSelected()){
              m_clipBoardList.add(grObjects);
              nX=grObjects.getX()+grObjects.getWidth()/2;
              nY=grObjects.getY()+grObjects.getHeight()/2;
              System.out.println("No. "+(i+1)+" DataNode copied...");
           }
       }
       int timerListSize = m_timerList.size();
       for(int i=0;i<timerListSize;i++){
        grObjects = (GraphicObjects)m_timerList.get(i);
        if(grObjects.isSelected()){
           m_clipBoardList.add(grObjects);
           nX=grObjects.getX()+grObjects.getWidth()/2;
           nY=grObjects.getY()+grObjects.getHeight()/2;
           System.out.println("timer");
        }
       }
       int noteListSize = m_notesList.size();
       for(int i=0; i < noteListSize;i++){
        grObjects =(GraphicObjects)m_notesList.get(i);
        if(grObjects.isSelected()){
               m_clipBoardList.add(grObjects);
               nX=grObjects.getX()+grObjects.getWidth()/2;
               nY=grObjects.getY()+grObjects.getHeight()/2;
               System.out.println("No. "+(i+1)+" note copied...");
        }
       }
       // The menu and the toolbar are enabled together so the two paste controls stay in step.
       MainFrame.getReference().getMainMenuRef().setPasteEnable(true);
       MainFrame.getReference().getToolBarRef().setPasteEnable(true);
       System.err.println("m_clipBoardList.size is = "+ m_clipBoardList.size());
    }//copy()

    /************************************************************
     * Method to cut selected objects
     */
     public  void cut() {
       // Set undo objects
       undoRedoListObj.setLastList(
            m_nodeList,
            m_analyzerList,
            m_timerList,
            m_messageList,
            m_notesList,
            m_dpMsgList,
            m_datanodeList
            );


       m_clipBoardList.clear();
       GraphicObjects grObjects = null;
       int nX,nY;
       int nodeListSize = m_nodeList.size();

       // Cut removes items while it iterates. Each removal is paired with a decrement of both the
       // index and the size, so the element shifted into slot i is not skipped.
       for(int i = 0; i < nodeListSize; i++ ) {
            grObjects = (GraphicObjects)m_nodeList.get(i);

            if(grObjects.isSelected()) {
                 // A node is removed by index, not by value, because the index is already known
                 // and duplicates must not be matched.
                 m_nodeList.remove(i);
                bCut = true;
                nodeListSize--;
                i--;
                m_clipBoardList.add(grObjects);
                nX = grObjects.getX()+grObjects.getWidth()/2;
                nY = grObjects.getY()+grObjects.getHeight()/2 ;
                // Cutting the SUT node re-enables its toolbar button so a new one can be placed.
                if(grObjects instanceof SUT ) {
                    SymbolPanel.getReference().enableSutButton();
                }
                ArrayList cutAttachedList = grObjects.getAttachedObjList();

                // Both lists are cleared for every cut node. After the loop they describe only the
                // last selected node.
                headNodeList.clear();
                tailNodeList.clear();

                // Elements attached to a cut node leave the canvas with it. They are taken out of
                // their own lists but are not put on the clipboard here.
                for(int j=0; j<cutAttachedList.size(); j++) {
                    GraphicObjects attachedListObj = (GraphicObjects) cutAttachedList.get(j);

                    if(attachedListObj instanceof Message) {
                        Message attchMsg = (Message)attachedListObj;
                        m_messageList.remove(attchMsg);
                        // A message counts as a head when its head node shares this node's X
                        // coordinate. A data node instead compares the node itself.
                        if(((Message)attchMsg).getHeadNode().getX() == grObjects.getX()) {
                            headNodeList.add(attchMsg);
                         }
                        else {
                            tailNodeList.add(attchMsg);
                        }
                    }
                    if(attachedListObj instanceof DataNode) {
                        DataNode attchDataNode =(DataNode)attachedListObj;
                        m_datanodeList.remove(attchDataNode);
                        if( ((DataNode)attchDataNode).getHeadNode() == grObjects) {
                            headNodeList.add(attchDataNode);
                        }
                        else {
                            tailNodeList.add(attchDataNode);
                        }
                    }
                    // Timers, notes and analyzers attached to a node are always filed as head
                    // entries.
                    if(attachedListObj instanceof ChartTimer) {
                        ChartTimer attachedTimer = (ChartTimer)attachedListObj;
                        m_timerList.remove(attachedTimer);
                        headNodeList.add(attachedTimer);
                    }
                    if(attachedListObj instanceof Note) {
                        Note attachedNote = (Note)attachedListObj;
                        m_notesList.remove(attachedNote);
                        headNodeList.add(attachedNote);
                    }
                    if(attachedListObj instanceof Analyzer) {
                        Analyzer attachedAnalyzer = (Analyzer)attachedListObj;
                        m_analyzerList.remove(attachedAnalyzer);
                        headNodeList.add(attachedAnalyzer);
                    }
                }
            }
        }


        // This runs after the node pass. Analyzers already removed there because of a cut parent
        // are not visited again.
        int analyzerSize = m_analyzerList.size();
       for(int i = 0 ; i < analyzerSize; i++){
         grObjects = (GraphicObjects)m_analyzerList.get(i);
         if(grObjects.isSelected()){
            m_analyzerList.remove(i);
            bCut = true;
            analyzerSize--;
                i--;
                m_clipBoardList.add(grObjects);
                nX=grObjects.getX()+grObjects.getWidth()/2;
                nY=grObjects.getY()+grObjects.getHeight()/2;

         }
       }

       int messageListSize = m_messageList.size();
       for(int i=0 ; i < messageListSize; i++) {
           grObjects = (GraphicObjects)m_messageList.get(i);
           if(grObjects.isSelected()) {

               //find the attached node of this message and remove this message
               //from the attached object list of that node.
               for(int n=0; n < m_nodeList.size(); n++) {
                    GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
                    ArrayList attchedObjectList  = nodeObj.getAttachedObjList();
                    if (attchedObjectList.contains(grObjects)) {
                        int nIndex =  attchedObjectList.indexOf(grObjects);
                        if (nIndex >= 0) {
                            attchedObjectList.remove(nIndex);
                        }
                    }
               }
               // This removes by index i, which still points at grObjects because the node loop
               // changed only the attached lists.
               m_messageList.remove(i);
               bCut = true;
               messageListSize--;
                    i--;
                    m_clipBoardList.add(grObjects);
                    nX=grObjects.getX()+grObjects.getWidth()/2;
                    nY=grObjects.getY()+grObjects.getHeight()/2;
            }
        }

       int datanodeListSize = m_datanodeList.size();
        for(int i=0; i<datanodeListSize; i++) {
            grObjects = (GraphicObjects)m_datanodeList.get(i);
            if(grObjects.isSelected()) {

                //find the attached node of this datanode and remove this datanode
                //from the attached object list of that node.
                for(int n=0; n < m_nodeList.size(); n++) {
                     GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
                     ArrayList attchedObjectList  = nodeObj.getAttachedObjList();
                     if (attchedObjectList.contains(grObjects)) {
                         int nIndex =  attchedObjectList.indexOf(grObjects);
                         if (nIndex >= 0) {
                             attchedObjectList.remove(nIndex);
                         }
                     }
                }

                m_datanodeList.remove(i);
                bCut = true;
                datanodeListSize--;
                i--;
                m_clipBoardList.add(grObjects);
                nX = grObjects.getX()+grObjects.getWidth()/2;
                nY = grObjects.getY()+grObjects.getHeight()/2;
            }
        }

        int timerListSize=m_timerList.size();
        for(int i=0; i < timerListSize; i++) {
            grObjects = (GraphicObjects)m_timerList.get(i);
            if(grObjects.isSelected()) {
                m_timerList.remove(i);
                bCut = true;
                timerListSize--;
                i--;
                m_clipBoardList.add(grObjects);
                nX=grObjects.getX()+grObjects.getWidth()/2;
                nY=grObjects.getY()+grObjects.getHeight()/2;
            }
        }
        int noteListSize = m_notesList.size();
        for(int i=0; i< noteListSize; i++) {
               grObjects = (GraphicObjects)m_notesList.get(i);
               if(grObjects.isSelected()) {
                   m_notesList.remove(i);
                   bCut = true;
                   noteListSize--;
                   i--;
               m_clipBoardList.add(grObjects);
               nX = grObjects.getX() + grObjects.getWidth()/2;
               nY = grObjects.getY() + grObjects.getHeight()/2;
            }
        }

        // The new state is pushed and the save and undo controls are enabled only when this method
        // has removed something.
        if(bCut)
            {
             // Set last added objects
             undoRedoListObj.push(
                    m_nodeList,
                    m_analyzerList,
                    m_timerList,
                    m_messageList,
                    m_notesList,
                    m_dpMsgList,
                    m_datanodeList
                    );
                    MainFrame.getReference().getToolBarRef().setSaveEnable( true );
                    MainFrame.getReference().getMainMenuRef().setSaveEnable( true );
                    MainFrame.getReference().getMainMenuRef().setSaveAsEnable( true );
                    AppInternalFrame.getReference().setSaveFlag(true);
                    AppInternalFrame.getReference().setUndoFlag(true);
                      System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
            }

        // Paste is enabled even when nothing was cut.
        MainFrame.getReference().getMainMenuRef().setPasteEnable(true);
        MainFrame.getReference().getToolBarRef().setPasteEnable(true);
         repaint();

   } //cut method
//---------------------------------------------------------------------------------------------
   public void keyTyped(KeyEvent key) {

  }
//--------------------------------------------
   public void keyReleased( KeyEvent release ){
      // The modifier flags track whether Ctrl or Shift is held. Releasing either one clears its
      // flag, so later mouse clicks stop treating it as held.
      int keyReleased = release.getKeyCode();
        if(keyReleased == KeyEvent.VK_CONTROL )   {
           System.out.println("Ctrl Key Released");
           setCtrlKeyPressed(false);
           System.out.println("ctrlKeyPressed  keyReleased = "+isCtrlKeyPressed() );
        }
      else if(keyReleased == KeyEvent.VK_SHIFT) {
          System.out.println("Shift Key Released");
          setShiftKeyPressed(false);
          System.out.println("shiftKeyPressed  keyReleased = "+isShiftKeyPressed() );
       }
}

} //class
