package epcs.chart;

import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.JTextFieldFilter;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 Opens a JDialog for editing the time value of a chart timer
 
 */

public class TimerEditor extends JDialog {

	private ChartTimer m_chartTimer;

	private JTextField m_timeText; // The Text Field which contains the time
	// value for the timer

	private JButton m_okButton; // The OK button which ensures that the text
	// field has the value for the timer to be set

	private JButton m_cancelButton; // The Cancel button which cancels the
	// dialog

	public TimerEditor(ChartTimer chartTimer) // Constructor
	{
		// Modal and owned by the main frame. show() at the end blocks, so the constructor returns
		// only after the dialog is closed.
		super(MainFrame.getReference(), true);
		setTitle("Timer Editor");
		m_chartTimer = chartTimer;
		// Multiplying before dividing keeps precision. A 1500 by 900 screen gives 400 by 120.
		int nWidth = Application.SCREEN_WIDTH * 4 / 15;
		int nHeight = Application.SCREEN_HEIGHT * 2 / 15;

		JPanel mainPanel = new JPanel(new BorderLayout());

		mainPanel.setPreferredSize(new Dimension(nWidth, nHeight));

		mainPanel.add(createTimePanel(), "North");
		mainPanel.add(createButtonPanel(), "South");
		getContentPane().add(mainPanel);

		setSize(nWidth, nHeight);

		pack();
		// Reuses the size values as the offset, so the dialog sits as far from the top-left corner
		// as it is wide and tall.
		setLocation(nWidth, nHeight);
		show();
	}

	/*
	 * This function creates a button panel for the GUI editor which sets the
	 * timer to the value given in the time text.
	 */
	private JPanel createButtonPanel() {
		int nWidth = Application.SCREEN_WIDTH * 2 / 15;
		int nHeight = Application.SCREEN_HEIGHT / 15;

		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize(new Dimension(nWidth, nHeight));

		JButton m_okButton = new JButton("OK");
		m_okButton.setSize(20, 90);
		m_okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// check the time text : cannot be empty
				if (m_timeText.getText().equals("")) {
					MessageToUser.show('W', "BlankText Not allowed");
				} else// Parse the timer value and set the time in the
					  // chart timer
				{
					// Unparseable text leaves nTime at 0, so it falls into the same warning as an
					// entered 0.
					int nTime = 0;
					try {
						nTime = Integer.parseInt(m_timeText.getText());
					}
					catch (NumberFormatException nfe) {
						LogObject.logError(nfe);
					}
					// Only positive values are stored. Otherwise the dialog stays open for another
					// try.
					if (nTime > 0) {
						m_chartTimer.setTime(nTime);
						dispose();
					} else
						MessageToUser.show('W', "Timer Value Not set");
				}
			}
		});

		JButton m_cancelButton = new JButton("CANCEL");
		m_cancelButton.setSize(20, 90);
		m_cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});

		buttonPanel.add(m_okButton);
		buttonPanel.add(m_cancelButton);

		return buttonPanel;
	}

	/*
	 * This method creates and return a timer panel for the editor.
	 */
	private JPanel createTimePanel() {
		int nWidth = Application.SCREEN_WIDTH * 2 / 15;
		int nHeight = Application.SCREEN_HEIGHT / 15;

		JPanel timePanel = new JPanel();
		timePanel.setPreferredSize(new Dimension(nWidth, nHeight));
		timePanel.setBackground(Color.white);
		timePanel.add(new JLabel("Time Delay : "));

		m_timeText = new JTextField(10);
		m_timeText.setDocument(new JTextFieldFilter("0123456789", 7));

		timePanel.add(m_timeText);
		// Set after setDocument so the current time goes into the filtered document.
		m_timeText.setText(String.valueOf(m_chartTimer.getTime()));
		timePanel.add(new JLabel(" sec "));

		return timePanel;
	}
}
