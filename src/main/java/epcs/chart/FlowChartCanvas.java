package epcs.chart;

import epcs.common.AppProperties;
import epcs.intf.db.AccessDAO;
import epcs.util.LogObject;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public class FlowChartCanvas extends JPanel implements MouseListener, MouseMotionListener, KeyListener {

	/**
	 * Popup that picks which analyzer output is the active condition; it has one entry per output,
	 * labelled and keyed by the output's index.
	 */
	public class ConditionPopup extends PopupMenu implements ActionListener {
		Analyzer m_analyzer;

		public ConditionPopup(Analyzer p_analyzer) {
			m_analyzer = p_analyzer;

			// With a count of zero or less the popup has no entries, so no condition can be picked
			// from it.
			int nCount = m_analyzer.getOutputCount();

			for (int i = 0; i < nCount; i++) {
				String strMenu = String.valueOf(i);

				MenuItem outputMenu = new MenuItem(strMenu);
				// The index string doubles as the action command, so actionPerformed can parse it
				// back into the output number.
				outputMenu.setActionCommand(strMenu);
				outputMenu.addActionListener(this);

				add(outputMenu);
			}
		}

		/**
		 * Applies the chosen output index as the analyzer's condition, then refreshes visibility
		 * from that analyzer.
		 */
		public void actionPerformed(ActionEvent ae) {
			try {
				// The command is always a decimal index built in the constructor, so a parse
				// failure is not expected here. Any exception from setCondition or setVisibility
				// is logged and does not escape the event handler.
				m_analyzer.setCondition(Integer.parseInt(ae.getActionCommand()));
				setVisibility(m_analyzer);

			} catch (Exception nfe) {
				LogObject.logError(nfe);

			}

			// Repaints even when applying the condition failed, so the canvas always redraws after
			// a menu pick.
			repaint();
		}
	}

	// Simulator menu whose entries depend on the configured SUT type
	public class SimPopup extends PopupMenu implements ActionListener {
		/**
		 * Node whose simulator is set by this popup's entries.
		 */
		Node m_node;

		/**
		 * Builds one entry per protocol name from the database, filtered and enabled by SUT_TYPE.
		 * Branches fall into three groups. AMF enables every protocol. MME, S-GW, P-GW, MME+S-GW,
		 * MME+S-GW+P-GW, S-GW+P-GW and Integration list unmatched protocols as disabled entries.
		 * The remaining types leave unmatched protocols out of the menu.
		 */
		public SimPopup(Node p_node) {
			m_node = p_node;

			try {

				AccessDAO objAcessDAO = new AccessDAO();
				String menuItemName = "";
				System.out.println("TEST FlowChart Canvas1");

				ArrayList protocolNameList = objAcessDAO.getProtocolNameList();
				System.out.println("TEST FlowChart Canvas" + protocolNameList);
				MenuItem menuItemObj = null;
				Menu menuObj = null;

				// Entries keep the order of the protocol list returned by the DAO.
				for (int i = 0; i < protocolNameList.size(); i++) {
					menuItemName = (String) protocolNameList.get(i);
					// SUT_TYPE is read again for each protocol, so every entry in one popup
					// follows the value in effect at that moment.
					String sutType = AppProperties.getValue("SUT_TYPE");
					// AMF makes every protocol selectable, using its own name as both label and
					// command.
					if (sutType.equals("AMF")) {
						menuItemObj = new SimMenu(menuItemName);
						menuItemObj.setActionCommand(menuItemName);
						menuItemObj.setEnabled(true);			
						menuItemObj.addActionListener(this);
						add(menuItemObj);
					}
					else if (sutType.equals("MME")) {
						// Under MME only the names tested below are enabled. The final else still
						// shows any other protocol, but greyed out.
						if (menuItemName.equals("UE/EnodeB")) {
							menuItemObj = new SimMenu("UE/EnodeB");
							menuItemObj.setActionCommand("UE/EnodeB");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("NGNB")) {
							menuItemObj = new SimMenu("NGNB");
							menuItemObj.setActionCommand("NGNB");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}else if (menuItemName.equals("S-GW")) {
							menuItemObj = new SimMenu("S-GW");
							menuItemObj.setActionCommand("S-GW");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("MSCServer")) {
							menuItemObj = new SimMenu("MSCServer");
							menuItemObj.setActionCommand("MSCServer");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("HRPD")) {
							menuItemObj = new SimMenu("HRPD");
							menuItemObj.setActionCommand("HRPD");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);

						} else if (menuItemName.equals("PreR8SGSN")) {
							menuItemObj = new SimMenu("PreR8SGSN");
							menuItemObj.setActionCommand("PreR8SGSN");

							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);

						} else if (menuItemName.equals("R8SGSN")) {
							menuItemObj = new SimMenu("R8SGSN");
							menuItemObj.setActionCommand("R8SGSN");

							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);

						} else if (menuItemName.equals("E_SMLC")) {
							menuItemObj = new SimMenu("E_SMLC");
							menuItemObj.setActionCommand("E_SMLC");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("E_GMLC")) {
							// The label differs from the command here. setSim receives "E_GMLC",
							// not the displayed "E_GMLC/SMSC".
							menuItemObj = new SimMenu("E_GMLC/SMSC");
							menuItemObj.setActionCommand("E_GMLC");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("CBC")) {
							menuItemObj = new SimMenu("CBC");
							menuItemObj.setActionCommand("CBC");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("ONExCSIWS")) {
							menuItemObj = new SimMenu("ONExCSIWS");
							menuItemObj.setActionCommand("ONExCSIWS");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("MCE")) {
							menuItemObj = new SimMenu("MCE");
							menuItemObj.setActionCommand("MCE");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("LIADMF")) {
							menuItemObj = new SimMenu("LIADMF");
							menuItemObj.setActionCommand("LIADMF");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else {
							menuItemObj = new SimMenu(menuItemName);
							menuItemObj.setActionCommand(menuItemName);
							menuItemObj.setEnabled(false);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("MBMS-GW")) {
						// These are separate ifs, not an else-if chain, and there is no else
						// branch. Under MBMS-GW, protocols other than BMSC and MME are left out
						// entirely instead of being shown disabled.
						if (menuItemName.equals("BMSC")) {
							menuItemObj = new SimMenu("BMSC");
							menuItemObj.setActionCommand("BMSC");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
						if (menuItemName.equals("MME")) {
							menuItemObj = new SimMenu("MME");
							menuItemObj.setActionCommand("MME");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("S-GW")) {
						// Under S-GW, unmatched protocols are shown disabled by the final else.
						if (menuItemName.equals("MME")) {
							menuItemObj = new SimMenu("MME");
							menuItemObj.setActionCommand("MME");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("R8SGSN")) {
							menuItemObj = new SimMenu("R8SGSN");
							menuItemObj.setActionCommand("R8SGSN");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("P-GW")) {
							menuItemObj = new SimMenu("P-GW");
							menuItemObj.setActionCommand("P-GW");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("LIADMF")) {
							menuItemObj = new SimMenu("LIADMF");
							menuItemObj.setActionCommand("LIADMF");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else {
							menuItemObj = new SimMenu(menuItemName);
							menuItemObj.setActionCommand(menuItemName);
							menuItemObj.setEnabled(false);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("P-GW")) {
						// Under P-GW, unmatched protocols are shown disabled by the final else.
						if (menuItemName.equals("S-GW")) {
							menuItemObj = new SimMenu("S-GW");
							menuItemObj.setActionCommand("S-GW");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("MAG")) {
							menuItemObj = new SimMenu("MAG");
							menuItemObj.setActionCommand("MAG");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("ePDG")) {
							menuItemObj = new SimMenu("ePDG");
							menuItemObj.setActionCommand("ePDG");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("LIADMF")) {
							menuItemObj = new SimMenu("LIADMF");
							menuItemObj.setActionCommand("LIADMF");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("DSMIP")) {
							menuItemObj = new SimMenu("DSMIP");
							menuItemObj.setActionCommand("DSMIP");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else {
							menuItemObj = new SimMenu(menuItemName);
							menuItemObj.setActionCommand(menuItemName);
							menuItemObj.setEnabled(false);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("MME+S-GW")) {
						if (menuItemName.equals("UE/EnodeB")) {
							menuItemObj = new SimMenu("UE/EnodeB");
							menuItemObj.setActionCommand("UE/EnodeB");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("P-GW")) {
							menuItemObj = new SimMenu("P-GW");
							menuItemObj.setActionCommand("P-GW");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else {
							menuItemObj = new SimMenu(menuItemName);
							menuItemObj.setActionCommand(menuItemName);
							menuItemObj.setEnabled(false);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("MME+S-GW+P-GW")) {
						if (menuItemName.equals("UE/EnodeB")) {
							menuItemObj = new SimMenu("UE/EnodeB");
							menuItemObj.setActionCommand("UE/EnodeB");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else {
							menuItemObj = new SimMenu(menuItemName);
							menuItemObj.setActionCommand(menuItemName);
							menuItemObj.setEnabled(false);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("S-GW+P-GW")) {
						if (menuItemName.equals("MME")) {
							menuItemObj = new SimMenu("MME");
							menuItemObj.setActionCommand("MME");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else if (menuItemName.equals("LIADMF")) {
							menuItemObj = new SimMenu("LIADMF");
							menuItemObj.setActionCommand("LIADMF");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						} else {
							menuItemObj = new SimMenu(menuItemName);
							menuItemObj.setActionCommand(menuItemName);
							menuItemObj.setEnabled(false);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("Src_MME")) {

						if (menuItemName.equals("UE/EnodeB")) {
							menuItemObj = new SimMenu("UE/EnodeB");
							menuItemObj.setActionCommand("UE/EnodeB");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("S-GW")) {
							menuItemObj = new SimMenu("S-GW");
							menuItemObj.setActionCommand("S-GW");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("MME")) {
							menuItemObj = new SimMenu("MME");
							menuItemObj.setActionCommand("MME");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);

						}
					}

					else if (sutType.equals("Tar_MME")) {
						if (menuItemName.equals("UE/EnodeB")) {
							menuItemObj = new SimMenu("UE/EnodeB");
							menuItemObj.setActionCommand("UE/EnodeB");
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("S-GW")) {
							menuItemObj = new SimMenu("S-GW");
							menuItemObj.setActionCommand("S-GW");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("MME")) {
							menuItemObj = new SimMenu("MME");
							menuItemObj.setActionCommand("MME");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("Src_SGW")) {
						if (menuItemName.equals("P-GW")) {
							menuItemObj = new SimMenu("P-GW");
							menuItemObj.setActionCommand("P-GW");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("MME")) {
							menuItemObj = new SimMenu("MME");
							menuItemObj.setActionCommand("MME");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("Tar_SGW")) {
						if (menuItemName.equals("P-GW")) {
							menuItemObj = new SimMenu("P-GW");
							menuItemObj.setActionCommand("P-GW");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						else if (menuItemName.equals("MME")) {
							menuItemObj = new SimMenu("MME");
							menuItemObj.setActionCommand("MME");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}
					}

					else if (sutType.equals("PGW_HO")) {
						if (menuItemName.equals("S-GW")) {
							menuItemObj = new SimMenu("S-GW");
							menuItemObj.setActionCommand("S-GW");
							menuItemObj.setEnabled(true);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

					}

					else if (sutType.equals("Integration")) {
						// A single GTPV2 protocol entry expands into four selectable simulators:
						// MME, S-GW, P-GW and UE/EnodeB.
						if (menuItemName.equals("GTPV2")) {
							menuItemObj = new SimMenu("MME");
							menuItemObj.setActionCommand("MME");
							menuItemObj.addActionListener(this);
							add(menuItemObj);

							menuItemObj = new SimMenu("S-GW");
							menuItemObj.setActionCommand("S-GW");
							menuItemObj.addActionListener(this);
							add(menuItemObj);

							menuItemObj = new SimMenu("P-GW");
							menuItemObj.setActionCommand("P-GW");
							menuItemObj.addActionListener(this);
							add(menuItemObj);

							menuItemObj = new SimMenu("UE/EnodeB");
							menuItemObj.setActionCommand("UE/EnodeB");
							menuItemObj.addActionListener(this);
							add(menuItemObj);

						} else {
							menuItemObj = new SimMenu(menuItemName);
							menuItemObj.setActionCommand(menuItemName);
							menuItemObj.setEnabled(false);
							menuItemObj.addActionListener(this);
							add(menuItemObj);
						}

						// Runs for every protocol under Integration, after the GTPV2 or else
						// branch. Each protocol's own name is therefore also added as a disabled
						// entry.
						menuItemObj = new SimMenu((String) protocolNameList.get(i));
						menuItemObj.setActionCommand((String) protocolNameList.get(i));
						menuItemObj.addActionListener(this);
						menuItemObj.setEnabled(false);
						add(menuItemObj);
					}

					else if (sutType.equals("GGSN")) {
						// Under GGSN the protocol name is not examined. One SGSN entry is added
						// for each protocol in the list.
						menuItemObj = new SimMenu("SGSN");
						menuItemObj.setActionCommand("SGSN");
						menuItemObj.addActionListener(this);
						add(menuItemObj);
					}

				}

			} catch (Exception e) {

			}
		}

		/**
		 * The action command, not the visible label, is what the node stores as its simulator.
		 */
		public void actionPerformed(ActionEvent ae) {
			m_node.setSim(ae.getActionCommand());
			repaint();
		}
	}

	/**
	 * Static, so cut or copied objects are shared by every canvas in the application and outlive
	 * any single canvas.
	 */
	public static ArrayList m_clipBoardList = new ArrayList();
	/**
	 * Static clipboard for copied nodes, kept separately from m_clipBoardList.
	 */
	public static ArrayList m_clipBoardNodeList = new ArrayList();
	private int curX;
	private int curY;
	private boolean dragobjectstatus = false;
	private boolean isMultipleSelected = false;
	/**
	 * Static, so a select-all on one canvas is seen by all canvases.
	 */
	private static boolean isSelectAll = false;
	private ArrayList m_nodeList;
	private ArrayList m_analyzerList;
	private ArrayList m_messageList;
	private ArrayList m_multiSelectedList;
	private ArrayList m_selectionList;
	private ArrayList m_datanodeList;
	private ArrayList m_timerList;
	private ArrayList m_notesList;
	private ArrayList m_dpMsgList;

	public ArrayList m_removedmessagelist;
	public ArrayList m_removeddatanodelist;

	public ArrayList m_headnodeList;
	public ArrayList m_tailnodeList;
	private boolean canvasClicked = false;

	private ArrayList m_connecterList;
	private ArrayList m_resultMessageList;
	private ArrayList m_resultDatanodeList;
	private ArrayList m_lastattachedmessagelist;
	private int m_nSelection;
	private boolean m_bDrag = false;
	private boolean m_bResult = false;
	private boolean bCut = false;
	private boolean bCopy = false;
	private boolean bPaste = false;

	private GraphicObjects m_bDraggedObject = null;
	/**
	 * Message numbering starts at 1.
	 */
	private int m_nMsgNum = 1;

	public boolean isMouseDragged = false;
	private boolean ctrlKeyPressed = false;
	private boolean shiftKeyPressed = false;
	public boolean isMousePressed = false;
	public Point initialPt;
	public Point finalPt;
	public Point selectRec = new Point();

	private UndoRedoList undoRedoListObj;

	/**
	 * These start at -1, before any mouse position has been recorded.
	 */
	private int m_curX = -1;
	private int m_relCurX = -1;
	private int m_dragCurX = -1;
	private int m_curY = -1;
	private int m_relCurY = -1;
	private int m_dragCurY = -1;

	SimPopup simpop;

	public boolean m_bUndoEnable = false;
	public boolean m_bRedoEnable = false;
	private boolean sutFlag = false;

	private int initMessageHeadX;
	private int initMessageHeadY;
	private int initMsgY;

	private Node initHeadNode = new Node();
	private Node initTailNode = new Node();

	private ArrayList headNodeList = new ArrayList();
	private ArrayList tailNodeList = new ArrayList();

	private boolean extremeReachedFlag = false;

	private boolean pasteFlag;

	private Message earlierSelectedMessage;
	private DataNode earlierSelectedDataNode;
	/**
	 * The following lists hold per-object coordinates for the current selection: messages, data
	 * nodes and notes.
	 */
	private ArrayList<Integer> selectedY = new ArrayList<Integer>();
	private ArrayList<Integer> selectedHeadX = new ArrayList<Integer>();
	private ArrayList<Integer> selectedX = new ArrayList<Integer>();
	private ArrayList<Integer> selectedYDataNode = new ArrayList<Integer>();
	private ArrayList<Integer> selectedHeadXDataNode = new ArrayList<Integer>();
	private ArrayList<Integer> selectedXDataNode = new ArrayList<Integer>();
	private ArrayList<Integer> selectedXNote = new ArrayList<Integer>();
	private ArrayList<Integer> selectedYNote = new ArrayList<Integer>();

	private ArrayList dragYlist = new ArrayList();
	public boolean pushFlag = false;
	ArrayList protocolNameList = null;

	/**
	 * Only sets the modifier flags to true. Clearing them is left to the setters, so a missed
	 * release leaves the flag set.
	 */
	public void keyPressed(KeyEvent press) {
		int keyPressed = press.getKeyCode();
		// Ctrl and Shift are tracked as flags here, rather than read from each mouse event's
		// modifiers.
		if (keyPressed == KeyEvent.VK_CONTROL) {
			setCtrlKeyPressed(true);
			System.out.println("ctrlKeyPressed  keyPressed = " + isCtrlKeyPressed());
		} else if (keyPressed == KeyEvent.VK_SHIFT) {
			System.out.println("Shift Key Pressed");
			setShiftKeyPressed(true);
			System.out.println("shiftKeyPressed  keyPressed = " + isShiftKeyPressed());
		}
	}

	public void setCtrlKeyPressed(boolean b) {
		ctrlKeyPressed = b;
	}

	public boolean isCtrlKeyPressed() {
		return ctrlKeyPressed;
	}

	public void setShiftKeyPressed(boolean b) {
		shiftKeyPressed = b;
	}

	public boolean isShiftKeyPressed() {
		return shiftKeyPressed;
	}

	public boolean isCanvasClicked() {
		return canvasClicked;
	}

	public void setCanvasClicked(boolean canvasClicked) {
		this.canvasClicked = canvasClicked;
	}

}
