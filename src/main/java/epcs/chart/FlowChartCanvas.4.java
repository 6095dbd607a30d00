package epcs.chart;

import epcs.common.AppProperties;
import epcs.util.LogObject;
import epcs.util.MessageToUser;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * 
 * This class is used to draw a sequence diagram in which client can insert objects, messages, edit objects/messages,
 * deleting objects/messages, move objects/messages on the drawing canvas of JPanel.
 * 
 */
public class FlowChartCanvas extends JPanel implements MouseListener, MouseMotionListener, KeyListener {
	private int curX;
	private int curY;

	private boolean dragobjectstatus = false;
	private ArrayList m_nodeList; // List to hold Scope Controller
	private ArrayList m_analyzerList;
	private ArrayList m_messageList;
	private ArrayList m_datanodeList;
	private ArrayList m_timerList;
	private ArrayList m_notesList;
	private ArrayList m_dpMsgList; // Holds copy of the message objects for sync with Data pool

	private ArrayList m_resultMessageList; // List to hold result messages
	private ArrayList m_resultDatanodeList;

	private int m_curX = -1; // Holds current x-coordinate of event
	private int m_relCurX = -1;

	private int m_dragCurX = -1;
	private int m_curY = -1; // Holds current y-coordinate of event
	private int m_relCurY = -1;

	private int m_dragCurY = -1;
	private Node initHeadNode = new Node();
	private boolean extremeReachedFlag = false;
	private boolean pasteFlag;
	private ArrayList dragYlist = new ArrayList();

