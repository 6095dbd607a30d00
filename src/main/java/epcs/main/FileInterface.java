/*
 * Loads, saves and deletes test-case (.tms) and result (.rms) files for the flow-chart editor,
 * turning each line of the form Key=data into a chart object and back. The loaders read lines with
 * getFileData, pick a list by the text before the '=', hand the lists to a new FlowChartCanvas and
 * show it in a new AppInternalFrame on the desktop pane. Saving goes through saveCanvas, which
 * checks analyzers and messages and builds one line per object. It writes the file only when no
 * check failed, and records blank-parameter errors in paired lists that save, saveAs and saveBuild
 * then print. Several flags are static, so their state is shared by every instance and carries
 * over between calls.
 */
package epcs.main;

import epcs.chart.Analyzer;
import epcs.chart.ChartTimer;
import epcs.chart.DataNode;
import epcs.chart.DpMessage;
import epcs.chart.FlowChartCanvas;
import epcs.chart.GraphicObjectParser;
import epcs.chart.GraphicObjects;
import epcs.chart.Message;
import epcs.chart.MessageEditor;
import epcs.chart.Node;
import epcs.chart.Note;
import epcs.chart.ParameterNode;
import epcs.chart.ResultMessage;
import epcs.chart.SUT;
import epcs.common.AppProperties;
import epcs.intf.db.ProcedureDAO;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;

public class FileInterface {
	/**
	 * Per-kind object lists for the chart being loaded or saved. The loaders fill them from file
	 * lines and pass them to the canvas; saveCanvas instead points them at the lists the canvas
	 * returns. d_nodeList is used only by DeleteTestaseDB, as a scratch list of scenario IDs held
	 * as strings.
	 */
	private ArrayList m_nodeList, d_nodeList, m_messageList, m_datanodeList,
			m_analyzerList, m_chartTimerList, m_noteList, m_dpMessageList,
			m_resultMessageList;

	/**
	 * The constructor reads this frame's desktop pane, so MainFrame.getReference() must already
	 * return a built frame when a FileInterface is created.
	 */
	private MainFrame m_objMainFrame;
	/**
	 * Chooser used by delete(). save, saveAs and readScenarioIdsForResult assign a new chooser to
	 * this field, so delete() opens in whatever starting folder the last of those left behind, not
	 * always the constructor's DEFAULT_TESTFILE_PATH.
	 */
	private JFileChooser m_objFileChooser;
	private String m_strLoginUser;

	/**
	 * Holds the chosen file's name with its extension while a load runs. open, openForBuild and
	 * openResults then overwrite it with the name without extension, which becomes the frame
	 * title. delete and deleteResultsLocal leave the extension on.
	 */
	public String m_strCurrentFileName;
	private JDesktopPane m_deskPane;
	/**
	 * Last file name passed to setFileName by a save, including its extension, e.g. case1.tms;
	 * read back through getFileName.
	 */
	private String sentFileName = null;
	/**
	 * Reset to true at the start of every saveCanvas call and set to false by any message that
	 * fails a check; saveCanvas writes the file only while it is still true.
	 */
	private boolean saveFlag = true;
	/**
	 * Each entry is a copy of one failing message's blank-parameter names. It is appended together
	 * with the message name in m_erronousMessageList, so entry x of both lists describes the same
	 * message; the report loops rely on this pairing.
	 */
	private ArrayList<ArrayList> missingParamList = new ArrayList<ArrayList>();
	private ArrayList<String> m_erronousMessageList = new ArrayList<String>();
	/**
	 * Paths of files in which a blank parameter was found while saving with a call code other than
	 * 1, one entry per failing save.
	 */
	private ArrayList<String> m_erronousFileList = new ArrayList<String>();
	/**
	 * Static and public: saveBuild passes it as saveCanvas's blSaveAs argument, so when true a
	 * build save resets every Node's scenario ID to -1.
	 */
	public static boolean generateTestCaseId = false;
	/**
	 * Static, shared by all instances: set by saveCanvas when a message has an empty name, and
	 * cleared only by some of the report branches in save, saveAs and saveBuild.
	 */
	private static boolean noMessageNameFlag = false;
	/**
	 * Result of the last build save made through openForBuild, kept statically so every instance's
	 * getSaveStatus sees it.
	 */
	private static boolean globalSaveStatus = true;
	/**
	 * Set true by saveCanvas when a message has blank parameters and reset to false before
	 * saveCanvas returns normally, so it reads true only during a save or after one ended by an
	 * exception.
	 */
	public static boolean blankValueFlag = false;

	/** Creates new object FileInterface */
	public FileInterface() {
		m_objMainFrame = MainFrame.getReference();
		m_nodeList = new ArrayList();
		d_nodeList = new ArrayList();
		m_analyzerList = new ArrayList();
		m_messageList = new ArrayList();
		m_datanodeList = new ArrayList();
		m_chartTimerList = new ArrayList();
		m_noteList = new ArrayList();
		m_dpMessageList = new ArrayList();
		m_resultMessageList = new ArrayList();

		// The chooser starts in the folder DEFAULT_TESTFILE_PATH names at construction time; later
		// changes to that property do not move this chooser.
		m_objFileChooser = new JFileChooser(new File(
				AppProperties.DEFAULT_TESTFILE_PATH));
		m_objFileChooser.setFileFilter(new FileExtension());
		m_deskPane = m_objMainFrame.m_deskPane;
	}

	public void delete() {
		// Lets the user pick a .tms file, deletes its scenarios from the database through
		// DeleteTestaseDB, then deletes the file and drops it from the recent-file history. Each
		// rejection below calls delete() again to reopen the dialog and returns once that nested
		// call finishes, so the outer call skips the history step.
		m_objFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		m_objFileChooser.setApproveButtonText("Delete");
		int option = m_objFileChooser.showOpenDialog(m_objMainFrame);
		if (option == JFileChooser.APPROVE_OPTION) {
			try {
				File openFile = m_objFileChooser.getSelectedFile();
				String strFilePath = openFile.toString();
				// getTestCaseName returns null for names not ending in .tms or .rms, so such a
				// file never matches an open frame title and is rejected later by the extension
				// check.
				String strFileName = getTestCaseName(openFile.getName());

				try {
					String oldpath = openFile.getAbsolutePath();

					JInternalFrame[] jInternalFrames = m_deskPane
							.getAllFrames();
					// Both branches run the same steps; the only difference is that the frame loop
					// is skipped when getAllFrames gives null.
					if (jInternalFrames != null) {
						for (int i = 0; i < jInternalFrames.length; i++) {
							// A test case counts as open when a frame's title equals the file name
							// without extension, e.g. case1.tms matches a frame titled case1.
							if (jInternalFrames[i].getTitle()
									.equals(strFileName)) {
								MessageToUser.show('I',
										"TestCase Already opened you cant delete");
								delete();
								return;
							}// end of if
						}
						;
						// The chosen path becomes the default test-file path before the extension
						// check, so even a rejected pick changes where later choosers built from
						// this property start.
						AppProperties.DEFAULT_TESTFILE_PATH = openFile
								.getAbsolutePath();
						m_strCurrentFileName = openFile.getName();
						if (!m_strCurrentFileName.endsWith(".tms")) {
							MessageToUser.show('I',
									"File Extension Does not supported!Choose only .tms File");
							delete();
							return;
						}

						// The database rows go first: if DeleteTestaseDB throws, the catch below
						// logs it and the file stays on disk, yet the history entry is still
						// removed after the catch.
						DeleteTestaseDB(oldpath);
						openFile.delete();
					} else {
						System.out.println("I am in Frame NULL");
						AppProperties.DEFAULT_TESTFILE_PATH = openFile
								.getAbsolutePath();
						m_strCurrentFileName = openFile.getName();

						if (!m_strCurrentFileName.endsWith(".tms")) {
							MessageToUser.show('I',
									"File Extension Does not supported!Choose only .tms File");
							delete();
							return;
						}

						DeleteTestaseDB(oldpath);
						openFile.delete();
					}

				}// end of try
				catch (Exception e) {
					LogObject.logError("\n" + e);
				}// end of catch

				// Runs after the inner try whether or not deletion succeeded, removing the
				// absolute path from the recent-file menu history.
				String strFileName_1 = openFile.getAbsolutePath();
				System.out.println(strFileName_1);
				MainFrame.getReference().getMainMenuRef()
						.deletRecentFileHistory(strFileName_1);
			}

			catch (Exception e) {
				LogObject.logError(e);
			}

		}
	}

	/**
	 * Deletes a chosen .rms result file from disk only; no database rows or recent-file history
	 * are touched. The local chooser hides the field of the same name, so the shared chooser keeps
	 * its settings.
	 */
	public void deleteResultsLocal() {

		System.out.println("Result Delete");

		JFileChooser m_objFileChooser = new JFileChooser(new File(
				AppProperties.DEFAULT_RESULTFILE_PATH));
		m_objFileChooser.setFileFilter(new ResultFileExtn());
		m_objFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		m_objFileChooser.setApproveButtonText("Delete");
		int option = m_objFileChooser.showOpenDialog(m_objMainFrame);
		if (option == JFileChooser.APPROVE_OPTION) {
			try {
				File openFile = m_objFileChooser.getSelectedFile();
				String strFilePath = openFile.toString();
				String strFileName = getTestCaseName(openFile.getName());

				try {
					JInternalFrame[] jInternalFrames = m_deskPane
							.getAllFrames();
					if (jInternalFrames != null) {
						for (int i = 0; i < jInternalFrames.length; i++) {
							// An open result frame makes the method return without reopening the
							// dialog, unlike the wrong-extension case below, which calls itself to
							// ask again.
							if (jInternalFrames[i].getTitle()
									.equals(strFileName)) {
								MessageToUser.show('I',
										"ResultTestFile is opened can not be deleted");
								return;
							} // end of if
						}
						;
					}// end of if-- jInternalFrames != null))

				}// end of try
				catch (Exception e) {
					LogObject.logError("\n" + e);
				}// end of catch
				// Stored before the extension check, so later result choosers start at this path
				// even when the pick is rejected.
				AppProperties.DEFAULT_RESULTFILE_PATH = openFile
						.getAbsolutePath();
				m_strCurrentFileName = openFile.getName();
				if (!m_strCurrentFileName.endsWith(".rms")) {
					MessageToUser.show('I',
							"File Extension not supported! Choose only .rms File");
					deleteResultsLocal();
					return;
				}
				openFile.delete();
			}

			catch (Exception e) {
				LogObject.logError(e);
			}

		}
	}

