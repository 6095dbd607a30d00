package epcs.chart;
import epcs.intf.be.GUIUtils;
import epcs.intf.be.ProcExecCompAsync;
import epcs.intf.be.Response;
import epcs.intf.be.SendDataAsync;
import epcs.main.MainFrame;
import epcs.result.TraceMessage;
import epcs.util.LogObject;
import epcs.util.MessageToUser;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

@SuppressWarnings({"serial", "rawtypes"})
public class FlowChartCanvas extends JPanel implements MouseListener,MouseMotionListener,KeyListener
{
    private int curX;
    private int curY;
    private boolean isMultipleSelected = false;
    private ArrayList m_nodeList;
    private ArrayList m_analyzerList;
    private ArrayList m_messageList;
    private ArrayList m_datanodeList;
    private ArrayList m_timerList;
    private ArrayList m_notesList;
    private ArrayList m_dpMsgList;
    private ArrayList m_connecterList;
    private ArrayList m_resultMessageList;
    private ArrayList m_resultDatanodeList;
    private int m_nMsgNum = 1;
    public Point initialPt;
    public Point finalPt;
    private UndoRedoList undoRedoListObj;
    private int m_curX = -1;
    private int m_relCurX = -1;
    private int m_dragCurX = -1;
    private int m_curY = -1;
    private int m_relCurY = -1;
    private int m_dragCurY = -1;
    // Handles asynchronous responses from the back end named strBE. Message id 10 carries trace
    // data and id 12 reports procedure completion. Any other id only triggers the repaint at the
    // end.
    public void processMessage(Response p_Response, String strBE)
    {
        String trace    = "";
        String strTrace = "";
        TraceMessage traceMessage = new TraceMessage();
        if(p_Response.getHeader().getMsgId() == 10)
        {
            SendDataAsync traceAsyncData = (SendDataAsync) p_Response.getMsgContent();
            LogObject.logInfo("Get Information Type" + traceAsyncData.getInformationType());
            // Only information type 2 is treated as trace text. Any other type is logged as an
            // error, and no row is added.
            if(traceAsyncData.getInformationType() == 2)
            {
                strTrace = (String) traceAsyncData.getDataContent();
                // An empty or null trace is reported to the user, but decoding and drawing still
                // go ahead.
                if(strTrace == null || strTrace.length() == 0)
                {
                    MessageToUser.show('E', "The Trace is empty");
                    LogObject.logError("The Trace String received from the backEnd is empty.");
                }
                traceMessage.decodeTraceData(strTrace, traceAsyncData.getTimeStamp().toString());
                System.out.println("Trace Msg Recvd from "+ strBE +"=" + traceMessage);
                //For drawing
                Node headNode = null;
                Node tailNode = null;
                Node simNode = null;
                Node sutNode = null;
                // This picks the arrow ends for the trace row. The SUT node is one end, and the
                // node whose back-end name matches strBE is the other. The scan stops at the first
                // index where both have been seen. If either is missing, head and tail stay null
                // and the row is still added.
                int nSize = m_nodeList.size();
                for(int i = 0;i <nSize;i++)
                {
                    Node node = (Node) m_nodeList.get(i);
                    if(node instanceof SUT) 
                    {                                   
                        sutNode = node;
                    }                
                    else if(node.getBackEndName().equals(strBE))
                    {
                        simNode = node;
                    }
                    if(simNode != null && sutNode != null)
                    {
                        // For a "SEND" trace the arrow runs from the SUT to the simulator. Any
                        // other direction runs from the simulator to the SUT.
                        if(traceMessage.getMsgDirection().equals("SEND")) 
                        {
                            headNode = sutNode;
                            tailNode = simNode;
                        }
                        else 
                        {
                            headNode = simNode;
                            tailNode = sutNode;
                        }
                        break;
                    }
                }
                System.out.println("Head Node=" + headNode);
                System.out.println("Tail Node="+ tailNode);
                // The sequence number increases once per trace and is never reset here. Rows that
                // drop out of the list keep their numbers from being reused.
                m_resultMessageList.add(new ResultMessage(headNode,tailNode,traceMessage,m_nMsgNum++));
                System.out.println("Total raw***********"+m_resultMessageList.size());
                // Keep at most 123 rows: shift the rows up by one and drop the last
                if (m_resultMessageList.size() > 123 )
                   {
                      int j = 1;
                      // This runs at most once per trace, because exactly one row is added before
                      // the check.
                      for(int i1 =0;i1 < 123 ;i1 ++)
                      {
                          ((ResultMessage) m_resultMessageList.get(j)).m_nHy = ((ResultMessage) m_resultMessageList.get(j)).m_nHy - 40;
                          ((ResultMessage) m_resultMessageList.get(j)).m_nY =  ((ResultMessage) m_resultMessageList.get(j)).m_nY - 40;
                          m_resultMessageList.set(i1,m_resultMessageList.get(j));
                          j++;
                      }
                      
                      m_resultMessageList.remove(123);
                   }
            }
            else
            {
                LogObject.logError("Error:Async Type =" +traceAsyncData.getInformationType());
            }
        }
        
        LogObject.logInfo("Exceuted inside Process Message");        
        // This is checked separately from id 10, so a response is handled by at most one of the
        // two blocks.
        if(p_Response.getHeader().getMsgId() == 12)
        {
            LogObject.logInfo("if msg header GUI_SCEN_EXEC_COMP_ASYNC");
            // Any exception in this block, including a failed cast of the content, is logged. The
            // user then sees a generic "not completed properly" line instead of a crash.
            try
            {
                ProcExecCompAsync scenCompAsync = (ProcExecCompAsync)p_Response.getMsgContent();
                // A status of 1 means success. Every other value is routed through the cause
                // switch below.
                if(scenCompAsync.getScenarioExecStat() == 1)
                {
                    MainFrame.out("<+getScenarioName()+> Executed successfully");
                }
                else
                {
                    String strCause = null;
                    // Codes 3 and 4 have fixed texts. Any other code reports the failure code plus
                    // the description, or a placeholder when there is none.
                    switch(scenCompAsync.m_bytScenarioExecStat)
                    {
                        case 3:
                            strCause = "Cause : Procedure has been stopped.";
                            break;
                        case 4:
                            strCause = "Cause : Procedure execution timed out.";
                            break;
                        default:
                            strCause = "Failure Code : "+scenCompAsync.m_sFailureCode;
                            // The run of spaces indents the following "Cause" line so it lines up
                            // under the text that MainFrame.out prints before it.
                            strCause = strCause + "\n                                                                           ";
                            if(scenCompAsync.m_strFailureDesc != null)
                            {
                                // The failure description is passed through
                                // GUIUtils.convCStringtoString before being shown.
                                strCause = strCause + "Cause          : "+GUIUtils.convCStringtoString(scenCompAsync.m_strFailureDesc);
                            }
                            else
                            {
                                strCause = strCause + "Cause          : <Failure description is not provided> ";
                            }
                    }
                    MainFrame.out("Procedure <"+"+getScenarioName()+"+"> Execution failed. \n                                                                           "+strCause);
                }
            }
            catch(Exception e)
            {
                LogObject.logError(e);
                MainFrame.out("<"+"+getScenarioName()"+"> Execution not completed properly");
            }
            
        }      
        LogObject.logInfo("Calling Repaint from Process Message");
        // Repaint always runs, whatever the message id, so the trace rows added above become
        // visible.
        repaint();
    }
    public void redo()
    {
        undoRedoListObj.redo();
    }
    // Clears selection on every canvas object list. Only objects that were selected are reported
    // through MainFrame.objOut.
    public void releaseCanvasObjectSelection()
    {
        System.out.println("ReleaseCanvas");
        
        int nSize = m_nodeList.size();
        int i = 0; 
        for(i = 0;i < nSize;i++) 
        {
            GraphicObjects grObj = (GraphicObjects) m_nodeList.get(i);
            if(grObj.isSelected()) 
            {
                // toggleSelection on a selected object turns it off.
                grObj.toggleSelection();
                MainFrame.objOut(grObj);
            }
        }
        
        nSize = m_analyzerList.size();
        for(i = 0;i < nSize;i++) 
        {
            GraphicObjects grObj = (GraphicObjects) m_analyzerList.get(i);
            if(grObj.isSelected()) 
            {
                grObj.toggleSelection();
                MainFrame.objOut(grObj);
            }
        }
        
        nSize = m_messageList.size();
        for(i = 0;i < nSize;i++) 
        {
            GraphicObjects grObj = (GraphicObjects) m_messageList.get(i);
            if(grObj.isSelected()) 
            {
                grObj.toggleSelection();
                MainFrame.objOut(grObj);
            }
            else
                grObj.setSelection(false);
        }
        
        nSize = m_datanodeList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_datanodeList.get(i);
            if(grObj.isSelected()) {
                grObj.toggleSelection();
                MainFrame.objOut(grObj);
            }
            else
            grObj.setSelection(false);
        }
        
