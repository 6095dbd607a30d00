/*
 * Shows a modal Swing dialog for choosing a protocol message type and editing its parameter values
 * as a tree. The combo lists the protocol's message metadata. Choosing an entry parses that
 * entry's XSD into a tree of ParameterNode objects, and selecting a tree node rebuilds the
 * right-hand pane with an editing widget for that node. When the message already has an XSD id,
 * the matching combo entry is reselected, which loads the schema tree, and the message's stored
 * XML is then applied to that tree. OK turns the tree back into XML and writes the content,
 * display name and XSD id into the Message. A second constructor loads the same tree without
 * building panels or showing a window, and checkMessageObject writes the tree back.
 */
package epcs.chart;

import epcs.common.AppConstants;
import epcs.common.AppProperties;
import epcs.common.ImageManager;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.MessageMetaDataDAO;
import epcs.main.AppInternalFrame;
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
import java.util.HashMap;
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
import javax.swing.SwingUtilities;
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

/**
 * Listens to its own combo and buttons through actionPerformed, and to tree selection through
 * valueChanged; the tree listener and renderer are inner classes so they can reach the outer tree
 * field.
 */
public class MessageEditor extends JDialog implements ActionListener, TreeSelectionListener
{
	/**
	 * Values for m_messageTypeByte; with MESSAGE_ABNORMAL, loadMessage makes every parameter
	 * optional before it applies the XML.
	 */
	public final static byte MESSAGE_ABNORMAL = 0;
	public final static byte MESSAGE_NORMAL = 1;

	/**
	 * The message being edited: its protocol, content and XSD id are read on load, and it is
	 * written to on OK or by checkMessageObject.
	 */
	private Message m_message;
	
	/**
	 * Holds MessageMetaDataDAO entries. Its action events replace the tree model, so the tree must
	 * exist before any selection is made on it.
	 */
	private JComboBox m_messageCombo;
	
	private JButton m_okButton;
	private JButton m_cancelButton;
	private JCheckBox m_abnormalCheckBox;
    /**
     * Handles clicks on the tree. A right click offers expand and collapse actions. A left click
     * on a repeatable node offers to add or remove instances. The add/delete popup and its two
     * items are created once per listener, and m_objParam remembers which node that popup was
     * opened on, for use in actionPerformed.
     */
    public class TreeMouseListener extends MouseAdapter implements ActionListener {
        
        public TreeMouseListener() {
        	// Field initialisers run before this body, so both menu items already exist when the
        	// listener is attached to them.
        	mnuInstance.addActionListener(this);
        	deleteMenu.addActionListener(this);
		}

        JPopupMenu popUp = new JPopupMenu();
        JMenuItem mnuInstance = popUp.add("Add instance");
        JMenuItem deleteMenu = popUp.add("Delete instance");
        /**
         * The repeatable node the add/delete popup was last shown for; null until a left click
         * lands on a node whose maxOccurs is above one.
         */
        ParameterNode m_objParam = null;
		public void actionPerformed(ActionEvent e) {
			if(e.getSource() == mnuInstance){
				if (m_objParam != null){
					// The new child is built from the node's mould, with the current child count
					// as its index. With three instances, for example, the new child gets index 3,
					// is appended at position 3, and the label becomes "4 instances".
					ParameterNode objParam = ParameterNode.createSequenceOfChild(m_objParam.getMould(),  m_objParam.getChildCount());
					((DefaultTreeModel)m_objTree.getModel()).insertNodeInto(objParam, m_objParam, m_objParam.getChildCount());
					m_objParam.setValue(String.valueOf(m_objParam.getChildCount()) + " instances");
					System.err.println("687 m_objParam.getValue" + m_objParam.getValue());
					// Makes the new instance the last selected component, so valueChanged shows
					// its editor.
					m_objTree.addSelectionPath(new TreePath(objParam));
				}
			}
			else if(e.getSource() == deleteMenu){
				// Instances are always removed from the end. Delete is enabled only when the node
				// had two or more children, so one child remains for the selection step below to
				// move to.
				if (m_objParam != null){
					((DefaultTreeModel)m_objTree.getModel()).removeNodeFromParent((MutableTreeNode)m_objParam.getChildAt(m_objParam.getChildCount()-1));
					m_objParam.setValue(String.valueOf(m_objParam.getChildCount()) + " instances");
					System.err.println("699 m_objParam.getValue" + m_objParam.getValue());
					// Moves the selection to the new last instance so the pane stops showing the
					// removed node.
					m_objTree.addSelectionPath(new TreePath(m_objParam.getChildAt(m_objParam.getChildCount()-1)));
				}
			}
			
		}
        /**
         * Acts on release. The right button builds a fresh context menu each time; the left button
         * selects the node under the pointer and may show the instance popup.
         */
        public void mouseReleased(MouseEvent evt) {
            @SuppressWarnings("unused")
			int xCoord = evt.getX();
            @SuppressWarnings("unused")
			int yCoord = evt.getY();
            
            // The right-click actions work on the outer tree. This handler does not change the
            // selection on a right click, so Expand Sub-trees uses whatever node was selected
            // before.
            if (SwingUtilities.isRightMouseButton( evt ))
            {
            	System.err.println("Right Click");
                JPopupMenu popup = new JPopupMenu();
                
                ActionListener menuListener = new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        System.out.println("Popup menu item [" 
                                + event.getActionCommand() + "] was pressed.");
                    }
                };

