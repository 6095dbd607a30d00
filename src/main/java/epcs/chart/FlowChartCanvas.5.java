package epcs.chart;

import epcs.common.AppProperties;
import epcs.util.LogObject;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;

public class FlowChartCanvas extends JPanel implements MouseListener,
		MouseMotionListener, KeyListener {

	public static ArrayList m_clipBoardList = new ArrayList();

	private ArrayList m_multiSelectedList;

	private ArrayList m_selectionList;

	public Node getNearestNodeMessage(int nX, int nY, Message mesObj) {

		int nNodeCount = m_nodeList.size();
		Node node;
		Node returnNode = null;
		int dist = 0;
		int optimumDist;
		ArrayList distList = new ArrayList();
		if (mesObj.isForward()) {
			for (int i = 0; i < nNodeCount; i++) {
				node = (Node) m_nodeList.get(i);
				dist = node.getX() - nX;
				if (dist > 0) {
					distList.add(Integer.valueOf(dist));
				}
			}
			Collections.sort(distList);
			// distList is sorted ascending, so element 0 is the smallest positive gap: the first
			// node strictly to the right of nX. Throws IndexOutOfBoundsException when no node lies
			// to the right.
			optimumDist = ((Integer) distList.get(0)).intValue();
			returnNode = getNearestNode(nX + optimumDist, nY);
			return returnNode;
		} else {
			for (int i = 0; i < nNodeCount; i++) {
				node = (Node) m_nodeList.get(i);
				dist = nX - node.getX();

				if (dist > 0) {
					distList.add(Integer.valueOf(dist));
				}
			}
			Collections.sort(distList);
			// Backward case: smallest positive gap to the left, e.g. nX=250 with nodes at 100 and
			// 200 gives gaps 150 and 50, so the lookup point is 200. Throws when no node lies to
			// the left.
			optimumDist = ((Integer) distList.get(0)).intValue();
			returnNode = getNearestNode(nX - optimumDist, nY);
		}
		return returnNode;
	}

	public Node getNearestNodeNote(int nX, int nY, Note noteObj) {

		int nNodeCount = m_nodeList.size();
		Node node;
		Node returnNode = null;
		int dist = 0;
		int optimumDist;
		ArrayList distList = new ArrayList();

		for (int i = 0; i < nNodeCount; i++) {
			node = (Node) m_nodeList.get(i);
			dist = node.getX() - nX;
			if (dist > 0) {
				distList.add(Integer.valueOf(dist));
			}
		}
		Collections.sort(distList);
		// The same gap is tried on the right and then mirrored to the left, so the left side is
		// only reached with the right-hand distance, not the nearest left distance.
		optimumDist = ((Integer) distList.get(0)).intValue();
		returnNode = getNearestNodeX(nX + optimumDist, nY);
		if (returnNode == null) {
			returnNode = getNearestNodeX(nX - optimumDist, nY);
		}
		return returnNode;
	}

	public Node getNearestNodeData(int nX, int nY, DataNode dataObj) {

		int nNodeCount = m_nodeList.size();
		Node node;
		Node returnNode = null;
		int dist = 0;
		int optimumDist;
		ArrayList distList = new ArrayList();
		if (dataObj.isForward()) {
			for (int i = 0; i < nNodeCount; i++) {
				node = (Node) m_nodeList.get(i);
				dist = node.getX() - nX;
				if (dist > 0) {
					distList.add(Integer.valueOf(dist));
				}
			}
			Collections.sort(distList);
			optimumDist = ((Integer) distList.get(0)).intValue();
			returnNode = getNearestNode(nX + optimumDist, nY);
			return returnNode;
		} else {
			for (int i = 0; i < nNodeCount; i++) {
				node = (Node) m_nodeList.get(i);
				dist = nX - node.getX();

				if (dist > 0) {
					distList.add(Integer.valueOf(dist));
				}
			}
			Collections.sort(distList);
			optimumDist = ((Integer) distList.get(0)).intValue();
			returnNode = getNearestNode(nX - optimumDist, nY);
		}
		return returnNode;
	}

	public int returnNX(int nx) {

		return nx;
	}

	public ArrayList getNodeList() {
		return m_nodeList;
	}

	public ArrayList getMultiSelectionList() {
		return m_multiSelectedList;
	};

	public ArrayList getSelectionList() {
		return m_selectionList;
	};

	public ArrayList getNodeListCopy() {
		Node nodeObj;
		ArrayList nodeList = new ArrayList();
		int nSize = m_nodeList.size();
		for (int i = 0; i < nSize; i++) {
			try {
				nodeObj = (Node) m_nodeList.get(i);
				// A node that fails to clone is logged and left out, so the copy can be shorter
				// than the node list.
				nodeList.add(nodeObj.getClone());
			} catch (Exception e) {
				LogObject.logError(e);
			}
		}
		return nodeList;
	}

	public ArrayList getNoteList() {
		return m_notesList;
	}

	public ArrayList getResultMessageList() {
		return m_resultMessageList;
	};

	public ArrayList getResultDatanodeList() {
		return m_resultDatanodeList;
	}

	private ArrayList m_nodeList;

	private ArrayList m_analyzerList;

	private ArrayList m_messageList;

	private ArrayList m_datanodeList;

	private ArrayList m_timerList;
	
	private ArrayList m_notesList;
	
	private ArrayList m_dpMsgList;

	private ArrayList m_resultMessageList;

	private ArrayList m_resultDatanodeList;

	private Analyzer getSelectedAnalyzer(MouseEvent me) {
		Analyzer analyzer;
		int nSize = m_analyzerList.size();
		int i = 0;
		for (i = 0; i < nSize; i++) {
			analyzer = (Analyzer) m_analyzerList.get(i);
			if (analyzer.isClicked(me.getX(), me.getY())) {
				return analyzer;
			}
		}
		return null;
	}
	public int getSelectedObjCount() {
		int count = 0;
		for(int i=0; i<m_nodeList.size();i++) {
			// Counts selected objects over every list except the dp-message list.
			if(((GraphicObjects)m_nodeList.get(i)).isSelected())count++;
		}
		for(int i=0; i<m_notesList.size();i++) {
			if(((GraphicObjects)m_notesList.get(i)).isSelected())count++;
		}
		for(int i=0; i<m_messageList.size();i++) {
			if(((GraphicObjects)m_messageList.get(i)).isSelected())count++;
		}
		for(int i=0; i<m_datanodeList.size();i++) {
			if(((GraphicObjects)m_datanodeList.get(i)).isSelected())count++;
		}
		for(int i=0; i<m_analyzerList.size();i++) {
			if(((GraphicObjects)m_analyzerList.get(i)).isSelected())count++;
		}
		for(int i=0; i<m_timerList.size();i++) {
			if(((GraphicObjects)m_timerList.get(i)).isSelected())count++;
		}
		return count;
	}

	private Node getSelectedSim(MouseEvent me) {

		int nSize = m_nodeList.size();
		int i = 0;
		for (i = 0; i < nSize; i++) {
			Node node = (Node) m_nodeList.get(i);
			if (node.isClicked(me.getX(), me.getY())) {

				// A click on the SUT node yields null, the same as a click on empty space, so
				// callers cannot pick the SUT through this.
				if (node instanceof SUT)
					return null;

				return node;
			}
		}

		return null;
	}
	
	public ArrayList getTimerList(){
		return m_timerList;
	}

	public int getYGrid(int currY) throws CloneNotSupportedException {
		int j = 0;
		// Precondition: the clipboard must hold at least one object, else get(0) throws.
		GraphicObjects topGrObj = (GraphicObjects) m_clipBoardList.get(0);
		for (int i1 = 1; i1 < m_clipBoardList.size(); i1++) {
			GraphicObjects grObj = (GraphicObjects) m_clipBoardList.get(i1);
			if (grObj.getY() < topGrObj.getY()) {
				topGrObj = grObj;
			}
		}
		int y = 0;
		if (isCanvasClicked()) {
			y = topGrObj.getY();
		} else {
			y = currY;
		}
		int k = 0;
		for (k = 0; k < m_clipBoardList.size(); k++) {
			GraphicObjects gObj = ((GraphicObjects) m_clipBoardList.get(k))
					.getClone();
			// Offsets are measured from the topmost clipboard object, so the pasted group keeps
			// its vertical spacing relative to y.
			int difference = Math.abs(gObj.getY() - topGrObj.getY());
			gObj.setY(y + difference);
			gObj.alignToGrid();
			int i = isGridFreeForMessage(gObj.getY());
			// j counts clipboard objects whose snapped row is free; the paste position is accepted
			// only when every one fits.
			if (i == 1) {
				j++;
			}
		}

		if (j < m_clipBoardList.size()) {
			j = 0;
			// Moves down one grid row and tries again. There is no upper bound, so recursion
			// continues until a free band of rows is found.
			return getYGrid(y + AppProperties.Y_GRIDSIZE);
		}

		return y;
	}

	public boolean isGridFreeForNode(int nX) {
		Node node;
		int nSize = m_nodeList.size();
		// Ceiling division gives a 1-based column number, and the node centre lies half a column
		// back. With X_GRIDSIZE=100, nX=150 gives column 2 and centre 150; nX=100 gives column 1
		// and centre 50.
		int nGridNo = ((nX + AppProperties.X_GRIDSIZE) - 1)
				/ AppProperties.X_GRIDSIZE;
		int nXLoc = nGridNo * AppProperties.X_GRIDSIZE
				- AppProperties.X_GRIDSIZE / 2;

		for (int i = 0; i < nSize; i++) {
			node = (Node) m_nodeList.get(i);
			// Only an exact match on the centre counts as occupied, so nodes must already sit at
			// snapped centres.
			if (node.m_nX == nXLoc)
				return false;
		}

		return true;
	}

	/**
	 * Returns 1 when row nY is free and 0 when any message, data node, note, timer or analyzer
	 * sits at exactly that y.
	 */
	public int isGridFreeForMessage(int nY) {

		System.out.println(m_messageList.size());
		GraphicObjects gObj;
		int nSize;
		boolean flag = false;
		nSize = m_messageList.size();
		for (int i = 0; i < nSize; i++) {
			gObj = (GraphicObjects) m_messageList.get(i);

			if (nY == gObj.getY()) {
				flag = true;
				break;
			}
		}
		nSize = m_datanodeList.size();
		for (int i = 0; i < nSize; i++) {
			gObj = (GraphicObjects) m_datanodeList.get(i);
			if (nY == gObj.getY()) {
				flag = true;
				break;
			}
		}
		nSize = m_notesList.size();
		for (int i = 0; i < nSize; i++) {
			gObj = (GraphicObjects) m_notesList.get(i);
			if (nY == gObj.getY()) {
				flag = true;
				break;
			}
		}
		nSize = m_timerList.size();
		for(int i=0;i<nSize;i++){
			gObj = (GraphicObjects) m_timerList.get(i);
			if (nY == gObj.getY()) {
				flag = true;
				break;
			}
		}
		nSize = m_analyzerList.size();
		for(int i=0;i<nSize;i++){
			gObj = (GraphicObjects) m_analyzerList.get(i);
			if (nY == gObj.getY()) {
				flag = true;
				break;
			}
		}
		if (flag) {
			return 0;
		} else {
			return 1;
		}

	}

	public boolean isObjectWithInRect(GraphicObjects grObj, int x1, int y1,
			int x2, int y2) {
		// Bounds are exclusive and assume x1<x2 and y1<y2; an object lying exactly on an edge is
		// outside.
		if ((grObj.getX() > x1) && (grObj.getX() < x2) && (grObj.getY() > y1)
				&& grObj.getY() < y2) {
			return true;
		}
		return false;
	}

	private boolean isSutAvailable() {
		int nNodeCount = m_nodeList.size();
		for (int i = 0; i < nNodeCount; i++) {
			if (m_nodeList.get(i) instanceof SUT)
				return true;
		}

		return false;
	}

	public void linkObjects() {
		Analyzer analyzer;
		ChartTimer chartTimer;
		Message message;
		DataNode datanode;
		DpMessage dpMessage;
		Node node, tailNode, headNode;
		int i = 0;

		// Link Analyzers with Nodes
		int nSize = m_analyzerList.size();
		for (i = 0; i < nSize; i++) {
			analyzer = (Analyzer) m_analyzerList.get(i);
			node = getNearestNode(analyzer.getX(), analyzer.getY());
			analyzer.setNode(node);
			// getNearestNode is assumed to return a node; attach is called on its result without a
			// null check.
			node.attach(analyzer);

			// Keeps the shared sequence counter above every loaded analyzer. An analyzer whose
			// number equals the counter does not advance it.
			if (analyzer.getSeqNo() > Analyzer.StaticSeqNumber) {

				Analyzer.StaticSeqNumber = analyzer.getSeqNo() + 1;
			}
		}

		nSize = m_messageList.size();
		for (i = 0; i < nSize; i++) {
			message = (Message) m_messageList.get(i);

			tailNode = getNearestNode(message.getX(), message.getY());
			headNode = getNearestNode(message.getHeadX(), message.getHeadY());

			// Each connector is attached to both its head and tail node; when both ends resolve to
			// the same node it is attached there twice.
			message.setHeadNode(headNode);
			headNode.attach(message);

			message.setTailNode(tailNode);
			tailNode.attach(message);
		}

		nSize = m_datanodeList.size();
		for (i = 0; i < nSize; i++) {
			datanode = (DataNode) m_datanodeList.get(i);

			tailNode = getNearestNode(datanode.getX(), datanode.getY());
			headNode = getNearestNode(datanode.getHeadX(), datanode.getHeadY());
			datanode.setHeadNode(headNode);
			headNode.attach(datanode);

			datanode.setTailNode(tailNode);
			tailNode.attach(datanode);
		}

		nSize = m_dpMsgList.size();
		for (i = 0; i < nSize; i++) {
			dpMessage = (DpMessage) m_dpMsgList.get(i);

			tailNode = getNearestNode(dpMessage.getX(), dpMessage.getY());
			headNode = getNearestNode(dpMessage.getHeadX(), dpMessage
					.getHeadY());
			dpMessage.setHeadNode(headNode);
			headNode.attach(dpMessage);

			dpMessage.setTailNode(tailNode);
			tailNode.attach(dpMessage);
		}

		nSize = m_timerList.size();
		for (i = 0; i < nSize; i++) {
			chartTimer = (ChartTimer) m_timerList.get(i);
			node = getNearestNode(chartTimer.getX(), chartTimer.getY());
			chartTimer.setNode(node);
			node.attach(chartTimer);
		}

		// Visibility is set only after every link is made, because it may depend on node
		// attachments. A failure on one analyzer is logged and the rest still run.
		nSize = m_analyzerList.size();
		for (i = 0; i < nSize; i++) {
			analyzer = (Analyzer) m_analyzerList.get(i);
			try {
				setVisibility(analyzer);
			} catch (Exception nfe) {
				LogObject.logError(nfe);
			}
		}
	}
}
