package epcs.chart;

import epcs.common.AppProperties;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * Canvas for the flow chart. It keeps one list per kind of object (nodes, analyzers, messages,
 * data nodes, timers, notes and the m_dpMsgList list) and handles mouse and key input for them.
 * All lists are passed together to the undo/redo store whenever a change is recorded.
 */
public class FlowChartCanvas extends JPanel implements 
                                                       MouseListener,
                                                       MouseMotionListener, 
                                                       KeyListener 
{

    /**
     * Static, so every canvas instance shares the same clipboard contents.
     */
    public static ArrayList    m_clipBoardList = new ArrayList();

    private boolean         isMultipleSelected = false;

    /*
     * various Arraylists that contain the objects placed on the canvas
     */
    private ArrayList       m_nodeList         ;
    private ArrayList       m_analyzerList     ;
    private ArrayList       m_messageList      ;
    private ArrayList       m_datanodeList     ;
    private ArrayList       m_timerList        ;
    private ArrayList       m_notesList        ;
    private ArrayList       m_dpMsgList        ;
    private boolean         m_bResult          = false;
    public boolean       isMouseDragged     = false;
    public boolean       isMousePressed     = false;

    public Point         initialPt, finalPt;
    private UndoRedoList    undoRedoListObj;
    private Node            initHeadNode       = new Node();
    private ArrayList<Integer> selectedY          = new ArrayList<Integer>();
    private ArrayList<Integer> selectedHeadX      = new ArrayList<Integer>();
    private ArrayList<Integer> selectedX          = new ArrayList<Integer>();
    private ArrayList<Integer> selectedXNote          = new ArrayList<Integer>();
    private ArrayList<Integer> selectedYNote         = new ArrayList<Integer>();
    private ArrayList       dragYlist          = new ArrayList();
    private boolean         sutFlag            = false;
    private int             initMessageHeadX;
    private int             initMessageHeadY;
    private int             initMsgY           = 0;
    public boolean          pushFlag           = false;

    /**
     * Popup with one item per analyzer output, labelled "0" to getOutputCount()-1. A count of zero
     * or less gives an empty menu.
     */
    public class ConditionPopup extends PopupMenu implements ActionListener {

        Analyzer m_analyzer;
        public ConditionPopup(Analyzer analyzer) {
            m_analyzer = analyzer;
            int nCount = m_analyzer.getOutputCount();
            for(int i=0; i<nCount; i++) {
                String strMenu = String.valueOf(i);
                MenuItem outputMenu = new MenuItem(strMenu);
                outputMenu.setActionCommand(strMenu);
                outputMenu.addActionListener(this);
                this.add(outputMenu);
            }
        }

        public void actionPerformed(ActionEvent ae) {
            try {
                // The action command is the same index string as the item label, so it parses
                // straight back to the chosen output number.
                this.m_analyzer.setCondition(Integer.parseInt(ae.getActionCommand()));
                // Visibility is refreshed only after the condition is set. If parsing or setting
                // throws, this step is skipped and the error is logged.
                FlowChartCanvas.this.setVisibility(m_analyzer);
            } catch(Exception nfe) {
                LogObject.logError(nfe);
            }
            // Repaints whether or not the condition change succeeded.
            FlowChartCanvas.this.repaint();
        }
    }

    /**
     * Commits whatever the press and drag started. It handles rubber-band selection, double
     * clicks, popups and symbol drops. For a single dragged object, it validates the drop and
     * either keeps it or restores the pre-drag position for each kind of selected object. If
     * anything changed, it pushes an undo snapshot. Finally it clears the drag and selection
     * state.
     */
    public void mouseReleased(MouseEvent mre) { 
        // Y positions collected while dragging
    	ArrayList<Integer> receivedstr = new ArrayList<Integer>();
        // Copies the Y values recorded during the drag before dragYlist is cleared below.
        // receivedstr.get(0), the first Y of this drag, is read later when a dragged message
        // clashes.
        Iterator iterator = dragYlist.iterator();
        while (iterator.hasNext()) 
        {
            Integer intVal = (Integer)iterator.next();
            receivedstr.add( intVal );

        }
        // Cleared here so the next drag starts with an empty Y history.
        dragYlist.clear();
        setReleasedCurrX(mre.getX());
        setReleasedCurrY(mre.getY());
        System.err.println("m_clipBoardList.size is = "+m_clipBoardList.size());
        System.err.println("Mouse released at x: " + this.getReleasedCurrX() + ", y: "+ this.getReleasedCurrY());
        this.isMousePressed = false;
        //Mouse cursor location on EPCS canvas for multiple object selection
        finalPt = mre.getPoint();
        System.out.println("finalPt = "+finalPt);
        // Rubber-band selection happens only when the select button is active and the mouse
        // actually moved.
        if (this.isMouseDragged && MainFrame.getReference().getSelectBtnStatus()) {
            int x = 0, y = 0, width = 0, height = 0;
            // Normalises the two corners so the rectangle always has a non-negative width and
            // height. For example, a press at (50,80) and release at (20,30) gives x=20, y=30,
            // width=30, height=50.
            if (initialPt.x > finalPt.x) {
                width = initialPt.x - finalPt.x;
                x = finalPt.x;
            }else{
                width = finalPt.x - initialPt.x;
                x = initialPt.x;
            }
            if (initialPt.y > finalPt.y) {
                height = initialPt.y - finalPt.y;
                y = finalPt.y;
            }else{
                height = finalPt.y - initialPt.y;
                y = initialPt.y;
            }  
            // The top edge is shifted down by 25 for drawing, selection and the reference point
            // alike. All three stay in the same frame.
            MainFrame.getReference().getCurrentInternalFrame().getSelectedTabbedPane().getGraphics().drawRect(x, y+25, width, height);
            selectMultipleObjects(x, y+25, x + width, y + height);
            MainFrame.getReference().setRectReferencePt(x, y+25);
        }
        // Reset before any early return so the next release does not see a stale drag.
        this.isMouseDragged = false;
        System.out.println("ctrlKeyPressed = "+isCtrlKeyPressed());
        System.out.println("shiftKeyPressed = "+this.isShiftKeyPressed());
        
        // While m_bResult is set, only an unmodified double click is handled. Popups, drops and
        // drag commits are all skipped.
        if(this.m_bResult) {
            if(mre.getClickCount() == 2 && !isCtrlKeyPressed() && !isShiftKeyPressed()) {
                onMouseDoubleClicked(mre);
            }
            return;
        }

        // Right button or platform popup trigger. A simulator node under the cursor takes
        // precedence. The analyzer condition popup opens only when no node is hit and the analyzer
        // is visible.
        if(mre.isPopupTrigger() || mre.getButton() == MouseEvent.BUTTON3) {
            Node node = getSelectedSim(mre);
            if(node != null) {
                SimPopup simPopup = new SimPopup(node);
                this.add(simPopup);
                simPopup.show(this,mre.getX(),mre.getY());
                repaint();
            } else {
                Analyzer analyzer = getSelectedAnalyzer(mre);
                if(analyzer != null && analyzer.isVisible()) {
                    ConditionPopup conditionPopup = new ConditionPopup(analyzer);
                    this.add(conditionPopup);
                    conditionPopup.show(this,mre.getX(),mre.getY());
                    repaint();
                }
            }
        } else {
            // An unmodified double click wins over dropping the currently selected palette symbol.
            if(mre.getClickCount() == 2 && !isCtrlKeyPressed() && !isShiftKeyPressed()) {
                onMouseDoubleClicked(mre);
            } else {
                // Palette symbol 3 drops a message and 11 drops a data node. Every other symbol is
                // ignored on release.
                switch(SymbolPanel.m_nSelectedSymbol) {
                    case 3 :
                        onMessageDropped(mre);
                        break;

                    case 11 :
                        onDatanodeDropped(mre);
                        break;

                    default :
                        break;
                }
            }
        }
        
        // Drag commit runs only for a single-object drag. Objects picked by rubber-band selection
        // are not repositioned here.
        if(isObjectDragged()&&!isMultipleSelected)
        {   
            System.err.println("COMING HERE!!!!!");
            GraphicObjects grObjects  = null;
            GraphicObjects grObjClone = null;
            GraphicObjects grObj2 = null;
            int nodeListSize = 0;
            int timerListSize = 0;
            int analyzerSize = 0;
            int datanodeSize = 0;
            int msgSize = 0;
            System.err.println("inside mousereleased-------------");
            // Notes. Each selected note is cloned and moved to the release point, then snapped to
            // the grid. Both the clone and the list entry are updated through the same object
            // reference.
            for(int i = 0; i < m_notesList.size(); i++){
                grObjects = (GraphicObjects)m_notesList.get(i);
                if(grObjects.isSelected()) {
                    int x = mre.getX();
                    int y = mre.getY();
                    System.out.println("Released x: "+x);
                    System.out.println("Released y: "+y);
                    try {
                        grObjClone = (GraphicObjects)grObjects.getClone();
                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    Note noteObj = (Note)grObjClone;
                    grObjClone.setX(this.getReleasedCurrX());
                    grObjClone.setY(this.getReleasedCurrY());
                    grObjClone.alignToGrid();
                    m_notesList.set(i, noteObj);

                    // Keeps notes inside the drawable area: x from 120 to CANVAS_WIDTH and y from
                    // 40 to CANVAS_HEIGHT. Outside that range the note goes back to its press
                    // position.
                    if(grObjClone.getX()<120 || grObjClone.getX()>AppProperties.CANVAS_WIDTH || 
                            grObjClone.getY()<40 || grObjClone.getY()>AppProperties.CANVAS_HEIGHT){
                        grObjClone.setX(this.getCurrX());
                        grObjClone.setY(this.getCurrY());
                        grObjClone.alignToGrid();
                        m_notesList.set(i, noteObj);
                    }

                    // Two notes may not share the same snapped cell. On a clash, the note returns
                    // to the last recorded pre-drag X/Y if any exist, otherwise to the press
                    // position. The recorded positions are then discarded.
                    for(int j=0; j< m_notesList.size(); j++){
                        Note noteObject = (Note)m_notesList.get(j);
                        if(i != j){
                            if(grObjClone.getY() == noteObject.getY()
                                    && grObjClone.getX() == noteObject.getX()){
                                System.out.println("Notes clashed");
                                if(selectedXNote.isEmpty()){
                                    grObjClone.setX(this.getCurrX());
                                } else {
                                    grObjClone.setX(this.selectedXNote.get(selectedXNote.size()-1));
                                }
                                if(selectedYNote.isEmpty()){
                                    grObjClone.setY(this.getCurrY());
                                } else {
                                    grObjClone.setY(this.selectedYNote.get(selectedYNote.size()-1));
                                }
                                this.selectedYNote.clear();
                                this.selectedXNote.clear();
                                grObjClone.alignToGrid();
                                m_notesList.set(i, noteObj);
                            }
                        }
                    }
                    // A note may not sit on top of a message row inside the message's horizontal
                    // span.
                    Node nearestNode=null;
                    nearestNode = this.getNearestNodeNote(grObjClone.getX(), grObjClone.getY(), (Note)grObjClone);
                    for(int k = 0; k<nearestNode.getAttachedObjList().size(); k++){
                        GraphicObjects gObj = (GraphicObjects)nearestNode.getAttachedObjList().get(k);
                        if(gObj instanceof Message){
                            Message msg = (Message)gObj;
                            // For a forward message the span runs from its X (tail) up to its head
                            // X. For a backward message the order is reversed. A note strictly
                            // between the two ends on the same Y is sent back.
                            if(msg.isForward()){
                                if(msg.getY() == grObjClone.getY()
                                        &&msg.getHeadX() > grObjClone.getX() && msg.getX() < grObjClone.getX()){
                                    if(selectedXNote.isEmpty()){
                                        grObjClone.setX(this.getCurrX());
                                    } else {
                                        grObjClone.setX(this.selectedXNote.get(selectedXNote.size()-1));
                                    }
                                    if(selectedYNote.isEmpty()){
                                        grObjClone.setY(this.getCurrY());
                                    } else {
                                        grObjClone.setY(this.selectedYNote.get(selectedYNote.size()-1));
                                    }
                                    this.selectedYNote.clear();
                                    this.selectedXNote.clear();
                                    grObjClone.alignToGrid();
                                    m_notesList.set(i, noteObj);
                                }
                            }
                            else if(msg.getY() == grObjClone.getY()
                                    && msg.getHeadX() < grObjClone.getX() && msg.getX() > grObjClone.getX()){
                                if(selectedXNote.isEmpty()){
                                    grObjClone.setX(this.getCurrX());
                                } else {
                                    grObjClone.setX(this.selectedXNote.get(selectedXNote.size()-1));
                                }
                                if(selectedYNote.isEmpty()){
                                    grObjClone.setY(this.getCurrY());
                                } else {
                                    grObjClone.setY(this.selectedYNote.get(selectedYNote.size()-1));
                                }
                                this.selectedYNote.clear();
                                this.selectedXNote.clear();
                                grObjClone.alignToGrid();
                                m_notesList.set(i, noteObj);
                            }
                        }
                    }

                    // Deselects the note so later passes and the next press do not treat it as
                    // still dragged.
                    grObjects.toggleSelection();
                }
            }

            // Timers. The size is read once, because the loop only replaces entries and never adds
            // or removes them.
            timerListSize = m_timerList.size();
            for(int i = 0; i < timerListSize; i++) {
                grObjects = (GraphicObjects)m_timerList.get(i);
                if(grObjects.isSelected()) {
                    int x = mre.getX();
                    int y = mre.getY();
                    try {
                        // The clone briefly replaces the entry. The original object is put back on
                        // the next line, so list identity is kept for the attached-object lists
                        // that hold it.
                        grObjClone = (GraphicObjects)grObjects.getClone();
                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    grObjClone.setX(this.getCurX());
                    grObjClone.setY(this.getCurY());
                    ChartTimer chartTimer = (ChartTimer)grObjClone;
                    m_timerList.set(i, chartTimer);
                    m_timerList.set(i, (ChartTimer)grObjects);
                    grObjects.setY(this.getCurY());
                    Node node = getNearestNode(mre.getX(), mre.getY());                 
                    // A timer lands only on a non-SUT node, with release Y strictly between 25 and
                    // 4970 and X greater than 30. Otherwise it returns to the press position.
                    if(node != null && !(node instanceof SUT) && y > 25 && y < 4970 && x > 30) {

                        // Detaches the timer from every node first, so it is never listed under
                        // two nodes after the move.
                        for(int n = 0; n < this.m_nodeList.size(); n++) {
                            GraphicObjects nodeObj = (GraphicObjects)this.m_nodeList.get(n);
                            ArrayList attchedObjectList = nodeObj.getAttachedObjList();
                            if(attchedObjectList.contains(grObjects)) {
                                int nIndex = attchedObjectList.indexOf(grObjects);
                                if(nIndex >= 0) {
                                    attchedObjectList.remove(nIndex);
                                }
                            }
                        }

                        ((ChartTimer)this.m_timerList.get(i)).setNode(node);
                        node.attach(((ChartTimer)this.m_timerList.get(i)));
                        // Sequence numbering is recomputed only after the timer is attached to its
                        // new node.
                        this.setSequenceNumber(node, (ChartTimer)this.m_timerList.get(i));
                        grObjects.setX(x);
                        grObjects.setY(y);
                    } else {
                        System.out.println("I am in else part of message released"+this.getCurX()+"****"+this.getCurY());
                        grObjects.setX(this.getCurX());
                        grObjects.setY(this.getCurY());
                    }
                    grObjects.toggleSelection();
                }
            }

            // Analyzers follow the same rules as timers: the same bounds, SUT nodes are refused,
            // and the analyzer is detached from old nodes before it is attached to the new one.
            analyzerSize = m_analyzerList.size();
            for(int i = 0; i < analyzerSize; i++) {
                grObjects = (GraphicObjects)m_analyzerList.get(i);
                if(grObjects.isSelected()) {
                    System.out.println("I am anayser mouse released");
                    int x = mre.getX();
                    int y = mre.getY();
                    try {
                        grObjClone = (GraphicObjects)grObjects.getClone();
                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    grObjClone.setX(this.getCurX());
                    grObjClone.setY(this.getCurY());
                    Analyzer analyserobj = (Analyzer)grObjClone;
                    m_analyzerList.set(i, analyserobj);
                    m_analyzerList.set(i, (Analyzer)grObjects);
                    grObjects.setY(this.getCurY());
                    Node node = getNearestNode(mre.getX(), mre.getY());                 
                    if(node != null && !(node instanceof SUT) && y > 25 && y < 4970 && x > 30) {
                        System.out.println("I am anayser got me node");
                        for(int n = 0; n < this.m_nodeList.size(); n++) {
                            GraphicObjects nodeObj = (GraphicObjects)this.m_nodeList.get(n);
                            ArrayList attchedObjectList = nodeObj.getAttachedObjList();
                            if(attchedObjectList.contains(grObjects)) {
                                int nIndex = attchedObjectList.indexOf(grObjects);
                                if(nIndex >= 0) {
                                    attchedObjectList.remove(nIndex);
                                    System.out.println("I am anayser old one is removed");
                                }
                            }
                        }

                        ((Analyzer)this.m_analyzerList.get(i)).setNode(node);
                        node.attach(((Analyzer)this.m_analyzerList.get(i)));
                        this.setSequenceNumber(node, (Analyzer)this.m_analyzerList.get(i));
                        grObjects.setX(x);
                        grObjects.setY(y);
                    } else {
                        System.out.println("I am in else part of message released"+this.getCurX()+"****"+this.getCurY());
                        grObjects.setX(this.getCurX());
                        grObjects.setY(this.getCurY());
                    }
                    grObjects.toggleSelection();
                }
            }

            // Nodes. SUT nodes and other nodes both take the drop only when the target grid column
            // is free and X is greater than 15. On success, the ends of attached objects follow
            // the node to the new X. On failure, everything goes back to the press X.
            nodeListSize = m_nodeList.size();
            ArrayList logMessages = new ArrayList();
            for(int i = 0; i < nodeListSize; i++) {
                grObjects = (GraphicObjects)m_nodeList.get(i);
                //if the current object is selected, then only perform required actions.
                if(grObjects.isSelected()) 
                {
                    System.err.println("Node dragged");
                    if(grObjects instanceof SUT) 
                    {
                        System.err.println("Node dragged to x = "+mre.getX());
                        System.err.println("Node dragged to y = "+mre.getY());
                        System.err.println("I am inisde if statemate in SUT is selected");
                        grObjects.setX(this.getCurX());
                        System.out.println("grObjects.getX() = "+grObjects.getX());
                        //switch nodes only when the new grid is free
                        if((this.isGridFreeForNode(mre.getX())) && mre.getX()>15){
                            System.out.println("I am indisde if statemate in SUT grid available");
                            // Walks every selected node and drags the message ends that touch it.
                            // If the node is the message's head node, the head point moves and is
                            // re-aligned. Otherwise the message's tail X moves.
                            for(i = 0; i<this.m_nodeList.size(); i++)
                            {                                
                                System.out.println("Removing old node when node is dragged....");
                                GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj.isSelected())
                                {
                                    //Moving the message ends attached to the node
                                    for(int n = 0; n < grObj.getAttachedObjectsSize(); n++)
                                    {
                                        GraphicObjects attchedObj = (GraphicObjects)grObj.getAttachedObjList().get(n);
                                        if(attchedObj instanceof Message)
                                        {
                                            int nIndex_message = m_messageList.indexOf(attchedObj);
                                            Node otherEndNode = ((Message)attchedObj).getHeadNode();
                                            if(otherEndNode.equals(grObj)) {
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    System.out.println("me.getX() = "+mre.getX());
                                                    ((Message)m_messageList.get(nIndex_message)).setHeadPoints(mre.getX(), ((Message)m_messageList.get(nIndex_message)).getY());
                                                    ((Message)m_messageList.get(nIndex_message)).alignHeadPoints();
                                                }
                                            } else {
                                                otherEndNode = ((Message)attchedObj).getTailNode();
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_message)).setX(mre.getX());
                                                }
                                            }
                                        }
                                    }
                                    // Deselects the object taken from the outer loop; grObj is not
                                    // deselected in this branch.
                                    grObjects.toggleSelection();
                                }
                            }
                            int x = mre.getX();
                            int y = mre.getY();
                            grObjects.setX(x);
                            grObjects.setY(y);
                            System.out.println("grObjects.getX() = "+grObjects.getX()+" & grObjects.getY() = "+grObjects.getY());
                            // A successful node move is an undoable change, so the undo controls
                            // are enabled right away.
                            this.pushFlag = true;
                            MainFrame.getReference().getToolBarRef().setUndoEnable(true);
                        } else {
                            // Target column taken or too far left: the node and every attached
                            // message, analyzer and timer end return to the press X.
                            grObjects.setX(this.getCurX());
                            grObjects.setY(this.getCurY());
                            for(i = 0; i<this.m_nodeList.size(); i++)
                            {
                                GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj.isSelected())
                                {
                                    for(int n = 0; n < grObj.getAttachedObjectsSize(); n++)
                                    {
                                        GraphicObjects attchedObj = (GraphicObjects)grObj.getAttachedObjList().get(n);
                                        if(attchedObj instanceof Message)
                                        {
                                            int nIndex_Message = m_messageList.indexOf(attchedObj);
                                            Node otherEndNode = ((Message)attchedObj).getHeadNode();
                                            if(otherEndNode.equals(grObj)) {
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_Message)).setHeadPoints(this.getCurX(),((Message)m_messageList.get(nIndex_Message)).getY());
                                                    ((Message)m_messageList.get(nIndex_Message)).alignHeadPoints();
                                                }
                                            } else {
                                                otherEndNode = ((Message)attchedObj).getTailNode();
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_Message)).setX(this.getCurX());
                                                }
                                            }
                                        } else if(attchedObj instanceof Analyzer){
                                            int nIndex = m_analyzerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((Analyzer)m_analyzerList.get(nIndex)).setX(this.getCurX());
                                            }
                                        } else if(attchedObj instanceof ChartTimer){
                                            int nIndex = m_timerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((ChartTimer)m_timerList.get(nIndex)).setX(this.getCurX());
                                            }
                                        }
                                    }
                                    grObj.toggleSelection();
                                }
                            }
                        }
                    } else {
                        //Here we are modifying the node x position.
                        System.out.println("Mouse Released at: x =  "+this.getReleasedCurrX()+", y = "+this.getReleasedCurrY());
                        // Snaps to the grid before the free-column check so the check and the
                        // stored X agree on the column.
                        grObjects.setX(this.getCurrX());

                        //Align the node to its grid.
                        grObjects.alignToGrid();

                        if((isGridFreeForNode(mre.getX())) && mre.getX()>15){
                            System.err.println("Node not SUT and dragged to Y grid that is free.......");
                            int x = mre.getX();
                            int y = mre.getY();
                            // Attached message ends take the node's new X. Attached analyzers and
                            // timers take the raw release X.
                            grObjects.setX(x);
                            grObjects.setY(y);

                            for(i = 0; i<m_nodeList.size(); i++)
                            {
                                GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj.isSelected())
                                {
                                    for(int n = 0; n < grObj.getAttachedObjectsSize(); n++)
                                    {
                                        GraphicObjects attchedObj = (GraphicObjects)grObj.getAttachedObjList().get(n);
                                        if(attchedObj instanceof Message)
                                        {
                                            int nIndex_Message = m_messageList.indexOf(attchedObj);
                                            Node otherEndNode = ((Message)attchedObj).getHeadNode();
                                            if(otherEndNode.equals(grObj)) {
                                                System.out.println("OtherENdNode is in if "+otherEndNode);
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_Message)).setHeadPoints(((Node)grObj).getX(),((Message)m_messageList.get(nIndex_Message)).getY());
                                                    ((Message)m_messageList.get(nIndex_Message)).alignHeadPoints();
                                                }
                                            } else {
                                                otherEndNode = ((Message)attchedObj).getTailNode();
                                                System.out.println("OtherENdNode is in else "+otherEndNode);
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_Message)).setX(((Node)grObj).getX());
                                                }
                                            }
                                        } else if(attchedObj instanceof Analyzer){
                                            int nIndex = m_analyzerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((Analyzer)m_analyzerList.get(nIndex)).setX(mre.getX());
                                            }
                                        } else if(attchedObj instanceof ChartTimer){
                                            int nIndex = m_timerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((ChartTimer)m_timerList.get(nIndex)).setX(mre.getX());
                                            }
                                        }
                                    }
                                    grObj.toggleSelection();
                                }
                            }
                        } else {
                            System.err.println("Node not SUT and dragged to Y grid that is not free.......");
                            // Column not free: the node and all attached objects go back to the
                            // press X. This branch also restores attached data node ends, using
                            // the same head/tail rule as messages.
                            grObjects.setX(this.getCurX());
                            grObjects.setY(this.getCurY());
                            for(i = 0; i<m_nodeList.size(); i++)
                            {
                                GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj.isSelected())
                                {
                                    for(int n = 0; n < grObj.getAttachedObjectsSize(); n++)
                                    {
                                        GraphicObjects attchedObj = (GraphicObjects)grObj.getAttachedObjList().get(n);
                                        if(attchedObj instanceof Message)
                                        {
                                            int nIndex_Message = m_messageList.indexOf(attchedObj);
                                            Message msgObj = (Message)m_messageList.get(nIndex_Message);
                                            Node headNode = ((Message)attchedObj).getHeadNode();
                                            if(headNode.equals(grObj)) {
                                                int nIndex = headNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    msgObj.setHeadPoints(this.getCurX(),msgObj.getY());
                                                    msgObj.alignHeadPoints();
                                                }
                                            } else {
                                                Node tailNode = msgObj.getTailNode();
                                                int nIndex = tailNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    msgObj.setX(this.getCurX());
                                                }
                                            }
                                        } else if(attchedObj instanceof Analyzer){
                                            int nIndex = m_analyzerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((Analyzer)m_analyzerList.get(nIndex)).setX(this.getCurX());
                                            }
                                        } else if(attchedObj instanceof ChartTimer){
                                            int nIndex = m_timerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((ChartTimer)m_timerList.get(nIndex)).setX(this.getCurX());
                                            }
                                        } else if(attchedObj instanceof DataNode){
                                            int nIndex_DataNode = m_datanodeList.indexOf(attchedObj);
                                            DataNode dataObj = (DataNode)m_datanodeList.get(nIndex_DataNode);
                                            Node headNode = ((DataNode)attchedObj).getHeadNode();
                                            if(headNode.equals(grObj)) {
                                                int nIndex = headNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    dataObj.setHeadPoints(this.getCurX(),dataObj.getY());
                                                    dataObj.alignHeadPoints();
                                                }
                                            } else {
                                                Node tailNode = dataObj.getTailNode();
                                                int nIndex = tailNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    dataObj.setX(this.getCurX());
                                                }
                                            }
                                        }
                                    }
                                    grObj.toggleSelection();
                                }
                            }
                        }
                    }

                    //mark the modification for undo
                    this.pushFlag = true;

                    MainFrame.getReference().getToolBarRef().setUndoEnable(true);
                }
            }

            // Messages. Each selected message is checked against the new head node, direction and
            // row clashes, and is restored to its press state where a rule forbids the move.
            msgSize = m_messageList.size();
            System.out.println("5499 m_messageList.size = "+m_messageList.size());
            for(int i = 0; i < msgSize; i++) 
            {
                GraphicObjects grObj = (GraphicObjects)m_messageList.get(i);
                int initX = 0;
                int initY = 0;
                int initHeadX = 0;
                int initHeadY = 0;
                if(grObj.isSelected())
                {
                    System.err.println("1) Mouse released at x: "+this.getReleasedCurrX() + ", y: "+this.getReleasedCurrY());
                    try
                    {
                        grObjClone = (GraphicObjects)grObj.getClone();

                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    System.out.println(i + ") Message = " + m_messageList.get(i));
                    Message mesObj = (Message)grObj;
                    Message initMesObj = null;
                    try
                    {
                        // initMesObj is a pre-drag copy. It is put into the list before
                        // setLastList so that the undo baseline holds the message as it was before
                        // this drag.
                        initMesObj = (Message)mesObj.getClone();

                    }catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    System.out.println("getCurrX() = "+this.getCurrX()+", getCurrY() = "+this.getCurrY());

                    Node tailNode = mesObj.getTailNode();
                    System.err.println("------ tailNode = "+tailNode);

                    Node draggedHeadNode = mesObj.getHeadNode();                      
                    System.err.println("------ draggedHeadNode = "+draggedHeadNode);

                    Node localInitHeadNode = initHeadNode;
                    m_messageList.set(i, initMesObj);

                    // Records the pre-change state of all lists for undo, while the message entry
                    // still holds the pre-drag copy.
                    undoRedoListObj.setLastList(this.m_nodeList, this.m_analyzerList, 
                                                this.m_timerList, this.m_messageList, 
                                                m_notesList, m_dpMsgList, m_datanodeList);

                    // The node under the release point becomes the candidate new head end.
                    Node finalHeadNode = getNearestNode(this.getReleasedCurrX(),this.getReleasedCurrY());
                    System.err.println("------ finalHeadNode = "+finalHeadNode);

                    // Released away from any node: keeps the dragged head node, takes only the
                    // released Y and moves the head point onto that node's X.
                    if(finalHeadNode == null) {
                        if(finalHeadNode != initHeadNode)
                        {
                            finalHeadNode = draggedHeadNode;
                            mesObj.setHeadNode(draggedHeadNode);
                            mesObj.setY(this.getReleasedCurrY());
                            mesObj.setHeadPoints(finalHeadNode.getX(), mesObj.getY());
                        }
                    }
                    // Snaps both the tail and head ends to the grid before the checks below
                    // compare Y values.
                    mesObj.alignHeadPoints();
                    mesObj.alignToGrid();
                    mesObj.alignToGridHead();
                    System.out.println("Message has headNode = "+mesObj.getHeadNode());
                    System.out.println("Message has tailNode = "+mesObj.getTailNode());
                    LogObject.logInfo("Inside MouseReleased... First check... Message has headNode =  "+mesObj.getHeadNode());
                    LogObject.logInfo("Inside MouseReleased... First check... Message has tailNode =  "+mesObj.getHeadNode());
                    // Y at or above 20 is off the top of the chart, so the message returns to the
                    // press Y with the original head X.
                    if(mesObj.getY() <= 20){
                        LogObject.logInfo("Message Y less than 20");
                        mesObj.setY(this.getCurrY());
                        mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                        mesObj.alignHeadPoints();
                        mesObj.alignToGrid();
                        mesObj.alignToGridHead();

                    }
                    // Puts the dragged object back in place of the pre-drag copy.
                    m_messageList.set(i, mesObj);

                    // A message cannot start and end on the same node. Its X, Y, head point and
                    // head node are restored, and the message loop ends.
                    if(finalHeadNode == mesObj.getTailNode())
                    {     
                        System.err.println("Final Head Node = Tail Node");
                        LogObject.logWarning("Final Head Node = Tail Node");
                        mesObj.setX(this.getCurX());
                        mesObj.setY(this.getCurrY());
                        mesObj.setHeadPoints(initMessageHeadX, initMessageHeadY);
                        mesObj.setHeadNode(initHeadNode);                    
                        mesObj.alignToGrid();
                        mesObj.alignHeadPoints();
                        mesObj.alignToGridHead();
                        m_messageList.set(i, mesObj);
                        break;
                    }

                    // The head may not be pulled across the tail. A forward message (head right of
                    // tail) released left of the tail reverts to its original head node.
                    if(finalHeadNode.getX() > tailNode.getX()&&
                            this.getReleasedCurrX() < tailNode.getX()){

                        System.err.println("Msg is forward and dragged behind tailNode");
                        LogObject.logWarning("Msg is forward and dragged behind tailNode"); 

                        mesObj.setHeadNode(initHeadNode);
                        mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                        m_messageList.set(i, mesObj);
                        break;
                    }

                    else if(finalHeadNode.getX() < tailNode.getX()&&
                            this.getReleasedCurrX() > tailNode.getX()){
                        System.err.println("Msg is backwards and dragged behind tailNode");
                        LogObject.logWarning("Msg is backwards and dragged behind tailNode"); 

                        mesObj.setHeadNode(initHeadNode);
                        mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                        m_messageList.set(i, mesObj);
                        break;
                    }

                    //Message dragged horizontally to a new head node
                    else if(initHeadNode != finalHeadNode)
                    {
                        //changing the attachment object list of the nodes - when end node is changed
                        LogObject.logInfo("final Head Node attached object list is updated as message is dragged horizontally to a new node");
                        boolean messageExtended = true; 

                        // Another message on the same Y is a clash. The message is rebuilt from
                        // the last recorded head X, tail X and Y, and both end nodes are looked up
                        // again. These recorded lists must be non-empty here; an empty list throws
                        // IndexOutOfBoundsException.
                        for(int j = 0; j<m_messageList.size(); j++)
                        {
                            int index = this.m_messageList.indexOf(mesObj);
                            GraphicObjects grObject = (GraphicObjects)m_messageList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            if(grObject instanceof Message && j != index)
                            {
                                Message tempMsg = (Message)grObject;
                                if(tempMsg.getY() == mesObj.getY())
                                {
                                    System.err.println("Message clash detected");
                                    System.err.println("MesObj = "+mesObj);
                                    System.err.println("TempMsg = "+tempMsg);
                                    if(initHeadNode != tailNode)
                                    {	
                                        System.err.println("Inside if");

                                        int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                        int tailX = selectedX.get(selectedHeadX.size()-1);
                                        int y = selectedY.get(selectedY.size()-1);
                                        // When the original head is not the tail node, the first Y
                                        // seen during this drag replaces the recorded Y.
                                        y = receivedstr.get(0);

                                        finalHeadNode = this.getNearestNode(headX, y); 
                                        tailNode = this.getNearestNode(tailX, y);

                                        initHeadNode = finalHeadNode;
                                        mesObj.setHeadNode(finalHeadNode);
                                        mesObj.setTailNode(tailNode);
                                        mesObj.setY(y);

                                        mesObj.setHeadPoints(finalHeadNode.getX(), y);
                                        mesObj.alignToGrid();
                                        mesObj.alignHeadPoints();
                                        mesObj.alignToGridHead();
                                        System.err.println("mesObj = "+mesObj);
                                        m_messageList.set(i, mesObj);
                                        messageExtended = false;
                                        selectedHeadX.clear();
                                        selectedX.clear();
                                        selectedY.clear();
                                        break;
                                    }
                                    else
                                    {
                                        System.err.println("Inside else");

                                        int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                        int tailX = selectedX.get(selectedHeadX.size()-1);
                                        int y = selectedY.get(selectedY.size()-1);

                                        finalHeadNode = this.getNearestNode(headX, y); 
                                        tailNode = this.getNearestNode(tailX, y);

                                        initHeadNode = finalHeadNode;
                                        mesObj.setHeadNode(finalHeadNode);
                                        mesObj.setTailNode(tailNode);
                                        mesObj.setY(y);

                                        mesObj.setHeadPoints(finalHeadNode.getX(), y);
                                        mesObj.alignToGrid();
                                        mesObj.alignHeadPoints();
                                        mesObj.alignToGridHead();
                                        m_messageList.set(i, mesObj);
                                        messageExtended = false;
                                        selectedHeadX.clear();
                                        selectedX.clear();
                                        selectedY.clear();
                                        break;
                                    }

                                } 
                            }
                        }

                        // A data node on the same row also blocks the extension. If the head
                        // differs from the tail, the message returns to its original head node at
                        // the press Y. Otherwise it is rebuilt from the recorded positions.
                        for (int j = 0; j<m_datanodeList.size(); j++) {
                            int index = m_datanodeList.indexOf(mesObj);
                            GraphicObjects grObject = (GraphicObjects)m_datanodeList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            DataNode tempData = (DataNode)grObject;
                            if(tempData.getY()==mesObj.getY()){
                                if(initHeadNode != tailNode)
                                {
                                    mesObj.setHeadNode(initHeadNode);
                                    mesObj.setY(getCurrY());
                                    mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                    mesObj.alignToGrid();
                                    mesObj.alignHeadPoints();
                                    mesObj.alignToGridHead();
                                    m_messageList.set(i, mesObj);
                                    messageExtended = false;
                                    selectedHeadX.clear();
                                    selectedX.clear();
                                    selectedY.clear();
                                    break;

                                } else{
                                    int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                    int tailX = selectedX.get(selectedHeadX.size()-1);
                                    int y = selectedY.get(selectedY.size()-1);
                                    finalHeadNode = this.getNearestNode(headX, y); 
                                    tailNode = this.getNearestNode(tailX, y);

                                    initHeadNode = finalHeadNode;
                                    mesObj.setHeadNode(finalHeadNode);
                                    mesObj.setTailNode(tailNode);
                                    mesObj.setY(y);

                                    mesObj.setHeadPoints(finalHeadNode.getX(), y);
                                    mesObj.alignToGrid();
                                    mesObj.alignHeadPoints();
                                    mesObj.alignToGridHead();
                                    m_messageList.set(i, mesObj);
                                    messageExtended = false;
                                    selectedHeadX.clear();
                                    selectedX.clear();
                                    selectedY.clear();
                                    break;
                                }

                            }
                        }

                        // Timers, analyzers and notes on the same row send the message back to its
                        // original head node at the press Y, with the tail X taken from the tail
                        // node. These checks do not clear messageExtended.
                        for (int j = 0; j<m_timerList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_timerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            ChartTimer timerObj = (ChartTimer)grObject;
                            if(timerObj.getY()==mesObj.getY()){
                                mesObj.setHeadNode(initHeadNode);

                                mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                mesObj.setX(mesObj.getTailNode().getX());
                                mesObj.setY(getCurrY());

                                mesObj.alignToGrid();
                                mesObj.alignHeadPoints();
                                mesObj.alignToGridHead();
                                m_messageList.set(i, mesObj);
                                break;
                            }
                        }

                        for (int j = 0; j<m_analyzerList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_analyzerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Analyzer anlzrObj = (Analyzer)grObject;
                            if(anlzrObj.getY()==mesObj.getY()){
                                mesObj.setHeadNode(initHeadNode);

                                mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                mesObj.setX(mesObj.getTailNode().getX());
                                mesObj.setY(getCurrY());

                                mesObj.alignToGrid();
                                mesObj.alignHeadPoints();
                                mesObj.alignToGridHead();
                                m_messageList.set(i, mesObj);
                                break;
                            }
                        }

                        for (int j = 0; j<m_notesList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_notesList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Note noteObj = (Note)grObject;
                            if(noteObj.getY()==mesObj.getY()){
                                mesObj.setHeadNode(initHeadNode);

                                mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                mesObj.setX(mesObj.getTailNode().getX());
                                mesObj.setY(getCurrY());

                                mesObj.alignToGrid();
                                mesObj.alignHeadPoints();
                                mesObj.alignToGridHead();
                                m_messageList.set(i, mesObj);
                                break;
                            }
                        }

                        // No message or data node clash: the message leaves the old head node's
                        // attached list and joins the new one. This keeps each message listed
                        // under exactly one head node.
                        if(messageExtended)
                        {
                            LogObject.logInfo("updating attached objectList of initHeadNode and finalHeadNode"); 
                            this.pushFlag = true;
                            System.out.println("attchedObjectList size before removing = "+initHeadNode.getAttachedObjList().size());
                            initHeadNode.getAttachedObjList().remove(mesObj);
                            System.err.println("attchedObjectList size after removing = "+initHeadNode.getAttachedObjList().size());
                            System.out.println("attchedObjectList size before adding = "+finalHeadNode.getAttachedObjList().size());
                            finalHeadNode.getAttachedObjList().add(mesObj);
                            System.err.println("attchedObjectList size after adding = "+finalHeadNode.getAttachedObjList().size());
                        }
                    }

                    else {
                        System.err.println("NOTHING ADDED AS INIT_HEAD_NODE AND FINAL_HEAD_NODE ARE SAME");
                        LogObject.logInfo("Attached List not updated as INIT_HEAD_NODE AND FINAL_HEAD_NODE ARE SAME"); 
                        for(int j = 0; j<this.m_messageList.size(); j++){
                            int index = this.m_messageList.indexOf(mesObj);
                            GraphicObjects grObject = (GraphicObjects)m_messageList.get(j);
                            if(grObject instanceof Message && j != index){
                                Message tempMsg = (Message)grObject;
                                if(tempMsg.getY() == mesObj.getY())
                                {
                                    LogObject.logInfo("Message clashing with another message."); 
                                    System.out.println("grObject.gety = "+grObject.getY());
                                    System.out.println("initMsgY = "+initMsgY);
                                    mesObj.setHeadNode(initHeadNode);
                                    mesObj.setX(mesObj.getTailNode().getX());
                                    mesObj.setY(selectedY.get(selectedY.size()-1));
                                    selectedY.clear();
                                    mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                                    mesObj.alignToGrid();
                                    mesObj.alignHeadPoints();
                                    mesObj.alignToGridHead();
                                    m_messageList.set(i, mesObj);
                                    break;
                                }
                            } 
                        }
                        for(int j = 0; j < m_datanodeList.size() ; j++){
                            GraphicObjects grObject = (GraphicObjects)m_datanodeList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            DataNode dataNode = (DataNode)grObject;
                            if(dataNode.getY() != mesObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashing with datamessage."); 
                            mesObj.setHeadNode(initHeadNode);
                            mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                            mesObj.setX(mesObj.getTailNode().getX());
                            mesObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                            mesObj.alignToGrid();
                            mesObj.alignHeadPoints();
                            mesObj.alignToGridHead();
                            m_messageList.set(i, mesObj);
                            break;
                        } 

                        for(int j = 0; j<m_analyzerList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_analyzerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Analyzer anlzrObj = (Analyzer)grObject;
                            if(anlzrObj.getY() != mesObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashing with analyzer."); 
                            mesObj.setHeadNode(initHeadNode);
                            mesObj.setX(mesObj.getTailNode().getX());
                            mesObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                            mesObj.alignToGrid();
                            mesObj.alignHeadPoints();
                            mesObj.alignToGridHead();
                            m_messageList.set(i, mesObj);
                            break;
                        }
                        for(int j = 0; j<m_timerList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_timerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            ChartTimer timerObj = (ChartTimer)grObject;
                            if(timerObj.getY() != mesObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashing with timer."); 
                            mesObj.setHeadNode(initHeadNode);
                            mesObj.setX(mesObj.getTailNode().getX());
                            mesObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                            mesObj.alignToGrid();
                            mesObj.alignHeadPoints();
                            mesObj.alignToGridHead();
                            m_messageList.set(i, mesObj);
                            break;
                        }
                        for(int j = 0; j<m_notesList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_notesList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Note noteObj = (Note)grObject;
                            if(noteObj.getY() != mesObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashing with note."); 
                            mesObj.setHeadNode(initHeadNode);
                            mesObj.setX(mesObj.getTailNode().getX());
                            mesObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                            mesObj.alignToGrid();
                            mesObj.alignHeadPoints();
                            mesObj.alignToGridHead();
                            m_messageList.set(i, mesObj);
                            break;
                        }

                        // Records an undo step only when the vertical move actually changed the
                        // row.
                        if(mesObj.getY() != initMesObj.getY()){
                            this.pushFlag = true;
                        }

                    }
                    LogObject.logInfo("initHeadNode = "+initHeadNode);
                    LogObject.logInfo("finalHeadNode = "+finalHeadNode);
                    // A message whose head is an SUT cannot have its head moved to another node.
                    // It is restored to its head and tail nodes, moved back between the attached
                    // lists, and the user is warned.
                    if(initHeadNode instanceof SUT && initHeadNode != finalHeadNode){
                        mesObj.setHeadNode(initHeadNode);
                        mesObj.setTailNode(tailNode);
                        mesObj.setHeadPoints(initHeadNode.getX(), initY);
                        mesObj.setX(tailNode.getX());
                        mesObj.setY(this.getCurrY());

                        mesObj.alignHeadPoints();
                        mesObj.alignToGrid();
                        mesObj.alignToGridHead();

                        LogObject.logInfo("1.attchedObjectList size before removing = "+finalHeadNode.getAttachedObjList().size());
                        finalHeadNode.getAttachedObjList().remove(mesObj);
                        LogObject.logInfo("2.attchedObjectList size after removing = "+finalHeadNode.getAttachedObjList().size());
                        LogObject.logInfo("3.attchedObjectList size before adding = "+initHeadNode.getAttachedObjList().size());
                        initHeadNode.getAttachedObjList().add(mesObj);
                        LogObject.logInfo("4.attchedObjectList size after adding = "+initHeadNode.getAttachedObjList().size());

                        MessageToUser.show('W',"Messages to the SUT cannot be extended");    	                    	
                    }

                    // Keeps messages inside the vertical range 40 to 4960. Outside it, the message
                    // returns to the press Y.
                    if(mesObj.getY() > 4960 || mesObj.getY() < 40){
                        mesObj.setY(this.getCurrY());
                        mesObj.alignHeadPoints();
                        mesObj.alignToGrid();
                        mesObj.alignToGridHead();
                    }

                    LogObject.logInfo("Final mesObj = "+mesObj);
                    m_messageList.set(i, mesObj);
                    System.err.println("Final mesObj = "+mesObj);

                    // Deselects so the message is not processed again on the next release.
                    grObj.toggleSelection();
                }
            }

            // Data nodes use the same rules as messages: no head on its own tail, clash checks
            // against every kind of object, moves between attached lists, SUT head lock and
            // vertical bounds. In the clash loops the data node skips only itself.
            datanodeSize = m_datanodeList.size();
            for(int i = 0; i < datanodeSize; i++) 
            {
                GraphicObjects grObj = (GraphicObjects)m_datanodeList.get(i);
                int initX = 0;
                int initY = 0;
                int initHeadX = 0;
                int initHeadY = 0;
                if(grObj.isSelected())
                {
                    System.err.println("1) Mouse released at x: "+this.getReleasedCurrX() + ", y: "+this.getReleasedCurrY());
                    try
                    {
                        grObjClone = (GraphicObjects)grObj.getClone();

                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    System.out.println(i + ") DataNode = " + m_datanodeList.get(i));
                    DataNode dataObj = (DataNode)grObj;
                    DataNode initDataObj = null;
                    try
                    {
                        initDataObj = (DataNode)dataObj.getClone();

                    }catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    System.out.println("getCurrX() = "+this.getCurrX()+", getCurrY() = "+this.getCurrY());

                    Node tailNode = dataObj.getTailNode();
                    System.err.println("------ tailNode = "+tailNode);

                    Node draggedHeadNode = dataObj.getHeadNode();                      
                    System.err.println("------ draggedHeadNode = "+draggedHeadNode);

                    Node localInitHeadNode = initHeadNode;
                    m_datanodeList.set(i, initDataObj);

                    Node finalHeadNode = getNearestNode(this.getReleasedCurrX(),this.getReleasedCurrY());
                    System.err.println("------ finalHeadNode = "+finalHeadNode);

                    if(finalHeadNode == null) {
                        if(finalHeadNode != initHeadNode)
                        {
                            finalHeadNode = draggedHeadNode;
                            (dataObj).setHeadNode(draggedHeadNode);
                            (dataObj).setY(this.getReleasedCurrY());
                            (dataObj).setHeadPoints(finalHeadNode.getX(), (dataObj).getY());
                        }
                    }
                    (dataObj).alignHeadPoints();
                    dataObj.alignToGrid();
                    dataObj.alignToGridHead();
                    System.out.println("Message has headNode = "+dataObj.getHeadNode());
                    System.out.println("Message has tailNode = "+dataObj.getTailNode());
                    LogObject.logInfo("Inside MouseReleased... First check... Message has headNode =  "+dataObj.getHeadNode());
                    LogObject.logInfo("Inside MouseReleased... First check... Message has tailNode =  "+dataObj.getHeadNode());
                    if((dataObj).getY() <= 20){
                        LogObject.logInfo("Message Y less than 20");
                        (dataObj).setY(this.getCurrY());
                        (dataObj).setHeadPoints(initHeadNode.getX(), (dataObj).getY());
                        (dataObj).alignHeadPoints();
                        dataObj.alignToGrid();
                        dataObj.alignToGridHead();

                    }
                    // Puts the dragged data node back in place of the pre-drag copy inserted
                    // above.
                    m_datanodeList.set(i, dataObj);

                    // Head released on the data node's own tail: its press state is restored and
                    // the data node loop ends.
                    if(finalHeadNode == dataObj.getTailNode())
                    {     
                        System.err.println("Final Head Node = Tail Node");
                        LogObject.logWarning("Final Head Node = Tail Node");
                        dataObj.setX(this.getCurX());
                        dataObj.setY(this.getCurrY());
                        dataObj.setHeadPoints(initMessageHeadX, initMessageHeadY);
                        dataObj.setHeadNode(initHeadNode);                    
                        dataObj.alignToGrid();
                        dataObj.alignHeadPoints();
                        dataObj.alignToGridHead();
                        m_datanodeList.set(i, dataObj);
                        break;
                    }

                    //Data node dragged horizontally to a new head node
                    else if(initHeadNode != finalHeadNode)
                    {
                        //changing the attachment object list of the nodes - when end node is changed
                        LogObject.logInfo("final Head Node attached object list is updated as message is dragged horizontally to a new node");
                        boolean messageExtended = true; 

                        for(int j = 0; j<m_messageList.size(); j++)
                        {
                            GraphicObjects grObject = (GraphicObjects)m_messageList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            if(grObject instanceof Message)
                            {
                                Message tempMsg = (Message)grObject;
                                if(tempMsg.getY() == dataObj.getY())
                                {
                                    System.err.println("DataNode clashed Message");
                                    System.err.println("DataObj = "+dataObj);
                                    System.err.println("TempMsg = "+tempMsg);
                                    if(initHeadNode != tailNode)
                                    {	
                                        System.err.println("Inside if");
                                        int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                        int tailX = selectedX.get(selectedHeadX.size()-1);
                                        int y = selectedY.get(selectedY.size()-1);
                                        finalHeadNode = this.getNearestNode(headX, y); 
                                        tailNode = this.getNearestNode(tailX, y);

                                        initHeadNode = finalHeadNode;
                                        (dataObj).setHeadNode(finalHeadNode);
                                        (dataObj).setTailNode(tailNode);
                                        (dataObj).setY(y);

                                        (dataObj).setHeadPoints(finalHeadNode.getX(), y);
                                        (dataObj).alignToGrid();
                                        (dataObj).alignHeadPoints();
                                        (dataObj).alignToGridHead();
                                        System.err.println("dataObj = "+(dataObj));
                                        m_datanodeList.set(i, dataObj);
                                        messageExtended = false;
                                        selectedHeadX.clear();
                                        selectedX.clear();
                                        selectedY.clear();
                                        break;
                                    }
                                    else
                                    {
                                        System.err.println("Inside else");
                                        int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                        int tailX = selectedX.get(selectedHeadX.size()-1);
                                        int y = selectedY.get(selectedY.size()-1);

                                        finalHeadNode = this.getNearestNode(headX, y); 
                                        tailNode = this.getNearestNode(tailX, y);

                                        initHeadNode = finalHeadNode;
                                        (dataObj).setHeadNode(finalHeadNode);
                                        (dataObj).setTailNode(tailNode);
                                        (dataObj).setY(y);

                                        (dataObj).setHeadPoints(finalHeadNode.getX(), y);
                                        (dataObj).alignToGrid();
                                        (dataObj).alignHeadPoints();
                                        (dataObj).alignToGridHead();
                                        m_datanodeList.set(i, dataObj);
                                        messageExtended = false;
                                        selectedHeadX.clear();
                                        selectedX.clear();
                                        selectedY.clear();
                                        break;
                                    }
                                }

                            }
                        }
                        // In this loop, clashes with other data nodes clear messageExtended in
                        // both branches, so the attached lists stay unchanged.
                        for (int j = 0; j<m_datanodeList.size(); j++) {
                            int index = m_datanodeList.indexOf(dataObj);
                            GraphicObjects grObject = (GraphicObjects)m_datanodeList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            DataNode tempData = (DataNode)grObject;
                            if(tempData.getY() != dataObj.getY() || j == index){
                                continue;
                            }
                            if(initHeadNode != tailNode)
                            {
                                dataObj.setHeadNode(initHeadNode);
                                dataObj.setY(getCurrY());
                                dataObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                dataObj.alignToGrid();
                                dataObj.alignHeadPoints();
                                dataObj.alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                messageExtended = false;
                                selectedHeadX.clear();
                                selectedX.clear();
                                selectedY.clear();
                            } else {
                                int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                int tailX = selectedX.get(selectedHeadX.size()-1);
                                int y = selectedY.get(selectedY.size()-1);
                                finalHeadNode = this.getNearestNode(headX, y); 
                                tailNode = this.getNearestNode(tailX, y);

                                initHeadNode = finalHeadNode;
                                dataObj.setHeadNode(finalHeadNode);
                                dataObj.setTailNode(tailNode);
                                dataObj.setY(y);
                                dataObj.setHeadPoints(finalHeadNode.getX(), y);
                                dataObj.alignToGrid();
                                dataObj.alignHeadPoints();
                                dataObj.alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                messageExtended = false;
                                selectedHeadX.clear();
                                selectedX.clear();
                                selectedY.clear();
                            }
                            break;
                        }
                        for (int j = 0; j<m_timerList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_timerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            ChartTimer timerObj = (ChartTimer)grObject;
                            if(timerObj.getY()==(dataObj).getY()){
                                (dataObj).setHeadNode(initHeadNode);

                                (dataObj).setHeadPoints(initHeadNode.getX(), getCurrY());
                                (dataObj).setX(dataObj.getTailNode().getX());
                                (dataObj).setY(getCurrY());

                                (dataObj).alignToGrid();
                                (dataObj).alignHeadPoints();
                                (dataObj).alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                break;
                            }
                        }
                        for (int j = 0; j<m_analyzerList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_analyzerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Analyzer anlzrObj = (Analyzer)grObject;
                            if(anlzrObj.getY()==(dataObj).getY()){
                                (dataObj).setHeadNode(initHeadNode);

                                (dataObj).setHeadPoints(initHeadNode.getX(), getCurrY());
                                (dataObj).setX(dataObj.getTailNode().getX());
                                (dataObj).setY(getCurrY());

                                (dataObj).alignToGrid();
                                (dataObj).alignHeadPoints();
                                (dataObj).alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                break;
                            }
                        }
                        for (int j = 0; j<m_notesList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_notesList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Note noteObj = (Note)grObject;
                            if(noteObj.getY()==(dataObj).getY()){
                                (dataObj).setHeadNode(initHeadNode);

                                (dataObj).setHeadPoints(initHeadNode.getX(), getCurrY());
                                (dataObj).setX(dataObj.getTailNode().getX());
                                (dataObj).setY(getCurrY());

                                (dataObj).alignToGrid();
                                (dataObj).alignHeadPoints();
                                (dataObj).alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                break;
                            }
                        }

                        // No blocking clash: the data node moves from the old head node's attached
                        // list to the new one.
                        if(messageExtended)
                        {
                            this.pushFlag = true;
                            System.out.println("attchedObjectList size before removing = "+initHeadNode.getAttachedObjList().size());
                            initHeadNode.getAttachedObjList().remove((dataObj));
                            System.err.println("attchedObjectList size after removing = "+initHeadNode.getAttachedObjList().size());
                            System.out.println("attchedObjectList size before adding = "+finalHeadNode.getAttachedObjList().size());
                            finalHeadNode.getAttachedObjList().add((dataObj));
                            System.err.println("attchedObjectList size after adding = "+finalHeadNode.getAttachedObjList().size());
                        }
                    }
                    else{      
                        System.err.println("NOTHING ADDED AS INIT_HEAD_NODE AND FINAL_HEAD_NODE ARE SAME");
                        LogObject.logInfo("Attached List not updated as INIT_HEAD_NODE AND FINAL_HEAD_NODE ARE SAME");

                        for (int j = 0; j<m_messageList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_messageList.get(j);
                            if(grObject instanceof Message){
                                Message tempMsg = (Message)grObject;
                                if(tempMsg.getY()==(dataObj).getY()){
                                    LogObject.logInfo("Message clashin with another message."); 
                                    System.out.println("grObject.gety = "+grObject.getY());
                                    System.out.println("initMsgY = "+initMsgY);
                                    (dataObj).setHeadNode(initHeadNode);
                                    (dataObj).setX((dataObj).getTailNode().getX());
                                    (dataObj).setY(selectedY.get(selectedY.size()-1));
                                    selectedY.clear();
                                    (dataObj).setHeadPoints(initHeadNode.getX(), (dataObj).getY());
                                    (dataObj).alignToGrid();
                                    (dataObj).alignHeadPoints();
                                    (dataObj).alignToGridHead();
                                    m_datanodeList.set(i, dataObj);
                                    break;
                                }
                            }
                        }
                        for(int j = 0; j < m_datanodeList.size() ; j++){
                            int index = m_datanodeList.indexOf(dataObj);
                            GraphicObjects grObject = (GraphicObjects)m_datanodeList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            DataNode dataNode = (DataNode)grObject;
                            if(dataNode.getY() != dataObj.getY() || j == index){
                                continue;
                            }

                            LogObject.logInfo("Message clashin with datamessage."); 
                            dataObj.setHeadNode(initHeadNode);
                            dataObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                            dataObj.setX(dataObj.getTailNode().getX());
                            dataObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            dataObj.setHeadPoints(initHeadNode.getX(), dataObj.getY());
                            dataObj.alignToGrid();
                            dataObj.alignHeadPoints();
                            dataObj.alignToGridHead();
                            m_datanodeList.set(i, dataObj);
                            break;
                        } 

                        for(int j = 0; j<m_analyzerList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_analyzerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Analyzer anlzrObj = (Analyzer)grObject;
                            if(anlzrObj.getY() != dataObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashin with analyzer."); 
                            dataObj.setHeadNode(initHeadNode);
                            dataObj.setX(dataObj.getTailNode().getX());
                            dataObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            dataObj.setHeadPoints(initHeadNode.getX(), dataObj.getY());
                            dataObj.alignToGrid();
                            dataObj.alignHeadPoints();
                            dataObj.alignToGridHead();
                            m_datanodeList.set(i, dataObj);
                            break;
                        }
                        for(int j = 0; j<m_timerList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_timerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            ChartTimer timerObj = (ChartTimer)grObject;
                            if(timerObj.getY() != dataObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashin with timer."); 
                            dataObj.setHeadNode(initHeadNode);
                            dataObj.setX(dataObj.getTailNode().getX());
                            dataObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            dataObj.setHeadPoints(initHeadNode.getX(), dataObj.getY());
                            dataObj.alignToGrid();
                            dataObj.alignHeadPoints();
                            dataObj.alignToGridHead();
                            m_datanodeList.set(i, dataObj);
                            break;
                        }
                        for(int j = 0; j<m_notesList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_notesList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Note noteObj = (Note)grObject;
                            if(noteObj.getY() != dataObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashin with note."); 
                            dataObj.setHeadNode(initHeadNode);
                            dataObj.setX(dataObj.getTailNode().getX());
                            dataObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            dataObj.setHeadPoints(initHeadNode.getX(), dataObj.getY());
                            dataObj.alignToGrid();
                            dataObj.alignHeadPoints();
                            dataObj.alignToGridHead();
                            m_datanodeList.set(i, dataObj);
                            break;
                        }

                        // Vertical move of a data node is undoable only if its row changed.
                        if((dataObj).getY() != initDataObj.getY()){
                            this.pushFlag = true;
                        }
                    }

                    LogObject.logInfo("initHeadNode = "+initHeadNode);
                    LogObject.logInfo("finalHeadNode = "+finalHeadNode);
                    if(initHeadNode instanceof SUT && initHeadNode != finalHeadNode){
                        dataObj.setHeadNode(initHeadNode);
                        dataObj.setTailNode(tailNode);
                        dataObj.setHeadPoints(initHeadNode.getX(), initY);
                        dataObj.setX(tailNode.getX());
                        dataObj.setY(this.getCurrY());

                        dataObj.alignHeadPoints();
                        dataObj.alignToGrid();
                        dataObj.alignToGridHead();

                        LogObject.logInfo("attchedObjectList size before removing = "+finalHeadNode.getAttachedObjList().size());
                        finalHeadNode.getAttachedObjList().remove((dataObj));
                        LogObject.logInfo("attchedObjectList size after removing = "+finalHeadNode.getAttachedObjList().size());
                        LogObject.logInfo("attchedObjectList size before adding = "+initHeadNode.getAttachedObjList().size());
                        initHeadNode.getAttachedObjList().add((dataObj));
                        LogObject.logInfo("attchedObjectList size after adding = "+initHeadNode.getAttachedObjList().size());

                        MessageToUser.show('W',"Messages to the SUT cannot be extended");    	                    	
                    }

                    if((dataObj).getY() > 4960 || (dataObj).getY() < 40){
                        (dataObj).setY(this.getCurrY());
                        (dataObj).alignHeadPoints();
                        (dataObj).alignToGrid();
                        (dataObj).alignToGridHead();
                    }
                    LogObject.logInfo("Final dataObj = "+dataObj);
                    m_datanodeList.set(i, dataObj);
                    System.err.println("Final dataObj = "+dataObj);

                    grObj.toggleSelection();
                }
            }

            // One undo push per release covers every object changed above. Save and undo are
            // enabled and the frame is flagged as modified.
            if(this.pushFlag) {
                MainFrame.getReference().getToolBarRef().setUndoEnable(true);

                LogObject.logInfo("Pushing new set of lists of objects into the undoRedoLists as modification is made");
                undoRedoListObj.push(m_nodeList, m_analyzerList, m_timerList, m_messageList, m_notesList, m_dpMsgList,m_datanodeList);
                MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
                MainFrame.getReference().getToolBarRef().setSaveEnable(true);
                MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
                MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);
                AppInternalFrame.getReference().setSaveFlag(true);
                AppInternalFrame.getReference().setUndoFlag(true);
                System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());

            }
        }

        // Sets sutFlag once any SUT exists among the nodes. It is never cleared here.
        for(int x = 0; x < this.m_nodeList.size(); x++){
            GraphicObjects gObj = (GraphicObjects)m_nodeList.get(x);
            if(gObj instanceof SUT){
                sutFlag = true;
            }
            if(sutFlag){
                break;
            }

        }
        System.out.println("m_notesList.size() = "+m_notesList.size());
        // Resets drag, palette and select-button state so the next press starts fresh. The final
        // repaint shows every committed or reverted position.
        this.setDraggedObjectStatus(false);
        SymbolPanel.releaseSelection();
        MainFrame.getReference().setSelectBtnStatus(false);
        repaint();
    }
}