	void dragObjectsCanvas(String eventDescription, MouseEvent e) {
		System.err.println(" Inside dragged object canvas");

		System.out.println("MOUSE at x = " + e.getX() + ", y= " + e.getY()
				+ " , " + eventDescription);

		// A pending symbol selection clears every canvas selection first, so in that case nothing
		// below is moved and only the repaint happens.
		boolean check = SymbolPanel.getReference().checkSymbolSelect();
		if (check) {
			deselectcCancasObj();
		}

		GraphicObjects grObjects = null;
		int i = 0;
		int nodeListSize = m_nodeList.size();
		// Moving a selected node also carries the messages, data nodes, analyzers and timers
		// attached to it, so their ends stay on the node's line.
		for (i = 0; i < nodeListSize; i++) {

			grObjects = (GraphicObjects) m_nodeList.get(i);

			if (grObjects.isSelected()) {
				grObjects = (GraphicObjects) m_nodeList.get(i);

				if (grObjects.isSelected()) {

					int x = e.getX();
					int y = e.getY();

					grObjects.setX(x);
					grObjects.setY(y);
					grObjects.alignToGrid();
					// if any object like message or result Message attached to
					// this node
					// set x-pos to the Next Node as well
					System.out.println("Attached objects size:"
							+ grObjects.getAttachedObjList().size());
					for (int n = 0; n < grObjects.getAttachedObjectsSize(); n++) {
						// get attached object
						GraphicObjects attchedObj = (GraphicObjects) grObjects
								.getAttachedObjList().get(n);

						if (attchedObj instanceof Message) {
							attchedObj.alignToGrid();
							((Message) attchedObj).alignHeadPoints();
							((Message) attchedObj).alignToGridHead();

							System.out.println("attachedObj = " + attchedObj);
							int nIndex = -1;
							for (int k = 0; k < m_messageList.size(); k++) {
								System.out.println("Msg = "
										+ m_messageList.get(k));
							}
							m_messageList.contains(attchedObj);
							int nIndex_MessageList = m_messageList
									.indexOf(attchedObj);

							Node otherEndNode = ((Message) attchedObj)
									.getHeadNode();
							// The attached object's head is on this node, so only its head end
							// follows the node's x and keeps its own y.
							if (otherEndNode.equals(grObjects)) {
								nIndex = otherEndNode.getAttachedObjList()
										.indexOf(attchedObj);
								// indexOf gives -1 when the message is not in the node's attached
								// list; the update is skipped in that case.
								if (nIndex >= 0) {
									((Message) m_messageList
											.get(nIndex_MessageList))
											.setHeadPoints(
													((Node) grObjects).getX(),
													((Message) m_messageList
															.get(nIndex_MessageList))
															.getY());
								}
							} else {
								otherEndNode = ((Message) attchedObj)
										.getTailNode();
								nIndex = otherEndNode.getAttachedObjList()
										.indexOf(attchedObj);
								if (nIndex >= 0) {
									((Message) m_messageList
											.get(nIndex_MessageList))
											.setX(((Node) grObjects).getX());
								}
							}
						}

						// This test is not chained to the Message test above, but an object
						// matches at most one of the two.
						if (attchedObj instanceof DataNode) {

							int nIndex = -1;
							int nIndex_DataNodeList = m_datanodeList
									.indexOf(attchedObj);
							Node otherEndNode = ((DataNode) attchedObj)
									.getHeadNode();

							System.out.println("otherEndNode : "
									+ otherEndNode + "grObjects : "
									+ grObjects);
							if (otherEndNode.equals(grObjects)) {
								System.out.println("into data node if ");
								nIndex = otherEndNode.getAttachedObjList()
										.indexOf(attchedObj);
								System.out.println("nIndex in to if :  " + nIndex);
								if (nIndex >= 0) {
									((DataNode) m_datanodeList
											.get(nIndex_DataNodeList))
											.setHeadPoints(
													((Node) grObjects).getX(),
													((DataNode) m_datanodeList
															.get(nIndex_DataNodeList))
															.getY());
								}
							} else {
								System.out.println("into data node else ");
								otherEndNode = ((DataNode) attchedObj)
										.getTailNode();
								nIndex = otherEndNode.getAttachedObjList()
										.indexOf(attchedObj);
								System.out.println("nIndex in to else :  " + nIndex);
								if (nIndex >= 0) {
									((DataNode) m_datanodeList
											.get(nIndex_DataNodeList))
											.setX(((Node) grObjects).getX());
								}
							}

						} else if (attchedObj instanceof Analyzer) {
							// Analyzers and timers follow the mouse x, not the aligned node x, so
							// they may sit off grid until aligned elsewhere.
							int nIndex = m_analyzerList.indexOf(attchedObj);
							if (nIndex >= 0) {
								((Analyzer) m_analyzerList.get(nIndex))
										.setX(e.getX());
							}
						}

						else if (attchedObj instanceof ChartTimer) {
							int nIndex = m_timerList.indexOf(attchedObj);
							if (nIndex >= 0) {
								((ChartTimer) m_timerList.get(nIndex))
										.setX(e.getX());
							}
						}
					}
				}
			}
		}

		// Selected messages keep their tail node and only move their head to the node nearest the
		// drag point.
		for (i = 0; i < m_messageList.size(); i++) {
			GraphicObjects grObj = (GraphicObjects) m_messageList.get(i);

			if (grObj.isSelected()) {
				// The y is recorded on every drag event, so this list grows for as long as the
				// drag goes on.
				dragYlist.add(grObj.getY());
				Message msg = (Message) m_messageList.get(i);
				System.out.println("msg = " + msg);
				Node initHeadNode = msg.getHeadNode();

				Node tailNode = msg.getTailNode();
				System.out.println("initHeadNode = " + initHeadNode);
				System.out.println("tailNode = " + tailNode);
				System.out.println("getDraggedCurrX() = " + getDraggedCurrX()
						+ ", getDraggedCurrY() = " + getDraggedCurrY());
				Node finalHeadNode = getNearestNode(getDraggedCurrX(),
						getDraggedCurrY());
				System.err.println("headNode = " + finalHeadNode);
				// With no node near the drag point, the head stays on its current node.
				if (finalHeadNode == null) {
					finalHeadNode = initHeadNode;
				} else {
					finalHeadNode.getX();
				}
				// A message may not have both ends on the same node, so a head that lands on the
				// tail node goes back to its first node.
				if (finalHeadNode == tailNode) {
					finalHeadNode = initHeadNode;
				}
				tailNode.getX(); // tail node has to stay with same
				// node

				System.out.println("headNode  : " + finalHeadNode);
				System.out.println("1. e.getY() = " + e.getY());
				msg.setY(e.getY());
				System.out.println("2. e.getY() = " + e.getY());
				// The y must be set before the head points are computed, because they reuse
				// msg.getY().
				msg.setHeadPoints(finalHeadNode.getX(), msg.getY());
				msg.alignToGrid();
				msg.alignToGridHead();
				msg.setHeadNode(finalHeadNode);

			}

		}

		// Drag Analyzers
		int analyzerSize = m_analyzerList.size();
		for (i = 0; i < analyzerSize; i++) {
			grObjects = (GraphicObjects) m_analyzerList.get(i);

			if (grObjects.isSelected()) {

				int x = e.getX();
				int y = e.getY();

				grObjects.setX(x);
				grObjects.setY(y);
			}
		}

		int timerListSize = m_timerList.size();
		for (i = 0; i < timerListSize; i++) {
			grObjects = (GraphicObjects) m_timerList.get(i);
			if (grObjects.isSelected()) {
				System.out.println("I am in Timer is seleted");
				int x = e.getX();
				int y = e.getY();

				grObjects.setX(x);
				grObjects.setY(y);
			}
		}
		int noteListSize = m_notesList.size();
		for (i = 0; i < noteListSize; i++) {
			grObjects = (GraphicObjects) m_notesList.get(i);
			if (grObjects.isSelected()) {
				System.out.println("I am in Note is seleted");
				System.out.println(getCurrX());
				System.out.println(getCurrY());
				int x1 = e.getX();
				int y1 = e.getY();

				Note noteObj = (Note) grObjects;
				// Alignment is checked before the new position is set, so it applies to where the
				// note was, not where it is going.
				noteObj.alignXcheck();
				noteObj.alignYcheck();
				grObjects.setX(x1);
				grObjects.setY(y1);
			}
		}

		// Data nodes are retargeted the same way as messages, except that only the head is aligned
		// to the grid.
		for (i = 0; i < m_datanodeList.size(); i++) {
			GraphicObjects grObj = (GraphicObjects) m_datanodeList.get(i);
			if (grObj.isSelected()) {
				DataNode dataObj = (DataNode) m_datanodeList.get(i);

				System.out.println("dataObj = " + dataObj);
				Node initHeadNode = dataObj.getHeadNode();
				Node tailNode = dataObj.getTailNode();

				System.out.println("headNode = " + initHeadNode);
				System.out.println("tailNode = " + tailNode);

				System.out.println("getDraggedCurrX() = " + getDraggedCurrX()
						+ ", getDraggedCurrY() = " + getDraggedCurrY());
				Node finalHeadNode = getNearestNode(getDraggedCurrX(),
						getDraggedCurrY());
				System.err.println("headNode = " + finalHeadNode);
				if (finalHeadNode == null) {
					finalHeadNode = initHeadNode;
				} else {
					finalHeadNode.getX();
				}
				if (finalHeadNode == tailNode) {
					finalHeadNode = initHeadNode;
				}
				tailNode.getX(); // tail node has to stay with same
				// node

				System.out.println("headNode  : " + finalHeadNode);
				System.out.println("1. e.getY() = " + e.getY());
				dataObj.setY(e.getY());
				System.out.println("2. e.getY() = " + e.getY());
				dataObj.setHeadPoints(finalHeadNode.getX(), dataObj.getY());
				dataObj.alignToGridHead();
				dataObj.setHeadNode(finalHeadNode);

			}

		}
		// Records that a drag happened so later mouse handling can tell a drag from a plain click.
		setDraggedObjectStatus(true);
		repaint();
	}