	/**
	 * Removes from the database every scenario recorded in a .tms file. The first pass parses each
	 * Node line into a Node and collects its scenario ID; SUT and other lines only print an error
	 * line. The second pass deletes each ID of 1 or more through ProcedureDAO, so IDs reset to -1
	 * by saveCanvas are skipped. For example, Nodes with IDs 12, -1 and 7 delete 12 and 7.
	 */
	public void DeleteTestaseDB(String p_strfilePath) throws IOException {

		int count_node = 0;
		d_nodeList.clear();
		System.out.println(p_strfilePath);
		// A missing or unreadable file yields an empty or partial list, so nothing or only part is
		// deleted and no error reaches the caller from the read.
		ArrayList fileObjectList = getFileData(p_strfilePath);
		int nSize = fileObjectList.size();
		System.out.println("SIZE OF THE LIST" + nSize);

		String strFileObjName, strFileData, strFileObject = null;
		for (int i = 0; i < nSize; i++) {
			strFileObject = (String) fileObjectList.get(i);
			StringBuffer strFileContent = new StringBuffer(strFileObject);

			// Only the first '=' splits key from data, so '=' may appear inside the data. The
			// check > 1 needs a key of at least two characters, and lines without '=' (index -1)
			// are skipped. open, openForBuild and openHistoryFile use the same rule.
			int lastIndexOfStr = strFileContent.indexOf("=");

			if (lastIndexOfStr > 1) {
				strFileObjName = strFileContent.substring(0, lastIndexOfStr);
				System.out.println("[[strFileObjName]]" + strFileObjName);
				strFileData = strFileContent.substring(lastIndexOfStr + 1);

				if (strFileObjName.equals("Node")) {
					Node obj_Node = new Node(strFileData);
					System.out.println("return" + obj_Node.getScenarioID());
					// d_nodeList is cleared at the start of each call, and the loop below reads
					// only the first count_node entries.
					d_nodeList.add(Integer.toString(obj_Node.getScenarioID()));
					count_node++;
				} else {
					System.out.println("Error ...???");
				}

			} // end of if
		} // end of for

		for (int i = 0; i < count_node; i++) {
			System.out.println("id" + (String) d_nodeList.get(i));
			// A new DAO is made per ID. The first failing delete is rethrown as an IOException,
			// which stops the loop, so IDs after it stay in the database.
			ProcedureDAO scenDAO = new ProcedureDAO();
			int scenID = Integer.parseInt((String) d_nodeList.get(i));

			try {
				if (scenID >= 1)
					scenDAO.delete_ScenarID(scenID);
			} catch (Exception ex) {
				System.out.println("Error ...???");
				throw new IOException(ex.toString());
			}
		}
	}

	/**
	 * Reads every line of the file, without line terminators, into a list in file order. On an
	 * IOException, including a missing file, a message is printed and the lines read so far are
	 * returned, possibly none, so callers never see the error.
	 */
	public ArrayList getFileData(String fileName) {
		ArrayList<String> fileContentList = new ArrayList();
		try {
			FileReader fileReader = new FileReader(fileName);
			BufferedReader brReader = new BufferedReader(fileReader);
			String strFileObject;
			while ((strFileObject = brReader.readLine()) != null) {
				System.out.println("[[File Object is....]]" + strFileObject);
				fileContentList.add(strFileObject);
			}// end of while(null)

			fileReader.close();
			return fileContentList;
		} // end of try
		catch (IOException IOE) {
			System.out.println("File Not read in method getFileData");
		} // end of catch
		return fileContentList;
	} // End of getFileData Function

	public String getFileName() {
		return sentFileName;
	}

	/**
	 * Multi-select chooser for build runs starting at LAST_FILE_PATH; returns the chosen files, or
	 * null when the dialog is not approved.
	 */
	public File[] getFilesForBuild() {
		JFileChooser m_objFileChooser = new JFileChooser(new File(
				AppProperties.LAST_FILE_PATH));
		m_objFileChooser.setMultiSelectionEnabled(true);
		m_objFileChooser.setFileFilter(new FileExtension());
		m_objFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int option = m_objFileChooser.showOpenDialog(m_objMainFrame);
		File[] files = null;
		if (option == JFileChooser.APPROVE_OPTION) {
			files = m_objFileChooser.getSelectedFiles();
			return files;
		}
		return null;
	}

	/**
	 * Strips a trailing .tms or .rms: case1.tms gives case1 and a.tms.rms gives a.tms. Any other
	 * name, including one with no extension, gives null, and callers compare frame titles against
	 * that value.
	 */
	public String getTestCaseName(String strTitle) {

		StringBuffer sb = new StringBuffer(strTitle);
		String testCaseName = null;
		if (strTitle.endsWith(".tms")) {
			int index = sb.lastIndexOf(".tms");
			testCaseName = sb.substring(0, index);
		} else if (strTitle.endsWith(".rms")) {
			int index = sb.lastIndexOf(".rms");
			testCaseName = sb.substring(0, index);
		}
		return testCaseName;
	}

	/**
	 * Opens one .tms file into a new frame. The list fields are replaced by new lists first, so
	 * objects from a file opened earlier through this instance are not added again. DpMessage
	 * lines are read here and by openHistoryFile.
	 */
	public void open() {
		// A fresh chooser per call, starting at LAST_FILE_PATH, which a successful open sets to
		// the opened file's path.
		JFileChooser m_objFileChooser = new JFileChooser(new File(
				AppProperties.LAST_FILE_PATH));
		m_objFileChooser.setFileFilter(new FileExtension());
		m_objFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int option = m_objFileChooser.showOpenDialog(m_objMainFrame);

		if (option == JFileChooser.APPROVE_OPTION) {
			// Menus and the Save items are enabled as soon as the dialog is approved, before the
			// duplicate and extension checks run.
			MainFrame.setMenus(3);
			m_objMainFrame.getMainMenuRef().m_saveMI.setEnabled(true);
			m_objMainFrame.getMainMenuRef().m_saveAsMI.setEnabled(true);
			try {
				File openFile = m_objFileChooser.getSelectedFile();
				String strFilePath = openFile.toString();
				String strFileName = getTestCaseName(openFile.getName());
				try {
					JInternalFrame[] jInternalFrames = m_deskPane
							.getAllFrames();
					if (jInternalFrames != null) {
						for (int i = 0; i < jInternalFrames.length; i++) {
							if (jInternalFrames[i].getTitle()
									.equals(strFileName)) {
								MessageToUser.show('I',
										"TestCase Already opened");
								// After the nested call returns, this outer call decrements
								// noOfOpenTC and returns, just as a cancel does at the end of this
								// method.
								open(); // calls itself, try again
								MainFrame.noOfOpenTC--;
								return;
							}// end of if
						}
						;
					}// end of if

				}// end of try
				catch (Exception e) {
					LogObject.logError("\n" + e);
				}// end of catch

				String strFileObjName, strFileData, strFileObject;
				AppProperties.DEFAULT_TESTFILE_PATH = openFile
						.getAbsolutePath();
				m_strCurrentFileName = openFile.getName();
				// A wrong extension returns after the menus were enabled and without changing
				// noOfOpenTC, unlike a cancel.
				if (!m_strCurrentFileName.endsWith(".tms")) {
					MessageToUser.show('I',
							"File Extension Does not supported!Choose only .tms File");
					return;
				}

				ArrayList fileObjectList = getFileData(strFilePath);

				FlowChartCanvas objFlowChart = new FlowChartCanvas();
				m_nodeList = new ArrayList();
				m_messageList = new ArrayList();
				m_datanodeList = new ArrayList();
				m_analyzerList = new ArrayList();
				m_chartTimerList = new ArrayList();
				m_noteList = new ArrayList();
				m_dpMessageList = new ArrayList();
				int nSize = fileObjectList.size();
				System.out.println("SIZE OF THE LIST = " + nSize);
				strFileObject = null;
				for (int i = 0; i < nSize; i++) {
					strFileObject = (String) fileObjectList.get(i);
					StringBuffer strFileContent = new StringBuffer(
							strFileObject);

					int lastIndexOfStr = strFileContent.indexOf("=");

					if (lastIndexOfStr > 1) {
						strFileObjName = strFileContent.substring(0,
								lastIndexOfStr);
						System.out.println("[[strFileObjName]]"
								+ strFileObjName);
						strFileData = strFileContent
								.substring(lastIndexOfStr + 1);

						// SUT and Node share m_nodeList, kept in file order; each constructor
						// parses the data after the '='. Keys not listed here, such as
						// ResultMessage, fall to the last branch and are dropped.
						if (strFileObjName.equals("SUT")) {
							m_nodeList.add(new SUT(strFileData));
						}

						else if (strFileObjName.equals("Node")) {
							m_nodeList.add(new Node(strFileData));
						} else if (strFileObjName.equals("Message")) {
							m_messageList.add(new Message(strFileData));
						} else if (strFileObjName.equals("Datanode")) {
							m_datanodeList.add(new DataNode(strFileData));
						} else if (strFileObjName.equals("Analyzer")) {
							m_analyzerList.add(new Analyzer(strFileData));
						} else if (strFileObjName.equals("ChartTimer")) {
							m_chartTimerList.add(new ChartTimer(strFileData));
						} else if (strFileObjName.equals("Note")) {
							m_noteList.add(new Note(strFileData));
						} else if (strFileObjName.equals("DpMessage")) {
							m_dpMessageList.add(new DpMessage(strFileData));
						} else {
							System.out.println("Error ...???");
						}

					} // End of if(lastIndexOfStr > 1 )
				} // End of for(nSize)

				objFlowChart.setNodeList(m_nodeList);
				objFlowChart.setMessageList(m_messageList);
				objFlowChart.setDatanodeList(m_datanodeList);
				objFlowChart.setAnalyzerList(m_analyzerList);
				objFlowChart.setTimerList(m_chartTimerList);
				objFlowChart.setNoteList(m_noteList);
				objFlowChart.setDpMessageList(m_dpMessageList);
				// linkObjects runs after every list is set, so it sees all objects of the file
				// whatever their line order.
				objFlowChart.linkObjects();

				// From here on the field holds the name without extension, which is the frame
				// title that the duplicate checks compare against.
				m_strCurrentFileName = getTestCaseName(m_strCurrentFileName);

				AppInternalFrame objIntFrame = new AppInternalFrame(
						m_strCurrentFileName, objFlowChart);
				objIntFrame.setCanvas(objFlowChart);
				// The current canvas and frame are set on the main frame before the frame is
				// selected and added, so saveCanvas, which reads the current internal frame, sees
				// this one.
				m_objMainFrame.setCurrentCanvas(objFlowChart);
				objIntFrame.setPath(strFilePath);
				m_objMainFrame.setCurrentInternalFrame(objIntFrame);
				try {
					objIntFrame.setSelected(true);
				} catch (Exception e) {
					LogObject.logError(e);
				}
				m_deskPane.add(objIntFrame);
				objFlowChart.repaint();
				objIntFrame.setVisible(true);
				// Adds the path to the recent-file list and rebuilds the history menu.
				MainFrame.getReference().getMainMenuRef().storeFileName(
						strFilePath);
				MainFrame.getReference().getMainMenuRef().setFileHst();
				AppProperties.LAST_FILE_PATH = strFilePath;
			}

			// try
			catch (Exception exception) {
				LogObject.logError(exception);
			} // end of catch
		} // end of option
		else if (option == JFileChooser.CANCEL_OPTION) {
			MainFrame.noOfOpenTC--;
		}
		return;

	} // end of open