            	JMenuItem item = new JMenuItem("Expand Sub-trees");
                item.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                    	expandSubTrees(m_objTree);
                    }
                });
                item.setEnabled(true);
                popup.add(item);
                item = new JMenuItem("Expand All");
                item.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        expandAllSubTree(m_objTree);
                    }
                });

                item.setEnabled(true);
                popup.add(item);

                item = new JMenuItem("Collapse All");
                item.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        collapseAllSubTree(m_objTree);
                    }
                });

                item.setEnabled(true);
                popup.add(item);
                
                // Shown at the click point, in the clicked component's coordinates.
                popup.show(evt.getComponent(), evt.getX(), evt.getY());
            }
            
            // The Add/Delete instance popup only appears for nodes that allow more than one
            // occurrence. Delete is disabled at one instance or fewer, and Add is disabled once
            // the count reaches maxOccurs. nCount comes from the clicked node.
            if (SwingUtilities.isLeftMouseButton(evt))
            {
                // The coordinates are in tree space because the listener is attached to the tree.
                // A null path clears the selection before the early return; valueChanged then
                // returns on the null node and leaves the pane as it was.
                TreePath path = m_objTree.getPathForLocation(xCoord, yCoord);
                m_objTree.setSelectionPath(path);
                // clicked outside of any node
                if (path == null)
                	return;
                // Every tree node must be a ParameterNode or these casts throw. Worked cases:
                // maxOccurs 4 with 4 children enables only Delete; maxOccurs 4 with 1 child
                // enables only Add; maxOccurs 4 with 2 children enables both.
                int nMax = ((ParameterNode)path.getLastPathComponent()).getMaxOccurs();
                int nCount = ((ParameterNode)path.getLastPathComponent()).getChildCount();
                if (nMax > 1){
                	if (nCount <= 1){
                		deleteMenu.setEnabled(false);
                	}
                	else {
                		deleteMenu.setEnabled(true);
                	}
                	if (nMax > nCount){
	                	mnuInstance.setEnabled(true);
                	}
                	else {
	                	mnuInstance.setEnabled(false);
                	}
	                popUp.show(m_objTree, xCoord, yCoord);
	                // Set after show; a popup menu does not block, so this still runs before any
	                // menu item can be chosen.
	                m_objParam = (ParameterNode)path.getLastPathComponent();
                }
            }
        }
    }
    /**
     * Chooses a node's icon by its shape: repeatable nodes are tested first, then the choice and
     * sequence data types, and everything else gets the leaf icon.
     */
    class TreeRenderer extends DefaultTreeCellRenderer
    {
        public TreeRenderer()
        {
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
			super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
			// Every rendered value must be a ParameterNode.
			ParameterNode objParam = (ParameterNode) value;
			if (objParam.getMaxOccurs() > 1){
				setIcon(ImageManager.getImageIcon("SequenceOf.jpg"));
			}
			else {
				switch(objParam.getDataType()){
				case 5: // choice
					setIcon(ImageManager.getImageIcon("Choice.jpg"));
					break;
				case 6: // sequence
					setIcon(ImageManager.getImageIcon("Sequence.jpg"));
					break;
				default:
					setIcon(ImageManager.getImageIcon("Leaf.jpg"));
					break;
				}
			}
            // The text is set on the tree, not on the renderer, so the tree's tooltip holds the
            // comment of the most recently rendered node; a node without a comment clears it.
            if (((ParameterNode)value).getComment() != null)
                m_objTree.setToolTipText(((ParameterNode)value).getComment());
            else
                m_objTree.setToolTipText((String)null);
            return this;
        }
    }