        nSize = m_timerList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_timerList.get(i);
            if(grObj.isSelected()) {
                grObj.toggleSelection();
                MainFrame.objOut(grObj);
            }
        }
        
        nSize = m_notesList.size();
        for(i = 0;i < nSize;i++)
        {
            GraphicObjects grObj = (GraphicObjects) m_notesList.get(i);
            if(grObj.isSelected())
            {
                grObj.toggleSelection();
                MainFrame.objOut(grObj);
            }
        }
        
        nSize = m_connecterList.size();
        for(i = 0;i < nSize;i++) 
        {
            GraphicObjects grObj = (GraphicObjects) m_nodeList.get(i);
            if(grObj.isSelected()) 
            {
                grObj.toggleSelection();
                MainFrame.objOut(grObj);
            }
        }
        repaint();
    }
    // Selects every object and marks the canvas as multiple-selected. initialPt is set to the
    // origin. finalPt is built up to the largest X and the largest Y seen, which may come from
    // different objects. Because finalPt starts at (0,0), negative coordinates never move it.
    public void selectAllObjects() {
        isMultipleSelected = true;
        
        int nSize = m_nodeList.size();
        int i = 0; 
        initialPt = new Point(0,0);
        finalPt = new Point(0,0);
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_nodeList.get(i);
            grObj.setSelection(true);
            MainFrame.objOut(grObj);
            if(grObj.getX() > finalPt.x) finalPt.x = grObj.getX();
            if(grObj.getY() > finalPt.y) finalPt.y = grObj.getY();
        }
        nSize = m_analyzerList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_analyzerList.get(i);
            grObj.setSelection(true);
            MainFrame.objOut(grObj);
            if(grObj.getX() > finalPt.x) finalPt.x = grObj.getX();
            if(grObj.getY() > finalPt.y) finalPt.y = grObj.getY();
        }
        nSize = m_messageList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_messageList.get(i);
            grObj.setSelection(true);
            MainFrame.objOut(grObj);
            if(grObj.getX() > finalPt.x) finalPt.x = grObj.getX();
            if(grObj.getY() > finalPt.y) finalPt.y = grObj.getY();
        }
        nSize = m_datanodeList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_datanodeList.get(i);
            grObj.setSelection(true);
            MainFrame.objOut(grObj);
            if(grObj.getX() > finalPt.x) finalPt.x = grObj.getX();
            if(grObj.getY() > finalPt.y) finalPt.y = grObj.getY();
        }
        nSize = m_timerList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_timerList.get(i);
            grObj.setSelection(true);
            MainFrame.objOut(grObj);
            if(grObj.getX() > finalPt.x) finalPt.x = grObj.getX();
            if(grObj.getY() > finalPt.y) finalPt.y = grObj.getY();
        }
        nSize = m_notesList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_notesList.get(i);
            grObj.setSelection(true);
            MainFrame.objOut(grObj);
            if(grObj.getX() > finalPt.x) finalPt.x = grObj.getX();
            if(grObj.getY() > finalPt.y) finalPt.y = grObj.getY();
        }
        nSize = m_connecterList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_nodeList.get(i);
            grObj.setSelection(true);
            MainFrame.objOut(grObj);
            if(grObj.getX() > finalPt.x) finalPt.x = grObj.getX();
            if(grObj.getY() > finalPt.y) finalPt.y = grObj.getY();
        }
        // The symbol palette selection is released so that the next click acts on the canvas
        // selection and does not place a new symbol.
        SymbolPanel.releaseSelection();
        repaint();
    }
    // Adds every object inside the rectangle to the selection and never deselects any. The
    // multiple-selection flag is decided from the count before this rectangle is applied, and it
    // is never cleared here.
    public void selectMultipleObjects( int x1, int y1, int x2, int y2) {
        if(getSelectedObjCount()>1) {
            System.out.println("Object selected"+getSelectedObjCount());
            isMultipleSelected = true;
        }
        int nSize = m_nodeList.size();
        int i = 0; 
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_nodeList.get(i);
            if(isObjectWithInRect(grObj, x1, y1, x2,y2)) {
                grObj.setSelection(true);
                MainFrame.objOut(grObj);
            }
        }
        nSize = m_analyzerList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_analyzerList.get(i);
            if(isObjectWithInRect(grObj, x1, y1, x2,y2)) {
                grObj.setSelection(true);
                MainFrame.objOut(grObj);
            }
        }
        nSize = m_messageList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_messageList.get(i);
            if(isObjectWithInRect(grObj, x1, y1, x2,y2)) {
                grObj.setSelection(true);
                MainFrame.objOut(grObj);
            }
        }
        nSize = m_datanodeList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_datanodeList.get(i);
            if(isObjectWithInRect(grObj, x1, y1, x2,y2)) {
                grObj.setSelection(true);
                MainFrame.objOut(grObj);
            }
        }
        nSize = m_timerList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_timerList.get(i);
            if(isObjectWithInRect(grObj, x1, y1, x2,y2)) {
                grObj.setSelection(true);
                MainFrame.objOut(grObj);
            }
        }
        nSize = m_notesList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_notesList.get(i);
            if(isObjectWithInRect(grObj, x1, y1, x2,y2)) {
                grObj.setSelection(true);
                MainFrame.objOut(grObj);
            }
        }
        nSize = m_connecterList.size();
        for(i = 0;i < nSize;i++) {
            GraphicObjects grObj = (GraphicObjects) m_nodeList.get(i);
            if(isObjectWithInRect(grObj, x1, y1, x2,y2)) {
                grObj.setSelection(true);
                MainFrame.objOut(grObj);
            }
        }
        SymbolPanel.releaseSelection();
        repaint();
    }
    // The list is stored by reference, not copied, so changes made by the caller show on the
    // canvas and the reverse. The other list setters below behave the same way.
    public void setAnalyzerList( ArrayList guiAnalyzerList )
    {
        m_analyzerList = guiAnalyzerList; 
    }
    public void setCurrX(int x )
    {
        m_curX = x; 
    }
    public void setReleasedCurrX(int x )
    {
        m_relCurX = x; 
    }
    public void setDraggedCurrX(int x )
    {
        m_dragCurX = x; 
    }
    public void setCurrY(int y )
    {
        m_curY = y; 
    }
    public void setCurX(int x )
    {
        curX = x; 
    }
    public void setCurY(int y )
    {
        curY = y; 
    }
    public void setReleasedCurrY(int y )
    {
        m_relCurY = y; 
    }
    public void setDraggedCurrY(int x )
    {
        m_dragCurY = x; 
    }
    public void setDpMessageList( ArrayList guiDpMessageList )
    {
        m_dpMsgList = guiDpMessageList; 
    }
    // This behaves the same as the one-argument overload, but also prints the call tag, the panel
    // name and the list size for tracing.
    public void setMessageList( ArrayList guiMessageList, int call)
    {
        System.out.println("Call = "+ call);
        System.out.println(this.getName());
        m_messageList = guiMessageList;
        System.out.println("9395 m_messageList.size = "+ m_messageList.size());
    }
    public void setMessageList( ArrayList guiMessageList )
    {
        m_messageList = guiMessageList; 
    }
    public void setDatanodeList( ArrayList guiDatanodeList )
    {
        m_datanodeList = guiDatanodeList; 
    }
    public void setNodeList( ArrayList guiNodeList )
    {
        m_nodeList = guiNodeList; 
    }
    public void setNoteList( ArrayList guiNoteList )
    {
        m_notesList = guiNoteList; 
    }
    public void setResultMessageList( ArrayList resultMessageList )
    {
        m_resultMessageList = resultMessageList; 
    }
    public void setResultDatanodeList( ArrayList resultDatanodeList )
    {
        m_resultDatanodeList = resultDatanodeList; 
    }
    // Attaches grObj to an analyzer on node that lies above it. The search starts from the node's
    // own Y. An analyzer is taken only if its Y lies strictly between the current bound and
    // grObj's Y, and each match raises the bound. The reference kept is therefore the last
    // analyzer accepted in list order.
    public void setSequenceNumber(Node node, GraphicObjects grObj)
    {
        System.out.println("SetSequence BNo");
        int yCordinate;
        int nAttachSize = node.getAttachedObjectsSize();
        yCordinate = node.getY();
        for (int i=0; i < nAttachSize; i++)
        {
            GraphicObjects attachedObj = (GraphicObjects)node.getAttachedObjList().get(i);
            if(attachedObj instanceof Analyzer)
            {
                if( (yCordinate < attachedObj.getY()) && (attachedObj.getY() < grObj.getY()) && (!attachedObj.equals(grObj)) )
                {
                    yCordinate = attachedObj.getY();
                    // For a message whose head node is this node, the head analyzer and output
                    // refs are set along with the general refs.
                    if(grObj instanceof Message&& ((Message)grObj).getHeadNode()!=null && (((Message)grObj).getHeadNode()).equals(node))
                    {
                        ((Message)grObj).setHeadAnalyzerRef(((Analyzer)attachedObj).getSeqNo());
                        ((Message)grObj).setHeadOutputRef(((Analyzer)attachedObj).getCurrentCondition());
                        grObj.setAnalyzerRef(((Analyzer)attachedObj).getSeqNo());
                        grObj.setOutputRef(((Analyzer)attachedObj).getCurrentCondition());
                        System.out.println("if Head NODE");
                      }
                    else if(grObj instanceof Message && ((Message)grObj).getTailNode()!=null && (((Message)grObj).getTailNode()).equals(node))
                    {
                        ((Message)grObj).setHeadAnalyzerRef(((Analyzer)attachedObj).getSeqNo());
                        ((Message)grObj).setHeadOutputRef(((Analyzer)attachedObj).getCurrentCondition());
                        grObj.setAnalyzerRef(((Analyzer)attachedObj).getSeqNo());
                        grObj.setOutputRef(((Analyzer)attachedObj).getCurrentCondition());
                        System.out.println("if Tail NODE");
                    }
                    else
                    {
                        // Objects that are not messages attached through this node get only the
                        // general analyzer and output refs.
                        grObj.setAnalyzerRef(((Analyzer)attachedObj).getSeqNo());
                        grObj.setOutputRef(((Analyzer)attachedObj).getCurrentCondition());
                        System.out.println("else other");
                    }
                }
            }
        }
    }
    public void setTimerList( ArrayList guiTimerList )
    {
        m_timerList = guiTimerList; 
    }
    // Shows or hides the objects below p_analyzer on its node, according to the analyzer's current
    // condition. An object stays visible only when its recorded output ref equals that condition.
    // Objects above the analyzer, or at the same Y, are left untouched.
    public void setVisibility(Analyzer p_analyzer)
    {
        System.out.println("Set Visbility");
        Node node = p_analyzer.getNode();
        ArrayList attachList = node.getAttachedObjList();
        int nSize = attachList.size();
        int yCoordinate = p_analyzer.getY();
            for(int i = 0; i < nSize; i++)
            {
            GraphicObjects grObj = (GraphicObjects)attachList.get(i);
            if(grObj.getY() > yCoordinate)
                {
                    if (p_analyzer.getSeqNo()== grObj.getAnalyzerRef())
                    {
                        if(p_analyzer.getCurrentCondition() == grObj.getOutputRef() )
                        {
                            grObj.setVisible(true);
                        }
                        else
                        {
                            grObj.setVisible(false);
                        } 
                    }
                    // For messages, the head analyzer ref is checked after the general ref. When
                    // both match, this second result decides the visibility.
                    if ((grObj instanceof Message) && (p_analyzer.getSeqNo()== ((Message)grObj).getHeadAnalyzerRef() ) )
                    {
                        if(p_analyzer.getCurrentCondition() == ((Message)grObj).getHeadOutputRef() )
                        {
                            grObj.setVisible(true);
                        }
                        else
                        {
                            grObj.setVisible(false);
                        }  
                    }
                }
            }
    }
    // Undo and redo are handled entirely by the shared undo/redo list.
    public void undo()
    {
       undoRedoListObj.undo();
    }
}
