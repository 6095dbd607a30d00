/*
 * Runs a modal dialog for editing one protocol message as a tree of parameter nodes. The
 * constructor fills a combo with the protocol's command names from the database and selects the
 * entry matching the given name. That selection fires the combo's action event, which parses the
 * entry's schema into the tree. The tree is then filled from the given XML. Selecting a tree node
 * rebuilds the right-hand editor for that node, and a popup on repeatable nodes adds or removes
 * instances. OK writes the tree back to XML, stores it in the Message and in the string that
 * getXMLString returns.
 */
package epcs.config.protocol;

import epcs.chart.GUIWidgetFactory;
import epcs.chart.Message;
import epcs.chart.ParamTable;
import epcs.chart.ParameterNode;
import epcs.chart.XSDParser;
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

public class ProfileMsgEditor extends JDialog implements ActionListener, TreeSelectionListener
{

	/**
	 * Chooses each tree row's icon from the node's occurrence and data type, and puts the node's
	 * comment on the tree as its tooltip.
	 */
	class TreeRenderer extends javax.swing.tree.DefaultTreeCellRenderer
	{
		public TreeRenderer()
		{
			super();
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			ParameterNode objParam = (ParameterNode) value;
			// Any node that may repeat gets the sequence-of icon, whatever its data type; only
			// single nodes are told apart by type.
			if (objParam.getMaxOccurs() > 1)
				setIcon(ImageManager.getImageIcon("SequenceOf.jpg"));
			else
			{
				// 5 = choice, 6 = sequence
				switch (objParam.getDataType())
				{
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
			// The tooltip is set on the tree itself, not on the renderer, so it follows the node
			// rendered last; a node without a comment clears it.
			if (((ParameterNode) value).getComment() != null)
				m_objTree.setToolTipText(((ParameterNode) value).getComment());
			else
				m_objTree.setToolTipText(null);

			return this;
		}
	}

	/**
	 * Shows a popup for nodes whose maxOccurs exceeds one, letting the user append or remove child
	 * instances of that node.
	 */
	public class TreeMouseListener extends MouseAdapter implements ActionListener
	{
		/**
		 * The field initialisers below run before this body, so both menu items already exist when
		 * the listener is attached.
		 */
		public TreeMouseListener()
		{

			mnuInstance.addActionListener(this);
			deleteMenu.addActionListener(this);
		}

		JPopupMenu popUp = new JPopupMenu();
		JMenuItem mnuInstance = (JMenuItem) popUp.add("Add instance");
		JMenuItem deleteMenu = (JMenuItem) popUp.add("Delete instance");
		/**
		 * The repeatable node the popup was last shown for; the menu actions work on it.
		 */
		ParameterNode m_objParam = null;

		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == mnuInstance)
			{
				if (m_objParam != null)
				{
					// A new instance is built from the node's mould and given the current child
					// count as its index, so it is appended at the end; with 2 instances it gets
					// index 2 and the label becomes "3 instances".
					ParameterNode objParam = ParameterNode.createSequenceOfChild(m_objParam.getMould(), m_objParam.getChildCount());
					((DefaultTreeModel) m_objTree.getModel()).insertNodeInto(objParam, m_objParam, m_objParam.getChildCount());
					m_objParam.setValue(String.valueOf(m_objParam.getChildCount()) + " instances");
					m_objTree.addSelectionPath(new TreePath(objParam));
				}
			}
			else if (e.getSource() == deleteMenu)
			{
				// Deletion always removes the last instance, then selects the new last one; the
				// popup only enables this while more than one instance exists.
				if (m_objParam != null)
				{
					((DefaultTreeModel) m_objTree.getModel()).removeNodeFromParent((MutableTreeNode) m_objParam.getChildAt(m_objParam.getChildCount() - 1));
					m_objParam.setValue(String.valueOf(m_objParam.getChildCount()) + " instances");
					m_objTree.addSelectionPath(new TreePath(m_objParam.getChildAt(m_objParam.getChildCount() - 1)));
				}
			}
		}

		/**
		 * Presses are routed to mouseReleased because isPopupTrigger is true on press on some
		 * platforms and on release on others.
		 */
		public void mousePressed(MouseEvent evt)
		{
			mouseReleased(evt);
		}