	/**
	 * Loads a .tms file without a dialog and saves it back at once through saveBuild, storing that
	 * save's result in the static save status. Returns the new frame, or null when the name does
	 * not end in .tms; in that case DEFAULT_TESTFILE_PATH and the main frame's name were already
	 * changed. Unlike open(), the lists are given to the canvas only after the frame is added to
	 * the pane, and the message list goes through the two-argument setMessageList.
	 */
	public AppInternalFrame openForBuild(File receivedFile) {

		ArrayList fileObjectList = new ArrayList();
		String strFileObjName, strFileData, strFileObject;

		File openFile = receivedFile;
		String strFilePath = openFile.toString();
		String strFileName = getTestCaseName(openFile.getName());
		m_strCurrentFileName = openFile.getName();
		MainFrame.getReference().setName(m_strCurrentFileName);
		System.out.println("m_strCurrentFileName = " + m_strCurrentFileName);
		AppProperties.DEFAULT_TESTFILE_PATH = openFile.getAbsolutePath();
		if (!m_strCurrentFileName.endsWith(".tms")) {
			MessageToUser.show('I',
					"File Extension not supported! Choose only .tms files");
			return null;
		}

		if (!fileObjectList.isEmpty()) {
			fileObjectList.clear();
		}

		fileObjectList = getFileData(strFilePath);

		FlowChartCanvas objFlowChart = new FlowChartCanvas();
		int nSize = fileObjectList.size();
		System.err.println("SIZE OF THE LIST IS " + nSize);
		strFileObject = null;
		m_nodeList = new ArrayList();
		m_messageList = new ArrayList();
		m_datanodeList = new ArrayList();
		m_analyzerList = new ArrayList();
		m_chartTimerList = new ArrayList();
		m_noteList = new ArrayList();
		m_dpMessageList = new ArrayList();

		for (int i = 0; i < nSize; i++) {
			strFileObject = (String) fileObjectList.get(i);
			StringBuffer strFileContent = new StringBuffer(strFileObject);

			int lastIndexOfStr = strFileContent.indexOf("=");

			if (lastIndexOfStr > 1) {
				strFileObjName = strFileContent.substring(0, lastIndexOfStr);
				System.err.println("[[strFileObjName]] : " + strFileObjName);
				strFileData = strFileContent.substring(lastIndexOfStr + 1);

				if (strFileObjName.equals("SUT")) {
					m_nodeList.add(new SUT(strFileData));
				}

				else if (strFileObjName.equals("Node")) {
					m_nodeList.add(new Node(strFileData));
				} else if (strFileObjName.equals("Message")) {
					m_messageList.add(new Message(strFileData));
				} else if (strFileObjName.equals("Datanode")) {
					m_datanodeList.add(new DataNode(strFileData));
				} else if (strFileObjName.equals("Analyzer")) {
					m_analyzerList.add(new Analyzer(strFileData));
				} else if (strFileObjName.equals("ChartTimer")) {
					m_chartTimerList.add(new ChartTimer(strFileData));
				} else if (strFileObjName.equals("Note")) {
					m_noteList.add(new Note(strFileData));
				} else if (strFileObjName.equals("DpMessage")) {
					m_dpMessageList.add(new DpMessage(strFileData));
				} else {
					System.out.println("Error ...???");
				}

			} // End of if(lastIndexOfStr > 1 )
		} // End of for(nSize)

		m_strCurrentFileName = getTestCaseName(m_strCurrentFileName);

		AppInternalFrame objIntFrame = new AppInternalFrame(
				m_strCurrentFileName, objFlowChart);
		objIntFrame.setCanvas(objFlowChart);

		m_objMainFrame.setCurrentCanvas(objFlowChart);
		objIntFrame.setPath(strFilePath);
		// The frame is made current before saveBuild runs; saveCanvas names the canvas after the
		// current internal frame, so this frame must stay current until the save ends.
		m_objMainFrame.setCurrentInternalFrame(objIntFrame);
		try {
			objIntFrame.setSelected(true);
		} catch (Exception e) {
			LogObject.logError(e);
		}
		m_deskPane.add(objIntFrame);
		System.out.println(objFlowChart.getName());
		objFlowChart.setNodeList(m_nodeList);
		objFlowChart.setMessageList(m_messageList, 4);
		objFlowChart.setDatanodeList(m_datanodeList);
		objFlowChart.setAnalyzerList(m_analyzerList);
		objFlowChart.setTimerList(m_chartTimerList);
		objFlowChart.setNoteList(m_noteList);
		objFlowChart.setDpMessageList(m_dpMessageList);
		objFlowChart.linkObjects();
		objIntFrame.setVisible(true);
		MainFrame.getReference().getMainMenuRef().storeFileName(strFilePath);
		MainFrame.getReference().getMainMenuRef().setFileHst();
		AppProperties.LAST_FILE_PATH = strFilePath;

		MainFrame.out("");
		MainFrame.out("***************************************");
		MainFrame.out("File Path is  " + strFilePath);
		MainFrame.setBuildFilePath(strFilePath);

		MainFrame.getReference().setCurrentCanvas(objFlowChart);
		// saveBuild writes to receivedFile's own path, so the file is rewritten in place from the
		// objects just loaded; /tests/case1.tms is read and then written back to /tests/case1.tms.
		boolean saveStatus = saveBuild(objIntFrame, strFilePath, strFileName,
				receivedFile);
		setSaveStatus(saveStatus);
		return objIntFrame;
	} // end of open for Build

	public void setSaveStatus(boolean saveStatus) {
		globalSaveStatus = saveStatus;
	}

	public boolean getSaveStatus() {
		return globalSaveStatus;
	}

