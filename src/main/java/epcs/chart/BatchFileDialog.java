/*
 * Modal dialog that edits a list of test-case paths and a BchTimer and stores them in a batch
 * file. readBatchFiledata fills the list model and the timer from a file and remembers its path.
 * saveBatchFile writes back to that path, or asks for one first when none is known, so the first
 * Save of a new batch chooses the file and later Saves overwrite it. showStart turns the timer
 * into the start label after building, loading and scheduling.
 */
package epcs.chart;

import epcs.common.AppProperties;
import epcs.common.DialogFilter;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog of a batch: the list of test-case files it runs and when it starts. It is saved as a
 * .bch text file with one "TIMER=type|time" line and one "TESTCASE=path" line per test case.
 */
public class BatchFileDialog extends JDialog implements ActionListener {

	private DefaultListModel m_testCaseModel = new DefaultListModel();
	private JList m_testCaseList = new JList(m_testCaseModel);
	private JLabel m_startLabel = new JLabel();
	private BchTimer m_bchTimer = new BchTimer();
	private String m_strAccessRight = "W";
	/**
	 * Null until a file is read or saved; while null, Save asks for a file.
	 */
	private String m_strPath = null;

	/**
	 * Used only to choose a batch file with openBtachFile().
	 */
	public BatchFileDialog() {
	}

	/**
	 * Builds the dialog for the named batch; the caller sizes and shows it.
	 */
	public BatchFileDialog(MainFrame owner, String strName, boolean bNew) {
		super(owner, "Batch File - " + strName, true);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(createButton("Add"));
		buttonPanel.add(createButton("Remove"));
		buttonPanel.add(createButton("Schedule"));
		buttonPanel.add(createButton("Save"));
		buttonPanel.add(createButton("Close"));

		getContentPane().add(new JLabel("Test cases of the batch"), BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(m_testCaseList), BorderLayout.CENTER);
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(m_startLabel, BorderLayout.NORTH);
		southPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(southPanel, BorderLayout.SOUTH);
		// A fresh BchTimer has type 'I', so a new batch shows "Start: immediately".
		showStart();
	}

	public void actionPerformed(ActionEvent ae) {
		String strCommand = ae.getActionCommand();
		if (strCommand.equals("Add")) {
			JFileChooser chooser = new JFileChooser(new File(AppProperties.LAST_FILE_PATH));
			chooser.setFileFilter(new DialogFilter("tms"));
			chooser.setMultiSelectionEnabled(true);
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				File files[] = chooser.getSelectedFiles();
				// Each selected file is added by absolute path; a file already in the list is
				// added again.
				for (int i = 0; i < files.length; i++)
					m_testCaseModel.addElement(files[i].getAbsolutePath());
			}
		} else if (strCommand.equals("Remove")) {
			int nIndex = m_testCaseList.getSelectedIndex();
			if (nIndex >= 0)
				m_testCaseModel.remove(nIndex);
		} else if (strCommand.equals("Schedule")) {
			JDialog scheduleDialog = new JDialog(this, "Batch Schedule", true);
			// 'R' gives the pane 1, 'A' gives 2, and any other type, such as the default 'I',
			// gives 0.
			int nType = m_bchTimer.getTimerType() == 'R' ? 1 : m_bchTimer.getTimerType() == 'A' ? 2 : 0;
			scheduleDialog.getContentPane().add(new SchBasePane(scheduleDialog, m_bchTimer, nType));
			scheduleDialog.pack();
			scheduleDialog.setLocationRelativeTo(this);
			// The schedule dialog is modal, so this returns once it closes and showStart then
			// shows any change made to the shared m_bchTimer.
			scheduleDialog.setVisible(true);
			showStart();
		} else if (strCommand.equals("Save")) {
			saveBatchFile();
		} else {
			// Close, and any other command, disposes without saving; unsaved changes are lost.
			dispose();
		}
	}

	private JButton createButton(String strLabel) {
		JButton button = new JButton(strLabel);
		button.addActionListener(this);
		return button;
	}

	public String getAccessRight() {
		return m_strAccessRight;
	}

	/**
	 * Lets the user pick a .bch file; returns "name=path", or "" when cancelled.
	 */
	public String openBtachFile() {
		JFileChooser chooser = new JFileChooser(new File(AppProperties.LAST_BATCHFILE_PATH));
		chooser.setFileFilter(new DialogFilter("bch"));
		if (chooser.showOpenDialog(MainFrame.getReference()) != JFileChooser.APPROVE_OPTION)
			return "";
		File file = chooser.getSelectedFile();
		// The chosen directory becomes the start of the next batch chooser; e.g.
		// /x/BatchFile/nightly.bch returns "nightly.bch=/x/BatchFile/nightly.bch".
		AppProperties.LAST_BATCHFILE_PATH = file.getParent();
		return file.getName() + "=" + file.getAbsolutePath();
	}

	/**
	 * Loads the test cases and the start of a saved batch. A null path loads nothing.
	 */
	public void readBatchFiledata(String strPath) {
		if (strPath == null)
			return;
		// Kept even when reading fails, so a later Save writes to this file.
		m_strPath = strPath;
		// The timer is not reset, so a file with no valid TIMER line keeps the previous timer.
		m_testCaseModel.clear();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(strPath));
			String strLine;
			while ((strLine = reader.readLine()) != null) {
				if (strLine.startsWith("TESTCASE=")) {
					m_testCaseModel.addElement(strLine.substring(9));
				} else if (strLine.startsWith("TIMER=") && strLine.indexOf('|') == 7) {
					m_bchTimer.setTimerType(strLine.charAt(6));
					m_bchTimer.setTime(Long.parseLong(strLine.substring(8)));
				}
			}
			reader.close();
		} catch (Exception e) {
			// Entries read before the failure stay in the list.
			LogObject.logError(e);
			MessageToUser.show('E', "Cannot read batch file " + strPath);
		}
		showStart();
	}

	private void saveBatchFile() {
		if (m_strPath == null) {
			JFileChooser chooser = new JFileChooser(new File(AppProperties.LAST_BATCHFILE_PATH));
			chooser.setFileFilter(new DialogFilter("bch"));
			if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
				return;
			m_strPath = chooser.getSelectedFile().getAbsolutePath();
			// The suffix test ignores case, so "A.BCH" is kept while "nightly" becomes
			// "nightly.bch".
			if (!m_strPath.toLowerCase().endsWith(".bch"))
				m_strPath += ".bch";
		}
		try {
			FileWriter writer = new FileWriter(m_strPath);
			// FileWriter replaces the whole file: the timer line first, then one TESTCASE line per
			// entry in list order, each ending in "\n"; a default timer writes "TIMER=I|0".
			writer.write("TIMER=" + m_bchTimer.getTimerType() + "|" + m_bchTimer.getTime() + "\n");
			for (int i = 0; i < m_testCaseModel.size(); i++)
				writer.write("TESTCASE=" + m_testCaseModel.get(i) + "\n");
			writer.close();
			setTitle("Batch File - " + new File(m_strPath).getName());
			MainFrame.out("Batch saved: " + m_strPath);
		} catch (Exception e) {
			LogObject.logError(e);
			MessageToUser.show('E', "Cannot save batch file " + m_strPath);
		}
	}

	private void showStart() {
		if (m_bchTimer.getTimerType() == 'R')
			m_startLabel.setText("Start: " + m_bchTimer.getTime() + " sec after the run");
		else if (m_bchTimer.getTimerType() == 'A')
			m_startLabel.setText("Start: at " + new Date(m_bchTimer.getTime()));
		else
			m_startLabel.setText("Start: immediately");
	}
}
