/*
 * Modal dialog for editing a data node's message: the user picks a message definition from a combo
 * box, a parameter tree is built from that definition's XSD, the node's stored XML is loaded into
 * it, and each selected tree node gets its own editing panel on the right. The constructor builds
 * three panels; the combo's action events run handleMessageComboSelection, which rebuilds the tree
 * through loadCommand(String). loadMessage then selects the node's saved XSD id and fills the
 * tree. Tree selection drives valueChanged and addParamGUI. OK writes the tree back as XML into
 * the DataNode through updateMessageObject. The tree, the edit pane and the message type byte are
 * shared by all of these steps.
 */
package epcs.chart;

import epcs.common.ImageManager;
import epcs.intf.db.DatabaseConnector;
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
import java.sql.Connection;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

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
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class DataNodeEditor extends JDialog implements ActionListener, TreeSelectionListener {

  /**
   * Values for m_messageTypeByte; the field starts at 0, which is MESSAGE_ABNORMAL.
   */
  public static final byte MESSAGE_ABNORMAL = 0;
  public static final byte MESSAGE_NORMAL = 1;
  /**
   * Right-click menu for repeated nodes, which add or remove instances under a node whose
   * maxOccurs is above 1.
   */
  public class TreeMouseListener extends MouseAdapter implements ActionListener {
	JPopupMenu popUp = new JPopupMenu();
	JMenuItem mnuInstance = popUp.add("Add instance");
	JMenuItem deleteMenu = popUp.add("Delete instance");

	/**
	 * Node the menu was last shown for; set in mouseReleased only after the popup is shown, and
	 * read by both menu actions.
	 */
	ParameterNode m_objParam = null;
	public TreeMouseListener() {
	  mnuInstance.addActionListener(this);

	  deleteMenu.addActionListener(this);
	}
	public void actionPerformed(ActionEvent e) {
	  if(e.getSource() == mnuInstance){
		if(m_objParam != null){

		  // The new child is built from the node's mould and given the current child count as its
		  // index, then appended at the end, so instances stay in index order.
		  ParameterNode objParam =
			  ParameterNode.createSequenceOfChild(m_objParam.getMould(),
			  m_objParam.getChildCount());

		  ((DefaultTreeModel)m_objTree.getModel()).insertNodeInto(objParam,
			  m_objParam, m_objParam.getChildCount());
		  // The node's displayed value counts its instances, so it is refreshed after every insert
		  // or removal.
		  m_objParam.setValue(m_objParam.getChildCount() + " instances");
		  System.err.println("687 m_objParam.getValue" + m_objParam.getValue());
		  m_objTree.addSelectionPath(new TreePath(objParam));
		}
	  }
	  else if(e.getSource() == deleteMenu){
		// Always removes the last instance. Delete is only enabled while there are at least two
		// children, so one child still remains for the selection made after the removal.
		if(m_objParam != null){
		  ((DefaultTreeModel)m_objTree.getModel()).removeNodeFromParent(
			  (MutableTreeNode)m_objParam.getChildAt(m_objParam.getChildCount() - 1));
		  m_objParam.setValue(m_objParam.getChildCount() + " instances");
		  System.err.println("699 m_objParam.getValue" + m_objParam.getValue());

		  m_objTree.addSelectionPath(new TreePath(m_objParam.getChildAt(m_objParam.getChildCount() - 1)));
		}
	  }
	}

	@Override
	public void mousePressed(MouseEvent evt){
	  // Popup triggers come on press on some platforms and on release on others, so both events
	  // take the same path.
	  mouseReleased(evt);
	}

	@Override
	public void mouseReleased(MouseEvent evt){
	  int xCoord = evt.getX();
	  int yCoord = evt.getY();

	  if(evt.isPopupTrigger()){
		TreePath path = m_objTree.getPathForLocation(xCoord, yCoord);

		// Selecting the clicked node first means the menu acts on what the user sees selected; on
		// a click outside any node this clears the selection.
		m_objTree.setSelectionPath(path);
		// clicked outside of any node
		if (path == null)
		  return;
		int nMax =
							((ParameterNode)path.
							 getLastPathComponent()).
							getMaxOccurs();
						int nCount = ((ParameterNode)path.
							 getLastPathComponent()).getChildCount();

						// The menu appears only for nodes that may repeat. Example: maxOccurs 3
						// with 1 child enables add and disables delete; with 3 children add is
						// disabled and delete is enabled.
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
						  m_objParam = (ParameterNode)path.
							  getLastPathComponent();
						}
	  }

	}

}


  /**
   * Chooses each node's icon from its maxOccurs and data type, and puts the node's comment on the
   * tree as its tooltip.
   */
  class TreeRenderer extends DefaultTreeCellRenderer{
	public TreeRenderer(){

	}

	public Component
		getTreeCellRendererComponent(JTree tree, Object value,
									 boolean sel, boolean expanded, boolean leaf,
									 int row, boolean hasFocus){

	  super.getTreeCellRendererComponent(tree , value, sel, expanded,leaf, row,hasFocus);

	  ParameterNode objParam = (ParameterNode)value;
	 // Repetition takes precedence over the data type: any node with maxOccurs above 1 gets the
	 // SequenceOf icon, whatever its type.
	 if(objParam.getMaxOccurs()>1)
	 setIcon(ImageManager.getImageIcon("SequenceOf.jpg"));
	 else
	 {
		 switch(objParam.getDataType()){
			case 5:
			  setIcon(ImageManager.getImageIcon("Choice.jpg"));
			  break;
			case 6:
			  setIcon(ImageManager.getImageIcon("Sequence.jpg"));
			  break;
			default:
			  setIcon(ImageManager.getImageIcon("Leaf.jpg"));
			  break;
		  }
	  }
	  // The tooltip is stored on the tree itself, not on the renderer, each time a cell is
	  // rendered. A node without a comment clears it, so no stale text is left from another node.
	  if(((ParameterNode)value).getComment() != null)
		m_objTree.setToolTipText(((ParameterNode)value).getComment());
	  else
		m_objTree.setToolTipText(null);
	 return this;
	}       //getTreeCellRendererComponent
  }

  /**
   * Set true in the constructor and false only after the initial message has been loaded.
   */
  private boolean m_bInBuild = true;
