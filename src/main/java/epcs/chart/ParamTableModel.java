/*
 * Adapts one parent parameter node to a five-column table. Rows come from getChildOrRelationAt and
 * are counted by getTotalChildCount, so they cover both tree children and relations the parent
 * holds. Writing the optionality column moves a node between the tree, through the
 * DefaultTreeModel, and the parent's relation list. Editing on the data column happens in widgets
 * rather than here.
 */
package epcs.chart;

import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * This class represents model for ParamTable
 *
 */
public class ParamTableModel extends AbstractTableModel
{
	public static final byte COL_NAME		= 0;
	public static final byte COL_TYPE	     = 1;
	public static final byte COL_LENGTH		= 2;
	public static final byte COL_OPTIONALITY = 3;
	public static final byte COL_DATA		= 4;
	/**
	 * Indexed by the COL_ constants; ParamTable looks columns up by these names, so the two must
	 * stay in step.
	 */
	static String columnNames[] = {"Name","Type", "Length", "Opt", "Data"};
	ParameterNode m_objParentNode = null;
	DefaultTreeModel m_objTreeModel = null;
	byte m_bytScenarioType = 1;
	public ParamTableModel(ParameterNode p_objParam, TreeModel p_objTreeModel, byte p_bytScenarioType)
	{
		m_objParentNode = p_objParam;
		m_objTreeModel = (DefaultTreeModel)p_objTreeModel;
		m_bytScenarioType = p_bytScenarioType;
	}
	public int getColumnCount()
	{
		return columnNames.length;
	}
	public String getColumnName(int col)
	{
		return columnNames[col];
	}
	public ParameterNode getNodeAt(int row)
	{
		return m_objParentNode.getChildOrRelationAt(row);
	}
	public int getRowCount()
	{
		return m_objParentNode.getTotalChildCount();
	}
	
	public Object getValueAt(int row, int col)
	{
		ParameterNode objParam = getNodeAt(row);
		Object objData = null;
		switch(col)
		{
			case COL_NAME:
				objData = objParam.getName();
				break;
			case COL_TYPE:
				objData = ParameterNode.convDataTypeToString(objParam.getMappedType());
				break;
			case COL_LENGTH:
				// A length of zero is shown as a blank cell rather than 0.
				if(objParam.getLength() != 0)
						objData = new Integer(objParam.getLength());
				else
						objData = " ";
				break;
			case COL_OPTIONALITY:
				// For parameters that cannot be left out, this cell stays null, so no check box
				// appears.
				if(objParam.getMinOccurs() == 0 || m_bytScenarioType == 0)
						objData = new Boolean(objParam.bIsOptional);
				break;
			case COL_DATA:
				objData = objParam.getValue();
				break;
		}
		return  objData;
	}

	
	public boolean isCellEditable(int row, int col)
	{
	    // nothing is editable under a hidden (visibility 2) parent in scenario type 1
	    if(m_bytScenarioType != 1 || m_objParentNode.getVisibility() != 2)
	    {	
		    ParameterNode objCellParam = getNodeAt(row);
		    // Only visibility-1 rows are editable. The data cell is editable only while the
		    // parameter is present, e.g. an optional row with visibility 1 can toggle its Opt cell
		    // but not edit its data.
		    if((objCellParam != null) && (objCellParam.getVisibility() == 1))
		    {
		        switch(col)
		        {
		        case COL_OPTIONALITY:
		            if(objCellParam.getMinOccurs() == 0 || m_bytScenarioType == 0)
		                return true;
		            break;
		        case COL_DATA:
		            if(!objCellParam.bIsOptional)
		            {
		                return true;
		            }
		        }
		    }
	    }
		return false;
	}
	public void setValueAt(Object value, int row, int col)
	{
		ParameterNode objParam = getNodeAt(row);
		switch(col)
		{
			case COL_NAME:
			case COL_TYPE:
			case COL_LENGTH:
			case COL_DATA:
				break;
			case COL_OPTIONALITY:
				// The edited Boolean becomes the optional flag directly.
				objParam.bIsOptional = ((Boolean)value).booleanValue();
				if(!objParam.bIsOptional)
				{
					// Reinserts the node before the first child with a larger child index, keeping
					// declared order. With children indexed 0, 2 and 5 and the node at 3, it goes
					// in at position 2, before index 5.
					for(int i=0; i < m_objParentNode.getChildCount(); i++)
					{
						ParameterNode objParamTemp = (ParameterNode)m_objParentNode.getChildAt(i);
						if(objParamTemp.getChildIndex() > objParam.getChildIndex())
						{
							m_objTreeModel.insertNodeInto(objParam, m_objParentNode, m_objParentNode.getIndex(objParamTemp));
							m_objParentNode.removeRelationAt(row);
							return;
						}
					}
					// No child has a larger index, so the node is appended last.
					m_objTreeModel.insertNodeInto(objParam, m_objParentNode, m_objParentNode.getChildCount());
					m_objParentNode.removeRelationAt(row);
				}
				else
				{
					// Removes the node from the tree and keeps it on the parent as a relation at
					// its child index.
					m_objTreeModel.removeNodeFromParent(objParam);
					m_objParentNode.addRelation(objParam, objParam.getChildIndex());
				}
				break;
		}
		fireTableCellUpdated(row,col);
	}
}
