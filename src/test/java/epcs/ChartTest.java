/*
 * JUnit GUI tests that drive the flow-chart editor of the running application through the Gui and
 * Charts helpers, then check the canvas model, a saved and reopened file, or the database rows a
 * build writes. Before each test the main frame is logged in and every chart closed, and most
 * tests start from Charts.simpleChart. chartWithTimerAndAnalyzer, setTimer and setException are
 * shared steps, called in that order, that give a chart a timer and an analyzer with an exception
 * message. Several tests poll the model in 50 ms pauses, most with a deadline, before they assert,
 * because a click or menu call may return before its effect shows in the model.
 */
package epcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import epcs.chart.Analyzer;
import epcs.chart.ChartTimer;
import epcs.chart.ExceptionMessageData;
import epcs.chart.FlowChartCanvas;
import epcs.chart.GraphicObjects;
import epcs.chart.Message;
import epcs.chart.Node;
import epcs.main.FileInterface;
import epcs.main.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class ChartTest {

	@Before
	public void login() {
		// A fresh login and no charts left from an earlier test keep list indexes such as
		// getNodeList().get(1) pointing at this test's chart.
		Gui.login();
		Gui.closeCharts();
	}

	/**
	 * On the UE/EnodeB node: a timer on row 60 above the first message, and an analyzer on row 160
	 * after the received S1_SETUP_RESPONSE, followed by a PAGING sent on row 180.
	 */
	static FlowChartCanvas chartWithTimerAndAnalyzer() {
		// x 360 is the column of the first message's tail and x 120 that of its head (see
		// reverseMessageDirectionThenSelectAll), so the message drawn on row 180 runs in the same
		// direction as the first one.
		FlowChartCanvas canvas = Charts.simpleChart();
		Charts.place(canvas, "TIMER", 360, 60);
		Charts.place(canvas, "ANALYZER", 360, 160);
		Charts.message(canvas, 360, 120, 180);
		// x 240 lies midway between 120 and 360, so it hits the new message on row 180 and types
		// it as PAGING, which setException later picks as the exception message.
		Charts.messageType(canvas, 240, 180, "PAGING");
		return canvas;
	}

	/** The timer editor: a delay of 5 s. */
	static void setTimer(FlowChartCanvas canvas) {
		Charts.doubleClick(canvas, 360, 60);
		// The timer editor is recognised by its delay field still reading "0"; a timer with
		// another value would not be found here.
		JTextField time = Gui.find(JTextField.class, t -> t.getText().equals("0"));
		// Swing components are changed only on the event dispatch thread.
		Gui.onEdt(() -> time.setText("5"));
		Charts.ok(time);
	}

	/** The analyzer editor: PAGING as the exception message of output 1, through the exception message editor. */
	static void setException(FlowChartCanvas canvas) {
		// Double-clicking the analyzer at (360,160) opens its editor, where output 1 and then
		// PAGING are chosen and Edit opens the exception message editor, whose tree is accepted
		// unchanged.
		Charts.doubleClick(canvas, 360, 160);
		Charts.choose("1");
		Charts.choose("PAGING");
		Gui.click(Gui.button("Edit"));
		Charts.ok(Gui.find(javax.swing.JTree.class, t -> true));
		// The exception list is the list that holds exactly one entry; the entry joins the output
		// and the message name.
		JList<?> exceptions = Gui.find(JList.class, l -> l.getModel().getSize() == 1);
		assertEquals("Output 1 : PAGING", exceptions.getModel().getElementAt(0));
		Charts.ok(exceptions);
	}

	@Test
	public void analyzerAndTimerSurviveSaveAndOpen() throws Exception {
		FlowChartCanvas canvas = chartWithTimerAndAnalyzer();
		setTimer(canvas);
		setException(canvas);
		Analyzer analyzer = (Analyzer) canvas.getAnalyzerList().get(0);
		// Calls the analyzer's ConditionPopup action directly with command "1", the same as
		// picking output 1 from its popup, so the saved chart carries current condition 1.
		Gui.onEdt(() -> canvas.new ConditionPopup(analyzer).actionPerformed(new ActionEvent(analyzer, ActionEvent.ACTION_PERFORMED, "1")));

		Gui.clickMenu("Save");
		File saved = new File("TestCase/elements.tms").getAbsoluteFile();
		Charts.chooseFile(saved);
		// There is no deadline here: the test waits for as long as the saved file is absent.
		while (!saved.isFile())
			Gui.pause(50);
		File copy = new File("TestCase/elements2.tms").getAbsoluteFile();
		// The copy is opened under another name as a history file, so the checks below run on a
		// chart read back from disk.
		Files.copy(saved.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Gui.onEdt(() -> new FileInterface().openHistoryFile(copy.getPath()));

		// Opening the file makes its chart the selected internal frame, and the checks read that
		// chart.
		FlowChartCanvas opened = MainFrame.getReference().getSelectedInternalFrame().getCanvas();
		assertEquals(1, opened.getTimerList().size());
		assertEquals(5, ((ChartTimer) opened.getTimerList().get(0)).getTime());
		Analyzer reopened = (Analyzer) opened.getAnalyzerList().get(0);
		// Each value must survive the round trip: the same sequence number, condition 1 from the
		// popup, two outputs (0 and 1), and the PAGING exception on output "1" with id 103 and an
		// XSD starting with its element.
		assertEquals(analyzer.getSeqNo(), reopened.getSeqNo());
		assertEquals(1, reopened.getCurrentCondition());
		assertEquals(2, reopened.getOutputCount());
		ExceptionMessageData exception = (ExceptionMessageData) reopened.getExceptionMsgDataList().get(0);
		assertEquals("PAGING", exception.getExceptMsgName());
		assertEquals("1", exception.getOutPutPath());
		assertEquals(103, exception.getExceptMsgID());
		assertTrue(exception.getExecptMsgXsd().startsWith("<PAGING>"));
		// Node 1 is the node the analyzer was placed on (node 0 is the SUT), so the analyzer must
		// be attached to that node again after loading.
		assertTrue(((Node) opened.getNodeList().get(1)).getAttachedObjList().contains(reopened));
	}

	@Test
	public void conditionPopupOfTheAnalyzerSetsItsCondition() throws Exception {
		FlowChartCanvas canvas = chartWithTimerAndAnalyzer();
		setException(canvas);
		Analyzer analyzer = (Analyzer) canvas.getAnalyzerList().get(0);
		java.awt.Point at = canvas.getLocationOnScreen();
		// A real Robot moves the screen pointer, so the canvas must be visible on screen; the 100
		// ms auto delay gives the popup time to open between steps.
		java.awt.Robot robot = new java.awt.Robot();
		robot.setAutoDelay(100);
		robot.mouseMove(at.x + analyzer.getX(), at.y + analyzer.getY());
		robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		// the popup opens at the click, one row an output: "0", then "1"
		robot.mouseMove(at.x + analyzer.getX() + 8, at.y + analyzer.getY() + 28);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits up to 5 s for the popup choice to set condition 1, then asserts, so a timeout
		// fails with the value actually reached.
		long end = System.currentTimeMillis() + 5000;
		while (analyzer.getCurrentCondition() != 1 && System.currentTimeMillis() < end)
			Gui.pause(50);
		assertEquals(1, analyzer.getCurrentCondition());
	}

	@Test
	public void buildChecksTimerAndAnalyzer() throws Exception {
		FlowChartCanvas canvas = chartWithTimerAndAnalyzer();
		// The first build, saved as checks.tms, runs before the timer and the exception are set,
		// so it must report both missing values.
		Charts.build(new File("TestCase/checks.tms"));
		Gui.output("Timer value not set");
		Gui.output("MessageOutputList is Blank");

		setTimer(canvas);
		setException(canvas);
		Charts.build(null);
		Gui.output("Building Successfully");
		// The scenario id of node 1 is the proc_id under which the build stores the chart's rows.
		int procId = ((Node) canvas.getNodeList().get(1)).getScenarioID();
		// Traced from the chart: PAGING with id 103 is stored for the procedure, message 2 (the
		// S1_SETUP_RESPONSE the analyzer follows) carries apply_exception '1', and message 1
		// carries the 5 s wait of the timer above it.
		assertEquals(1, DatabaseTest.count("select count(*) from error_sequence_msg_details where proc_id = ? and exception_msg_id = 103", procId));
		assertEquals(1, DatabaseTest.count("select count(*) from execution_message_sequences where proc_id = ? and msg_seq_no = 2 and apply_exception = '1'", procId));
		assertEquals(1, DatabaseTest.count("select count(*) from execution_message_sequences where proc_id = ? and msg_seq_no = 1 and msg_wait_time = 5", procId));
	}

	/** The valid chart of buildChecksTimerAndAnalyzer, with an analyzer after the sent S1_SETUP_REQUEST too. */
	@Test
	public void buildFailsOnAnAnalyzerAfterASentMessageAheadOfAValidOne() {
		FlowChartCanvas canvas = chartWithTimerAndAnalyzer();
		setTimer(canvas);
		setException(canvas);
		// Row 120 lies between the sent S1_SETUP_REQUEST on row 100 and the response on row 140,
		// so this analyzer follows a sent message and the build must fail even though the analyzer
		// on row 160 is valid.
		Charts.place(canvas, "ANALYZER", 360, 120);
		Charts.build(new File("TestCase/analyzers.tms"));
		Gui.output("Building Failed");
	}

	@Test
	public void selectButtonLetsADragSelectTheObjectsInside() {
		FlowChartCanvas canvas = Charts.simpleChart();
		// The Select button is found by its tooltip, and the loop waits without a deadline until
		// the frame reports select mode.
		Gui.click(Gui.find(javax.swing.JButton.class, b -> "Select".equals(b.getToolTipText())));
		while (!MainFrame.getReference().getSelectBtnStatus())
			Gui.pause(50);
		// a rectangle round the first message only (row 100); the second is on row 140
		Charts.drag(canvas, 100, 60, 400, 110);
		Message first = (Message) canvas.getMessageList().get(0);
		Message second = (Message) canvas.getMessageList().get(1);
		assertTrue(first.isSelected());
		assertFalse(second.isSelected());
	}

	@Test
	public void deleteKeyDeletesTheSelectedNodeOfTheActivatedOlderChart() {
		FlowChartCanvas older = Charts.simpleChart();
		// Opening a second chart leaves the first one inactive; the block then selects the first
		// chart's internal frame again so that the Delete key acts on it.
		Charts.newChart();
		Gui.onEdt(() -> {
			try {
				((JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, older)).setSelected(true);
			} catch (java.beans.PropertyVetoException e) {
				// setSelected can be vetoed; the checked exception is rethrown unchecked so the
				// lambda compiles and the test fails.
				throw new RuntimeException(e);
			}
		});
		Node node = (Node) older.getNodeList().get(1);
		Charts.click(older, node.getX(), node.getY());
		MainFrame frame = MainFrame.getReference();
		// invokeLater, not a waiting call, because the key handler shows a confirmation dialog
		// that this thread must answer while the key event is still being handled.
		SwingUtilities.invokeLater(() -> frame.keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
		Gui.message("Do u want to delete this selected item?");
		Gui.click(Gui.button("Yes"));
		// Polls up to 10 s for the node list to drop from two to one.
		long end = System.currentTimeMillis() + 10000;
		while (older.getNodeList().size() == 2 && System.currentTimeMillis() < end)
			Gui.pause(50);
		assertEquals(1, older.getNodeList().size());
	}


	@Test
	public void clickedMessageIsShownInSymbolsTextView() {
		FlowChartCanvas canvas = Charts.simpleChart();
		// Clicking the first message at (240,100) fills the text view; the tab's component is a
		// scroll pane whose view is the text area.
		Charts.click(canvas, 240, 100);
		JTabbedPane tabs = Gui.find(JTabbedPane.class, t -> t.indexOfTab("Symbols Text View") >= 0);
		JTextArea text = (JTextArea) ((JScrollPane) tabs.getComponentAt(tabs.indexOfTab("Symbols Text View"))).getViewport().getView();
		assertTrue(text.getText(), text.getText().startsWith("MESSAGE NAME=S1_SETUP_REQUEST"));
	}

	@Test
	public void noteAndSutEditorsRenameTheirElements() {
		FlowChartCanvas canvas = Charts.simpleChart();
		Charts.place(canvas, "COMMENT", 240, 200);
		epcs.chart.Note note = (epcs.chart.Note) canvas.getNoteList().get(0);
		Charts.doubleClick(canvas, note.getX(), note.getY());
		// The note editor's text area is told apart from other text areas by its 30 columns.
		JTextArea noteText = Gui.find(JTextArea.class, t -> t.getColumns() == 30);
		Gui.onEdt(() -> noteText.setText("wait for the paging"));
		Charts.ok(noteText);
		assertEquals("wait for the paging", note.getName());

		Node sut = (Node) canvas.getNodeList().get(0);
		Charts.doubleClick(canvas, sut.getX(), sut.getY());
		// The SUT node starts named MME, and its editor field is found by that text.
		JTextField sutName = Gui.find(JTextField.class, t -> "MME".equals(t.getText()));
		Gui.onEdt(() -> sutName.setText("MME_POOL"));
		Charts.ok(sutName);
		assertEquals("MME_POOL", sut.getName());
	}

	@Test
	public void messageEditorAddsAnInstanceOfARepeatedParameterOnItsClick() {
		FlowChartCanvas canvas = Charts.simpleChart();
		Charts.doubleClick(canvas, 240, 100);
		// The message editor opens on the first message; choosing UE_CONTEXT_RELEASE_COMMAND
		// rebuilds the parameter tree with that message at its root.
		Charts.choose("UE_CONTEXT_RELEASE_COMMAND");
		javax.swing.JTree tree = Gui.find(javax.swing.JTree.class, t -> t.getModel().getRoot() != null
				&& "UE_CONTEXT_RELEASE_COMMAND".equals(((epcs.chart.ParameterNode) t.getModel().getRoot()).getName()));
		// Child 1 of the root is the repeated parameter, which starts with one instance.
		epcs.chart.ParameterNode cause = (epcs.chart.ParameterNode) ((epcs.chart.ParameterNode) tree.getModel().getRoot()).getChildAt(1);
		assertEquals(1, cause.getChildCount());
		Gui.onEdt(() -> {
			java.awt.Rectangle row = tree.getPathBounds(new javax.swing.tree.TreePath(cause.getPath()));
			// The popup is raised by a synthetic MOUSE_RELEASED 5 px inside the bounds of the
			// parameter's row.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					row.x + 5, row.y + 5, 1, false, MouseEvent.BUTTON1));
		});
		Gui.click(Gui.find(javax.swing.JMenuItem.class, m -> "Add instance".equals(m.getText())));
		// An empty task on the event thread runs after the queued work, so the added instance is
		// in the tree before the count is checked.
		Gui.onEdt(() -> {});
		assertEquals(2, cause.getChildCount());
		// Cancel closes the editor.
		Gui.click(Gui.button("Cancel"));
	}

	@Test
	public void copyPasteAndCutOfAMessage() {
		FlowChartCanvas canvas = Charts.simpleChart();
		Charts.click(canvas, 240, 100);
		Gui.clickMenu("Copy");
		// Row 200 is empty canvas below both messages.
		Charts.click(canvas, 240, 200);
		Gui.clickMenu("Paste");
		// One deadline serves both waits, so the cut must also finish within what is left of the 5
		// s.
		long end = System.currentTimeMillis() + 5000;
		while (canvas.getMessageList().size() == 2 && System.currentTimeMillis() < end)
			Gui.pause(50);
		assertEquals(3, canvas.getMessageList().size());
		Message pasted = (Message) canvas.getMessageList().get(2);
		assertEquals("S1_SETUP_REQUEST", pasted.getName());
		// The pasted copy is selected on its own row before Cut.
		Charts.click(canvas, 240, pasted.getY());
		Gui.clickMenu("Cut");
		while (canvas.getMessageList().size() == 3 && System.currentTimeMillis() < end)
			Gui.pause(50);
		assertEquals(2, canvas.getMessageList().size());
	}

	@Test
	public void reverseMessageDirectionThenSelectAll() {
		FlowChartCanvas canvas = Charts.simpleChart();
		Charts.click(canvas, 240, 100);
		Message first = (Message) canvas.getMessageList().get(0);
		assertTrue(first.isSelected());
		Gui.clickMenu("Reverse Message Direction");
		long end = System.currentTimeMillis() + 5000;
		// Reversing swaps tail and head: the first message's tail moves from x 360 to 120 and its
		// head to 360.
		while (first.getX() == 360 && System.currentTimeMillis() < end)
			Gui.pause(50);
		assertEquals(120, first.getX());
		assertEquals(360, first.getHeadX());

		Gui.clickMenu("Select All");
		// Select All counts as applied once the second message is selected, still within the same
		// deadline.
		while (!((GraphicObjects) canvas.getMessageList().get(1)).isSelected() && System.currentTimeMillis() < end)
			Gui.pause(50);
		for (Object o : canvas.getNodeList())
			assertTrue(((GraphicObjects) o).isSelected());
		for (Object o : canvas.getMessageList())
			assertTrue(((GraphicObjects) o).isSelected());
	}

	@Test
	public void undoAndRedoOfADrawnMessage() {
		FlowChartCanvas canvas = Charts.simpleChart();
		// Drawing a third message gives the undo history a step, and the waits below have no
		// deadline.
		Charts.message(canvas, 360, 120, 180);
		assertEquals(3, canvas.getMessageList().size());
		Gui.clickMenu("Undo");
		while (canvas.getMessageList().size() == 3)
			Gui.pause(50);
		assertEquals(2, canvas.getMessageList().size());
		Gui.clickMenu("Redo");
		while (canvas.getMessageList().size() == 2)
			Gui.pause(50);
		assertEquals(3, canvas.getMessageList().size());
	}
}
