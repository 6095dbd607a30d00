package epcs.chart;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public class FlowChartCanvas extends JPanel implements MouseListener,MouseMotionListener,KeyListener 
{
	

	private boolean isMultipleSelected=false;
	
	private ArrayList m_nodeList;
	private ArrayList m_multiSelectedList;
	private ArrayList m_selectionList;
	private ArrayList m_analyzerList;
	private ArrayList m_messageList;
	private ArrayList m_datanodeList;
	private ArrayList m_timerList;
	private ArrayList m_notesList;
	private ArrayList m_dpMsgList;
	private ArrayList m_connecterList;
	public Point initialPt;
	public Point finalPt;
	private UndoRedoList undoRedoListObj;
	public void delete()
	{	
		System.err.println("Being Deleted");
		int nIndex=0;
		int i=0;
		boolean bDeleted=false;
		FlowChartCanvas canvas=MainFrame.getReference().getCurrentCanvas();
		m_nodeList = canvas.getNodeList();
		m_messageList = canvas.getMessageList();
		m_timerList = canvas.getTimerList();
		m_analyzerList = canvas.getAnalyzerList();
		m_datanodeList = canvas.getDatanodeList();
		m_notesList = canvas.getNoteList();
		m_dpMsgList = canvas.getDpMessageList();
		//delete Node with its attached objects
		for(  i = m_nodeList.size()-1; i>=0; i--)
		{
			GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
			// Find out the selection value
			if(grObj.isSelected())
			{
				int attachedObjectListSize = grObj.getAttachedObjectsSize();
				for( int n = attachedObjectListSize-1; n>=0; n--)
				{
		        	
					GraphicObjects attchedObj = (GraphicObjects)(grObj.getAttachedObjList().get(n));
					if( attchedObj instanceof Message)
					{				
						Message attchMsgObj = (Message)attchedObj;
						//display message attached to grObj
						System.out.println("msgObj = "+attchMsgObj);
						for(int j=0;j<m_messageList.size();j++)
						{	
							Message msgObj=(Message)(m_messageList.get(j));
							//Remove the first message with the same position as the attached one
							if((msgObj.getX() == attchMsgObj.getX()) && 
							   (msgObj.getY() == attchMsgObj.getY()) && 
							   (msgObj.getHeadX() == attchMsgObj.getHeadX()) &&
							   (msgObj.getHeadY() == attchMsgObj.getHeadY()) )
							{
								m_messageList.remove(msgObj);
								break;
							} 
						}
						// After the position match above, the attached message itself is looked up
						// again by indexOf and contains, so it leaves the message list even when
						// the position match removed a different entry.
						nIndex = m_messageList.indexOf(attchedObj);
						if(nIndex >= 0)
						{
					    	m_messageList.remove(nIndex);
						}
						if(m_messageList.contains(attchMsgObj))
						{	
							m_messageList.remove(attchMsgObj);
						}
						Node headNode = attchMsgObj.getHeadNode();
						Node tailNode = attchMsgObj.getTailNode();
						//Remove the message from the other node's attached list
						if(!headNode.equals(grObj)){
							nIndex = headNode.getAttachedObjList().indexOf(attchMsgObj);
							if(nIndex>=0)
							{
								headNode.getAttachedObjList().remove(nIndex);
								ArrayList list1 = headNode.getAttachedObjList();
								ArrayList list2 = tailNode.getAttachedObjList();
								System.out.println("list1 size = "+list1.size()+", list2 size = "+list2.size());
								bDeleted = true;
							}	
						}
						else{
							nIndex =tailNode.getAttachedObjList().indexOf(attchMsgObj);
							if(nIndex>=0){
								tailNode.getAttachedObjList().remove(nIndex);
								bDeleted = true;
							}
						}
					}
					else if( attchedObj instanceof DataNode)
					{
						DataNode dataObj = (DataNode)attchedObj;
						nIndex = m_datanodeList.indexOf( attchedObj);
						if(nIndex>=0){
							m_datanodeList.remove(nIndex);
						}
						Node headNode = dataObj.getHeadNode();
						Node tailNode = dataObj.getTailNode();
						//Remove from the other node's attached list
						if(!headNode.equals(grObj)){
							nIndex = headNode.getAttachedObjList().indexOf(dataObj);
							if(nIndex>=0)
							{
							headNode.getAttachedObjList().remove(nIndex);
							bDeleted = true;
							}
					  }
					  else{
						nIndex = tailNode.getAttachedObjList().indexOf(dataObj);
						if(nIndex>=0){
							tailNode.getAttachedObjList().remove(nIndex);
							bDeleted = true;
						} 
					  }
					}
					else if( attchedObj instanceof Analyzer)
					{
						nIndex   =  m_analyzerList.indexOf( attchedObj);
						if(nIndex>=0)
						{
					    	m_analyzerList.remove(nIndex);
							bDeleted = true;
						}
					}
					else if( attchedObj instanceof ChartTimer)
					{		
						nIndex	= m_timerList.indexOf( attchedObj);
						if(nIndex>=0)
						{
							m_timerList.remove(nIndex);
							bDeleted = true;
						}		
					}
				
				}	
				// Deleting the SUT node turns its palette button back on, so another SUT can be
				// placed.
				if(grObj instanceof SUT){
					SymbolPanel.getReference().enableSutButton();
				}	
				// Runs after every attached object has been unlinked from the canvas lists and
				// from the other end node, so clearing here drops only grObj's own references.
				grObj.getAttachedObjList().clear();
				m_nodeList.remove(i);
				bDeleted = true;
				
			}
		}
		//Delete Analyzer 
		int anlSize=m_analyzerList.size();
		// Forward walk with removal: after remove(i), both the bound and i are stepped back so the
		// element that slid into slot i is checked next and the loop never reads past the shrunken
		// list.
		for(i=0;i<anlSize;i++)
		{
			// Selected analyzers not reached through a deleted node are removed here, together
			// with their entries in every remaining node's attached list.
			GraphicObjects grObj=(GraphicObjects)m_analyzerList.get(i);
			if(grObj.isSelected())
			{
				// Find out the analyzer from node's attachedobject and remove
				for( int n = 0; n<m_nodeList.size(); n++){
					GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
					ArrayList attchedObjectList = nodeObj.getAttachedObjList();
					if(attchedObjectList.contains(grObj)){
						nIndex = attchedObjectList.indexOf(grObj);
						if(nIndex >= 0){
							attchedObjectList.remove(nIndex);
							bDeleted = true;
						}
					}
				}
				m_analyzerList.remove(i);
				
				anlSize=anlSize-1;
				i=i-1;
				bDeleted = true;
			}
		}	
		//Delete message from nodes attached object list
		int msgListSize=m_messageList.size();
		// Same forward-walk-and-step-back pattern as the analyzer loop; messages whose node was
		// deleted above are already gone from this list.
		for(i=0;i<msgListSize;i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_messageList.get(i);
			if(grObj.isSelected())
			{	
				// Find out the message from node's attachedobject and remove
				for( int n = 0; n<m_nodeList.size(); n++){
					GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
					ArrayList attchedObjectList = nodeObj.getAttachedObjList();
					if(attchedObjectList.contains(grObj)){
						nIndex = attchedObjectList.indexOf(grObj);
						if(nIndex >= 0){
							attchedObjectList.remove(nIndex);
							bDeleted = true;
						}
					}
				}	
				m_messageList.remove(i);
				msgListSize=msgListSize-1;
				i=i-1;
				bDeleted = true;
			}	
		}
		//Delete Datanodes
		int datanodeListSize=m_datanodeList.size();
		for(i=0;i<datanodeListSize;i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_datanodeList.get(i);
			
			if(grObj.isSelected())
			{	
				for( int n = 0; n<m_nodeList.size(); n++){
					GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
					ArrayList attchedObjectList = nodeObj.getAttachedObjList();
					if(attchedObjectList.contains(grObj)){
						nIndex = attchedObjectList.indexOf(grObj);
						if(nIndex >= 0){
							attchedObjectList.remove(nIndex);
							bDeleted = true;
						}
					}
				}
				m_datanodeList.remove(i);
				datanodeListSize=datanodeListSize-1;
				i=i-1;
				bDeleted = true;
			}	
		}
		//Delete Timer
		int timSize=m_timerList.size();
		for(i=0;i<timSize;i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_timerList.get(i);
			
			if(grObj.isSelected())
			{	
				// Find out the timer from node's attachedobject and remove
				for( int n = 0; n<m_nodeList.size(); n++){
					GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
					ArrayList attchedObjectList = nodeObj.getAttachedObjList();
					if(attchedObjectList.contains(grObj)){
						nIndex = attchedObjectList.indexOf(grObj);
						if(nIndex >= 0){
							attchedObjectList.remove(nIndex);
							bDeleted = true;
						}
					}
				}
				m_timerList.remove(i);
				timSize=timSize-1;
				i=i-1;
				bDeleted = true;
			}
		}	
		//Delete note
		int noteSize=m_notesList.size();
		// Notes are never put in a node's attached list here, so removing them touches only the
		// notes list.
		for(i=0;i<noteSize;i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_notesList.get(i);
			if(grObj.isSelected())
			{	
				m_notesList.remove(i);
				noteSize=noteSize-1;
				i=i-1;
				bDeleted = true;
			}	
		}
		//Delete connectors
		for(i=0;i<m_connecterList.size();i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_connecterList.get(i);
			
			if(grObj.isSelected())
			{	
				// The connector is removed from the canvas list first; the search of the attached
				// lists still works because grObj holds the reference.
				m_connecterList.remove(i);
				for( int n = 0; n<m_nodeList.size(); n++){
					GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
					ArrayList attchedObjectList = nodeObj.getAttachedObjList();
					if(attchedObjectList.contains(grObj)){
						nIndex = attchedObjectList.indexOf(grObj);
						if(nIndex >= 0){
							attchedObjectList.remove(nIndex);
							bDeleted = true;
						}
					}
				}
				i=i-1;
			}		
		}
		
		// Notes are not part of this test, so a canvas that holds only notes still counts as empty
		// for the cut, copy, select-all and paste controls.
		if(m_nodeList.isEmpty()&&m_messageList.isEmpty()&&m_datanodeList.isEmpty()&& m_analyzerList.isEmpty() && m_timerList.isEmpty())
		{
				System.out.println("Deactivating cut, copy and select all menu items and apptoolbar buttons when canvas is empty");
				MainFrame.getReference().getMainMenuRef().setCopyEnable(false);
				MainFrame.getReference().getMainMenuRef().setCutEnable(false);
				MainFrame.getReference().getMainMenuRef().setSelectAllEnable(false);
				MainFrame.getReference().getMainMenuRef().setPasteEnable(false);
				MainFrame.getReference().getMainMenuRef().setReverseMsgDirEnable(false);
		
				MainFrame.getReference().getToolBarRef().setCopyEnable(false);
				MainFrame.getReference().getToolBarRef().setCutEnable(false);
				MainFrame.getReference().getToolBarRef().setSelectAllEnable(false);
				MainFrame.getReference().getToolBarRef().setPasteEnable(false);
				MainFrame.getReference().getToolBarRef().setReverseMsgDirEnable(false);
			
		}
		// Reversing direction needs at least one message or data node; with neither left, both the
		// menu and toolbar entries are turned off even when nodes remain.
		if(m_messageList.isEmpty()&&m_datanodeList.isEmpty()) {
			MainFrame.getReference().getMainMenuRef().setReverseMsgDirEnable(false);
			MainFrame.getReference().getToolBarRef().setReverseMsgDirEnable(false);
			
		}
		
		// Undo state and the save controls change only when something was actually removed, so
		// deleting with nothing selected leaves undo history and the save flag untouched.
		if(bDeleted){
			//push current lists into the undo/redo list
			undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList,m_datanodeList);
			//Enable undo in the menu bar
			MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
			//Enable save and save as
			MainFrame.getReference().getToolBarRef().setSaveEnable(true);
			MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
			MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);
			AppInternalFrame.getReference().setSaveFlag(true);
			AppInternalFrame.getReference().setUndoFlag(true);
			System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
		}
	}
	/**
	 * Clears only the two selection lists; the objects keep their own selected flag.
	 */
	public void clearAll(){
		
		if(m_multiSelectedList.size()!=0)
			m_multiSelectedList.clear();
			if(m_selectionList.size()!=0){
				 m_selectionList.clear();
				}
	}
	private static boolean isSelectAll=false;
	/**
	 * Selects every object of every kind and puts each in the multi-selection list.
	 */
	public void selectAll(){
		isMultipleSelected=true;
		isSelectAll=true;
		m_multiSelectedList.clear();
		
		int nSize=m_nodeList.size();
		int i=0;
		// finalPt ends up as the largest x and the largest y seen over all objects, which need not
		// belong to the same object; initialPt stays at the origin. For example, objects at
		// (40,200) and (300,10) give finalPt (300,200). Coordinates below zero never move finalPt
		// from 0.
		initialPt=new Point(0,0);
		finalPt=new Point(0,0);
		
		for(i=0;i<nSize;i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_nodeList.get(i);
			grObj.setSelection(true);	
			MainFrame.objOut(grObj);
			if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
			m_multiSelectedList.add(grObj);
		}
		nSize=m_analyzerList.size();
		for(i=0;i<nSize;i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_analyzerList.get(i);
			grObj.setSelection(true);
				MainFrame.objOut(grObj);
				if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
			m_multiSelectedList.add(grObj);
		}
		nSize=m_messageList.size();
		System.out.println("1689 m_messageList.size = "+m_messageList.size());
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_messageList.get(i);
			grObj.setSelection(true);
				MainFrame.objOut(grObj);
				if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
			m_multiSelectedList.add(grObj);
			System.err.println("m_multiSelectedList size = "+m_multiSelectedList.size());
		}
		nSize=m_datanodeList.size();
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_datanodeList.get(i);
			grObj.setSelection(true);
				MainFrame.objOut(grObj);
				if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
				if(grObj.getY()> finalPt.y){
					finalPt.y = grObj.getY();
				}
			m_multiSelectedList.add(grObj);
			System.err.println("m_multiSelectedList size = "+m_multiSelectedList.size());
		}
		nSize=m_timerList.size();
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_timerList.get(i);
			grObj.setSelection(true);
			MainFrame.objOut(grObj);
			if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
			m_multiSelectedList.add(grObj);
		}
		nSize=m_notesList.size();
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_notesList.get(i);
			grObj.setSelection(true);
			MainFrame.objOut(grObj);
			if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
			}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
			}
			m_multiSelectedList.add(grObj);
		}
		nSize=m_connecterList.size();
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_connecterList.get(i);
			grObj.setSelection(true);
			MainFrame.objOut(grObj);
			if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
			}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
			}
			m_multiSelectedList.add(grObj);
		}
		// Called after every object is marked selected, then the canvas is repainted to show it.
		SymbolPanel.releaseSelection();
		repaint();
	}
	/**
	 * De-Select all the graphic objects 
	 * in the current canvas
	 *
	 */
	public void deSelectAll()
	{
		// Sets the multi-selection flag on and clears the multi-selection list, but the message
		// and data node loops below add their objects back to that list even though they are now
		// unselected.
		isMultipleSelected=true;
		m_multiSelectedList.clear();
		
		int nSize=m_nodeList.size();
		int i=0;
		// Bounds are worked out the same way as in selectAll, taking the per-axis maximum from the
		// origin.
		initialPt=new Point(0,0);
		finalPt=new Point(0,0);
		
		for(i=0;i<nSize;i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_nodeList.get(i);
			grObj.setSelection(false);	
			MainFrame.objOut(grObj);
			if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
		}
		nSize=m_analyzerList.size();
		for(i=0;i<nSize;i++)
		{
			GraphicObjects grObj=(GraphicObjects)m_analyzerList.get(i);
			grObj.setSelection(false);
				MainFrame.objOut(grObj);
				if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
		}
		nSize=m_messageList.size();	
		System.out.println("1788 m_messageList.size = "+m_messageList.size());
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_messageList.get(i);
			grObj.setSelection(false);
				MainFrame.objOut(grObj);
				if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
			m_multiSelectedList.add(grObj);
			System.err.println("m_multiSelectedList size = "+m_multiSelectedList.size());
		}
		nSize=m_datanodeList.size();
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_datanodeList.get(i);
			grObj.setSelection(false);
				MainFrame.objOut(grObj);
				if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
				if(grObj.getY()> finalPt.y){
					finalPt.y = grObj.getY();
				}
			m_multiSelectedList.add(grObj);
			System.err.println("m_multiSelectedList size = "+m_multiSelectedList.size());
		}
		nSize=m_timerList.size();
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_timerList.get(i);
			grObj.setSelection(false);
			MainFrame.objOut(grObj);
			if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
		}
		nSize=m_notesList.size();
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_notesList.get(i);
			grObj.setSelection(false);
			MainFrame.objOut(grObj);
			if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
		}
		nSize=m_connecterList.size();
		for(i=0;i<nSize;i++){
			GraphicObjects grObj=(GraphicObjects)m_connecterList.get(i);
			grObj.setSelection(false);
			MainFrame.objOut(grObj);
			if(grObj.getX()> finalPt.x){
				finalPt.x = grObj.getX();
				}
			if(grObj.getY()> finalPt.y){
				finalPt.y = grObj.getY();
				}
		}
		SymbolPanel.releaseSelection();
		repaint();
		}
}