	/**
	 * Opens a recent-file path without a dialog. The name used for the duplicate check is the last
	 * path token with its final four characters cut off, while the frame title comes from
	 * getTestCaseName, so both agree only for .tms and .rms names. Unlike open(), there is no
	 * extension check, and this method increments noOfOpenTC itself.
	 */
	public void openHistoryFile(String FilePath) {

		MainFrame.getReference().getMainMenuRef().m_saveMI.setEnabled(true);
		String strFilePath = FilePath;
		System.out.println("Called open " + strFilePath);

		ArrayList m_strCurrentFileNam = new ArrayList();
		String fileSeparator = MainFrame.getReference().getFileSeparator();

		// Every character of the separator string is a delimiter, and tokens of one character are
		// dropped. For /tests/case1.tms with separator / the tokens are tests and case1.tms, and
		// cutting four characters leaves case1.
		StringTokenizer strTokenizer = new StringTokenizer(strFilePath,
				fileSeparator);
		while (strTokenizer.hasMoreTokens()) {
			String strNext = strTokenizer.nextToken();
			System.out.println(strNext);
			if (strNext.length() > 1)
				m_strCurrentFileNam.add(strNext);
		}
		String Filename = m_strCurrentFileNam.get(
				m_strCurrentFileNam.size() - 1).toString();
		String FilenametocompnoExte = Filename.substring(0,
				(Filename.length() - 4));
		System.out.println(FilenametocompnoExte + " = real name");

		try {
			JInternalFrame[] jInternalFrames = m_deskPane.getAllFrames();
			if (jInternalFrames != null) {
				for (int i = 0; i < jInternalFrames.length; i++) {
					if (jInternalFrames[i].getTitle().equals(
							FilenametocompnoExte)) {
						MessageToUser.show('I', "TestCase Already opened");
						return;
					}// end of if
				}// --- end of for---
			}// end of if

		}// end of try
		catch (Exception e) {
			LogObject.logError("\n" + e);
		}// end of catch

		File f = new File(strFilePath);
		ArrayList fileObjectList = getFileData(strFilePath);
		// Unlike open(), the list objects already held in the fields are emptied in place rather
		// than replaced by new lists.
		m_nodeList.clear();
		m_messageList.clear();
		m_datanodeList.clear();
		m_analyzerList.clear();
		m_chartTimerList.clear();
		m_noteList.clear();
		m_dpMessageList.clear();
		FlowChartCanvas objFlowChart = new FlowChartCanvas();
		int nSize = fileObjectList.size();
		String strFileObjectname, strFileData, strFileObject = null;
		for (int i = 0; i < nSize; i++) {
			strFileObject = (String) fileObjectList.get(i);
			StringBuffer strFileContent = new StringBuffer(strFileObject);

			int lastIndexOfStr = strFileContent.indexOf("=");

			if (lastIndexOfStr > 1) {
				strFileObjectname = strFileContent.substring(0, lastIndexOfStr);
				strFileData = strFileContent.substring(lastIndexOfStr + 1);
				System.out.println("4[" + strFileObjectname + "]="
						+ strFileData);
				if (strFileObjectname.equals("SUT")) {
					m_nodeList.add(new SUT(strFileData));
				} else if (strFileObjectname.equals("Node")) {
					m_nodeList.add(new Node(strFileData));
				} else if (strFileObjectname.equals("Message")) {
					m_messageList.add(new Message(strFileData));
				} else if (strFileObjectname.equals("Datanode")) {
					m_datanodeList.add(new DataNode(strFileData));
				} else if (strFileObjectname.equals("Analyzer")) {
					m_analyzerList.add(new Analyzer(strFileData));
				} else if (strFileObjectname.equals("ChartTimer")) {
					m_chartTimerList.add(new ChartTimer(strFileData));
				} else if (strFileObjectname.equals("Note")) {
					m_noteList.add(new Note(strFileData));
				} else if (strFileObjectname.equals("DpMessage")) {
					m_dpMessageList.add(new DpMessage(strFileData));
				} else {
					System.out.println("Error ...???");
				}
			} // end of if
		} // end of for
		objFlowChart.setNodeList(m_nodeList);
		objFlowChart.setMessageList(m_messageList);
		objFlowChart.setDatanodeList(m_datanodeList);
		objFlowChart.setAnalyzerList(m_analyzerList);
		objFlowChart.setTimerList(m_chartTimerList);
		objFlowChart.setNoteList(m_noteList);
		objFlowChart.setDpMessageList(m_dpMessageList);
		objFlowChart.linkObjects();
		// The title is derived from the File's name, giving null for a name that is neither .tms
		// nor .rms.
		m_strCurrentFileName = getTestCaseName(f.getName());
		AppInternalFrame objIntFrame = new AppInternalFrame(
				m_strCurrentFileName, objFlowChart);
		objIntFrame.setCanvas(objFlowChart);
		m_objMainFrame.setCurrentCanvas(objFlowChart);
		objIntFrame.setPath(strFilePath);
		m_objMainFrame.setCurrentInternalFrame(objIntFrame);
		try {
			objIntFrame.setSelected(true);
		} catch (Exception e) {
			LogObject.logError(e);
		}
		m_deskPane.add(objIntFrame);

		objFlowChart.repaint();
		objIntFrame.setVisible(true);
		MainFrame.getReference().getMainMenuRef().storeFileName(strFilePath);
		MainFrame.getReference().getMainMenuRef().setFileHst();
		// Counted here, whereas open() only lowers the count on a cancel or a duplicate.
		MainFrame.noOfOpenTC++;
	}

	/**
	 * Loads a .rms file into a result canvas. Splitting at the last "=" differs from the test-case
	 * loaders, so data must not contain "=". The file is read before the extension check, and
	 * the node and result lists are replaced by new lists on each open.
	 */
	public void openResults() {
		JFileChooser objFileChooser = new JFileChooser(new File(
				AppProperties.DEFAULT_RESULTFILE_PATH));
		objFileChooser.setFileFilter(new ResultFileExtn());
		// Directories can be chosen; reading one through getFileData gives an empty list, and the
		// extension check then rejects it unless its name ends in .rms.
		objFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		int option = objFileChooser.showOpenDialog(m_objMainFrame);

		if (option == JFileChooser.APPROVE_OPTION) {
			try {
				File openFile = objFileChooser.getSelectedFile();
				String strFilePath = openFile.toString();
				String strFileName = getTestCaseName(openFile.getName());
				try {
					JInternalFrame[] jInternalFrames = m_deskPane
							.getAllFrames();
					if (jInternalFrames != null) {
						for (int i = 0; i < jInternalFrames.length; i++) {
							if (jInternalFrames[i].getTitle()
									.equals(strFileName)) {
								MessageToUser.show('I',
										"ResultTestFile is  Already opened");
								// An already open result returns at once; no retry dialog is
								// shown.
								return;
							} // end of if
						}
						;
					}// end of if-- jInternalFrames != null))

				}// end of try
				catch (Exception e) {
					LogObject.logError("\n" + e);
				}// end of catch

				String strFileObjName, strFileData, strFileObject;
				ArrayList fileObjectList = getFileData(strFilePath);
				AppProperties.DEFAULT_RESULTFILE_PATH = openFile
						.getAbsolutePath();
				m_strCurrentFileName = openFile.getName();
				if (!m_strCurrentFileName.endsWith(".rms")) {
					MessageToUser.show('I',
							"File Extension Does not supported!Choose only .rms File");

					return;
				}

				m_nodeList = new ArrayList();
				m_resultMessageList = new ArrayList();
				int nSize = fileObjectList.size();
				strFileObject = null;
				for (int i = 0; i < nSize; i++) {
					strFileObject = (String) fileObjectList.get(i);
					StringBuffer strFileContent = new StringBuffer(
							strFileObject);

					int lastIndexOfStr = strFileContent.lastIndexOf("=");

					if (lastIndexOfStr > 1) {
						strFileObjName = strFileContent.substring(0,
								lastIndexOfStr);
						strFileData = strFileContent
								.substring(lastIndexOfStr + 1);
						System.out.println("[" + strFileObjName + "]="
								+ strFileData);

						// Only SUT, Node and ResultMessage keys are used; test-case keys such as
						// Message are dropped.
						if (strFileObjName.equals("SUT")) {
							m_nodeList.add(new SUT(strFileData));
						}

						else if (strFileObjName.equals("Node")) {
							m_nodeList.add(new Node(strFileData));
						} else if (strFileObjName.equals("ResultMessage")) {
							m_resultMessageList.add(new ResultMessage(
									strFileData));
						}

						else {
							System.out.println("Error ...???");
						}

					} // End of if(lastIndexOfStr > 1 )
				} // End of for(nSize)
				// The node list goes through the constructor and the result messages are set once
				// the frame exists. Unlike the test-case loaders, linkObjects is not called and
				// the main frame's current canvas is left unchanged.
				FlowChartCanvas objFlowChart = new FlowChartCanvas(
						m_nodeList);

				m_strCurrentFileName = getTestCaseName(m_strCurrentFileName);
				AppInternalFrame objIntFrame = new AppInternalFrame(
						m_strCurrentFileName, objFlowChart);
				objFlowChart.setResultMessageList(m_resultMessageList);

				objIntFrame.setResultCanvas(objFlowChart);
				objIntFrame.setPath(strFilePath);
				m_objMainFrame.setCurrentInternalFrame(objIntFrame);
				try {
					objIntFrame.setSelected(true);
				} catch (Exception e) {
					LogObject.logError(e);

				}
				m_deskPane.add(objIntFrame);
				objFlowChart.repaint();
				objIntFrame.setVisible(true);
			}

			// try
			catch (Exception exception) {
				LogObject.logError(exception);
			}

		} // end of option

	} // end of openResults