	/**
	 * Clears the selection of all objects on the canvas.
	 */
	private void deselectcCancasObj() {
		GraphicObjects grObjects = null;
		int i = 0;
		int nodeListSize = m_nodeList.size();
		for (i = 0; i < nodeListSize; i++) {

			grObjects = (GraphicObjects) m_nodeList.get(i);

			if (grObjects.isSelected()) {

				grObjects.setSelection(false);
			}
		}

		for (i = 0; i < m_messageList.size(); i++) {
			GraphicObjects grObj = (GraphicObjects) m_messageList.get(i);

			if (grObj.isSelected()) {
				grObj.setSelection(false);

			}
		}

		int analyzerSize = m_analyzerList.size();
		for (i = 0; i < analyzerSize; i++) {
			grObjects = (GraphicObjects) m_analyzerList.get(i);

			if (grObjects.isSelected()) {
				grObjects.setSelection(false);
			}
		}
		int timerListSize = m_timerList.size();
		for (i = 0; i < timerListSize; i++) {
			grObjects = (GraphicObjects) m_timerList.get(i);
			if (grObjects.isSelected()) {
				grObjects.setSelection(false);
			}
		}
		int noteListSize = m_notesList.size();
		for (i = 0; i < noteListSize; i++) {
			grObjects = (GraphicObjects) m_notesList.get(i);
			if (grObjects.isSelected()) {
				grObjects.setSelection(false);
			}
		}

		for (i = 0; i < m_datanodeList.size(); i++) {
			GraphicObjects grObj = (GraphicObjects) m_datanodeList.get(i);
			if (grObj.isSelected()) {

				grObj.setSelection(false);

			}

		}

	}