		public void mouseReleased(MouseEvent evt)
		{
			int xCoord = evt.getX();
			int yCoord = evt.getY();
			if (evt.isPopupTrigger())
			{
				TreePath path = m_objTree.getPathForLocation(xCoord, yCoord);
				if (path == null)
					return;
				m_objTree.setSelectionPath(path);
				int nMax = ((ParameterNode) path.getLastPathComponent()).getMaxOccurs();
				int nCount = ((ParameterNode) path.getLastPathComponent()).getChildCount();

				// Nodes that cannot repeat get no popup. Delete needs at least two instances, and
				// add needs fewer than maxOccurs; with max 3 and 3 children only delete is
				// enabled.
				if (nMax > 1)
				{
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
	 * Passed to the widget factory; in abnormal mode loadMessage first makes every parameter
	 * optional. The mode starts as abnormal.
	 */
	public final static byte MESSAGE_ABNORMAL = 0;
	public final static byte MESSAGE_NORMAL = 1;

	private Message m_message;
	private JComboBox m_messageCombo;
	private JButton m_okButton, m_cancelButton;
	private JCheckBox m_abnormalCheckBox;

	private boolean m_bInBuild = true;
	private ParameterNode m_objRootParam = null;
	private JScrollPane m_paneTree = null;
	private byte m_messageTypeByte = MESSAGE_ABNORMAL;


	private JPanel m_paneParamEdit = null;
	private JTree m_objTree = null;
	private String XMLString;


	public ProfileMsgEditor(Message message)
	{

	}

	/**
	 * Builds and shows the dialog for the message named MsgName of protocol protocol_id, prefilled
	 * from xmlString. The selection panel must be built first because it creates the combo. The
	 * parameter panel must follow it, because it creates the tree that the combo's action event
	 * loads into.
	 */
	public ProfileMsgEditor(String MsgName, int protocol_id, String xmlString)
	{
		super(MainFrame.getReference(), true);
		Message message = new Message();
		message.setProtocolID(protocol_id);
		m_message = message;
		XMLString = xmlString;
		setTitle(MsgName + " Message Editor");
		m_bInBuild = true;
		// The dialog takes 90% of the screen width and 70% of its height; on a 1280x1024 screen
		// that is 1152x716.
		int nWidth = (Application.SCREEN_WIDTH * 9) / 10;
		int nHeight = (Application.SCREEN_HEIGHT * 7) / 10;
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setPreferredSize(new Dimension(nWidth, nHeight));

		mainPanel.add(this.InitMessageSelectionPanel(), BorderLayout.NORTH);
		mainPanel.add(InitMsgParamPanel(), BorderLayout.CENTER);
		mainPanel.add(initButtonPanel(), BorderLayout.SOUTH);

		// Fetches and sorts the command names the same way populateMessageCombo does, so a
		// position in this array matches a combo index. The last case-insensitive match wins, and
		// index 0 is used when nothing matches.
		if (this.m_messageCombo.getItemCount() != 0)
		{
			Object arrMeta[] = null;
			try
			{
				arrMeta = ((MessageMetaDataDAO.getCommandNames(m_message.getProtocolID(), true, 0).toArray()));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			Arrays.sort(arrMeta);
			int msgIndx = 0;
			for (int j = 0; j < arrMeta.length; j++)
			{
				if (arrMeta[j].toString().equalsIgnoreCase(MsgName))
				{
					msgIndx = j;

				}
			}
			System.out.println("msgIndx:" + msgIndx);
			this.m_messageCombo.setSelectedIndex(msgIndx);
		}

		// The combo only displays the message here; disabling it keeps the editor on the message
		// it was opened for.
		m_messageCombo.disable();
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		// A selected item must be a MessageMetaDataDAO. No selection, or an xsd id of -1, leaves
		// the tree without a loaded message.
		Object objSelectedItem = this.m_messageCombo.getSelectedItem();
		// A selected item must be a MessageMetaDataDAO. No selection, or an xsd id of -1, leaves
		// the tree without a loaded message.
		int nXsdId = (objSelectedItem == null) ? -1 : ((MessageMetaDataDAO) objSelectedItem).getMsgXsdId();
		System.out.println("ProfileMsgEditor:" + nXsdId);
		if (nXsdId != -1)
			loadMessage(nXsdId, XMLString);
		m_bInBuild = false;

		setSize(nWidth, nHeight);
		this.show();

	}

	/**
	 * OK disposes the dialog only when storing succeeds; a failed store is logged and the dialog
	 * stays open on the failing node.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_messageCombo)
		{
			handleMessageComboSelection();
		}
		else if (e.getSource() == m_okButton)
		{
			try
			{
				updateMessageObject();
				this.dispose();

			}
			catch (Exception ex)
			{
				LogObject.logError(ex);
			}
		}
		else if (e.getSource() == m_cancelButton)
		{
			this.dispose();
		}
	}

	/**
	 * Fills the editor panel for one node. Tables and text areas get the whole panel in a scroll
	 * pane. Other widgets get a grid of Name, Parent, Data Type, Length and Data rows, with the
	 * widget in the Data row.
	 */
	private void addParamGUI(ParameterNode objParam)
	{
		m_objTree.addSelectionPath(new TreePath(objParam.getPath()));
		m_objTree.setSelectionPath(new TreePath(objParam.getPath()));
		// The widget is made once per node and cached on it, so edits survive switching to another
		// node and back.
		JComponent objWidget = objParam.getWidget();

		if (objWidget == null)
		{
			objWidget = GUIWidgetFactory.getGUIWidget(objParam, m_objTree, m_messageTypeByte);
			objParam.setWidget(objWidget);
		}

		JPanel pnlParam = new JPanel();
		pnlParam.setPreferredSize(new Dimension(m_paneParamEdit.getWidth() - 10, m_paneParamEdit.getHeight()));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		// A gridy of RELATIVE puts each component in the next free row of its column, so labels,
		// colons and values line up row by row.
		gbc.gridy = -1;
		gbc.gridx = 0;

		Font labelFont;
		EmptyBorder eb;

		// Simple widgets get a larger font and more padding; tables and text areas get a smaller
		// font and tight padding to leave room for their content.
		if (!((objWidget instanceof JTextArea) || (objWidget instanceof ParamTable)))
		{
			labelFont = new Font(null, Font.PLAIN, 14);
			eb = new EmptyBorder(10, 10, 10, 10);
		}
		else
		{
			labelFont = new Font(null, Font.PLAIN, 12);
			eb = new EmptyBorder(2, 2, 2, 2);
		}

		pnlParam.setBorder(new CompoundBorder(new TitledBorder(new LineBorder(Color.blue, 1), objParam.getName(), TitledBorder.LEFT, TitledBorder.TOP), eb));

		if ((objWidget instanceof ParamTable) || (objWidget instanceof JTextArea))
		{
			pnlParam.setLayout(new BorderLayout());
			JScrollPane m_paramEditScroll = new JScrollPane(objWidget, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			pnlParam.add(m_paramEditScroll, BorderLayout.CENTER);

		}
		else
		{
			JLabel lblLabel = null;
			pnlParam.setLayout(new GridBagLayout());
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
			// data type 8 gets an extra representation row
			if (objParam.getDataType() == 8)
			{
				lblLabel = new JLabel("Representation");
				lblLabel.setFont(labelFont);
				pnlParam.add(lblLabel, gbc);
			}
			// The colon column has five rows, plus a sixth for data type 8 to match its
			// Representation label.
			gbc.gridx = 1;
			for (int i = 0; i < 5; i++)
			{
				lblLabel = new JLabel(" \t: \t");
				lblLabel.setFont(labelFont);
				pnlParam.add(lblLabel, gbc);
			}
			if (objParam.getDataType() == 8)
			{
				lblLabel = new JLabel(" \t: \t");
				lblLabel.setFont(labelFont);
				pnlParam.add(lblLabel, gbc);
			}
			// The values column holds name, parent, type and length in rows 0 to 3; the widget is
			// placed explicitly at row 4, the Data row.
			gbc.gridx = 2;
			lblLabel = new JLabel(objParam.getName());
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);
			lblLabel = new JLabel(objParam.getParent().toString());
			lblLabel.setFont(labelFont);

			// Makes the parent label act like a link: hovering colors it and shows a hand cursor
			// on the dialog, and clicking selects the parent node so its editor is shown.
			lblLabel.addMouseListener(new java.awt.event.MouseAdapter()
			{
				Color origLabelColor = null;
				final Color newLabelColor = new Color(100, 0, 255);

				public void mouseClicked(java.awt.event.MouseEvent e)
				{
					if(origLabelColor != null)
					e.getComponent().setForeground(origLabelColor);

					// Change the cursor from the "hand" cursor to a normal cursor:
					Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
					setCursor(normalCursor);
					m_objTree.setSelectionPath(new TreePath(objParam.getParent()));
				}

				public void mouseEntered(java.awt.event.MouseEvent e)
				{

					// The color is saved only when it is not already the hover color, so repeated
					// enters don't record the hover color as the original.
					if (!e.getComponent().getForeground().equals(newLabelColor))
						origLabelColor = e.getComponent().getForeground();
					e.getComponent().setForeground(newLabelColor);

					// Change the cursor:
					Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
					setCursor(handCursor);
				}

				public void mouseExited(java.awt.event.MouseEvent e)
				{
					if(origLabelColor != null)
					e.getComponent().setForeground(origLabelColor);
					Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
					setCursor(normalCursor);
				}
			});

			pnlParam.add(lblLabel, gbc);
			lblLabel = new JLabel(ParameterNode.convDataTypeToString(objParam.getMappedType()));
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);
			// A length of 0 reads "None" for choice (5) and sequence (6) nodes and "No Limit" for
			// every other type.
			if (objParam.getLength() == 0)
			{
				if (objParam.getDataType() == 6
					|| objParam.getDataType() == 5)
					lblLabel = new JLabel("None");
				else
					lblLabel = new JLabel("No Limit");

			}
			else
				lblLabel = new JLabel(objParam.getLength() + "");
			lblLabel.setFont(labelFont);
			pnlParam.add(lblLabel, gbc);
			// show the widget component in the Param Editor Panel next to the Tree Panel
			if (objWidget instanceof JTextArea)
			{
				gbc.gridx = 0;
				gbc.gridwidth = 5;
				gbc.gridheight = 5;
				gbc.weightx = 1.0;
				gbc.weightx = 1.0;
				gbc.fill = GridBagConstraints.BOTH;
				objParam.getWidget().setPreferredSize(new Dimension(10, 10));
				System.out.println("GET THE COMPONENT" + objParam.getWidget());
				JScrollPane jsp = new JScrollPane(objParam.getWidget(), javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				pnlParam.add(jsp, gbc);
			}
			else if (objWidget instanceof JSpinner)
			{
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
			// For data type 8 the Representation row shows "Hex" in the values column.
			gbc.gridx = 2;
			gbc.gridy = 5;
			if (objParam.getDataType() == 8)
			{
				lblLabel = new JLabel("Hex");
				lblLabel.setFont(labelFont);
				pnlParam.add(lblLabel, gbc);
			}
		}
		m_paneParamEdit.add(pnlParam, BorderLayout.CENTER);
		repaint();
		objWidget.requestFocus();
	}

	public JPanel createEditorPanel()
	{
		JPanel editorPanel = new JPanel(new BorderLayout());
		createTree();
		editorPanel.add(createSplitterPanel(), BorderLayout.CENTER);

		return editorPanel;
	}

	/**
	 * The tree pane takes four tenths of the screen width and the editor five tenths, both half
	 * the screen high; on a 1280-wide screen that is 512 and 640 pixels, with the divider at 512.
	 */
	private JSplitPane createSplitterPanel()
	{
		JScrollPane paneTree = new JScrollPane(m_objTree, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		int nHeight = (Application.SCREEN_HEIGHT / 2);
		System.out.println("HEIGH" + nHeight);
		int nWidth = Application.SCREEN_WIDTH / 10;
		paneTree.setPreferredSize(new Dimension(nWidth * 4, nHeight));

		// The editor panel is created here, before the tree has a model, because valueChanged and
		// addParamGUI write into it on every selection.
		m_paneParamEdit = new JPanel(new BorderLayout());
		m_paneParamEdit.setPreferredSize(new Dimension(nWidth * 5, 500));
		JSplitPane paneSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, paneTree, m_paneParamEdit);
		paneSplit.setDividerLocation(nWidth * 4);
		paneSplit.setPreferredSize(new Dimension(nWidth * 8, nHeight));
		paneSplit.setOneTouchExpandable(true);
		return paneSplit;
	}

	private void createTree()
	{
		// The tree starts with an empty root; loadCommand installs the real model later.
		m_objTree = new JTree(new DefaultTreeModel(null));
		m_objTree.addMouseListener(new TreeMouseListener());
		(ToolTipManager.sharedInstance()).registerComponent(m_objTree);

		// Registering with the shared tooltip manager is needed for the renderer's tooltips to
		// show.
		m_objTree.addTreeSelectionListener(this);
		m_objTree.setCellRenderer(new TreeRenderer());

	}

	public byte getScenarioType()
	{
		return m_messageTypeByte;
	}

	public JTree getTree()
	{
		return m_objTree;
	}

	public String getXMLString() {
		return XMLString;
	}

	/**
	 * Reached through the combo's action event: parses the selected entry's schema into a new tree
	 * and stores that root on the metadata entry. A missing schema only shows an error.
	 */
	public void handleMessageComboSelection()
	{
		MessageMetaDataDAO objSelectedMetaData = (MessageMetaDataDAO) m_messageCombo.getSelectedItem();
		String strXSD = objSelectedMetaData.getXSD(0);
		if (strXSD != null)
			objSelectedMetaData.setRootNode(loadCommand(strXSD));
		else
			MessageToUser.show('E', "ERROR IN MSG_SCENARIO_XSD_READING");

	}

	private JPanel initButtonPanel()
	{
		int nWidth = (Application.SCREEN_WIDTH * 4) / 5;
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new LineBorder(Color.black, 1));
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
	 * Builds the combo and its label. The checkbox is created here but never added to the panel;
	 * setAbnormal needs it to exist, so it must be called after this.
	 */
	public JPanel InitMessageSelectionPanel()
	{
		int nWidth = (Application.SCREEN_WIDTH * 4) / 5;
		JPanel messagePanel = new JPanel();
		JLabel messageLabel = new JLabel("Message Name :  ");
		populateMessageCombo();
		this.m_messageCombo.setPreferredSize(new Dimension(200, 20));
		m_messageCombo.addActionListener(this);
		m_abnormalCheckBox = new JCheckBox();
		messagePanel.add(messageLabel);
		messagePanel.add(m_messageCombo);
		messagePanel.setPreferredSize(new Dimension(nWidth, 50));
		return messagePanel;
	}

	private JPanel InitMsgParamPanel()
	{
		int nWidth = (Application.SCREEN_WIDTH * 9) / 10;
		int nHeight = (Application.SCREEN_HEIGHT / 2);
		System.out.println(nWidth);
		System.out.println(nHeight);
		JPanel msgParamPanel = new JPanel();
		msgParamPanel.add(this.createEditorPanel());
		msgParamPanel.setPreferredSize(new Dimension(nWidth, nHeight));
		msgParamPanel.setBorder(new LineBorder(Color.BLACK, 1));
		return msgParamPanel;
	}

	/**
	 * Shows an already built node tree; the root is selected only when it has children, so an
	 * empty tree shows no editor.
	 */
	public void loadCommand(ParameterNode p_objRootParam)
	{
		m_objRootParam = p_objRootParam;
		DefaultTreeModel objTreeModel = new DefaultTreeModel(m_objRootParam);
		objTreeModel.reload();
		m_objTree.setModel(objTreeModel);
		if (m_objRootParam.getChildCount() != 0)
		{
			m_objTree.setSelectionPath(new TreePath(m_objRootParam));
		}
	}

	/**
	 * Parses the schema text into a node tree, installs it and selects the root, which shows the
	 * root's editor. Returns the root, or null after reporting a parse failure.
	 */
	public ParameterNode loadCommand(String strXSD)
	{
		try
		{
			m_objRootParam = new XSDParser().doBuild(strXSD);
			DefaultTreeModel objTreeModel = new DefaultTreeModel(m_objRootParam);
			objTreeModel.reload();
			m_objTree.setModel(objTreeModel);
			m_objTree.setSelectionPath(new TreePath(m_objRootParam));
			objTreeModel.reload();
			return m_objRootParam;

		}
		catch (Exception e)
		{
			LogObject.logError(e);
			MessageToUser.show('E', "Cannot load Message for Loading. \n Cause: " + e.getMessage());
			return null;
		}
	}

	public void loadMessage(int nXsdId, String xmlString)
	{
		// Selecting the entry fires the combo's action event, which rebuilds the tree from the
		// schema before the content is loaded into it. An id with no entry leaves the selection as
		// it was.
		selectCombo(nXsdId);
		// With no XML given, the entry's getXSD(0) text is loaded as the content instead.
		if(xmlString == null)
		{
		MessageMetaDataDAO objSelectedMetaData = (MessageMetaDataDAO) m_messageCombo.getSelectedItem();
		 xmlString = objSelectedMetaData.getXSD(0);
		}
		loadMessage(xmlString);
	}

	
	/**
	 * Parses the XML with JDOM and loads its root element into the current tree root. The tree
	 * must already hold the matching schema tree; any failure is logged and reported the same way.
	 */
	public void loadMessage(String strXML)
	{
		DefaultTreeModel objTreeModel = (DefaultTreeModel) m_objTree.getModel();
		ParameterNode objParam = (ParameterNode) objTreeModel.getRoot();
		try
		{
			
			SAXBuilder builder = new SAXBuilder();
			Document objDoc = builder.build(new StringReader(strXML));
			Element objRootEle = objDoc.getRootElement();
			// In abnormal mode every parameter is made optional before the values are loaded.
			if (m_messageTypeByte == MESSAGE_ABNORMAL)
			{	
				setAllParamNodesToOptional(objParam, true, false);
			}
			// The model is reloaded after loading so the tree shows the new values and instance
			// counts.
			objParam.loadFromXML(objRootEle);

			((DefaultTreeModel) m_objTree.getModel()).reload();
			m_objTree.setSelectionPath(new TreePath(objParam));
		}
		catch (JDOMException e)
		{
			LogObject.logError(e);
			MessageToUser.show('E', "Cannot load message for editing");
		}
		catch (Exception e)
		{
			LogObject.logError(e);
			MessageToUser.show('E', "Cannot load message for editing");
		}
	}

	/**
	 * Returns a combo of the protocol's command names in sorted order. Protocol id 0, no
	 * connection or any exception all give an empty combo.
	 */
	private JComboBox populateMessageCombo()
	{
		if (m_message.getProtocolID() == 0)
		{
			this.m_messageCombo = new JComboBox();
			return this.m_messageCombo;
		}
		LogObject.log(this, "populateMessageCombo");
		Connection dbConncetion = null;
		try
		{
			// The connection only serves as a check that the database is reachable; the names come
			// from getCommandNames.
			dbConncetion = DatabaseConnector.getDatabaseConnection();
			if (dbConncetion != null)
			{
				LogObject.log(this, "getDatabaseConnection");
				Object arrMeta[] = ((MessageMetaDataDAO.getCommandNames(m_message.getProtocolID(), true, 0).toArray()));
				Arrays.sort(arrMeta);
				m_messageCombo = new JComboBox(arrMeta);
				LogObject.log(this, "getCommandNames");
				return m_messageCombo;
			}
		}
		catch (Exception e)
		{}

		this.m_messageCombo = new JComboBox();
		return this.m_messageCombo;
	}

	/**
	 * Clears the editor panel and rebuilds it for the given node, so a widget change is shown at
	 * once.
	 */
	public void reloadDisplayedParam(ParameterNode p_objParam)
	{
		m_paneParamEdit.removeAll();
		addParamGUI(p_objParam);
	}

	/**
	 * Selects the first combo entry whose xsd id equals nXsdId; every item must be a
	 * MessageMetaDataDAO.
	 */
	public void selectCombo(int nXsdId)
	{
		for (int i = 0; i < m_messageCombo.getItemCount(); i++)
		{
			int tempXSDId = ((MessageMetaDataDAO) m_messageCombo.getItemAt(i)).getMsgXsdId();
			if (tempXSDId == nXsdId)
			{
				m_messageCombo.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Switches to abnormal mode and ticks the checkbox; call it only after the selection panel has
	 * been built.
	 */
	public void setAbnormal()
	{
		m_messageTypeByte = MESSAGE_ABNORMAL;
		m_abnormalCheckBox.setSelected(true);
	}

	/**
	 * Recursively makes every node under p_objParam optional. Each child is first recorded as a
	 * relation of its parent at its child index, then processed, and then the children are removed
	 * from the tree. The relations are then processed with p_isRelation true, so no node is
	 * registered twice.
	 */
	public void setAllParamNodesToOptional(ParameterNode p_objParam, boolean p_isOptional, boolean p_isRelation)
	{
		// The root has no parent and keeps its own occurrence settings.
		if (p_objParam.getParent() != null)
		{
			p_objParam.setMinOccurs(0);
			p_objParam.setIsOptional(p_isOptional);
			if (!p_isRelation)
				((ParameterNode) p_objParam.getParent()).addRelation(p_objParam, p_objParam.m_nChildIndex);
		}

		Enumeration e = p_objParam.children();
		while (e.hasMoreElements())
			setAllParamNodesToOptional((ParameterNode) e.nextElement(), p_isOptional, false);

		// Children were saved as relations above; without that step removeAllChildren would lose
		// them.
		p_objParam.removeAllChildren();
		Iterator i = p_objParam.getRelations();
		while (i.hasNext())
			setAllParamNodesToOptional((ParameterNode) i.next(), p_isOptional, true);
	}
		/**
		 * Replaces the string that getXMLString returns.
		 */
		public void setXMLString(String msgName , String xmlString)
	{
		
		XMLString = xmlString;
	}

	/**
	 * Serialises the whole tree from its root; bStoreOptional is passed on to the node serialiser.
	 */
	public String storeToXML(boolean bStoreOptional) throws Exception
	{
		try
		{
			ParameterNode objRoot = (ParameterNode) m_objTree.getModel().getRoot();
			String strXML = objRoot.storeToXML(bStoreOptional, false);
			return strXML;
		}
		catch (ParameterNode.XMLStoringException xse)
		{
			// On a storing error the failing node is selected, so its editor is shown; the
			// exception is then rethrown so the caller can keep the dialog open.
			m_objTree.setSelectionPath(new TreePath(xse.getErrorNode()));
			m_objTree.addSelectionPath(new TreePath(xse.getErrorNode()));
			throw xse;
		}
	}

	private void updateMessageObject() throws Exception
	{
		// Storing comes first, so a failure leaves both the Message and the stored XML unchanged.
		String strCmdContents = storeToXML(false);
		m_message.setContent(strCmdContents);
		m_message.setName(m_messageCombo.getSelectedItem().toString());
		MessageMetaDataDAO objMetaData = (MessageMetaDataDAO) m_messageCombo.getSelectedItem();
		objMetaData.getMsgXsdId();
		setXMLString(m_messageCombo.getSelectedItem().toString() , strCmdContents);
	}

	/**
	 * Rebuilds the editor panel for the newly selected node; a cleared selection gives null and
	 * leaves the panel as it is.
	 */
	public void valueChanged(TreeSelectionEvent e)
	{
		try
		{
			ParameterNode objParam = (ParameterNode) m_objTree.getLastSelectedPathComponent();
			if (objParam == null)
				return;

			m_paneParamEdit.requestFocus();
			m_paneParamEdit.removeAll();
			// visibility 3 nodes get no editor
			if (objParam.getVisibility() != 3)
				addParamGUI(objParam);
		}
		catch (Exception ex)
		{
			LogObject.logError(ex);
		}
		// Layout and repaint run even after a logged exception, so the cleared panel is drawn
		// again.
		m_paneParamEdit.revalidate();
		m_paneParamEdit.repaint();

	}
}