	/**
	 * Collects SCEN_ID from Node lines into an array of at least 5, and unused slots stay 0. A sixth
	 * Node line grows the array by one. A cancel returns an empty array, and any other non-approve
	 * result returns the zero-filled array.
	 */
	public int[] readScenarioIdsForResult() {
		int m_nScenarioID;
		int[] arScenId = new int[5];

		// Assigns the shared field, replacing the constructor's chooser; this chooser shows .tms
		// files starting from STAT_LOG_FILE_PATH.
		m_objFileChooser = new JFileChooser(new File(
				AppProperties.STAT_LOG_FILE_PATH));
		m_objFileChooser.setFileFilter(new FileExtension());
		m_objFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		int option = m_objFileChooser.showOpenDialog(m_objMainFrame);
		if (option == JFileChooser.CANCEL_OPTION) {
			return new int[0];
		} else if (option == JFileChooser.APPROVE_OPTION) {
			File openFile = m_objFileChooser.getSelectedFile();
			// The chosen path is stored in memory and also passed to AppProperties.setValue under
			// the STAT_LOG_FILE_PATH key.
			AppProperties.STAT_LOG_FILE_PATH = openFile.getPath();
			AppProperties.setValue("STAT_LOG_FILE_PATH", openFile.getPath());
			String strSelectedFilePath = openFile.toString();

			String strFileObject = null;
			ArrayList fileObjectList = getFileData(strSelectedFilePath);

			int nIndex = 0;
			for (int i = 0; i < fileObjectList.size(); i++) {
				strFileObject = (String) fileObjectList.get(i);
				StringBuffer strFileContent = new StringBuffer(strFileObject);

				// Splits at the last '=' like openResults, and reads the scenario ID straight from
				// the data through GraphicObjectParser's SCEN_ID value instead of building a Node.
				int lastIndexOfStr = strFileContent.lastIndexOf("=");
				if (lastIndexOfStr > 1) {
					String strFileObjName = strFileContent.substring(0,
							lastIndexOfStr);
					String strFileData = strFileContent
							.substring(lastIndexOfStr + 1);

					if (strFileObjName.equals("Node")) {

						GraphicObjectParser grObjParser = new GraphicObjectParser(
								strFileData);

						m_nScenarioID = grObjParser.getValueAsInt("SCEN_ID");
						// The array grows by exactly one slot per extra Node: with seven Node
						// lines it goes from 5 to 6 at the sixth and from 6 to 7 at the seventh,
						// and the result holds all seven IDs.
						if (nIndex == arScenId.length)
							arScenId = Arrays.copyOf(arScenId, nIndex + 1);
						arScenId[nIndex] = m_nScenarioID;
						nIndex++;
					}
				} // End of if(lastIndexOfStr > 1 )
			} // End of for(nSize)
			return arScenId;
		}
		return arScenId;

	}// end of readScenarioIdsForResult()

	/**
	 * Package-private and false unless other code sets it; the titled branch of save, saveAs and
	 * saveBuild pass it to saveCanvas. save's untitled branch declares a local of the same name
	 * set to true, which hides this field.
	 */
	boolean newfile = false;

	/**
	 * For an "untitled" frame a save dialog is shown and only that save is made with newfile
	 * true, which resets scenario IDs. Other frames are saved to the path already stored on the
	 * frame.
	 */
	public boolean save(AppInternalFrame intFrame) {
		FlowChartCanvas m_canvas = null;
		String title = "";
		String strFileName = null;
		boolean saveStatus = false;
		title = intFrame.getTitle();
		m_canvas = intFrame.getCanvas();
		System.out.println(m_canvas.getNodeList());
		// For a titled frame this stored path is the save target; the untitled branch replaces it
		// with the chosen path.
		strFileName = intFrame.getPath();

		m_objFileChooser = new JFileChooser(new File(
				AppProperties.LAST_FILE_PATH));
		m_objFileChooser.setFileFilter(new FileExtension());

		String strName = null;
		// Frames whose title starts with untitled get a save dialog; all others are saved to their
		// stored path without asking.
		if (title.startsWith("untitled")) {
			m_objFileChooser
					.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			int option = m_objFileChooser.showSaveDialog(m_objMainFrame);
			boolean newfile = true;

			if (option == JFileChooser.APPROVE_OPTION) {
				try {
					String strFilePathName = m_objFileChooser
							.getSelectedFile().toString();
					String strSelectedFileName = m_objFileChooser
							.getSelectedFile().getName();

					System.out.println("<FileName with path>" + strFileName);
					System.out.println("<FileName>" + strName);
					FileExtension objValidateFileExtn = new FileExtension();

					File saveFile = m_objFileChooser.getSelectedFile();
					// With the .tms filter active, .tms is appended when missing: case1 chosen in
					// /tests becomes /tests/case1.tms with display name case1.tms. With any other
					// filter the name is kept as chosen and must pass FileExtension.accept.
					if (m_objFileChooser.getFileFilter() instanceof FileExtension) {
						if (strSelectedFileName.endsWith(".tms")) {
							strFileName = strFilePathName;
							strName = strSelectedFileName;
						} else {
							String strParentPath = saveFile.getParent();
							strFileName = strParentPath + File.separator
									+ strSelectedFileName + ".tms";
							strName = strSelectedFileName + ".tms";
						}
					} else {
						strFileName = strFilePathName;
						strName = strSelectedFileName;
						if (!objValidateFileExtn.accept(saveFile)) {
							MessageToUser.show('W',
									"File Extension does not supported");
							return false;
						}
					}

					// The existence check uses the final name, extension included. Declining to
					// replace leaves saveStatus false, so the failure report below runs and false
					// is returned.
					if (new File(strFileName).exists()) {
						int responseFrmUsr = MessageToUser.askYesNo(
								"File Already Exists! Do u want to replace it?",
								0);
						if (responseFrmUsr == 1) {
							setFileName(strName);
							boolean blSaveAsFlag = false;
							saveStatus = saveCanvas(strFileName, m_canvas,
									blSaveAsFlag, 1, newfile);
						}
					} else {
						boolean blSaveAsFlag = false;
						setFileName(strName);
						saveStatus = saveCanvas(strFileName, m_canvas,
								blSaveAsFlag, 1, newfile);
					}

					// Set whether or not the save succeeded or was declined.
					AppProperties.DEFAULT_TESTFILE_PATH = saveFile
							.getAbsolutePath();

					if (saveStatus == true) {
						// Retitles the selected frame with the name without extension and records
						// the new path on the frame.
						SetTitleToFrame(m_deskPane, strName);
						intFrame.setPath(strFileName);
						MainFrame.out("File Name: " + strName);
						AppProperties.LAST_FILE_PATH = strFilePathName;
					} else {

						// Reports the newest failing message first. Each message prints its
						// numbered blank parameters, then the heading, then the message name; with
						// blanks A and B in message M the lines are 1) A, 2) B, Blank
						// parameter(s):, Message with error: M. The lists are not cleared here, so
						// entries left from earlier saves are printed too.
						if ((m_erronousMessageList.size()) > 0) {
							for (int x = (m_erronousMessageList.size() - 1); x >= 0; x--) {
								ArrayList localArrayList = missingParamList
										.get(x);
								for (int z = 0; z < localArrayList.size(); z++) {
									String str = (String) localArrayList.get(z);

									MainFrame.out("\t" + (z + 1) + ") " + str);
									System.out.println("\t" + (z + 1) + ") "
											+ str);
									if (z == (localArrayList.size() - 1)) {
										MainFrame.out("Blank parameter(s):");
										System.out
												.println("Blank parameter(s):");
									}
								}
								MainFrame.out("Message with error: "
										+ m_erronousMessageList.get(x));
								System.out.println("Message with error: "
										+ m_erronousMessageList.get(x));

							}
						}
						// The static flag is cleared after its line is printed, so the next save
						// starts without it.
						if (noMessageNameFlag == true) {
							MainFrame
									.out("Message Parameter not set in MessageEditor ");
							noMessageNameFlag = false;
						}
						MainFrame.out("File Saving failed");
						return false;
					}
				}// end of try
				catch (Exception e) {
					LogObject.logError(e);
					return false;
				}// end of catch
			} // end of option
			else {
				LogObject.logWarning("File Saving Cancelled");
				MainFrame.out("File Saving Cancelled");
				return false;
			}
		} // end of if untitled
		else {
			try {

				System.out.println("File name is : " + strFileName);
				strName = MainFrame.getReference().getCurrentCanvas()
						.getName();
				boolean blSaveAsFlag = false;
				saveStatus = saveCanvas(strFileName, m_canvas, blSaveAsFlag, 1,
						newfile);
				if (saveStatus == false) {
					// Same report as the untitled branch.
					if ((m_erronousMessageList.size()) > 0) {
						for (int x = (m_erronousMessageList.size() - 1); x >= 0; x--) {
							ArrayList localArrayList = missingParamList.get(x);
							for (int z = 0; z < localArrayList.size(); z++) {
								String str = (String) localArrayList.get(z);

								MainFrame
										.out("\t" + (z + 1) + ") " + str);
								System.out.println("\t" + (z + 1) + ") " + str);
								if (z == (localArrayList.size() - 1)) {
									MainFrame.out("Blank parameter(s):");
									System.out.println("Blank parameter(s):");
								}
							}
							MainFrame.out("Message with error: "
									+ m_erronousMessageList.get(x));
							System.out.println("Message with error: "
									+ m_erronousMessageList.get(x));

						}
					}

					if (noMessageNameFlag == true) {
						MainFrame
								.out("Message Parameter not set in MessageEditor ");
						noMessageNameFlag = false;
					}
					MainFrame.out("File Saving failed");
					return false;
				}

				intFrame.setPath(strFileName);
				// The success lines are skipped only when error names remain listed and the static
				// no-name flag is still set; after a true result from saveCanvas, both can only be
				// left over from earlier calls.
				if (!((m_erronousMessageList.size() > 0) && (noMessageNameFlag == true))) {
					LogObject.logInfo(strFileName
							+ "File Saving Successful 1095.");
					MainFrame.out("");
					MainFrame.out("File Saved Successfully");
					MainFrame.out("File saved at: " + strFileName);
				}

			}// end of try
			catch (IOException ie) {
				LogObject.logError(ie);
				MainFrame.out("Error in saving File  " + strFileName);
			}// end of catch
		}// end of else
		// Reached after a successful save, or after a caught I/O error in the titled branch,
		// so the method returns true and the path goes into the recent-file history.
		MainFrame.getReference().getMainMenuRef().storeFileName(strFileName);
		MainFrame.getReference().getMainMenuRef().setFileHst();

		return true;
	}// end of save

