package epcs.chart;

import epcs.common.AppProperties;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import epcs.util.MessageToUser;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Chart editing surface: mouse presses either select a message (no tool chosen) or place the
 * symbol chosen in SymbolPanel, keeping one list per kind of chart object.
 */
public class FlowChartCanvas extends JPanel implements MouseListener, MouseMotionListener, KeyListener
{
      /**
       * Static, so the clipboard is shared by every canvas instance rather than owned by one
       * chart.
       */
      public static ArrayList m_clipBoardList=new ArrayList();
      private ArrayList m_nodeList;
      private ArrayList m_analyzerList;
      private ArrayList m_messageList;
      private ArrayList m_datanodeList;
      private ArrayList m_timerList ;
      private ArrayList m_notesList ;
      private ArrayList m_dpMsgList;
      private int m_nSelection;
      private boolean m_bDrag = false;
      private boolean m_bResult=false;

      /**
       * Object created on press and still being placed; set for messages, DP messages and data
       * nodes, with m_bDrag marking that a drag is in progress.
       */
      private GraphicObjects m_bDraggedObject = null;

      public boolean isMousePressed=false;
      public Point initialPt;
      private UndoRedoList undoRedoListObj;
      private int initMessageHeadX, initMessageHeadY;
      private int initMsgY;
      private Node initHeadNode = new Node();
      private Node initTailNode = new Node();