	private void setDraggedObjectStatus(boolean b) {
		dragobjectstatus = b;
	}

	private boolean isObjectDragged() {
		return dragobjectstatus;
	}

	/**
	 * 
	 * Gets the appropriate Analyzer for the given Sequence No
	 * 
	 * @param nRef
	 * @return
	 */
	private Analyzer getAnalyzer(int nRef) {
		// Returns the first analyzer whose sequence number equals nRef, or null when none matches
		// or the list is empty.
		Analyzer analyzer = null;

		int anlyzerCount = m_analyzerList.size();
		for (int i = 0; i < anlyzerCount; i++) {
			analyzer = (Analyzer) m_analyzerList.get(i);

			if (analyzer.getSeqNo() == nRef) {
				return analyzer;
			}
		}

		return null;
	}

	/**
	 * 
	 * Returns the list representing the analyzers on the drawing panel
	 * 
	 * @return
	 */
	public ArrayList getAnalyzerList() {
		return m_analyzerList;
	}

	public int getCurrX() {
		return m_curX;
	}

	/**
	 * To get the x co-ordinate of mouse dragged position.
	 * 
	 * @return
	 */
	public int getDraggedCurrX() {
		System.out.println("m_dragCurX = " + m_dragCurX);
		return m_dragCurX;
	}

	/**
	 * To get the x co-ordinate of mouse release position.
	 * 
	 * @return
	 */
	public int getReleasedCurrX() {
		System.out.println("m_relCurX = " + m_relCurX);
		return m_relCurX;
	}

	/**
	 * @return Returns the current 'y' position of the mouse on the canvas.
	 */
	public int getCurrY() {
		return m_curY;

	}

	/**
	 * <p>
	 * Returns the current 'y' position of the mouse on the canvas at the time
	 * of dragging.
	 * </p>
	 * 
	 * 
	 */
	public int getDraggedCurrY() {
		System.out.println("m_dragCurY = " + m_dragCurY);
		return m_dragCurY;

	}

	/**
	 * <p>
	 * Returns the current 'y' position of the mouse on the canvas at the time
	 * of releasing.
	 * </p>
	 * 
	 * 
	 */
	public int getReleasedCurrY() {
		System.out.println("m_relCurY = " + m_relCurY);
		return m_relCurY;

	}

	public int getCurX() {
		return curX;
	}

	public int getCurY() {
		return curY;
	}