	/**
	 * Always shows a Save As dialog and saves with blSaveAs true and call code 2, so every Node
	 * gets scenario ID -1 and saveCanvas reports problems on the console rather than with its own
	 * dialogs.
	 */
	public boolean saveAs(AppInternalFrame intFrame) {
		FlowChartCanvas m_canvas = null;
		String title = "";
		String strFilePath = null;
		boolean saveStatus = false;
		title = intFrame.getTitle();
		m_canvas = intFrame.getCanvas();
		strFilePath = intFrame.getPath();
		m_objFileChooser = new JFileChooser(new File(
				AppProperties.LAST_FILE_PATH));
		m_objFileChooser.setFileFilter(new FileExtension());
		m_objFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int option = m_objFileChooser.showDialog(m_objMainFrame, "Save As");
		if (option == JFileChooser.APPROVE_OPTION) {
			try {
				String strFileName = null;
				String strName = null;
				String strFilePathName = m_objFileChooser.getSelectedFile()
						.toString();
				String strSelectedFileName = m_objFileChooser.getSelectedFile()
						.getName();
				FileExtension objValidateFileExtn = new FileExtension();
				File saveFile = m_objFileChooser.getSelectedFile();

				// Same naming rule as save: with the .tms filter, case1 becomes case1.tms in the
				// chosen folder.
				if (m_objFileChooser.getFileFilter() instanceof FileExtension) {
					System.out.println("TMS Files");
					if (strSelectedFileName.endsWith(".tms")) {
						strFileName = strFilePathName;
						strName = strSelectedFileName;
					} else {
						String strParentPath = saveFile.getParent();
						strFileName = strParentPath + File.separator
								+ strSelectedFileName + ".tms";
						strName = strSelectedFileName + ".tms";
					}
				} else {
					System.out.println("All Files");
					strFileName = strFilePathName;
					strName = strSelectedFileName;
					if (!objValidateFileExtn.accept(saveFile)) {
						MessageToUser.show('W',
								"File Extension does not supported");
						return false;
					}
				}

				// The existence check is made on the name with any added extension, so choosing
				// "case1" when "case1.tms" exists asks before replacing it. If the user declines
				// to replace, saveStatus stays false and the code falls into the failure branch.
				if (new File(strFileName).exists()) {
					int responseFrmUsr = MessageToUser.askYesNo(
							"File Already Exists! Do u want to replace it?",
							0);
					if (responseFrmUsr == 1) {
						setFileName(strName);
						boolean blSaveAsFlag = true;
						saveStatus = saveCanvas(strFileName, m_canvas,
								blSaveAsFlag, 2, newfile);
					}
				} else {
					setFileName(strName);
					boolean blSaveAsFlag = true;
					saveStatus = saveCanvas(strFileName, m_canvas, blSaveAsFlag,
							2, newfile);
				}

				// Updated even when the save failed or was declined.
				AppProperties.DEFAULT_TESTFILE_PATH = saveFile
						.getAbsolutePath();

				if (saveStatus == true) {
					SetTitleToFrame(m_deskPane, strName);
					intFrame.setPath(strFileName);
					AppProperties.LAST_FILE_PATH = strFilePathName;
					MainFrame.out(" Saved Successfully. File: " + strName
							+ "\n");
					return true;

				} else {
					// A failure caused by a blank parameter together with a message that has no
					// name prints the details but returns true. Every other failure returns
					// false.
					if ((m_erronousMessageList.size() > 0)
							&& (noMessageNameFlag == true)) {
						noMessageNameFlag = false;
						MessageToUser.show('E',
								"Saving Failed. Blank parameter detected.");
						for (int x = (m_erronousMessageList.size() - 1); x >= 0; x--) {
							ArrayList localArrayList = missingParamList.get(x);
							for (int z = 0; z < localArrayList.size(); z++) {
								String str = (String) localArrayList.get(z);
								MainFrame.out("\t" + (z + 1) + ") " + str);
								System.out.println("\t" + (z + 1) + ") " + str);
								if (z == (localArrayList.size() - 1)) {
									MainFrame.out("Blank parameter(s):");
									System.out.println("Blank parameter(s):");
								}
							}
							MainFrame.out("Message with error: "
									+ (m_erronousMessageList.get(x)));
							System.out.println("Message with error: "
									+ (m_erronousMessageList.get(x)));
						}
						return true;
					}
					// This branch prints the same report and returns false. When no error names
					// are listed at all, such as after the analyzer check failed, neither report
					// runs and the final return false is taken.
					if ((m_erronousMessageList.size() > 0)
							&& !(noMessageNameFlag == true)) {
						MessageToUser.show('E',
								"Saving Failed. Blank parameter detected.");
						if ((m_erronousMessageList.size()) > 0) {
							for (int x = (m_erronousMessageList.size() - 1); x >= 0; x--) {
								ArrayList localArrayList = missingParamList
										.get(x);
								for (int z = 0; z < localArrayList.size(); z++) {
									String str = (String) localArrayList.get(z);
									MainFrame.out("\t" + (z + 1) + ") " + str);
									System.out.println("\t" + (z + 1) + ") "
											+ str);
									if (z == (localArrayList.size() - 1)) {
										MainFrame.out("Blank parameter(s):");
										System.out
												.println("Blank parameter(s):");
									}
								}
								MainFrame.out("Message with error: "
										+ (m_erronousMessageList.get(x)));
								System.out.println("Message with error: "
										+ (m_erronousMessageList.get(x)));
							}
						}
						MainFrame.out("");
						return false;
					}
					return false;

				}
			} catch (Exception e) {
				LogObject.logError(e);
			} // end of catch
			// An exception thrown during save-as is logged and reported to the caller as
			// false.
			return false;
		}// end of if option

		MainFrame.out("File Saving Cancelled");
		LogObject.logWarning("File Saving Cancelled");
		return false;

	}// end of saveAs

	/**
	 * Saves a build-loaded frame to saveFile's path without any dialog, using generateTestCaseId
	 * as blSaveAs and call code 3, so saveCanvas reports problems on the console.
	 * strSelectedFileName is not read, and strFilePathName becomes LAST_FILE_PATH only after
	 * success.
	 */
	public boolean saveBuild(AppInternalFrame intFrame,
			String strFilePathName, String strSelectedFileName, File saveFile) {
		FlowChartCanvas m_canvas = null;
		String title = "";
		String strFilePath = null;
		boolean saveStatus = false;
		title = intFrame.getTitle();
		m_canvas = intFrame.getCanvas();
		m_canvas.getNodeList();
		strFilePath = intFrame.getPath();
		if (intFrame != null) {
			try {
				String strFileName = saveFile.toString();
				String strName = saveFile.getName();

				setFileName(strName);
				saveStatus = saveCanvas(strFileName, m_canvas,
						generateTestCaseId, 3, newfile);

				AppProperties.DEFAULT_TESTFILE_PATH = saveFile
						.getAbsolutePath();

				if (saveStatus == true) {
					SetTitleToFrame(m_deskPane, strName);
					intFrame.setPath(strFileName);
					AppProperties.LAST_FILE_PATH = strFilePathName;
					MainFrame.out(" Saved Successfully. File: " + strName
							+ "\n");
					return true;

				} else {

					// Returns false after printing the report; the paired error lists are not
					// cleared on this path, unlike the branch below.
					if ((m_erronousMessageList.size() > 0)
							&& (noMessageNameFlag == true)) {
						noMessageNameFlag = false;
						MainFrame.out("File Saving failed");
						MainFrame.out("File Name: " + strName);
						MainFrame.out("");
						for (int x = (m_erronousMessageList.size() - 1); x >= 0; x--) {
							ArrayList localArrayList = missingParamList.get(x);
							for (int z = 0; z < localArrayList.size(); z++) {
								String str = (String) localArrayList.get(z);
								MainFrame.out("\t" + (z + 1) + ") " + str);
								System.out.println("\t" + (z + 1) + ") " + str);
								if (z == (localArrayList.size() - 1)) {
									MainFrame.out("Blank parameter(s):");
									System.out.println("Blank parameter(s):");
								}
							}
							MainFrame.out("Message with error: "
									+ m_erronousMessageList.get(x));
							System.out.println("Message with error: "
									+ m_erronousMessageList.get(x));
						}
						return false;
					}

					// The only place in this class where the two paired error lists are emptied,
					// after their report is printed, so the next save starts with no carried-over
					// entries.
					if ((m_erronousMessageList.size() > 0)
							&& !(noMessageNameFlag == true)) {
						for (int x = (m_erronousMessageList.size() - 1); x >= 0; x--) {
							ArrayList localArrayList = missingParamList.get(x);
							for (int z = 0; z < localArrayList.size(); z++) {
								String str = (String) localArrayList.get(z);
								MainFrame.out("\t" + (z + 1) + ") " + str);
								System.out.println("\t" + (z + 1) + ") " + str);
								if (z == (localArrayList.size() - 1)) {
									MainFrame.out("Blank parameter(s):");
									System.out.println("Blank parameter(s):");
								}
							}
							MainFrame.out("Message with error: "
									+ m_erronousMessageList.get(x));
							System.out.println("Message with error: "
									+ m_erronousMessageList.get(x));
						}
						m_erronousMessageList.clear();
						missingParamList.clear();
						MainFrame.out("File Saving failed");
						return false;
					}
					// Reached when saveCanvas failed but no error names are listed, as after the
					// analyzer check or when only unnamed messages were found; true is returned
					// and the static no-name flag is left set.
					return true;

				}
			} catch (Exception e) {
				LogObject.logError(e);
			} // end of catch
			// An exception from saveCanvas, such as a write error, is logged and the method still
			// returns true.
			return true;
		}

		LogObject.logWarning("File Saving Cancelled");
		return false;
	}// end of saveBuild

