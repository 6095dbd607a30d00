/*
 * Presents a parameter's enumerated values as a Swing combo box backed by a ParamComboBoxModel.
 * Marking it abnormal sets the model's flag and makes the box editable, so text the user types
 * becomes the model's selection.
 */
package epcs.chart;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

/**
 * Combo-Box for enumerated values.
 */
public class ParamComboBox extends JComboBox implements GUIWidget 
{
	public static void main(String[] args) 
	{
	}
	public ParamComboBox(ParamComboBoxModel p_objModel)
	{
		super(p_objModel);
	}
	public String getValue() 
	{
		return null;
	}
	public void setAbnormal(boolean isAbnormal) 
	{
		ParamComboBoxModel model = (ParamComboBoxModel)getModel();
		model.setAbnormal(isAbnormal);
		if(isAbnormal)
				setEditable(true);
		else
				setEditable(false);
	}
	public void setEditable(boolean aFlag)
	{
		super.setEditable(aFlag);
		if(aFlag)
		{
			// While the box is editable, each typed key copies whatever the editor holds at that
			// moment into the model, which runs the model's selection handling.
			addKeyListener(new KeyAdapter()
			{
				public void keyTyped(KeyEvent e)
				{
					Object obj = getEditor().getItem();
					getModel().setSelectedItem(obj);
				}
			});
		}
	}
	public void setValue(String p_strValue) 
	{
		ParamComboBoxModel objModel = (ParamComboBoxModel)getModel();
				objModel.enableRule(true);
				objModel.setSelectedItem(p_strValue);
				System.out.println("insidesetValue()------");
				objModel.enableRule(true);
	}
}
