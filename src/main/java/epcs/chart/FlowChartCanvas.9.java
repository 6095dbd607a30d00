package epcs.chart;

import epcs.common.AppProperties;
import epcs.main.MainFrame;
import epcs.result.GraphicalResultDialog;
import epcs.util.MessageToUser;
import java.awt.Graphics;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public class FlowChartCanvas extends JPanel implements MouseListener, MouseMotionListener, KeyListener {
    public static ArrayList m_clipBoardList = new ArrayList();
    private static boolean isSelectAll = false;

    private boolean m_bDrag = false;
    private boolean m_bResult = false;
    private GraphicObjects m_bDraggedObject = null; 

    private ArrayList m_analyzerList;
    private ArrayList m_nodeList;
    private ArrayList m_messageList;
    private ArrayList m_datanodeList;
    private ArrayList m_dpMsgList;
    private ArrayList m_timerList;
    private ArrayList m_notesList;
    private ArrayList m_connecterList;
    private ArrayList m_resultDatanodeList;
    private ArrayList m_resultMessageList;

    private void onDpMessageDropped(MouseEvent me) {
        if (m_bDraggedObject != null) {

            ((DpMessage)m_bDraggedObject).setHeadPoints(me.getX(), me.getY());
            ((DpMessage)m_bDraggedObject).alignHeadPoints();
            Node node = getNearestNode(((DpMessage)m_bDraggedObject).getHeadX(), ((DpMessage)m_bDraggedObject).getHeadY());
            
            /*
             * Reject the drop when the head lands on the grid cell of a note
             */
            int countNote = m_notesList.size();
            boolean checkfornote = false;
            for (int i = 0; i < countNote; i++) {
                int x = ((GraphicObjects) (m_notesList.get(i))).m_nX;
                int y = ((GraphicObjects) (m_notesList.get(i))).m_nY;
                // Grid row of the note: adding half a row before dividing rounds the y coordinate
                // to the nearest row line, so with Y_GRIDSIZE 20 a y of 49 gives (49 + 9) / 20 =
                // 2.
                int nYGridNo = (y + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;
                // The note's x is moved 120 pixels left before it is mapped to a column, so the
                // note is compared against the column that starts 120 pixels before its own x.
                x = (int) x - 120;
                // Grid column rounds up: with X_GRIDSIZE 100 an x of 101 gives (101 + 99) / 100 =
                // 2, while an x of 100 gives 1.
                int nXGridNo = (x + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                // The head point is mapped with the same rounding as the note, so both sides of
                // the comparison use one cell numbering.
                int nXGridNomessage = (((DpMessage)m_bDraggedObject).getHeadX() + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                int nYGridNomessage = (((DpMessage)m_bDraggedObject).getHeadY() + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;

                if ((nXGridNomessage == nXGridNo) && (nYGridNomessage == nYGridNo)) {
                    checkfornote = true;
                    break;
                }
            }

            // A drop on a note cell and a drop on empty space are handled the same way: the
            // message is detached from its tail node and removed from the list.
            if (!checkfornote) {
                if (node != null) {
                    // The dragged flag is cleared only when the message is attached to a node; a
                    // removed message keeps it.
                    m_bDraggedObject.m_bDragged = false;

                    node.attach(m_bDraggedObject);
                    ((DpMessage)m_bDraggedObject).setHeadNode(node);
                    // Sequence numbers are assigned only after the node holds the message and the
                    // head node is set.
                    this.setSequenceNumber(node, m_bDraggedObject); 

                } else {
                    ((DpMessage)m_bDraggedObject).getTailNode().detach(m_bDraggedObject);
                    // indexOf returns -1 if the message is not in the list, and remove(-1) then
                    // throws, so the message must already be in m_dpMsgList when it is dropped.
                    m_dpMsgList.remove(m_dpMsgList.indexOf(m_bDraggedObject));
                }

            } else {
                ((DpMessage)m_bDraggedObject).getTailNode().detach(m_bDraggedObject);
                m_dpMsgList.remove(m_dpMsgList.indexOf(m_bDraggedObject));
            }

            // The drag state is reset on every path, so the next mouse release never acts on this
            // message again.
            m_bDraggedObject = null;
            m_bDrag = false;
        }
    }

    private void onMessageDropped(MouseEvent me) {
        System.out.println("onMessageDropped");
        boolean flag = false;
        boolean clashFlag = false;
        // alignToGrid is called before the null check below, so m_bDraggedObject must not be null
        // when this method is entered.
        m_bDraggedObject.alignToGrid();
            System.out.println ("6621 m_messageList.size = " + m_messageList.size());
                if (m_bDraggedObject != null) {
                    Message msgObj = (Message) m_bDraggedObject;
                    msgObj.setHeadPoints(me.getX(), me.getY());
                    msgObj.alignHeadPoints();
                    Node headNode = getNearestNode(msgObj.getHeadX(), msgObj.getHeadY());
                    
                    /*
                     * Reject the drop when the head lands on the grid cell of a note
                     */
                    int countNote = m_notesList.size();
                    boolean checkfornote = false;
                    for (int i = 0; i < countNote; i++) {
                        int x = ((GraphicObjects) (m_notesList.get(i))).m_nX;
                        int y = ((GraphicObjects) (m_notesList.get(i))).m_nY;
                        int nYGridNo = (y + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;
                        x = (int) x - 120;
                        int nXGridNo = (x + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                        int nXGridNomessage = (((Message)m_bDraggedObject).getHeadX() + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                        int nYGridNomessage = (((Message)m_bDraggedObject).getHeadY() + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;

                        if ((nXGridNomessage == nXGridNo) && (nYGridNomessage == nYGridNo)) {
                            checkfornote = true;                            
                            break;
                        }
                    }

                    if (!checkfornote) {
                        if (headNode != null) {
                            msgObj.m_bDragged = false;
                            headNode.attach(msgObj);
                            msgObj.setHeadNode(headNode);
                            this.setSequenceNumber(headNode, msgObj); 

                        } else {
                            msgObj.getTailNode().detach(msgObj);
                            m_messageList.remove(m_messageList.indexOf(msgObj));
                        }

                    } else {
                        msgObj.getTailNode().detach(msgObj);
                        m_messageList.remove(m_messageList.indexOf(msgObj));
                    }
                    
                    // The tail and head are read again after the drop because the head node is set
                    // only when the message is attached.
                    Node tailNode = msgObj.getTailNode();
                    headNode = msgObj.getHeadNode();
                    // The flag marks a message that has no tail or no head; such a message is
                    // skipped by the simulator check below.
                    if(tailNode == null || headNode == null){
                        flag = true;
                    }
                   
                    // A message must have a SUT at one end at least; a message whose two ends are
                    // both non-SUT nodes is removed from the list with a warning.
                    if (! ((msgObj.getTailNode() instanceof SUT) || (msgObj.getHeadNode() instanceof SUT)) && !flag) {
                        MessageToUser.show('W', "SIM to SIM messages not supported");
                        // Here the message is removed by object, not by index, and it stays
                        // attached to both of its nodes.
                        m_messageList.remove(msgObj);
                    }
                    
                    m_bDraggedObject = null;
                    m_bDrag = false;
                }
    }

    /**
     * Same drop rules as onMessageDropped, applied to data nodes and m_datanodeList.
     */
    private void onDatanodeDropped(MouseEvent me) {
        System.out.println("onDatanodeDropped");
        boolean flag = false;

                if (m_bDraggedObject != null) {
                    DataNode dataObj = (DataNode) m_bDraggedObject;
                    dataObj.setHeadPoints(me.getX(), me.getY());
                    dataObj.alignHeadPoints();
                    Node headNode = getNearestNode(dataObj.getHeadX(), dataObj.getHeadY());
                    
                    /*
                     * Reject the drop when the head lands on the grid cell of a note
                     */
                    int countNote = m_notesList.size();
                    boolean checkfornote = false;
                    for (int i = 0; i < countNote; i++) {
                        int x = ((GraphicObjects) (m_notesList.get(i))).m_nX;
                        int y = ((GraphicObjects) (m_notesList.get(i))).m_nY;
                        int nYGridNo = (y + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;
                        x = (int) x - 120;
                        int nXGridNo = (x + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                        int nXGridNodatanode = (((DataNode) m_bDraggedObject).getHeadX() + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                        int nYGridNodatanode = (((DataNode) m_bDraggedObject).getHeadY() + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;

                        if ((nXGridNodatanode == nXGridNo) && (nYGridNodatanode == nYGridNo)) {
                            checkfornote = true;                            
                            break;
                        }
                    }

                    if (!checkfornote) {
                        if (headNode != null) {
                            dataObj.m_bDragged = false;
                            headNode.attach(dataObj);
                            dataObj.setHeadNode(headNode);
                            this.setSequenceNumber(headNode, dataObj); 

                        } else {
                            dataObj.getTailNode().detach(dataObj);
                            m_datanodeList.remove(m_datanodeList.indexOf(dataObj));
                        }

                    } else {
                        dataObj.getTailNode().detach(dataObj);
                        m_datanodeList.remove(m_datanodeList.indexOf(dataObj));
                    }
                    
                    Node tailNode = dataObj.getTailNode();
                    headNode = dataObj.getHeadNode();
                    if(tailNode == null || headNode == null){
                        flag = true;
                    }
                   
                    // As for messages, a data node linking two non-SUT nodes is refused and
                    // removed from the list.
                    if (! ((dataObj.getTailNode() instanceof SUT) || (dataObj.getHeadNode() instanceof SUT)) && !flag) {
                        MessageToUser.show('W', "SIM to SIM messages not supported");
                        m_datanodeList.remove(dataObj);
                    }

                    m_bDraggedObject = null;
                    m_bDrag = false;
                }
    }

    /**
     * Opens the editor for the clicked object, and then repaints in every case, even when no
     * object was hit.
     */
    private void onMouseDoubleClicked(MouseEvent me) {
        /*
         * On double click, opens the editor for the clicked object
         */
        GraphicObjects grObj = getDoubleClickedObject(me);
        if (grObj != null) {

            // In result mode a SUT opens no editor, because the branch below excludes SUT as well.
            if ((grObj instanceof SUT) && (!m_bResult)) {
                SUT sut = (SUT) grObj;
                new SUTEditor(sut);
            } else if ((grObj instanceof Node) && (!(grObj instanceof SUT))) {
                Node node = (Node) grObj;
                int simid=node.getSimID();
                // A node opens its editor only after a simulator id greater than zero has been
                // chosen; until then the user is told to pick one from the right-click menu.
                if(simid > 0){
                    new NodeEditor(node,m_bResult);
                }else{
                    MessageToUser.show('I', "Select Simulator By clicking Right Button Click on SIM");
                }
            } else if (grObj instanceof Message) {
                System.out.println("(Message) grObj).getProtocolID() : " + ((Message) grObj).getProtocolID());
                // A protocol id of 0 means no simulator has been chosen yet, so the editor is not
                // opened.
                if ((((Message) grObj).getProtocolID()) != 0) {
                    new MessageEditor((Message) grObj);

                } else {
                    MessageToUser.show('I', "Select Simulator By clicking Right Button Click on SIM");
                }
            } else if (grObj instanceof DataNode) {
                System.out.println("(DataNode) grObj).getProtocolID() : " + ((DataNode) grObj).getProtocolID());
                if ((((DataNode) grObj).getProtocolID()) != 0) {
                    new DataNodeEditor((DataNode) grObj);
                } else {
                    MessageToUser.show('I', "Select Simulator By clicking Right Button Click on SIM");
                }
            } else if (grObj instanceof ResultMessage) {
                new GraphicalResultDialog((ResultMessage) grObj);
            } else if (grObj instanceof ChartTimer) {
                new TimerEditor((ChartTimer) grObj);
            } else if (grObj instanceof Analyzer) {
                // An analyzer opens its editor only when its node has a simulator id; otherwise
                // nothing happens and no message is shown.
                if (((Analyzer) grObj).getNode().getSimID() > 0) {
                    new AnalyzerEditor((Analyzer) grObj);
                }
            } else if (grObj instanceof Note) {
                Note no = (Note) grObj;
                new NoteEditor(no);
            }
        }
        repaint();
    }


    /**
     * Result mode draws a different canvas and returns at once, so none of the editing lists below
     * are drawn.
     */
    @Override
    public void paint(Graphics g) {
      
            if (m_bResult) {
                paintResultCanvas(g);
                return;
            }

        this.requestFocus();

        /*
         * Fill the panel with the canvas background color
         */
        
         g.setColor(AppProperties.CANVAS_COLOR);
         // The fill starts at 1,1 and is one pixel short of the canvas size, which leaves the top
         // and left edge pixels unfilled.
         g.fillRect(1, 1, AppProperties.CANVAS_WIDTH - 1, AppProperties.CANVAS_HEIGHT - 1);

        /*
         * Draw Grid
         */
        int i;
        g.setColor(AppProperties.GRID_COLOR);
        // Vertical lines start half a column in, so nodes placed on column centres sit on a line.
        for (i = AppProperties.X_GRIDSIZE / 2; i < AppProperties.CANVAS_WIDTH; i += AppProperties.X_GRIDSIZE) {
            g.drawLine(i, 0, i, AppProperties.CANVAS_HEIGHT);
        }

        // Horizontal lines are bounded by CANVAS_WIDTH, not CANVAS_HEIGHT.
        for (i = AppProperties.Y_GRIDSIZE; i < AppProperties.CANVAS_WIDTH; i += AppProperties.Y_GRIDSIZE) {
            g.drawLine(0, i, AppProperties.CANVAS_WIDTH, i);
        }

        // Drawing order sets stacking: nodes first, then analyzers, messages, data nodes, dp
        // messages, timers, notes, and connectors on top.
        int nSize = m_nodeList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_nodeList.get(i)).draw(g);
        }
        nSize = m_analyzerList.size();
        for (i = 0; i < nSize; i++) {

            ((GraphicObjects) m_analyzerList.get(i)).draw(g);
        }

        nSize = m_messageList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_messageList.get(i)).draw(g);
        }

        nSize = m_datanodeList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_datanodeList.get(i)).draw(g);
        }

        nSize = m_dpMsgList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_dpMsgList.get(i)).draw(g);
        }

        nSize = m_timerList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_timerList.get(i)).draw(g);
        }

        nSize = m_notesList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_notesList.get(i)).draw(g);
        }

        nSize = m_connecterList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_connecterList.get(i)).draw(g);
        }
    }

    private void paintResultCanvas(Graphics g) {
        this.requestFocus();

        g.setColor(AppProperties.RESULT_CANVAS_COLOR);
        g.fillRect(1, 1, AppProperties.CANVAS_WIDTH - 1, AppProperties.CANVAS_HEIGHT - 1);

        /*
         * Draw Grid
         */
        int i;
        g.setColor(AppProperties.GRID_COLOR);

        for (i = AppProperties.X_GRIDSIZE / 2; i < AppProperties.CANVAS_WIDTH; i += AppProperties.X_GRIDSIZE) {
            g.drawLine(i, 0, i, AppProperties.CANVAS_HEIGHT);
        }

        // Horizontal lines go down 1000 rows whatever the canvas height, so a long result run
        // stays ruled below the visible canvas.
        for (i = AppProperties.Y_GRIDSIZE; i < AppProperties.Y_GRIDSIZE * 1000; i += AppProperties.Y_GRIDSIZE) {
            g.drawLine(0, i, AppProperties.CANVAS_WIDTH, i);
        }

        int nSize = m_nodeList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_nodeList.get(i)).draw(g);
        }

        //Draw result messages for current canvas
        nSize = m_resultMessageList.size();
        // pos and pos1 count rows but are not used for drawing; each result object draws at its
        // own position.
        int pos = AppProperties.Y_GRIDSIZE;
        MainFrame.getReference().getSelectedInternalFrame();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_resultMessageList.get(i)).draw(g);

            pos += AppProperties.Y_GRIDSIZE;
        }

        //Draw result data nodes for current canvas
        nSize = m_resultDatanodeList.size();
        int pos1 = AppProperties.Y_GRIDSIZE;
        MainFrame.getReference().getSelectedInternalFrame();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_resultDatanodeList.get(i)).draw(g);

            pos1 += AppProperties.Y_GRIDSIZE;
        }
        }
    
     /*Paste method, entry point of the paste methods..
     *
     */

    public void paste() throws CloneNotSupportedException {
        if (isSelectAll) {
            pasteAll();
        } else if (m_clipBoardList.size() > 1 && !isSelectAll) {
            pasteMultiple();
        } else {
            pasteOne();
        }
    }

   

    
}