	/**
	 * Serializes one canvas to p_strfileName as Key=data lines: SUT and Node first in list order,
	 * then Message, Datanode, DpMessage, ChartTimer, Note and Analyzer. The loaders sort lines
	 * into lists by key, so section order does not matter to them, but order within each kind is
	 * kept. call is 1 from save, 2 from saveAs and 3 from saveBuild; code 1 reports problems with
	 * dialogs, the others on the console. Only a true saveFlag lets the file be written; otherwise
	 * false is returned and the file on disk is left as it was.
	 */
	public boolean saveCanvas(String p_strfileName, FlowChartCanvas p_canvas,
			boolean blSaveAs, int call, boolean newfile) throws IOException {
		ParameterNode pNode = new ParameterNode();
		pNode.clearMissingParamList();
		setSaveFlag(true);
		AppInternalFrame intFrame = MainFrame.getReference()
				.getCurrentInternalFrame();
		FlowChartCanvas m_canvas = p_canvas;
		// The canvas takes the current internal frame's name, which the console messages for codes
		// 2 and 3 print as the file name; a current frame is required here.
		m_canvas.setName(intFrame.getName());

		String strFileName = p_strfileName;
		// The fields now point at the lists returned by the canvas, so later reads of these fields
		// by this instance see that canvas's lists.
		m_nodeList = m_canvas.getNodeList();
		m_analyzerList = m_canvas.getAnalyzerList();
		m_messageList = m_canvas.getMessageList();
		m_datanodeList = m_canvas.getDatanodeList();
		m_chartTimerList = m_canvas.getTimerList();
		m_noteList = m_canvas.getNoteList();
		m_dpMessageList = m_canvas.getDpMessageList();

		GraphicObjects node;
		StringBuffer sb;

		// Any analyzer without its out-of-sequence output returns false before a line is built or
		// the file is touched, and no error names are recorded, so callers see a failure with no
		// new entries in the error lists.
		for (int i = 0; i < m_analyzerList.size(); i++) {
			Analyzer analyzer = (Analyzer) m_analyzerList.get(i);
			if (analyzer.checkMessageOutPutList() == null) {
				MessageToUser.show('W', "OutOfSeq Message is not Set");
				return false;
			}
		}

		System.out.println("saving " + strFileName);
		int nSize = m_nodeList.size();
		StringBuffer filedata = new StringBuffer();
		int i;

		for (i = 0; i < nSize; i++) {
			node = (GraphicObjects) m_nodeList.get(i);
			sb = new StringBuffer();
			if (node instanceof SUT) {
				sb.append(new StringBuilder("SUT=").append(node.toString())
						.toString());
				String guiNodeList = new String(sb);
				byte[] buff = guiNodeList.getBytes();
				filedata.append(guiNodeList);
				filedata.append("\n");
			} else if (blSaveAs || newfile) {
				Node simNode;
				simNode = (Node) node;

				System.err.println("Hello... Got a node in saveCanvas()");
				simNode.setScenarioID(-1);
				sb.append(new StringBuilder("Node=").append(node.toString())
						.toString());
				String guiNodeList = new String(sb);
				byte[] buff = guiNodeList.getBytes();
				filedata.append(guiNodeList);
				filedata.append("\n");
			} else {
				sb.append(new StringBuilder("Node=").append(node.toString())
						.toString());
				String guiNodeList = new String(sb);
				byte[] buff = guiNodeList.getBytes();
				filedata.append(guiNodeList);
				filedata.append("\n");
			}
		} // End of for loop

		if (m_messageList != null) {
			int blankMsgCtr = 0;
			int noNameMessageCtr = 0;
			setM_messageList(m_messageList);

			int msgCtr = 0;
			// Repaints after validation go to the main frame's selected canvas, which is fetched
			// separately from p_canvas.
			FlowChartCanvas fcc = MainFrame.getReference().getSelectedCanvas();
			GraphicObjects gObj = null;
			Message msgObj = null;

			for (i = 0; i < m_messageList.size(); i++) {
				gObj = (GraphicObjects) m_messageList.get(i);
				System.out.println(missingParamList);
				// Cleared before each message so the missing-parameter list read after the check
				// below holds nothing from the previous message.
				pNode.clearMissingParamList();
				System.out.println(missingParamList);
				sb = new StringBuffer();
				if (gObj instanceof Message) {
					msgObj = (Message) gObj;
					System.out.println("msgObj.getName() = "
							+ msgObj.getName());
					// An empty name marks the message in error and clears saveFlag; the user is
					// told once per save, by dialog for call 1 or by console lines otherwise. Such
					// a message skips parameter validation but is still added to the buffer, which
					// is not written because saveFlag is false.
					if (msgObj.getName().equals("")) {
						if (call == 1 && true) {

							if (noNameMessageCtr <= 0) {
								MessageToUser
										.show('I',
												"Test case can't be saved. Message Parameter not set in Message Editor.");

							}
							gObj.setM_bError(true);
							noNameMessageCtr++;
							m_canvas.repaint();
						} else {
							if (noNameMessageCtr <= 0) {
								MainFrame.out("");
								MainFrame.out("File name: "
										+ m_canvas.getName() + ".tms");
								MainFrame
										.out("File can't be saved as it contains at least one message with no type.");
								MainFrame.out("");
								noNameMessageCtr++;
							}
							gObj.setM_bError(true);
							m_canvas.repaint();
						}
						noMessageNameFlag = true;
						setSaveFlag(false);
						msgCtr++;
					}

					else if (MainFrame.msgvalidation)
					{
						MessageEditor me = new MessageEditor(msgObj, Boolean.valueOf(false));
						me.checkMessageObject();
						msgObj.setErrorCode(-1);
						if (!(pNode.getMissingParamList().isEmpty())) {

							if (call == 1 && true) {
								msgObj.setErrorCode(21);
								msgObj.setSelection(false);
								gObj.setM_bError(true);
								// The name and a copy of the missing list are appended together,
								// keeping index x of both error lists on the same message; the
								// copy is unaffected when pNode's list is cleared for the next
								// message.
								m_erronousMessageList.add(msgObj.getName());
								ArrayList<String> receivedList = pNode
										.getMissingParamList();
								ArrayList<String> receivedstr = new ArrayList<String>();
								for (String val : receivedList) {
									receivedstr.add(val);
								}
								missingParamList.add(receivedstr);

								// The blank-parameter dialog appears only for the first failing
								// message of this save.
								if (++blankMsgCtr <= 1) {
									MessageToUser.show('E',
											"Saving failed. Blank parameter detected.");
								}
							} else {
								msgObj.setErrorCode(21);
								msgObj.setSelection(false);
								gObj.setM_bError(true);
								m_erronousMessageList.add(msgObj.getName());
								ArrayList<String> receivedList = pNode
										.getMissingParamList();
								ArrayList<String> receivedstr = new ArrayList<String>();
								for (String val : receivedList) {
									receivedstr.add(val);
								}
								missingParamList.add(receivedstr);
								// On the first failing message of this save the path is recorded
								// and the text after the last backslash is printed:
								// /tests/case1.tms has none, so the whole path prints, while
								// C:\tests\case1.tms prints case1.tms.
								if (++blankMsgCtr <= 1) {

									m_erronousFileList.add(strFileName);
									String str = strFileName.substring(
											strFileName.lastIndexOf("\\") + 1,
											strFileName.length());
									MainFrame
											.out("Saving failed. Blank parameter detected in "
													+ str);
								}
							}
							setSaveFlag(false);
							setblankValueFlag(true);
						}
						msgCtr++;
						if (msgObj.getErrorCode() == -1) {
							gObj.setM_bError(false);
						}
						fcc.repaint();
						me = null;
					} // End of else

					// Every Message object is buffered whatever its check result; only saveFlag
					// decides whether the buffer reaches the file.
					sb.append(new StringBuilder("Message=").append(
							msgObj.toString()).toString());
					String msglist = new String(sb);
					byte[] buff = msglist.getBytes();
					filedata.append(msglist);
					filedata.append("\n");

				}
			}// end of for message
		}// end of if message List

		if (m_datanodeList != null) {
			int datanodeCtr = 0;
			GraphicObjects datanode;
			for (i = 0; i < m_datanodeList.size(); i++) {
				datanode = (GraphicObjects) m_datanodeList.get(i);
				sb = new StringBuffer();
				// Only objects of the matching class are written from each list; any other object
				// in the list is left out without a message.
				if (datanode instanceof DataNode) {
					datanodeCtr++;
					sb.append(new StringBuilder("Datanode=").append(
							datanode.toString()).toString());
					String timerList = new String(sb);
					byte[] buff = timerList.getBytes();
					filedata.append(timerList);
					filedata.append("\n");
				}
			}
		}

		if (m_dpMessageList != null) {
			int messageSize = m_dpMessageList.size();
			int msgCtr = 0;
			GraphicObjects dpmsg;
			for (i = 0; i < messageSize; i++) {
				dpmsg = (GraphicObjects) m_dpMessageList.get(i);
				sb = new StringBuffer();
				if (dpmsg instanceof DpMessage) {
					msgCtr++;

					sb.append(new StringBuilder("DpMessage=").append(
							dpmsg.toString()).toString());
					String timerList = new String(sb);
					byte[] buff = timerList.getBytes();
					filedata.append(timerList);
					filedata.append("\n");
				}
			}
		}

		if (m_chartTimerList != null) {
			int nTimerSize = m_chartTimerList.size();
			int timerCtr = 0;
			GraphicObjects timer;
			for (i = 0; i < nTimerSize; i++) {
				timer = (GraphicObjects) m_chartTimerList.get(i);
				sb = new StringBuffer();
				if (timer instanceof ChartTimer) {
					timerCtr++;
					sb.append(new StringBuilder("ChartTimer=").append(
							timer.toString()).toString());
					String timerList = new String(sb);
					byte[] buff = timerList.getBytes();
					filedata.append(timerList);
					filedata.append("\n");
				}
			}
		}
		if (m_noteList != null) {
			int noteSize = m_noteList.size();
			int noteCount = 0;
			GraphicObjects note;
			for (i = 0; i < noteSize; i++) {
				note = (GraphicObjects) m_noteList.get(i);
				sb = new StringBuffer();
				if (note instanceof Note) {
					sb.append(new StringBuilder("Note=").append(note.toString())
							.toString());
					String guiNotelist = new String(sb);
					byte[] buff = guiNotelist.getBytes();
					filedata.append(guiNotelist);
					filedata.append("\n");
				}
			}
		}
		if (m_analyzerList != null) {
			int nAnalysisSize = m_analyzerList.size();
			int analysisCtr = 0;
			GraphicObjects analyzerObj;
			for (i = 0; i < nAnalysisSize; i++) {
				analyzerObj = (GraphicObjects) m_analyzerList.get(i);
				sb = new StringBuffer();
				if (analyzerObj instanceof Analyzer) {
					System.out.println("in side Analyzer TestExecuted");
					analysisCtr++;
					sb.append(new StringBuilder("Analyzer=").append(
							analyzerObj.toString()).toString());
					String analyzerList = new String(sb);
					byte[] buff = analyzerList.getBytes();
					filedata.append(analyzerList);
					filedata.append("\n");
				}
			}
		}

		// FileOutputStream creates or truncates the target, and the text is encoded with the
		// platform default charset. Lines end with \n on every platform.
		if (saveFlag) {
			OutputStream newFile = new FileOutputStream(strFileName);
			PrintStream out = new PrintStream(newFile);
			newFile.write(filedata.toString().getBytes());
			newFile.close();
		}
		// Reset on every normal return, success or not.
		setblankValueFlag(false);
		if (saveFlag)
			return true;
		else
			return false;
	}