/** Combo box with the list of available messages to choose */
  private JComboBox  m_messageCombo;
/** Message object that is being edited */
  private DataNode m_message;
/** Root parameter node of the message being edited */
  private ParameterNode m_objRootParam = null;
/** Ok button to save changes and exit */
  private JButton m_okButton;
/** Cancel button to exit without saving */
  private JButton m_cancelButton;
/** Checkbox to specify if message is normal or abnormal */
  private JCheckBox m_abnormalCheckBox;
/** Scrollable pane for holding the tree of message parameters */
  private JScrollPane m_paneTree = null;
/** Message type to be represented by the editor */


  private byte m_messageTypeByte = 0;
/** Panel where actual parameter is edited */
  private JPanel m_paneParamEdit = null;

  /**
   * Created empty in createTree; loadCommand swaps in a new model whenever a message definition is
   * loaded.
   */
  private JTree m_objTree = null;

  /**
   * Constructor where this dialog gets shown up
   * @param datanode Data node that need to be shown on the dialog
   */

  public DataNodeEditor(DataNode datanode) {
	// The dialog is modal and owned by the main frame, so show() at the end blocks the caller
	// until dispose().
	super(MainFrame.getReference(), true);

	setTitle(datanode.getProtocolName() + " datanode editor");
	m_message = datanode;
	m_bInBuild = true;

	// The dialog covers 90% of the screen width and 70% of its height.
	int nWidth = (int)(9*Application.SCREEN_WIDTH/10);
	int nHeight = 7*Application.SCREEN_HEIGHT/10;
	JPanel p_pnMain = new JPanel(new BorderLayout());
	p_pnMain.setPreferredSize(new Dimension(nWidth, nHeight));
	p_pnMain.add(InitMessageSelectionPanel(), BorderLayout.NORTH);
	p_pnMain.add(InitMsgParamPanel(), BorderLayout.CENTER);
	p_pnMain.add(initButtonPanel(), BorderLayout.SOUTH);

	// The combo's action listener is already registered at this point, so this selection can run
	// handleMessageComboSelection and build the first tree.
	if(m_messageCombo.getItemCount() != 0)
	  m_messageCombo.setSelectedIndex(0);

	getContentPane().add(p_pnMain, BorderLayout.CENTER);
	// An id of -1 means no message definition has been chosen for this node yet, so the tree stays
	// at the combo's first entry with no content loaded.
	int nXsdId = datanode.getDataNodeData().getDataNodeXsdId();
	if(nXsdId != -1)
	  loadMessage(nXsdId);
	m_bInBuild = false;
	setSize(nWidth, nHeight);
	show();
  }
