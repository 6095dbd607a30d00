package epcs.common;

import java.awt.Color;

import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Password field with the same length cap and optional letter/digit filter as LetterField.
 */
public class LimitPassField
	extends JPasswordField
{
	int m_maxCol;

protected class LetterDocument extends PlainDocument
{
	private LimitPassField m_lf;

	/**
	 * @param lf reference of LimitPassField
	 */
	public LetterDocument(LimitPassField lf)
	{
		m_lf = lf;
	}

	/**
	 * This method does the actual text insertion based on the "this.m_letterOnly" flag
	 */
	public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException
	{

            // getPassword returns a fresh copy of the contents; the inserted text is cut to the
            // room left below m_maxCol.
            if (m_lf.getPassword().length >= m_maxCol)
                return;
            int room = m_maxCol - m_lf.getPassword().length;

			if(!m_letterOnly){
					if (str != null && str.length() > room)
						str = str.substring(0, room);
					super.insertString(offs, str, a);
					return;
			}

			char[] source = str.toCharArray();
			char[] result = new char[source.length];
			int j = 0;

			for (int i = 0; i < result.length; i++)
			{
				// Unlike LetterField, this accepts any Unicode letter or digit.
				if (Character.isLetterOrDigit(source[i]))
				{
					result[j++] = source[i];
				}
			}

			super.insertString(offs, new String(result, 0, Math.min(j, room)), a);
    }
}

	boolean m_letterOnly = false;

	/**
	 * @param maxCol length
	 * @param letterOnly true if only letters and digits are allowed
	 */
	public LimitPassField(int maxCol, boolean letterOnly)
	{
		m_maxCol = maxCol;
		m_letterOnly = letterOnly;
		enableInputMethods(false); // no input method composition in the password field
	}

	/**
	 * This method overrides JTextField.createDefaultModel and creates LetterDocument model
	 */
	protected Document createDefaultModel(){
		return new LetterDocument(this);
	}

	/**
        * This method sets the colors for the enabled and disabled state
        */
	public void setEnabled(boolean able_flag){
			super.setEnabled(able_flag);
			if(able_flag){
					this.setForeground(Color.black);
	                this.setBackground(Color.white);
			}
			else{
					// The background is not reset here, so a disabled field keeps the white set
					// when it was last enabled.
					this.setForeground(Color.black);
			}
	}
}
