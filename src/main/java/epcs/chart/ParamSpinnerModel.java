/*
 * Spinner model with two modes, chosen by whether the parameter's maximum occurrence exceeds 1. In
 * repeat mode the value is a string such as "3 instances", counted in m_currValue, and each set
 * adds or removes one child node through the tree's DefaultTreeModel. Otherwise the value is an
 * Integer parsed from the parameter's string value and bounded by its range minimum and maximum; a
 * set stores it and runs the parameter's rules. Scenario type 0 relaxes the occurrence bounds.
 */
package epcs.chart;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * This is the Model for the Spinner.
 */
public class ParamSpinnerModel extends AbstractSpinnerModel 
{
	private int m_currValue = 0;
	private JTree m_objTree;
	private byte m_bytScenarioType;
	ParameterNode m_objParam = null;
	private boolean m_bEnableRule = true;
	
	public ParamSpinnerModel(ParameterNode p_objParam, JTree p_objTree, byte p_bytScenarioType)
	{
		m_objParam = p_objParam;
		if(p_objParam.getMaxOccurs() > 1)
		{
			// The count starts at the number of existing children, so a node with 3 children shows
			// "3 instances", which is also written into the parameter's value.
			m_currValue += p_objParam.getChildCount();
			p_objParam.setValue(m_currValue +" instances");
		}	
		m_objTree = p_objTree;
		m_bytScenarioType = p_bytScenarioType;
	}
	public void enableRule(boolean p_bEnableRule)
	{
		m_bEnableRule = p_bEnableRule;
	}
	public Object getNextValue()
	{
		if(m_objParam.getMaxOccurs() > 1)
		{
			// scenario type 0 is not bound by the maximum occurrence
			if((m_currValue >= m_objParam.getMaxOccurs()) && (m_bytScenarioType != 0))
			{
				// Returning null tells JSpinner there is no next value. For example, with
				// maxOccurs 4 and a count of 4, scenario 1 gets null while scenario 0 gets "5
				// instances".
				return null;
			}
			else
			{
				return (m_currValue + 1) + " instances";
			}
		}
		else
		{
			// An empty value makes the spinner start from the range minimum, whichever arrow is
			// pressed.
			if((m_objParam.getValue() == null) || (m_objParam.getValue().length() == 0))
				return new Integer(m_objParam.getRangeMin());
			else
			{
				int currValue = Integer.parseInt(m_objParam.getValue());
				if(m_objParam.getRangeMax() > currValue)
					return new Integer(currValue + 1);
				else
					return null;
			}
		}
	}
	public Object getPreviousValue()
	{
		if(m_objParam.getMaxOccurs() > 1)
		{
			// Below or at minOccurs, only scenario type 0 may still step down, and only from a
			// count above 1. With minOccurs 2 and a count of 2, scenario 1 gets null and scenario
			// 0 gets "1 instances".
			if((m_currValue <= m_objParam.getMinOccurs()) && 
				!((m_currValue > 1) && (m_bytScenarioType == 0)))
			{
				return null;
			}
			else
			{
				return (m_currValue - 1) + " instances";
			}
		}
		else
		{
			if((m_objParam.getValue() == null) || (m_objParam.getValue().length() == 0))
				return new Integer(m_objParam.getRangeMin());
			else
			{
				int currValue = Integer.parseInt(m_objParam.getValue());
				if(m_objParam.getRangeMin() < currValue)
					return new Integer(currValue - 1);
				else
					return null;
			}
		}
	}
	public Object getValue()
	{
		if(m_objParam.getMaxOccurs() > 1)
		{
			return m_currValue + " instances";
		}
		else
		{
			if((m_objParam.getValue() == null) || (m_objParam.getValue().length() == 0))
				return null;
			else
			{
				int currValue = Integer.parseInt(m_objParam.getValue());
				return new Integer(currValue);
			}	
		}		
	}
	
	public void setValue(Object elt)
	{
		System.out.println("m_objParam.getMaxOccurs() = "+m_objParam.getMaxOccurs());
		ParamTable objParamTable = null;
		if(m_objParam.getMaxOccurs() > 1)
		{
			// Reads the leading number of the "N instances" string, so "3 instances" gives 3.
			int currValue = Integer.parseInt(((String)elt).split(" ")[0]);
			System.out.println("currValue = "+currValue);
			System.out.println("m_objParam.getMinOccurs() = "+m_objParam.getMinOccurs());
			System.out.println("m_objParam.getMaxOccurs()) = "+m_objParam.getMaxOccurs());
			// A count is accepted inside [minOccurs, maxOccurs], or at 1 or more in scenario type
			// 0. Any other count is ignored and fires no change.
			if(((currValue >= m_objParam.getMinOccurs()) && (currValue <= m_objParam.getMaxOccurs())) ||
				((currValue >= 1) && (m_bytScenarioType == 0)))
			{
				// Each call removes or adds exactly one child, which matches the spinner's
				// one-step moves.
				if(currValue < m_currValue)
				{
					// Dropping to zero marks the node optional, hands it back to its parent as a
					// relation at its stored child index, and detaches it from the tree.
					if(currValue == 0)
					{
						m_objParam.bIsOptional = true;
						System.out.println("m_objParam.m_nChildIndex = " + m_objParam.m_nChildIndex);
						((ParameterNode)m_objParam.getParent()).addRelation(m_objParam, m_objParam.m_nChildIndex);
						((DefaultTreeModel)m_objTree.getModel()).removeNodeFromParent(m_objParam);
					}
					System.out.println("m_objParam.getChildCount() = " + m_objParam.getChildCount());
					System.out.println("Child got for removal = " + (DefaultMutableTreeNode)
						m_objParam.getChildAt(m_objParam.getChildCount() - 1));
					((DefaultTreeModel)m_objTree.getModel()).removeNodeFromParent(
						(DefaultMutableTreeNode)m_objParam.getChildAt(m_objParam.getChildCount() - 1));
				}
				else if(currValue > m_currValue)
				{
					System.out.println("1st m_objParam.getChildCount() = " + m_objParam.getChildCount());
					ParameterNode pNode = ((ParameterNode)m_objParam.getParent());
					System.out.println("pNode = " + pNode);
					// The new child is built from the node's mould, given the current child count
					// as its index, and appended last.
					ParameterNode objParam = ParameterNode.createSequenceOfChild(
						m_objParam.getMould(), m_objParam.getChildCount());
					((DefaultTreeModel)m_objTree.getModel()).insertNodeInto(
						objParam, m_objParam, m_objParam.getChildCount());
					System.out.println("3rd m_objParam.getChildCount() = " + m_objParam.getChildCount());
				}
				// The count and the parameter's value change only after the tree edit, then
				// listeners such as the JSpinner are notified.
				m_currValue = currValue;
				m_objParam.setValue(m_currValue + " instances");
				fireStateChanged();
			}
		}
		else
		{
			if(elt == null)
			{
				m_objParam.setValue(null);
				fireStateChanged();
				return;
			}
			
			// A non-null plain value must be an Integer. Within the range it is stored as a
			// decimal string, and rules run if enabled.
			int currValue = ((Integer)elt).intValue();
			if((currValue >= m_objParam.getRangeMin()) && (currValue <= m_objParam.getRangeMax()))
			{
				m_objParam.setValue("" + currValue);
				if(m_bEnableRule && m_objParam.getRules() != null)
				{
					MessageUtils.handleRules(m_objParam, m_objParam.getRules(), m_objTree, m_bytScenarioType);
				}
				fireStateChanged();
			}
		}
	}   
}
