/*
 * Modal dialog that edits a copy of an analyzer's exception messages and output count, and writes
 * both back to the analyzer only when OK is pressed. The constructor copies the analyzer's list
 * into m_exceptionList, fills the message combo with names read through MessageMetaDataDAO for the
 * node's simulator, and then shows itself. Apply, Edit and Remove change only the copy and redraw
 * the list through fillOutputs and fillList. OK empties the analyzer's list, adds the copy and
 * calls setOutputCount. Any other command closes the dialog and leaves the analyzer unchanged.
 */
package epcs.chart;

import epcs.intf.db.MessageMetaDataDAO;
import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.JTextFieldFilter;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/*
 Opens a JDialog for editing the outputs of an analyzer and the exception message of each output
 */
public class AnalyzerEditor extends JDialog implements ActionListener {

	private Analyzer m_analyzer;
	private ArrayList m_exceptionList = new ArrayList(); // edited copy, applied on OK
	private JTextField m_outputsText;
	private JComboBox m_outputCombo = new JComboBox();
	private JComboBox m_messageCombo = new JComboBox();
	private DefaultListModel m_listModel = new DefaultListModel();
	private JList m_exceptionJList = new JList(m_listModel);

	public AnalyzerEditor(Analyzer analyzer) {
		super(MainFrame.getReference(), true);
		setTitle("Analyzer Editor");
		m_analyzer = analyzer;
		// Only the list is new; its entries are the analyzer's own ExceptionMessageData objects,
		// which editException replaces rather than changes.
		m_exceptionList.addAll(analyzer.getExceptionMsgDataList());

		JPanel outputPanel = new JPanel();
		outputPanel.add(new JLabel("Outputs : "));
		m_outputsText = new JTextField(3);
		m_outputsText.setDocument(new JTextFieldFilter("0123456789", 2));
		m_outputsText.setText(String.valueOf(analyzer.getOutputCount()));
		outputPanel.add(m_outputsText);
		outputPanel.add(createButton("Apply"));

		JPanel exceptionPanel = new JPanel();
		exceptionPanel.add(new JLabel("Output "));
		exceptionPanel.add(m_outputCombo);
		exceptionPanel.add(new JLabel(" Exception Message "));
		try {
			// Any failure here is logged and leaves the combo empty, so every Edit then stops at
			// the "Select an output and a message" warning.
			Object arrMeta[] = MessageMetaDataDAO.getCommandNames(analyzer.getNode().getSimID(), false, 0).toArray();
			for (int i = 0; i < arrMeta.length; i++)
				m_messageCombo.addItem(arrMeta[i].toString());
		} catch (Exception e) {
			LogObject.logError(e);
		}
		exceptionPanel.add(m_messageCombo);
		exceptionPanel.add(createButton("Edit"));
		exceptionPanel.add(createButton("Remove"));

		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(outputPanel, BorderLayout.NORTH);
		northPanel.add(exceptionPanel, BorderLayout.SOUTH);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(createButton("OK"));
		buttonPanel.add(createButton("CANCEL"));

		getContentPane().add(northPanel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(m_exceptionJList), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		fillOutputs(analyzer.getOutputCount());
		setSize(Application.SCREEN_WIDTH / 2, Application.SCREEN_HEIGHT / 3);
		setLocation(Application.SCREEN_WIDTH / 4, Application.SCREEN_HEIGHT / 3);
		// On a modal dialog show() blocks until dispose(), so a caller sees the analyzer already
		// updated, or untouched, when the constructor returns.
		show();
	}

	public void actionPerformed(ActionEvent ae) {
		String strCommand = ae.getActionCommand();
		if (strCommand.equals("Apply")) {
			// A count below 1 is refused with a warning by getOutputs and nothing changes; a valid
			// one rebuilds the output combo and drops the copy's entries on outputs that no longer
			// exist, while the analyzer's count waits for OK.
			int nOutputs = getOutputs();
			if (nOutputs > 0)
				fillOutputs(nOutputs);
		} else if (strCommand.equals("Edit")) {
			editException();
		} else if (strCommand.equals("Remove")) {
			// fillList shows m_exceptionList in its own order, so the selected row index is also
			// the index in the copy.
			int nIndex = m_exceptionJList.getSelectedIndex();
			if (nIndex >= 0) {
				m_exceptionList.remove(nIndex);
				fillList();
			}
		} else if (strCommand.equals("OK")) {
			// The field is read again here, so a count typed without Apply still takes effect;
			// setOutputCount then drops entries beyond it and resets a current condition that is
			// out of range.
			int nOutputs = getOutputs();
			if (nOutputs > 0) {
				// getExceptionMsgDataList returns the analyzer's own list, so clearing and
				// refilling it updates the analyzer in place.
				m_analyzer.getExceptionMsgDataList().clear();
				m_analyzer.getExceptionMsgDataList().addAll(m_exceptionList);
				m_analyzer.setOutputCount(nOutputs);
				dispose();
			}
		} else {
			dispose();
		}
	}

	private JButton createButton(String strLabel) {
		JButton button = new JButton(strLabel);
		button.addActionListener(this);
		return button;
	}

	/*
	 * Opens the exception message editor for the chosen output. An output that already has an
	 * exception message of the chosen name is edited again; otherwise a new one replaces it once
	 * the editor stored a message.
	 */
	private void editException() {
		if (m_outputCombo.getSelectedItem() == null || m_messageCombo.getSelectedItem() == null) {
			MessageToUser.show('W', "Select an output and a message");
			return;
		}
		String strOutput = m_outputCombo.getSelectedItem().toString();
		String strName = m_messageCombo.getSelectedItem().toString();
		// When the chosen output already has an entry, the edited message replaces it below
		// instead of adding a second one.
		int nIndex = findException(strOutput);
		ExceptionMessageData excData = new ExceptionMessageData();
		// The old XSD and ID are carried over only when the same message name is chosen again; any
		// other name starts from an empty message.
		if (nIndex >= 0 && strName.equals(((ExceptionMessageData) m_exceptionList.get(nIndex)).getExceptMsgName())) {
			ExceptionMessageData oldData = (ExceptionMessageData) m_exceptionList.get(nIndex);
			excData.setExecptMsgXsd(oldData.getExecptMsgXsd());
			excData.setExceptMsgID(oldData.getExceptMsgID());
		}
		excData.setExceptMsgName(strName);
		excData.setOutputPath(strOutput);
		new ExceptionMsgEditor(m_analyzer.getNode().getSimID(), excData);
		// With no XSD set after the editor returns, nothing is stored, and any old entry for this
		// output is kept as it was.
		if (excData.getExecptMsgXsd() != null) {
			if (nIndex >= 0)
				m_exceptionList.set(nIndex, excData);
			else
				m_exceptionList.add(excData);
			fillList();
		}
	}

	private void fillList() {
		m_listModel.clear();
		for (int i = 0; i < m_exceptionList.size(); i++) {
			ExceptionMessageData excData = (ExceptionMessageData) m_exceptionList.get(i);
			m_listModel.addElement("Output " + excData.getOutPutPath() + " : " + excData.getExceptMsgName());
		}
	}

	private void fillOutputs(int nOutputs) {
		m_outputCombo.removeAllItems();
		for (int i = 0; i < nOutputs; i++)
			m_outputCombo.addItem(String.valueOf(i));
		// Walks backwards so a removal does not shift the next entry to check; e.g. entries on
		// outputs "0" and "2" with nOutputs 2 keep only "0". Output paths must parse as integers.
		for (int i = m_exceptionList.size() - 1; i >= 0; i--) {
			if (Integer.parseInt(((ExceptionMessageData) m_exceptionList.get(i)).getOutPutPath()) >= nOutputs)
				m_exceptionList.remove(i);
		}
		fillList();
	}

	private int findException(String strOutput) {
		for (int i = 0; i < m_exceptionList.size(); i++) {
			// Output paths are compared as text; combo items come from String.valueOf, so "1"
			// matches "1" but never "01".
			if (strOutput.equals(((ExceptionMessageData) m_exceptionList.get(i)).getOutPutPath()))
				return i;
		}
		return -1;
	}

	// The number of outputs typed in; a warning and 0 when it is blank or zero.
	private int getOutputs() {
		int nOutputs = 0;
		try {
			// Blank or non-numeric text throws here; it is logged and nOutputs stays 0, which the
			// check below reports.
			nOutputs = Integer.parseInt(m_outputsText.getText());
		} catch (NumberFormatException nfe) {
			LogObject.logError(nfe);
		}
		if (nOutputs < 1)
			MessageToUser.show('W', "Number of outputs must be at least 1");
		return nOutputs;
	}
}
