/*
 * Shows a parameter node's children as table rows and picks an editor and renderer for each cell.
 * The optionality column gets a check box only for parameters that may be absent (minOccurs 0) or
 * in scenario type 0. The data column gets a spinner for repeating parameters, no editor for data
 * type 6, and otherwise the node's own cached widget. A double-click on a row selects that node in
 * the tree.
 */
package epcs.chart;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * This class represents the table view of a parameter node's children
 *
 */
public class ParamTable extends JTable
{
	public static final String SEQUENCE_VALUE = "{...}";
	class CheckBoxRenderer extends JCheckBox implements TableCellRenderer 
	{
		public CheckBoxRenderer() 
		{
		}

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) 
		{
			// The box shows the inverse of the cell's Boolean, so an optional parameter (true)
			// appears unchecked and a present one appears checked.
			setSelected(!((Boolean) value).booleanValue());
			return this;
		}
	}


	/**
	 * Wraps a prebuilt widget as the cell editor. The value it returns is never stored, because
	 * ParamTableModel.setValueAt ignores the data column; edits reach the parameter through the
	 * widget's own model.
	 */
	public static class ParamTableCellEditor extends AbstractCellEditor implements TableCellEditor
	{
		Component m_objWidget = null;
		public ParamTableCellEditor(Component p_objWidget)
		{
			m_objWidget = p_objWidget;
		}
		/* This method is called when editing is completed.
		 * It must return the new value to be stored in the cell.. */
		public Object getCellEditorValue( ) 
		{
			return null;
		}
 		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,int column) 
 		{
			return m_objWidget;
		}
	}
	class ParamTableMouseListener extends MouseAdapter 
	{
		public void mouseClicked(MouseEvent e) 
		{
			// Optional rows are skipped because ParamTableModel keeps them as relations of the
			// parent rather than as tree children, so they have no tree path to select.
			if (e.getClickCount()==2) 
			{
				ParameterNode objParam = 
					((ParamTableModel)getModel()).getNodeAt(getSelectedRow());
				if(!objParam.bIsOptional)
					m_objTree.setSelectionPath(new TreePath(objParam.getPath()));
			}
		}
	}




	private JTextField m_objSeqEditor = new JTextField(); 
	private JTree m_objTree = null;
	private byte m_bytScenarioType = 1;
	public ParamTable(ParamTableModel p_objTableModel, JTree p_objTree, byte p_bytScenarioType)
	{
		super(p_objTableModel);
		m_objSeqEditor.setEditable(false);
		addMouseListener(new ParamTableMouseListener());
		m_objTree = p_objTree;
		// Length and optionality hold short values, so both columns are narrowed.
		getColumn(ParamTableModel.columnNames[ParamTableModel.COL_LENGTH]).setPreferredWidth(10);
		getColumn(ParamTableModel.columnNames[ParamTableModel.COL_OPTIONALITY]).setPreferredWidth(10);
		setRowHeight(25);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_bytScenarioType = p_bytScenarioType;
	}
	/** Returns an appropriate editor for the cell specified by row
	 * and column. If editing is not allowed for
	 * this cell, returns null. 
	 */
	public TableCellEditor getCellEditor(int row, int column)
	{
		ParamTableModel objModel = (ParamTableModel)getModel();
		ParameterNode objParam = objModel.getNodeAt(row);
		TableCellEditor objCellEditor = null;
		switch(column)
		{
			case ParamTableModel.COL_OPTIONALITY:
			{
 			    // Same condition as isCellEditable and getCellRenderer, so an editor exists
 			    // exactly where a check box is shown. The box starts checked when the parameter is
 			    // present.
 			    if(objParam.getMinOccurs() == 0 || m_bytScenarioType == 0)
 			    {
 			        JCheckBox chkBox = new JCheckBox();
 			        if(!objParam.bIsOptional)
 			            chkBox.setSelected(true);
 			        objCellEditor = new DefaultCellEditor(chkBox);
 			    }
				break;
			}
			case ParamTableModel.COL_DATA:
			{
				if(objParam.getMaxOccurs() > 1)
				{
					// A new spinner model is built each time editing starts, so its count is read
					// fresh from the node's current child count.
					JSpinner spinner = new JSpinner(new ParamSpinnerModel(objParam, m_objTree, m_bytScenarioType));
					objCellEditor = new ParamTableCellEditor(spinner);
				}
				else
				{
					// data type 6 (sequence) has no editor of its own
					if(objParam.getDataType() == 6)
						return null;
					
					// The widget is created once and cached on the node, so later edits of the
					// same row reuse that component and its state.
					if(objParam.getWidget() == null)
							objParam.setWidget(GUIWidgetFactory.getGUIWidget(objParam, m_objTree, m_bytScenarioType));
					objCellEditor = new ParamTableCellEditor(objParam.getWidget());
				}
				break;
			}     	
    	}
		return objCellEditor;
	}
	/** Returns a check box renderer for an optional parameter's optionality cell,
	 * otherwise a default renderer.
	 */
	public TableCellRenderer getCellRenderer(int row, int col)
	{
		ParameterNode objParam = ((ParamTableModel)getModel()).getNodeAt(row);
		// Other optionality cells fall through to a default renderer, which shows the null value
		// from ParamTableModel.getValueAt as blank.
		if(col == ParamTableModel.COL_OPTIONALITY)
			if(objParam.getMinOccurs() == 0 || m_bytScenarioType == 0)
					return new CheckBoxRenderer();
		return new DefaultTableCellRenderer();
	}
}