	public ArrayList<String> getM_erronousFileList() {
		return m_erronousFileList;
	}

	public void setM_erronousFileList(ArrayList<String> m_erronousFileList) {
		this.m_erronousFileList = m_erronousFileList;
	}

	public ArrayList<String> getM_erronousMessageList() {
		return m_erronousMessageList;
	}

	public void setM_erronousMessageList(
			ArrayList<String> m_erronousMessageList) {
		this.m_erronousMessageList = m_erronousMessageList;
	}

	public void setSaveFlag(boolean b) {
		this.saveFlag = b;
	}

	public boolean getSaveFlag() {
		return this.saveFlag;
	}

	private void setblankValueFlag(boolean b) {
		blankValueFlag = b;
	}

	public boolean getBlankValueFlag() {
		return blankValueFlag;
	}

	public void setM_messageList(ArrayList m_messageList) {
		this.m_messageList = m_messageList;
	}

	/**
	 * Writes the result canvas as SUT or Node lines followed by ResultMessage lines, and returns
	 * true unless an exception is thrown. The stream opens before any line is built, so the target
	 * is truncated even if a later write fails. After each entry's bytes, println("\n") adds \n
	 * plus the platform line separator, leaving blank lines between entries that openResults skips
	 * because they have no '='.
	 */
	public boolean saveResultCanvas(String filename, FlowChartCanvas canvas)
			throws IOException {
		GraphicObjects node;
		StringBuffer sb;
		String strFileName = filename;
		m_nodeList = canvas.getNodeList();
		m_resultMessageList = canvas.getResultMessageList();

		int nSize = m_nodeList.size();
		OutputStream newFile = new FileOutputStream(strFileName);
		PrintStream out = new PrintStream(newFile);

		int i;

		// Every node that is not a SUT is written under the Node key, without the scenario reset
		// saveCanvas can apply.
		for (i = 0; i < nSize; i++) {
			node = (GraphicObjects) m_nodeList.get(i);
			sb = new StringBuffer();
			if (node instanceof SUT) {
				sb.append(new StringBuilder("SUT=").append(node.toString())
						.toString());
				String guiNodeList = new String(sb);
				byte[] buff = guiNodeList.getBytes();
				newFile.write(buff);
				out.println("\n");
			} else {
				sb.append(new StringBuilder("Node=").append(node.toString())
						.toString());
				String guiNodeList = new String(sb);
				byte[] buff = guiNodeList.getBytes();
				newFile.write(buff);
				out.println("\n");
			}
		} // End of for loop

		if (m_resultMessageList != null) {
			int messageSize = m_resultMessageList.size();
			int msgCtr = 0;
			GraphicObjects msg;
			for (i = 0; i < messageSize; i++) {
				msg = (GraphicObjects) m_resultMessageList.get(i);
				sb = new StringBuffer();
				if (msg instanceof ResultMessage) {
					msgCtr++;

					sb.append(new StringBuilder("ResultMessage=").append(
							msg.toString()).toString());

					String timerList = new String(sb);
					byte[] buff = timerList.getBytes();
					newFile.write(buff);
					out.println("\n");
				}
			}
		}

		newFile.close();
		return true;
	}

	/**
	 * In Manual mode the user picks a .rms file, with .rms appended under the result filter as
	 * save does for .tms. Any other RESULT_SAVING_MODE value writes ResultFile/<parent frame
	 * name>_Result.rms relative to the working directory without asking. True is returned for a
	 * success, a cancelled dialog, an exception in Manual mode or an I/O error in automatic mode;
	 * false only for a rejected extension or a declined replace.
	 */
	public boolean saveResults(AppInternalFrame internalFrame) {
		String strSavingMode = AppProperties.RESULT_SAVING_MODE;
		String strFilePath = null;
		FlowChartCanvas canvas = internalFrame.getResultCanvas();
		boolean saveStatus = false;
		if (strSavingMode.equals("Manual")) {
			JFileChooser objfileChooser = new JFileChooser(new File(
					AppProperties.DEFAULT_RESULTFILE_PATH));
			objfileChooser.setFileFilter(new ResultFileExtn());
			objfileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			int option = objfileChooser.showSaveDialog(m_objMainFrame);
			if (option == JFileChooser.APPROVE_OPTION) {
				try {
					String strFileName = null;
					String strName = null;
					String strFilePathName = objfileChooser.getSelectedFile()
							.toString();
					String strSelectedFileName = objfileChooser
							.getSelectedFile().getName();
					System.out.println("<FileName with path>" + strFileName);
					System.out.println("<FileName>" + strName);
					ResultFileExtn validateFileExtn = new ResultFileExtn();
					File saveFile = objfileChooser.getSelectedFile();
					if (objfileChooser.getFileFilter() instanceof ResultFileExtn) {
						if (strSelectedFileName.endsWith(".rms")) {
							strFileName = strFilePathName;
							strName = strSelectedFileName;
						} else {
							String strParentPath = saveFile.getParent();
							strFileName = strParentPath + File.separator
									+ strSelectedFileName + ".rms";
							strName = strSelectedFileName + ".rms";
						}
					} else {
						strFileName = strFilePathName;
						strName = strSelectedFileName;
						if (!validateFileExtn.accept(saveFile)) {
							MessageToUser.show('W',
									"File Extension does not supported");
							return false;
						}
					}
					// Declining to replace leaves saveStatus false, which shows the failure
					// warning and returns false.
					if (new File(strFileName).exists()) {
						int responseFrmUsr = MessageToUser.askYesNo(
								"File Already Exists! Do u want to replace it?",
								0);
						if (responseFrmUsr == 1) {
							setFileName(strName);
							saveStatus = saveResultCanvas(strFileName, canvas);
						}
					} else {
						setFileName(strName);
						saveStatus = saveResultCanvas(strFileName, canvas);
					}
					AppProperties.DEFAULT_TESTFILE_PATH = saveFile
							.getAbsolutePath();
					if (saveStatus)
						MainFrame.out(" Saved Successfully. File: " + strName
								+ "\n");
					else {
						MessageToUser.show('W', "File Saving failed");
						return false;
					}
				} catch (Exception e) {
					LogObject.logError(e);
				} // end of catch
				return true;
			} // end of option

		} else {
			try {
				MainFrame.out("File name is" + strFilePath);
				// A parent frame named case1 gives ResultFile/case1_Result.rms with / as
				// separator; the folder must already exist, since FileOutputStream does not create
				// it and the IOException is only logged.
				strFilePath = "ResultFile" + File.separator
						+ internalFrame.getParentFrameName() + "_Result.rms";

				saveResultCanvas(strFilePath, canvas);
				MainFrame.out(" Saved Successfully. File: " + strFilePath + "\n");
			}// end of try
			catch (IOException ie) {
				LogObject.logError(ie);
				MainFrame.out("Error in saving File  " + strFilePath);
			}// end of catch
		}// end of else

		return true;
	}

	public void setFileName(String strName) {
		sentFileName = strName;

	}

	/**
	 * Gives every selected frame on the pane the name without its extension as its title, so a
	 * frame titled untitled1 becomes case1 after saving case1.tms and the duplicate-open checks
	 * then match it. A name without .tms or .rms gives a null title.
	 */
	public void SetTitleToFrame(JDesktopPane desktopPane, String frameTitle) {
		System.out.println("This Method Excuted");
		String strTitle = getTestCaseName(frameTitle);
		try {
			JInternalFrame[] jInternalFrames = desktopPane.getAllFrames();
			if (jInternalFrames != null) {
				for (int i = 0; i < jInternalFrames.length; i++) {
					if (jInternalFrames[i].isSelected()) {
						jInternalFrames[i].show();
						jInternalFrames[i].setTitle(strTitle);
					}

				}
			}

		}// end of try
		catch (Exception e) {
			LogObject.logError("\n" + e);
		}
	}

}
