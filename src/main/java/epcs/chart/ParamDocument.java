package epcs.chart;

import epcs.util.LogObject;

import java.awt.Toolkit;

import javax.swing.JTree;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ParamDocument extends PlainDocument 
{
	boolean m_isAbnormal = false;
	JTree m_objTree = null;
	byte m_bytScenarioType;
	ParameterNode m_objParam = null;
	boolean m_bEnableRule = false;
	/**
	 * The initial value is inserted through the overridden insertString, so it is validated and
	 * written back to the node; rules are off by default here.
	 */
	public ParamDocument(ParameterNode p_objParam, JTree p_objTree, byte p_bytScenarioType)
	{//start of ParamDocument(ParameterNode, JTree, byte)
		m_objParam = p_objParam;
		m_objTree = p_objTree;
		m_bytScenarioType = p_bytScenarioType;
		try
		{
			insertString(0,m_objParam.getValue(),null);
		}
		catch(BadLocationException e)
		{
			LogObject.logError(e);
		}
	}//end of ParamDocument(ParameterNode, JTree, byte)
	public void enableRule(boolean p_bEnableRule)
	{//start of enableRule(boolean)
		m_bEnableRule = p_bEnableRule;
	}//end of enableRule(boolean)
	public ParameterNode getParameterNode()
	{//start of getParameterNode()
		return m_objParam;
	}//end of getParameterNode()
	public byte getScenarioType()
	{//start of getScenarioType()
		return m_bytScenarioType;
	}//end of getScenarioType()
	public JTree getTree()
	{//start of getTree()
		return m_objTree;
	}//end of getTree()
	public void insertString(int p_nOffs, String p_str, AttributeSet p_objAttr) throws BadLocationException
	{//start of insertString(int, String, AttributeSet)
		// The text before the edit is kept so a rejected insert can restore it whole.
		String strOriginalTest = getText(0, getLength());
		super.insertString(p_nOffs, p_str, p_objAttr);
		// value type 1: free text, accepted without validation
		if(m_objParam.getTypeofvalue() == 1)
		{
			m_objParam.setValue(getText(0,getLength()));
			return;
		}
		// The full resulting text is checked, not just the inserted piece; a zero maximum range
		// means no range check.
		if(!MessageUtils.checkDataTypeValidity(getText(0,getLength()),m_objParam.getDataType(),m_objParam.getMappedType(), m_objParam.getLength()) ||
			(m_objParam.getRangeMax() != 0 && !MessageUtils.checkMaximimumRangeValidity(getText(0,getLength()),m_objParam.getRangeMax())))
		{//start of if-block
			// Restoring goes through super methods so neither the check nor the node update runs
			// again.
			super.remove(0,getLength());
			super.insertString(0, strOriginalTest ,p_objAttr);
			Toolkit.getDefaultToolkit().beep();
		}//end of if-block
		else
		{//start of else-block
			m_objParam.setValue(getText(0,getLength()));
			if(m_bEnableRule && m_objParam.getRules() != null)
					MessageUtils.handleRules(m_objParam, m_objParam.getRules(), m_objTree, m_bytScenarioType);
		}//end of else-block
	}//end of insertString(int, String, AttributeSet)
	public void remove(int offs, int len) throws BadLocationException
	{//start of remove(int, int)
		// Removal is never validated; the shortened text becomes the node's value even if it is
		// empty.
		super.remove(offs, len);
		m_objParam.setValue(getText(0,getLength()));
		if(m_bEnableRule && m_objParam.getRules() != null)
				MessageUtils.handleRules(m_objParam, m_objParam.getRules(), m_objTree, m_bytScenarioType);
	}//end of remove(int, int)
	public void setAbnormal(boolean isAbnormal)
	{//start of setAbnormal(boolean)
		m_isAbnormal = isAbnormal;
	}//end of setAbnormal(boolean)
}
