package epcs.main;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Console pane of a simulator tab. out() appends telnet output and shows its ANSI colour codes
 * (ESC[30m to ESC[37m, ESC[0m / ESC[39m to reset) as text colours instead of printing them.
 */
public class ColorJTextPane extends JTextPane {

	/**
	 * Group 1 is the parameter list and may be empty; "ESC[m" acts as a reset.
	 */
	private static final Pattern ANSI_CODE = Pattern.compile("\u001B\\[([0-9;]*)m");
	/**
	 * Indexed by code minus 30, so 31 gives red and 37 gives gray.
	 */
	private static final Color ANSI_COLORS[] = {Color.black, Color.red, new Color(0, 128, 0),
		new Color(160, 120, 0), Color.blue, Color.magenta, new Color(0, 128, 128), Color.gray};

	/**
	 * Null means the pane's own foreground colour. It carries over from one out() call to the
	 * next.
	 */
	private Color m_currentColor = null;

	public ColorJTextPane() {
		super();
	}

	public void clearContents() {
		// Goes through the event queue too, so it stays in order with out() calls queued before
		// it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setText("");
			}
		});
	}

	/**
	 * Appends the text at the end. Safe to call from any thread: the document is changed on the
	 * event thread.
	 */
	public void out(final String strText) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				append(strText);
			}
		});
	}

	private void append(String strText) {
		Matcher matcher = ANSI_CODE.matcher(strText);
		int nStart = 0;
		while (matcher.find()) {
			// Text before a code is inserted in the colour that was in effect before that code.
			insert(strText.substring(nStart, matcher.start()));
			for (String strCode : matcher.group(1).split(";")) {
				// An empty parameter counts as 0, a reset. Codes outside 30–37, 0 and 39 (bold,
				// backgrounds) are dropped without effect.
				int nCode = strCode.length() == 0 ? 0 : Integer.parseInt(strCode);
				if (nCode >= 30 && nCode <= 37)
					m_currentColor = ANSI_COLORS[nCode - 30];
				else if (nCode == 0 || nCode == 39)
					m_currentColor = null;
			}
			nStart = matcher.end();
		}
		insert(strText.substring(nStart));
		// Moving the caret to the end keeps the newest output in view.
		setCaretPosition(getDocument().getLength());
	}

	private void insert(String strText) {
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setForeground(attributes, m_currentColor == null ? getForeground() : m_currentColor);
		Document doc = getDocument();
		try {
			doc.insertString(doc.getLength(), strText, attributes);
		} catch (BadLocationException ble) {
			epcs.util.LogObject.logError(ble);
		}
	}
}
