package epcs.common;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field that caps length at m_maxCol and, when m_letterOnly is set, keeps only ASCII letters
 * and digits.
 */
public class LetterField
	extends JTextField {

    int m_maxCol;

    protected class LetterDocument
    					extends PlainDocument {

		private LetterField m_lf;

		/**
		 * @param lf reference of LetterField
		 */
		public LetterDocument(LetterField lf) {
			m_lf = lf;
		}

		private int getByteLen(String str) {
						if (str == null)
							return 0;
						return str.getBytes().length;
		}

		/**
		 * This method does the actual text insertion based on the "this.m_letterOnly" flag
		 */
		public void insertString(int offs, String str, AttributeSet a)
						throws BadLocationException {

            // Inserted text is cut to the room left below m_maxCol, so a paste cannot exceed it.
            if (m_lf.getText().length() >= m_maxCol)
                return;
            int room = m_maxCol - m_lf.getText().length();

						if(!m_letterOnly){
								super.insertString(offs, (str != null && str.length() > room) ? str.substring(0, room) : str, a);
								return;
						}

						// Disallowed characters are dropped silently, not rejected; "ab-12"
						// inserts "ab12".
						char[] source = str.toCharArray();
						char[] result = new char[source.length];
						int j = 0;

						for (int i = 0; i < result.length; i++) {
								if ((source[i] >= 'a') && (source[i] <= 'z')) {
										result[j++] = source[i];
								} else if ((source[i] >= 'A') && (source[i] <= 'Z')) {
										result[j++] = source[i];
								} else if (Character.isDigit(source[i])) {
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
	public LetterField(int maxCol, boolean letterOnly) {
		m_maxCol = maxCol;
		m_letterOnly = letterOnly;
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
					this.setForeground(Color.black);
	                // AppConstants.BACKGROUND marks the disabled state; the foreground stays black
	                // either way.
	                this.setBackground(AppConstants.BACKGROUND);
			}
	}
}
