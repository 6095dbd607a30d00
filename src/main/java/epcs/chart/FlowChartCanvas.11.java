package epcs.chart;

import epcs.common.AppProperties;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public class FlowChartCanvas extends JPanel implements MouseListener, MouseMotionListener, KeyListener
{
	public static ArrayList m_clipBoardList = new ArrayList();


	// list of different Objects to manage
	private ArrayList m_nodeList;
	private ArrayList m_analyzerList;
	private ArrayList m_messageList;
	private ArrayList m_datanodeList;

	private ArrayList m_timerList;

	private ArrayList m_notesList;
	private ArrayList m_dpMsgList;

	private UndoRedoList undoRedoListObj;

	private boolean pasteFlag; 


	public void pasteMultiple() throws CloneNotSupportedException
	{
		LogObject.logInfo("Inside paste multiple.");

		pasteFlag = true;

		AppInternalFrame internalFrame = MainFrame.getReference().getSelectedInternalFrame();

		System.out.println("Current canvas : " + internalFrame.getCanvas().getName());

		LogObject.logInfo("Inside FCC pasteMultiple");

		System.out.println("Inside FCC pasteMultiple");

		int nSize = m_clipBoardList.size();
		int currY = 0;

		// With a remembered position, the group's top row snaps to the grid row under it. A canvas
		// click instead marks currY with -1, and the first pasted item then replaces it with its
		// own grid row.
		if (isCanvasClicked() == false)
			currY = getYGrid(getCurrY());
		else
			currY = -1;

		int curryCount = 0;

		// Throws IndexOutOfBoundsException when the clipboard is empty, so callers must only paste
		// after something has been copied.
		GraphicObjects topGrObj = (GraphicObjects)m_clipBoardList.get(0);
		GraphicObjects leftGrObj = (GraphicObjects)m_clipBoardList.get(0);

		GraphicObjects grObj;

		// Finds the topmost copied object. Each pasted item keeps its vertical offset from it, so
		// the group's layout survives the paste. For example, copies at y=200 and y=260 land at
		// currY and currY+60.
		for (int i = 1; i < m_clipBoardList.size(); i++)
		{
			grObj = (GraphicObjects)m_clipBoardList.get(i);

			if (grObj.getY() < topGrObj.getY())
				topGrObj = grObj;
		}
		int topGrObjY = topGrObj.getY();


		// Finds the leftmost copied object. leftGrObj is not read later in this method.
		for (int i = 1; i < m_clipBoardList.size(); i++)
		{
			grObj = (GraphicObjects)m_clipBoardList.get(i);

			if (grObj.getX() < leftGrObj.getX())
				leftGrObj = grObj;
		}

		System.out.println("m_clipBoardList = " + m_clipBoardList);
		LogObject.logInfo("m_clipBoardList = " + m_clipBoardList);
		System.out.println("Size oF the Clone List = " + nSize);

		GraphicObjects grobj = null;

		// Clipboard items are handled in list order. A break on a canvas-edge or SIM to SIM
		// condition leaves every later item unpasted, and earlier ones stay pasted.
		for (int j = 0; j < nSize; j++)
		{
			// Nodes are reported and skipped rather than pasted, once per node found in the
			// clipboard.
			if (((GraphicObjects)m_clipBoardList.get(j)) instanceof Node)
				MessageToUser.show('I', "Multiple nodes can't be pasted");
			else if (((GraphicObjects)m_clipBoardList.get(j)) instanceof DataNode)
			{
				boolean simToSim = false;
				boolean flag = false;
				// The clipboard entry is cloned, and that clone is cloned again. The clipboard
				// objects are never attached or moved, so the same selection can be pasted more
				// than once.
				grobj = ((GraphicObjects)m_clipBoardList.get(j)).getClone();

				int difference = Math.abs(grobj.getY() - topGrObjY);

				// Overwrites the value above with the same result, because topGrObjY holds
				// topGrObj.getY().
				difference = Math.abs(grobj.getY() - topGrObj.getY());

				DataNode dataObj = null;
				DataNode dataObj1 = (DataNode)grobj;
				dataObj = dataObj1.getClone(dataObj1);
	
				dataObj.setX(dataObj1.getX());
				dataObj.setY(dataObj1.getY());
	
				dataObj.setHeadPoints(dataObj1.getHeadX(), dataObj1.getHeadY());
	
				// Only the first item pasted after a canvas click sets the base row. Later items
				// add their offset to that row instead of resetting it.
				if ((isCanvasClicked() == true) && (curryCount == 0))
				{
					currY = getYGrid(dataObj.getY());
					curryCount++;
				}
	
				// Rows past 4960 or above 40 stop the paste and set the extreme-reached flag. The
				// flag also stops later Message items through their branch condition, until it is
				// cleared at the end of the method.
				if ((currY + difference) > 4960)
				{
					LogObject.logWarning("Bottom of canvas reached");
					MessageToUser.show('E', "Message can't be placed. Bottom of canvas reached.");
					setExtremeReachedFlag(true);
					break;
				}
				else if ((currY + difference) < 40)
				{
					// The top-edge case logs the same text as the bottom-edge case but shows no
					// message to the user.
					LogObject.logWarning("Bottom of canvas reached");
					setExtremeReachedFlag(true);
					break;
				}
	
				dataObj.setHeadNode(dataObj1.getHeadNode());
				dataObj.setTailNode(dataObj1.getTailNode());
				dataObj.setErrorCode(dataObj1.getErrorCode());
				dataObj.setContent(dataObj1.getContent());
				dataObj.setHeadOutputRef(dataObj1.getOutputRef());
				dataObj.setInterfaceID(dataObj1.getInterfaceID());
				dataObj.setProtocolID(dataObj1.getProtocolID());
				dataObj.setProtocolName(dataObj1.getProtocolName());
	
				String strObj = grobj.toString();
	
				System.out.println("grobj = "+strObj);
	
				int tailX = dataObj.getX();
				dataObj.getY();

				int headX = dataObj.getHeadX();
				dataObj.getHeadY();

				Node tailNode = dataObj.getTailNode();
				Node headNode = dataObj.getHeadNode();
				Node node;

				int msgWidth = Math.abs(headX - tailX);

				// Forward items look for their head node to the right of the paste position and
				// then their tail node to the left of the head. Backward items search the other
				// way.
				if (dataObj.isForward() == true)
				{
					int seekTailNode, seekHeadNode;

					if (isCanvasClicked() == true)
						headNode = getNearestNode(dataObj.getHeadX(), (currY + difference));
					else
						headNode = getNearestNodeData(getCurrX(), (currY + difference), dataObj);

					dataObj.setY(currY + difference);

					// The head search walks right in 10-pixel steps until a node is found or the
					// canvas width is passed. If nothing is found, headNode stays null and the
					// headNode.getX() calls below throw NullPointerException.
					seekHeadNode = getCurrX() + 10;

					while (headNode == null)
					{
						seekHeadNode = seekHeadNode + 10;
						headNode = getNearestNodeX(seekHeadNode, (currY + difference));

						if ((headNode != null) || (seekHeadNode > AppProperties.CANVAS_WIDTH))
							break;
					}

					if (isCanvasClicked() == true)
						tailNode = getNearestNode(dataObj.getX(), dataObj.getY());
					else
						tailNode = getNearestNodeX(headNode.getX() - AppProperties.X_GRIDSIZE, dataObj.getY());

					// The tail search walks left one grid column at a time from the column next to
					// the head, and gives up below x=0.
					seekTailNode = headNode.getX() - AppProperties.X_GRIDSIZE;

					while (tailNode == null)
					{
						seekTailNode = seekTailNode - AppProperties.X_GRIDSIZE;
						tailNode = getNearestNodeX(seekTailNode, dataObj.getY());

						if ((tailNode != null) || (seekTailNode < 0))
							break;
					}

					// At least one end must be a SUT, or both ends must be the same node.
					// Otherwise the paste stops here with a warning.
					if ((headNode instanceof SUT || tailNode instanceof SUT || tailNode == headNode) == false)
					{
						MessageToUser.show('W', "SIM to SIM messages are not supported");
						simToSim = true;
					}

					if (simToSim)
						break;

					// Dereferences both nodes before the null check below, so a missing tail node
					// throws NullPointerException here rather than skipping the item.
					msgWidth = Math.abs(headNode.getX() - tailNode.getX());

					if (tailNode != null && headNode != null)
					{
						dataObj.setX(tailNode.getX());
						dataObj.setY(currY + difference);
	
						System.out.println("mes.getX() = "+dataObj.getX());
						System.out.println("mes.getY() = "+dataObj.getY());
	
						dataObj.setHeadPoints(headNode.getX(), dataObj.getY());
	
						msgWidth = Math.abs(headNode.getX() - tailNode.getX());
	
						// The item is attached and registered only if a node is found one grid row
						// below at the far end, on the side its direction points. An item that
						// fails both tests keeps its new coordinates but is not added to any list.
						if ((isGridFreeForNode(dataObj.getX() + msgWidth) == false) && (headNode.getX() > tailNode.getX())
								&& getNearestNodeX(dataObj.getX() + msgWidth, dataObj.getY() + AppProperties.Y_GRIDSIZE) != null)
						{
							System.out.println("Inside first if..");

							dataObj.setTailNode(tailNode);
							dataObj.setHeadNode(headNode);

							dataObj.alignToGrid();
							dataObj.alignHeadPoints();
	
							tailNode.attach(dataObj);
							headNode.attach(dataObj);
	
							// Sequence numbers are set after attach, on both end nodes.
							setSequenceNumber(tailNode, dataObj);
							setSequenceNumber(headNode, dataObj);
	
							// Relies on DataNode.equals: an equal entry is replaced in place
							// instead of added twice.
							if (m_datanodeList.contains(dataObj) == true)
								m_datanodeList.set(m_datanodeList.indexOf(dataObj), dataObj);
							else
								m_datanodeList.add(dataObj);
						}
						else if ((tailNode.getX() > headNode.getX()) && (isGridFreeForNode(dataObj.getX() - msgWidth) == false)
								&& getNearestNodeX(dataObj.getX() - msgWidth, dataObj.getY() + AppProperties.Y_GRIDSIZE) != null)
						{
							System.out.println("Inside second if..");

							dataObj.setTailNode(tailNode);
							dataObj.setHeadNode(headNode);

							dataObj.alignToGrid();
							dataObj.alignHeadPoints();
	
							tailNode.attach(dataObj);
							headNode.attach(dataObj);
	
							setSequenceNumber(tailNode, dataObj);
							setSequenceNumber(headNode, dataObj);
	
							if (m_datanodeList.contains(dataObj) == true)
								m_datanodeList.set(m_datanodeList.indexOf(dataObj), dataObj);
							else
								m_datanodeList.add(dataObj);

						}
					}
				}
				else
				{
					int seekTailNode, seekHeadNode;

					if (isCanvasClicked() == true)
						headNode = getNearestNode(dataObj.getHeadX(), (currY + difference));
					else
						headNode = getNearestNodeData(getCurrX(), getCurrY(), dataObj);

					dataObj.setY(currY + difference);

					// The backward head search walks left in 10-pixel steps and stops below x=120.
					seekHeadNode = getCurrX() - 10;

					while (headNode == null)
					{
						seekHeadNode = seekHeadNode - 10;
						headNode = getNearestNodeX(seekHeadNode, (currY + difference));

						if ((headNode != null) || (seekHeadNode < 120))
							break;
					}

					if (isCanvasClicked() == true)
						tailNode = getNearestNode(dataObj.getX(), dataObj.getY());
					else
						tailNode = getNearestNodeX((headNode.getX() + AppProperties.X_GRIDSIZE), dataObj.getY());

	 				seekTailNode = headNode.getX() + AppProperties.X_GRIDSIZE;
	 				while (tailNode == null)
	 				{
	 					seekTailNode = seekTailNode + AppProperties.X_GRIDSIZE;
	 					tailNode = getNearestNodeX(seekTailNode, dataObj.getY());

	 					if ((tailNode != null) || (seekTailNode > AppProperties.CANVAS_WIDTH))
	 						break;
	 				}

					if ((headNode instanceof SUT || tailNode instanceof SUT || tailNode == headNode) == false)	
				 	{
						MessageToUser.show('W', "SIM to SIM messages are not supported");
				 		simToSim = true;
			 		}

					if (simToSim)
						break;

					msgWidth = Math.abs(headNode.getX() - tailNode.getX());

					if (tailNode != null && headNode != null)
					{
						dataObj.setX(tailNode.getX());
						dataObj.setY(currY + difference);
	
						System.out.println("dataObj.getX() = "+dataObj.getX());
						System.out.println("dataObj.getY() = "+dataObj.getY());
	
						dataObj.setHeadPoints(headNode.getX(), dataObj.getY());
	
						msgWidth = Math.abs(headNode.getX() - tailNode.getX());
	
						if ((isGridFreeForNode(dataObj.getX() + msgWidth) == false) && (headNode.getX() > tailNode.getX())
								&& getNearestNodeX(dataObj.getX() + msgWidth, (dataObj.getY() + AppProperties.Y_GRIDSIZE)) != null)
						{
							System.out.println("Inside first if..");
						 	dataObj.setTailNode(tailNode);
						 	dataObj.setHeadNode(headNode);
							dataObj.alignToGrid();
							dataObj.alignHeadPoints();
	
							tailNode.attach(dataObj);
							headNode.attach(dataObj);
	
					 		setSequenceNumber(tailNode, dataObj);
					 		setSequenceNumber(headNode, dataObj);
	
							if (m_datanodeList.contains(dataObj) == true)
								m_datanodeList.set(m_datanodeList.indexOf(dataObj), dataObj);
							else
								m_datanodeList.add(dataObj);
						}
						else if ((tailNode.getX() > headNode.getX()) && (isGridFreeForNode(dataObj.getX() - msgWidth) == false)
								&& getNearestNodeX(dataObj.getX() - msgWidth, (dataObj.getY() + AppProperties.Y_GRIDSIZE)) != null)
						{
							System.out.println("Inside second if..");

							dataObj.setTailNode(tailNode);
							dataObj.setHeadNode(headNode);

							dataObj.alignToGrid();
							dataObj.alignHeadPoints();
	
							tailNode.attach(dataObj);
							headNode.attach(dataObj);
	
							setSequenceNumber(tailNode, dataObj);
							setSequenceNumber(headNode, dataObj);
	
							if (m_datanodeList.contains(dataObj) == true)
								m_datanodeList.set(m_datanodeList.indexOf(dataObj), dataObj);
							else
								m_datanodeList.add(dataObj);
						}
					}
				}

				// Re-links the item to every node whose x matches its tail or head. This runs even
				// when placement above did not register the item. The contains check keeps a
				// node's attached list free of duplicates.
				for (int x = 0; x < m_nodeList.size(); x++)
 				{
	 				node = (Node)m_nodeList.get(x);
	 				
	 				if (dataObj.getX() == node.getX()) 
	 				{
						dataObj.setTailNode(node);
						
						if (node.getAttachedObjList().contains(dataObj) == false)
							node.getAttachedObjList().add(dataObj);
	 				}	
					else if (dataObj.getHeadX() == node.getX())
					{
				 		dataObj.setHeadNode(node);
						
						if (node.getAttachedObjList().contains(dataObj) == false)
					 		node.getAttachedObjList().add(dataObj);
					}
 				}

				// Skips the Message branch, since a DataNode has already been handled.
				continue;
			}

			else if (((GraphicObjects)m_clipBoardList.get(j)) instanceof Message && !(getExtremeReachedFlag()))
			{
				boolean simToSim = false;
				boolean flag = false;
				grobj = ((GraphicObjects)m_clipBoardList.get(j)).getClone();

				int difference = Math.abs(grobj.getY() - topGrObjY);

				difference = Math.abs(grobj.getY() - topGrObj.getY());

				Message mesObj = null;
				Message mesObj1 = (Message)grobj;
				mesObj = mesObj1.getClone(mesObj1);
	
				mesObj.setX(mesObj1.getX());
				mesObj.setY(mesObj1.getY());
	
				mesObj.setHeadPoints(mesObj1.getHeadX(), mesObj1.getHeadY());
	
				if ((isCanvasClicked() == true) && (curryCount == 0))
				{
					currY = getYGrid(mesObj.getY());
					curryCount++;
				}
	
				if ((currY + difference) > 4960)
				{
					LogObject.logWarning("Bottom of canvas reached");
					MessageToUser.show('E', "Message can't be placed. Bottom of canvas reached.");
					setExtremeReachedFlag(true);
					break;
				}
				else if ((currY + difference) < 40)
				{
					LogObject.logWarning("Bottom of canvas reached");
					setExtremeReachedFlag(true);
					break;
				}
	
				mesObj.setHeadNode(mesObj1.getHeadNode());
				mesObj.setTailNode(mesObj1.getTailNode());
				mesObj.setErrorCode(mesObj1.getErrorCode());
				mesObj.setContent(mesObj1.getContent());
				mesObj.setHeadOutputRef(mesObj1.getOutputRef());
				mesObj.setInterfaceID(mesObj1.getInterfaceID());
				mesObj.setProtocolID(mesObj1.getProtocolID());
				mesObj.setProtocolName(mesObj1.getProtocolName());
	
				String strObj = grobj.toString();
	
				System.out.println("grobj = "+strObj);
	
				int tailX = mesObj.getX();
				mesObj.getY();

				int headX = mesObj.getHeadX();
				mesObj.getHeadY();

				Node tailNode = mesObj.getTailNode();
				Node headNode = mesObj.getHeadNode();
				Node node;

				int msgWidth = Math.abs(headX - tailX);

				if (mesObj.isForward() == true)
				{
					int seekTailNode, seekHeadNode;

					if (isCanvasClicked() == true)
						headNode = getNearestNode(mesObj.getHeadX(), (currY + difference));
					else
					 	headNode = getNearestNodeMessage(getCurrX(), (currY + difference), mesObj);

					mesObj.setY(currY + difference);

					seekHeadNode = getCurrX() + 10;

					while (headNode == null)
					{
						seekHeadNode = seekHeadNode + 10;
						headNode = getNearestNodeX(seekHeadNode, (currY + difference));

						if ((headNode != null) || (seekHeadNode > AppProperties.CANVAS_WIDTH))
							break;
					}

					// Unlike the DataNode branch, a canvas click finds the forward tail with
					// getNearestNodeX rather than getNearestNode.
					if (isCanvasClicked() == true)
						tailNode = getNearestNodeX(mesObj.getX(), mesObj.getY());
					else
						tailNode = getNearestNodeX(headNode.getX() - AppProperties.X_GRIDSIZE, mesObj.getY());

					seekTailNode = headNode.getX() - AppProperties.X_GRIDSIZE;

					while (tailNode == null)
					{
						seekTailNode = seekTailNode - AppProperties.X_GRIDSIZE;
						tailNode = getNearestNodeX(seekTailNode, mesObj.getY());

						if ((tailNode != null) || (seekTailNode < 0))
							break;
					}

					if ((headNode instanceof SUT || tailNode instanceof SUT || tailNode == headNode) == false)
					{
						MessageToUser.show('W', "SIM to SIM messages are not supported");
						simToSim = true;
					}

					if (simToSim)
						break;

					msgWidth = Math.abs(headNode.getX() - tailNode.getX());

					if (tailNode != null && headNode != null)
					{
						mesObj.setX(tailNode.getX());
						mesObj.setY(currY + difference);
	
						System.out.println("mes.getX() = "+mesObj.getX());
						System.out.println("mes.getY() = "+mesObj.getY());
	
						mesObj.setHeadPoints(headNode.getX(), mesObj.getY());
	
						msgWidth = Math.abs(headNode.getX() - tailNode.getX());
	
						if ((isGridFreeForNode(mesObj.getX() + msgWidth) == false) && (headNode.getX() > tailNode.getX())
								&& getNearestNodeX(mesObj.getX() + msgWidth, mesObj.getY() + AppProperties.Y_GRIDSIZE) != null)
						{
							System.out.println("Inside first if..");

							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);

							mesObj.alignToGrid();
							mesObj.alignHeadPoints();
	
							tailNode.attach(mesObj);
							headNode.attach(mesObj);
	
							setSequenceNumber(tailNode, mesObj);
							setSequenceNumber(headNode, mesObj);
	
							if (m_messageList.contains(mesObj) == true)
								m_messageList.set(m_messageList.indexOf(mesObj), mesObj);
							else
								m_messageList.add(mesObj);
						}
						else if ((tailNode.getX() > headNode.getX()) && (isGridFreeForNode(mesObj.getX() - msgWidth) == false)
								&& getNearestNodeX(mesObj.getX() - msgWidth, mesObj.getY() + AppProperties.Y_GRIDSIZE) != null)
						{
							System.out.println("Inside second if..");

							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);

							mesObj.alignToGrid();
							mesObj.alignHeadPoints();
	
							tailNode.attach(mesObj);
							headNode.attach(mesObj);
	
							setSequenceNumber(tailNode, mesObj);
							setSequenceNumber(headNode, mesObj);
	
							if (m_messageList.contains(mesObj) == true)
								m_messageList.set(m_messageList.indexOf(mesObj), mesObj);
							else
								m_messageList.add(mesObj);

						}
					}
				}
				else
				{
					int seekTailNode, seekHeadNode;

					if (isCanvasClicked() == true)
						headNode = getNearestNode(mesObj.getHeadX(), (currY + difference));
					else
						headNode = getNearestNodeMessage(getCurrX(), getCurrY(), mesObj);

					mesObj.setY(currY + difference);

					seekHeadNode = getCurrX() - 10;

					while (headNode == null)
					{
						seekHeadNode = seekHeadNode - 10;
						headNode = getNearestNodeX(seekHeadNode, (currY + difference));

						if ((headNode != null) || (seekHeadNode < 120))
							break;
					}

					if (isCanvasClicked() == true)
						tailNode = getNearestNode(mesObj.getX(), mesObj.getY());
					else
						tailNode = getNearestNodeX((headNode.getX() + AppProperties.X_GRIDSIZE), mesObj.getY());

	 				seekTailNode = headNode.getX() + AppProperties.X_GRIDSIZE;
	 				while (tailNode == null)
	 				{
	 					seekTailNode = seekTailNode + AppProperties.X_GRIDSIZE;
	 					tailNode = getNearestNodeX(seekTailNode, mesObj.getY());

	 					if ((tailNode != null) || (seekTailNode > AppProperties.CANVAS_WIDTH))
	 						break;
	 				}

					if ((headNode instanceof SUT || tailNode instanceof SUT || tailNode == headNode) == false)	
				 	{
						MessageToUser.show('W', "SIM to SIM messages are not supported");
				 		simToSim = true;
			 		}

					if (simToSim)
						break;

					msgWidth = Math.abs(headNode.getX() - tailNode.getX());

					if (tailNode != null && headNode != null)
					{
						mesObj.setX(tailNode.getX());
						mesObj.setY(currY + difference);
	
						System.out.println("mes.getX() = "+mesObj.getX());
						System.out.println("mes.getY() = "+mesObj.getY());
					
						mesObj.setHeadPoints(headNode.getX(), mesObj.getY());
	
						msgWidth = Math.abs(headNode.getX() - tailNode.getX());
	
						if ((isGridFreeForNode(mesObj.getX() + msgWidth) == false) && (headNode.getX() > tailNode.getX())
								&& getNearestNodeX(mesObj.getX() + msgWidth, (mesObj.getY() + AppProperties.Y_GRIDSIZE)) != null)
						{
							System.out.println("Inside first if..");
						 	mesObj.setTailNode(tailNode);
						 	mesObj.setHeadNode(headNode);
							mesObj.alignToGrid();
							mesObj.alignHeadPoints();
	
							tailNode.attach(mesObj);
							headNode.attach(mesObj);
	
					 		setSequenceNumber(tailNode, mesObj);
					 		setSequenceNumber(headNode, mesObj);
	
							if (m_messageList.contains(mesObj) == true)
								m_messageList.set(m_messageList.indexOf(mesObj), mesObj);
							else
								m_messageList.add(mesObj);
						}
						else if ((tailNode.getX() > headNode.getX()) && (isGridFreeForNode(mesObj.getX() - msgWidth) == false)
								&& getNearestNodeX(mesObj.getX() - msgWidth, (mesObj.getY() + AppProperties.Y_GRIDSIZE)) != null)
						{
							System.out.println("Inside second if..");

							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);

							mesObj.alignToGrid();
							mesObj.alignHeadPoints();
	
							tailNode.attach(mesObj);
							headNode.attach(mesObj);
	
							setSequenceNumber(tailNode, mesObj);
							setSequenceNumber(headNode, mesObj);
	
							if (m_messageList.contains(mesObj) == true)
								m_messageList.set(m_messageList.indexOf(mesObj), mesObj);
							else
								m_messageList.add(mesObj);
						}
					}
				}

				for (int x = 0; x < m_nodeList.size(); x++)
 				{
	 				node = (Node)m_nodeList.get(x);
	 				
	 				if (mesObj.getX() == node.getX()) 
	 				{
						mesObj.setTailNode(node);
						
						if (node.getAttachedObjList().contains(mesObj) == false)
							node.getAttachedObjList().add(mesObj);
	 				}	
					else if (mesObj.getHeadX() == node.getX())
					{
				 		mesObj.setHeadNode(node);
						
						if (node.getAttachedObjList().contains(mesObj) == false)
					 		node.getAttachedObjList().add(mesObj);
					}
 				}
			}
		}

		// Clears the modifier keys and the paste and extreme flags so the next paste or edit
		// starts fresh. This runs even when the loop ended early.
		this.setCtrlKeyPressed(false);
		setShiftKeyPressed(false);
		pasteFlag = false;
		setExtremeReachedFlag(false);

 		this.repaint();

		// One undo snapshot covers the whole multi-item paste. It is pushed after all lists are
		// updated, so a single undo reverts the whole paste.
		undoRedoListObj.push(m_nodeList, m_analyzerList, m_timerList, m_messageList, m_notesList, m_dpMsgList, m_datanodeList);

		MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
		MainFrame.getReference().getToolBarRef().setSaveEnable(true);
		MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
		MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);

		// Marks the frame dirty and undoable so save and undo stay enabled for it.
		AppInternalFrame.getReference().setSaveFlag(true);
		AppInternalFrame.getReference().setUndoFlag(true);

		System.out.println("AppInternalFrame.getReference().getName() = " + AppInternalFrame.getReference().getName());
	}
	
	

}
