/*
 * A text field that edits one parameter's value through a shared ParamDocument and turns that
 * document's rule on once it is built. When focus is lost, the node's value is checked against its
 * range minimum; a failure clears the text of the node's spinner editor, shows the allowed range
 * and selects the node in the document's tree. setValue switches the rule off while it replaces
 * the text, and stateChanged copies an Integer spinner value into the field.
 */
package epcs.chart;

import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

/**
 *	This class implements a TextField in the parameter Dialog.
 */

public class ParamTextField extends JTextField implements
													GUIWidget,FocusListener, ChangeListener,MouseListener{
	ParamDocument	m_objDoc;


	/**
	 * The 20 passed to super is the column width. The JTextField constructor inserts the node's
	 * value into the document, so that text goes in before the rule is enabled here.
	 */
	public ParamTextField(ParamDocument p_objDocument,ParameterNode p_objParamNode) {
										super(p_objDocument,p_objParamNode.getValue(),20);
										
										m_objDoc=p_objDocument;
										m_objDoc.enableRule(true);
	
	}
	
	
	public void focusGained(FocusEvent fe)	{
		//Don't do anything...
	}
	
	public void focusLost(FocusEvent fe)	{
		//When the field loses focus, verify the value against the minimum of its range.
		ParameterNode objParam=((ParamDocument)getDocument()).getParameterNode();

		// The check uses only the range minimum, although the message names both bounds. The cast
		// below needs the node's widget to be a JSpinner whose editor is a JTextField.
		if(!MessageUtils.checkMinimumRangeValidity(objParam.getValue(),objParam.getRangeMin()))
		{

			((JTextField)((JSpinner)objParam.getWidget()).getEditor()).setText(null);


			MessageToUser.show('E',objParam.getName() + " can accept values between " +
				objParam.getRangeMin()+" and " + objParam.getRangeMax());
			
			((ParamDocument)getDocument()).m_objTree.setSelectionPath(new TreePath((objParam)));

		}
	
	}//Focus Lost ends..
	/**
	 * Reads the whole document text, from offset 0 to its length. If the document throws
	 * BadLocationException, this logs it, beeps and returns null.
	 */
	public String getValue()	{
		try {
			ParamDocument doc=(ParamDocument)getDocument();
			return(doc.getText(0,doc.getLength()));
		}
		catch ( BadLocationException b ) {
			LogObject.logError(b);
			getToolkit().beep();
			return( null );
		}
	}//getValue() Ends..

 public void mouseClicked(MouseEvent me){}
 public void mouseEntered(MouseEvent me){}
 public void mouseExited(MouseEvent me){}
 public void mousePressed(MouseEvent me){}
 public void mouseReleased(MouseEvent me){}
	
	public void setAbnormal(boolean isAbnormal) {
		ParamDocument		doc=(ParamDocument)getDocument();

			doc.setAbnormal(isAbnormal);

		

	}
	
	/**
	 * The rule is off during the remove and insert, so a value set from code is not checked the
	 * way typed input is. The remove length comes from getText(), which reads the same document.
	 */
	public void setValue(String p_strValue){
			
			try {
				ParamDocument objDoc=(ParamDocument)getDocument();
				objDoc.enableRule(false);
				objDoc.remove(0,getText().length());
				objDoc.insertString(0,p_strValue,null);
				objDoc.enableRule(true);
			}
			catch ( BadLocationException b ) {
				LogObject.logError(b);
				getToolkit().beep();
			}
	}//setValue Ends..
	
	//Shows the spinner's current value in this field.
	public void stateChanged(ChangeEvent e) {
		// The event source must be a JSpinner holding an Integer, or the casts throw
		// ClassCastException.
		JSpinner spinner=(JSpinner)e.getSource();
		setText(((Integer)spinner.getValue()).toString());
	}
	
	}//ParamTextField Ends..
