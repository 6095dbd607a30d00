/*
 * Builds a modal dialog for editing one exception message held in an ExceptionMessageData object.
 * The constructor lays out an empty header panel, a split pane with a parameter tree on the left
 * and an editor area on the right, and an OK/Cancel bar. It then fetches an XSD for the message
 * through MessageMetaDataDAO, parses it into a ParameterNode tree, and, when the data object
 * already holds stored XML, loads those values into the tree. Selecting a tree node rebuilds the
 * right-hand panel with that node's widget, and a popup on repeatable nodes adds or removes
 * instances. On OK the tree is serialized back to XML and written into the same data object, which
 * is how the caller receives the result.
 */
package epcs.chart;

import epcs.common.ImageManager;
import epcs.intf.db.MessageMetaDataDAO;
import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ExceptionMsgEditor extends JDialog implements ActionListener,
		TreeSelectionListener {
	/**
	 * Message type codes kept in m_messageTypeByte; loadMessage acts differently for
	 * MESSAGE_ABNORMAL, and the current code is also handed to GUIWidgetFactory when widgets are
	 * built.
	 */
	public static final byte MESSAGE_ABNORMAL = 0;
	public static final byte MESSAGE_NORMAL = 1;

	private JComboBox m_messageCombo;
	private JButton m_okButton;
	private JButton m_cancelButton;
	private JCheckBox m_abnormalCheckBox;

	/**
	 * Popup handler for the tree. On a popup trigger over a node whose maxOccurs exceeds 1, it
	 * offers adding or deleting child instances and remembers that node in m_objParam so the menu
	 * action knows which node to change.
	 */
	public class TreeMouseListener extends MouseAdapter implements
			ActionListener {
		public TreeMouseListener() {
			super();
			// The menu items are field initializers, so they already exist when the constructor
			// body registers this object as their listener.
			mnuInstance.addActionListener(this);
			deleteMenu.addActionListener(this);
		}

		JPopupMenu popUp = new JPopupMenu();

		JMenuItem mnuInstance = popUp.add("Add instance");

		JMenuItem deleteMenu = popUp.add("Delete instance");

		/**
		 * Node under the last popup; it stays null until a popup has been shown, which is why both
		 * menu actions test it.
		 */
		ParameterNode m_objParam = null;

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == mnuInstance) {
				if (m_objParam != null) {
					// The new instance is built from the node's template and the current child
					// count, which is also its insertion position, so with 2 children it is
					// appended at index 2, the end.
					ParameterNode objParam = ParameterNode
							.createSequenceOfChild(m_objParam.getMould(),
									m_objParam.getChildCount());
					((DefaultTreeModel) m_objTree.getModel()).insertNodeInto(
							objParam, m_objParam, m_objParam.getChildCount());
					// The label is reset to the new child count, e.g. "3 instances" after adding
					// to 2.
					m_objParam.setValue(m_objParam.getChildCount()
							+ " instances");
					m_objTree.addSelectionPath(new TreePath(objParam));
				}
			} else if (e.getSource() == deleteMenu && m_objParam != null) {
				((DefaultTreeModel) m_objTree.getModel())
						.removeNodeFromParent((MutableTreeNode) m_objParam
								.getChildAt(m_objParam.getChildCount() - 1));
				// Deletion removes the last instance. The Delete item is disabled when one or
				// fewer children remain, so a child is still present to select afterwards.
				m_objParam.setValue(m_objParam.getChildCount() + " instances");
				m_objTree.addSelectionPath(new TreePath(m_objParam
						.getChildAt(m_objParam.getChildCount() - 1)));
			}
		}

		/**
		 * Forwarding presses to mouseReleased lets the popup appear whether the platform reports
		 * isPopupTrigger on press or on release.
		 */
		public void mousePressed(MouseEvent evt) {
			mouseReleased(evt);
		}

		public void mouseReleased(MouseEvent evt) {
			int xCoord = evt.getX();
			int yCoord = evt.getY();

			if (evt.isPopupTrigger()) {
				TreePath path = m_objTree.getPathForLocation(xCoord, yCoord);
				// A right-click also moves the selection to the clicked node, or clears it when
				// the click misses every row (path null).
				m_objTree.setSelectionPath(path);
				if (path == null)
					return;
				int nMax = ((ParameterNode) path.getLastPathComponent())
						.getMaxOccurs();
				int nCount = ((ParameterNode) path.getLastPathComponent())
						.getChildCount();
				// Only repeatable nodes get a popup. Example: maxOccurs 3 with 1 child enables Add
				// and disables Delete; with 3 children Add is disabled and Delete enabled.
				if (nMax > 1) {
					if (nCount <= 1)
						deleteMenu.setEnabled(false);
					else
						deleteMenu.setEnabled(true);
					if (nMax > nCount)
						mnuInstance.setEnabled(true);
					else
						mnuInstance.setEnabled(false);
					popUp.show(m_objTree, xCoord, yCoord);
					m_objParam = (ParameterNode) path.getLastPathComponent();
				}
			}
		}
	}

	/**
	 * Chooses an icon per node: the sequence-of icon for repeatable nodes, otherwise by data type,
	 * with 5 and 6 getting the choice and sequence icons and every other type the leaf icon.
	 */
	class TreeRenderer extends DefaultTreeCellRenderer {
		public TreeRenderer() {
			super();
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {
			super
					.getTreeCellRendererComponent(tree, value, sel, expanded,
							leaf, row, hasFocus);
			ParameterNode objParam = (ParameterNode) value;
			if (objParam.getMaxOccurs() > 1)
				setIcon(ImageManager.getImageIcon("SequenceOf.jpg"));
			else
				switch (objParam.getDataType()) {
				case 5:
					setIcon(ImageManager.getImageIcon("Choice.jpg"));
					break;
				case 6:
					setIcon(ImageManager.getImageIcon("Sequence.jpg"));
					break;
				default:
					setIcon(ImageManager.getImageIcon("Leaf.jpg"));
				}
			// The tooltip is set on the whole tree, not on the row, so it holds the comment of
			// whichever node was rendered most recently; ToolTipManager is registered for the tree
			// in createTree.
			if (((ParameterNode) value).getComment() != null) {
				m_objTree.setToolTipText(((ParameterNode) value).getComment());
			} else {
				m_objTree.setToolTipText(null);
			}
			return this;
		}
	}

	/**
	 * True while the constructor builds and loads the dialog; cleared at the end of the
	 * constructor.
	 */
	private boolean m_bInBuild = true;

	/**
	 * Root of the current parameter tree, replaced by each loadCommand call.
	 */
	private ParameterNode m_objRootParam = null;

	private JScrollPane m_paneTree = null;

	/**
	 * Current message type, one of the MESSAGE_ constants; starts as MESSAGE_ABNORMAL.
	 */
	private byte m_messageTypeByte = 0;

	/**
	 * Right-hand editor area, emptied and refilled on each selection.
	 */
	private JPanel m_paneParamEdit = null;

	private JTree m_objTree = null;

	/**
	 * XSD id looked up from the message name in the constructor and written back as the message id
	 * on OK.
	 */
	private int nXsdId;
	private Analyzer m_analyzer;
	private int m_nProtoID ;
	private ExceptionMessageData m_exMsgData;

	public ExceptionMsgEditor(int protocolid, ExceptionMessageData excpMsgData) {
		super(MainFrame.getReference(), true);
		setTitle(" Exception Message Editor");

		m_bInBuild = true;

		// The dialog takes 90% of the screen width and 70% of its height, e.g. 1920x1080 gives
		// 1728x756.
		int nWidth = (Application.SCREEN_WIDTH * 9) / 10;
		int nHeight = (Application.SCREEN_HEIGHT * 7) / 10;

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setPreferredSize(new Dimension(nWidth, nHeight));
		// Building the panels first creates m_objTree and m_paneParamEdit, which the load calls
		// below read.
		mainPanel.add(InitMessageSelectionPanel(), BorderLayout.NORTH);
		mainPanel.add(InitMsgParamPanel(), BorderLayout.CENTER);
		mainPanel.add(initButtonPanel(), BorderLayout.SOUTH);

		m_nProtoID = protocolid;
		m_exMsgData = excpMsgData;
		String MessageName = m_exMsgData.getExceptMsgName();
		System.out.println("Mesage Name" + MessageName );

		getContentPane().add(mainPanel, BorderLayout.CENTER);
		// With stored XML present, the tree is built from the XSD and then filled with the stored
		// values; without it, only the tree built from the XSD is shown.
		if (excpMsgData.getExecptMsgXsd() !=null){
			// look up the XSD id of the message and load the stored message into it
			MessageMetaDataDAO msgMetaDataDAO = new MessageMetaDataDAO();
			nXsdId = msgMetaDataDAO.getXsdID(protocolid, MessageName);
			handleMessageComboSelection(protocolid, nXsdId, MESSAGE_ABNORMAL);
			handleMessageComboSelection(protocolid, nXsdId, MESSAGE_ABNORMAL);
			loadMessage(nXsdId, excpMsgData.getExecptMsgXsd());
		}else{
			MessageMetaDataDAO msgMetaDataDAO = new MessageMetaDataDAO();
			nXsdId = msgMetaDataDAO.getXsdID(protocolid, excpMsgData.getExceptMsgName());
			handleMessageComboSelection(protocolid, nXsdId, MESSAGE_ABNORMAL);
		}

		m_bInBuild = false;

		setSize(nWidth, nHeight);
		// show() on a modal dialog blocks until dispose, so the constructor returns only after OK
		// or Cancel; by then m_exMsgData holds the edited XML if OK succeeded.
		show();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_okButton) {
			// If storing fails, the error is logged and the dialog stays open; storeToXML has
			// already selected the failing node so the user can correct it.
			try {
				updateExcpMessageObject();
				dispose();
			} catch (Exception ex) {
				LogObject.logError(ex);
			}
		} else if (e.getSource() == m_cancelButton) {
			dispose();
		}

	}

	/**
	 * Builds the editor panel for one node and places it in m_paneParamEdit. The widget is made by
	 * GUIWidgetFactory on the node's first display and kept on the node with setWidget, so later
	 * selections reuse the same component and its contents.
	 */
	private void addParamGUI(ParameterNode objParam) {
		m_objTree.addSelectionPath(new TreePath(objParam.getPath()));
		m_objTree.setSelectionPath(new TreePath(objParam.getPath()));
		JComponent objWidget = objParam.getWidget();
		if (objWidget == null) {
			System.err.println("same1111111" + objParam + m_messageTypeByte+ m_objTree);
			objWidget = GUIWidgetFactory.getGUIWidget(objParam, m_objTree, m_messageTypeByte);
			objParam.setWidget(objWidget);
		}

		JPanel pnlParam = new JPanel();
		// The panel is sized from the editor area's current size, so it follows the area after the
		// divider is moved.
		pnlParam.setPreferredSize(new Dimension(
				(m_paneParamEdit.getWidth() - 10), m_paneParamEdit
						.getHeight()));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		// gridy -1 is GridBagConstraints.RELATIVE, so each component added to a column goes below
		// the previous one, stacking captions in rows 0, 1, 2 and so on.
		gbc.gridy = -1;
		gbc.gridx = 0;

		Font labelFont;
		EmptyBorder eb;

		// Table and text-area widgets get a smaller font and thin border and fill the whole panel
		// inside a scroll pane; every other widget goes into the caption grid.
		if (objWidget instanceof JTextArea || objWidget instanceof ParamTable) {
			labelFont = new Font(null, Font.PLAIN, 12);
			eb = new EmptyBorder(2, 2, 2, 2);
		} else {
			labelFont = new Font(null, Font.PLAIN, 14);
			eb = new EmptyBorder(10, 10, 10, 10);
		}
		pnlParam.setBorder(new CompoundBorder(new TitledBorder(new LineBorder(
				Color.blue, 1), objParam.getName(), TitledBorder.LEFT,
				TitledBorder.TOP), eb));

		if (objWidget instanceof ParamTable || objWidget instanceof JTextArea)

		{
			pnlParam.setLayout(new BorderLayout());
			JScrollPane m_paramEditScroll = new JScrollPane(objWidget,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			pnlParam.add(m_paramEditScroll, BorderLayout.CENTER);

		} else {
			JLabel lblLabel = null;
			// The grid has captions in column 0, colons in column 1 and values in column 2, with
			// rows Name, Parent, Data Type, Length and Data.
			pnlParam.setLayout(new GridBagLayout());

			// create the label for Name,Parent,etc..
			lblLabel = new JLabel("Name     \t");
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);

			lblLabel = new JLabel("Parent     \t");
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);

			lblLabel = new JLabel("Data Type  \t");
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);

			lblLabel = new JLabel("Length     \t");
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);

			lblLabel = new JLabel("Data     \t");
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);

			// Data type 8 adds a sixth row, "Representation", whose value is the "Hex" label
			// placed in row 5 further down.
			if (objParam.getDataType() == 8) {
				lblLabel = new JLabel("Representation");
				lblLabel.setFont(labelFont);
				pnlParam.add(lblLabel, gbc);
			}
			gbc.gridx = 1;
			// Five colons match the five captions above; type 8 gets a sixth below.
			for (int i = 0; i < 5; i++) {
				lblLabel = new JLabel(" \t: \t");
				lblLabel.setFont(labelFont);
				pnlParam.add(lblLabel, gbc);
			}
			if (objParam.getDataType() == 8) {
				lblLabel = new JLabel(" \t: \t");
				lblLabel.setFont(labelFont);
				pnlParam.add(lblLabel, gbc);
			}
			gbc.gridx = 2;

			lblLabel = new JLabel(objParam.getName());
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);

			// the parent label works as a link that selects the parent node
			lblLabel = new JLabel(objParam.getParent().toString());
			lblLabel.setFont(labelFont);
			lblLabel.addMouseListener(new MouseAdapter() {
				// Holds the label's colour from before the hover so mouseClicked and mouseExited
				// can restore it; mouseEntered skips saving when the label already shows the hover
				// colour, so a repeated enter does not store the hover colour itself.
				Color origLabelColor = null;

				Color newLabelColor = new Color(100, 0, 255);

				public void mouseClicked(MouseEvent e) {
					if (origLabelColor != null) {
						e.getComponent().setForeground(origLabelColor);
					}
					Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
					ExceptionMsgEditor.this
							.setCursor(normalCursor);
					// Selecting the parent fires valueChanged, which replaces this panel with the
					// parent's editor.
					m_objTree.setSelectionPath(new TreePath(objParam
							.getParent()));

				}

				public void mouseEntered(MouseEvent e) {
					if (!e.getComponent().getForeground().equals(
							newLabelColor)) {
						origLabelColor = e.getComponent()
								.getForeground();
					}
					e.getComponent().setForeground(newLabelColor);
					Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
					ExceptionMsgEditor.this
							.setCursor(handCursor);
				}

				public void mouseExited(MouseEvent e) {
					if (origLabelColor != null) {
						e.getComponent().setForeground(origLabelColor);
					}
					Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
					ExceptionMsgEditor.this
							.setCursor(normalCursor);
				}
			});
			pnlParam.add(lblLabel, gbc);

			lblLabel = new JLabel(ParameterNode
					.convDataTypeToString(objParam.getMappedType()));			
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);

			// A length of 0 shows "None" for types 5 and 6 and "No Limit" for all other types; any
			// other length shows its number.
			if (objParam.getLength() == 0) {
				if (objParam.getDataType() == 6
						|| objParam.getDataType() == 5)
					lblLabel = new JLabel("None");
				else
					lblLabel = new JLabel("No Limit");
			} else
				lblLabel = new JLabel(objParam.getLength() + "");
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);
			if (objWidget instanceof JTextArea) {
				gbc.gridx = 0;
				gbc.gridwidth = 5;
				gbc.gridheight = 5;
				gbc.weightx = 1.0;
				gbc.weightx = 1.0;
				gbc.fill = GridBagConstraints.BOTH;
				objParam.getWidget().setPreferredSize(new Dimension(10, 10));
				System.out.println("GET THE COMPONENT"
						+ objParam.getWidget());
				JScrollPane jsp = new JScrollPane(objParam.getWidget(),
						JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				pnlParam.add(jsp, gbc);
			} else if (objWidget instanceof JSpinner) {
				gbc.gridx = 2;
				gbc.gridy = 4;
				gbc.fill = GridBagConstraints.BOTH;
				pnlParam.add(objParam.getWidget(), gbc);
			} else {
				gbc.gridx = 2;
				gbc.gridy = 4;
				pnlParam.add(objParam.getWidget(), gbc);
			}
			gbc.gridx = 2;
			gbc.gridy = 5;
			if (objParam.getDataType() == 8) {
				lblLabel = new JLabel("Hex");
				lblLabel.setFont(labelFont);
				pnlParam.add(lblLabel, gbc);
			}
		}
		// Callers empty the area first (valueChanged, reloadDisplayedParam), so only one node
		// panel is in the CENTER at a time.
		m_paneParamEdit.add(pnlParam, BorderLayout.CENTER);
		repaint();
		objWidget.requestFocus();
	}

	/**
	 * The tree must exist before createSplitterPanel wraps it in a scroll pane, which fixes the
	 * order of these two calls.
	 */
	public JPanel createEditorPanel() {
		JPanel editorPanel = new JPanel(new BorderLayout());

		//This connects events
		createTree();

		// to create panels
		editorPanel.add(createSplitterPanel(), BorderLayout.CENTER);

		return editorPanel;
	}

	private JSplitPane createSplitterPanel() {
		JScrollPane paneTree = new JScrollPane(m_objTree,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		// Sizes use tenths of the screen width: tree 4/10, editor 5/10, split pane 8/10. For
		// 1920x1080 that gives 768, 960 and 1536 pixels, a divider at 768 and a height of 540.
		int nHeight = Application.SCREEN_HEIGHT/2;
		System.out.println("HEIGH"+nHeight);
		int nWidth = Application.SCREEN_WIDTH/10;
		paneTree.setPreferredSize(new Dimension((nWidth*4),nHeight));
		
		m_paneParamEdit = new JPanel(new BorderLayout());
		m_paneParamEdit.setPreferredSize(new Dimension((nWidth*5),500));

		JSplitPane paneSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				paneTree, m_paneParamEdit);
		paneSplit.setDividerLocation(nWidth*4);
		paneSplit.setPreferredSize(new Dimension((nWidth*8),nHeight));
		paneSplit.setOneTouchExpandable(true);

		return paneSplit;
	}

	private void createTree() {

		// Starts with a model that has no root; loadCommand installs the real model later.
		m_objTree = new JTree(new DefaultTreeModel(null));
		// add MouseEvents handlers in Tree
		m_objTree.addMouseListener(new TreeMouseListener());
		// Registration is needed for the tooltips set by TreeRenderer to appear.
		ToolTipManager.sharedInstance().registerComponent(m_objTree);

		// add Tree Selection Listeners
		m_objTree.addTreeSelectionListener(this);

		m_objTree.setCellRenderer(new TreeRenderer());
	}

	public byte getScenarioType() {
		return m_messageTypeByte;
	}

	public JTree getTree() {
		return m_objTree;
	}

	/**
	 * Fetches the XSD text for the protocol, XSD id and message option and builds the tree from it
	 * through loadCommand(String). A failed lookup is only printed and leaves strXSD null; the
	 * user then sees an error and the tree is left as it was. The XSD text, or null, is returned.
	 */
	public String handleMessageComboSelection(int ptcl_id, int xsd_id,
			int msgoption) {

		String strXSD = null;
		try {

			strXSD = MessageMetaDataDAO.getCommandMetaData(ptcl_id, xsd_id,
					msgoption);
		} catch (Exception e) {
			System.out.println("handleMessageComboSelection"+ e.getMessage());
		}
		MessageMetaDataDAO objSelectedMetaData = new MessageMetaDataDAO();

		if (strXSD != null) {
			objSelectedMetaData.setRootNode(loadCommand(strXSD));
		} else
			MessageToUser.show('E',"ERROR IN MSG_SCENARIO_XSD_READING");
		return strXSD;
	}

	/**
	 * Both buttons report to this dialog's actionPerformed, which tells them apart by event
	 * source.
	 */
	private JPanel initButtonPanel() {
		int nWidth = (Application.SCREEN_WIDTH * 4) / 5;

		JPanel buttonPanel = new JPanel();

		buttonPanel.setBorder(new LineBorder(Color.black, 1));

		//initialize button
		m_okButton = new JButton("OK");
		m_okButton.setPreferredSize(new Dimension(85, 25));
		m_okButton.addActionListener(this);//registering listener
		buttonPanel.add(m_okButton);

		m_cancelButton = new JButton("Cancel");
		m_cancelButton.setPreferredSize(new Dimension(85, 25));
		m_cancelButton.setEnabled(true);
		m_cancelButton.addActionListener(this);
		buttonPanel.add(m_cancelButton);

		buttonPanel.setPreferredSize(new Dimension(nWidth, 50));

		return buttonPanel;
	}

	/**
	 * Creates the check box that setAbnormal marks and returns a 50-pixel-high header panel at 80%
	 * of the screen width.
	 */
	public JPanel InitMessageSelectionPanel() {
		int nWidth = (Application.SCREEN_WIDTH * 4) / 5;

		JPanel messagePanel = new JPanel();

		m_abnormalCheckBox = new javax.swing.JCheckBox();

		messagePanel.setPreferredSize(new Dimension(nWidth, 50));

		return messagePanel;
	}

	/**
	 * Creating the editor panel here is what constructs m_objTree and m_paneParamEdit.
	 */
	private JPanel InitMsgParamPanel() {

		int nWidth = (Application.SCREEN_WIDTH * 9) / 10;
		int nHeight = (Application.SCREEN_HEIGHT)/2 ;
		System.out.println (nWidth);
		System.out.println (nHeight);
		JPanel msgParamPanel = new JPanel();

		msgParamPanel.add(createEditorPanel());
		msgParamPanel.setPreferredSize(new Dimension(nWidth,nHeight));
		msgParamPanel.setBorder(new LineBorder(Color.BLACK, 1));

		return msgParamPanel;
	}

	/**
	 * Installs a ready-built tree without parsing; an empty root is left unselected, so
	 * valueChanged shows no editor for it.
	 */
	public void loadCommand(ParameterNode p_objRootParam) {
		m_objRootParam = p_objRootParam;

		DefaultTreeModel objTreeModel = new DefaultTreeModel(m_objRootParam);
		objTreeModel.reload();
		m_objTree.setModel(objTreeModel);
		//select only if messages exist
		if (m_objRootParam.getChildCount() != 0)
			m_objTree.setSelectionPath(new TreePath(m_objRootParam));

	}

	/**
	 * Parses the XSD into a new tree with XSDParser, installs it as the model and selects the
	 * root, which shows its editor through valueChanged. If the parser throws, the old model
	 * remains; any exception is logged and shown and null is returned.
	 */
	public ParameterNode loadCommand(String strXSD) {
		 
		try {
			m_objRootParam = (new XSDParser()).doBuild(strXSD);
			DefaultTreeModel objTreeModel = new DefaultTreeModel(m_objRootParam);
			objTreeModel.reload();
			m_objTree.setModel(objTreeModel);

			m_objTree.setSelectionPath(new TreePath(m_objRootParam));
			objTreeModel.reload();
			return m_objRootParam;
		} catch (Exception e) {
			LogObject.logError(e);
			MessageToUser.show('E',"Cannot load Message for Loading. \n Cause: "+ e.getMessage());
		}
		return null;
	}

	public void loadMessage(int nXsdId, String strXML) {
		loadMessage(strXML);
	}

	/**
	 * Fills the tree already in the model with values from the XML; for abnormal messages the tree
	 * is first restructured by setAllParamNodesToOptional.
	 */
	public void loadMessage(String strXML) {
		System.out.println("XML"+strXML);

		DefaultTreeModel objTreeModel = (DefaultTreeModel) m_objTree.getModel();
		ParameterNode objParam = (ParameterNode) objTreeModel.getRoot();

		try {
			SAXBuilder builder = new SAXBuilder();// create the builder
			// The XML is parsed before any node is touched, so malformed input fails with the tree
			// unchanged.
			Document objDoc = builder.build(new StringReader(strXML));// create a JDOM document
			Element objRootEle = objDoc.getRootElement();// get Root Element
			
			if (m_messageTypeByte == MESSAGE_ABNORMAL) {
				
				setAllParamNodesToOptional(objParam, true, false);
			}

			// load the Message in Tree
			objParam.loadFromXML(objRootEle);

			((DefaultTreeModel) m_objTree.getModel()).reload();
			// The model reload just above is needed because the node changes made here, such as
			// removeAllChildren in setAllParamNodesToOptional, bypass the model and fire no
			// events; re-selecting the root then rebuilds the editor panel.
			m_objTree.setSelectionPath(new TreePath(objParam));

		} catch (JDOMException e) {
			LogObject.logError(e);
			MessageToUser.show('E',"Cannot load message for editing");
		} catch (Exception e) {
			LogObject.logError(e);
			MessageToUser.show('E',"Cannot load message for editing");
		}
	}

	private JComboBox populateMessageCombo() {
		return m_messageCombo = new JComboBox();
	}

	/**
	 * Clears the editor area before rebuilding it so panels do not pile up.
	 */
	public void reloadDisplayedParam(ParameterNode p_objParam) {
		m_paneParamEdit.removeAll();
		addParamGUI(p_objParam);
	}

	/**
	 * Also marks the header check box.
	 */
	public void setAbnormal() {
		m_messageTypeByte = MESSAGE_ABNORMAL;
		m_abnormalCheckBox.setSelected(true);
	}

	// marks the node and its subtree as optional, moving the children into the parent's relations
	public void setAllParamNodesToOptional(ParameterNode p_objParam,boolean p_isOptional, boolean p_isRelation) {
		// Only non-root nodes change: each gets minOccurs 0 and the given optional flag, and a
		// node reached as a child (p_isRelation false) is recorded as a relation of its parent at
		// its m_nChildIndex.
		if (p_objParam.getParent() != null) {
			p_objParam.setMinOccurs(0);
			p_objParam.setIsOptional(p_isOptional);
			if (!p_isRelation)
				((ParameterNode) p_objParam.getParent()).addRelation(p_objParam,p_objParam.m_nChildIndex);
		}

		Enumeration e = p_objParam.children();
		while (e.hasMoreElements()) {
			setAllParamNodesToOptional((ParameterNode) e.nextElement(),
					p_isOptional, false);
		}
		// Children are detached only after every one was visited, so the enumeration is not
		// disturbed; from here on the subtree is reached through the relations.
		p_objParam.removeAllChildren();

		// Recursion continues over the relations with p_isRelation true, so nodes reached this way
		// are not recorded as relations again.
		Iterator i = p_objParam.getRelations();

		while (i.hasNext()) {
			setAllParamNodesToOptional((ParameterNode) i.next(), p_isOptional,
					true);
		}
	}

	/**
	 * Serializes the tree from its root, passing bStoreOptional on to ParameterNode.storeToXML.
	 * When a node fails, it is selected, which shows its editor, and the exception is rethrown to
	 * the caller.
	 */
	public String storeToXML(boolean bStoreOptional) throws Exception {
		try {
			ParameterNode objRoot = (ParameterNode) m_objTree
					.getModel().getRoot();
			String strXML = objRoot.storeToXML(bStoreOptional, false);
			return strXML;
		} catch (ParameterNode.XMLStoringException sex) {
			m_objTree.setSelectionPath(new TreePath(sex.getErrorNode()));

			m_objTree.addSelectionPath(new TreePath(sex.getErrorNode()));

			throw sex;
		}
	}

	/**
	 * Writes the edited XML and the XSD id from the constructor into the caller's data object; if
	 * storeToXML throws, nothing is written.
	 */
	private void updateExcpMessageObject() throws Exception {

		String strCmdContents = storeToXML(false);
		m_exMsgData.setExecptMsgXsd(strCmdContents);
		m_exMsgData.setExceptMsgID(nXsdId);
		m_exMsgData.setExceptMsgName(m_exMsgData.getExceptMsgName());
		System.err.println("m_exMsgData.setExecptMsgXsd:::::::"+m_exMsgData.getExecptMsgXsd());
		System.err.println("m_exMsgData.setExceptMsgID::::::::"+m_exMsgData.getExceptMsgID());
		System.err.println("m_exMsgData.setExceptMsgName::::::::"+m_exMsgData.getExceptMsgName());

	}

	//shows the editor of the selected tree node
	public void valueChanged(TreeSelectionEvent e) {
		try {
			//get the selected path from the tree,to generate the paramnode
			ParameterNode objParam = (ParameterNode) m_objTree
					.getLastSelectedPathComponent();

			// The selection is null when it was cleared, e.g. by a popup click on empty space; the
			// previous panel then stays on screen.
			if (objParam == null) {
				return;
			}

			//focus on the panel
			m_paneParamEdit.requestFocus();
			// The area is cleared for every selected node, so a node with visibility 3 leaves it
			// empty instead of showing the previous node's panel.
			m_paneParamEdit.removeAll();
			// to make the associated gui appear on the screen
			if (objParam.getVisibility() != 3) {
				addParamGUI(objParam);
			}

		} catch (Exception ex) {
			// Errors are logged, not rethrown, and the revalidate and repaint after the try still
			// run so the cleared area is redrawn.
			LogObject.logError(ex);
		}

		//validate the changes,and repainting of the panel 
		m_paneParamEdit.revalidate();
		m_paneParamEdit.repaint();

	}

}
