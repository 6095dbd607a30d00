package epcs.chart;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * This class works as modelfor the ComboBox
 */
public class ParamComboBoxModel  extends DefaultComboBoxModel
{//start of class ParamComboBoxModel
	ParameterNode m_objParameterNode = null;
	ParameterNode m_objPreviousParam = null;
	boolean m_bAbnormal = true;
	JTree m_objTree = null;
	boolean m_bConstructing = false;
	byte m_bytScenarioType;
	boolean m_bEnableRule = true;
	/**
	 * For data type 5 the elements are the node's relations and the selection is its first child,
	 * or the first relation when it has none; otherwise the elements are the permissible values.
	 */
	public ParamComboBoxModel(ParameterNode p_objParameterNode, JTree p_objTree, byte p_bytScenarioType)
	{//start of ParamComboBoxModel(ParameterNode, JTree, byte)
		m_objTree = p_objTree;
		m_bytScenarioType = p_bytScenarioType;
		m_objParameterNode = p_objParameterNode;
		// data type 5: choice node, the elements are its alternatives
		if(p_objParameterNode.getDataType() == 5)
		{//start of if-block
			Iterator i = null;
			// While constructing, setSelectedItem returns at once, so filling the list triggers no
			// tree or rule side effects.
			m_bConstructing = true;
			for(i = p_objParameterNode.getRelations(); i.hasNext();)
				addElement(i.next());
			m_bConstructing = false;

			if(m_objParameterNode.getChildCount() == 0)
				setSelectedItem(m_objParameterNode.getRelationAt(0));
			else
				setSelectedItem(m_objParameterNode.getChildAt(0));
		}//end of if-block
		else
		{//start of else-block
			Iterator i = null;
			m_bConstructing = true;
			for(i = p_objParameterNode.getPermissibleEle().iterator(); i.hasNext();)
				addElement(i.next());
			m_bConstructing = false;

			if(m_objParameterNode.getValue() != null)
					setSelectedItem(m_objParameterNode.getPermissibleEle(m_objParameterNode.getValue()));
		}//end of else-block
	}//end of ParamComboBoxModel(ParameterNode, JTree, byte)
	public void enableRule(boolean p_bEnableRule)
	{//start of enableRule(boolean)
		m_bEnableRule = p_bEnableRule;
	}//end of enableRule(boolean)
	public void setAbnormal(boolean isAbnormal)
	{//start of setAbnormal(boolean)
		m_bAbnormal = isAbnormal;
	}//end of setAbnormal(boolean)
	/**
	 * Ignored during construction. For type 5 the chosen relation replaces the previous one as
	 * child 0 of the parameter node; for other types the node's value is set and rules run when
	 * enabled.
	 */
	public void setSelectedItem(Object p_Object)
	{//start of setSelectedItem(Object)
		if(m_bConstructing)
				return;
				
		boolean check = false;
		// check ends true only if the list is non-empty and the current selection is not among its
		// elements; then the previously inserted node is put back into the list.
		for(int i=0; i< super.getSize(); i++)
		{//start of for-block
			if(super.getElementAt(i) == super.getSelectedItem())
			{
				check = false;
				break;
			}
			check=true;
		}//end of for-block
		if(check && m_objPreviousParam != null)
				super.addElement(m_objPreviousParam);
		super.setSelectedItem(p_Object);
		System.out.println("Selected Item="+p_Object);
		if(p_Object != null)
		{
			System.out.println("Selected DataType="+m_objParameterNode.getDataType()+" and Rule="+m_objParameterNode.getRules());
			if(m_objParameterNode.getDataType() == 5)
			{//start of if-block
				if(m_objPreviousParam != null)
						((DefaultTreeModel)m_objTree.getModel()).removeNodeFromParent(m_objPreviousParam);
				m_objPreviousParam = (ParameterNode)p_Object;
				((DefaultTreeModel)m_objTree.getModel()).insertNodeInto(m_objPreviousParam, m_objParameterNode, 0);
			}//end of if-block
			else
			{//start of else-block
				// For non-choice nodes the item must be a String, else the cast fails.
				m_objParameterNode.setValue(m_objParameterNode.getPermissibleValue((String)p_Object));
				if(m_bEnableRule && m_objParameterNode.getRules() != null)
						MessageUtils.handleRules(m_objParameterNode, m_objParameterNode.getRules(), m_objTree, m_bytScenarioType);
			}//end of else-block
		}
	}//end of setSelectedItem(Object)
}
