package epcs.chart;

import epcs.common.AppProperties;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Canvas on which a flow chart is drawn. Handles mouse input on the canvas:
 * selecting, multi-selecting and dragging chart objects.
 */
public class FlowChartCanvas extends JPanel implements MouseListener,MouseMotionListener, KeyListener  {
	
	//Used for copy paste of Objects on the canvas window
	public static ArrayList m_clipBoardList = new ArrayList();
	private boolean isMultipleSelected = false;
	private static boolean isSelectAll = false;
	
	//Each canvas maintains separate lists for graphic elements
	private ArrayList m_nodeList;
	private ArrayList m_analyzerList;
	private ArrayList m_messageList;
	private ArrayList m_multiSelectedList;
	private ArrayList m_selectionList;
	private ArrayList m_datanodeList;
	private ArrayList m_timerList;
	private ArrayList m_notesList;
	private ArrayList m_dpMsgList;
	private ArrayList m_connecterList;
	private GraphicObjects m_bDraggedObject = null;
	public boolean isMouseDragged = false;
	private boolean shiftKeyPressed = false;
	public boolean isMousePressed = false;
	private UndoRedoList undoRedoListObj;
	private int initMessageHeadX;
	private int initMessageHeadY;
	private Node initHeadNode = new Node();
	private Node initTailNode = new Node();
	private Message earlierSelectedMessage;
	private DataNode earlierSelectedDataNode;
	
	//Positions of the last selected messages, data nodes and notes
	private ArrayList<Integer> selectedY = new ArrayList<Integer>();
	private ArrayList<Integer> selectedHeadX = new ArrayList<Integer>();
	private ArrayList<Integer> selectedX = new ArrayList<Integer>();
	private ArrayList<Integer> selectedYDataNode = new ArrayList<Integer>();
	private ArrayList<Integer> selectedHeadXDataNode = new ArrayList<Integer>();
	private ArrayList<Integer> selectedXDataNode = new ArrayList<Integer>();
	private ArrayList<Integer> selectedXNote = new ArrayList<Integer>();
	private ArrayList<Integer> selectedYNote = new ArrayList<Integer>();

