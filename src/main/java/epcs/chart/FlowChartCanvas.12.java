package epcs.chart;

import epcs.common.AppProperties;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * This class extends the JPanel class and implements the 
 * MouseListener, MouseMotionListener and KeyListener. 
 * 
 * It is the place where we draw all the shapes/lines etc.
 * 
 * It contains the list of node,messages and notes objects
 * added on the Canvas during the diagram design.
 * 
 * **/

public class FlowChartCanvas extends JPanel implements MouseListener,MouseMotionListener,KeyListener
{
	
	/** The Array list for multiselect object  */
	
	public static  ArrayList    m_clipBoardList         =  new ArrayList();
	
	
	/** The Array lists of the objects on the canvas */
	
	private  ArrayList    m_nodeList;	// handle to node list of app.
	private  ArrayList 	  m_analyzerList;
	private  ArrayList    m_messageList;
	private  ArrayList    m_multiSelectedList;
	
	private  ArrayList 	  m_datanodeList;
	private  ArrayList    m_timerList;
	private  ArrayList    m_notesList;
	private  ArrayList    m_dpMsgList;    
	private  UndoRedoList undoRedoListObj;	  
	private  static boolean    isSelectAll = false;
	
	
	
	/**
	* Pastes all the objects of the clipboard onto an empty canvas.
	* The objects bound to a node i.e DataNode, message, analyzer and timers
	* are cloned and attached to the nearest nodes.
	*/
	public void pasteAll()  throws CloneNotSupportedException
	{
		LogObject.logInfo("Inside paste all.");
		boolean nodeFreeForPasteAll = true;
		// Paste all runs only when every one of the seven object lists is empty. Otherwise the
		// else branch warns the user and discards the clipboard.
		if((m_nodeList.size()+m_analyzerList.size()+m_timerList.size()+m_messageList.size()+m_notesList.size()+m_dpMsgList.size()+m_datanodeList.size())>0)
		    nodeFreeForPasteAll = false;  		
		if(nodeFreeForPasteAll)
		{
		    System.out.println("Inside FCC pasteAll");
			int nSize = 0;
			nSize = m_clipBoardList.size() ;
			System.out.println("m_clipBoardNodeList = " + m_clipBoardList);
			System.out.println("Size oF the Clone List = " + nSize);
			GraphicObjects grobj = null;
			for(int j = 0; j < nSize; j++)
			{
				
				if(m_clipBoardList.get(j) instanceof Node )
				{	
					grobj = (GraphicObjects)(((Node)m_clipBoardList.get(j)).getClone());
					Node node = (Node)grobj;
					// A node is pasted only where isGridFreeForNode allows its X. Otherwise the
					// user is warned and the node is skipped.
					if( isGridFreeForNode(grobj.getX()))
					{
						// The clone starts with an empty attachment list. Analyzers, timers,
						// messages and DataNodes are reattached one by one as they are pasted.
						grobj.attachedObjectList = new ArrayList();
						grobj.setX(grobj.getX());
						grobj.setY(grobj.getY());
						Point p2 =new Point();
						p2.setLocation(grobj.getX(), grobj.getY());
						m_nodeList.add(grobj);
						//refersh the canvas
						paint(getGraphics()); 
					}
					else
					{
						MessageToUser.show('W',"Pasting Over SUT/SIM...Not allowed");
					}
				}

				else if(m_clipBoardList.get(j) instanceof Analyzer)
				{
					grobj = ((GraphicObjects)m_clipBoardList.get(j)).getClone();
					// An analyzer is pasted only if a nearest node exists and that node is not a
					// SUT. Otherwise it is dropped without a message.
					Node node = getNearestNodeX(grobj.getX(),grobj.getY());
  			       	//check for the space in the  grid where to place Analyzer
			       	if(node != null && !(node instanceof SUT))
					{
						Analyzer anlzr1 = (Analyzer)grobj;
						Analyzer anlzr = anlzr1.getDeepClone(anlzr1);
						anlzr.setX(grobj.getX());
						anlzr.setY(grobj.getY());

						anlzr.setNode(node);
						node.attach(anlzr);

						//Setting the sequence number of the analyzer on its node
						setSequenceNumber(node,anlzr);
						m_analyzerList.add(anlzr);
					}
				}


				else if(m_clipBoardList.get(j) instanceof DataNode)
				{
					grobj = ((GraphicObjects)m_clipBoardList.get(j)).getClone();

					String strObj = grobj.toString();	
					DataNode dataObj1 =  (DataNode)grobj;

					DataNode dataObj    = dataObj1.getClone(dataObj1);
					System.out.println("strObj = " + strObj);

					int tailX = dataObj1.getX();
					dataObj1.getY();

					int headX = dataObj1.getHeadX();
					dataObj1.getHeadY();
					dataObj.setX(dataObj1.getX());
					dataObj.setY(dataObj1.getY());
					dataObj.setHeadPoints(dataObj1.getHeadX(),dataObj1.getHeadY());
					dataObj.setTailNode(dataObj1.getTailNode());                                                               
					dataObj.setHeadNode(dataObj1.getHeadNode());
					dataObj.setErrorCode(dataObj1.getErrorCode());
					dataObj.setContent(dataObj1.getContent());
					dataObj.setHeadOutputRef(dataObj1.getOutputRef());                        

					dataObj.setInterfaceID(dataObj1.getInterfaceID());
					dataObj.setDataNodeSeqNo(dataObj1.getDataNodeSeqNo());      
					dataObj.setProtocolID(dataObj1.getProtocolID());
					dataObj.setProtocolName(dataObj1.getProtocolName());

					// The width is kept so the head can be redrawn at the same distance from the
					// new tail. For example, tail 100 and head 250 give a width of 150, so the
					// head goes to x+150 or x-150 depending on direction.
					int dataNodeWidth = Math.abs(headX - tailX);
					System.out.println("dataNodeWidth = " + dataNodeWidth);

					Node tailNode = getNearestNodeX(dataObj.getX(),dataObj.getY());
					Node headNode = getNearestNodeX(dataObj.getHeadX(),dataObj.getHeadY());

					if((tailNode != null) && (headNode != null))
					{	
						dataObj.setX(grobj.getX());
						dataObj.setY(grobj.getY());
						System.out.println("mes.getX() = " + dataObj.getX());
						System.out.println("mes.getY() = " + dataObj.getY());
						System.out.println("mes.getX() + msgWidth = " + (dataObj.getX()+dataNodeWidth));
						System.out.println("isGridFreeForNode(mes.getX() + msgWidth) = " + !(isGridFreeForNode(dataObj.getX()+dataNodeWidth)));


						// The first branch handles a left-to-right link. It needs the grid at the
						// head position to be occupied, and a node found one Y grid step below. If
						// neither branch matches, the DataNode is silently not pasted.
						if((!isGridFreeForNode(dataObj.getX()+dataNodeWidth)) && (headNode.getX() > tailNode.getX()) && ((getNearestNode(dataObj.getX()+dataNodeWidth,dataObj.getY() + AppProperties.Y_GRIDSIZE))!= null))
						{
							System.out.println("Inside first if..");	
							dataObj.setHeadPoints(dataObj.getX()+dataNodeWidth,dataObj.getY());
							dataObj.setTailNode(tailNode);
							dataObj.setHeadNode(headNode);

							dataObj.alignToGrid();
							dataObj.alignHeadPoints();

							tailNode.attach(dataObj);
							headNode.attach(dataObj);
							setSequenceNumber(tailNode,dataObj);
							setSequenceNumber(headNode,dataObj);
						        m_datanodeList.add(dataObj);                                                                        
						}
						else if((tailNode.getX() > headNode.getX()) && (!isGridFreeForNode(dataObj.getX()-dataNodeWidth)) && ((getNearestNode(dataObj.getX()-dataNodeWidth,dataObj.getY() + AppProperties.Y_GRIDSIZE))!= null))
						{
							System.out.println("Inside second if..");	
							dataObj.setHeadPoints(dataObj.getX()-dataNodeWidth,dataObj.getY());
							dataObj.setTailNode(tailNode);
							dataObj.setHeadNode(headNode);

							dataObj.alignToGrid();
							dataObj.alignHeadPoints();

							tailNode.attach(dataObj);
							headNode.attach(dataObj);                                                
							setSequenceNumber(tailNode,dataObj);
							setSequenceNumber(headNode,dataObj);
							m_datanodeList.add(dataObj);                                                                        
						}
					}
				}

				else if(m_clipBoardList.get(j) instanceof ChartTimer)
				{
					grobj = ((GraphicObjects)m_clipBoardList.get(j)).getClone();
					// Timers follow the same rule as analyzers: they need a nearest node that is
					// not a SUT, or they are dropped.
					Node node = getNearestNodeX(grobj.getX(),grobj.getY());
					//check for valid position in the  grid where to place timer object
					if(node != null && !(node instanceof SUT))
					{
						ChartTimer chartTimer1 = (ChartTimer)grobj;
						ChartTimer chartTimer = chartTimer1.getDeepClone(chartTimer1);
						chartTimer.setX(grobj.getX());
						chartTimer.setY(grobj.getY());

						chartTimer.setNode(node);
						node.attach(chartTimer);

						//Setting the sequence number of the timer on its node
						setSequenceNumber(node,chartTimer);
						m_timerList.add(chartTimer);
					}
				}


				else if(m_clipBoardList.get(j) instanceof Note)
				{
					grobj = ((GraphicObjects)m_clipBoardList.get(j)).getClone();
					Note note1      = (Note) grobj;
					Note note = note1.getDeepClone(note1);


					note.setErrorCode(note1.getErrorCode());
					// A note is not bound to a node, so it is always pasted at its stored position
					// with the attached object list taken from the clipboard copy.
					note.setAttachedObjList(note1.getAttachedObjList());
					note.setX(grobj.getX());
					note.setY(grobj.getY());
					m_notesList.add(note);
				}

				else if(m_clipBoardList.get(j) instanceof Message)
				{
					grobj = ((GraphicObjects)m_clipBoardList.get(j)).getClone();
					Message mesObj1  = (Message)grobj;
					Message mesObj = mesObj1.getClone(mesObj1);

					String strObj = grobj.toString();	
					System.out.println("grobj = " + strObj);

					int tailX = mesObj1.getX();
					mesObj1.getY();

					int headX = mesObj1.getHeadX();
					mesObj1.getHeadY();
					mesObj.setX(mesObj1.getX());
					mesObj.setY(mesObj1.getY());
					mesObj.setHeadPoints(mesObj1.getHeadX(),mesObj1.getHeadY());
					mesObj.setTailPoints(mesObj1.getX(),mesObj1.getY());

					mesObj.setTailNode(mesObj1.getTailNode());                                                               
					mesObj.setHeadNode(mesObj1.getHeadNode());
					mesObj.setErrorCode(mesObj1.getErrorCode());
					mesObj.setContent(mesObj1.getContent());
					mesObj.setHeadOutputRef(mesObj1.getOutputRef());                        
					mesObj.setInterfaceID(mesObj1.getInterfaceID());
					mesObj.setMsgSeqNo(mesObj1.getMsgSeqNo());      
					mesObj.setProtocolID(mesObj1.getProtocolID());
					mesObj.setProtocolName(mesObj1.getProtocolName());

					int msgWidth = Math.abs(headX - tailX);
					System.out.println("msgWidth = " + msgWidth);
					// Unlike a DataNode, a message keeps the tail and head nodes copied from the
					// clipboard object instead of looking up the nearest nodes at its position.
					Node tailNode = mesObj.getTailNode();
					Node headNode = mesObj.getHeadNode();
					Node node = null;
					if((tailNode != null) && (headNode != null))
					{	
						mesObj.setX(grobj.getX());
						mesObj.setY(grobj.getY());
						System.out.println("mes.getX() = " + mesObj.getX());
						System.out.println("mes.getY() = " + mesObj.getY());
						System.out.println("mes.getX() + msgWidth = " + (mesObj.getX()+msgWidth));
						System.out.println("isGridFreeForNode(mes.getX() + msgWidth) = " + !(isGridFreeForNode(mesObj.getX()+msgWidth)));


						// This uses the same placement rules as DataNode, except getNearestNodeX
						// is used for the node check below the head. If neither branch matches,
						// the message is not added to the list, but the rebinding loop below still
						// runs.
						if((!isGridFreeForNode(mesObj.getX()+msgWidth)) && (headNode.getX() > tailNode.getX()) && ((getNearestNodeX(mesObj.getX()+msgWidth,mesObj.getY() + AppProperties.Y_GRIDSIZE))!= null))
						{
							System.out.println("Inside first if..");	
							mesObj.setHeadPoints(mesObj.getX()+msgWidth,mesObj.getY());
							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);

							mesObj.alignToGrid();
							mesObj.alignHeadPoints();

							tailNode.attach(mesObj);
							headNode.attach(mesObj);

							setSequenceNumber(tailNode,mesObj);
							setSequenceNumber(headNode,mesObj);
							// If an equal message is already listed, it is replaced in place
							// rather than added a second time.
							if(m_messageList.contains(mesObj))
							{
								m_messageList.set(m_messageList.indexOf(mesObj),mesObj);
							}	
							else
								m_messageList.add(mesObj);                                  
						}
						else if((tailNode.getX() > headNode.getX()) && (!isGridFreeForNode(mesObj.getX()-msgWidth)) && ((getNearestNodeX(mesObj.getX()-msgWidth,mesObj.getY() + AppProperties.Y_GRIDSIZE))!= null))
						{
							System.out.println("Inside second if..");	
							mesObj.setHeadPoints(mesObj.getX()-msgWidth,mesObj.getY());
							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);

							mesObj.alignToGrid();
							mesObj.alignHeadPoints();

							tailNode.attach(mesObj);
							headNode.attach(mesObj);

							setSequenceNumber(tailNode,mesObj);
							setSequenceNumber(headNode,mesObj);

							if(m_messageList.contains(mesObj))
							{
								m_messageList.set(m_messageList.indexOf(mesObj),mesObj);
							}	
							else
								m_messageList.add(mesObj);                                  
						}
						// This rebinds the ends to nodes whose X exactly equals the message's tail
						// or head X. When one node matches both, only the tail is bound because of
						// the else-if.
						for(int x = 0; x< m_nodeList.size(); x++)
						{      
							node = (Node) m_nodeList.get(x);                            
							if(mesObj.getX() == node.getX())
							{
								mesObj.setTailNode(node);
								node.getAttachedObjList().add(mesObj);
							}
							else if(mesObj.getHeadX() == node.getX())
							{      
								mesObj.setHeadNode(node);
								node.getAttachedObjList().add(mesObj);
							}
						}
					}
				}

			}

