/*
 * Builds the Swing editor for one parameter node. The choice depends on the node's mapped type,
 * range maximum, permissible values and visibility, and on the scenario type byte. Each branch
 * links the component to the parameter through a Param model or document that also receives the
 * tree or its model. A mapped type that matches no case yields null, which callers must handle.
 */
package epcs.chart;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTree;

public class GUIWidgetFactory
{
    /**
     * Gets the gUI widget.
     * 
     * @param p_objParam
     *            the p_obj param
     * @param p_objTree
     *            the p_obj tree
     * @param p_bytScenarioType
     *            the scenario type
     * 
     * @return the gUI widget
     */
    public static JComponent getGUIWidget(ParameterNode p_objParam, JTree p_objTree, byte p_bytScenarioType )
    {
        // pick the editor component by the parameter's mapped value type
        switch(p_objParam.getMappedType())
        {
            // These eight mapped types share one three-way choice: spinner, text field or combo
            // box. For example, type 2 with range maximum 100 gets a spinner under scenario type
            // 1, but under scenario type 0 it falls through to the later branches.
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 11:
            case 12:
                if(p_objParam.getRangeMax() != 0 && p_bytScenarioType == 1 )
                {
                    JSpinner spinner = new JSpinner(new ParamSpinnerModel(p_objParam, null, p_bytScenarioType));
                    spinner.setMinimumSize(new Dimension(30,50));
                    spinner.setMaximumSize(new Dimension(30,50));
                    
                    ParamDocument ssDoc = new ParamDocument(p_objParam, p_objTree, p_bytScenarioType);
                                
                    // The text field becomes the spinner's editor. It is registered for its own
                    // focus events and for the spinner's change events.
                    ParamTextField txtField = new ParamTextField(ssDoc,p_objParam);
                    txtField.addFocusListener(txtField);
                                
                    spinner.setEditor(txtField);
                    spinner.addChangeListener(txtField);     

                    // keep the spinner's arrow-key actions from firing in the text field
                    ActionMap tfMap =txtField.getActionMap();
                    if(tfMap != null)
                    {
                            tfMap.put("increment", new DisabledAction());
                            tfMap.put("decrement", new DisabledAction());
                    }
                    
                    return spinner;
                    
                }
                else if(!p_objParam.hasPermissibleValues() || 
                        (p_objParam.getVisibility() == 2 && p_bytScenarioType >= 1))
                {
                    // This branch runs when there are no permissible values, or for visibility 2
                    // under any scenario type of 1 or more. Only scenario type exactly 1 makes the
                    // field read-only, so visibility 2 under scenario type 2 stays editable.
                    ParamTextField txtField = new ParamTextField(new ParamDocument(p_objParam, p_objTree, p_bytScenarioType),p_objParam);
                    if(p_objParam.getVisibility() == 2 && p_bytScenarioType == 1)
                    {
                            txtField.setEditable(false);
                    }
                return txtField;
                }
                else
                {
                    // Otherwise a parameter with permissible values gets a combo box, which is
                    // made non-editable only when the scenario type is 0.
                    ParamComboBox cmbCombo = new ParamComboBox(new ParamComboBoxModel(p_objParam, p_objTree,p_bytScenarioType));
                    if(p_bytScenarioType == 0)
                    {
                        cmbCombo.setEditable(false);
                    }
                return cmbCombo;
                }
                
            // Type 5 always gets a combo box, whatever its range or visibility.
            case 5:        
                ParamComboBox cmbCombo = new ParamComboBox(new ParamComboBoxModel(p_objParam, p_objTree,p_bytScenarioType));
                if(p_bytScenarioType == 0)
                {
                    cmbCombo.setEditable(false);
                }   
                return cmbCombo;
            
            case 6:
                ParamTable objParamTable = new ParamTable(new ParamTableModel(p_objParam, p_objTree.getModel(),p_bytScenarioType), p_objTree,p_bytScenarioType);
                // Column dragging is turned off, so the columns keep the order the model gives
                // them.
                objParamTable.getTableHeader().setReorderingAllowed(false); 
                System.out.println("GUI WIDGET FACTORY" + objParamTable.getRowCount());
                return objParamTable;
                
            case 7:
                // The text area is backed by a ParamDocument, like the text fields, and its text
                // is then set from the parameter value.
                JTextArea taTextArea = new JTextArea(new ParamDocument(p_objParam, p_objTree,p_bytScenarioType));
                taTextArea.setText(p_objParam.getValue());
                if(p_objParam.getVisibility() == 2 && p_bytScenarioType == 1) 
                {
                    taTextArea.setEditable(false);
                }
                return taTextArea;
        }   
        return null;
    }
    
    
    /**
     * Replaces the increment and decrement actions: it reports itself as disabled and ignores
     * every call, keeping no listeners or values.
     */
    private static class DisabledAction implements Action
    {
    	
		public void addPropertyChangeListener(PropertyChangeListener l) {}
		   
		public Object getValue(String key) {
		      return null;
		}

		   
		public boolean isEnabled()
		{
		  return false;
		}

		   public void putValue(String key, Object value) {}
		   public void removePropertyChangeListener(PropertyChangeListener l) {}
		   public void setEnabled(boolean b){	}
		   public void actionPerformed(ActionEvent ae) {}
    }
}