      /**
       * Dispatches on SymbolPanel.m_nSelectedSymbol: 0 selects, 1 node, 2 SUT, 3 message, 6 timer,
       * 7 analyzer, 8 note, 10 DP message, 11 data node; any other value only repaints.
       */
      public void mousePressed(MouseEvent me)
      {
          System.err.println("1. m_clipBoardList.size is = " + m_clipBoardList.size());
          isMousePressed = true;
          setCurrX(me.getX());
          setCurrY(me.getY());
          initialPt = me.getPoint();

            // While a result is shown, presses only repaint and no editing happens.
            if(m_bResult==true)
            {
                repaint();
                return;
            }
			// With no tool chosen, a press only records the clicked message's head, tail and
			// positions so later mouse handling can compare against them.
			if(SymbolPanel.m_nSelectedSymbol == 0)
			{
				AppInternalFrame internalFrame = MainFrame.getReference().getSelectedInternalFrame();
				internalFrame.getCanvas();
				System.out.println("4693 m_messageList.size = "+m_messageList.size());
				for (int i=0;i<m_messageList.size();i++)
				{
					Message message = (Message)m_messageList.get(i);
					if(message.isClicked(me.getX(), me.getY())==true)
					{
						initHeadNode = message.getHeadNode();
                        initTailNode = message.getTailNode();
                        initMessageHeadX = message.getHeadX();
                        initMessageHeadY = message.getHeadY();
						initMsgY = message.getY();
						for (int j=0;j<m_messageList.size();j++){
							Message message1 = (Message)m_messageList.get(j);
							// Looks for another message on the same row as the clicked one; on a
							// match it only prints.
							if (i != j && message1.getY() == message.getY()){
								System.out.println("Its here!");
							}
						}

					}
				}
			}
			else{
            // Snapshot taken before any change so the press can be undone; every branch that edits
            // the chart pushes the new state afterwards.
            undoRedoListObj.setLastList(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
            m_nSelection=SymbolPanel.m_nSelectedSymbol;

            switch(SymbolPanel.m_nSelectedSymbol)
            {
                case 1:
                            // Nodes are only added where isGridFreeForNode allows for this x; the
                            // tool is released whether or not the node was placed.
                            if(isGridFreeForNode(me.getX()))
                            {
                                    m_nodeList.add(new Node(me.getX(),me.getY()));
                                    undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
                                    MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
                                    MainFrame.getReference().getToolBarRef().setSaveEnable(true);
                                    MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
                                    MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);
                                    AppInternalFrame.getReference().setSaveFlag(true);
                                    AppInternalFrame.getReference().setUndoFlag(true);
                                    System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
                            }
                            SymbolPanel.releaseSelection();
                            System.err.println("m_clipBoardList.size is = "+m_clipBoardList.size());
                            break;
                case 2:
                            // only one SUT may be placed on the chart
                            if(!isSutAvailable() && isGridFreeForNode(me.getX()))
                            {
                                    m_nodeList.add(new SUT(me.getX(),me.getY()));
                            }
                            SymbolPanel.releaseSelection();
                            // Unlike case 1, the undo push and save flags happen even when no SUT
                            // was added.
                            undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
            MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
            MainFrame.getReference().getToolBarRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);

            AppInternalFrame.getReference().setSaveFlag(true);
            AppInternalFrame.getReference().setUndoFlag(true);

			System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
			System.err.println("m_clipBoardList.size is = "+m_clipBoardList.size());
                            break;

                case 3:
								{
												   int countNote=m_notesList.size();
												   boolean checkfornote=false;
												   int nXGridNo,nYGridNo,nXGridNomessage,nYGridNomessage;
												   // a message may not start on a grid cell already taken by a note
												   for(int i=0;i<countNote;i++){
														   int x= ((GraphicObjects)m_notesList.get(i)).m_nX;
														   int y=((GraphicObjects)m_notesList.get(i)).m_nY;

														   // Rows round to the nearest cell: with Y_GRIDSIZE
														   // 20, y 29 gives (29+9)/20 = 1 and y 30 gives 2.
														   nYGridNo=(y+AppProperties.Y_GRIDSIZE/2-1)/AppProperties.Y_GRIDSIZE;
														   // The note's x is shifted left by 120 before its
														   // column is taken, so a note and a press are
														   // compared on the same columns.
														   x-=120;
														   // Columns round up: with X_GRIDSIZE 100, x 1 to 100
														   // all map to column 1 and x 0 to column 0.
														   nXGridNo=(x+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE;
														   nXGridNomessage=(me.getX()+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE;
														   nYGridNomessage=(me.getY()+AppProperties.Y_GRIDSIZE/2-1)/AppProperties.Y_GRIDSIZE;
														   System.out.println(" MSG_CODE @ 406 Xvalue inside if"+x+nXGridNo);
														   System.out.println("Yvalue inside if"+y+nYGridNo);
														   System.out.println("Xvalue message inside if"+me.getX()+nXGridNomessage);
														   System.out.println("Yvalue message inside if"+me.getY()+nYGridNomessage);
														   if((nXGridNomessage == nXGridNo)&&(nYGridNomessage == nYGridNo)){
																System.out.println("Xvalue inside if"+x);
																System.out.println("Yvalue inside if"+y);
																checkfornote=true;
																break;
														   }
												   }
												   if(!checkfornote){
														   // A message always starts on the nearest node; with
														   // no node in reach the tool is released and nothing
														   // is added.
														   Node node=getNearestNode(me.getX(),me.getY());
														   if(node!=null)
														   {
																	m_bDraggedObject = new Message(me.getX(),me.getY());

																  ((Message)m_bDraggedObject).setTailNode(node);
																	node.attach(m_bDraggedObject);
																	// Sequence number is taken after attach, so the new
																	// object counts among the node's attached objects.
																	setSequenceNumber(node, m_bDraggedObject);
																	System.out.println("Message list populated");
																	m_messageList.add(m_bDraggedObject);
																	// Leaves the tool selected so the drag and release
																	// can finish the message.
																	m_bDrag=true;
																	undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
																	MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
																	MainFrame.getReference().getToolBarRef().setSaveEnable(true);
																	MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
																	MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);

																	AppInternalFrame.getReference().setSaveFlag(true);
																	AppInternalFrame.getReference().setUndoFlag(true);
																	System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
														   }
														   else
														   SymbolPanel.releaseSelection();
												   }
												   else{
														   SymbolPanel.releaseSelection();
												   }
												   System.err.println("m_clipBoardList.size is = "+m_clipBoardList.size());
												   break;
								}
                            // Same note-clash test and placement as case 3, but builds a DpMessage
                            // kept in its own list.
                            case 10:
                         {
                          int countNote=m_notesList.size();
                          boolean checkfornote=false;
                          int nXGridNo,nYGridNo,nXGridNomessage,nYGridNomessage;
                          for(int i=0;i<countNote;i++){
                              int x= ((GraphicObjects)m_notesList.get(i)).m_nX;
                              int y=((GraphicObjects)m_notesList.get(i)).m_nY;
                              nYGridNo=(y+AppProperties.Y_GRIDSIZE/2-1)/AppProperties.Y_GRIDSIZE;
                              x-=120;
                              nXGridNo=(x+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE;
                              nXGridNomessage=(me.getX()+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE;
                              nYGridNomessage=(me.getY()+AppProperties.Y_GRIDSIZE/2-1)/AppProperties.Y_GRIDSIZE;
                              if((nXGridNomessage == nXGridNo)&&(nYGridNomessage == nYGridNo))
                              {
                                  checkfornote=true;
                                  break;
                               }
                           }
                          if(!checkfornote){
                              Node node=getNearestNode(me.getX(),me.getY());
                              if(node!=null)
                              {
                                  m_bDraggedObject = new DpMessage(me.getX(),me.getY());
                                  ((DpMessage)m_bDraggedObject).setTailNode(node);
                                  node.attach(m_bDraggedObject);
                                  setSequenceNumber(node, m_bDraggedObject);
                                     m_dpMsgList.add(m_bDraggedObject);
                                     m_bDrag=true;
                                     undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
            MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
            MainFrame.getReference().getToolBarRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);

            AppInternalFrame.getReference().setSaveFlag(true);
            AppInternalFrame.getReference().setUndoFlag(true);
            System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
                                }
                                else
                                   SymbolPanel.releaseSelection();
                            }
                                else{
                                        SymbolPanel.releaseSelection();
                                }
                          break;
                         }

                    case 7 :
			{
                            Node node=getNearestNode(me.getX(),me.getY());
                            // Analyzers and timers may only go on a non-SUT node; a press
                            // elsewhere keeps the tool selected.
                            if(node!=null && !(node instanceof SUT))
                            {
                                    Analyzer analyzerObj = new Analyzer(me.getX(),me.getY());
                                    analyzerObj.setNode(node);
                                    node.attach(analyzerObj);
                                    setSequenceNumber(node, analyzerObj);
                                    m_analyzerList.add(analyzerObj);
                                    SymbolPanel.releaseSelection();
                                    undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
            MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
            MainFrame.getReference().getToolBarRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);

            AppInternalFrame.getReference().setSaveFlag(true);
            AppInternalFrame.getReference().setUndoFlag(true);
            System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
                            }
			    break;
        	}
                case 6 :
		        {
                              Node node=getNearestNode(me.getX(),me.getY());
                              if(node!=null && !(node instanceof SUT))
                              {
		                      ChartTimer chartTimerObj = new ChartTimer(me.getX(),me.getY());
                                      chartTimerObj.setNode(node);
                                      node.attach(chartTimerObj);
                                      setSequenceNumber(node, chartTimerObj);
                                      m_timerList.add(chartTimerObj);
                                      SymbolPanel.releaseSelection();
                                      undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
            MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
            MainFrame.getReference().getToolBarRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);

            AppInternalFrame.getReference().setSaveFlag(true);
            AppInternalFrame.getReference().setUndoFlag(true);
            System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
                              }
                              System.err.println("m_clipBoardNodeList.size is = "+m_clipBoardList.size());
                    break;
		      }

          case 8   :
		      {
			      boolean tempVerify = false;
			      // Notes are accepted only inside the drawing area: right of x 120, below y 20
			      // and within CANVAS_WIDTH by CANVAS_HEIGHT.
			      if( (me.getX()>120)&&
					      (me.getX()<AppProperties.CANVAS_WIDTH)&&(me.getY() > 20)&&
					      (me.getY() < AppProperties.CANVAS_HEIGHT))
				     {
					      int note_Size = m_notesList.size();
					      Note note_Obj = new Note(me.getX(),me.getY());
					      // a note may not be placed where another note already is
					      for (int i=0;i<note_Size;i++)
					      {
						      int xValue = ((Note)m_notesList.get(i)).getX();
						      int yValue = ((Note)m_notesList.get(i)).getY();
						      // Aligned before comparing because stored notes hold grid-aligned
						      // positions; a raw press position would almost never match.
						      note_Obj.alignToGrid();
						      if(note_Obj.getX() == xValue&&note_Obj.getY() == yValue)
						      {
							      SymbolPanel.releaseSelection();
							      tempVerify = true;
							      break;
						      }
				             }
					      // Checks for a clash with another note first, then with a message
					      // crossing the same spot.
					      if(!tempVerify && !checkNoteMessageClash( note_Obj )){
							      m_notesList.add(note_Obj);
							      System.out.println("1) note_Obj.getX() = " + note_Obj.getX() + ", note_Obj.getY() = " + note_Obj.getY());
							      note_Obj.alignToGrid();
							      System.out.println("2) note_Obj.getX() = " + note_Obj.getX() + ", note_Obj.getY() = " + note_Obj.getY());
							      undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
							      SymbolPanel.releaseSelection();
							      MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
							      MainFrame.getReference().getToolBarRef().setSaveEnable(true);
							      MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
							      MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);
							      AppInternalFrame.getReference().setSaveFlag(true);
							      AppInternalFrame.getReference().setUndoFlag(true);
							      System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
					      }
					      System.err.println("m_clipBoardList.size is = "+m_clipBoardList.size());
				      }
				break;
		      }

				// Data nodes start on a BMSC or MME node; on MME every SUT in the chart must be
				// MBMS-GW, and a SUT itself must be named MBMS-GW.
				case 11 :	{
								Node node=getNearestNode(me.getX(),me.getY());
								// The instanceof SUT test inside this block can never be true
								// because this condition excludes SUT.
								if(node!=null && !(node instanceof SUT))
								{
									if(node instanceof SUT)
									System.out.println("SUT");
									else
									System.out.println("SIM");
									System.out.println("mousePressed : "+me.getX()+" : "+me.getY());
									// A node named SIM is rejected and the press ends here without
									// repaint.
									if((node.m_strName).equalsIgnoreCase("SIM")){
										System.out.println("Please select the SIM");
                 								MessageToUser.show('I',"Please select the SIM");
										SymbolPanel.releaseSelection();

										return ;
									}
									if((!(node.m_strName).equalsIgnoreCase("BMSC")) && (!(node.m_strName).equalsIgnoreCase("MME"))){
										System.out.println("This interface doesn't support data transfer.");
                 								MessageToUser.show('I',"This interface doestnt support data transfer.");
										SymbolPanel.releaseSelection();

										return ;
									}
									// on the MME interface every SUT must be an MBMS-GW
									if((node.m_strName).equalsIgnoreCase("MME")){
										// Scans all nodes, so one SUT with another name blocks
										// data transfer from any MME node.
										int nNodeCount = m_nodeList.size();
										Node node1;
										for(int i=0;i<nNodeCount;i++){
											node1=(Node)m_nodeList.get(i);
											if(node1 instanceof SUT && !(node1.m_strName).equalsIgnoreCase("MBMS-GW"))
											{
                								   MessageToUser.show('I',"Only MBMS-GW SUT supports data transfer 1");
												   SymbolPanel.releaseSelection();

												   return ;
											}
										}
									}
								}
								else if(node!=null && !(node.m_strName).equalsIgnoreCase("MBMS-GW"))
								{
                 								MessageToUser.show('I',"Only MBMS-GW SUT supports data transfer 2 ");
										SymbolPanel.releaseSelection();

									return ;
								}
				System.out.println("into datanode code switch case");
				int countNote=m_notesList.size();
                          boolean checkfornote=false;
                          int nXGridNo,nYGridNo,nXGridNodatanode,nYGridNodatanode;
                          for(int i=0;i<countNote;i++){
						  int x= ((GraphicObjects)m_notesList.get(i)).m_nX;
                              int y=((GraphicObjects)m_notesList.get(i)).m_nY;
                              nYGridNo=(y+AppProperties.Y_GRIDSIZE/2-1)/AppProperties.Y_GRIDSIZE;
                              x-=120;
                              nXGridNo=(x+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE;
                              nXGridNodatanode=(me.getX()+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE;
                              nYGridNodatanode=(me.getY()+AppProperties.Y_GRIDSIZE/2-1)/AppProperties.Y_GRIDSIZE;
                              System.out.println(" DATANODE_CODE @ 406 Xvalue inside if: "+x+nXGridNo);
                              System.out.println("Yvalue inside if"+y+nYGridNo);
                              System.out.println("Xvalue datanode inside if: "+me.getX()+nXGridNodatanode);
                              System.out.println("Yvalue datanode inside if: "+me.getY()+nYGridNodatanode);
                              if((nXGridNodatanode == nXGridNo)&&(nYGridNodatanode == nYGridNo))
                              {
				  System.out.println("Xvalue inside if: "+x);
                                  System.out.println("Yvalue inside if: "+y);
                                  checkfornote=true;
                                  break;
                               }
                          }
                          if(!checkfornote){
						  	MainFrame.out("Call 7");
						  	// Nearest node is looked up again so a null from the first lookup is
						  	// handled by the else branch below.
						  	node=getNearestNode(me.getX(),me.getY());
                              	if(node!=null)
                              	{
                                  		m_bDraggedObject = new DataNode(me.getX(),me.getY());

                                  		((DataNode)m_bDraggedObject).setTailNode(node);
                                  		node.attach(m_bDraggedObject);
                                  		setSequenceNumber(node, m_bDraggedObject);
                                     		m_datanodeList.add(m_bDraggedObject);
                                     		m_bDrag=true;
                                     		undoRedoListObj.push(m_nodeList,m_analyzerList,m_timerList,m_messageList,m_notesList,m_dpMsgList, m_datanodeList);
            MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
            MainFrame.getReference().getToolBarRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
            MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);

           			 AppInternalFrame.getReference().setSaveFlag(true);
            				AppInternalFrame.getReference().setUndoFlag(true);
            				System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
                                }
				else
					SymbolPanel.releaseSelection();
			}
			else{
					SymbolPanel.releaseSelection();
			}
		     System.err.println("m_clipBoardList.size is = "+m_clipBoardList.size());
		     break;
		     }

	default:
	    break;

            }//end of switch
			}