//__################ PRIVATE MEMBERS ################
    private boolean m_bInBuild = true;
    /**
     * Root of the currently loaded parameter tree; it is replaced each time an XSD or a root node
     * is loaded.
     */
    private ParameterNode m_objRootParam = null;
    private JScrollPane m_paneTree = null;
    /**
     * Starts at 0, which equals MESSAGE_ABNORMAL, and setAbnormal sets the same value. It is
     * passed to GUIWidgetFactory and checked by loadMessage.
     */
    private byte m_messageTypeByte = 0;
    /**
     * Right-hand pane of the splitter, emptied and refilled on each selection. It is created by
     * createSplitterPanel and must exist before any tree selection happens.
     */
    private JPanel m_paneParamEdit = null;
    /**
     * Created by createTree or createTreeTest. The loadCommand methods swap its model, not the
     * tree itself, so its listeners and renderer survive each reload.
     */
    private JTree m_objTree = null;
    /**
     * Builds the dialog, preselects the first message type, loads the message when it has an XSD
     * id, and then shows the dialog modally.
     */
    public MessageEditor(Message message)
    {

        // Modal, with the main frame as owner, so show() below blocks until the dialog is
        // disposed.
        super(MainFrame.getReference(), true);
        

        if(AppConstants.DEBUG.equals("DEBUG")){
                AppConstants.debug_methodName = "MessageEditor()";
                StackTraceElement[] debug_stackElements = Thread.currentThread().getStackTrace();
                // Element 1 is taken as this constructor's own frame. Its file name and adjusted
                // line number are logged together with the method name.
                StackTraceElement debug_ste = debug_stackElements[1]; 
				LogObject.logVinashakCustom(this,debug_ste.getFileName(),(debug_ste.getLineNumber()-6),AppConstants.debug_methodName);
        }
        
        
        setTitle(message.getProtocolName() + " Message" + " Editor");
        
        m_message = message;
        
        //set the format of the dialog
        m_bInBuild = true;
        
        // For example, on a 1920 by 1080 screen the dialog is 1728 by 756.
        int nWidth = Application.SCREEN_WIDTH * 9 / 10;
        int nHeight = Application.SCREEN_HEIGHT * 7 / 10;

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setPreferredSize(new Dimension(nWidth, nHeight));
        // Order matters. The selection panel creates the combo, and the parameter panel creates
        // the tree and the edit pane; all of them must exist before the combo is selected below.
        mainPanel.add(InitMessageSelectionPanel(), BorderLayout.NORTH);
        mainPanel.add(InitMsgParamPanel(), BorderLayout.CENTER);
        mainPanel.add(initButtonPanel(),BorderLayout.SOUTH);

                
        System.out.println("jorvik: Step 2");
        // JComboBox fires an action event on setSelectedIndex even when the item is already
        // selected, so handleMessageComboSelection loads entry 0's XSD into the tree. An empty
        // combo leaves the tree with its null root.
        if(m_messageCombo.getItemCount() != 0){
                m_messageCombo.setSelectedIndex(0);
        }
        
        System.out.println("jorvik: Step 3");
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        // An id of -1 skips loading; any other id reselects that entry and applies the stored XML.
        int nXsdId = message.getMessageData().getMsgXsdId();
        System.out.println("jorvik: Step 4");
        
        System.out.println("jorvik: xsd id"+nXsdId);
        if (nXsdId != -1)
            loadMessage(nXsdId);
        
        m_bInBuild = false;
        setSize(nWidth, nHeight);
        // Blocks while the modal dialog is open; the lines after it run once the dialog has been
        // closed.
        show();
        System.out.println("jorvik: Step 5");
        if(AppConstants.DEBUG.equals("DEBUG")){
                System.err.println("Trace@Jorvik :: Exiting function "+AppConstants.debug_methodName);
        }
        
    }
    
 /**
  * Loads the message into a tree without building panels or showing a window. The implicit
  * JDialog() super call gives a dialog with no owner that is not modal.
  */
 public MessageEditor(Message message, Boolean visible) {
		m_message = message;
		// Uses the per-protocol command cache and registers this object as the combo's listener,
		// so selectCombo inside loadMessage triggers the XSD load.
		InitMessageSelectionPaneltest();
		createTreeTest();
		// Called for its side effect of creating m_paneParamEdit; the returned split pane is
		// discarded.
		createSplitterPanel();
		// Loading message for scenario
		int nXsdId = message.getMessageData().getMsgXsdId();
		if (nXsdId != -1)
			loadMessage(nXsdId);
		
		m_bInBuild = false;
	}
    /**
     * Collapses every path under the model root, deepest first, through expandAll.
     */
    protected static void collapseAllSubTree(JTree receivedTree)
    {
        System.out.println("Collapse tree selected");
        TreeNode root = (TreeNode)receivedTree.getModel().getRoot();
        expandAll(receivedTree, new TreePath(root),false);
    }
    /**
     * Expands every path under the model root, deepest first, through expandAll.
     */
    protected static void expandAllSubTree(JTree receivedTree)
    {
        TreeNode root = (TreeNode)receivedTree.getModel().getRoot();
        expandAll(receivedTree, new TreePath(root),true);
    }

    /**
     * Needs a selected node, because new TreePath(null) throws IllegalArgumentException. The
     * selected node is wrapped as a one-element path, and every path whose text contains that
     * node's name is expanded.
     */
    protected static void expandSubTrees(JTree recTree)
    {
        System.out.println("Expand Sub-trees clicked");
        TreeNode root = (TreeNode)recTree.getModel().getRoot();
        TreeNode childNode = (TreeNode) recTree.getLastSelectedPathComponent();
        expandChild(recTree, new TreePath(root),new TreePath(childNode),true);
    }

    /**
     * Visits every path below parent depth first. When expanding, it then expands parent if
     * parent's text contains the target name; when collapsing, it collapses every visited path.
     */
    private static void expandChild(JTree tree, TreePath parent, TreePath child,
			boolean expandFlag)
    {
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node.getChildCount() > 0) {
            for (Enumeration e = node.children(); e.hasMoreElements();) {
                TreeNode n = (TreeNode) e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                
                expandChild(tree, path,child,expandFlag);
            }
        }
        
        if(expandFlag)
        {
            // TreePath text is the node names in brackets, separated by commas. For a target path
            // [Header] the search text is Header, so [Root, Header] matches, and so does [Root,
            // Body, SubHeader], because the check is a plain substring test.
            String currentNode= parent.toString();
            String childNode = child.toString();
            if(null!=childNode)
                childNode = childNode.replace("[","").replace("]","");
            System.out.println("currentNode = "+currentNode+"  childNode=="+childNode);
            if(currentNode.contains(childNode))
            {
                System.out.println("yes got it!!");
                tree.expandPath(parent);
            }
        }
        else
        {
            tree.collapsePath(parent);
        }
        
    }

    /**
     * Post-order walk: every descendant path is handled before its parent. Leaf paths are visited
     * too, and JTree ignores expandPath on a leaf.
     */
    private static void expandAll(JTree tree, TreePath parent, boolean expandFlag) {
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        System.out.println("expandFlag = "+expandFlag+ ", parent ="+parent+ ", Node = "+node.toString());
        ParameterNode objParamNode;
        if (node.getChildCount() > 0) {
        	for (Enumeration e = node.children(); e.hasMoreElements();) {
                TreeNode n = (TreeNode) e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                // Every child must be a ParameterNode or this cast throws ClassCastException.
                objParamNode = (ParameterNode)n;
                expandAll(tree, path,expandFlag);
            }
        }
        
        
        
        if(expandFlag)
        {
            System.out.println("Expanded path = "+parent.toString());
            tree.expandPath(parent);
        }
        else
        {
            tree.collapsePath(parent);
        }
    }

	/* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e)
  {
    // Dispatches by event source: the combo loads a schema tree, OK writes back and closes, Cancel
    // closes, and the check box does nothing.
    if (e.getSource() == m_messageCombo)
    {
    	System.out.println("inside e.getSource() == m_messageCombo");
    	handleMessageComboSelection();
    }
    else if (e.getSource() == m_okButton)
    {
      // When storing fails, for example on a node error inside storeToXML, the exception is logged
      // and the dialog stays open with the failing node selected.
      try
      {
        updateMessageObject();
        dispose();
      }
      catch(Exception ex){
        LogObject.logError(ex);
      }
    }
    else if (e.getSource() == m_cancelButton)
    {
      // Cancel writes nothing back; the edits live only in the tree and its widgets.
      dispose();
    }
    else if (e.getSource() == m_abnormalCheckBox)
    {
    }
    
  }

  /**
   * Builds the editor panel for one node into m_paneParamEdit; callers clear the pane first. The
   * widget is created once per node by GUIWidgetFactory and stored on the node, so values typed
   * earlier reappear when the node is selected again.
   */
  private void addParamGUI(ParameterNode objParam)
  {
  	System.out.println("jorvik-yes");
  	System.out.println(objParam);
	  m_objTree.addSelectionPath(new TreePath(objParam.getPath()));
	  m_objTree.setSelectionPath(new TreePath(objParam.getPath()));
	  JComponent objWidget = objParam.getWidget();
	  if (objWidget == null){
    objWidget = GUIWidgetFactory.getGUIWidget(objParam, m_objTree,m_messageTypeByte);
    objParam.setWidget(objWidget);
	  }
    JPanel pnlParam = new JPanel();

    // Sized from the pane's current size, so the panel follows the pane as it was last laid out.
    pnlParam.setPreferredSize(new Dimension(m_paneParamEdit.getWidth()-10, m_paneParamEdit.getHeight()));
    JLabel lblLabel = null;
    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.gridwidth = 1;
	    gbc.gridheight = 1;
	    gbc.anchor  = GridBagConstraints.WEST;
	    // RELATIVE puts each added component on the row below the previous one in the same column.
	    // Setting only gridx therefore builds the label, colon and value columns.
	    gbc.gridy = GridBagConstraints.RELATIVE;
	    gbc.gridx = 0;
    Font labelFont;
    EmptyBorder eb;
    // Text areas and tables get the smaller font and border and fill the pane through a scroll
    // pane; every other widget gets the labelled grid.
    if ((objWidget instanceof JTextArea) || (objWidget instanceof ParamTable)){
    	labelFont = new Font(null,Font.PLAIN,12);
    	eb = new EmptyBorder(2,2,2,2);
    }
    else {
    	labelFont = new Font(null,Font.PLAIN,14);
    	eb = new EmptyBorder(10,10,10,10);
    }
    pnlParam.setBorder(new CompoundBorder(new TitledBorder(new LineBorder(Color.blue, 1), objParam.getName(), TitledBorder.LEFT, TitledBorder.TOP), eb));
    if ((objWidget instanceof ParamTable) || (objWidget instanceof JTextArea)){
    	pnlParam.setLayout(new BorderLayout());
    	
        JScrollPane m_paramEditScroll = new JScrollPane(objWidget, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        pnlParam.add(m_paramEditScroll, BorderLayout.CENTER);
		
    }
    else{
	    pnlParam.setLayout(new GridBagLayout());
	    
	    lblLabel = new JLabel("Name     \t");
	    lblLabel.setFont( labelFont );
	    pnlParam.add(lblLabel, gbc);
	    lblLabel = new JLabel("Parent     \t");
	    lblLabel.setFont( labelFont );
	    pnlParam.add(lblLabel, gbc);
	    lblLabel = new JLabel("Data Type  \t");
	    lblLabel.setFont( labelFont );
	    pnlParam.add(lblLabel, gbc);
	    lblLabel = new JLabel("Length     \t");
	    lblLabel.setFont( labelFont );
	    pnlParam.add(lblLabel, gbc);
	    lblLabel = new JLabel("Data     \t");
	    lblLabel.setFont( labelFont );
	    pnlParam.add(lblLabel, gbc);
	    // Data type 8 adds a sixth row, Representation, whose value is the fixed text Hex on grid
	    // row 5.
	    if (objParam.getDataType() == 8){
		    lblLabel = new JLabel("Representation");
		    lblLabel.setFont( labelFont );
		    pnlParam.add(lblLabel, gbc);
	    }
	    gbc.gridx = 1;
	    // Five colons, one for each fixed row; the sixth colon is added only for data type 8.
	    for (int i =0; i<5;i++){
		    lblLabel = new JLabel(" \t: \t");
		    lblLabel.setFont( labelFont );
		    pnlParam.add(lblLabel, gbc);
	    }
	    if (objParam.getDataType() == 8){
		    lblLabel = new JLabel(" \t: \t");
		    lblLabel.setFont( labelFont );
		    pnlParam.add(lblLabel, gbc);
	    }
	    gbc.gridx = 2;
	    lblLabel = new JLabel(objParam.getName());
	    lblLabel.setFont( labelFont );
	    pnlParam.add(lblLabel, gbc);
	    // The parent label works as a link. Hovering tints it and shows a hand cursor on the
	    // dialog; clicking selects the parent node, and valueChanged then rebuilds the pane for
	    // that parent.
	    lblLabel = new JLabel(objParam.getParent().toString());
	    lblLabel.setFont( labelFont );
	    lblLabel.addMouseListener(new MouseAdapter()
	    {
	    	// Keeps the label's colour from before the hover. It is not overwritten while the
	    	// label already has the hover colour, so entering twice still keeps the real original.
	    	Color origLabelColor = null;
	    	Color newLabelColor = new Color(100,0,255);
	      public void mouseClicked(MouseEvent e) 
	      {
	    	  if (origLabelColor != null)
	    		  e.getComponent().setForeground(origLabelColor);
		      Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); 
		      // setCursor resolves to the dialog's method, because MouseAdapter has none.
		      setCursor(normalCursor);
	        
	        m_objTree.setSelectionPath(new TreePath(objParam.getParent()));  
	      }
	
	      @Override
	      public void mouseEntered(MouseEvent e) 
	      {
	    	  if (!e.getComponent().getForeground().equals(newLabelColor)) 
	    		  origLabelColor = e.getComponent().getForeground();
	        e.getComponent().setForeground(newLabelColor);
	        Cursor handCursor = new Cursor(Cursor.HAND_CURSOR); 
	        setCursor(handCursor); 
	      }
	
	      @Override
	      public void mouseExited(MouseEvent e)
	      {
	    	  if (origLabelColor != null){
	          e.getComponent().setForeground(origLabelColor);
	    	  }
	        Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); 
	        setCursor(normalCursor); 
	      }
	    });
	    pnlParam.add(lblLabel, gbc);
	    lblLabel = new JLabel(ParameterNode.convDataTypeToString((objParam.getMappedType())));
	    lblLabel.setFont( labelFont );
	    pnlParam.add(lblLabel, gbc);
	    // For example, a length of 16 shows "16"; 0 shows "No Limit" for a plain value.
	    if (objParam.getLength() == 0){
	    	// sequences and choices have no length of their own
	    	if ((objParam.getDataType() != 6) && (objParam.getDataType() != 5))
	    		lblLabel = new JLabel("No Limit");
	    	else
	    		lblLabel = new JLabel("None");
	    }
	    else
	    	lblLabel = new JLabel(objParam.getLength() + "");
	    lblLabel.setFont( labelFont );
	    pnlParam.add(lblLabel, gbc);
	    if (objWidget instanceof JTextArea)
	    {
	        gbc.gridx = 0;
	        gbc.gridwidth = 5;
	        gbc.gridheight = 5;
	        gbc.weightx = 1.0D;
	        gbc.fill = GridBagConstraints.BOTH;
	        objParam.getWidget().setPreferredSize(new Dimension(10, 10));
	        System.out.println("GET THE COMPONENT"+objParam.getWidget());
	        JScrollPane jsp = new JScrollPane(objParam.getWidget(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
	        		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        pnlParam.add(jsp, gbc);
	    }
	    else
	    {
        if (objWidget instanceof JSpinner)
        {
            // Grid row 4 is the Data row, so the value widget sits beside the Data label; a
            // spinner also stretches to fill its cell.
            gbc.gridx = 2;
            gbc.gridy = 4;
            gbc.fill = GridBagConstraints.BOTH;
            pnlParam.add(objParam.getWidget(), gbc);
        }
        else
        {
            gbc.gridx = 2;
            gbc.gridy = 4;
            pnlParam.add(objParam.getWidget(), gbc);
        }
        // Grid row 5 is the Representation row, used only for data type 8.
        gbc.gridx = 2;
        gbc.gridy = 5;
	    if (objParam.getDataType() == 8){
	        lblLabel = new JLabel("Hex");
		    lblLabel.setFont( labelFont );
		    pnlParam.add(lblLabel, gbc);
	    }
	    }
      }
    
    // Fills the pane's centre; valueChanged revalidates afterwards. Focus moves to the widget so
    // typing edits the value straight away.
    m_paneParamEdit.add(pnlParam, BorderLayout.CENTER);
    repaint();
    objWidget.requestFocus();
  }

  /**
   * Creates the tree before the splitter, because the splitter wraps m_objTree in its scroll pane.
   */
  @SuppressWarnings("deprecation")
public JPanel createEditorPanel()
  {
    JPanel editorPanel = new JPanel(new BorderLayout());
    createTree();
    editorPanel.add(createSplitterPanel(), BorderLayout.CENTER);
    return editorPanel;
  }
  
  
  /**
   * Sizes use a tenth of the screen width. On a 1920-wide screen the tree gets 768, the edit pane
   * prefers 960, and the split prefers 1536, with the divider at 768.
   */
  private JSplitPane createSplitterPanel() 
  {

		  JScrollPane paneTree = new JScrollPane(m_objTree, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    
		  int nHeight = Application.SCREEN_HEIGHT/2;
		  System.out.println("HEIGH"+nHeight);
		  int nWidth = Application.SCREEN_WIDTH/10;

		  paneTree.setPreferredSize(new Dimension(nWidth*4,nHeight));
    
		  m_paneParamEdit = new JPanel(new BorderLayout());
		  m_paneParamEdit.setPreferredSize(new Dimension(nWidth*5,500));
		  
		  JSplitPane paneSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, paneTree, m_paneParamEdit);

		  paneSplit.setDividerLocation(nWidth*4);
		  paneSplit.setPreferredSize(new Dimension(nWidth*8, nHeight));
		  paneSplit.setOneTouchExpandable(true);
		  return paneSplit;
  }
  
  /**
   * Handles to set up the tree view of the parameters
   */
  private void createTree() 
  {
      // Starts with a null root, so nothing is shown or rendered until an XSD is loaded.
      m_objTree = new JTree(new DefaultTreeModel(null));
      
      m_objTree.addMouseListener(new TreeMouseListener());
		// register the tree for tooltips:
		ToolTipManager.sharedInstance().registerComponent(m_objTree);
    // Selection changes drive valueChanged, which rebuilds the right-hand pane.
    m_objTree.addTreeSelectionListener(this);
    m_objTree.setCellRenderer(new TreeRenderer());
  }
	  /**
	   * A plain JTree with no mouse listener, selection listener or renderer; loadCommand replaces
	   * its model once the combo loads an XSD.
	   */
	  private void createTreeTest() 
	  { 
		  m_objTree = new JTree();
	  }
  /**
   * Prints each node pre-order to standard output.
   */
  private void debugPrint(TreeNode treeNode) 
	{

		System.out.println(treeNode);
		for (int i = 0; i < treeNode.getChildCount(); i++) {
			debugPrint(treeNode.getChildAt(i));
		}
	}
  /**
   * Prints the XML element names pre-order to standard output.
   */
  private void debugPrintXML(Element rootNode) 
	{

		System.out.println(rootNode.getName());
	      List _children = rootNode.getChildren();
	      for (int i = 0; i < _children.size(); i++) {
	         debugPrintXML((Element) _children.get(i));
	        }
	}
  /**
   * Returns the message type byte that is passed to the widget factory.
   */
  public byte getScenarioType()
  {
      return m_messageTypeByte;
  }

  public JTree getTree()
  {
    return m_objTree;
  }
  
  /**
   * Parses the first XSD of the selected metadata into a new tree, shows it, and stores the root
   * back on the metadata. When parsing fails, loadCommand returns null and null is stored.
   */
  public void handleMessageComboSelection()
  {
  	System.out.println("jorvik: handleMessageComboSelection");
  	MessageMetaDataDAO objSelectedMetaData = (MessageMetaDataDAO)m_messageCombo.getSelectedItem();
  	String strXSD = objSelectedMetaData.getXSD(0);
  	System.out.println("jorvik: xsd = "+strXSD);
  	if (strXSD != null){
  		objSelectedMetaData.setRootNode(loadCommand(strXSD));
  	}
  	else{
  		MessageToUser.show('E',"ERROR IN MSG_SCENARIO_XSD_READING");
   	}
  }

  /**
   * Holds the OK and Cancel buttons; both report to actionPerformed.
   */
  private JPanel initButtonPanel(){
	  
	  int nWidth = Application.SCREEN_WIDTH * 4/5;
	  
	  JPanel buttonPanel = new JPanel();
	  buttonPanel.setBorder(new LineBorder(Color.black,1));
	  
	  m_okButton = new JButton("OK");
	  m_okButton.setPreferredSize(new Dimension(85, 25));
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
  	 * Static cache of sorted command arrays keyed by protocol id, shared by every instance, so the
  	 * command names for each protocol are fetched only once through this path.
  	 */
  	static HashMap hmProtocolCommands = new HashMap();
  	/**
  	 * On a cache hit the stored array is reused; otherwise the command names are fetched, sorted
  	 * and cached. Either way the array is also kept in the static arrMeta.
  	 */
  	public void InitMessageSelectionPaneltest(){
  		Object arlCommands[] = null;
		try {
			if((arlCommands = (Object[])hmProtocolCommands.get(new Integer(m_message.getProtocolID()))) != null){
				arrMeta = arlCommands;
				m_messageCombo = new JComboBox(arrMeta);
			}
			else{
				arrMeta = MessageMetaDataDAO.getCommandNames(m_message.getProtocolID(),true,0).toArray();
				// Arrays.sort on objects needs mutually Comparable elements, so the metadata
				// entries must be comparable.
				Arrays.sort(arrMeta);
				hmProtocolCommands.put(new Integer(m_message.getProtocolID()),arrMeta);
				m_messageCombo = new JComboBox(arrMeta);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		m_messageCombo.addActionListener(this);
		
		
  }
  /**
   * Builds the top row with the message label and combo, and registers this object as the combo's
   * action listener.
   */
  public JPanel InitMessageSelectionPanel()
  {
	  if(AppConstants.DEBUG.equals("DEBUG")) {
		  AppConstants.debug_methodName = "InitMessageSelectionPanel()";
		  StackTraceElement[] debug_stackElements = Thread.currentThread().getStackTrace();
		  StackTraceElement debug_ste = debug_stackElements[1];
		  LogObject.logVinashakCustom(this,debug_ste.getFileName(),(debug_ste.getLineNumber()-5),AppConstants.debug_methodName);
		}
	  
	  int nWidth = Application.SCREEN_WIDTH * 4/5;
	  
	  JPanel messagePanel	= new JPanel();
	  JLabel messageLabel = new JLabel("Message Name :  ");
	
	  // Assigns m_messageCombo as a side effect; the return value is not needed here.
	  populateMessageCombo();
	  m_messageCombo.setPreferredSize(new Dimension(270,20));
	  m_messageCombo.addActionListener(this);
	  
	  m_abnormalCheckBox = new JCheckBox();
	 
	  messagePanel.add(messageLabel);
	  messagePanel.add(m_messageCombo);
	  messagePanel.setPreferredSize(new Dimension(nWidth, 50));
	  if(AppConstants.DEBUG.equals("DEBUG")) {
		  System.err.println("Trace@Jorvik :: Exiting function "+AppConstants.debug_methodName);
		}
	  
	  return messagePanel;
  }
  
  /**
   * Wraps the editor panel in a bordered panel half the screen high; building the editor panel
   * also creates the tree and the edit pane.
   */
  private JPanel InitMsgParamPanel()
  {
	  int nWidth = Application.SCREEN_WIDTH * 9/10;
	  int nHeight= Application.SCREEN_HEIGHT/2;
	  
	  JPanel msgParamPanel = new JPanel();
	 
	  msgParamPanel.add(createEditorPanel());
	  msgParamPanel.setPreferredSize(new Dimension(nWidth, nHeight));
	  msgParamPanel.setBorder(new LineBorder(Color.BLACK,1));

	  return msgParamPanel;
  }
  
  /**
   * Shows an already built tree. The root is selected only when it has children, so a childless
   * root leaves the edit pane as it was.
   */
  public void loadCommand(ParameterNode p_objRootParam)
  {
    m_objRootParam = p_objRootParam;
    DefaultTreeModel objTreeModel = new DefaultTreeModel(m_objRootParam);
    objTreeModel.reload();
    m_objTree.setModel(objTreeModel);
    if ((m_objRootParam.getChildCount()) != 0)
    m_objTree.setSelectionPath(new TreePath(m_objRootParam));
  }
  /**
   * Builds a tree from XSD text with XSDParser and shows it. On any failure it logs, tells the
   * user and returns null.
   */
  public ParameterNode loadCommand(String strXSD)
  {
    ParameterNode p_objRootParam = null;
	try {
		p_objRootParam = new XSDParser().doBuild(strXSD);
	    m_objRootParam = p_objRootParam;
	    DefaultTreeModel objTreeModel = new DefaultTreeModel(m_objRootParam);
	    objTreeModel.reload();
	    m_objTree.setModel(objTreeModel);
	    
	    	// Selecting the root fires valueChanged, which shows the root's editor.
	    	m_objTree.setSelectionPath(new TreePath(m_objRootParam));
	    	objTreeModel.reload();
	    System.out.println(strXSD);
	    return m_objRootParam;
	    
	} catch (Exception e) {
		LogObject.logError(e);
		MessageToUser.show('E',"Cannot load Message for Loading. \n Cause: "+e.getMessage());
	}
    return null;
  }
  /**
   * Handles the loading of a message XML into this command
   * */
  public void loadMessage(int nXsdId)
  {
    // Must run first: when an entry matches, selecting it fires the combo's action event, which
    // replaces the tree with that entry's schema tree; the XML is then applied to that tree.
    selectCombo(nXsdId);
    System.out.println("Milo Message content -->>>>  "+m_message.getContent());
    loadMessage(m_message.getContent());
  }
  /**
   * Applies XML values onto whatever tree is currently loaded.
   */
  public void loadMessage(String strXML)
  {
	  System.out.println("Milo : In Load XMl String:  "+strXML);
    @SuppressWarnings("null")
	DefaultTreeModel objTreeModel = (DefaultTreeModel)m_objTree.getModel();
    ParameterNode objParam   = (ParameterNode)objTreeModel.getRoot();
    System.out.println("**********Milo Children from Tree Root in 2nd loadmessage************");	
	 debugPrint(objParam);
	 System.out.println("**********End Milo Children from Tree Node************");
    Document objDoc = null;
    Element  objRootEle = null;

    try
    {
      SAXBuilder builder = new SAXBuilder();
      objDoc = builder.build(new StringReader(strXML));
      objRootEle = objDoc.getRootElement();
      // In abnormal mode every node is made optional before the values are read.
      if (m_messageTypeByte == (MESSAGE_ABNORMAL)){
          
          setAllParamNodesToOptional(objParam, true,false);
          System.out.println(" **** MILO PRINING RELATIONS*****");
          objParam.printRel();
      }
      // Values come from the parsed root element; the reload afterwards makes the view show the
      // changed nodes.
      objParam.loadFromXML(objRootEle);
      ((DefaultTreeModel)m_objTree.getModel()).reload();
      // Selecting the root shows its editor.
      m_objTree.setSelectionPath(new TreePath(objParam));
      
    }
    catch (JDOMException e)
    {
    	// A parse error and any other failure are handled alike: logged and reported to the user,
    	// with the tree keeping whatever was loaded before the failure.
    	LogObject.logError(e);
      MessageToUser.show('E',"Cannot load message for editing");
      return;
    } 
    catch (Exception e)
    {
    	LogObject.logError(e);
    	MessageToUser.show('E',"Cannot load message for editing");
    	return;
    }
  }

  /**
   * Builds the message combo from the command names of the message's protocol
   */
  private JComboBox populateMessageCombo()
  {
	  
	  // Logs entry to this method when debugging is on.
	  if(AppConstants.DEBUG.equals("DEBUG")) {
		  AppConstants.debug_methodName = "populateMessageCombo()";
		  StackTraceElement[] debug_stackElements = Thread.currentThread().getStackTrace();
		  StackTraceElement debug_ste = debug_stackElements[1];
		  LogObject.logVinashakCustom(this,debug_ste.getFileName(),(debug_ste.getLineNumber()-5),AppConstants.debug_methodName);
		}
	  
	  // Protocol id 0 gets an empty combo without any database call.
	  if(m_message.getProtocolID() == 0){
		  m_messageCombo = new JComboBox();
		  return m_messageCombo;
	  }
  	try {
			// Only a null connection is checked here; the names come from MessageMetaDataDAO. A
			// null connection or any exception falls through to an empty combo.
			Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
			if(dbConncetion != null){
				System.out.println("jorvikPrint: Database Conection made successfully");
				// This local arrMeta shadows the static field, so this path leaves the static
				// array unchanged.
				Object arrMeta[] = MessageMetaDataDAO.getCommandNames(m_message.getProtocolID(),true,0).toArray();
				Arrays.sort(arrMeta);
				m_messageCombo = new JComboBox(arrMeta);
				System.out.println("jorvikPrint: Command List");
				System.out.println(arrMeta);
				return m_messageCombo;
			}
		} catch (Exception e) {
			System.err.println("jorvikError: Unable to create Databbase Connection");
		}
	  if(AppConstants.DEBUG.equals("DEBUG")) {
		  System.err.println("Trace@Jorvik :: Exiting function "+AppConstants.debug_methodName);
		}
	  // Fallback path: the combo is empty.
	  return m_messageCombo = new JComboBox();
  }

  
  /**
   * Rebuilds the pane for the given node; addParamGUI only repaints, and this method does not
   * revalidate.
   */
  public void reloadDisplayedParam(ParameterNode p_objParam)
  {
    m_paneParamEdit.removeAll();
    addParamGUI(p_objParam);
  }
  
  /**
   * Linear search for the first entry with the given XSD id. When none matches, the selection is
   * left unchanged and no event fires.
   */
  public void selectCombo(int nXsdId)
  {
    for (int i = 0; i < m_messageCombo.getItemCount(); i++)
  	{
      int tempXSDId = ((MessageMetaDataDAO)m_messageCombo.getItemAt(i)).getMsgXsdId();
      if (tempXSDId == nXsdId)
      {
          m_messageCombo.setSelectedIndex(i);
        break;
      }
    }
  }
  
  /**
   * Sets abnormal mode for the next loadMessage and ticks the check box.
   */
  public void setAbnormal()
  {
      m_messageTypeByte = MESSAGE_ABNORMAL;
      m_abnormalCheckBox.setSelected(true);

  } 

  /**
   * Recursive. For each non-root node it sets minOccurs to 0, sets the optional flag and, unless
   * it is already being handled as a relation, registers it as a relation of its parent. Children
   * are processed, removed, and then processed again through the relation list.
   */
  public void setAllParamNodesToOptional(ParameterNode p_objParam, boolean p_isOptional, boolean p_isRelation)
  {
      if (p_objParam.getParent() != null)
      {
          p_objParam.setMinOccurs(0);
          p_objParam.setIsOptional(p_isOptional);
          if (!p_isRelation)
            ((ParameterNode)p_objParam.getParent()).addRelation(p_objParam, p_objParam.m_nChildIndex);
      }      
      // Children are visited before removeAllChildren, because the enumeration reads the child
      // list.
      for (Enumeration e = p_objParam.children(); e.hasMoreElements();)
      {
           setAllParamNodesToOptional((ParameterNode)e.nextElement(), p_isOptional, false);
      }
      p_objParam.removeAllChildren();
      // Passes true so nodes are not added again to the relation list being iterated.
      for (Iterator i = p_objParam.getRelations(); i.hasNext();)
      {
           setAllParamNodesToOptional((ParameterNode)i.next(), p_isOptional, true);
      }
  }

  /**
   * Serialises the tree from its root. On a storing error the failing node is selected, which
   * shows its editor, and the exception is rethrown to the caller.
   */
  public String storeToXML(boolean bStoreOptional) throws Exception
  {
      try
      {
          ParameterNode objRoot = (ParameterNode)m_objTree.getModel().getRoot();
          String strXML = objRoot.storeToXML(bStoreOptional, false);
          System.out.println("Milo strXML -- >  "+strXML);
          return strXML;
      }
      catch (ParameterNode.XMLStoringException sex)
      {
          m_objTree.setSelectionPath(new TreePath(sex.getErrorNode()));
          m_objTree.addSelectionPath(new TreePath(sex.getErrorNode()));
          throw sex; 
      }
  }
  
  /**
   * Same as storeToXML but builds the text through ParameterNode.checkXML, selecting the failing
   * node on error.
   */
  public String checkXML(boolean bStoreOptional) throws Exception
  {
      try
      {
          ParameterNode objRoot = (ParameterNode)m_objTree.getModel().getRoot();
          String strXML = objRoot.checkXML(bStoreOptional, false);
          System.out.println("Milo strXML -- >  "+strXML);
          return strXML;
      }
      catch (ParameterNode.XMLStoringException sex)
      {
          m_objTree.setSelectionPath(new TreePath(sex.getErrorNode()));
          m_objTree.addSelectionPath(new TreePath(sex.getErrorNode()));
          throw sex; 
      }
  }
  
  /**
   * Writes the tree back into the message: XML content, display name and XSD id. Any exception
   * propagates to actionPerformed.
   */
  private void updateMessageObject() throws Exception
  {
	  // Save flags are raised before the XML is built, so they stay set even when storing fails.
	  AppInternalFrame.getReference().setSaveFlag(true);
	  MainFrame.getReference().getToolBarRef().setSaveEnable(true);
	  MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
	  String strCmdContents = storeToXML(false);
	  m_message.setContent(strCmdContents);
	  // The name defaults to the combo entry's text and may get a suffix below.
	  m_message.setName(m_messageCombo.getSelectedItem().toString());
	  // Appending name of NAS to NAS_PDU message container.
	  
		 String nasCntStr = AppProperties.getValue("NAS_COUNT");
		 // NAS_COUNT must parse as an integer or NumberFormatException propagates. A value of 0 or
		 // less adds nothing, 1 adds the NAS_PDU child name, and 2 or more also adds the ESM
		 // container child name.
		 int nasCountVal = Integer.parseInt(nasCntStr);
		 
		 // Only the four listed message types get the suffix, and only when NAS_DISPLAY is YES or
		 // 1.
		 if((AppProperties.getValue("NAS_DISPLAY").equals("YES")) || (AppProperties.getValue("NAS_DISPLAY").equals("1"))){
		 if((m_messageCombo.getSelectedItem().toString().equals("DOWNLINK_NAS_TRANSPORT")) || (m_messageCombo.getSelectedItem().toString().equals("UPLINK_NAS_TRANSPORT")) || (m_messageCombo.getSelectedItem().toString().equals("INITIAL_UE_MESSAGE"))
					|| (m_messageCombo.getSelectedItem().toString().equals("INITIAL_CONTEXT_SETUP_REQUEST"))){
				
				System.out.println("OSKAR UR MESG FOUND");
				
				String tempstrNas = new String();
				String tempstrESM = new String();
				String tempstr = new String();
				
				if(nasCountVal >= 1){
					if(strCmdContents.contains("NAS_PDU")){
					
						int indx = strCmdContents.indexOf("NAS_PDU");
						// Skips the 7-character name plus two more characters. For text like
						// NAS_PDU><ATTACH_REQUEST>, the slice is ATTACH_REQUEST, which becomes
						// Attach_Request.
						tempstrNas = strCmdContents.substring(indx+9, strCmdContents.length());
						tempstrNas = (toCamelCase(tempstrNas.substring(0, tempstrNas.indexOf(">"))));
						tempstr = tempstrNas;
					if(nasCountVal >= 2){
						if(strCmdContents.contains("ESM_message_container")){
							
							int indxESM = strCmdContents.indexOf("ESM_message_container");
							// Skips the 21-character container name plus two characters, the same
							// way as for NAS_PDU.
							tempstrESM = strCmdContents.substring(indxESM+23, strCmdContents.length());
							tempstrESM = (toCamelCase(tempstrESM.substring(0, tempstrESM.indexOf(">"))));
							tempstr = tempstr + ","+tempstrESM; 
						}
					}
						// For example, INITIAL_UE_MESSAGE(Attach_Request,Pdn_Connectivity_Request)
						// when both names are found.
						m_message.setName((m_messageCombo.getSelectedItem().toString()) +"("+tempstr+")");
					}
				}						
			}
	}
	  // Stores the chosen entry's XSD id so a later edit can reselect it through selectCombo.
	  int nXsdId = ((MessageMetaDataDAO)m_messageCombo.getSelectedItem()).getMsgXsdId();
	  System.out.println("xsdfid msg editor"+nXsdId);
	  m_message.getMessageData().setMsgXsdId(nXsdId);

  }
          // For scenario message update, check message
  public void checkMessageObject()
  {
	  // Same write-back as updateMessageObject but checked through checkXML; the save flags are
	  // raised even when the check fails.
	  AppInternalFrame.getReference().setSaveFlag(true);
	  MainFrame.getReference().getToolBarRef().setSaveEnable(true);
	  MainFrame.getReference().getMainMenuRef().setSaveEnable(true);
	  // A failed check leaves the message as it was.
	  String strCmdContents = "";
	  try {
		strCmdContents = checkXML(false);
	} catch (Exception e) {
		
		e.printStackTrace();
		return;
	}
	  m_message.setContent(strCmdContents);
	  m_message.setName(m_messageCombo.getSelectedItem().toString());
	  // Appending name of NAS to NAS_PDU message container.
	  
		 String nasCntStr = AppProperties.getValue("NAS_COUNT");
		 // Same naming rules and NAS_COUNT parsing as in updateMessageObject.
		 int nasCountVal = Integer.parseInt(nasCntStr);
		 
		 if((AppProperties.getValue("NAS_DISPLAY").equals("YES")) || (AppProperties.getValue("NAS_DISPLAY").equals("1"))){
		 if((m_messageCombo.getSelectedItem().toString().equals("DOWNLINK_NAS_TRANSPORT")) || (m_messageCombo.getSelectedItem().toString().equals("UPLINK_NAS_TRANSPORT")) || (m_messageCombo.getSelectedItem().toString().equals("INITIAL_UE_MESSAGE"))
					|| (m_messageCombo.getSelectedItem().toString().equals("INITIAL_CONTEXT_SETUP_REQUEST"))){
				
				System.out.println("OSKAR UR MESG FOUND");
				
				String tempstrNas = new String();
				String tempstrESM = new String();
				String tempstr = new String();
				
				if(nasCountVal >= 1){
					if(strCmdContents.contains("NAS_PDU")){
					
						int indx = strCmdContents.indexOf("NAS_PDU");
						tempstrNas = strCmdContents.substring(indx+9, strCmdContents.length());
						tempstrNas = (toCamelCase(tempstrNas.substring(0, tempstrNas.indexOf(">"))));
						tempstr = tempstrNas;
					if(nasCountVal >= 2){
						if(strCmdContents.contains("ESM_message_container")){
							
							int indxESM = strCmdContents.indexOf("ESM_message_container");
							tempstrESM = strCmdContents.substring(indxESM+23, strCmdContents.length());
							tempstrESM = (toCamelCase(tempstrESM.substring(0, tempstrESM.indexOf(">"))));
							tempstr = tempstr + ","+tempstrESM; 
						}
					}
						m_message.setName((m_messageCombo.getSelectedItem().toString()) +"("+tempstr+")");
					}
				}						
			}
	}
	  int nXsdId = ((MessageMetaDataDAO)m_messageCombo.getSelectedItem()).getMsgXsdId();
	  System.out.println("xsdfid msg editor"+nXsdId);
	  m_message.getMessageData().setMsgXsdId(nXsdId);

  }
  /**
   * Rebuilds the right-hand pane for the last selected node. Errors are logged, and the pane is
   * laid out again in every case.
   */
  public void valueChanged(TreeSelectionEvent e)
  {
    try
    {

      ParameterNode objParam = (ParameterNode)m_objTree.getLastSelectedPathComponent();
      if (objParam == null)
        return;
      m_paneParamEdit.requestFocus();
      m_paneParamEdit.removeAll();
      // Nodes with visibility 3 get an empty pane.
      if(objParam.getVisibility()!=3){
      addParamGUI(objParam);
      }
    }
    catch (Exception ex)
    {
      LogObject.logError(ex);
    }
    // Runs even after a failure, so the cleared pane is laid out again.
    m_paneParamEdit.revalidate();
    m_paneParamEdit.repaint();
  }

	/**
	 * Command array last loaded by InitMessageSelectionPaneltest, shared across instances.
	 */
	static Object arrMeta[];
	
	
	/**
	 * Splits on underscores, capitalises each token and lowercases the rest, then rejoins the
	 * tokens with underscores: ESM_INFO_REQUEST becomes Esm_Info_Request. An empty token, from a
	 * leading or doubled underscore or from empty input, makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public String toCamelCase(String input) {
		String res = "";
		String[] tokens = input.split("_");
		for (int i = 0; i < tokens.length; i++) {
			String token = tokens[i];
			
			if(i == tokens.length-1){
				res = res + token.substring(0, 1).toUpperCase()
						+ token.substring(1, token.length()).toLowerCase();
			}			
			else {
				res = res + token.substring(0, 1).toUpperCase()
								+ token.substring(1, token.length()).toLowerCase()+"_";
			}
		}
		return res;
	}
}
