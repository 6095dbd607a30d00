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

public class FlowChartCanvas extends  JPanel implements MouseListener ,MouseMotionListener,KeyListener{
	/**
	 * This list is static, so every canvas instance shares one clipboard. Pasting on one canvas
	 * reads objects that were copied on another.
	 */
	public static ArrayList m_clipBoardList =new ArrayList();
	private ArrayList m_nodeList ;
 	private ArrayList m_analyzerList ;
	private ArrayList m_messageList ;
	private ArrayList m_datanodeList ;
	private ArrayList m_timerList ;
	private ArrayList m_notesList ;
	private ArrayList m_dpMsgList ;
	private boolean bCut = false;//	for cut
	private UndoRedoList undoRedoListObj;
	private ArrayList headNodeList = new ArrayList() ;
	private ArrayList tailNodeList = new ArrayList() ;
    private boolean pasteFlag ;
	
	/**
	 * Pastes every object in the shared clipboard at the current cursor position. The clipboard
	 * must hold at least one object, because element 0 is read before the loop. After the loop,
	 * one undo snapshot covers the whole paste, and the save and undo controls are enabled.
	 */
	public void pasteOne() throws CloneNotSupportedException{
		pasteFlag = true ;
		int sut1 = 0;
		int sut2 = 0;
		int sutSum = 0;
		int sutFlag = 0;
		boolean sutPaste = false;
		System.out.println("Inside FCC PasteOne");
		int nSize =m_clipBoardList.size(); 
		System.out.println("m_clipBoardList = " + m_clipBoardList );
		System.out.println("6963 Message List size = " + m_messageList.size());
		System.out.println("Size oF the ClipBoard = " + nSize);
		GraphicObjects grobj=null;
		//need for data node
		int currY = 0;
		// If the canvas was not clicked, the paste row is the grid row under the cursor. Otherwise
		// it stays -1 until the first message or data node sets it.
		if(!isCanvasClicked()){
		    currY = getYGrid(getCurrY());
		}else{
			currY = -1;			// replaced by the grid Y of the first pasted message/data node
		}
		int curryCount=0;
		GraphicObjects topGrObj = (GraphicObjects)m_clipBoardList.get(0);
		GraphicObjects leftGrObj = (GraphicObjects)m_clipBoardList.get(0);
		for(int i=1;i< m_clipBoardList.size();i++){
			GraphicObjects grObj = (GraphicObjects)m_clipBoardList.get(i);
			if(grObj.getY() < topGrObj.getY()){
				topGrObj = grObj;
			}
		}
		int topGrObjY = topGrObj.getY();
		for(int i=1;i< m_clipBoardList.size();i++){
			GraphicObjects grObj = (GraphicObjects)m_clipBoardList.get(i);
			if(grObj.getX() < leftGrObj.getX()){
				leftGrObj = grObj;
			}
		}
	
		System.out.println("m_clipBoardNodeList = " + m_clipBoardList);
	    System.out.println("Size oF the Clone List = " + nSize);
		for(int j=0; j<nSize; j++){
		
				
			if(m_clipBoardList.get(j) instanceof Node){
				// This reads the first clipboard object, not object j. sutFlag is never reset, so
				// the count carries across iterations.
				GraphicObjects gObject=(GraphicObjects)m_clipBoardList.get(0);
				if(gObject instanceof SUT){
					sutFlag++;
				}
				// Existing SUT nodes add to the count. Once it reaches 2, sutPaste blocks the
				// cut-paste branch and the user is told only one SUT is allowed.
				for(int x=0;x<m_nodeList.size();x++){
					Node node = (Node)m_nodeList.get(x);
					if(node instanceof SUT){
						sutFlag++;
						if(sutFlag>=2){
							sutPaste = true;
							MessageToUser.show('I',"Can't have more than one SUT in one test case");
							break;
						}
					}
				}
		  // A cut moves the node: the clone gets an empty attachment list, and the objects
		  // recorded in headNodeList and tailNodeList are re-hung on it.
		  if(bCut && !sutPaste){
			if(isGridFreeForNode(getCurrX())){
				
				System.out.println("7030 Message List size = " + m_messageList.size());
				grobj = ((Node) m_clipBoardList.get(j)).getClone();
				Node nodeObj = (Node) grobj;
				grobj.attachedObjectList =new ArrayList();

				System.out.println("Message List size = " + m_messageList.size());
				nodeObj.setX(getCurrX()); 
				nodeObj.setY(getCurrY()); 
				// Only the cut branch snaps the pasted node to the grid. The copy branch keeps the
				// raw cursor position.
				nodeObj.alignToGrid();
				
				Point p2 = new Point();
				p2.setLocation(nodeObj.getX(), nodeObj.getY());
					
				m_nodeList.add(nodeObj); 
				// Painting right away lets later grid checks and nearest-node lookups in this loop
				// see the new node.
				paint(getGraphics());

				// For objects whose head was on the cut node, the head is moved to the new node's
				// x, and the tail is re-found as the nearest node on that row.
				for (int k = 0; k < headNodeList.size(); k++) {
					GraphicObjects headNdLstObj = (GraphicObjects) headNodeList
							.get(k);
					if (headNdLstObj instanceof Message) {
						Message msg = (Message) headNdLstObj;
						msg.setHeadPoints(nodeObj.getX(), msg.getY());
						m_messageList.add(msg);
						nodeObj.attach(msg);
						msg.setHeadNode(nodeObj);
						msg.setTailNode(getNearestNodeX(msg.getX(), msg.getY()));
						System.out.println("msg.getHeadNode() = "
								+ msg.getHeadNode());
						System.out.println("msg.getTailNode() = "
								+ msg.getTailNode());

					}
					if (headNdLstObj instanceof DataNode) {
						DataNode data = (DataNode) headNdLstObj;
						data.setHeadPoints(nodeObj.getX(), data.getY());
						m_datanodeList.add(data);
						nodeObj.attach(data);
						data.setHeadNode(nodeObj);
						data.setTailNode(getNearestNodeX(data.getX(), data
								.getY()));

					}

					// Analyzers and timers follow the node only horizontally; their y stays as it
					// was.
					if (headNdLstObj instanceof Analyzer) {
						Analyzer anlzr = (Analyzer) headNdLstObj;
						anlzr.setX(nodeObj.getX());
						m_analyzerList.add(anlzr);
						nodeObj.attach(anlzr);
					}
					if (headNdLstObj instanceof ChartTimer) {
						ChartTimer timer = (ChartTimer) headNdLstObj;
						timer.setX(nodeObj.getX());
						m_timerList.add(timer);
						nodeObj.attach(timer);
					}

				}

				// For objects whose tail was on the cut node, the tail x moves to the new node,
				// and the head is re-found from the unchanged head x.
				for (int k = 0; k < tailNodeList.size(); k++) {
					GraphicObjects tailNdLstObj = (GraphicObjects) tailNodeList
							.get(k);
					if (tailNdLstObj instanceof Message) {
						Message msg = (Message) tailNdLstObj;
						msg.setX(nodeObj.getX());
						msg.setY(msg.getY());
						m_messageList.add(msg);
						nodeObj.attach(msg);
						msg.setTailNode(nodeObj);
						msg.setHeadNode(getNearestNodeX(msg.getHeadX(), msg
								.getY()));
						System.out.println("msg.getHeadNode() = "
								+ msg.getHeadNode());
						System.out.println("msg.getTailNode() = "
								+ msg.getTailNode());
					}
					if (tailNdLstObj instanceof DataNode) {
						DataNode data = (DataNode) tailNdLstObj;
						data.setX(nodeObj.getX());
						data.setY(data.getY());
						m_datanodeList.add(data);
						nodeObj.attach(data);
						data.setTailNode(nodeObj);
						data.setHeadNode(getNearestNodeX(data.getX(), data
								.getY()));

					}

				}

			}
			else{
				MessageToUser.show('W',"Pasting Over SUT/SIM...Not allowed");
			}
		  }
		  else{
			 // In copy mode, a SUT in the clipboard counts 1 and every SUT already on the canvas
			 // adds to sut2. sut2 is not reset between iterations.
			 if((GraphicObjects) m_clipBoardList.get(j) instanceof SUT){
				 sut1 = 1;
			 }
			 System.out.println("7126 Message List size = " + m_messageList.size());
			 for(int i=0; i<m_nodeList.size();i++)
			 {
			 GraphicObjects grphObj =((GraphicObjects) m_nodeList.get(i));
			 if(grphObj instanceof SUT){
				 sut2++;
			 }
			 }
			 
			 sutSum=sut1+sut2;
			
			// A total of exactly 2 ends the whole paste loop, so no further clipboard objects are
			// pasted.
			if(sutSum == 2)
			 {
				
				 break;
			 }
			else{
			 	// A node is pasted only where its column is free. An occupied column triggers the
			 	// SUT/SIM warning instead.
			 	if(isGridFreeForNode(getCurrX())){
					 System.out.println("7141 Message List size = " + m_messageList.size());
			 		grobj=((Node)m_clipBoardList.get(j)).getClone();
			 		Node nodeObj=(Node)grobj;
			 		grobj.attachedObjectList =new ArrayList();
			 		System.out.println("7149Message List size = " + m_messageList.size());
			 		nodeObj.setX(getCurrX());
			 		nodeObj.setY(getCurrY());
			 		
			 		Point p2 = new Point();
			 		p2.setLocation(nodeObj.getX(), nodeObj.getY());
			 		
			 		m_nodeList.add(nodeObj); 
			 		paint(getGraphics());
			 }
			 	else{
					MessageToUser.show('W',"Pasting Over SUT/SIM...Not allowed");
				}
			}
		  }
	 }// end of Node Paste if
		
	  else
	  {
		if((GraphicObjects) m_clipBoardList.get(j) instanceof Analyzer){
					
				// An analyzer attaches to the node nearest the cursor. It is dropped without
				// notice if there is none or if that node is a SUT.
				Node nearestNode = this.getNearestNode(getCurrX(),getCurrY());// near node of analyzer
				if (nearestNode != null && !(nearestNode instanceof SUT) ) {
					grobj=((GraphicObjects)m_clipBoardList.get(j)).getClone();
					Analyzer anal1=(Analyzer)grobj;
					// The analyzer is deep-cloned so that the pasted copy does not share inner
					// state with the clipboard object, which can be pasted again.
					Analyzer  anal = (Analyzer)anal1.getDeepClone(anal1);
					// take deep cloning
					
					anal.setX(getCurrX());
					anal.setY(getCurrY());
					anal.setNode(nearestNode);
					nearestNode.attach(anal);
					// The sequence number is assigned after attach, so it is based on the node's
					// list that already includes this analyzer.
					setSequenceNumber(nearestNode,anal);    // Set Node sequence no.
					m_analyzerList.add(anal);
				}
		}
	else if((GraphicObjects) m_clipBoardList.get(j) instanceof DataNode){
		
			boolean simToSim=false;
			boolean flag=false;
			grobj=((GraphicObjects)m_clipBoardList.get(j)).getClone();
			
			int difference;
			// Each message or data node keeps its vertical offset from the topmost clipboard
			// object. For example, if the top object sits at y=200 and this one at y=280, the
			// offset is 80 and the object lands at currY+80.
			difference = Math.abs(grobj.getY()-topGrObjY);
			difference = Math.abs(grobj.getY()-topGrObj.getY());
			DataNode dataObj1 = (DataNode)grobj;
			// A second clone is made from the first. Its position, head point and the fields below
			// are then copied across one by one.
			DataNode dataObj = (DataNode)dataObj1.getClone(dataObj1);
			dataObj.setX(dataObj1.getX());
			dataObj.setY(dataObj1.getY());
			dataObj.setHeadPoints(dataObj1.getHeadX(),dataObj1.getHeadY());  // message clon setting
			
			// curryCount makes sure only the first message or data node fixes currY. Every later
			// one is placed by its offset from that row, so the pasted block keeps its shape.
			if(isCanvasClicked() && curryCount == 0){
				currY = getYGrid(dataObj.getY());
				curryCount++;
			}
			// The allowed rows run from 40 to 4960. The break leaves the whole paste loop, so
			// objects after this one in the clipboard are not pasted either. The extreme flag
			// records that a limit was hit.
			if(currY + difference > 4960){
				LogObject.logWarning("Bottom of canvas reached");
				MessageToUser.show('E',"Message can't be placed. Bottom of canvas reached.");
				setExtremeReachedFlag(true);
				break;
			}
			else if(currY + difference < 40){
				LogObject.logWarning("Bottom of canvas reached");
				setExtremeReachedFlag(true);
				break;
			}
			
			// The clipboard's node references are kept only until the searches below replace them.
			dataObj.setHeadNode(dataObj1.getHeadNode());
			dataObj.setTailNode(dataObj1.getTailNode());
			dataObj.setErrorCode(dataObj1.getErrorCode());
			dataObj.setContent(dataObj1.getContent());
			dataObj.setHeadOutputRef(dataObj1.getOutputRef());
			dataObj.setInterfaceID(dataObj1.getInterfaceID());
			dataObj.setProtocolID(dataObj1.getProtocolID());
			dataObj.setProtocolName(dataObj1.getProtocolName());
			String strObj = (grobj).toString();
			System.out.println("grobj = " + strObj);
			int tailX = dataObj.getX();
			int tailY = dataObj.getY();
			int headX = dataObj.getHeadX();
			int headY = dataObj.getHeadY();
	   		Node  tailNode = dataObj.getTailNode();
   			Node headNode = dataObj.getHeadNode();
			int msgWidth = Math.abs(headX-tailX);
		
			// In a forward data node the head is to the right of the tail, so the head search runs
			// rightward and the tail search leftward.
			if(dataObj.isForward()){
			// After a canvas click the head is searched at its own x. Otherwise the search is
			// relative to the cursor x.
			if(isCanvasClicked())
				headNode = getNearestNode(dataObj.getHeadX(),currY+difference);
			else
				headNode = getNearestNodeData(getCurrX(),currY+difference,dataObj);
			dataObj.setY(currY+difference);
			// The search steps 10 pixels right of the cursor until it finds a node or passes
			// CANVAS_WIDTH. It can end with headNode still null.
			int seekHeadNode = getCurrX() + 10;
			while(headNode==null){
				seekHeadNode = seekHeadNode + 10;
				headNode  = getNearestNodeX(seekHeadNode, currY+difference);
				if (headNode != null) 
					{
					break;
					}
				if(seekHeadNode > AppProperties.CANVAS_WIDTH){
					break;
				}
			}
			
			if(isCanvasClicked()){
				tailNode = getNearestNode(dataObj.getX(),dataObj.getY());
			}else{
				tailNode =getNearestNodeX(headNode.getX()-AppProperties.X_GRIDSIZE,dataObj.getY());
			}
			// The tail search walks left from the head node one grid column at a time and stops
			// once it goes below x=0.
			int seekTailNode = headNode.getX()-AppProperties.X_GRIDSIZE;
			while(tailNode==null){
				seekTailNode = seekTailNode - AppProperties.X_GRIDSIZE;
				tailNode  = getNearestNodeX(seekTailNode, dataObj.getY());
				if(tailNode != null){
					break;
				}
				if(seekTailNode < 0){
					break;
				}
			}
			// One end of the message must be a SUT. Two different non-SUT ends are refused, and
			// the break also ends the rest of the paste.
			if(!(headNode instanceof SUT) && !(tailNode instanceof SUT)){
				if(!(tailNode == headNode)){// for cross messages
					MessageToUser.show('W',"SIM to SIM messages are not supported");
					simToSim=true;
				}
				
			}
			if(simToSim){
				break;
			}
			// The width is the distance between the two end nodes found, not the width of the
			// clipboard object.
			msgWidth = Math.abs(headNode.getX()-tailNode.getX());
			
			if(tailNode!=null && headNode!=null){
				dataObj.setX(tailNode.getX());
				dataObj.setY(currY+difference);
				
				System.out.println("mes.getX() = " + dataObj.getX());
				System.out.println("mes.getY() = " + dataObj.getY());
				// The head point is put on the same row as the tail, which keeps the message
				// horizontal.
				dataObj.setHeadPoints(headNode.getX(),dataObj.getY());
			
				//setting next message paste
				msgWidth = Math.abs(headNode.getX()-tailNode.getX());
				// The data node is attached and listed only when a node sits at its far end on the
				// next grid row. In the forward case the head is to the right; in the backward
				// case the tail is to the right. If neither condition holds, it is not added to
				// m_datanodeList here.
				if(!isGridFreeForNode(dataObj.getX()+msgWidth) && headNode.getX()>tailNode.getX() && getNearestNodeX(dataObj.getX()+msgWidth,dataObj.getY()+AppProperties.Y_GRIDSIZE) != null){
					System.out.println("Inside first if..");
					dataObj.setTailNode(tailNode);
					dataObj.setHeadNode(headNode);
					// Snapping happens after both ends are set, so the tail and head points land
					// on the grid together.
					dataObj.alignToGrid();       // Msg aligning to grid
					dataObj.alignHeadPoints();       // Msg aligning to grid
					tailNode.attach(dataObj);
					headNode.attach(dataObj);
					setSequenceNumber(tailNode,dataObj);    // Set Node sequence no.
					setSequenceNumber(headNode,dataObj);    // Set Node sequence no.
					// The list is checked first so that pasting never stores the same data node
					// twice.
					if(m_datanodeList.contains(dataObj)){
						m_datanodeList.set(m_datanodeList.indexOf(dataObj),dataObj);
					}else{
						m_datanodeList.add(dataObj);
					}
				}
			else if(tailNode.getX()>headNode.getX() && !isGridFreeForNode(dataObj.getX()-msgWidth) && getNearestNodeX(dataObj.getX()-msgWidth,dataObj.getY()+AppProperties.Y_GRIDSIZE) != null){
					System.out.println("Inside second if..");
					dataObj.setTailNode(tailNode);
					dataObj.setHeadNode(headNode);
					dataObj.alignToGrid(); // Msg aligning to grid
					dataObj.alignHeadPoints(); 
					tailNode.attach(dataObj);
					headNode.attach(dataObj);
					setSequenceNumber(tailNode,dataObj);    // Set Node sequence no.
					setSequenceNumber(headNode,dataObj);    // Set Node sequence no.
					if(m_datanodeList.contains(dataObj)){
						m_datanodeList.set(m_datanodeList.indexOf(dataObj),dataObj);
					}else{
						m_datanodeList.add(dataObj);
					}
				}
			}
			
		}else{
			if(isCanvasClicked())
				headNode = getNearestNode(dataObj.getHeadX(),currY+difference);
			else
				headNode = getNearestNodeData(getCurrX(),getCurrY(),dataObj);
			
			dataObj.setY(currY+difference);
			// A backward data node looks for its head to the left of the cursor, in 10-pixel
			// steps, and gives up below x=120.
			int seekHeadNode = getCurrX() - 10;
			while(headNode==null){
				seekHeadNode = seekHeadNode - 10;
				headNode  = getNearestNodeX(seekHeadNode, currY+difference);
				if (headNode != null) 
					{
					break;
					}
				if(seekHeadNode < 120){
					break;
				}
			}
			
			if(isCanvasClicked()){
				tailNode = getNearestNode(dataObj.getX(),dataObj.getY());
			}else{
				tailNode =getNearestNodeX(headNode.getX()+AppProperties.X_GRIDSIZE,dataObj.getY());
			}
			
			// For a backward data node the tail is searched to the right of the head, stopping
			// past CANVAS_WIDTH.
			int seekTailNode = headNode.getX()+AppProperties.X_GRIDSIZE;
			
			while(tailNode==null){
				seekTailNode = seekTailNode + AppProperties.X_GRIDSIZE;
				tailNode  = getNearestNodeX(seekTailNode, dataObj.getY());
				if(tailNode != null){
					break;
				}
				if(seekTailNode>AppProperties.CANVAS_WIDTH){
					break;
				}
			}
			if(!(headNode instanceof SUT) && !(tailNode instanceof SUT)){
				if(!(tailNode == headNode)){// for cross messages
					MessageToUser.show('W',"SIM to SIM messages are not supported");
					simToSim = true;
				}
				
			}
			if(simToSim){
				break;
			}
			
			msgWidth = Math.abs(headNode.getX()-tailNode.getX());
			
			if(tailNode!=null && headNode!=null){
				dataObj.setX(tailNode.getX());
				dataObj.setY(currY+difference);
				System.out.println("dataObj.getX() = " + dataObj.getX());
				System.out.println("dataObj.getY() = " + dataObj.getY());
				dataObj.setHeadPoints(headNode.getX(),dataObj.getY());
				
				//setting next message paste
				msgWidth = Math.abs(headNode.getX()-tailNode.getX());
				if(!isGridFreeForNode(dataObj.getX()+msgWidth) && headNode.getX()>tailNode.getX() && getNearestNodeX(dataObj.getX()+msgWidth,dataObj.getY()+AppProperties.Y_GRIDSIZE) != null){
					System.out.println("Inside first if..");
					dataObj.setTailNode(tailNode);
					dataObj.setHeadNode(headNode);
					dataObj.alignToGrid();
					dataObj.alignHeadPoints();
					tailNode.attach(dataObj);
					headNode.attach(dataObj);
					setSequenceNumber(tailNode,dataObj);    // Set Node sequence no.
					setSequenceNumber(headNode,dataObj);    // Set Node sequence no.
					if(m_datanodeList.contains(dataObj)){
						m_datanodeList.set(m_datanodeList.indexOf(dataObj),dataObj);
					}else{
						m_datanodeList.add(dataObj);
					}
				}
				else if(tailNode.getX()>headNode.getX() && !isGridFreeForNode(dataObj.getX()-msgWidth) && getNearestNodeX(dataObj.getX()-msgWidth,dataObj.getY()+AppProperties.Y_GRIDSIZE) != null){
					System.out.println("Inside second if..");
					dataObj.setTailNode(tailNode);
					dataObj.setHeadNode(headNode);
					dataObj.alignToGrid();
					dataObj.alignHeadPoints();
					tailNode.attach(dataObj);
					headNode.attach(dataObj);
					setSequenceNumber(tailNode,dataObj);    // Set Node sequence no.
					setSequenceNumber(headNode,dataObj);    // Set Node sequence no.
					if(m_datanodeList.contains(dataObj)){
						m_datanodeList.set(m_datanodeList.indexOf(dataObj),dataObj);
					}else{
						m_datanodeList.add(dataObj);
					}
				}
			}
			
		}	
			
			// Links are rebuilt by exact x match with every node: equal to the tail x makes that
			// node the tail, and equal to the head x makes it the head. This runs whether or not
			// the object was added to the list above, and it skips duplicate attachments.
			for(int x=0;x<m_nodeList.size();x++){
				Node node = (Node)m_nodeList.get(x);
				if(dataObj.getX() == node.getX()){
					dataObj.setTailNode(node);
					if(!node.getAttachedObjList().contains(dataObj)){
						node.getAttachedObjList().add(dataObj);
					}
				}else if(dataObj.getHeadX() == node.getX()){
					dataObj.setHeadNode(node);
					if(!node.getAttachedObjList().contains(dataObj)){
						node.getAttachedObjList().add(dataObj);
					}
				}
			}	
	}else if((GraphicObjects)m_clipBoardList.get(j) instanceof ChartTimer){
				
			 // Timers follow the same rule as analyzers: nearest non-SUT node, otherwise not
			 // pasted.
			 Node nearestNode = this.getNearestNode(getCurrX(),getCurrY());// near node of timer
			 if (nearestNode != null  && !(nearestNode instanceof SUT)) {
				grobj=((GraphicObjects)m_clipBoardList.get(j)).getClone();
				ChartTimer chartTimer1 = (ChartTimer)grobj;
				ChartTimer  chartTimer = (ChartTimer)chartTimer1.getDeepClone(chartTimer1);
				chartTimer.setX(getCurrX());
				chartTimer.setY(getCurrY());
				chartTimer.setNode(nearestNode);
				nearestNode.attach(chartTimer);
				setSequenceNumber(nearestNode,chartTimer);    // Set Node sequence no.
				m_timerList.add(chartTimer);
			 }
			 
	}else if((GraphicObjects)m_clipBoardList.get(j) instanceof Note){
		grobj=((GraphicObjects)m_clipBoardList.get(j)).getClone();
		Note note1 = (Note)grobj;
		// The note is aligned, deep-cloned, moved to the cursor, and then aligned again, so the
		// final position is grid-aligned.
		note1.alignToGrid();
		Note note = (Note)note1.getDeepClone(note1);
		note.setX(getCurrX());
		note.setY(getCurrY());
		note.alignToGrid();
		m_notesList.add(note);
	}
	else{
		if((GraphicObjects)m_clipBoardList.get(j) instanceof Message){
			boolean simToSim=false;
			boolean flag=false;
			grobj=((GraphicObjects)m_clipBoardList.get(j)).getClone();
					
			int difference;
			difference = Math.abs(grobj.getY()-topGrObjY);
			difference = Math.abs(grobj.getY()-topGrObj.getY());
			Message mesObj1 = (Message)grobj;
			// Messages go through the same clone, offset, bounds and end-node search steps as data
			// nodes, but into m_messageList.
			Message mesObj = (Message)mesObj1.getClone(mesObj1);
			mesObj.setX(mesObj1.getX());
			mesObj.setY(mesObj1.getY());
			mesObj.setHeadPoints(mesObj1.getHeadX(),mesObj1.getHeadY());  // message clon setting
					
			if(isCanvasClicked() && curryCount == 0){
				currY = getYGrid(mesObj.getY());
				curryCount++;
			}
			// The same row limits apply here, 40 to 4960, and breaking stops the remaining paste.
			if(currY + difference > 4960){
				LogObject.logWarning("Bottom of canvas reached");
				MessageToUser.show('E',"Message can't be placed. Bottom of canvas reached.");
				setExtremeReachedFlag(true);
				break;
			}
			else if(currY + difference < 40){
				LogObject.logWarning("Bottom of canvas reached");
				setExtremeReachedFlag(true);
				break;
			}
				
			mesObj.setHeadNode(mesObj1.getHeadNode());
			mesObj.setTailNode(mesObj1.getTailNode());
			mesObj.setErrorCode(mesObj1.getErrorCode());mesObj.setContent(mesObj1.getContent());
			mesObj.setHeadOutputRef(mesObj1.getOutputRef());
			mesObj.setInterfaceID(mesObj1.getInterfaceID());
			mesObj.setProtocolID(mesObj1.getProtocolID());
			mesObj.setProtocolName(mesObj1.getProtocolName());
			
			String strObj = (grobj).toString();
			System.out.println("grobj = " + strObj);
			int tailX = mesObj.getX();
			int tailY = mesObj.getY();
			int headX = mesObj.getHeadX();
			int headY = mesObj.getHeadY();
			Node  tailNode = mesObj.getTailNode();
			Node headNode = mesObj.getHeadNode();
			int msgWidth = Math.abs(headX-tailX);
					
			// The head of a forward message lies to the right, so the search for it steps right
			// from the cursor.
			if(mesObj.isForward()){
				if(isCanvasClicked())
					headNode = getNearestNode(mesObj.getHeadX(),currY+difference);
				else
					headNode = getNearestNodeMessage(getCurrX(),currY+difference,mesObj);
				mesObj.setY(currY+difference);
				 int seekHeadNode = getCurrX() + 10;
				while(headNode==null){
					seekHeadNode = seekHeadNode + 10;
					headNode  = getNearestNodeX(seekHeadNode, currY+difference);
					if (headNode != null) 
						{
							break;
						}
					if(seekHeadNode > AppProperties.CANVAS_WIDTH){
						break;
					}
				}
					
				if(isCanvasClicked()){
					// For a forward message after a canvas click, the tail uses the x-based
					// lookup, while the backward case uses getNearestNode.
					tailNode = getNearestNodeX(mesObj.getX(),mesObj.getY());
				}else{
					tailNode =getNearestNodeX(headNode.getX()-AppProperties.X_GRIDSIZE,mesObj.getY());
				}
				int seekTailNode = headNode.getX()-AppProperties.X_GRIDSIZE;
				while(tailNode==null){
					seekTailNode = seekTailNode - AppProperties.X_GRIDSIZE;
					tailNode  = getNearestNodeX(seekTailNode, mesObj.getY());
					if(tailNode != null){
						break;
					}
					if(seekTailNode < 0){
						break;
					}
				}
				// The SIM-to-SIM rule applies to messages too: one end must be a SUT.
				if(!(headNode instanceof SUT) && !(tailNode instanceof SUT)){
					if(!(tailNode == headNode)){// for cross messages
						MessageToUser.show('W',"SIM to SIM messages are not supported");
						simToSim=true;
					}
					
				}
				if(simToSim){
					break;
				}
				msgWidth = Math.abs(headNode.getX()-tailNode.getX());					
				if(tailNode!=null && headNode!=null){
					mesObj.setX(tailNode.getX());
					mesObj.setY(currY+difference);
					System.out.println("mes.getX() = " + mesObj.getX());
					System.out.println("mes.getY() = " + mesObj.getY());
					mesObj.setHeadPoints(headNode.getX(),mesObj.getY());
						
					//setting next message paste
					msgWidth = Math.abs(headNode.getX()-tailNode.getX());
					// The message is listed and attached only if a node exists at its far end on
					// the next grid row.
					if(!isGridFreeForNode(mesObj.getX()+msgWidth) && headNode.getX()>tailNode.getX() && getNearestNodeX(mesObj.getX()+msgWidth,mesObj.getY()+ AppProperties.Y_GRIDSIZE) != null){
							System.out.println("Inside first if..");
							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);
							mesObj.alignToGrid();       // Msg aligning to grid
							mesObj.alignHeadPoints();       // Msg aligning to grid
							tailNode.attach(mesObj);
							headNode.attach(mesObj);
							setSequenceNumber(tailNode,mesObj);    // Set Node sequence no.
							setSequenceNumber(headNode,mesObj);    // Set Node sequence no.
							if(m_messageList.contains(mesObj)){
								m_messageList.set(m_messageList.indexOf(mesObj),mesObj);
							}else{
								m_messageList.add(mesObj);
							}
						}
					else if(tailNode.getX()>headNode.getX() && !isGridFreeForNode(mesObj.getX()-msgWidth) && getNearestNodeX(mesObj.getX()-msgWidth,mesObj.getY()+ AppProperties.Y_GRIDSIZE) != null){
							System.out.println("Inside second if..");
							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);
							mesObj.alignToGrid(); // Msg aligning to grid
							mesObj.alignHeadPoints(); 
							tailNode.attach(mesObj);
							headNode.attach(mesObj);
							setSequenceNumber(tailNode,mesObj);    // Set Node sequence no.
							setSequenceNumber(headNode,mesObj);    // Set Node sequence no.
							if(m_messageList.contains(mesObj)){
								m_messageList.set(m_messageList.indexOf(mesObj),mesObj);
							}else{
								m_messageList.add(mesObj);
							}
						}
					}
					
			}else{
				if(isCanvasClicked())
					headNode = getNearestNode(mesObj.getHeadX(),currY+difference);
				else
					headNode = getNearestNodeMessage(getCurrX(),getCurrY(),mesObj);
				mesObj.setY(currY+difference);
				// A backward message searches its head leftward from the cursor and stops below
				// x=120.
				int seekHeadNode = getCurrX() - 10;
				while(headNode==null){
					seekHeadNode = seekHeadNode - 10;
					headNode  = getNearestNodeX(seekHeadNode, currY+difference);
					if (headNode != null) 
						{
							break;
						}
					if(seekHeadNode < 120){
						break;
					}
				}
					
				if(isCanvasClicked()){
					tailNode = getNearestNode(mesObj.getX(),mesObj.getY());
				}else{
					tailNode =getNearestNodeX(headNode.getX()+AppProperties.X_GRIDSIZE,mesObj.getY());
				}
					
				int seekTailNode = headNode.getX()+AppProperties.X_GRIDSIZE;
					
				while(tailNode==null){
					seekTailNode = seekTailNode + AppProperties.X_GRIDSIZE;
					tailNode  = getNearestNodeX(seekTailNode, mesObj.getY());
					if(tailNode != null){
						break;
					}
					if(seekTailNode>AppProperties.CANVAS_WIDTH){
						break;
					}
				}
				if(!(headNode instanceof SUT) && !(tailNode instanceof SUT)){
					if(!(tailNode == headNode)){// for cross messages
						MessageToUser.show('W',"SIM to SIM messages are not supported");
						simToSim = true;
					}
					
				}
				if(simToSim){
					break;
				}
					
				msgWidth = Math.abs(headNode.getX()-tailNode.getX());
					
				if(tailNode!=null && headNode!=null){
					mesObj.setX(tailNode.getX());
					mesObj.setY(currY+difference);
					System.out.println("mes.getX() = " + mesObj.getX());
					System.out.println("mes.getY() = " + mesObj.getY());
					mesObj.setHeadPoints(headNode.getX(),mesObj.getY());
						
					//setting next message paste
					msgWidth = Math.abs(headNode.getX()-tailNode.getX());
					if(!isGridFreeForNode(mesObj.getX()+msgWidth) && headNode.getX()>tailNode.getX() && getNearestNodeX(mesObj.getX()+msgWidth,mesObj.getY()+ AppProperties.Y_GRIDSIZE) != null){
							System.out.println("Inside first if..");
							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);
							mesObj.alignToGrid();
							mesObj.alignHeadPoints();
							tailNode.attach(mesObj);
							headNode.attach(mesObj);
							setSequenceNumber(tailNode,mesObj);    // Set Node sequence no.
							setSequenceNumber(headNode,mesObj);    // Set Node sequence no.
							if(m_messageList.contains(mesObj)){
								m_messageList.set(m_messageList.indexOf(mesObj),mesObj);
							}else{
								m_messageList.add(mesObj);
							}
						}
					else if(tailNode.getX()>headNode.getX() && !isGridFreeForNode(mesObj.getX()-msgWidth) && getNearestNodeX(mesObj.getX()-msgWidth,mesObj.getY()+ AppProperties.Y_GRIDSIZE) != null){
							System.out.println("Inside second if..");
							mesObj.setTailNode(tailNode);
							mesObj.setHeadNode(headNode);
							mesObj.alignToGrid();
							mesObj.alignHeadPoints();
							tailNode.attach(mesObj);
							headNode.attach(mesObj);
							setSequenceNumber(tailNode,mesObj);    // Set Node sequence no.
							setSequenceNumber(headNode,mesObj);    // Set Node sequence no.
							if(m_messageList.contains(mesObj)){
								m_messageList.set(m_messageList.indexOf(mesObj),mesObj);
							}else{
								m_messageList.add(mesObj);
							}
						}
					}
					
				}	
					
					// Message links are re-derived from exact x matches, the same way as for data
					// nodes.
					for(int x=0;x<m_nodeList.size();x++){
						Node node = (Node)m_nodeList.get(x);
						if(mesObj.getX() == node.getX()){
							mesObj.setTailNode(node);
							if(!node.getAttachedObjList().contains(mesObj)){
								node.getAttachedObjList().add(mesObj);
							}
						}else if(mesObj.getHeadX() == node.getX()){
							mesObj.setHeadNode(node);
							if(!node.getAttachedObjList().contains(mesObj)){
								node.getAttachedObjList().add(mesObj);
							}
						}
					}
				
		}	
		
		}
	  }
	   
	}// end of major for paste loop

	// The modifier flags are cleared so that the next click is not treated as part of a
	// multi-select.
	setCtrlKeyPressed(false);			//disable the ctrl-pressed flag if a PASTE is done
	setShiftKeyPressed(false);			//disable the shift-pressed flag if a PASTE is done
	pasteFlag = false ;
	repaint();
	// The snapshot is pushed after every object has been placed, so one undo reverts the whole
	// paste.
	undoRedoListObj.push(m_nodeList, m_analyzerList,
			m_timerList, m_messageList, m_notesList, m_dpMsgList,
			m_datanodeList);
	
	MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
	MainFrame.getReference().getToolBarRef().setSaveEnable(true);
	MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
	MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);
	AppInternalFrame.getReference().setSaveFlag(true);
	AppInternalFrame.getReference().setUndoFlag(true);
	System.out.println("AppInternalFrame.getReference().getName() = " + AppInternalFrame.getReference().getName());
	
	}
	
}