            // Every path except the early returns ends with a repaint so additions and releases
            // show at once.
            System.err.println("m_clipBoardList.size is = "+m_clipBoardList.size());
            repaint();
        }

	  /**
	   * Returns true when the note, after grid alignment, sits on the same row as a message from
	   * its nearest node and between the message's start x and head x.
	   */
	  private boolean checkNoteMessageClash( Note noteObj ) {
		  // Aligns the note in place, so the caller's note keeps the grid position afterwards.
		  noteObj.alignToGrid();
		  Node nearestNode = getNearestNodeNote( noteObj.getX(), noteObj.getY(), noteObj );
		  Message msg;
		  GraphicObjects gObj;
		  // Only messages attached to the nearest node are checked; messages from other nodes are
		  // not considered.
		  for( int k=0;k < nearestNode.getAttachedObjList().size(); k++ ) {
			  gObj = (GraphicObjects)nearestNode.getAttachedObjList().get(k);
			  if( gObj instanceof Message ) {
				  msg = (Message)gObj;
				  if( msg.isForward() )  {  // If message is Forward Message
					  // Forward messages run left to right, so the note must lie strictly between
					  // x and headX; touching either end is not a clash.
					  if( (msg.getY() == noteObj.getY()) && (msg.getHeadX() > noteObj.getX()) && (msg.getX() < noteObj.getX())  ) {
						  return true;
					  }
				  } else {  // If message is Backward Message
					  // Backward messages run right to left, so the bounds are swapped.
					  if( (msg.getY() == noteObj.getY()) && (msg.getHeadX() < noteObj.getX()) && (msg.getX() > noteObj.getX())  ) {
						  return true;
					  }
				  }
			  }
		}
		return false;
	}

}