			repaint(); 
			// One undo snapshot is pushed after the whole paste, so a single undo reverts every
			// pasted object together.
			undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList,m_datanodeList);
			MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
			MainFrame.getReference().getToolBarRef().setSaveEnable(true);
			MainFrame.getReference().getMainMenuRef().setSaveEnable(true);	
			MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);	
			AppInternalFrame.getReference().setSaveFlag(true);
			AppInternalFrame.getReference().setUndoFlag(true);	
			System.out.println("AppInternalFrame.getReference().getName() = " + AppInternalFrame.getReference().getName());
		}
		else
		{
			// When the canvas is not empty, the clipboard, the Ctrl and Shift states and
			// select-all are all reset, so a later paste starts fresh.
			MessageToUser.show('W',"Make sure there are no objects on Canvas you want to paste all!!!");
			m_clipBoardList.clear();
			setCtrlKeyPressed(false);
			setShiftKeyPressed(false);

			isSelectAll = false;
		}		
	} //End of the pasteAll() method.	

	/**
	*Reverses direction of the selected messages and datanodes
	**/
	public void reverseMsgDir() throws CloneNotSupportedException
	{
		// The clipboard is reused to collect the objects being reversed. Anything copied earlier
		// is lost.
		m_clipBoardList.clear();
		GraphicObjects grObjects = null;
		int messageListSize = m_messageList.size();

		for(int i = 0; i< messageListSize; i++)
		{
			grObjects = (GraphicObjects)m_messageList.get(i);
			System.out.println("m_multiSelectedList.size() at Reverse message =  " + m_multiSelectedList.size());
			// Only selected messages are reversed. Every selected one goes into the clipboard,
			// even when it cannot be reversed.
			if(grObjects.isSelected())
			{
				Message mesObj = (Message)grObjects;
				m_clipBoardList.add(grObjects);
				System.out.println("m_clipBoardList size = " + m_clipBoardList.size());
				Node tailNode = mesObj.getTailNode();
				Node headNode = mesObj.getHeadNode();
				// Swap the ends. If either end is null, the message is left unchanged.
				Node tempNode = tailNode;
				tailNode = headNode;
				headNode = tempNode;

				if((tailNode != null) && (headNode != null))
				{
					// The line now starts at the new tail node's X and keeps its Y. For example,
					// with the tail at 100 and the head at 300, after the swap X becomes 300 and
					// the head point becomes 100.
					mesObj.setX(tailNode.getX());
					mesObj.setY(grObjects.getY());
					mesObj.setTailNode(tailNode);
					mesObj.setHeadNode(headNode);
					mesObj.setHeadPoints(headNode.getX(), grObjects.getY());

					// Writing the object back at its own index keeps its position in the list.
					int index = m_messageList.indexOf(mesObj);
					m_messageList.set(index, mesObj);
				}
			}
		}

		DataNode dataObj;
		m_datanodeList.size();

		for(int i = 0; i< m_datanodeList.size(); i++)
		{
			grObjects = (GraphicObjects)m_datanodeList.get(i);

			// Selected DataNodes are reversed the same way as messages.
			if(grObjects.isSelected())
			{
				m_clipBoardList.add(grObjects);
				System.out.println("m_clipBoardNodeList size = " + m_clipBoardList.size());
				dataObj = (DataNode)grObjects;
				Node tailNode = dataObj.getTailNode();
				Node headNode = dataObj.getHeadNode();
				Node tempNode = tailNode;
				tailNode = headNode;
				headNode = tempNode;

				if((tailNode != null) && (headNode != null))
				{
					dataObj.setX(tailNode.getX());
					dataObj.setY(grObjects.getY());
					dataObj.setTailNode(tailNode);
					dataObj.setHeadNode(headNode);
					dataObj.setHeadPoints(headNode.getX(), grObjects.getY());

					int index = m_datanodeList.indexOf(dataObj);
					m_datanodeList.set(index, dataObj);
				}
			}
		}
		// Modifier keys are cleared so that the next click does not extend the old selection.
		setCtrlKeyPressed(false);
		setShiftKeyPressed(false);		
		repaint();
		// The reversal is recorded as one undo step, and saving is enabled because the diagram
		// changed.
		undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList,m_datanodeList);
		MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
		MainFrame.getReference().getToolBarRef().setSaveEnable(true);
		MainFrame.getReference().getMainMenuRef().setSaveEnable(true);	
		MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);	
		AppInternalFrame.getReference().setSaveFlag(true);
		AppInternalFrame.getReference().setUndoFlag(true);
		System.out.println("AppInternalFrame.getReference().getName() = " + AppInternalFrame.getReference().getName());
	}// End of the method  reverseMsgDir	
}
