/*
 * A vertical white panel of seven icon radio buttons lets the user pick which chart symbol to
 * place next. A click stores a numeric symbol code in the static m_nSelectedSymbol and leaves the
 * clicked button as the only one selected. The buttons share no ButtonGroup, so release() keeps
 * only one selected by clearing all seven and then reselecting one. The constructor saves the
 * newest panel in the static symbolsRef, which releaseSelection and getReference then use.
 */
package epcs.chart;

import epcs.common.ImageManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class SymbolPanel extends JPanel implements ActionListener {

	FlowChartCanvas fcc = new FlowChartCanvas();
	/**
	 * Shared by all instances; 0 means no symbol is chosen, and actionPerformed writes one of 1,
	 * 2, 3, 6, 7, 8 or 11.
	 */
	static int m_nSelectedSymbol = 0;
	private JRadioButton m_sutButton;
	private JRadioButton m_nodeButton;
	private JRadioButton m_messageButton;
	private JRadioButton m_analyzerButton;
	private JRadioButton m_timerButton;
	private JRadioButton m_commentButton;
	private JRadioButton m_datanodeButton;
	/**
	 * Stays null until the first panel is constructed, and each new panel replaces it.
	 */
	static SymbolPanel symbolsRef;// Used to reset the selection from static context

	/**
	 * Needs a panel to have been built already, because symbolsRef is dereferenced directly; it
	 * deselects every button and resets the code to 0.
	 */
	public static void releaseSelection() {
		symbolsRef.release(null);
		m_nSelectedSymbol = 0;
	}

	public SymbolPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		TitledBorder tborder = new TitledBorder(null, " Symbols",
				TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog",
						Font.PLAIN, 12));
		CompoundBorder cborder = new CompoundBorder(tborder,
				new EmptyBorder(5, 5, 5, 5));
		setBorder(cborder);
		
		setBackground(Color.white);
		
		add(Box.createRigidArea(new Dimension(1, 1)));
		
		m_sutButton = new JRadioButton(ImageManager.getImageIcon("SUT.jpg"));
		m_nodeButton = new JRadioButton(ImageManager.getImageIcon("SIM.jpg"));
		m_messageButton = new JRadioButton(ImageManager.getImageIcon("msg.jpg"));
		m_analyzerButton = new JRadioButton(ImageManager
				.getImageIcon("analyzer.jpg"));
		m_timerButton = new JRadioButton(ImageManager.getImageIcon("timer.jpg"));
		m_commentButton = new JRadioButton(ImageManager
				.getImageIcon("comment.jpg"));
		m_datanodeButton = new JRadioButton(ImageManager.getImageIcon("datanode.jpg"));

		m_sutButton.setSelectedIcon(ImageManager.getImageIcon("SUTpressed.jpg"));
		m_nodeButton.setSelectedIcon(ImageManager
				.getImageIcon("SIMpressed.jpg"));
		m_messageButton.setSelectedIcon(ImageManager
				.getImageIcon("msgpressed.jpg"));
		m_analyzerButton.setSelectedIcon(ImageManager
				.getImageIcon("analyzerpressed.jpg"));
		m_timerButton.setSelectedIcon(ImageManager
				.getImageIcon("timerpressed.jpg"));
		m_commentButton.setSelectedIcon(ImageManager
				.getImageIcon("commentpressed.jpg"));
		m_datanodeButton.setSelectedIcon(ImageManager
				.getImageIcon("datanodePressed.jpg"));
		
		// Every button reports to this panel's actionPerformed, so the event source there is
		// always one of these seven buttons.
		m_sutButton.addActionListener(this);
		m_nodeButton.addActionListener(this);
		m_messageButton.addActionListener(this);
		m_analyzerButton.addActionListener(this);
		m_timerButton.addActionListener(this);
		m_commentButton.addActionListener(this);
		m_datanodeButton.addActionListener(this);

		m_sutButton.setToolTipText("SUT");
		m_nodeButton.setToolTipText("NODE");
		m_messageButton.setToolTipText("MESSAGE");
		m_analyzerButton.setToolTipText("ANALYZER");
		m_timerButton.setToolTipText("TIMER");
		m_commentButton.setToolTipText("COMMENT");
		m_datanodeButton.setToolTipText("DATANODE");

		m_sutButton.setBackground(Color.white);
		m_nodeButton.setBackground(Color.white);
		m_messageButton.setBackground(Color.white);
		m_analyzerButton.setBackground(Color.white);
		m_timerButton.setBackground(Color.white);
		m_commentButton.setBackground(Color.white);
		m_datanodeButton.setBackground(Color.white);

		add(m_sutButton);
		add(m_nodeButton);
		add(m_messageButton);
		add(m_analyzerButton);
		add(m_timerButton);
		add(m_commentButton);
		add(m_datanodeButton);
		
		// Published only after all buttons exist, so static callers never see a half-built panel.
		symbolsRef = this;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Object symbolButton = ae.getSource();

		// Codes do not follow the button order: clicking the message button gives 3, while the SUT
		// button just above it gives 2.
		if (symbolButton.equals(m_nodeButton)) {
			m_nSelectedSymbol = 1;
		} else if (symbolButton.equals(m_messageButton)) {
			m_nSelectedSymbol = 3;
		} else if (symbolButton.equals(m_analyzerButton)) {
			m_nSelectedSymbol = 7;
		} else if (symbolButton.equals(m_timerButton)) {
			m_nSelectedSymbol = 6;
		} else if (symbolButton.equals(m_commentButton)) {
			m_nSelectedSymbol = 8;
		} else if (symbolButton.equals(m_sutButton)) {
			m_nSelectedSymbol = 2;
		} else if (symbolButton.equals(m_datanodeButton)) {
			m_nSelectedSymbol = 11;
		}

		// The cast holds because only these radio buttons register this listener; release then
		// leaves the clicked button alone as selected.
		release((JRadioButton) symbolButton);
	}

	/**
	 * Passing null clears every button, which is how releaseSelection deselects everything;
	 * passing a button leaves exactly that one selected.
	 */
	public void release(JRadioButton selectedButton) {
		m_nodeButton.setSelected(false);
		m_analyzerButton.setSelected(false);
		m_timerButton.setSelected(false);
		m_commentButton.setSelected(false);
		m_sutButton.setSelected(false);
		m_messageButton.setSelected(false);
		m_datanodeButton.setSelected(false);

		if (selectedButton != null)
			selectedButton.setSelected(true);
	}
	
	/**
	 * Returns false only when all seven buttons are off, so one selected button is enough for
	 * true.
	 */
	public boolean checkSymbolSelect() {
		if (!m_nodeButton.isSelected() && !m_analyzerButton.isSelected() && !m_timerButton.isSelected() && !m_commentButton.isSelected() && !m_sutButton.isSelected() && !m_messageButton.isSelected() && !m_datanodeButton.isSelected())
			return false;
		else
			return true;
	}

	public static SymbolPanel getReference() {
		return symbolsRef;
	}
	
	/**
	 * Only the SUT button can be switched on and off from outside; the other six stay enabled.
	 */
	public void enableSutButton() {
		m_sutButton.setEnabled(true);
	}

	public void disableSutButton() {
		m_sutButton.setEnabled(false);
	}
}