	/**
	 * <p>
	 * Returns the object clicked at the mouse X and mouse Y, checking nodes
	 * first and then the visible analyzers, messages, data nodes, timers and
	 * notes.
	 * </p>
	 * 
	 * @return GraphicObjects
	 */
	private GraphicObjects getDoubleClickedObject(MouseEvent me) {

		// Nodes are tested first and need not be visible; every other kind is tested only while
		// visible. With overlapping objects, the first one in this order is returned.
		int nSize = m_nodeList.size();
		int i;
		for (i = 0; i < nSize; i++) {
			GraphicObjects grObj = (GraphicObjects) m_nodeList.get(i);
			if (grObj.isClicked(me.getX(), me.getY())) {
				return grObj;
			}
		}

		nSize = m_analyzerList.size();
		for (i = 0; i < nSize; i++) {
			GraphicObjects grObj = (GraphicObjects) m_analyzerList.get(i);
			if (grObj.isVisible()) {
				if (grObj.isClicked(me.getX(), me.getY())) {
					return grObj;
				}
			}
		}

		nSize = m_messageList.size();
		for (i = 0; i < nSize; i++) {
			GraphicObjects grObj = (GraphicObjects) m_messageList.get(i);
			if (grObj.isVisible()) {
				if (grObj.isClicked(me.getX(), me.getY())) {
					return grObj;
				}
			}
		}

		// The result lists are tested only when they exist, since nothing in this class sets them.
		if (m_resultMessageList != null) {
			nSize = m_resultMessageList.size();
			for (i = 0; i < nSize; i++) {
				GraphicObjects grObj = (GraphicObjects) m_resultMessageList
						.get(i);
				if (grObj.isVisible()) {
					if (grObj.isClicked(me.getX(), me.getY())) {
						return grObj;
					}
				}
			}
		}
		nSize = m_datanodeList.size();
		for (i = 0; i < nSize; i++) {
			GraphicObjects grObj = (GraphicObjects) m_datanodeList.get(i);

			if (grObj.isVisible()) {

				if (grObj.isClicked(me.getX(), me.getY())) {
					return grObj;
				}
			}
		}

		if (m_resultDatanodeList != null) {
			nSize = m_resultDatanodeList.size();
			for (i = 0; i < nSize; i++) {
				GraphicObjects grObj = (GraphicObjects) m_resultDatanodeList
						.get(i);

				if (grObj.isVisible()) {

					if (grObj.isClicked(me.getX(), me.getY())) {
						return grObj;
					}
				}
			}
		}

		nSize = m_timerList.size();
		for (i = 0; i < nSize; i++) {
			GraphicObjects grObj = (GraphicObjects) m_timerList.get(i);
			if (grObj.isVisible()) {
				if (grObj.isClicked(me.getX(), me.getY())) {
					return grObj;
				}
			}
		}

		nSize = m_notesList.size();
		for (i = 0; i < nSize; i++) {
			GraphicObjects grObj = (GraphicObjects) m_notesList.get(i);
			if (grObj.isVisible()) {
				if (grObj.isClicked(me.getX(), me.getY())) {
					return grObj;
				}
			}
		}

		return null;
	}

	/**
	 * 
	 * Returns the list representing the copied messages for data pool
	 * synchronization
	 * 
	 * @return
	 */
	public ArrayList getDpMessageList() {
		return m_dpMsgList;
	}

	/**
	 * 
	 * Returns the total no of graphics object
	 * 
	 * @return
	 */
	public int getGraphicsObjSize() {
		int sizeOfGraphicsObj = m_nodeList.size() + m_analyzerList.size()
				+ m_timerList.size() + m_messageList.size()
				+ m_datanodeList.size();
		return sizeOfGraphicsObj;
	}

	/**
	 * 
	 * Returns the list representing the messages on the drawing panel
	 * 
	 * @return
	 */
	public ArrayList getMessageList() {
		return m_messageList;
	}

	/**
	 * 
	 * Returns the list representing the Data Flow messages on the drawing panel
	 * 
	 * @return
	 */
	public ArrayList getDatanodeList() {
		return m_datanodeList;
	}

	/**
	 * Used to determine the scope controller at the mouse coordinate. A node
	 * matches when its x lies within X_GRIDSIZE / 6 of nX, its y differs from
	 * nY by more than two thirds of Y_GRIDSIZE and the grid at nY is
	 * available.
	 * 
	 */
	public Node getNearestNode(int nX, int nY) {

		// Only points strictly inside the canvas width, below y = 20 and at most y = 4960 are
		// searched; any other point returns null without logging.
		if (nX > 1 && nX < AppProperties.CANVAS_WIDTH && nY > 20
				&& nY <= 4960) {
			Node node = null;
			int nNodeCount = m_nodeList.size();
			for (int i = 0; i < nNodeCount; i++) {
				node = (Node) m_nodeList.get(i);
				System.out.println(i + 1 + ". node.getX() = " + node.getX()
						+ ", nX = " + nX + ", Math.abs(node.getX() - nX) = "
						+ Math.abs(node.getX() - nX)
						+ ", AppProperties.X_GRIDSIZE / 6 = "
						+ AppProperties.X_GRIDSIZE / 6);
				// Integer division: with X_GRIDSIZE = 60 a node matches only when nX is within 9
				// pixels of its x, since the test is strictly less than 10.
				if (Math.abs(node.getX() - nX) < AppProperties.X_GRIDSIZE / 6) {
					System.out.println(i + ". node.getY() = " + node.getY()
							+ ", nY = " + nY
							+ ", Math.abs(node.getY() - nY) = "
							+ Math.abs(node.getY() - nY)
							+ ", AppProperties.Y_GRIDSIZE * 2 / 3 = "
							+ AppProperties.Y_GRIDSIZE * 2 / 3);
					// A node matches only when the point is more than two thirds of Y_GRIDSIZE
					// above or below the node's own y; with Y_GRIDSIZE = 30 the distance must
					// exceed 20.
					if (Math.abs(node.getY() - nY) > (AppProperties.Y_GRIDSIZE * 2) / 3) {
						// A node that passes both distance tests is still skipped when the grid at
						// nY is not available, and the loop goes on to later nodes.
						if (checkForGridAvailability(node, nY)) {
							System.out.println("Y condition cleared as well.");
							// The first match in list order wins, so when two nodes are both
							// within range the earlier one in m_nodeList is returned.
							return node;
						}
					}
				}
			}

			LogObject.logInfo("Inside getNearestNode");
			LogObject
					.logWarning("Not getting  Node for x = " + nX + " and y = "
							+ nY);
			System.err.println("Inside getNearestNode");
			System.err.println("Not getting  Node for x = " + nX + " and y = "
					+ nY);
			// Reached only when no node matched inside the searchable area; null is returned
			// either way.
			returnNX(nX);
			return null;
		} else if (nY > 4960) {
			if (pasteFlag) {
				MessageToUser.show('E',
						"Message can't be placed. Bottom of canvas reached.");
				LogObject.logInfo("extremeReachedFlag  = "
						+ extremeReachedFlag);
				LogObject.starLine();
			}
			return null;
		}
		return null;
	}