	public void mouseClicked(MouseEvent me) {
			
			System.err.println("mouse clicked================");
		
			//Getting the atctive internal frame obj
			AppInternalFrame internalFrame = MainFrame.getReference().getSelectedInternalFrame();
			
			//Getting the current canvas
			FlowChartCanvas currCanvas = internalFrame.getCanvas();
			
			System.out.println("Current canvas name: " + currCanvas.getName()); 
			
		        LogObject.logInfo("ctrlKeyPressed = " + isCtrlKeyPressed() + " & shiftKeyPressed = "+ isShiftKeyPressed());
			
			Boolean objSelected = false;
			GraphicObjects grObj = null;
			isMultipleSelected = false;
			int nSize = m_nodeList.size();
			//Node Selection logic
			System.out.println("m_nodeList size = " + m_nodeList.size());
			System.out.println("m_nodeList = " + m_nodeList);
			
			//Following code maintains the earlier selected message reference for future use
			if(!m_selectionList.isEmpty())
			{
				if(m_selectionList.get(0) instanceof Message)
				{
				earlierSelectedMessage = (Message)m_selectionList.get(0);
				m_selectionList.clear();
				}
                                else if(m_selectionList.get(0) instanceof DataNode)
                                {
                                    earlierSelectedDataNode = (DataNode)m_selectionList.get(0);
                                    m_selectionList.clear();
                                }   
			}
                        boolean messageShowed = false;
                        boolean sutFlag = false;
                        
    // The undo snapshot of every list is taken before this click changes any selection, so an undo
    // returns to the state before the click.
    undoRedoListObj.setLastList(m_nodeList, m_analyzerList, m_timerList,
            m_messageList,m_notesList,m_dpMsgList,m_datanodeList);
			// Each object type is checked in its own loop, in a fixed order. Objects that were not
			// hit get setSelection(false) in their loop, and the pass after all loops marks
			// m_multiSelectedList selected again.
			for(int i=0;i< nSize;i++) {
				grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj instanceof SUT)
                                {
                                    sutFlag = true;
                                }
				System.out.println("grObj ="+grObj);
				// A plain click replaces any multi-selection with this node alone.
				if(grObj.isClicked(me.getX(),me.getY()) && !isCtrlKeyPressed()) {
					objSelected = true;
					m_multiSelectedList.clear();
					// The node is toggled, deselected through the list pass below, then toggled
					// again. It ends up selected whether or not it was selected before. For
					// example: unselected, then selected, then cleared, then selected again.
					grObj.toggleSelection();
					MainFrame.objOut(grObj);
						int x = grObj.getX();
						int y = grObj.getY();
						setCurX(x);
						setCurY(y);
						isSelectAll = false;
						if(grObj.isSelected()) {
							m_multiSelectedList.add(grObj);
						}
						System.err.println("m_multiSelectedList size at Ctrl false = "+m_multiSelectedList.size());
						if(m_selectionList.isEmpty())
						{
							m_selectionList.add(grObj);
						}
						else
						{
							m_selectionList.set(0,grObj);
						}
						
						if(!m_multiSelectedList.isEmpty()) 
						{
							for(int j=0;j<m_multiSelectedList.size();j++) 
							{
								GraphicObjects gObj = (GraphicObjects)m_multiSelectedList.get(j);
								gObj.setSelection(false);
								MainFrame.objOut(grObj);
							}
						}
						if(m_selectionList.isEmpty())
						{
							m_selectionList.add(grObj);
						}
						else
						{
							m_selectionList.set(0,grObj);
						}
						
					// This is the second toggle that leaves the node selected.
					grObj.toggleSelection();
					MainFrame.objOut(grObj);
						int x1 = grObj.getX();
						int y1 = grObj.getY();
						setCurX(x1);
						setCurY(y1);
					
				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed()) { 
					objSelected = true;
					System.err.println("ctrlKeyPressed = "+isCtrlKeyPressed());
					System.err.println("me.getX() = "+me.getX()+", me.getY() = "+me.getY());
					isSelectAll = false;
						if(m_multiSelectedList.isEmpty() )
						{
							System.err.println("Node is added as selected list is empty.");
							m_multiSelectedList.add(grObj);
							System.err.println("m_multiSelectedList size = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else if(!m_multiSelectedList.contains(grObj))
						{
			                                   // The size is read before the loop so that entries
			                                   // appended inside the loop are not examined.
			                                   int m_multiSelectedListSize = m_multiSelectedList.size();
				                           
			                                    // messageShowed is shared by every type loop in this
			                                    // click, so the mixed-type warning appears at most
			                                    // once per click. After the warning the loop stops.
			                                    for(int j=0;j<m_multiSelectedListSize && messageShowed==false;j++)

			                                     {

								   m_multiSelectedList.add(grObj);

                                        GraphicObjects grObj1 = (GraphicObjects) m_multiSelectedList.get(j);

        	                           if(grObj1 instanceof epcs.chart.Node)
        	                            	{

                                                   } else {

			                                  // On a type mismatch one copy of the object added
			                                  // just above is taken out again. Ctrl and Shift are
			                                  // reset so the next click is a plain one.
			                                  m_multiSelectedList.remove(grObj);
			                        	  MessageToUser.show('W',"Selection of multiple graphic objects of only one type is allowed.");
			                       		  messageShowed = true;
                                                  setCtrlKeyPressed(false);
			                                setShiftKeyPressed(false);
							}
							}
				                      	System.err.println("Node added to multi-selection list after check"); 
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else
						{
							System.err.println("Node obj deleted from multi_selected list"); 
							m_multiSelectedList.remove(grObj);
							grObj.setSelection(false);
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
					
					System.out.println("m_multiSelectedList size = "+m_multiSelectedList.size());
						int x = grObj.getX();
						int y = grObj.getY();
						System.err.println("x = "+x+", y = "+y);
						setCurX(x);
						setCurY(y);
			
				}
				else
					grObj.setSelection(false);
			}
			//Node Selection Logic ends
			
			//Analyzer Selection Logic starts
			nSize = m_analyzerList.size();
			for(int i=0;i<nSize;i++) {
				grObj = (GraphicObjects)m_analyzerList.get(i);
				// A plain click on an analyzer makes it the only member of the multi-selection.
				if(grObj.isClicked(me.getX(),me.getY()) && !isCtrlKeyPressed()) {
					m_multiSelectedList.clear();
						isSelectAll = false;
					objSelected = true;
					// This block never runs, because the list was cleared just above.
					if(!m_multiSelectedList.isEmpty()) 
					{
						for(int j=0;j<m_multiSelectedList.size();j++) 
						{
							GraphicObjects gObj = (GraphicObjects)m_multiSelectedList.get(j);
							gObj.setSelection(false);
							MainFrame.objOut(gObj);
						}
					}
					if(m_multiSelectedList.isEmpty())
					{
						m_multiSelectedList.add(grObj);
					}
					else
					{
						m_multiSelectedList.set(0,grObj);
					}
					System.err.println("m_multiSelectedList.size() = "+m_multiSelectedList.size());
					if(m_selectionList.isEmpty())
					{
						m_selectionList.add(grObj);
					}
					else
					{
						m_selectionList.set(0,grObj);
					}
				grObj.toggleSelection();
				MainFrame.objOut(grObj);
					int x = grObj.getX();
					int y = grObj.getY();
					setCurX(x);
					setCurY(y);
				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed()) { 
					objSelected = true;
					System.err.println("ctrlKeyPressed = "+isCtrlKeyPressed());
					System.err.println("me.getX() = "+me.getX()+", me.getY() = "+me.getY());
					isSelectAll = false;
						if(m_multiSelectedList.isEmpty() )//Analyzer
						{
							System.err.println("Analyzer is added as selected list is empty.");
							m_multiSelectedList.add(grObj);
							System.err.println("m_multiSelectedList size = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else if(!m_multiSelectedList.contains(grObj))
						{
			                                 int m_multiSelectedListSize = m_multiSelectedList.size();

			                         // The loop bound is fixed before appending, and it stops once
			                         // the warning has been shown.
			                         for(int j=0;j<m_multiSelectedListSize && messageShowed==false;j++)

			                            {

							    GraphicObjects grObj1 = (GraphicObjects) m_multiSelectedList.get(j);							    


								   m_multiSelectedList.add(grObj);

                        		     if(grObj1 instanceof epcs.chart.Analyzer)
                        		    	{

                                             } else {

			                          m_multiSelectedList.remove(grObj);
			                        	  MessageToUser.show('W',"Selection of multiple graphic objects of only one type is allowed.");
			                       		  messageShowed = true;
                                                  setCtrlKeyPressed(false);
			                                  setShiftKeyPressed(false);
							}
							}
				                      	System.err.println("Analyzer added to multi-selection list after check"); 
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else
						{
							System.err.println("Analyzer obj deleted from multi_selected list"); 
							m_multiSelectedList.remove(grObj);
							grObj.setSelection(false);
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
					
					System.out.println("m_multiSelectedList size = "+m_multiSelectedList.size());
						int x = grObj.getX();
						int y = grObj.getY();
						System.err.println("x = "+x+", y = "+y);
						setCurX(x);
						setCurY(y);
				}
				else
					grObj.setSelection(false);
			}
			//Analyzer Selection Logic Ends
			
			//Message Selection logic starts
			nSize = m_messageList.size();
			System.out.println("3306 m_messageList.size = " + m_messageList.size());
			for(int i=0;i<nSize;i++) {
				grObj = (GraphicObjects)m_messageList.get(i);
                                Message message = (Message)grObj;
				System.out.println("Message grObj inside mouseClick =" + grObj);
				//A message whose head and tail coincide on another message's row is put back at its last selected position
				if(message.getHeadX() == message.getX())
				{
				 for(int s=0;s<m_messageList.size();s++)
                                 {
				 Message messageObject = (Message)m_messageList.get(s);
                                
				 // The check s!=i keeps the message from matching its own row.
				 if(s!=i && grObj.getY()==messageObject.getY())
                                 {
                            message.setX(selectedX.get(selectedX.size()-1));
				message.setY(selectedY.get(selectedY.size()-1));
				message.setHeadPoints(selectedHeadX.get(selectedHeadX.size()-1),selectedY.get(selectedY.size()-1));
				// Head and tail nodes are looked up again from the restored points, and then the
				// message is snapped to the grid.
				message.setHeadNode(getNearestNode(message.getHeadX(),message.getHeadY()));
				message.setTailNode(getNearestNode(message.getX(),message.getY()));
				message.alignToGrid();
				message.alignHeadPoints();
				message.alignToGridHead();
				m_messageList.set(i,message);
                      // The history is cleared after the restore, so the next restore needs a new
                      // plain click to record a position.
                      selectedX.clear();
				selectedY.clear();
				selectedHeadX.clear();
				  break;
				}
			   }
			}
			
				// A plain click on a message records its tail x, head x and y in the history lists
				// used by the restore above. The head and tail nodes are also kept as initHeadNode
				// and initTailNode.
				if(grObj.isClicked(me.getX(),me.getY()) && !isCtrlKeyPressed() && !isShiftKeyPressed()) {
					isSelectAll = false;
					objSelected = true;
					initMessageHeadX = grObj.getHeadX();
					// initMessageHeadY takes the message's y. The head and the tail share that
					// row.
					initMessageHeadY = grObj.getY();
					selectedY.add(initMessageHeadY);
					selectedHeadX.add(grObj.getHeadX());
					selectedX.add(grObj.getX());
					message = (Message)grObj;
					initTailNode = message.getTailNode();
					initHeadNode = message.getHeadNode();
					m_multiSelectedList.clear();
					grObj.toggleSelection();
					MainFrame.objOut(grObj);
						int x = grObj.getX();
						int y = grObj.getY();
						setCurX(x);
						setCurY(y);
						if(grObj.isSelected()) {
							m_multiSelectedList.add(grObj);
						}
						System.err.println("m_multiSelectedList size at Ctrl false = "+m_multiSelectedList.size());
						if(m_selectionList.isEmpty() )//Message
						{
							m_selectionList.add(grObj);
						}
						else
						{
							m_selectionList.set(0,grObj);
						}
					
				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed() && !isShiftKeyPressed()) { 
					objSelected = true;
					System.err.println("ctrlKeyPressed = "+isCtrlKeyPressed());
					System.err.println("me.getX() = "+me.getX()+", me.getY() = "+me.getY());
					isSelectAll = false;
						if(m_multiSelectedList.isEmpty() )//Message
						{
							System.err.println("Message is added as selected list is empty.");
							m_multiSelectedList.add(grObj);
							selectedY.add(grObj.getY());
							System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);//Message
							}
						}
						else if(!m_multiSelectedList.contains(grObj))
						{
			                                int  m_multiSelectedListSize = m_multiSelectedList.size();

			                           for(int j=0;j<m_multiSelectedListSize && messageShowed==false;j++)

			                               {

							       GraphicObjects grObj1 = (GraphicObjects) m_multiSelectedList.get(j);

								   m_multiSelectedList.add(grObj);
								   selectedY.add(grObj.getY());

                        		     if(!(grObj1 instanceof epcs.chart.Message)) 
                        		    	 
                                        	 {
			                        	 m_multiSelectedList.remove(grObj);
			                        	 MessageToUser.show('W',"Selection of multiple graphic objects of only one type is allowed.");
			                       		 messageShowed = true;
                                                 setCtrlKeyPressed(false);
			                                 setShiftKeyPressed(false);
							}
							}
				                         System.err.println("Message added to multi-selection list after check"); 
								 System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							 if(m_selectionList.isEmpty())
							 {
								 m_selectionList.add(grObj);
							 }
							 else
							 {
								 m_selectionList.set(0,grObj);
							 }
						}
						else
						{
							System.err.println("Message obj deleted");
							m_multiSelectedList.remove(grObj);
							grObj.setSelection(false);
							selectedY.add(grObj.getY());
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							 if(m_selectionList.isEmpty())
							 {
								 m_selectionList.add(grObj);
							 }
							 else
							 {
								 m_selectionList.set(0,grObj);//Message
							 }
						}
					
					System.out.println("m_multiSelectedList size = "+m_multiSelectedList.size());
						int x = grObj.getX();
						int y = grObj.getY();
						System.err.println("x = "+x+", y = "+y);
						setCurX(x);
						setCurY(y);
				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isShiftKeyPressed() && !isCtrlKeyPressed()) { 
					objSelected = true;
					System.err.println("Shift key press detected!!");
					LogObject.logInfo("Shift key press detected!!");
					System.err.println("shiftKeyPressed = "+shiftKeyPressed);
					System.err.println("me.getX() = "+me.getX()+", me.getY() = "+me.getY());
					isSelectAll = false;
						if(m_multiSelectedList.isEmpty() )//Message
						{
							System.err.println("Shift + Message is added as selected list is empty.");
							m_multiSelectedList.add(grObj);
							selectedY.add(grObj.getY());
							System.err.println("Shift +  m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
								// The anchor is set only when the selection list was empty.
								// Otherwise the message saved at the top of the method stays the
								// anchor.
								earlierSelectedMessage = (Message)m_selectionList.get(0);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						
						else if(m_multiSelectedList.contains(grObj))
						{
						
							System.err.println("Shift + Message obj deleted");
							m_multiSelectedList.remove(grObj);
							selectedY.add(grObj.getY());
							grObj.setSelection(false);
							System.err.println("Shift + m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else
						{
							System.out.println("Multiple message selection through shift inititated");
							LogObject.logInfo("Multiple message selection through shift inititated");
							Message laterSelectedMessage = (Message)grObj;
							// The range is formed only when both messages have the same x + headX,
							// that is, the same span. For example, tail 100 with head 300 matches
							// tail 300 with head 100, since both sums are 400. Otherwise nothing
							// is added.
							if(earlierSelectedMessage.getX() + earlierSelectedMessage.getHeadX() == laterSelectedMessage.getX() + laterSelectedMessage.getHeadX())
							{
								Message tempMsg = new Message();
								Message higherMessage = earlierSelectedMessage;
								Message lowerMessage = laterSelectedMessage;
								if(m_selectionList.isEmpty())
								{
									m_selectionList.add(grObj);
								}
								else
								{
									m_selectionList.set(0,grObj);
								}
								System.err.println("Message obj added after check");
                                                            m_multiSelectedList.add(grObj);
								selectedY.add(grObj.getY());
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
								// The two ends are ordered so that higherMessage has the smaller
								// y.
								if(higherMessage.getY()>lowerMessage.getY())
								{
									tempMsg = higherMessage;
									higherMessage = lowerMessage;
									lowerMessage = tempMsg;
								}
								// Only messages strictly between the two rows with the same x +
								// headX sum are added. For example, with ends at y 40 and 100,
								// messages at y 60 and 80 with a matching sum join the selection.
								for(int j=0;j<m_messageList.size();j++)
								{
									Message forLoopMsg = (Message)m_messageList.get(j);
									if(forLoopMsg.getY()>higherMessage.getY() && forLoopMsg.getY()<lowerMessage.getY() && forLoopMsg.getX() + forLoopMsg.getHeadX() == higherMessage.getX() + higherMessage.getHeadX())
									{
									    m_multiSelectedList.add(forLoopMsg);
									}
								}	
							}
						}
					
					System.out.println("m_multiSelectedList size = "+m_multiSelectedList.size());
					LogObject.logInfo("m_multiSelectedList size = "+m_multiSelectedList.size());
						int x = grObj.getX();
						int y = grObj.getY();
						System.err.println("x = "+x+", y = "+y);
						setCurX(x);
						setCurY(y);
				}
				else
					grObj.setSelection(false);
			}
			//Message Selection ends
			
                        //DataNode Selection Starts
                        nSize = m_datanodeList.size();
			for(int i=0;i<nSize;i++) {
                            grObj = (GraphicObjects)m_datanodeList.get(i);
                                DataNode dataNode = (DataNode)grObj;
                                System.out.println("DataNode grObj inside mouseClick =" + grObj);
				//A data node whose head and tail coincide on a message's row is put back at its last selected position
				if(dataNode.getHeadX() == dataNode.getX())
				{
				 for(int s=0;s<m_messageList.size();s++)
                                 {
				 Message messageObject = (Message)m_messageList.get(s);
                                
				 if(s!=i && grObj.getY()==messageObject.getY())
                                 {
                                dataNode.setX(selectedXDataNode.get(selectedXDataNode.size()-1));
				dataNode.setY(selectedYDataNode.get(selectedYDataNode.size()-1));
				dataNode.setHeadPoints(selectedHeadXDataNode.get(selectedHeadXDataNode.size()-1),selectedYDataNode.get(selectedYDataNode.size()-1));
				dataNode.setHeadNode(getNearestNode(dataNode.getHeadX(),dataNode.getHeadY()));
				dataNode.setTailNode(getNearestNode(dataNode.getX(),dataNode.getY()));
				dataNode.alignToGrid();
				dataNode.alignHeadPoints();
				dataNode.alignToGridHead();
				m_datanodeList.set(i,dataNode);
                      selectedXDataNode.clear();
				selectedYDataNode.clear();
				selectedHeadXDataNode.clear();
				  break;
				}
			   }
			}
				
				// A plain click on a data node records its position in the data node history lists
				// and keeps its head and tail nodes.
				if(grObj.isClicked(me.getX(),me.getY()) && !isCtrlKeyPressed() && !isShiftKeyPressed()) {
					isSelectAll = false;
					objSelected = true;
					initMessageHeadX = grObj.getHeadX();
					initMessageHeadY = grObj.getY();
					selectedYDataNode.add(initMessageHeadY);
					selectedHeadXDataNode.add(grObj.getHeadX());
					selectedXDataNode.add(grObj.getX());
					dataNode = (DataNode)grObj;
					initTailNode = dataNode.getTailNode();
					initHeadNode = dataNode.getHeadNode();
					m_multiSelectedList.clear();
					grObj.toggleSelection();
					MainFrame.objOut(grObj);
						int x = grObj.getX();
						int y = grObj.getY();
						setCurX(x);
						setCurY(y);
						if(grObj.isSelected()) {
							m_multiSelectedList.add(grObj);	
						}
						System.err.println("m_multiSelectedList size at Ctrl false = "+m_multiSelectedList.size());
						if(m_selectionList.isEmpty() )
						{
							m_selectionList.add(grObj);
						}
						else
						{
							m_selectionList.set(0,grObj);
						}
					
				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed() && !isShiftKeyPressed()) { 
					objSelected = true;
					System.err.println("ctrlKeyPressed = "+isCtrlKeyPressed());
					System.err.println("me.getX() = "+me.getX()+", me.getY() = "+me.getY());
					isSelectAll = false;
						if(m_multiSelectedList.isEmpty() )
						{
							System.err.println("DataNode is added as selected list is empty.");
							m_multiSelectedList.add(grObj);
							selectedYDataNode.add(grObj.getY());
							System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else if(!m_multiSelectedList.contains(grObj))
						{
			                               int  m_multiSelectedListSize = m_multiSelectedList.size();

			                         for(int j=0;j<m_multiSelectedListSize && messageShowed==false;j++)

			                          {

							GraphicObjects grObj1 = (GraphicObjects) m_multiSelectedList.get(j);

								m_multiSelectedList.add(grObj);
								selectedYDataNode.add(grObj.getY());

                        		   if(!(grObj1 instanceof DataNode)) 
                        		    	 
                                       {
			                        	 m_multiSelectedList.remove(grObj);
			                        	 MessageToUser.show('W',"Selection of multiple graphic objects of only one type is allowed.");
			                       		 messageShowed = true;
                                               setCtrlKeyPressed(false);
			                               setShiftKeyPressed(false);
							}
							}
				                         System.err.println("DataNode added to multi-selection list after check"); 
								 System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							 if(m_selectionList.isEmpty())
							 {
								 m_selectionList.add(grObj);
							 }
							 else
							 {
								 m_selectionList.set(0,grObj);
							 }
						}
						else
						{
							System.err.println("DataNode obj deleted");
							m_multiSelectedList.remove(grObj);
							grObj.setSelection(false);
							selectedYDataNode.add(grObj.getY());
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							 if(m_selectionList.isEmpty())
							 {
								 m_selectionList.add(grObj);
							 }
							 else
							 {
								 m_selectionList.set(0,grObj);
							 }
						}
					
					System.out.println("m_multiSelectedList size = "+m_multiSelectedList.size());
						int x = grObj.getX();
						int y = grObj.getY();
						System.err.println("x = "+x+", y = "+y);
						setCurX(x);
						setCurY(y);
				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isShiftKeyPressed() && !isCtrlKeyPressed()) { 
					objSelected = true;
					System.err.println("Shift key press detected!!");
					LogObject.logInfo("Shift key press detected!!");
					System.err.println("shiftKeyPressed = "+shiftKeyPressed);
					System.err.println("me.getX() = "+me.getX()+", me.getY() = "+me.getY());
					isSelectAll = false;
						if(m_multiSelectedList.isEmpty() )
						{
							System.err.println("Shift + DataNode is added as selected list is empty.");
							m_multiSelectedList.add(grObj);
							selectedYDataNode.add(grObj.getY());
							System.err.println("Shift +  m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
								earlierSelectedDataNode = (DataNode)m_selectionList.get(0);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						
						else if(m_multiSelectedList.contains(grObj))
						{
						
							System.err.println("Shift + DataNode obj deleted");
							m_multiSelectedList.remove(grObj);
							selectedYDataNode.add(grObj.getY());
							grObj.setSelection(false);
							System.err.println("Shift + m_multiSelectedList = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else
						{
							System.out.println("Multiple dataNode selection through shift inititated");
							LogObject.logInfo("Multiple dataNode selection through shift inititated");
							DataNode laterSelectedDataNode = (DataNode)grObj;
							// earlierSelectedDataNode must be non-null when this branch is
							// reached.
							if(earlierSelectedDataNode.getX() + earlierSelectedDataNode.getHeadX() == laterSelectedDataNode.getX() + laterSelectedDataNode.getHeadX())
							{
								DataNode tempDataNode = new DataNode();
								DataNode higherDataNode = earlierSelectedDataNode;
								DataNode lowerDataNode = laterSelectedDataNode;
								if(m_selectionList.isEmpty())
								{
									m_selectionList.add(grObj);
								}
								else
								{
									m_selectionList.set(0,grObj);
								}
								System.err.println("DataNode obj added after check using Shift");
                                                            m_multiSelectedList.add(grObj);
								selectedYDataNode.add(grObj.getY());
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
								// The ends are put in ascending y order before collecting the data
								// nodes strictly between them.
								if(higherDataNode.getY()>lowerDataNode.getY())
								{
									tempDataNode = higherDataNode;
									higherDataNode = lowerDataNode;
									lowerDataNode = tempDataNode;
								}
								for(int j=0;j<m_datanodeList.size();j++)
								{
									DataNode forLoopDataNode = (DataNode)m_datanodeList.get(j);
									if(forLoopDataNode.getY()>higherDataNode.getY() && forLoopDataNode.getY()<lowerDataNode.getY() && forLoopDataNode.getX() + forLoopDataNode.getHeadX() == higherDataNode.getX() + higherDataNode.getHeadX())
									{
									    m_multiSelectedList.add(forLoopDataNode);
									}
								}	
							}
						}
					
					System.out.println("m_multiSelectedList size = "+m_multiSelectedList.size());
					LogObject.logInfo("m_multiSelectedList size = "+m_multiSelectedList.size());
						int x = grObj.getX();
						int y = grObj.getY();
						System.err.println("x = "+x+", y = "+y);
						setCurX(x);
						setCurY(y);
				}
				else
					grObj.setSelection(false);
			}
			//DataNode Selection Ends
	
                        //Selection logic for messages on DP starts
                        
                        nSize = m_dpMsgList.size();

			for(int i=0;i< nSize;i++) {

					grObj = (GraphicObjects)m_dpMsgList.get(i);

				// Messages on DP allow only single selection. A plain click replaces the
				// multi-selection with this message, and Ctrl click only warns.
				if(grObj.isClicked(me.getX(),me.getY()) &&  !isCtrlKeyPressed()) {
				
                                isSelectAll = false;

					// The members are deselected before the list is overwritten, so they do not
					// stay highlighted.
					if(!m_multiSelectedList.isEmpty()) 

					{

						for(int j=0;j<m_multiSelectedList.size();j++) 

						{

							GraphicObjects gObj = (GraphicObjects)m_multiSelectedList.get(j);

							gObj.setSelection(false);

							MainFrame.objOut(grObj);

						}

					}

					// The list is not cleared here, so set(0) replaces only the first entry when
					// the list is not empty.
					if(m_multiSelectedList.isEmpty())

					{

					m_multiSelectedList.add(grObj);

					}

					else

					{

					m_multiSelectedList.set(0,grObj);

					}

					System.err.println("m_multiSelectedList.size() = "+m_multiSelectedList.size());

					if(m_selectionList.isEmpty())

					{

					m_selectionList.add(grObj);

					}

					else

					{

					m_selectionList.set(0,grObj);

					}

				grObj.toggleSelection();
				MainFrame.objOut(grObj);
				     int x = grObj.getX();
						int y = grObj.getY();
					    setCurX(x);
						setCurY(y);

				}

				else if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed())
				{

                                   MessageToUser.show('W',"Multiple dp Messages can't be selected");
				   setCtrlKeyPressed(false);
			           setShiftKeyPressed(false);
                                   isSelectAll = false;

				}
				else grObj.setSelection(false);

			}
			//Dp message selection logic ends
			//Selection logic for Timers starts
                        nSize = m_timerList.size();
			for(int i=0;i<nSize;i++) {
				grObj = (GraphicObjects)m_timerList.get(i);
				// A plain click on a timer makes it the only multi-selected object.
				if(grObj.isClicked(me.getX(),me.getY()) && !isCtrlKeyPressed()) {
					m_multiSelectedList.clear();
					objSelected = true;
					isSelectAll = false;
					if(!m_multiSelectedList.isEmpty()) 
					{
						for(int j=0;j<m_multiSelectedList.size();j++) 
						{
							GraphicObjects gObj = (GraphicObjects)m_multiSelectedList.get(j);
							gObj.setSelection(false);
							MainFrame.objOut(gObj);
						}
					}
					if(m_multiSelectedList.isEmpty())
					{
						m_multiSelectedList.add(grObj);
					}
					else
					{
						m_multiSelectedList.set(0,grObj);
					}
					System.err.println("m_multiSelectedList.size() = "+m_multiSelectedList.size());
					if(m_selectionList.isEmpty())
					{
						m_selectionList.add(grObj);
					}
					else
					{
						m_selectionList.set(0,grObj);
					}
				grObj.toggleSelection();
				MainFrame.objOut(grObj);
					int x = grObj.getX();
					int y = grObj.getY();
					setCurX(x);
					setCurY(y);
				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed()) { 
					System.err.println("ctrlKeyPressed = "+isCtrlKeyPressed());
					System.err.println("me.getX() = "+me.getX()+", me.getY() = "+me.getY());
						objSelected = true;
						isSelectAll = false;
						if(m_multiSelectedList.isEmpty() )//Timer
						{
							System.err.println("Timer is added as selected list is empty.");
							m_multiSelectedList.add(grObj);
							System.err.println("m_multiSelectedList size = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else if(!m_multiSelectedList.contains(grObj))
						{
			                               int   m_multiSelectedListSize = m_multiSelectedList.size();

			                         for(int j=0;j<m_multiSelectedListSize && messageShowed==false;j++)

			                           {
							GraphicObjects grObj1 = (GraphicObjects) m_multiSelectedList.get(j);


								   m_multiSelectedList.add(grObj);

                        		   if(!(grObj1 instanceof epcs.chart.ChartTimer)) 
                        		    	 
                                        {
			                        	 m_multiSelectedList.remove(grObj);
			                        	 MessageToUser.show('W',"Selection of multiple graphic objects of only one type is allowed.");
			                       		 messageShowed = true;
			                                 setCtrlKeyPressed(false);
                                        		 setShiftKeyPressed(false);
							}
							}
				                         System.err.println("Timer added to multi-selection list after check"); 
							LogObject.logInfo("Timer added to multi-selection list after check");
								 System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							 if(m_selectionList.isEmpty())
							 {
								 m_selectionList.add(grObj);
							 }
							 else
							 {
								 m_selectionList.set(0,grObj);
							 }
						}
						else
						{
							System.err.println("Timer obj deleted from multi_selected list"); 
							m_multiSelectedList.remove(grObj);
							grObj.setSelection(false);
								System.err.println("m_multiSelectedList = "+m_multiSelectedList.size());
							 if(m_selectionList.isEmpty())
							 {
								 m_selectionList.add(grObj);
							 }
							 else
							 {
								 m_selectionList.set(0,grObj);
							 }
						}
					
					System.out.println("m_multiSelectedList size = "+m_multiSelectedList.size());
						int x = grObj.getX();
						int y = grObj.getY();
						System.err.println("x = "+x+", y = "+y);
						setCurX(x);
						setCurY(y);
				}
				else
					grObj.setSelection(false);
			}
                        
                        //Timer selection logic ends
                        //Selection logic for Notes set
                        nSize = m_notesList.size();
			for(int i=0;i< nSize;i++) {
				grObj = (GraphicObjects)m_notesList.get(i);
                                
                                
				if(grObj.isClicked(me.getX(),me.getY()) && !isCtrlKeyPressed()) {
                                
                                    // A note is selected only when the click lies inside a 20
                                    // pixel margin and within the canvas size from AppProperties.
                                    // Clicks outside that area are ignored for notes.
                                    if(me.getX() >20  && me.getX() < AppProperties.CANVAS_WIDTH && me.getY()> 20 && me.getY() < AppProperties.CANVAS_HEIGHT ) {					
                                                    m_multiSelectedList.clear();
                                                    isSelectAll = false;
                                                    objSelected = true;

                                                    // The note's position is recorded in the note
                                                    // history lists before it is selected.
                                                    selectedYNote.add(grObj.getY());
                                                    selectedXNote.add(grObj.getX());
                                                    if(!m_multiSelectedList.isEmpty()) 
                                                    {
                                                            for(int j=0;j<m_multiSelectedList.size();j++) 
                                                            {
                                                                    GraphicObjects gObj = (GraphicObjects)m_multiSelectedList.get(j);
                                                                    gObj.setSelection(false);
                                                                    MainFrame.objOut(gObj);
                                                            }
                                                    }
                                                    if(m_multiSelectedList.isEmpty())
                                                    {
                                                            m_multiSelectedList.add(grObj);
                                                    }
                                                    else
                                                    {
                                                            m_multiSelectedList.set(0,grObj);
                                                    }
                                                    System.err.println("m_multiSelectedList.size() = "+m_multiSelectedList.size());
                                                    if(m_selectionList.isEmpty())
                                                    {
                                                            m_selectionList.add(grObj);
                                                    }
                                                    else
                                                    {
                                                            m_selectionList.set(0,grObj);
                                                    }
                                            grObj.toggleSelection();
                                            MainFrame.objOut(grObj);
                                            int x = grObj.getX();
                                                    int y = grObj.getY();
                                                    setCurX(x);
                                                    setCurY(y);

                                            // Notes also set the separate current x and y values
                                            // alongside the shared ones.
                                            setCurrX(x);
                                            setCurrY(y);
                                        
                                        
                                    }

				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed()) { 
					System.err.println("ctrlKeyPressed = "+isCtrlKeyPressed());
					System.err.println("me.getX() = "+me.getX()+", me.getY() = "+me.getY());
						isSelectAll = false;
						objSelected = true;
						if(m_multiSelectedList.isEmpty() )
						{
							System.err.println("Note is added as selected list is empty.");
							m_multiSelectedList.add(grObj);
							System.err.println("m_multiSelectedList size = "+m_multiSelectedList.size());
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else if(!m_multiSelectedList.contains(grObj))
						{
			                              int   m_multiSelectedListSize = m_multiSelectedList.size();

			                         for(int j=0;j<m_multiSelectedListSize && messageShowed==false;j++)

			                             {
							 GraphicObjects grObj1 = (GraphicObjects) m_multiSelectedList.get(j);


								   m_multiSelectedList.add(grObj);

                        		     if(!(grObj1 instanceof epcs.chart.Note)) 
                        		    	 
                                       {
			                        			 m_multiSelectedList.remove(grObj);
			                        			 MessageToUser.show('W',"Selection of multiple graphic objects of only one type is allowed.");
			                       				 messageShowed = true;
			                                	 setCtrlKeyPressed(false);
                                        		 setShiftKeyPressed(false);
							}
							}
				                         System.err.println("Note added to multi-selection list after check"); 
							LogObject.logInfo("Note added to multi-selection list after check");
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
						else
						{
							System.err.println("Note obj deleted from multi_selected list"); 
							LogObject.logInfo("Note obj deleted from multi_selected list"); 
							m_multiSelectedList.remove(grObj);
							grObj.setSelection(false);
							if(m_selectionList.isEmpty())
							{
								m_selectionList.add(grObj);
							}
							else
							{
								m_selectionList.set(0,grObj);
							}
						}
					
					System.out.println("m_multiSelectedList size = "+m_multiSelectedList.size());
						int x = grObj.getX();
						int y = grObj.getY();
						System.err.println("x = "+x+", y = "+y);
						setCurX(x);
						setCurY(y);
				}
				
				else grObj.setSelection(false);
			}

                        //Note selection logic ends

                        //Selection logic for DPConnectors starts
                        nSize = m_connecterList.size();
			for(int i=0;i< nSize;i++) {
				grObj = (GraphicObjects)m_connecterList.get(i);
                              
                               // A plain click on a connector makes it the single selection.
                               if(grObj.isClicked(me.getX(),me.getY()) && !isCtrlKeyPressed()) {
                                                isSelectAll = false;
					if(!m_multiSelectedList.isEmpty()) 
					{
						for(int j=0;j<m_multiSelectedList.size();j++) 
						{
							GraphicObjects gObj = (GraphicObjects)m_multiSelectedList.get(j);
							gObj.setSelection(false);
							MainFrame.objOut(gObj);
						}
					}
					if(m_multiSelectedList.isEmpty())
					{
						m_multiSelectedList.add(grObj);
					}
					else
					{
						m_multiSelectedList.set(0,grObj);
					}
					if(m_selectionList.isEmpty())
					{
						m_selectionList.add(grObj);
					}
					else
					{
						m_selectionList.set(0,grObj);
					}
                                         grObj.toggleSelection();
				         MainFrame.objOut(grObj);
					int x = grObj.getX();
					int y = grObj.getY();
						setCurX(x);
						setCurY(y);

				}
				else  if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed() && m_multiSelectedList.isEmpty()) { 
					isSelectAll = false;
                	                      if(!m_multiSelectedList.isEmpty()) 
					{
						for(int j=0;j<m_multiSelectedList.size();j++) 
						{
							GraphicObjects gObj = (GraphicObjects)m_multiSelectedList.get(j);
							gObj.setSelection(false);
							MainFrame.objOut(gObj);
						}
					}
                                          if(m_multiSelectedList.isEmpty())
					{
						m_multiSelectedList.add(grObj);
					}
					else
					{
						m_multiSelectedList.set(0,grObj);
					}
                                        System.err.println("m_multiSelectedList.size() = "+m_multiSelectedList.size());
					if(m_selectionList.isEmpty())
					{
						m_selectionList.add(grObj);
					}
					else
					{
						m_selectionList.set(0,grObj);
					}
                                         grObj.toggleSelection();
				         MainFrame.objOut(grObj);
					int x = grObj.getX();
					int y = grObj.getY();
						setCurX(x);
						setCurY(y);
                                   
				}
                                else if(grObj.isClicked(me.getX(),me.getY()) && isCtrlKeyPressed() && !m_multiSelectedList.isEmpty()) 
				{

                                      MessageToUser.show('W',"Multiple connectors can't be selected");
				      setCtrlKeyPressed(false);
			              setShiftKeyPressed(false);
                                      isSelectAll = false;

				}

				else grObj.setSelection(false);
			}
                        //DPConnector Selection Logic ends
                        
			if(objSelected==false) {
				m_multiSelectedList.clear();
				m_selectionList.clear();
			}
			
			// The type loops cleared the flag on every object that was not hit, including earlier
			// Ctrl selections. This pass marks every remaining member selected again.
			for (int i=0 ; i < m_multiSelectedList.size() ; i++) {
				grObj = (GraphicObjects)m_multiSelectedList.get(i);
				grObj.setSelection(true);
				MainFrame.objOut(grObj);
			}
			
			// An empty selection list means the click landed on empty canvas. The multi-selection
			// is then dropped and the select all state on the toolbar is reset.
			if(m_selectionList.isEmpty())
			{
			System.err.println("No Object is clicked on Canvas");
				
				
			System.err.println("3. m_clipBoardList.size is = " +m_clipBoardList.size() );
				for (int j=0 ; j < m_multiSelectedList.size() ; j++) {
					GraphicObjects gObj = (GraphicObjects)m_multiSelectedList.get(j);
					gObj.setSelection(false);
					MainFrame.objOut(grObj);		
				}
					m_multiSelectedList.clear();
					MainFrame.getReference().getToolBarRef().setSelectAllStatus(false);
				System.err.println("m_multiSelectedList.size() = "+m_multiSelectedList.size());
			}
		
			
			
			// After any canvas click, the symbol chosen in the panel is released, and cut, copy
			// and select all are enabled.
			SymbolPanel.releaseSelection();
			//Enable cut, copy and select All
			System.out.println("Enable MIs on addition of Objects on Canvas");
			MainFrame.getReference().getMainMenuRef().setCopyEnable(true);
			MainFrame.getReference().getToolBarRef().setCopyEnable(true);
			MainFrame.getReference().getMainMenuRef().setCutEnable(true);
			MainFrame.getReference().getToolBarRef().setCutEnable(true);
			MainFrame.getReference().getMainMenuRef().setSelectAllEnable(true);
			MainFrame.getReference().getToolBarRef().setSelectAllEnable(true);
			// Reversing message direction is enabled only when the chart has messages.
			if(!m_messageList.isEmpty())
			{
				MainFrame.getReference().getMainMenuRef().setReverseMsgDirEnable(true);
				MainFrame.getReference().getToolBarRef().setReverseMsgDirEnable(true);
			}
                        // The SUT button is disabled while the node list holds a SUT, and enabled
                        // otherwise.
                        if(sutFlag)
                        {
                            
                          SymbolPanel.getReference().disableSutButton();  
                        }
                        else
                        {
                             SymbolPanel.getReference().enableSutButton();        
                        }
                        setCanvasClicked(false);
		
		repaint();
	}
	
	public void mouseDragged(MouseEvent mde) {

		// The drag position is stored before any handling, so the drag code below reads the
		// current pointer.
		setDraggedCurrX(mde.getX());
		setDraggedCurrY(mde.getY());
		System.err.println("mouseDragged");
		
			isMouseDragged = true;
			
			//Symbols 3 and 11 draw a message and a data node
			switch(SymbolPanel.m_nSelectedSymbol) {
				case 3:
					// m_bDraggedObject is null unless a message or data node is being drawn. The
					// head then follows the pointer, and the frame scrolls with it.
					if(m_bDraggedObject != null)
                                        {
                                        MainFrame.getReference().getSelectedInternalFrame().setScrollPosWhileMsgDraw(mde.getX());        
					((Message)m_bDraggedObject).setHeadPoints(mde.getX(), mde.getY());
                                        }
					break;
				case 11:
					if(m_bDraggedObject != null)
                                        {
                                        MainFrame.getReference().getSelectedInternalFrame().setScrollPosWhileMsgDraw(mde.getX()); 
					((DataNode)m_bDraggedObject).setHeadPoints(mde.getX(), mde.getY());
                                        }
					break;
				default:
					break;
			}
			
		// Objects are dragged only when at most one is selected and the select tool is off.
		if(getSelectedObjCount() <= 1 && !MainFrame.getReference().getToolBarRef().m_selectBtn.isSelected()) {
                    System.out.println("PG1+"+MainFrame.getReference().getToolBarRef().m_selectBtn.isSelected());
			dragObjectsCanvas("Mouse dragged--------------",mde);
		}
		
		// With the select tool on and the button held, the frame scrolls to follow the pointer.
		if(isMousePressed && MainFrame.getReference().getToolBarRef().m_selectBtn.isSelected())
		{
		MainFrame.getReference().getSelectedInternalFrame().setScrollbarPosition(mde.getX(), mde.getY());			
		}
		repaint();
	}

	public void mouseEntered(MouseEvent me) {
	}
	
	public void mouseExited(MouseEvent me) {
	}
	
	public void mouseMoved(MouseEvent me) {
	}
	 	
}
