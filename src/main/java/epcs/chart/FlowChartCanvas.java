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
import epcs.intf.be.GUIUtils;
import epcs.intf.be.ProcExecCompAsync;
import epcs.intf.be.Response;
import epcs.intf.be.SendDataAsync;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import epcs.result.GraphicalResultDialog;
import epcs.result.TraceMessage;
import epcs.util.MessageToUser;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Iterator;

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

    /**********************************************
     * Constructor
     *********************************************/
    public FlowChartCanvas()
    {
        // Editing mode. The result constructor sets this flag to true instead.
        m_bResult = false;
        m_nodeList              = new ArrayList();
        m_removedmessagelist    = new ArrayList();
        m_removeddatanodelist   = new ArrayList();
        m_headnodeList          = new ArrayList();
        m_tailnodeList          = new ArrayList();
        m_analyzerList          = new ArrayList();
        m_messageList           = new ArrayList();
        m_multiSelectedList     = new ArrayList();
        m_selectionList         = new ArrayList();
        m_datanodeList          = new ArrayList();
        m_timerList             = new ArrayList();
        m_notesList             = new ArrayList();
        m_connecterList         = new ArrayList();
        m_dpMsgList             = new ArrayList();
        // This assigns to the static field, so every new editing canvas empties the node clipboard
        // for all canvases.
        m_clipBoardNodeList     = new ArrayList();
        // The undo list is built only here. A result canvas has none, so cut() must not be reached
        // on one.
        undoRedoListObj         = new UndoRedoList(this);
        m_lastattachedmessagelist = new ArrayList();

        setBackground(AppProperties.CANVAS_COLOR);
        setPreferredSize(new Dimension(AppProperties.CANVAS_WIDTH,AppProperties.CANVAS_HEIGHT));

        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        // The main frame's key listener is added after this canvas's own. Application shortcuts
        // still fire while the canvas has focus.
        addKeyListener(MainFrame.getKeyListener());

        AccessDAO objAcessDAO = new AccessDAO();
        // If the protocol lookup fails, the canvas is still built and protocolNameList stays null.
        // Code that reads it must allow for that.
        try{
            protocolNameList = objAcessDAO.getProtocolNameList();
        }catch(Exception e){
           LogObject.logError(e);
           MainFrame.out("Too Many Clients Already");
        }
   }

    /**********************************************
     * Constructor
     *********************************************/
    public FlowChartCanvas(ArrayList nodeList)
    {
        // Read-only result view built over the node list it is given. That list is shared with the
        // caller, not copied.
        m_bResult = true;
        m_nodeList              = nodeList;
        // Unlike the editing constructor, this one creates the result lists and leaves the
        // removed, head and tail lists null.
        m_resultMessageList     = new ArrayList();
        m_resultDatanodeList    = new ArrayList();
        m_analyzerList          = new ArrayList();
        m_messageList           = new ArrayList();
        m_multiSelectedList     = new ArrayList();
        m_selectionList         = new ArrayList();
        m_datanodeList          = new ArrayList();
        m_timerList             = new ArrayList();
        m_notesList             = new ArrayList();
        m_connecterList         = new ArrayList();
        m_dpMsgList             = new ArrayList();

        setBackground(AppProperties.RESULT_CANVAS_COLOR);
        setPreferredSize(new Dimension(AppProperties.CANVAS_WIDTH,AppProperties.CANVAS_HEIGHT));

        // No mouse motion listener is added here, so dragging is not tracked on a result canvas.
        addMouseListener(this);
        addKeyListener(this);

        AccessDAO objAcessDAO = new AccessDAO();
        try{
            protocolNameList = objAcessDAO.getProtocolNameList();
            System.out.println("TEST FlowChart Canvas2"+protocolNameList);
        }catch(Exception e){
             System.out.println("TEST FlowChart Canvas3"+protocolNameList);
            LogObject.logError(e);
            MainFrame.out("Too Many Clients Already");
        }
    }

    /**********************************************************
     * This method will check the objects at location nY on Node
     * and their respective analyzers, and returns false if the
     * position is already taken. Else returns true.
     */
    public boolean checkForGridAvailability( Node node, int nY)
    {
        int nSize = node.getAttachedObjectsSize();

        // Get Objects attached to Node
        for (int n = 0; n < nSize; n++)
        {
            GraphicObjects nextObj = (GraphicObjects)node.getAttachedObjList().get(n);

            // Checks objects lying near the Y position
            if( Math.abs(nextObj.getY()-nY) <= AppProperties.Y_GRIDSIZE/2 )
            {
                // If Objects has attached Analyzer
                if( nextObj.getAnalyzerRef() > 0 ) {
                    // Checks for Analyzer in list
                    int anlyzerCount    = m_analyzerList.size();
                    for (int i=0; i<anlyzerCount; i++) {
                        Analyzer analyzer   =(Analyzer)m_analyzerList.get(i);

                        // If Analyzer found
                        if( analyzer.getSeqNo() == nextObj.getAnalyzerRef() ) {
                            if( analyzer.getCurrentCondition() == nextObj.getOutputRef() ) {
                                return false;
                            }
                        }
                    }
                } else {
                    // Checks for Analyzer nearest to Y position
                    int anlyzerCount        = m_analyzerList.size();
                    // Starting at 0 means analyzers at Y 0 or above the top are never chosen as
                    // the nearest.
                    int nNearestAnalyzerY   = 0;
                    Analyzer analyzer       = null;
                    Analyzer nearestAanlyzer= null;
                    for (int i=0; i<anlyzerCount; i++) {
                        analyzer = (Analyzer)m_analyzerList.get(i);

                        // The search picks the lowest analyzer whose Y is more than half a grid
                        // step above nY, which is the closest one above the position.
                        if((analyzer.getY()+AppProperties.Y_GRIDSIZE/2 < nY) && (nNearestAnalyzerY < analyzer.getY())) {
                            nNearestAnalyzerY = analyzer.getY();
                            nearestAanlyzer   = analyzer;
                        }
                    }

                    // There is no analyzer above the position, so the spot counts as taken.
                    if( nearestAanlyzer==null ) {
                        return false;
                    }

                    // If Parent of Analyzer and Analyzer have at last one Message as slave
                    // then this node can be added to located position
                    if(  nearestAanlyzer.getAnalyzerRef() == 0 &&
                         nearestAanlyzer.getCurrentCondition()!=0 ) {
                         return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /************************************************************
     * Copy the selected objects to clip board
     */
    public void copy()
    {
       // The clipboard is emptied even when nothing is selected. Paste is still enabled at the
       // end.
       m_clipBoardList.clear();
       GraphicObjects grObjects = null;
       int nX,nY;
       int nodeListSize=m_nodeList.size();
       for(int i=0;i<nodeListSize;i++){
          grObjects = (GraphicObjects)m_nodeList.get(i);
          if(grObjects.isSelected()){
             // The clipboard keeps the same object references as the chart, not copies. Later
             // edits to an element also show up in the clipboard.
             m_clipBoardList.add(grObjects);
             // These centre points are computed but never used by this method.
             nX=grObjects.getX()+grObjects.getWidth()/2;
             nY=grObjects.getY()+grObjects.getHeight()/2;
             System.out.println("No. "+(i+1)+" node copied...");
          }
       }
       int analyzerSize = m_analyzerList.size();
       for(int i = 0 ; i < analyzerSize; i++){
         grObjects = (GraphicObjects)m_analyzerList.get(i);
         if(grObjects.isSelected()){
          m_clipBoardList.add(grObjects);
          nX=grObjects.getX()+grObjects.getWidth()/2;
          nY=grObjects.getY()+grObjects.getHeight()/2;
          System.out.println("Analyzer copied..");
          }
       }
       int messageListSize = m_messageList.size();
       System.out.println("1097 m_messageList.size = "+m_messageList.size());
       for(int i=0 ; i < messageListSize;i++){
           grObjects = (GraphicObjects)m_messageList.get(i);
           if(grObjects.isSelected()){
              m_clipBoardList.add(grObjects);
              nX=grObjects.getX()+grObjects.getWidth()/2;
              nY=grObjects.getY()+grObjects.getHeight()/2;
              System.out.println("No. "+(i+1)+" Message copied...");

           }
       }
       int datanodeListSize = m_datanodeList.size();
       for(int i=0;i<datanodeListSize;i++){
           grObjects = (GraphicObjects)m_datanodeList.get(i);
            if(grObjects.isSelected()){
              m_clipBoardList.add(grObjects);
              nX=grObjects.getX()+grObjects.getWidth()/2;
              nY=grObjects.getY()+grObjects.getHeight()/2;
              System.out.println("No. "+(i+1)+" DataNode copied...");
           }
       }
       int timerListSize = m_timerList.size();
       for(int i=0;i<timerListSize;i++){
        grObjects = (GraphicObjects)m_timerList.get(i);
        if(grObjects.isSelected()){
           m_clipBoardList.add(grObjects);
           nX=grObjects.getX()+grObjects.getWidth()/2;
           nY=grObjects.getY()+grObjects.getHeight()/2;
           System.out.println("timer");
        }
       }
       int noteListSize = m_notesList.size();
       for(int i=0; i < noteListSize;i++){
        grObjects =(GraphicObjects)m_notesList.get(i);
        if(grObjects.isSelected()){
               m_clipBoardList.add(grObjects);
               nX=grObjects.getX()+grObjects.getWidth()/2;
               nY=grObjects.getY()+grObjects.getHeight()/2;
               System.out.println("No. "+(i+1)+" note copied...");
        }
       }
       // The menu and the toolbar are enabled together so the two paste controls stay in step.
       MainFrame.getReference().getMainMenuRef().setPasteEnable(true);
       MainFrame.getReference().getToolBarRef().setPasteEnable(true);
       System.err.println("m_clipBoardList.size is = "+ m_clipBoardList.size());
    }//copy()

    /************************************************************
     * Method to cut selected objects
     */
     public  void cut() {
       // Set undo objects
       undoRedoListObj.setLastList(
            m_nodeList,
            m_analyzerList,
            m_timerList,
            m_messageList,
            m_notesList,
            m_dpMsgList,
            m_datanodeList
            );


       m_clipBoardList.clear();
       GraphicObjects grObjects = null;
       int nX,nY;
       int nodeListSize = m_nodeList.size();

       // Cut removes items while it iterates. Each removal is paired with a decrement of both the
       // index and the size, so the element shifted into slot i is not skipped.
       for(int i = 0; i < nodeListSize; i++ ) {
            grObjects = (GraphicObjects)m_nodeList.get(i);

            if(grObjects.isSelected()) {
                 // A node is removed by index, not by value, because the index is already known
                 // and duplicates must not be matched.
                 m_nodeList.remove(i);
                bCut = true;
                nodeListSize--;
                i--;
                m_clipBoardList.add(grObjects);
                nX = grObjects.getX()+grObjects.getWidth()/2;
                nY = grObjects.getY()+grObjects.getHeight()/2 ;
                // Cutting the SUT node re-enables its toolbar button so a new one can be placed.
                if(grObjects instanceof SUT ) {
                    SymbolPanel.getReference().enableSutButton();
                }
                ArrayList cutAttachedList = grObjects.getAttachedObjList();

                // Both lists are cleared for every cut node. After the loop they describe only the
                // last selected node.
                headNodeList.clear();
                tailNodeList.clear();

                // Elements attached to a cut node leave the canvas with it. They are taken out of
                // their own lists but are not put on the clipboard here.
                for(int j=0; j<cutAttachedList.size(); j++) {
                    GraphicObjects attachedListObj = (GraphicObjects) cutAttachedList.get(j);

                    if(attachedListObj instanceof Message) {
                        Message attchMsg = (Message)attachedListObj;
                        m_messageList.remove(attchMsg);
                        // A message counts as a head when its head node shares this node's X
                        // coordinate. A data node instead compares the node itself.
                        if(((Message)attchMsg).getHeadNode().getX() == grObjects.getX()) {
                            headNodeList.add(attchMsg);
                         }
                        else {
                            tailNodeList.add(attchMsg);
                        }
                    }
                    if(attachedListObj instanceof DataNode) {
                        DataNode attchDataNode =(DataNode)attachedListObj;
                        m_datanodeList.remove(attchDataNode);
                        if( ((DataNode)attchDataNode).getHeadNode() == grObjects) {
                            headNodeList.add(attchDataNode);
                        }
                        else {
                            tailNodeList.add(attchDataNode);
                        }
                    }
                    // Timers, notes and analyzers attached to a node are always filed as head
                    // entries.
                    if(attachedListObj instanceof ChartTimer) {
                        ChartTimer attachedTimer = (ChartTimer)attachedListObj;
                        m_timerList.remove(attachedTimer);
                        headNodeList.add(attachedTimer);
                    }
                    if(attachedListObj instanceof Note) {
                        Note attachedNote = (Note)attachedListObj;
                        m_notesList.remove(attachedNote);
                        headNodeList.add(attachedNote);
                    }
                    if(attachedListObj instanceof Analyzer) {
                        Analyzer attachedAnalyzer = (Analyzer)attachedListObj;
                        m_analyzerList.remove(attachedAnalyzer);
                        headNodeList.add(attachedAnalyzer);
                    }
                }
            }
        }


        // This runs after the node pass. Analyzers already removed there because of a cut parent
        // are not visited again.
        int analyzerSize = m_analyzerList.size();
       for(int i = 0 ; i < analyzerSize; i++){
         grObjects = (GraphicObjects)m_analyzerList.get(i);
         if(grObjects.isSelected()){
            m_analyzerList.remove(i);
            bCut = true;
            analyzerSize--;
                i--;
                m_clipBoardList.add(grObjects);
                nX=grObjects.getX()+grObjects.getWidth()/2;
                nY=grObjects.getY()+grObjects.getHeight()/2;

         }
       }

       int messageListSize = m_messageList.size();
       for(int i=0 ; i < messageListSize; i++) {
           grObjects = (GraphicObjects)m_messageList.get(i);
           if(grObjects.isSelected()) {

               //find the attached node of this message and remove this message
               //from the attached object list of that node.
               for(int n=0; n < m_nodeList.size(); n++) {
                    GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
                    ArrayList attchedObjectList  = nodeObj.getAttachedObjList();
                    if (attchedObjectList.contains(grObjects)) {
                        int nIndex =  attchedObjectList.indexOf(grObjects);
                        if (nIndex >= 0) {
                            attchedObjectList.remove(nIndex);
                        }
                    }
               }
               // This removes by index i, which still points at grObjects because the node loop
               // changed only the attached lists.
               m_messageList.remove(i);
               bCut = true;
               messageListSize--;
                    i--;
                    m_clipBoardList.add(grObjects);
                    nX=grObjects.getX()+grObjects.getWidth()/2;
                    nY=grObjects.getY()+grObjects.getHeight()/2;
            }
        }

       int datanodeListSize = m_datanodeList.size();
        for(int i=0; i<datanodeListSize; i++) {
            grObjects = (GraphicObjects)m_datanodeList.get(i);
            if(grObjects.isSelected()) {

                //find the attached node of this datanode and remove this datanode
                //from the attached object list of that node.
                for(int n=0; n < m_nodeList.size(); n++) {
                     GraphicObjects nodeObj = (GraphicObjects)m_nodeList.get(n);
                     ArrayList attchedObjectList  = nodeObj.getAttachedObjList();
                     if (attchedObjectList.contains(grObjects)) {
                         int nIndex =  attchedObjectList.indexOf(grObjects);
                         if (nIndex >= 0) {
                             attchedObjectList.remove(nIndex);
                         }
                     }
                }

                m_datanodeList.remove(i);
                bCut = true;
                datanodeListSize--;
                i--;
                m_clipBoardList.add(grObjects);
                nX = grObjects.getX()+grObjects.getWidth()/2;
                nY = grObjects.getY()+grObjects.getHeight()/2;
            }
        }

        int timerListSize=m_timerList.size();
        for(int i=0; i < timerListSize; i++) {
            grObjects = (GraphicObjects)m_timerList.get(i);
            if(grObjects.isSelected()) {
                m_timerList.remove(i);
                bCut = true;
                timerListSize--;
                i--;
                m_clipBoardList.add(grObjects);
                nX=grObjects.getX()+grObjects.getWidth()/2;
                nY=grObjects.getY()+grObjects.getHeight()/2;
            }
        }
        int noteListSize = m_notesList.size();
        for(int i=0; i< noteListSize; i++) {
               grObjects = (GraphicObjects)m_notesList.get(i);
               if(grObjects.isSelected()) {
                   m_notesList.remove(i);
                   bCut = true;
                   noteListSize--;
                   i--;
               m_clipBoardList.add(grObjects);
               nX = grObjects.getX() + grObjects.getWidth()/2;
               nY = grObjects.getY() + grObjects.getHeight()/2;
            }
        }

        // The new state is pushed and the save and undo controls are enabled only when this method
        // has removed something.
        if(bCut)
            {
             // Set last added objects
             undoRedoListObj.push(
                    m_nodeList,
                    m_analyzerList,
                    m_timerList,
                    m_messageList,
                    m_notesList,
                    m_dpMsgList,
                    m_datanodeList
                    );
                    MainFrame.getReference().getToolBarRef().setSaveEnable( true );
                    MainFrame.getReference().getMainMenuRef().setSaveEnable( true );
                    MainFrame.getReference().getMainMenuRef().setSaveAsEnable( true );
                    AppInternalFrame.getReference().setSaveFlag(true);
                    AppInternalFrame.getReference().setUndoFlag(true);
                      System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());
            }

        // Paste is enabled even when nothing was cut.
        MainFrame.getReference().getMainMenuRef().setPasteEnable(true);
        MainFrame.getReference().getToolBarRef().setPasteEnable(true);
         repaint();

   } //cut method

//---------------------------------------------------------------------------------------------
   public void keyTyped(KeyEvent key) {

  }

//--------------------------------------------
   public void keyReleased( KeyEvent release ){
      // The modifier flags track whether Ctrl or Shift is held. Releasing either one clears its
      // flag, so later mouse clicks stop treating it as held.
      int keyReleased = release.getKeyCode();
        if(keyReleased == KeyEvent.VK_CONTROL )   {
           System.out.println("Ctrl Key Released");
           setCtrlKeyPressed(false);
           System.out.println("ctrlKeyPressed  keyReleased = "+isCtrlKeyPressed() );
        }
      else if(keyReleased == KeyEvent.VK_SHIFT) {
          System.out.println("Shift Key Released");
          setShiftKeyPressed(false);
          System.out.println("shiftKeyPressed  keyReleased = "+isShiftKeyPressed() );
       }
}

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

    /**
     * Commits whatever the press and drag started. It handles rubber-band selection, double
     * clicks, popups and symbol drops. For a single dragged object, it validates the drop and
     * either keeps it or restores the pre-drag position for each kind of selected object. If
     * anything changed, it pushes an undo snapshot. Finally it clears the drag and selection
     * state.
     */
    public void mouseReleased(MouseEvent mre) { 
        // Y positions collected while dragging
    	ArrayList<Integer> receivedstr = new ArrayList<Integer>();
        // Copies the Y values recorded during the drag before dragYlist is cleared below.
        // receivedstr.get(0), the first Y of this drag, is read later when a dragged message
        // clashes.
        Iterator iterator = dragYlist.iterator();
        while (iterator.hasNext()) 
        {
            Integer intVal = (Integer)iterator.next();
            receivedstr.add( intVal );

        }
        // Cleared here so the next drag starts with an empty Y history.
        dragYlist.clear();
        setReleasedCurrX(mre.getX());
        setReleasedCurrY(mre.getY());
        System.err.println("m_clipBoardList.size is = "+m_clipBoardList.size());
        System.err.println("Mouse released at x: " + this.getReleasedCurrX() + ", y: "+ this.getReleasedCurrY());
        this.isMousePressed = false;
        //Mouse cursor location on EPCS canvas for multiple object selection
        finalPt = mre.getPoint();
        System.out.println("finalPt = "+finalPt);
        // Rubber-band selection happens only when the select button is active and the mouse
        // actually moved.
        if (this.isMouseDragged && MainFrame.getReference().getSelectBtnStatus()) {
            int x = 0, y = 0, width = 0, height = 0;
            // Normalises the two corners so the rectangle always has a non-negative width and
            // height. For example, a press at (50,80) and release at (20,30) gives x=20, y=30,
            // width=30, height=50.
            if (initialPt.x > finalPt.x) {
                width = initialPt.x - finalPt.x;
                x = finalPt.x;
            }else{
                width = finalPt.x - initialPt.x;
                x = initialPt.x;
            }
            if (initialPt.y > finalPt.y) {
                height = initialPt.y - finalPt.y;
                y = finalPt.y;
            }else{
                height = finalPt.y - initialPt.y;
                y = initialPt.y;
            }  
            // The top edge is shifted down by 25 for drawing, selection and the reference point
            // alike. All three stay in the same frame.
            MainFrame.getReference().getCurrentInternalFrame().getSelectedTabbedPane().getGraphics().drawRect(x, y+25, width, height);
            selectMultipleObjects(x, y+25, x + width, y + height);
            MainFrame.getReference().setRectReferencePt(x, y+25);
        }
        // Reset before any early return so the next release does not see a stale drag.
        this.isMouseDragged = false;
        System.out.println("ctrlKeyPressed = "+isCtrlKeyPressed());
        System.out.println("shiftKeyPressed = "+this.isShiftKeyPressed());
        
        // While m_bResult is set, only an unmodified double click is handled. Popups, drops and
        // drag commits are all skipped.
        if(this.m_bResult) {
            if(mre.getClickCount() == 2 && !isCtrlKeyPressed() && !isShiftKeyPressed()) {
                onMouseDoubleClicked(mre);
            }
            return;
        }

        // Right button or platform popup trigger. A simulator node under the cursor takes
        // precedence. The analyzer condition popup opens only when no node is hit and the analyzer
        // is visible.
        if(mre.isPopupTrigger() || mre.getButton() == MouseEvent.BUTTON3) {
            Node node = getSelectedSim(mre);
            if(node != null) {
                SimPopup simPopup = new SimPopup(node);
                this.add(simPopup);
                simPopup.show(this,mre.getX(),mre.getY());
                repaint();
            } else {
                Analyzer analyzer = getSelectedAnalyzer(mre);
                if(analyzer != null && analyzer.isVisible()) {
                    ConditionPopup conditionPopup = new ConditionPopup(analyzer);
                    this.add(conditionPopup);
                    conditionPopup.show(this,mre.getX(),mre.getY());
                    repaint();
                }
            }
        } else {
            // An unmodified double click wins over dropping the currently selected palette symbol.
            if(mre.getClickCount() == 2 && !isCtrlKeyPressed() && !isShiftKeyPressed()) {
                onMouseDoubleClicked(mre);
            } else {
                // Palette symbol 3 drops a message and 11 drops a data node. Every other symbol is
                // ignored on release.
                switch(SymbolPanel.m_nSelectedSymbol) {
                    case 3 :
                        onMessageDropped(mre);
                        break;

                    case 11 :
                        onDatanodeDropped(mre);
                        break;

                    default :
                        break;
                }
            }
        }
        
        // Drag commit runs only for a single-object drag. Objects picked by rubber-band selection
        // are not repositioned here.
        if(isObjectDragged()&&!isMultipleSelected)
        {   
            System.err.println("COMING HERE!!!!!");
            GraphicObjects grObjects  = null;
            GraphicObjects grObjClone = null;
            GraphicObjects grObj2 = null;
            int nodeListSize = 0;
            int timerListSize = 0;
            int analyzerSize = 0;
            int datanodeSize = 0;
            int msgSize = 0;
            System.err.println("inside mousereleased-------------");
            // Notes. Each selected note is cloned and moved to the release point, then snapped to
            // the grid. Both the clone and the list entry are updated through the same object
            // reference.
            for(int i = 0; i < m_notesList.size(); i++){
                grObjects = (GraphicObjects)m_notesList.get(i);
                if(grObjects.isSelected()) {
                    int x = mre.getX();
                    int y = mre.getY();
                    System.out.println("Released x: "+x);
                    System.out.println("Released y: "+y);
                    try {
                        grObjClone = (GraphicObjects)grObjects.getClone();
                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    Note noteObj = (Note)grObjClone;
                    grObjClone.setX(this.getReleasedCurrX());
                    grObjClone.setY(this.getReleasedCurrY());
                    grObjClone.alignToGrid();
                    m_notesList.set(i, noteObj);

                    // Keeps notes inside the drawable area: x from 120 to CANVAS_WIDTH and y from
                    // 40 to CANVAS_HEIGHT. Outside that range the note goes back to its press
                    // position.
                    if(grObjClone.getX()<120 || grObjClone.getX()>AppProperties.CANVAS_WIDTH || 
                            grObjClone.getY()<40 || grObjClone.getY()>AppProperties.CANVAS_HEIGHT){
                        grObjClone.setX(this.getCurrX());
                        grObjClone.setY(this.getCurrY());
                        grObjClone.alignToGrid();
                        m_notesList.set(i, noteObj);
                    }

                    // Two notes may not share the same snapped cell. On a clash, the note returns
                    // to the last recorded pre-drag X/Y if any exist, otherwise to the press
                    // position. The recorded positions are then discarded.
                    for(int j=0; j< m_notesList.size(); j++){
                        Note noteObject = (Note)m_notesList.get(j);
                        if(i != j){
                            if(grObjClone.getY() == noteObject.getY()
                                    && grObjClone.getX() == noteObject.getX()){
                                System.out.println("Notes clashed");
                                if(selectedXNote.isEmpty()){
                                    grObjClone.setX(this.getCurrX());
                                } else {
                                    grObjClone.setX(this.selectedXNote.get(selectedXNote.size()-1));
                                }
                                if(selectedYNote.isEmpty()){
                                    grObjClone.setY(this.getCurrY());
                                } else {
                                    grObjClone.setY(this.selectedYNote.get(selectedYNote.size()-1));
                                }
                                this.selectedYNote.clear();
                                this.selectedXNote.clear();
                                grObjClone.alignToGrid();
                                m_notesList.set(i, noteObj);
                            }
                        }
                    }
                    // A note may not sit on top of a message row inside the message's horizontal
                    // span.
                    Node nearestNode=null;
                    nearestNode = this.getNearestNodeNote(grObjClone.getX(), grObjClone.getY(), (Note)grObjClone);
                    for(int k = 0; k<nearestNode.getAttachedObjList().size(); k++){
                        GraphicObjects gObj = (GraphicObjects)nearestNode.getAttachedObjList().get(k);
                        if(gObj instanceof Message){
                            Message msg = (Message)gObj;
                            // For a forward message the span runs from its X (tail) up to its head
                            // X. For a backward message the order is reversed. A note strictly
                            // between the two ends on the same Y is sent back.
                            if(msg.isForward()){
                                if(msg.getY() == grObjClone.getY()
                                        &&msg.getHeadX() > grObjClone.getX() && msg.getX() < grObjClone.getX()){
                                    if(selectedXNote.isEmpty()){
                                        grObjClone.setX(this.getCurrX());
                                    } else {
                                        grObjClone.setX(this.selectedXNote.get(selectedXNote.size()-1));
                                    }
                                    if(selectedYNote.isEmpty()){
                                        grObjClone.setY(this.getCurrY());
                                    } else {
                                        grObjClone.setY(this.selectedYNote.get(selectedYNote.size()-1));
                                    }
                                    this.selectedYNote.clear();
                                    this.selectedXNote.clear();
                                    grObjClone.alignToGrid();
                                    m_notesList.set(i, noteObj);
                                }
                            }
                            else if(msg.getY() == grObjClone.getY()
                                    && msg.getHeadX() < grObjClone.getX() && msg.getX() > grObjClone.getX()){
                                if(selectedXNote.isEmpty()){
                                    grObjClone.setX(this.getCurrX());
                                } else {
                                    grObjClone.setX(this.selectedXNote.get(selectedXNote.size()-1));
                                }
                                if(selectedYNote.isEmpty()){
                                    grObjClone.setY(this.getCurrY());
                                } else {
                                    grObjClone.setY(this.selectedYNote.get(selectedYNote.size()-1));
                                }
                                this.selectedYNote.clear();
                                this.selectedXNote.clear();
                                grObjClone.alignToGrid();
                                m_notesList.set(i, noteObj);
                            }
                        }
                    }

                    // Deselects the note so later passes and the next press do not treat it as
                    // still dragged.
                    grObjects.toggleSelection();
                }
            }

            // Timers. The size is read once, because the loop only replaces entries and never adds
            // or removes them.
            timerListSize = m_timerList.size();
            for(int i = 0; i < timerListSize; i++) {
                grObjects = (GraphicObjects)m_timerList.get(i);
                if(grObjects.isSelected()) {
                    int x = mre.getX();
                    int y = mre.getY();
                    try {
                        // The clone briefly replaces the entry. The original object is put back on
                        // the next line, so list identity is kept for the attached-object lists
                        // that hold it.
                        grObjClone = (GraphicObjects)grObjects.getClone();
                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    grObjClone.setX(this.getCurX());
                    grObjClone.setY(this.getCurY());
                    ChartTimer chartTimer = (ChartTimer)grObjClone;
                    m_timerList.set(i, chartTimer);
                    m_timerList.set(i, (ChartTimer)grObjects);
                    grObjects.setY(this.getCurY());
                    Node node = getNearestNode(mre.getX(), mre.getY());                 
                    // A timer lands only on a non-SUT node, with release Y strictly between 25 and
                    // 4970 and X greater than 30. Otherwise it returns to the press position.
                    if(node != null && !(node instanceof SUT) && y > 25 && y < 4970 && x > 30) {

                        // Detaches the timer from every node first, so it is never listed under
                        // two nodes after the move.
                        for(int n = 0; n < this.m_nodeList.size(); n++) {
                            GraphicObjects nodeObj = (GraphicObjects)this.m_nodeList.get(n);
                            ArrayList attchedObjectList = nodeObj.getAttachedObjList();
                            if(attchedObjectList.contains(grObjects)) {
                                int nIndex = attchedObjectList.indexOf(grObjects);
                                if(nIndex >= 0) {
                                    attchedObjectList.remove(nIndex);
                                }
                            }
                        }

                        ((ChartTimer)this.m_timerList.get(i)).setNode(node);
                        node.attach(((ChartTimer)this.m_timerList.get(i)));
                        // Sequence numbering is recomputed only after the timer is attached to its
                        // new node.
                        this.setSequenceNumber(node, (ChartTimer)this.m_timerList.get(i));
                        grObjects.setX(x);
                        grObjects.setY(y);
                    } else {
                        System.out.println("I am in else part of message released"+this.getCurX()+"****"+this.getCurY());
                        grObjects.setX(this.getCurX());
                        grObjects.setY(this.getCurY());
                    }
                    grObjects.toggleSelection();
                }
            }

            // Analyzers follow the same rules as timers: the same bounds, SUT nodes are refused,
            // and the analyzer is detached from old nodes before it is attached to the new one.
            analyzerSize = m_analyzerList.size();
            for(int i = 0; i < analyzerSize; i++) {
                grObjects = (GraphicObjects)m_analyzerList.get(i);
                if(grObjects.isSelected()) {
                    System.out.println("I am anayser mouse released");
                    int x = mre.getX();
                    int y = mre.getY();
                    try {
                        grObjClone = (GraphicObjects)grObjects.getClone();
                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    grObjClone.setX(this.getCurX());
                    grObjClone.setY(this.getCurY());
                    Analyzer analyserobj = (Analyzer)grObjClone;
                    m_analyzerList.set(i, analyserobj);
                    m_analyzerList.set(i, (Analyzer)grObjects);
                    grObjects.setY(this.getCurY());
                    Node node = getNearestNode(mre.getX(), mre.getY());                 
                    if(node != null && !(node instanceof SUT) && y > 25 && y < 4970 && x > 30) {
                        System.out.println("I am anayser got me node");
                        for(int n = 0; n < this.m_nodeList.size(); n++) {
                            GraphicObjects nodeObj = (GraphicObjects)this.m_nodeList.get(n);
                            ArrayList attchedObjectList = nodeObj.getAttachedObjList();
                            if(attchedObjectList.contains(grObjects)) {
                                int nIndex = attchedObjectList.indexOf(grObjects);
                                if(nIndex >= 0) {
                                    attchedObjectList.remove(nIndex);
                                    System.out.println("I am anayser old one is removed");
                                }
                            }
                        }

                        ((Analyzer)this.m_analyzerList.get(i)).setNode(node);
                        node.attach(((Analyzer)this.m_analyzerList.get(i)));
                        this.setSequenceNumber(node, (Analyzer)this.m_analyzerList.get(i));
                        grObjects.setX(x);
                        grObjects.setY(y);
                    } else {
                        System.out.println("I am in else part of message released"+this.getCurX()+"****"+this.getCurY());
                        grObjects.setX(this.getCurX());
                        grObjects.setY(this.getCurY());
                    }
                    grObjects.toggleSelection();
                }
            }

            // Nodes. SUT nodes and other nodes both take the drop only when the target grid column
            // is free and X is greater than 15. On success, the ends of attached objects follow
            // the node to the new X. On failure, everything goes back to the press X.
            nodeListSize = m_nodeList.size();
            ArrayList logMessages = new ArrayList();
            for(int i = 0; i < nodeListSize; i++) {
                grObjects = (GraphicObjects)m_nodeList.get(i);
                //if the current object is selected, then only perform required actions.
                if(grObjects.isSelected()) 
                {
                    System.err.println("Node dragged");
                    if(grObjects instanceof SUT) 
                    {
                        System.err.println("Node dragged to x = "+mre.getX());
                        System.err.println("Node dragged to y = "+mre.getY());
                        System.err.println("I am inisde if statemate in SUT is selected");
                        grObjects.setX(this.getCurX());
                        System.out.println("grObjects.getX() = "+grObjects.getX());
                        //switch nodes only when the new grid is free
                        if((this.isGridFreeForNode(mre.getX())) && mre.getX()>15){
                            System.out.println("I am indisde if statemate in SUT grid available");
                            // Walks every selected node and drags the message ends that touch it.
                            // If the node is the message's head node, the head point moves and is
                            // re-aligned. Otherwise the message's tail X moves.
                            for(i = 0; i<this.m_nodeList.size(); i++)
                            {                                
                                System.out.println("Removing old node when node is dragged....");
                                GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj.isSelected())
                                {
                                    //Moving the message ends attached to the node
                                    for(int n = 0; n < grObj.getAttachedObjectsSize(); n++)
                                    {
                                        GraphicObjects attchedObj = (GraphicObjects)grObj.getAttachedObjList().get(n);
                                        if(attchedObj instanceof Message)
                                        {
                                            int nIndex_message = m_messageList.indexOf(attchedObj);
                                            Node otherEndNode = ((Message)attchedObj).getHeadNode();
                                            if(otherEndNode.equals(grObj)) {
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    System.out.println("me.getX() = "+mre.getX());
                                                    ((Message)m_messageList.get(nIndex_message)).setHeadPoints(mre.getX(), ((Message)m_messageList.get(nIndex_message)).getY());
                                                    ((Message)m_messageList.get(nIndex_message)).alignHeadPoints();
                                                }
                                            } else {
                                                otherEndNode = ((Message)attchedObj).getTailNode();
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_message)).setX(mre.getX());
                                                }
                                            }
                                        }
                                    }
                                    // Deselects the object taken from the outer loop; grObj is not
                                    // deselected in this branch.
                                    grObjects.toggleSelection();
                                }
                            }
                            int x = mre.getX();
                            int y = mre.getY();
                            grObjects.setX(x);
                            grObjects.setY(y);
                            System.out.println("grObjects.getX() = "+grObjects.getX()+" & grObjects.getY() = "+grObjects.getY());
                            // A successful node move is an undoable change, so the undo controls
                            // are enabled right away.
                            this.pushFlag = true;
                            MainFrame.getReference().getToolBarRef().setUndoEnable(true);
                        } else {
                            // Target column taken or too far left: the node and every attached
                            // message, analyzer and timer end return to the press X.
                            grObjects.setX(this.getCurX());
                            grObjects.setY(this.getCurY());
                            for(i = 0; i<this.m_nodeList.size(); i++)
                            {
                                GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj.isSelected())
                                {
                                    for(int n = 0; n < grObj.getAttachedObjectsSize(); n++)
                                    {
                                        GraphicObjects attchedObj = (GraphicObjects)grObj.getAttachedObjList().get(n);
                                        if(attchedObj instanceof Message)
                                        {
                                            int nIndex_Message = m_messageList.indexOf(attchedObj);
                                            Node otherEndNode = ((Message)attchedObj).getHeadNode();
                                            if(otherEndNode.equals(grObj)) {
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_Message)).setHeadPoints(this.getCurX(),((Message)m_messageList.get(nIndex_Message)).getY());
                                                    ((Message)m_messageList.get(nIndex_Message)).alignHeadPoints();
                                                }
                                            } else {
                                                otherEndNode = ((Message)attchedObj).getTailNode();
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_Message)).setX(this.getCurX());
                                                }
                                            }
                                        } else if(attchedObj instanceof Analyzer){
                                            int nIndex = m_analyzerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((Analyzer)m_analyzerList.get(nIndex)).setX(this.getCurX());
                                            }
                                        } else if(attchedObj instanceof ChartTimer){
                                            int nIndex = m_timerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((ChartTimer)m_timerList.get(nIndex)).setX(this.getCurX());
                                            }
                                        }
                                    }
                                    grObj.toggleSelection();
                                }
                            }
                        }
                    } else {
                        //Here we are modifying the node x position.
                        System.out.println("Mouse Released at: x =  "+this.getReleasedCurrX()+", y = "+this.getReleasedCurrY());
                        // Snaps to the grid before the free-column check so the check and the
                        // stored X agree on the column.
                        grObjects.setX(this.getCurrX());

                        //Align the node to its grid.
                        grObjects.alignToGrid();

                        if((isGridFreeForNode(mre.getX())) && mre.getX()>15){
                            System.err.println("Node not SUT and dragged to Y grid that is free.......");
                            int x = mre.getX();
                            int y = mre.getY();
                            // Attached message ends take the node's new X. Attached analyzers and
                            // timers take the raw release X.
                            grObjects.setX(x);
                            grObjects.setY(y);

                            for(i = 0; i<m_nodeList.size(); i++)
                            {
                                GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj.isSelected())
                                {
                                    for(int n = 0; n < grObj.getAttachedObjectsSize(); n++)
                                    {
                                        GraphicObjects attchedObj = (GraphicObjects)grObj.getAttachedObjList().get(n);
                                        if(attchedObj instanceof Message)
                                        {
                                            int nIndex_Message = m_messageList.indexOf(attchedObj);
                                            Node otherEndNode = ((Message)attchedObj).getHeadNode();
                                            if(otherEndNode.equals(grObj)) {
                                                System.out.println("OtherENdNode is in if "+otherEndNode);
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_Message)).setHeadPoints(((Node)grObj).getX(),((Message)m_messageList.get(nIndex_Message)).getY());
                                                    ((Message)m_messageList.get(nIndex_Message)).alignHeadPoints();
                                                }
                                            } else {
                                                otherEndNode = ((Message)attchedObj).getTailNode();
                                                System.out.println("OtherENdNode is in else "+otherEndNode);
                                                int nIndex = otherEndNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    ((Message)m_messageList.get(nIndex_Message)).setX(((Node)grObj).getX());
                                                }
                                            }
                                        } else if(attchedObj instanceof Analyzer){
                                            int nIndex = m_analyzerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((Analyzer)m_analyzerList.get(nIndex)).setX(mre.getX());
                                            }
                                        } else if(attchedObj instanceof ChartTimer){
                                            int nIndex = m_timerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((ChartTimer)m_timerList.get(nIndex)).setX(mre.getX());
                                            }
                                        }
                                    }
                                    grObj.toggleSelection();
                                }
                            }
                        } else {
                            System.err.println("Node not SUT and dragged to Y grid that is not free.......");
                            // Column not free: the node and all attached objects go back to the
                            // press X. This branch also restores attached data node ends, using
                            // the same head/tail rule as messages.
                            grObjects.setX(this.getCurX());
                            grObjects.setY(this.getCurY());
                            for(i = 0; i<m_nodeList.size(); i++)
                            {
                                GraphicObjects grObj = (GraphicObjects)m_nodeList.get(i);
                                if(grObj.isSelected())
                                {
                                    for(int n = 0; n < grObj.getAttachedObjectsSize(); n++)
                                    {
                                        GraphicObjects attchedObj = (GraphicObjects)grObj.getAttachedObjList().get(n);
                                        if(attchedObj instanceof Message)
                                        {
                                            int nIndex_Message = m_messageList.indexOf(attchedObj);
                                            Message msgObj = (Message)m_messageList.get(nIndex_Message);
                                            Node headNode = ((Message)attchedObj).getHeadNode();
                                            if(headNode.equals(grObj)) {
                                                int nIndex = headNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    msgObj.setHeadPoints(this.getCurX(),msgObj.getY());
                                                    msgObj.alignHeadPoints();
                                                }
                                            } else {
                                                Node tailNode = msgObj.getTailNode();
                                                int nIndex = tailNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    msgObj.setX(this.getCurX());
                                                }
                                            }
                                        } else if(attchedObj instanceof Analyzer){
                                            int nIndex = m_analyzerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((Analyzer)m_analyzerList.get(nIndex)).setX(this.getCurX());
                                            }
                                        } else if(attchedObj instanceof ChartTimer){
                                            int nIndex = m_timerList.indexOf(attchedObj);
                                            if(nIndex >= 0 ) {
                                                ((ChartTimer)m_timerList.get(nIndex)).setX(this.getCurX());
                                            }
                                        } else if(attchedObj instanceof DataNode){
                                            int nIndex_DataNode = m_datanodeList.indexOf(attchedObj);
                                            DataNode dataObj = (DataNode)m_datanodeList.get(nIndex_DataNode);
                                            Node headNode = ((DataNode)attchedObj).getHeadNode();
                                            if(headNode.equals(grObj)) {
                                                int nIndex = headNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    dataObj.setHeadPoints(this.getCurX(),dataObj.getY());
                                                    dataObj.alignHeadPoints();
                                                }
                                            } else {
                                                Node tailNode = dataObj.getTailNode();
                                                int nIndex = tailNode.getAttachedObjList().indexOf(attchedObj);
                                                if(nIndex >= 0 ) {
                                                    dataObj.setX(this.getCurX());
                                                }
                                            }
                                        }
                                    }
                                    grObj.toggleSelection();
                                }
                            }
                        }
                    }

                    //mark the modification for undo
                    this.pushFlag = true;

                    MainFrame.getReference().getToolBarRef().setUndoEnable(true);
                }
            }

            // Messages. Each selected message is checked against the new head node, direction and
            // row clashes, and is restored to its press state where a rule forbids the move.
            msgSize = m_messageList.size();
            System.out.println("5499 m_messageList.size = "+m_messageList.size());
            for(int i = 0; i < msgSize; i++) 
            {
                GraphicObjects grObj = (GraphicObjects)m_messageList.get(i);
                int initX = 0;
                int initY = 0;
                int initHeadX = 0;
                int initHeadY = 0;
                if(grObj.isSelected())
                {
                    System.err.println("1) Mouse released at x: "+this.getReleasedCurrX() + ", y: "+this.getReleasedCurrY());
                    try
                    {
                        grObjClone = (GraphicObjects)grObj.getClone();

                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    System.out.println(i + ") Message = " + m_messageList.get(i));
                    Message mesObj = (Message)grObj;
                    Message initMesObj = null;
                    try
                    {
                        // initMesObj is a pre-drag copy. It is put into the list before
                        // setLastList so that the undo baseline holds the message as it was before
                        // this drag.
                        initMesObj = (Message)mesObj.getClone();

                    }catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    System.out.println("getCurrX() = "+this.getCurrX()+", getCurrY() = "+this.getCurrY());

                    Node tailNode = mesObj.getTailNode();
                    System.err.println("------ tailNode = "+tailNode);

                    Node draggedHeadNode = mesObj.getHeadNode();                      
                    System.err.println("------ draggedHeadNode = "+draggedHeadNode);

                    Node localInitHeadNode = initHeadNode;
                    m_messageList.set(i, initMesObj);

                    // Records the pre-change state of all lists for undo, while the message entry
                    // still holds the pre-drag copy.
                    undoRedoListObj.setLastList(this.m_nodeList, this.m_analyzerList, 
                                                this.m_timerList, this.m_messageList, 
                                                m_notesList, m_dpMsgList, m_datanodeList);

                    // The node under the release point becomes the candidate new head end.
                    Node finalHeadNode = getNearestNode(this.getReleasedCurrX(),this.getReleasedCurrY());
                    System.err.println("------ finalHeadNode = "+finalHeadNode);

                    // Released away from any node: keeps the dragged head node, takes only the
                    // released Y and moves the head point onto that node's X.
                    if(finalHeadNode == null) {
                        if(finalHeadNode != initHeadNode)
                        {
                            finalHeadNode = draggedHeadNode;
                            mesObj.setHeadNode(draggedHeadNode);
                            mesObj.setY(this.getReleasedCurrY());
                            mesObj.setHeadPoints(finalHeadNode.getX(), mesObj.getY());
                        }
                    }
                    // Snaps both the tail and head ends to the grid before the checks below
                    // compare Y values.
                    mesObj.alignHeadPoints();
                    mesObj.alignToGrid();
                    mesObj.alignToGridHead();
                    System.out.println("Message has headNode = "+mesObj.getHeadNode());
                    System.out.println("Message has tailNode = "+mesObj.getTailNode());
                    LogObject.logInfo("Inside MouseReleased... First check... Message has headNode =  "+mesObj.getHeadNode());
                    LogObject.logInfo("Inside MouseReleased... First check... Message has tailNode =  "+mesObj.getHeadNode());
                    // Y at or above 20 is off the top of the chart, so the message returns to the
                    // press Y with the original head X.
                    if(mesObj.getY() <= 20){
                        LogObject.logInfo("Message Y less than 20");
                        mesObj.setY(this.getCurrY());
                        mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                        mesObj.alignHeadPoints();
                        mesObj.alignToGrid();
                        mesObj.alignToGridHead();

                    }
                    // Puts the dragged object back in place of the pre-drag copy.
                    m_messageList.set(i, mesObj);

                    // A message cannot start and end on the same node. Its X, Y, head point and
                    // head node are restored, and the message loop ends.
                    if(finalHeadNode == mesObj.getTailNode())
                    {     
                        System.err.println("Final Head Node = Tail Node");
                        LogObject.logWarning("Final Head Node = Tail Node");
                        mesObj.setX(this.getCurX());
                        mesObj.setY(this.getCurrY());
                        mesObj.setHeadPoints(initMessageHeadX, initMessageHeadY);
                        mesObj.setHeadNode(initHeadNode);                    
                        mesObj.alignToGrid();
                        mesObj.alignHeadPoints();
                        mesObj.alignToGridHead();
                        m_messageList.set(i, mesObj);
                        break;
                    }

                    // The head may not be pulled across the tail. A forward message (head right of
                    // tail) released left of the tail reverts to its original head node.
                    if(finalHeadNode.getX() > tailNode.getX()&&
                            this.getReleasedCurrX() < tailNode.getX()){

                        System.err.println("Msg is forward and dragged behind tailNode");
                        LogObject.logWarning("Msg is forward and dragged behind tailNode"); 

                        mesObj.setHeadNode(initHeadNode);
                        mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                        m_messageList.set(i, mesObj);
                        break;
                    }

                    else if(finalHeadNode.getX() < tailNode.getX()&&
                            this.getReleasedCurrX() > tailNode.getX()){
                        System.err.println("Msg is backwards and dragged behind tailNode");
                        LogObject.logWarning("Msg is backwards and dragged behind tailNode"); 

                        mesObj.setHeadNode(initHeadNode);
                        mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                        m_messageList.set(i, mesObj);
                        break;
                    }

                    //Message dragged horizontally to a new head node
                    else if(initHeadNode != finalHeadNode)
                    {
                        //changing the attachment object list of the nodes - when end node is changed
                        LogObject.logInfo("final Head Node attached object list is updated as message is dragged horizontally to a new node");
                        boolean messageExtended = true; 

                        // Another message on the same Y is a clash. The message is rebuilt from
                        // the last recorded head X, tail X and Y, and both end nodes are looked up
                        // again. These recorded lists must be non-empty here; an empty list throws
                        // IndexOutOfBoundsException.
                        for(int j = 0; j<m_messageList.size(); j++)
                        {
                            int index = this.m_messageList.indexOf(mesObj);
                            GraphicObjects grObject = (GraphicObjects)m_messageList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            if(grObject instanceof Message && j != index)
                            {
                                Message tempMsg = (Message)grObject;
                                if(tempMsg.getY() == mesObj.getY())
                                {
                                    System.err.println("Message clash detected");
                                    System.err.println("MesObj = "+mesObj);
                                    System.err.println("TempMsg = "+tempMsg);
                                    if(initHeadNode != tailNode)
                                    {	
                                        System.err.println("Inside if");

                                        int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                        int tailX = selectedX.get(selectedHeadX.size()-1);
                                        int y = selectedY.get(selectedY.size()-1);
                                        // When the original head is not the tail node, the first Y
                                        // seen during this drag replaces the recorded Y.
                                        y = receivedstr.get(0);

                                        finalHeadNode = this.getNearestNode(headX, y); 
                                        tailNode = this.getNearestNode(tailX, y);

                                        initHeadNode = finalHeadNode;
                                        mesObj.setHeadNode(finalHeadNode);
                                        mesObj.setTailNode(tailNode);
                                        mesObj.setY(y);

                                        mesObj.setHeadPoints(finalHeadNode.getX(), y);
                                        mesObj.alignToGrid();
                                        mesObj.alignHeadPoints();
                                        mesObj.alignToGridHead();
                                        System.err.println("mesObj = "+mesObj);
                                        m_messageList.set(i, mesObj);
                                        messageExtended = false;
                                        selectedHeadX.clear();
                                        selectedX.clear();
                                        selectedY.clear();
                                        break;
                                    }
                                    else
                                    {
                                        System.err.println("Inside else");

                                        int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                        int tailX = selectedX.get(selectedHeadX.size()-1);
                                        int y = selectedY.get(selectedY.size()-1);

                                        finalHeadNode = this.getNearestNode(headX, y); 
                                        tailNode = this.getNearestNode(tailX, y);

                                        initHeadNode = finalHeadNode;
                                        mesObj.setHeadNode(finalHeadNode);
                                        mesObj.setTailNode(tailNode);
                                        mesObj.setY(y);

                                        mesObj.setHeadPoints(finalHeadNode.getX(), y);
                                        mesObj.alignToGrid();
                                        mesObj.alignHeadPoints();
                                        mesObj.alignToGridHead();
                                        m_messageList.set(i, mesObj);
                                        messageExtended = false;
                                        selectedHeadX.clear();
                                        selectedX.clear();
                                        selectedY.clear();
                                        break;
                                    }

                                } 
                            }
                        }

                        // A data node on the same row also blocks the extension. If the head
                        // differs from the tail, the message returns to its original head node at
                        // the press Y. Otherwise it is rebuilt from the recorded positions.
                        for (int j = 0; j<m_datanodeList.size(); j++) {
                            int index = m_datanodeList.indexOf(mesObj);
                            GraphicObjects grObject = (GraphicObjects)m_datanodeList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            DataNode tempData = (DataNode)grObject;
                            if(tempData.getY()==mesObj.getY()){
                                if(initHeadNode != tailNode)
                                {
                                    mesObj.setHeadNode(initHeadNode);
                                    mesObj.setY(getCurrY());
                                    mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                    mesObj.alignToGrid();
                                    mesObj.alignHeadPoints();
                                    mesObj.alignToGridHead();
                                    m_messageList.set(i, mesObj);
                                    messageExtended = false;
                                    selectedHeadX.clear();
                                    selectedX.clear();
                                    selectedY.clear();
                                    break;

                                } else{
                                    int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                    int tailX = selectedX.get(selectedHeadX.size()-1);
                                    int y = selectedY.get(selectedY.size()-1);
                                    finalHeadNode = this.getNearestNode(headX, y); 
                                    tailNode = this.getNearestNode(tailX, y);

                                    initHeadNode = finalHeadNode;
                                    mesObj.setHeadNode(finalHeadNode);
                                    mesObj.setTailNode(tailNode);
                                    mesObj.setY(y);

                                    mesObj.setHeadPoints(finalHeadNode.getX(), y);
                                    mesObj.alignToGrid();
                                    mesObj.alignHeadPoints();
                                    mesObj.alignToGridHead();
                                    m_messageList.set(i, mesObj);
                                    messageExtended = false;
                                    selectedHeadX.clear();
                                    selectedX.clear();
                                    selectedY.clear();
                                    break;
                                }

                            }
                        }

                        // Timers, analyzers and notes on the same row send the message back to its
                        // original head node at the press Y, with the tail X taken from the tail
                        // node. These checks do not clear messageExtended.
                        for (int j = 0; j<m_timerList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_timerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            ChartTimer timerObj = (ChartTimer)grObject;
                            if(timerObj.getY()==mesObj.getY()){
                                mesObj.setHeadNode(initHeadNode);

                                mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                mesObj.setX(mesObj.getTailNode().getX());
                                mesObj.setY(getCurrY());

                                mesObj.alignToGrid();
                                mesObj.alignHeadPoints();
                                mesObj.alignToGridHead();
                                m_messageList.set(i, mesObj);
                                break;
                            }
                        }

                        for (int j = 0; j<m_analyzerList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_analyzerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Analyzer anlzrObj = (Analyzer)grObject;
                            if(anlzrObj.getY()==mesObj.getY()){
                                mesObj.setHeadNode(initHeadNode);

                                mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                mesObj.setX(mesObj.getTailNode().getX());
                                mesObj.setY(getCurrY());

                                mesObj.alignToGrid();
                                mesObj.alignHeadPoints();
                                mesObj.alignToGridHead();
                                m_messageList.set(i, mesObj);
                                break;
                            }
                        }

                        for (int j = 0; j<m_notesList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_notesList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Note noteObj = (Note)grObject;
                            if(noteObj.getY()==mesObj.getY()){
                                mesObj.setHeadNode(initHeadNode);

                                mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                mesObj.setX(mesObj.getTailNode().getX());
                                mesObj.setY(getCurrY());

                                mesObj.alignToGrid();
                                mesObj.alignHeadPoints();
                                mesObj.alignToGridHead();
                                m_messageList.set(i, mesObj);
                                break;
                            }
                        }

                        // No message or data node clash: the message leaves the old head node's
                        // attached list and joins the new one. This keeps each message listed
                        // under exactly one head node.
                        if(messageExtended)
                        {
                            LogObject.logInfo("updating attached objectList of initHeadNode and finalHeadNode"); 
                            this.pushFlag = true;
                            System.out.println("attchedObjectList size before removing = "+initHeadNode.getAttachedObjList().size());
                            initHeadNode.getAttachedObjList().remove(mesObj);
                            System.err.println("attchedObjectList size after removing = "+initHeadNode.getAttachedObjList().size());
                            System.out.println("attchedObjectList size before adding = "+finalHeadNode.getAttachedObjList().size());
                            finalHeadNode.getAttachedObjList().add(mesObj);
                            System.err.println("attchedObjectList size after adding = "+finalHeadNode.getAttachedObjList().size());
                        }
                    }

                    else {
                        System.err.println("NOTHING ADDED AS INIT_HEAD_NODE AND FINAL_HEAD_NODE ARE SAME");
                        LogObject.logInfo("Attached List not updated as INIT_HEAD_NODE AND FINAL_HEAD_NODE ARE SAME"); 
                        for(int j = 0; j<this.m_messageList.size(); j++){
                            int index = this.m_messageList.indexOf(mesObj);
                            GraphicObjects grObject = (GraphicObjects)m_messageList.get(j);
                            if(grObject instanceof Message && j != index){
                                Message tempMsg = (Message)grObject;
                                if(tempMsg.getY() == mesObj.getY())
                                {
                                    LogObject.logInfo("Message clashing with another message."); 
                                    System.out.println("grObject.gety = "+grObject.getY());
                                    System.out.println("initMsgY = "+initMsgY);
                                    mesObj.setHeadNode(initHeadNode);
                                    mesObj.setX(mesObj.getTailNode().getX());
                                    mesObj.setY(selectedY.get(selectedY.size()-1));
                                    selectedY.clear();
                                    mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                                    mesObj.alignToGrid();
                                    mesObj.alignHeadPoints();
                                    mesObj.alignToGridHead();
                                    m_messageList.set(i, mesObj);
                                    break;
                                }
                            } 
                        }
                        for(int j = 0; j < m_datanodeList.size() ; j++){
                            GraphicObjects grObject = (GraphicObjects)m_datanodeList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            DataNode dataNode = (DataNode)grObject;
                            if(dataNode.getY() != mesObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashing with datamessage."); 
                            mesObj.setHeadNode(initHeadNode);
                            mesObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                            mesObj.setX(mesObj.getTailNode().getX());
                            mesObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                            mesObj.alignToGrid();
                            mesObj.alignHeadPoints();
                            mesObj.alignToGridHead();
                            m_messageList.set(i, mesObj);
                            break;
                        } 

                        for(int j = 0; j<m_analyzerList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_analyzerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Analyzer anlzrObj = (Analyzer)grObject;
                            if(anlzrObj.getY() != mesObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashing with analyzer."); 
                            mesObj.setHeadNode(initHeadNode);
                            mesObj.setX(mesObj.getTailNode().getX());
                            mesObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                            mesObj.alignToGrid();
                            mesObj.alignHeadPoints();
                            mesObj.alignToGridHead();
                            m_messageList.set(i, mesObj);
                            break;
                        }
                        for(int j = 0; j<m_timerList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_timerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            ChartTimer timerObj = (ChartTimer)grObject;
                            if(timerObj.getY() != mesObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashing with timer."); 
                            mesObj.setHeadNode(initHeadNode);
                            mesObj.setX(mesObj.getTailNode().getX());
                            mesObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                            mesObj.alignToGrid();
                            mesObj.alignHeadPoints();
                            mesObj.alignToGridHead();
                            m_messageList.set(i, mesObj);
                            break;
                        }
                        for(int j = 0; j<m_notesList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_notesList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Note noteObj = (Note)grObject;
                            if(noteObj.getY() != mesObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashing with note."); 
                            mesObj.setHeadNode(initHeadNode);
                            mesObj.setX(mesObj.getTailNode().getX());
                            mesObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            mesObj.setHeadPoints(initHeadNode.getX(), mesObj.getY());
                            mesObj.alignToGrid();
                            mesObj.alignHeadPoints();
                            mesObj.alignToGridHead();
                            m_messageList.set(i, mesObj);
                            break;
                        }

                        // Records an undo step only when the vertical move actually changed the
                        // row.
                        if(mesObj.getY() != initMesObj.getY()){
                            this.pushFlag = true;
                        }

                    }
                    LogObject.logInfo("initHeadNode = "+initHeadNode);
                    LogObject.logInfo("finalHeadNode = "+finalHeadNode);
                    // A message whose head is an SUT cannot have its head moved to another node.
                    // It is restored to its head and tail nodes, moved back between the attached
                    // lists, and the user is warned.
                    if(initHeadNode instanceof SUT && initHeadNode != finalHeadNode){
                        mesObj.setHeadNode(initHeadNode);
                        mesObj.setTailNode(tailNode);
                        mesObj.setHeadPoints(initHeadNode.getX(), initY);
                        mesObj.setX(tailNode.getX());
                        mesObj.setY(this.getCurrY());

                        mesObj.alignHeadPoints();
                        mesObj.alignToGrid();
                        mesObj.alignToGridHead();

                        LogObject.logInfo("1.attchedObjectList size before removing = "+finalHeadNode.getAttachedObjList().size());
                        finalHeadNode.getAttachedObjList().remove(mesObj);
                        LogObject.logInfo("2.attchedObjectList size after removing = "+finalHeadNode.getAttachedObjList().size());
                        LogObject.logInfo("3.attchedObjectList size before adding = "+initHeadNode.getAttachedObjList().size());
                        initHeadNode.getAttachedObjList().add(mesObj);
                        LogObject.logInfo("4.attchedObjectList size after adding = "+initHeadNode.getAttachedObjList().size());

                        MessageToUser.show('W',"Messages to the SUT cannot be extended");    	                    	
                    }

                    // Keeps messages inside the vertical range 40 to 4960. Outside it, the message
                    // returns to the press Y.
                    if(mesObj.getY() > 4960 || mesObj.getY() < 40){
                        mesObj.setY(this.getCurrY());
                        mesObj.alignHeadPoints();
                        mesObj.alignToGrid();
                        mesObj.alignToGridHead();
                    }

                    LogObject.logInfo("Final mesObj = "+mesObj);
                    m_messageList.set(i, mesObj);
                    System.err.println("Final mesObj = "+mesObj);

                    // Deselects so the message is not processed again on the next release.
                    grObj.toggleSelection();
                }
            }

            // Data nodes use the same rules as messages: no head on its own tail, clash checks
            // against every kind of object, moves between attached lists, SUT head lock and
            // vertical bounds. In the clash loops the data node skips only itself.
            datanodeSize = m_datanodeList.size();
            for(int i = 0; i < datanodeSize; i++) 
            {
                GraphicObjects grObj = (GraphicObjects)m_datanodeList.get(i);
                int initX = 0;
                int initY = 0;
                int initHeadX = 0;
                int initHeadY = 0;
                if(grObj.isSelected())
                {
                    System.err.println("1) Mouse released at x: "+this.getReleasedCurrX() + ", y: "+this.getReleasedCurrY());
                    try
                    {
                        grObjClone = (GraphicObjects)grObj.getClone();

                    } catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    System.out.println(i + ") DataNode = " + m_datanodeList.get(i));
                    DataNode dataObj = (DataNode)grObj;
                    DataNode initDataObj = null;
                    try
                    {
                        initDataObj = (DataNode)dataObj.getClone();

                    }catch(CloneNotSupportedException cnse) {
                        cnse.printStackTrace();
                    }
                    System.out.println("getCurrX() = "+this.getCurrX()+", getCurrY() = "+this.getCurrY());

                    Node tailNode = dataObj.getTailNode();
                    System.err.println("------ tailNode = "+tailNode);

                    Node draggedHeadNode = dataObj.getHeadNode();                      
                    System.err.println("------ draggedHeadNode = "+draggedHeadNode);

                    Node localInitHeadNode = initHeadNode;
                    m_datanodeList.set(i, initDataObj);

                    Node finalHeadNode = getNearestNode(this.getReleasedCurrX(),this.getReleasedCurrY());
                    System.err.println("------ finalHeadNode = "+finalHeadNode);

                    if(finalHeadNode == null) {
                        if(finalHeadNode != initHeadNode)
                        {
                            finalHeadNode = draggedHeadNode;
                            (dataObj).setHeadNode(draggedHeadNode);
                            (dataObj).setY(this.getReleasedCurrY());
                            (dataObj).setHeadPoints(finalHeadNode.getX(), (dataObj).getY());
                        }
                    }
                    (dataObj).alignHeadPoints();
                    dataObj.alignToGrid();
                    dataObj.alignToGridHead();
                    System.out.println("Message has headNode = "+dataObj.getHeadNode());
                    System.out.println("Message has tailNode = "+dataObj.getTailNode());
                    LogObject.logInfo("Inside MouseReleased... First check... Message has headNode =  "+dataObj.getHeadNode());
                    LogObject.logInfo("Inside MouseReleased... First check... Message has tailNode =  "+dataObj.getHeadNode());
                    if((dataObj).getY() <= 20){
                        LogObject.logInfo("Message Y less than 20");
                        (dataObj).setY(this.getCurrY());
                        (dataObj).setHeadPoints(initHeadNode.getX(), (dataObj).getY());
                        (dataObj).alignHeadPoints();
                        dataObj.alignToGrid();
                        dataObj.alignToGridHead();

                    }
                    // Puts the dragged data node back in place of the pre-drag copy inserted
                    // above.
                    m_datanodeList.set(i, dataObj);

                    // Head released on the data node's own tail: its press state is restored and
                    // the data node loop ends.
                    if(finalHeadNode == dataObj.getTailNode())
                    {     
                        System.err.println("Final Head Node = Tail Node");
                        LogObject.logWarning("Final Head Node = Tail Node");
                        dataObj.setX(this.getCurX());
                        dataObj.setY(this.getCurrY());
                        dataObj.setHeadPoints(initMessageHeadX, initMessageHeadY);
                        dataObj.setHeadNode(initHeadNode);                    
                        dataObj.alignToGrid();
                        dataObj.alignHeadPoints();
                        dataObj.alignToGridHead();
                        m_datanodeList.set(i, dataObj);
                        break;
                    }

                    //Data node dragged horizontally to a new head node
                    else if(initHeadNode != finalHeadNode)
                    {
                        //changing the attachment object list of the nodes - when end node is changed
                        LogObject.logInfo("final Head Node attached object list is updated as message is dragged horizontally to a new node");
                        boolean messageExtended = true; 

                        for(int j = 0; j<m_messageList.size(); j++)
                        {
                            GraphicObjects grObject = (GraphicObjects)m_messageList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            if(grObject instanceof Message)
                            {
                                Message tempMsg = (Message)grObject;
                                if(tempMsg.getY() == dataObj.getY())
                                {
                                    System.err.println("DataNode clashed Message");
                                    System.err.println("DataObj = "+dataObj);
                                    System.err.println("TempMsg = "+tempMsg);
                                    if(initHeadNode != tailNode)
                                    {	
                                        System.err.println("Inside if");
                                        int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                        int tailX = selectedX.get(selectedHeadX.size()-1);
                                        int y = selectedY.get(selectedY.size()-1);
                                        finalHeadNode = this.getNearestNode(headX, y); 
                                        tailNode = this.getNearestNode(tailX, y);

                                        initHeadNode = finalHeadNode;
                                        (dataObj).setHeadNode(finalHeadNode);
                                        (dataObj).setTailNode(tailNode);
                                        (dataObj).setY(y);

                                        (dataObj).setHeadPoints(finalHeadNode.getX(), y);
                                        (dataObj).alignToGrid();
                                        (dataObj).alignHeadPoints();
                                        (dataObj).alignToGridHead();
                                        System.err.println("dataObj = "+(dataObj));
                                        m_datanodeList.set(i, dataObj);
                                        messageExtended = false;
                                        selectedHeadX.clear();
                                        selectedX.clear();
                                        selectedY.clear();
                                        break;
                                    }
                                    else
                                    {
                                        System.err.println("Inside else");
                                        int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                        int tailX = selectedX.get(selectedHeadX.size()-1);
                                        int y = selectedY.get(selectedY.size()-1);

                                        finalHeadNode = this.getNearestNode(headX, y); 
                                        tailNode = this.getNearestNode(tailX, y);

                                        initHeadNode = finalHeadNode;
                                        (dataObj).setHeadNode(finalHeadNode);
                                        (dataObj).setTailNode(tailNode);
                                        (dataObj).setY(y);

                                        (dataObj).setHeadPoints(finalHeadNode.getX(), y);
                                        (dataObj).alignToGrid();
                                        (dataObj).alignHeadPoints();
                                        (dataObj).alignToGridHead();
                                        m_datanodeList.set(i, dataObj);
                                        messageExtended = false;
                                        selectedHeadX.clear();
                                        selectedX.clear();
                                        selectedY.clear();
                                        break;
                                    }
                                }

                            }
                        }
                        // In this loop, clashes with other data nodes clear messageExtended in
                        // both branches, so the attached lists stay unchanged.
                        for (int j = 0; j<m_datanodeList.size(); j++) {
                            int index = m_datanodeList.indexOf(dataObj);
                            GraphicObjects grObject = (GraphicObjects)m_datanodeList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            DataNode tempData = (DataNode)grObject;
                            if(tempData.getY() != dataObj.getY() || j == index){
                                continue;
                            }
                            if(initHeadNode != tailNode)
                            {
                                dataObj.setHeadNode(initHeadNode);
                                dataObj.setY(getCurrY());
                                dataObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                                dataObj.alignToGrid();
                                dataObj.alignHeadPoints();
                                dataObj.alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                messageExtended = false;
                                selectedHeadX.clear();
                                selectedX.clear();
                                selectedY.clear();
                            } else {
                                int headX = selectedHeadX.get(selectedHeadX.size()-1);
                                int tailX = selectedX.get(selectedHeadX.size()-1);
                                int y = selectedY.get(selectedY.size()-1);
                                finalHeadNode = this.getNearestNode(headX, y); 
                                tailNode = this.getNearestNode(tailX, y);

                                initHeadNode = finalHeadNode;
                                dataObj.setHeadNode(finalHeadNode);
                                dataObj.setTailNode(tailNode);
                                dataObj.setY(y);
                                dataObj.setHeadPoints(finalHeadNode.getX(), y);
                                dataObj.alignToGrid();
                                dataObj.alignHeadPoints();
                                dataObj.alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                messageExtended = false;
                                selectedHeadX.clear();
                                selectedX.clear();
                                selectedY.clear();
                            }
                            break;
                        }
                        for (int j = 0; j<m_timerList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_timerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            ChartTimer timerObj = (ChartTimer)grObject;
                            if(timerObj.getY()==(dataObj).getY()){
                                (dataObj).setHeadNode(initHeadNode);

                                (dataObj).setHeadPoints(initHeadNode.getX(), getCurrY());
                                (dataObj).setX(dataObj.getTailNode().getX());
                                (dataObj).setY(getCurrY());

                                (dataObj).alignToGrid();
                                (dataObj).alignHeadPoints();
                                (dataObj).alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                break;
                            }
                        }
                        for (int j = 0; j<m_analyzerList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_analyzerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Analyzer anlzrObj = (Analyzer)grObject;
                            if(anlzrObj.getY()==(dataObj).getY()){
                                (dataObj).setHeadNode(initHeadNode);

                                (dataObj).setHeadPoints(initHeadNode.getX(), getCurrY());
                                (dataObj).setX(dataObj.getTailNode().getX());
                                (dataObj).setY(getCurrY());

                                (dataObj).alignToGrid();
                                (dataObj).alignHeadPoints();
                                (dataObj).alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                break;
                            }
                        }
                        for (int j = 0; j<m_notesList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_notesList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Note noteObj = (Note)grObject;
                            if(noteObj.getY()==(dataObj).getY()){
                                (dataObj).setHeadNode(initHeadNode);

                                (dataObj).setHeadPoints(initHeadNode.getX(), getCurrY());
                                (dataObj).setX(dataObj.getTailNode().getX());
                                (dataObj).setY(getCurrY());

                                (dataObj).alignToGrid();
                                (dataObj).alignHeadPoints();
                                (dataObj).alignToGridHead();
                                m_datanodeList.set(i, dataObj);
                                break;
                            }
                        }

                        // No blocking clash: the data node moves from the old head node's attached
                        // list to the new one.
                        if(messageExtended)
                        {
                            this.pushFlag = true;
                            System.out.println("attchedObjectList size before removing = "+initHeadNode.getAttachedObjList().size());
                            initHeadNode.getAttachedObjList().remove((dataObj));
                            System.err.println("attchedObjectList size after removing = "+initHeadNode.getAttachedObjList().size());
                            System.out.println("attchedObjectList size before adding = "+finalHeadNode.getAttachedObjList().size());
                            finalHeadNode.getAttachedObjList().add((dataObj));
                            System.err.println("attchedObjectList size after adding = "+finalHeadNode.getAttachedObjList().size());
                        }
                    }
                    else{      
                        System.err.println("NOTHING ADDED AS INIT_HEAD_NODE AND FINAL_HEAD_NODE ARE SAME");
                        LogObject.logInfo("Attached List not updated as INIT_HEAD_NODE AND FINAL_HEAD_NODE ARE SAME");

                        for (int j = 0; j<m_messageList.size(); j++) {
                            GraphicObjects grObject = (GraphicObjects)m_messageList.get(j);
                            if(grObject instanceof Message){
                                Message tempMsg = (Message)grObject;
                                if(tempMsg.getY()==(dataObj).getY()){
                                    LogObject.logInfo("Message clashin with another message."); 
                                    System.out.println("grObject.gety = "+grObject.getY());
                                    System.out.println("initMsgY = "+initMsgY);
                                    (dataObj).setHeadNode(initHeadNode);
                                    (dataObj).setX((dataObj).getTailNode().getX());
                                    (dataObj).setY(selectedY.get(selectedY.size()-1));
                                    selectedY.clear();
                                    (dataObj).setHeadPoints(initHeadNode.getX(), (dataObj).getY());
                                    (dataObj).alignToGrid();
                                    (dataObj).alignHeadPoints();
                                    (dataObj).alignToGridHead();
                                    m_datanodeList.set(i, dataObj);
                                    break;
                                }
                            }
                        }
                        for(int j = 0; j < m_datanodeList.size() ; j++){
                            int index = m_datanodeList.indexOf(dataObj);
                            GraphicObjects grObject = (GraphicObjects)m_datanodeList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            DataNode dataNode = (DataNode)grObject;
                            if(dataNode.getY() != dataObj.getY() || j == index){
                                continue;
                            }

                            LogObject.logInfo("Message clashin with datamessage."); 
                            dataObj.setHeadNode(initHeadNode);
                            dataObj.setHeadPoints(initHeadNode.getX(), getCurrY());
                            dataObj.setX(dataObj.getTailNode().getX());
                            dataObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            dataObj.setHeadPoints(initHeadNode.getX(), dataObj.getY());
                            dataObj.alignToGrid();
                            dataObj.alignHeadPoints();
                            dataObj.alignToGridHead();
                            m_datanodeList.set(i, dataObj);
                            break;
                        } 

                        for(int j = 0; j<m_analyzerList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_analyzerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Analyzer anlzrObj = (Analyzer)grObject;
                            if(anlzrObj.getY() != dataObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashin with analyzer."); 
                            dataObj.setHeadNode(initHeadNode);
                            dataObj.setX(dataObj.getTailNode().getX());
                            dataObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            dataObj.setHeadPoints(initHeadNode.getX(), dataObj.getY());
                            dataObj.alignToGrid();
                            dataObj.alignHeadPoints();
                            dataObj.alignToGridHead();
                            m_datanodeList.set(i, dataObj);
                            break;
                        }
                        for(int j = 0; j<m_timerList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_timerList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            ChartTimer timerObj = (ChartTimer)grObject;
                            if(timerObj.getY() != dataObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashin with timer."); 
                            dataObj.setHeadNode(initHeadNode);
                            dataObj.setX(dataObj.getTailNode().getX());
                            dataObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            dataObj.setHeadPoints(initHeadNode.getX(), dataObj.getY());
                            dataObj.alignToGrid();
                            dataObj.alignHeadPoints();
                            dataObj.alignToGridHead();
                            m_datanodeList.set(i, dataObj);
                            break;
                        }
                        for(int j = 0; j<m_notesList.size(); j++){
                            GraphicObjects grObject = (GraphicObjects)m_notesList.get(j);
                            System.out.println("grObject = "+grObject.toString());
                            Note noteObj = (Note)grObject;
                            if(noteObj.getY() != dataObj.getY()){
                                continue;
                            }

                            LogObject.logInfo("Message clashin with note."); 
                            dataObj.setHeadNode(initHeadNode);
                            dataObj.setX(dataObj.getTailNode().getX());
                            dataObj.setY(selectedY.get(selectedY.size()-1));
                            selectedY.clear();
                            dataObj.setHeadPoints(initHeadNode.getX(), dataObj.getY());
                            dataObj.alignToGrid();
                            dataObj.alignHeadPoints();
                            dataObj.alignToGridHead();
                            m_datanodeList.set(i, dataObj);
                            break;
                        }

                        // Vertical move of a data node is undoable only if its row changed.
                        if((dataObj).getY() != initDataObj.getY()){
                            this.pushFlag = true;
                        }
                    }

                    LogObject.logInfo("initHeadNode = "+initHeadNode);
                    LogObject.logInfo("finalHeadNode = "+finalHeadNode);
                    if(initHeadNode instanceof SUT && initHeadNode != finalHeadNode){
                        dataObj.setHeadNode(initHeadNode);
                        dataObj.setTailNode(tailNode);
                        dataObj.setHeadPoints(initHeadNode.getX(), initY);
                        dataObj.setX(tailNode.getX());
                        dataObj.setY(this.getCurrY());

                        dataObj.alignHeadPoints();
                        dataObj.alignToGrid();
                        dataObj.alignToGridHead();

                        LogObject.logInfo("attchedObjectList size before removing = "+finalHeadNode.getAttachedObjList().size());
                        finalHeadNode.getAttachedObjList().remove((dataObj));
                        LogObject.logInfo("attchedObjectList size after removing = "+finalHeadNode.getAttachedObjList().size());
                        LogObject.logInfo("attchedObjectList size before adding = "+initHeadNode.getAttachedObjList().size());
                        initHeadNode.getAttachedObjList().add((dataObj));
                        LogObject.logInfo("attchedObjectList size after adding = "+initHeadNode.getAttachedObjList().size());

                        MessageToUser.show('W',"Messages to the SUT cannot be extended");    	                    	
                    }

                    if((dataObj).getY() > 4960 || (dataObj).getY() < 40){
                        (dataObj).setY(this.getCurrY());
                        (dataObj).alignHeadPoints();
                        (dataObj).alignToGrid();
                        (dataObj).alignToGridHead();
                    }
                    LogObject.logInfo("Final dataObj = "+dataObj);
                    m_datanodeList.set(i, dataObj);
                    System.err.println("Final dataObj = "+dataObj);

                    grObj.toggleSelection();
                }
            }

            // One undo push per release covers every object changed above. Save and undo are
            // enabled and the frame is flagged as modified.
            if(this.pushFlag) {
                MainFrame.getReference().getToolBarRef().setUndoEnable(true);

                LogObject.logInfo("Pushing new set of lists of objects into the undoRedoLists as modification is made");
                undoRedoListObj.push(m_nodeList, m_analyzerList, m_timerList, m_messageList, m_notesList, m_dpMsgList,m_datanodeList);
                MainFrame.getReference().getMainMenuRef().setUndoEnable(true);
                MainFrame.getReference().getToolBarRef().setSaveEnable(true);
                MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
                MainFrame.getReference().getMainMenuRef().setSaveAsEnable(true);
                AppInternalFrame.getReference().setSaveFlag(true);
                AppInternalFrame.getReference().setUndoFlag(true);
                System.out.println("AppInternalFrame.getReference().getName() = "+AppInternalFrame.getReference().getName());

            }
        }

        // Sets sutFlag once any SUT exists among the nodes. It is never cleared here.
        for(int x = 0; x < this.m_nodeList.size(); x++){
            GraphicObjects gObj = (GraphicObjects)m_nodeList.get(x);
            if(gObj instanceof SUT){
                sutFlag = true;
            }
            if(sutFlag){
                break;
            }

        }
        System.out.println("m_notesList.size() = "+m_notesList.size());
        // Resets drag, palette and select-button state so the next press starts fresh. The final
        // repaint shows every committed or reverted position.
        this.setDraggedObjectStatus(false);
        SymbolPanel.releaseSelection();
        MainFrame.getReference().setSelectBtnStatus(false);
        repaint();
    }

    private void onDpMessageDropped(MouseEvent me) {
        if (m_bDraggedObject != null) {

            ((DpMessage)m_bDraggedObject).setHeadPoints(me.getX(), me.getY());
            ((DpMessage)m_bDraggedObject).alignHeadPoints();
            Node node = getNearestNode(((DpMessage)m_bDraggedObject).getHeadX(), ((DpMessage)m_bDraggedObject).getHeadY());
            
            /*
             * Reject the drop when the head lands on the grid cell of a note
             */
            int countNote = m_notesList.size();
            boolean checkfornote = false;
            for (int i = 0; i < countNote; i++) {
                int x = ((GraphicObjects) (m_notesList.get(i))).m_nX;
                int y = ((GraphicObjects) (m_notesList.get(i))).m_nY;
                // Grid row of the note: adding half a row before dividing rounds the y coordinate
                // to the nearest row line, so with Y_GRIDSIZE 20 a y of 49 gives (49 + 9) / 20 =
                // 2.
                int nYGridNo = (y + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;
                // The note's x is moved 120 pixels left before it is mapped to a column, so the
                // note is compared against the column that starts 120 pixels before its own x.
                x = (int) x - 120;
                // Grid column rounds up: with X_GRIDSIZE 100 an x of 101 gives (101 + 99) / 100 =
                // 2, while an x of 100 gives 1.
                int nXGridNo = (x + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                // The head point is mapped with the same rounding as the note, so both sides of
                // the comparison use one cell numbering.
                int nXGridNomessage = (((DpMessage)m_bDraggedObject).getHeadX() + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                int nYGridNomessage = (((DpMessage)m_bDraggedObject).getHeadY() + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;

                if ((nXGridNomessage == nXGridNo) && (nYGridNomessage == nYGridNo)) {
                    checkfornote = true;
                    break;
                }
            }

            // A drop on a note cell and a drop on empty space are handled the same way: the
            // message is detached from its tail node and removed from the list.
            if (!checkfornote) {
                if (node != null) {
                    // The dragged flag is cleared only when the message is attached to a node; a
                    // removed message keeps it.
                    m_bDraggedObject.m_bDragged = false;

                    node.attach(m_bDraggedObject);
                    ((DpMessage)m_bDraggedObject).setHeadNode(node);
                    // Sequence numbers are assigned only after the node holds the message and the
                    // head node is set.
                    this.setSequenceNumber(node, m_bDraggedObject); 

                } else {
                    ((DpMessage)m_bDraggedObject).getTailNode().detach(m_bDraggedObject);
                    // indexOf returns -1 if the message is not in the list, and remove(-1) then
                    // throws, so the message must already be in m_dpMsgList when it is dropped.
                    m_dpMsgList.remove(m_dpMsgList.indexOf(m_bDraggedObject));
                }

            } else {
                ((DpMessage)m_bDraggedObject).getTailNode().detach(m_bDraggedObject);
                m_dpMsgList.remove(m_dpMsgList.indexOf(m_bDraggedObject));
            }

            // The drag state is reset on every path, so the next mouse release never acts on this
            // message again.
            m_bDraggedObject = null;
            m_bDrag = false;
        }
    }

    private void onMessageDropped(MouseEvent me) {
        System.out.println("onMessageDropped");
        boolean flag = false;
        boolean clashFlag = false;
        // alignToGrid is called before the null check below, so m_bDraggedObject must not be null
        // when this method is entered.
        m_bDraggedObject.alignToGrid();
            System.out.println ("6621 m_messageList.size = " + m_messageList.size());
                if (m_bDraggedObject != null) {
                    Message msgObj = (Message) m_bDraggedObject;
                    msgObj.setHeadPoints(me.getX(), me.getY());
                    msgObj.alignHeadPoints();
                    Node headNode = getNearestNode(msgObj.getHeadX(), msgObj.getHeadY());
                    
                    /*
                     * Reject the drop when the head lands on the grid cell of a note
                     */
                    int countNote = m_notesList.size();
                    boolean checkfornote = false;
                    for (int i = 0; i < countNote; i++) {
                        int x = ((GraphicObjects) (m_notesList.get(i))).m_nX;
                        int y = ((GraphicObjects) (m_notesList.get(i))).m_nY;
                        int nYGridNo = (y + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;
                        x = (int) x - 120;
                        int nXGridNo = (x + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                        int nXGridNomessage = (((Message)m_bDraggedObject).getHeadX() + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                        int nYGridNomessage = (((Message)m_bDraggedObject).getHeadY() + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;

                        if ((nXGridNomessage == nXGridNo) && (nYGridNomessage == nYGridNo)) {
                            checkfornote = true;                            
                            break;
                        }
                    }

                    if (!checkfornote) {
                        if (headNode != null) {
                            msgObj.m_bDragged = false;
                            headNode.attach(msgObj);
                            msgObj.setHeadNode(headNode);
                            this.setSequenceNumber(headNode, msgObj); 

                        } else {
                            msgObj.getTailNode().detach(msgObj);
                            m_messageList.remove(m_messageList.indexOf(msgObj));
                        }

                    } else {
                        msgObj.getTailNode().detach(msgObj);
                        m_messageList.remove(m_messageList.indexOf(msgObj));
                    }
                    
                    // The tail and head are read again after the drop because the head node is set
                    // only when the message is attached.
                    Node tailNode = msgObj.getTailNode();
                    headNode = msgObj.getHeadNode();
                    // The flag marks a message that has no tail or no head; such a message is
                    // skipped by the simulator check below.
                    if(tailNode == null || headNode == null){
                        flag = true;
                    }
                   
                    // A message must have a SUT at one end at least; a message whose two ends are
                    // both non-SUT nodes is removed from the list with a warning.
                    if (! ((msgObj.getTailNode() instanceof SUT) || (msgObj.getHeadNode() instanceof SUT)) && !flag) {
                        MessageToUser.show('W', "SIM to SIM messages not supported");
                        // Here the message is removed by object, not by index, and it stays
                        // attached to both of its nodes.
                        m_messageList.remove(msgObj);
                    }
                    
                    m_bDraggedObject = null;
                    m_bDrag = false;
                }
    }

    /**
     * Same drop rules as onMessageDropped, applied to data nodes and m_datanodeList.
     */
    private void onDatanodeDropped(MouseEvent me) {
        System.out.println("onDatanodeDropped");
        boolean flag = false;

                if (m_bDraggedObject != null) {
                    DataNode dataObj = (DataNode) m_bDraggedObject;
                    dataObj.setHeadPoints(me.getX(), me.getY());
                    dataObj.alignHeadPoints();
                    Node headNode = getNearestNode(dataObj.getHeadX(), dataObj.getHeadY());
                    
                    /*
                     * Reject the drop when the head lands on the grid cell of a note
                     */
                    int countNote = m_notesList.size();
                    boolean checkfornote = false;
                    for (int i = 0; i < countNote; i++) {
                        int x = ((GraphicObjects) (m_notesList.get(i))).m_nX;
                        int y = ((GraphicObjects) (m_notesList.get(i))).m_nY;
                        int nYGridNo = (y + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;
                        x = (int) x - 120;
                        int nXGridNo = (x + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                        int nXGridNodatanode = (((DataNode) m_bDraggedObject).getHeadX() + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
                        int nYGridNodatanode = (((DataNode) m_bDraggedObject).getHeadY() + (AppProperties.Y_GRIDSIZE / 2) - 1) / AppProperties.Y_GRIDSIZE;

                        if ((nXGridNodatanode == nXGridNo) && (nYGridNodatanode == nYGridNo)) {
                            checkfornote = true;                            
                            break;
                        }
                    }

                    if (!checkfornote) {
                        if (headNode != null) {
                            dataObj.m_bDragged = false;
                            headNode.attach(dataObj);
                            dataObj.setHeadNode(headNode);
                            this.setSequenceNumber(headNode, dataObj); 

                        } else {
                            dataObj.getTailNode().detach(dataObj);
                            m_datanodeList.remove(m_datanodeList.indexOf(dataObj));
                        }

                    } else {
                        dataObj.getTailNode().detach(dataObj);
                        m_datanodeList.remove(m_datanodeList.indexOf(dataObj));
                    }
                    
                    Node tailNode = dataObj.getTailNode();
                    headNode = dataObj.getHeadNode();
                    if(tailNode == null || headNode == null){
                        flag = true;
                    }
                   
                    // As for messages, a data node linking two non-SUT nodes is refused and
                    // removed from the list.
                    if (! ((dataObj.getTailNode() instanceof SUT) || (dataObj.getHeadNode() instanceof SUT)) && !flag) {
                        MessageToUser.show('W', "SIM to SIM messages not supported");
                        m_datanodeList.remove(dataObj);
                    }

                    m_bDraggedObject = null;
                    m_bDrag = false;
                }
    }

    /**
     * Opens the editor for the clicked object, and then repaints in every case, even when no
     * object was hit.
     */
    private void onMouseDoubleClicked(MouseEvent me) {
        /*
         * On double click, opens the editor for the clicked object
         */
        GraphicObjects grObj = getDoubleClickedObject(me);
        if (grObj != null) {

            // In result mode a SUT opens no editor, because the branch below excludes SUT as well.
            if ((grObj instanceof SUT) && (!m_bResult)) {
                SUT sut = (SUT) grObj;
                new SUTEditor(sut);
            } else if ((grObj instanceof Node) && (!(grObj instanceof SUT))) {
                Node node = (Node) grObj;
                int simid=node.getSimID();
                // A node opens its editor only after a simulator id greater than zero has been
                // chosen; until then the user is told to pick one from the right-click menu.
                if(simid > 0){
                    new NodeEditor(node,m_bResult);
                }else{
                    MessageToUser.show('I', "Select Simulator By clicking Right Button Click on SIM");
                }
            } else if (grObj instanceof Message) {
                System.out.println("(Message) grObj).getProtocolID() : " + ((Message) grObj).getProtocolID());
                // A protocol id of 0 means no simulator has been chosen yet, so the editor is not
                // opened.
                if ((((Message) grObj).getProtocolID()) != 0) {
                    new MessageEditor((Message) grObj);

                } else {
                    MessageToUser.show('I', "Select Simulator By clicking Right Button Click on SIM");
                }
            } else if (grObj instanceof DataNode) {
                System.out.println("(DataNode) grObj).getProtocolID() : " + ((DataNode) grObj).getProtocolID());
                if ((((DataNode) grObj).getProtocolID()) != 0) {
                    new DataNodeEditor((DataNode) grObj);
                } else {
                    MessageToUser.show('I', "Select Simulator By clicking Right Button Click on SIM");
                }
            } else if (grObj instanceof ResultMessage) {
                new GraphicalResultDialog((ResultMessage) grObj);
            } else if (grObj instanceof ChartTimer) {
                new TimerEditor((ChartTimer) grObj);
            } else if (grObj instanceof Analyzer) {
                // An analyzer opens its editor only when its node has a simulator id; otherwise
                // nothing happens and no message is shown.
                if (((Analyzer) grObj).getNode().getSimID() > 0) {
                    new AnalyzerEditor((Analyzer) grObj);
                }
            } else if (grObj instanceof Note) {
                Note no = (Note) grObj;
                new NoteEditor(no);
            }
        }
        repaint();
    }


    /**
     * Result mode draws a different canvas and returns at once, so none of the editing lists below
     * are drawn.
     */
    @Override
    public void paint(Graphics g) {
      
            if (m_bResult) {
                paintResultCanvas(g);
                return;
            }

        this.requestFocus();

        /*
         * Fill the panel with the canvas background color
         */
        
         g.setColor(AppProperties.CANVAS_COLOR);
         // The fill starts at 1,1 and is one pixel short of the canvas size, which leaves the top
         // and left edge pixels unfilled.
         g.fillRect(1, 1, AppProperties.CANVAS_WIDTH - 1, AppProperties.CANVAS_HEIGHT - 1);

        /*
         * Draw Grid
         */
        int i;
        g.setColor(AppProperties.GRID_COLOR);
        // Vertical lines start half a column in, so nodes placed on column centres sit on a line.
        for (i = AppProperties.X_GRIDSIZE / 2; i < AppProperties.CANVAS_WIDTH; i += AppProperties.X_GRIDSIZE) {
            g.drawLine(i, 0, i, AppProperties.CANVAS_HEIGHT);
        }

        // Horizontal lines are bounded by CANVAS_WIDTH, not CANVAS_HEIGHT.
        for (i = AppProperties.Y_GRIDSIZE; i < AppProperties.CANVAS_WIDTH; i += AppProperties.Y_GRIDSIZE) {
            g.drawLine(0, i, AppProperties.CANVAS_WIDTH, i);
        }

        // Drawing order sets stacking: nodes first, then analyzers, messages, data nodes, dp
        // messages, timers, notes, and connectors on top.
        int nSize = m_nodeList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_nodeList.get(i)).draw(g);
        }
        nSize = m_analyzerList.size();
        for (i = 0; i < nSize; i++) {

            ((GraphicObjects) m_analyzerList.get(i)).draw(g);
        }

        nSize = m_messageList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_messageList.get(i)).draw(g);
        }

        nSize = m_datanodeList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_datanodeList.get(i)).draw(g);
        }

        nSize = m_dpMsgList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_dpMsgList.get(i)).draw(g);
        }

        nSize = m_timerList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_timerList.get(i)).draw(g);
        }

        nSize = m_notesList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_notesList.get(i)).draw(g);
        }

        nSize = m_connecterList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_connecterList.get(i)).draw(g);
        }
    }

    private void paintResultCanvas(Graphics g) {
        this.requestFocus();

        g.setColor(AppProperties.RESULT_CANVAS_COLOR);
        g.fillRect(1, 1, AppProperties.CANVAS_WIDTH - 1, AppProperties.CANVAS_HEIGHT - 1);

        /*
         * Draw Grid
         */
        int i;
        g.setColor(AppProperties.GRID_COLOR);

        for (i = AppProperties.X_GRIDSIZE / 2; i < AppProperties.CANVAS_WIDTH; i += AppProperties.X_GRIDSIZE) {
            g.drawLine(i, 0, i, AppProperties.CANVAS_HEIGHT);
        }

        // Horizontal lines go down 1000 rows whatever the canvas height, so a long result run
        // stays ruled below the visible canvas.
        for (i = AppProperties.Y_GRIDSIZE; i < AppProperties.Y_GRIDSIZE * 1000; i += AppProperties.Y_GRIDSIZE) {
            g.drawLine(0, i, AppProperties.CANVAS_WIDTH, i);
        }

        int nSize = m_nodeList.size();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_nodeList.get(i)).draw(g);
        }

        //Draw result messages for current canvas
        nSize = m_resultMessageList.size();
        // pos and pos1 count rows but are not used for drawing; each result object draws at its
        // own position.
        int pos = AppProperties.Y_GRIDSIZE;
        MainFrame.getReference().getSelectedInternalFrame();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_resultMessageList.get(i)).draw(g);

            pos += AppProperties.Y_GRIDSIZE;
        }

        //Draw result data nodes for current canvas
        nSize = m_resultDatanodeList.size();
        int pos1 = AppProperties.Y_GRIDSIZE;
        MainFrame.getReference().getSelectedInternalFrame();
        for (i = 0; i < nSize; i++) {
            ((GraphicObjects) m_resultDatanodeList.get(i)).draw(g);

            pos1 += AppProperties.Y_GRIDSIZE;
        }
        }

    
     /*Paste method, entry point of the paste methods..
     *
     */

    public void paste() throws CloneNotSupportedException {
        if (isSelectAll) {
            pasteAll();
        } else if (m_clipBoardList.size() > 1 && !isSelectAll) {
            pasteMultiple();
        } else {
            pasteOne();
        }
    }

	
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