	/**
	 * 
	 * For flow chart
	 * 
	 * @param nX
	 * @param nY
	 * @return
	 */
	public Node getNearestNodeX(int nX, int nY) {
		System.err.println("Inside Get Nearest Node X");
		// Unlike getNearestNode, this search starts at x = 120 and y = 40, stops at CANVAS_HEIGHT
		// instead of 4960, and skips the grid availability check.
		if (nX >= 120 && nX < AppProperties.CANVAS_WIDTH && nY >= 40
				&& nY < AppProperties.CANVAS_HEIGHT) {
			Node node = null;
			int nNodeCount = m_nodeList.size();
			int n = AppProperties.CANVAS_WIDTH;
			for (int i = 0; i < nNodeCount; i++) {
				node = (Node) m_nodeList.get(i);
				System.out.println(i + ". node.getX() = " + node.getX()
						+ ", nX = " + nX + ", Math.abs(node.getX() - nX) = "
						+ Math.abs(node.getX() - nX)
						+ ", AppProperties.X_GRIDSIZE / 6 = "
						+ AppProperties.X_GRIDSIZE / 6);
				if (Math.abs(node.getX() - nX) < AppProperties.X_GRIDSIZE / 6) {
					System.out.println(i + ". node.getY() = " + node.getY()
							+ ", nY = " + nY
							+ ", Math.abs(node.getY() - nY) = "
							+ Math.abs(node.getY() - nY)
							+ ", AppProperties.Y_GRIDSIZE * 2 / 3 = "
							+ AppProperties.Y_GRIDSIZE * 2 / 3);
					if (Math.abs(node.getY() - nY) > (AppProperties.Y_GRIDSIZE * 2) / 3) {
						System.out.println("Y condition cleared as well.");
						return node;
					}
				}
			}

			LogObject.logInfo("Inside getNearestNodeX");
			LogObject
					.logWarning("Not getting  Node for x = " + nX + " and y = "
							+ nY);
			System.err.println("Inside getNearestNode");
			System.err.println("Not getting  Node for x = " + nX + " and y = "
					+ nY);
			returnNX(nX);
			return null;
		} else if (nY > 4960) {
			// Set a flag here.
			
			if (pasteFlag) {
				MessageToUser.show('E',
						"Message can't be placed. Bottom of canvas reached.");
				LogObject.logInfo("extremeReachedFlag  = "
						+ extremeReachedFlag);
				LogObject.starLine();
			}
			// Set only here; getNearestNode logs this flag but never changes it.
			setExtremeReachedFlag(true);

			return null;
		}
		return null;
	}

	private void setExtremeReachedFlag(boolean b) {

		extremeReachedFlag = b;

	}

	private boolean getExtremeReachedFlag() {
		return extremeReachedFlag;
	}

}
