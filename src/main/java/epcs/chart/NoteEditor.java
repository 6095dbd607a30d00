/*
 * A modal note-editing dialog owned by the main frame that opens as soon as it is constructed. Its
 * text area starts with the note's full text. OK rejects blank input with a warning and otherwise
 * stores the text in the note and closes; Cancel closes without changing the note.
 */
package epcs.chart;

import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NoteEditor extends JDialog {

	private JScrollPane NotescrollPane;
	private Note m_note = null;
	
	private JTextArea m_nameArea = null;
	private JButton m_okButton = null;
	private JButton m_cancelButton = null;

	public NoteEditor(Note note) {
		super(MainFrame.getReference(), true);
		setTitle("Note Editor");
		// Must be set before createNamePanel runs, because that method reads the note's text.
		m_note = note;
		
		// Sizes come from fractions of the screen size, and the same values also serve as the
		// dialog's screen offset.
		int nWidth = Application.SCREEN_WIDTH * 2 / 7;
		int nHeight = Application.SCREEN_HEIGHT * 3 / 20;

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setPreferredSize(new Dimension(nWidth, nHeight));

		mainPanel.add(createNamePanel(), "North");
	
		mainPanel.add(createButtonPanel(), "Center");
		getContentPane().add(mainPanel);
		setSize(nWidth, nHeight);
		// pack resizes the dialog to the panels' preferred sizes, replacing the setSize call
		// before it.
		pack();
		setLocation(nWidth, nHeight);
		// The dialog is modal, so this call blocks the constructor until OK or Cancel disposes it.
		show();

	}

	private JPanel createButtonPanel() {
		int nWidth = Application.SCREEN_WIDTH * 2 / 15;
		int nHeight = Application.SCREEN_HEIGHT / 30;

		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize(new Dimension(nWidth, nHeight));

		JButton m_okButton = new JButton("OK");
		m_okButton.setSize(20, 90);
		m_okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				if(m_nameArea.getText().equals("")){
					MessageToUser.show('W',"BlankText Not allowed");
				}else{
          			m_note.setName(m_nameArea.getText());
					dispose();
				}
			}
		});

		JButton m_cancelButton = new JButton("CANCEL");
		m_cancelButton.setSize(20, 90);
		m_cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});
		buttonPanel.add(m_okButton);
		buttonPanel.add(m_cancelButton);

		return buttonPanel;

	}

	private JPanel createNamePanel() {
		
		int nWidth = Application.SCREEN_WIDTH * 2 / 15;
		int nHeight = Application.SCREEN_HEIGHT / 10;
		JPanel namePanel = new JPanel();
		namePanel.setPreferredSize(new Dimension(nWidth, nHeight));
		namePanel.add(new JLabel("Enter your note : "));
		m_nameArea = new JTextArea("", 3, 30);
		m_nameArea.setLineWrap(true);
		m_nameArea.setWrapStyleWord(true);
		// Swing constants 20 and 30 show the vertical and horizontal scroll bars only when needed.
		NotescrollPane = new JScrollPane(m_nameArea, 20, 30);
		namePanel.add(NotescrollPane);
		m_nameArea.setText(m_note.getName());
		return namePanel;
	}
}