/**
 * ActionListener implementation
 * @param e Action event
 */
   public void actionPerformed(ActionEvent e) {
	 if (e.getSource() == m_messageCombo) {
		System.out.println("inside e.getSource() == m_messageCombo");
		 handleMessageComboSelection();
	 }
	 else if (e.getSource() == m_okButton) {
	   // If storing fails, the error is only logged and the dialog stays open. storeToXML has
	   // already selected the node that failed.
	   try {
		 updateMessageObject();

		 dispose();
	   }
	   catch (Exception ex) {
		 LogObject.logError(ex);
	   }
	 }
	 else if (e.getSource() == m_cancelButton) {
	   dispose();
	 }
	 else if (e.getSource() == m_abnormalCheckBox) {
	 }

   }

/**
 * Add a parameter node to the displayed panel.
 * @param objParam Parameter node to display in the panel
 */
  private void addParamGUI(ParameterNode objParam) {
	// Keeps the tree selection on the node being shown, including when the call comes from
	// reloadDisplayedParam instead of a tree click.
	m_objTree.addSelectionPath(new TreePath(objParam.getPath()));
	m_objTree.setSelectionPath(new TreePath(objParam.getPath()));

	// Each node builds its widget once, through GUIWidgetFactory with the current message type,
	// and keeps it, so edits survive switching between nodes.
	JComponent objWidget = objParam.getWidget();
	if (objWidget == null) {
	  objWidget = GUIWidgetFactory.getGUIWidget(objParam, m_objTree,m_messageTypeByte);
	  objParam.setWidget(objWidget);
	}

	JPanel pnlParam = new JPanel();

	// Sized from the edit pane's current size, so the pane must already be laid out for this to
	// give a useful size.
	pnlParam.setPreferredSize(new Dimension(m_paneParamEdit.getWidth() - 10,
		m_paneParamEdit.getHeight()));
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.fill = gbc.NONE;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.anchor = gbc.WEST;
	// A gridy of -1 is GridBagConstraints.RELATIVE, so each add lands on the next row within the
	// current column.
	gbc.gridy = -1;
	gbc.gridx = 0;
	Font labelFont;
	EmptyBorder eb;

	if(objWidget instanceof JTextArea ||objWidget instanceof ParamTable){
	  labelFont = new Font(null,Font.PLAIN,12);
	  eb = new EmptyBorder(2,2,2,2);
	}
	else{
	  labelFont = new Font(null,Font.PLAIN,14);
	  eb = new EmptyBorder(10,10,10,10);
	}

	pnlParam.setBorder(new CompoundBorder(new TitledBorder(new LineBorder(
		Color.blue, 1), objParam.getName(), TitledBorder.LEFT,
		TitledBorder.TOP), eb));

	// Text areas and parameter tables fill the whole panel inside a scroll pane; every other
	// widget goes into the labelled grid below.
	if (objWidget instanceof ParamTable || objWidget instanceof JTextArea) {
	  pnlParam.setLayout(new BorderLayout());
	  JScrollPane m_paramEditScroll = new JScrollPane(objWidget,
		  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	  pnlParam.add(m_paramEditScroll, BorderLayout.CENTER);
	} else {
	  // The grid has captions in column 0, colons in column 1 and values in column 2. There are
	  // five rows, plus a sixth for data type 8.
	  pnlParam.setLayout(new GridBagLayout());
	  JLabel lblLabel = null;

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

	  if(objParam.getDataType() == 8){
		lblLabel = new JLabel("Representation");
		lblLabel.setFont(labelFont);
		pnlParam.add(lblLabel, gbc);
	  }

	  gbc.gridx = 1;

	  for (int i = 0; i < 5; i++) {
		lblLabel = new JLabel(" \t: \t");
		lblLabel.setFont(labelFont);
		pnlParam.add(lblLabel, gbc);
	  }

	  if(objParam.getDataType() == 8){
		lblLabel = new JLabel(" \t: \t");
		lblLabel.setFont(labelFont);
		pnlParam.add(lblLabel, gbc);
	  }

	  // Values are added in the same row order as the captions: name, parent, mapped type name,
	  // length, then the widget on the Data row.
	  gbc.gridx = 2;

	  lblLabel = new JLabel(objParam.getName());
	  lblLabel.setFont(labelFont);
	  pnlParam.add(lblLabel, gbc);

	  lblLabel = new JLabel(objParam.getParent().toString());
	  lblLabel.setFont(labelFont);

	  // clicking the parent label selects the parent node in the tree
	  final ParameterNode parameter = objParam;
	  lblLabel.addMouseListener(new MouseAdapter() {
		Color origLabelColor = null;
		Color newLabelColor = new Color(100, 0, 255);

		public void mouseClicked(MouseEvent e) {
		  if (origLabelColor != null)
			e.getComponent().setForeground(origLabelColor);

		  Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		  // The anonymous adapter has no setCursor of its own, so this changes the dialog's
		  // cursor.
		  setCursor(normalCursor);
		  m_objTree.setSelectionPath(new TreePath(parameter.getParent()));

		}

		public void mouseEntered(MouseEvent e) {
		  // The original colour is captured only when the label is not already highlighted, so
		  // repeated enter events never save the hover colour as the original.
		  if (!e.getComponent().getForeground().equals(newLabelColor))
			origLabelColor = e.getComponent().getForeground();
		  e.getComponent().setForeground(newLabelColor);
		  Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
		  setCursor(handCursor);
		}

		public void mouseExited(MouseEvent e) {
		  if (origLabelColor != null)
			e.getComponent().setForeground(origLabelColor);
		  Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		  setCursor(normalCursor);
		}
	  });

	  pnlParam.add(lblLabel, gbc);

	  lblLabel = new JLabel(ParameterNode.
							convDataTypeToString(objParam.getMappedType()));
	  lblLabel.setFont(labelFont);
	  pnlParam.add(lblLabel, gbc);

	  // A length of 0 is shown as "None" for data types 5 and 6 and as "No Limit" for all others.
	  if (objParam.getLength() == 0) {
		if (objParam.getDataType() == 6 ||
		  	objParam.getDataType() == 5)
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
		gbc.fill = gbc.BOTH;
		objParam.getWidget().setPreferredSize(new Dimension(10, 10));
		System.out.println("GET THE COMPONENT" + objParam.getWidget());
		JScrollPane jsp = new JScrollPane(objParam.getWidget(),
		JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		pnlParam.add(jsp, gbc);
	  } else if (objWidget instanceof JSpinner) {
		gbc.gridx = 2;
		gbc.gridy = 4;
		gbc.fill = gbc.BOTH;
		pnlParam.add(objParam.getWidget(), gbc);
	  } else {
		// Row 4 is the Data row, so the editing widget sits beside the "Data" caption.
		gbc.gridx = 2;
		gbc.gridy = 4;
		pnlParam.add(objParam.getWidget(), gbc);
	  }

	  gbc.gridx = 2;
	  gbc.gridy = 5;

	  // Type 8 nodes get a sixth row whose value reads "Hex", beside the extra Representation
	  // caption.
	  if(objParam.getDataType() == 8){
		lblLabel = new JLabel("Hex");
		lblLabel.setFont(labelFont);
		pnlParam.add(lblLabel, gbc);
	  }

	}

	m_paneParamEdit.add(pnlParam, BorderLayout.CENTER);
	this.repaint();

	// Focus moves to the editing widget, so the user can type straight after selecting a node.
	objWidget.requestFocus();
  }

  //end of addParamGUI
  /**
   * Main panel to edit message objects
   * @return JPanel JPanel containing all other templates in a split manner
   */

  public JPanel createEditorPanel() {
	JPanel editorPanel = new JPanel(new BorderLayout());
	// The tree must exist before the splitter is built, because the splitter wraps m_objTree in
	// its scroll pane.
	createTree();
	editorPanel.add(createSplitterPanel(), BorderLayout.CENTER);

	return editorPanel;

  }





/**
 * Splitter panel to provide the tree and the panel to edit parameters
 * @return JSplitPane JSplitPane holding left and right panes
 */

  private JSplitPane createSplitterPanel() {
	// left component is paneTree & right component is paneParamEdit
	JScrollPane paneTree = new JScrollPane(m_objTree,
		JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Widths are in tenths of the screen: the tree gets 4, the edit pane 5, and the divider
        // starts at 4 tenths.
        int nHeight = Application.SCREEN_HEIGHT/2;
        System.out.println("HEIGH" + nHeight);
        int nWidth = Application.SCREEN_WIDTH/10;
	paneTree.setPreferredSize(new Dimension(4 * nWidth, nHeight));

	m_paneParamEdit = new JPanel(new BorderLayout());
	m_paneParamEdit.setPreferredSize(new Dimension(5*nWidth, 500));

	JSplitPane paneSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, paneTree,
		m_paneParamEdit);
	paneSplit.setDividerLocation(4*nWidth);
	paneSplit.setPreferredSize(new Dimension(8*nWidth, nHeight));

	paneSplit.setOneTouchExpandable(true);
	return paneSplit;
  }

  /**
   * Creates the tree that shows available message parameters.
   */

  private void createTree() {
	// The model starts with a null root; loadCommand installs the real root later.
	m_objTree = new JTree(new DefaultTreeModel(null));
	m_objTree.addMouseListener(new TreeMouseListener());

	// The tree has to be registered with ToolTipManager for the comment tooltips set by
	// TreeRenderer to appear.
	ToolTipManager.sharedInstance().registerComponent(m_objTree);
	m_objTree.addTreeSelectionListener(this);

	m_objTree.setCellRenderer(new TreeRenderer());
  }       //end of createTree

  /**
   * Prints the subtree depth-first, each node before its children.
   */
  private void debugPrint(TreeNode treeNode) {
	System.out.println(treeNode);

	for(int i = 0; i < treeNode.getChildCount(); i++)
	  debugPrint(treeNode.getChildAt(i));
  }

  private void debugPrintXML(Element rootNode) {
	System.out.println(rootNode.getName());
	List _children = rootNode.getChildren();
	for(int i = 0; i < _children.size();i++){
	  debugPrintXML((Element)_children.get(i));
	}

  }

  /**
   * gets the message type whether it is normal or abnormal
   * @return byte indicator of message type
   */
  public byte getScenarioType() {
	return m_messageTypeByte;
  }

  /**
   * gets tree of message parameters
   *
   * @return JTree instance of the message tree
   **/

  public JTree getTree(){
	return m_objTree;
  }



  /**
   * Builds the parameter tree from the selected definition's XSD and stores the resulting root on
   * the metadata object. If loadCommand fails, that root is set to null.
   */
  public void handleMessageComboSelection() {
    MessageMetaDataDAO objSelectedMetaData = (MessageMetaDataDAO)m_messageCombo.getSelectedItem();

    String strXSD = objSelectedMetaData.getXSD(0);

    // Without an XSD, the user gets an error and the tree is left unchanged.
    if (strXSD != null) {
      objSelectedMetaData.setRootNode(loadCommand(strXSD));
    }
    else {
      MessageToUser.show('E',"ERROR IN MSG_SCENARIO_XSD_READING");

      return;
    }
  }


  /**
   * Initialize the button panel that will hold the ok and cancel
   * buttons at the bottom of the dialog
   * @return JPanel pointer to configured button panel
   */
  private JPanel initButtonPanel() {
	// The width is computed as 80% of the screen width; the height is fixed at 50.
	int nWidth = Application.SCREEN_WIDTH*4/5;
	JPanel buttonPanel = new JPanel();
	buttonPanel.setBorder(new LineBorder(Color.black,1));

	m_okButton = new JButton("OK");
	m_okButton.setPreferredSize(new	Dimension(85, 25));
	m_okButton.addActionListener(this);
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
   * Initialize a panel for message selection with a combo box listing
   * the available messages.
   *
   * @return JPanel pointer to panel that is being generated
   */

  public JPanel InitMessageSelectionPanel() {

	int nWidth = Application.SCREEN_WIDTH*4/5;
	JPanel messagePanel = new JPanel();
	JLabel messageLabel = new JLabel("Message Name :  ");
	// Must run before the combo is used below, because it is the only place m_messageCombo is
	// created.
	populateMessageCombo();

	m_messageCombo.setPreferredSize(new Dimension(270, 20));
	m_messageCombo.addActionListener(this);

	// the check box is created but not added to the panel
	m_abnormalCheckBox = new JCheckBox();
	messagePanel.add(messageLabel);
	messagePanel.add(m_messageCombo);
	messagePanel.setPreferredSize(new Dimension(nWidth, 50));

	return messagePanel;
  }


  /**
   * Initialize a panel that will hold the parameters of the message
   * The parameter editing panel is arranged as split pane. * Left side has
   * the tree of the message parameters and the right side has the panel
   * to edit each parameter.
   * @return JPanel JPanel instance with the message parameters panel
   */

  private JPanel InitMsgParamPanel() {
	int nWidth = 9*Application.SCREEN_WIDTH/10;
	int nHeight = Application.SCREEN_HEIGHT/2;
	JPanel msgParamPanel = new JPanel();
	msgParamPanel.add(createEditorPanel());
	msgParamPanel.setPreferredSize(new Dimension(nWidth, nHeight));
	msgParamPanel.setBorder(new LineBorder(Color.BLACK, 1));

	return msgParamPanel;
   }
  /**
   * Shows the given parameter tree in the editor
   */
  public void loadCommand(ParameterNode p_objRootParam){
	// Reuses an already built tree instead of parsing an XSD. The root is only selected when it
	// has children.
	m_objRootParam = p_objRootParam;
	DefaultTreeModel objTreeModel = new DefaultTreeModel(m_objRootParam);
	objTreeModel.reload();
	m_objTree.setModel(objTreeModel);
	if(m_objRootParam.getChildCount() != 0)
	  m_objTree.setSelectionPath(new TreePath(m_objRootParam));

   }

   /**
	 * Builds the parameter tree from the given XSD and shows it in the editor
	 * @param strXSD String
	 */

   public ParameterNode loadCommand(String strXSD) {
	try{
	  // If parsing throws, m_objRootParam keeps its previous value and the tree is not replaced.
	  m_objRootParam = (new XSDParser()).doBuild(strXSD);
	  DefaultTreeModel objTreeModel = new DefaultTreeModel(m_objRootParam);
	  objTreeModel.reload();
	  m_objTree.setModel(objTreeModel);
	  // Selecting the root fires valueChanged, so the edit pane shows the root's panel right after
	  // loading.
	  m_objTree.setSelectionPath(new TreePath(m_objRootParam));
	  objTreeModel.reload();
	return m_objRootParam;
	}
	catch(Exception e){
	  LogObject.logError(e);
	  MessageToUser.show('E',
		"Cannot load Message for Loading. \n Cause: " + e.getMessage());
	  return null;
	}
   }

  public void loadMessage(int nXsdId) {
	// Selecting the matching entry fires the combo listener, which rebuilds the tree for that
	// definition. The stored XML is then loaded into that fresh tree. If no entry matches, the
	// current tree is used.
	selectCombo(nXsdId);
	System.out.println("Dev Message content -->>>>  " + m_message.getContent());

	loadMessage(m_message.getContent());

  }


  public void loadMessage(String strXML) {
	System.out.println("Dev : In Load XMl String:  " + strXML);
	DefaultTreeModel objTreeModel = (DefaultTreeModel)m_objTree.getModel();
	// The XML is loaded into whatever tree is currently installed, so the right definition must
	// already be selected.
	ParameterNode objParam = (ParameterNode)objTreeModel.getRoot();
        System.out.println("**********Dev Children from Tree Root in 2nd loadmessage************");
        debugPrint(objParam);
        System.out.println("**********End Dev Children from Tree Node************");
	try{
	  SAXBuilder builder = new SAXBuilder();
	  // External general and parameter entities are turned off, so the parser does not resolve
	  // them while reading the stored content.
	  builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	  builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	  Document objDoc = builder.build(new StringReader(strXML));

	  Element objRootEle = objDoc.getRootElement();
          // Only for MESSAGE_ABNORMAL, the initial type: every node is first made optional before
          // the content is applied.
          if(m_messageTypeByte == 0){
        	setAllParamNodesToOptional(objParam, true, false);
        	System.out.println(" **** DEV PRINING RELATIONS*****");
                objParam.printRel();
                }
	  // The model is reloaded afterwards because loadFromXML changes the nodes directly, without
	  // going through model events.
	  objParam.loadFromXML(objRootEle);
          ((DefaultTreeModel)m_objTree.getModel()).reload();
	  m_objTree.setSelectionPath(new TreePath(objParam));
	}
	catch(JDOMException e){
	  LogObject.logError(e);
	  MessageToUser.show('E',"Cannot load message for editing");
	}
		catch(Exception e){

		 LogObject.logError(e);
			MessageToUser.show('E',"Cannot load message for editing");
		}
	}
  /**
   * Uses db connection to get the available message scenarios in the system
   * and fill in the combo box
   */
  private JComboBox populateMessageCombo() {
	// Protocol id 0 gets an empty combo without touching the database.
	if(m_message.getProtocolID() == 0){		
		m_messageCombo = new JComboBox();
		return m_messageCombo;
	}

	LogObject.log(this,"populateMessageCombo");
	try {
	  Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
	  if(dbConncetion != null){
            System.out.println("in if");
		LogObject.log(this,"getDatabaseConnection");
                // Arrays.sort on Object[] needs the elements to be Comparable. Any exception here,
                // like a missing connection, ends with an empty combo.
                Object[] arrMeta = MessageMetaDataDAO.getCommandNames(m_message.getProtocolID(),true,0).toArray();

                //sort the messages shown in the combo box
                Arrays.sort(arrMeta);


		m_messageCombo = new JComboBox(arrMeta);

		LogObject.log(this,"getCommandNames");

			return m_messageCombo;
	  }
	}
	catch (Exception e) {
	}

	 return m_messageCombo = new JComboBox();

  }

  /**
   * Throws away the current edit panel and rebuilds it for the given node, which keeps the node's
   * cached widget.
   */
  public void reloadDisplayedParam(ParameterNode p_objParam){
	m_paneParamEdit.removeAll();
	addParamGUI(p_objParam);
  }


  public void selectCombo(int nXsdId){

	int tempXSDId;
	// The first entry whose XSD id matches wins. With no match the selection does not change.
	for(int i=0; i<m_messageCombo.getItemCount();i++){
		tempXSDId = ((MessageMetaDataDAO)m_messageCombo.getItemAt(i)).getMsgXsdId();

		if(tempXSDId == nXsdId){
			m_messageCombo.setSelectedIndex(i);
			break;
		}
	}
  }    //selectCombo

  public void setAbnormal() {
	m_messageTypeByte = MESSAGE_ABNORMAL;
	m_abnormalCheckBox.setSelected(true);
  }
// Marks the node and its descendants optional and records each child as a relation of its parent.
public void setAllParamNodesToOptional(ParameterNode p_objParam, boolean p_isOptional,boolean p_isRelation){

	// The root has no parent, so it is never made optional and never registered as a relation.
	if(p_objParam.getParent()!= null){
        p_objParam.setMinOccurs(0);
        p_objParam.setIsOptional(p_isOptional);
        // Nodes reached through the relation pass have already been registered, so the flag stops
        // them from being added to their parent a second time.
        if (!(p_isRelation))
        	((ParameterNode)p_objParam.getParent()).addRelation(p_objParam, p_objParam.m_nChildIndex);
	}
	for(Enumeration e = p_objParam.children();e.hasMoreElements();){
        setAllParamNodesToOptional((ParameterNode)e.nextElement(), p_isOptional,false);
	}
	// Children are detached only after each has been recorded as a relation, so the relation loop
	// below can still reach the whole subtree.
	p_objParam.removeAllChildren();
	for(Iterator i= p_objParam.getRelations();i.hasNext();){
		setAllParamNodesToOptional((ParameterNode)i.next(), p_isOptional,true);
	}
  }	//setAllParamNodesToOptional

  public String storeToXML(boolean bStoreOptional) throws Exception {
	try{
		ParameterNode objRoot = (ParameterNode)m_objTree.getModel().getRoot();
		String strXML = objRoot.storeToXML(bStoreOptional, false);
                 System.out.println("Dev strXML -- >  "+strXML);
		return strXML;
  	}
	catch(ParameterNode.XMLStoringException sex){
		// Selects the node that could not be stored, so the user sees where the problem is, then
		// rethrows.
		m_objTree.setSelectionPath(new TreePath(sex.getErrorNode()));
		m_objTree.addSelectionPath(new TreePath(sex.getErrorNode()));
		throw sex;
	}
  }

  private void updateMessageObject() throws Exception{
      // Storing runs first, so a failure leaves the content, name and XSD id of the DataNode
      // untouched.
      String strCmdContents = storeToXML(false);

	m_message.setContent(strCmdContents);
	m_message.setName(m_messageCombo.getSelectedItem().toString());
        int nXsdId = ((MessageMetaDataDAO)m_messageCombo.getSelectedItem()).getMsgXsdId();
        System.out.println("xsdfid msg editor" + nXsdId);
	  m_message.getDataNodeData().setDataNodeXsdId(nXsdId);
  }

  /**
   * Changes the displayed panel edit pane based on selection in the tree
   * @param e Tree selection event
   */

  public void valueChanged(TreeSelectionEvent e) {
	try{
		ParameterNode objParam = (ParameterNode)m_objTree.
								 getLastSelectedPathComponent();

		// The selection can be empty, for example after a popup click outside any node.
		if(objParam == null) return;
		m_paneParamEdit.requestFocus();
		// The pane is cleared for every selection. Nodes with visibility 3 get no editing panel,
		// so they show an empty pane.
		m_paneParamEdit.removeAll();

		if (objParam.getVisibility() != 3)
			addParamGUI(objParam);
   	}
	catch(Exception ex){
	LogObject.logError(ex);
	}

	// Runs even when building the panel throws, so the pane is always laid out and repainted after
	// a selection change.
	m_paneParamEdit.revalidate();
	m_paneParamEdit.repaint();
  }       //valueChanged
}
