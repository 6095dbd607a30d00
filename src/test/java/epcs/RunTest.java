/*
 * GUI tests that build chart test cases, run them and check what the run produces: result arrows
 * on the result canvas, result dialogs and views, saved files, a workbook report and database
 * rows. backEnd and telnetHost are Stubs started once for the class, and tests search their lines
 * lists for what the application sent them. runFrom records where the current run's lines begin in
 * backEnd.lines, and the @Before hook waits on it for the previous run to end before closing
 * charts. buildAndRun, waitForArrows, viewOfARun, pickExecution and consoleMenu are steps shared
 * by several tests.
 */
package epcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import epcs.chart.FlowChartCanvas;
import epcs.main.AppInternalFrame;
import epcs.main.ColorJTextPane;
import epcs.main.MainFrame;
import epcs.main.TelnetConnection;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RunTest {
	static Stubs backEnd, telnetHost;
	/** The number of lines that the back end had printed when the last run started; -1 before the first run. */
	static int runFrom = -1;

	@BeforeClass
	public static void start() throws Exception {
		// Both Stubs are started before the login, once for the whole class.
		backEnd = new Stubs("BackendStub");
		telnetHost = new Stubs("TelnetHostStub");
		Gui.login();
	}

	@Before
	public void closeCharts() {
		// the last run ends (completes or is stopped) before another run connects to the same stand-in
		long end = System.currentTimeMillis() + 10000;
		// A run counts as ended when the back end has received "push 12" or a "request 2 " line
		// after runFrom; after 10 s the charts are closed anyway.
		while (runFrom >= 0 && backEnd.lines.subList(runFrom, backEnd.lines.size()).stream()
				.noneMatch(l -> l.startsWith("push 12") || l.startsWith("request 2 ")) && System.currentTimeMillis() < end)
			Gui.pause(100);
		Gui.closeCharts();
	}

	@AfterClass
	public static void stop() {
		// The Stubs are stopped once after all tests.
		backEnd.stop();
		telnetHost.stop();
	}

	/** Builds the chart on screen, saving it as the named file, and runs it. */
	static FlowChartCanvas buildAndRun(String backEnd, String name) {
		// The back-end name is handed to simpleChart, and the build saves the chart under TestCase
		// with the given name.
		Charts.simpleChart(backEnd);
		Charts.build(new File("TestCase/" + name + ".tms"));
		Gui.output("Building Successfully");
		// Clearing the output lets the check below match the run's message and not the build's.
		Gui.clearOutput();
		// runFrom is taken just before Run so that only this run's back-end lines are searched.
		runFrom = RunTest.backEnd.lines.size();
		Gui.clickMenu("Run");
		Gui.output("Procedure Executing successfully");
		// The result canvas belongs to the internal frame titled with the test case name.
		return Gui.find(AppInternalFrame.class, f -> name.equals(f.getTitle())).getResultCanvas();
	}

	static void waitForArrows(FlowChartCanvas result, int count) {
		// Waits up to 20 s; callers assert the count themselves, so too few arrows fail there.
		long end = System.currentTimeMillis() + 20000;
		while (result.getResultMessageList().size() < count && System.currentTimeMillis() < end)
			Gui.pause(100);
	}

	@Test
	public void runDrawsOneResultArrowPerMessage() {
		FlowChartCanvas result = buildAndRun("ENB_SIM", "run");
		waitForArrows(result, 2);
		assertEquals(2, result.getResultMessageList().size());
		assertTrue(result.getResultMessageList().get(0).toString(), result.getResultMessageList().get(0).toString().contains("S1_SETUP_REQUEST"));
		backEnd.await(runFrom, "push 12");
	}

	@Test
	public void doubleClickOnAResultArrowShowsItsParameters() {
		FlowChartCanvas result = buildAndRun("ENB_SIM", "arrow");
		waitForArrows(result, 2);
		epcs.chart.GraphicObjects arrow = (epcs.chart.GraphicObjects) result.getResultMessageList().get(0);
		// The midpoint between the arrow's tail and head on its row opens the arrow's parameter
		// dialog.
		Charts.doubleClick(result, (arrow.getX() + arrow.getHeadX()) / 2, arrow.getY());
		JTable params = Gui.find(JTable.class, t -> javax.swing.SwingUtilities.getWindowAncestor(t) instanceof javax.swing.JDialog
				&& ((javax.swing.JDialog) javax.swing.SwingUtilities.getWindowAncestor(t)).getTitle().startsWith("Result Message : S1_SETUP_REQUEST"));
		// parameter, expected (GUI value), actual (received)
		assertEquals("Global_ENB_ID", String.valueOf(params.getValueAt(0, 0)).trim());
		// Column 2 holds the actual value received, "1".
		assertEquals("1", String.valueOf(params.getValueAt(0, 2)).trim());
		Gui.onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(params).dispose());
	}

	@Test
	public void resultTabIsSavedOpenedInGraphicalViewAndDeleted() throws Exception {
		FlowChartCanvas result = buildAndRun("ENB_SIM", "saved");
		waitForArrows(result, 2);
		File saved = new File("ResultFile/saved_Result.rms");
		Gui.pause(1000);
		// Deleting an earlier file first makes the wait below see only a file written by this
		// Save.
		saved.delete();
		Gui.clickMenu("Save");
		long end = System.currentTimeMillis() + 10000;
		while (!saved.isFile() && System.currentTimeMillis() < end)
			Gui.pause(100);
		// One ResultMessage= line is written per result arrow.
		assertEquals(2, java.nio.file.Files.readAllLines(saved.toPath()).stream().filter(l -> l.startsWith("ResultMessage=")).count());

		Gui.clickMenu("Graphical View");
		Charts.chooseFileKeep(saved.getAbsoluteFile());
		AppInternalFrame view = Gui.find(AppInternalFrame.class, f -> "saved_Result".equals(f.getTitle()));
		assertEquals(2, view.getResultCanvas().getResultMessageList().size());
		Gui.onEdt(view::dispose);

		Gui.clickMenu("Delete Result");
		Charts.chooseFileKeep(saved.getAbsoluteFile());
		// end + 10000 extends the deadline started for the save.
		while (saved.isFile() && System.currentTimeMillis() < end + 10000)
			Gui.pause(100);
		assertFalse(saved.isFile());
	}

	@Test
	public void messageLogViewShowsTheMessagesOfTheRun() {
		viewOfARun("logged", "Message Log View");
		JTable log = Gui.find(JTable.class, t -> t.getRowCount() == 2 && String.valueOf(t.getValueAt(0, 1)).contains("S1_SETUP"));
		assertTrue(String.valueOf(log.getValueAt(0, 1)).contains("S1_SETUP_REQUEST"));
		assertTrue(String.valueOf(log.getValueAt(1, 1)).contains("S1_SETUP_RESPONSE"));
		Gui.onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(log).dispose());
	}

	@Test
	public void abruptStopEndsTheRun() {
		FlowChartCanvas result = buildAndRun("ENB_SIM", "stopped");
		Gui.clickMenu("Abrupt Stop");
		Gui.output("ProcedureExecutionStopped");
		// The back end must see "request 2 " and "stop mode 2"; after 2 s fewer than two arrows
		// shows the run did not complete.
		backEnd.await(runFrom, "request 2 ");
		backEnd.await(runFrom, "stop mode 2");
		Gui.pause(2000);
		assertTrue(result.getResultMessageList().size() < 2);
	}

	@Test
	public void gracefulStopAsksTheBackEndToStopGracefully() {
		buildAndRun("ENB_SIM", "graceful");
		Gui.clickMenu("Graceful Stop");
		Gui.output("ProcedureExecutionStopped");
		// Graceful stop sends mode 1 where abrupt stop sends mode 2.
		backEnd.await(runFrom, "stop mode 1");
	}

	@Test
	public void abruptStopWithSeveralChartsOpenStopsTheRunningOne() throws Exception {
		// Two empty charts opened first mean Stop must find the running chart among three.
		Charts.newChart();
		Charts.newChart();
		FlowChartCanvas result = buildAndRun("ENB_SIM", "stoppedamong");
		AppInternalFrame running = Gui.find(AppInternalFrame.class, f -> "stoppedamong".equals(f.getTitle()));
		int procId = ((epcs.chart.Node) running.getCanvas().getNodeList().get(1)).getScenarioID();
		Gui.clickMenu("Abrupt Stop");
		Gui.output("ProcedureExecutionStopped");
		// The stopped run of that procedure is recorded in execution_history with scen_exec_status
		// 3.
		assertEquals(1, DatabaseTest.count("select count(*) from execution_history where proc_id = ? and scen_exec_status = 3", procId));
		Gui.pause(2000);
		assertTrue(result.getResultMessageList().size() < 2);
	}

	@Test
	public void oneClickRunStartsTheCoreInItsConsoleTab() throws Exception {
		// Counting from before the build limits the search for the core's start command to new
		// lines.
		int started = telnetHost.lines.size();
		FlowChartCanvas result = buildAndRun("ENB_ONECLICK", "oneclick");
		telnetHost.await(started, "telnet: ./enb_core --info --mme-sut -i 127.0.0.1 -p 6001");
		waitForArrows(result, 2);
		assertEquals(2, result.getResultMessageList().size());

		JTabbedPane tabs = Gui.find(JTabbedPane.class, t -> t.indexOfTab("General Output") == 0);
		int tab = tabs.indexOfTab("ENB_ONECLICK_SIM");
		// The console tab must lie past the first two tabs, General Output being at index 0.
		assertTrue(tab > 1);
		Gui.onEdt(() -> tabs.setSelectedIndex(tab));
		ColorJTextPane console = Gui.find(ColorJTextPane.class, p -> true);
		long end = System.currentTimeMillis() + 10000;
		while (!console.getText().contains("Core is now ready to run the test") && System.currentTimeMillis() < end)
			Gui.pause(100);
		assertTrue(console.getText(), console.getText().contains("Core is now ready to run the test"));

		// Stop Console must send ^C; Start Console must send the core command again within 20 s.
		int before = telnetHost.lines.size();
		consoleMenu(tabs, "  Stop Console  ");
		telnetHost.await(before, "telnet: ^C");
		before = telnetHost.lines.size();
		consoleMenu(tabs, "  Start Console  ");
		long until = System.currentTimeMillis() + 20000;
		while (telnetHost.lines.subList(before, telnetHost.lines.size()).stream().noneMatch(l -> l.contains("./enb_core"))
				&& System.currentTimeMillis() < until)
			Gui.pause(100);
		assertTrue(telnetHost.lines.subList(before, telnetHost.lines.size()).stream().anyMatch(l -> l.contains("./enb_core")));
	}

	@Test
	public void consolePopupClearsRestartsLogsToFileAndCloses() throws Exception {
		buildAndRun("ENB_ONECLICK", "console");
		JTabbedPane tabs = Gui.find(JTabbedPane.class, t -> t.indexOfTab("General Output") == 0);
		Gui.onEdt(() -> tabs.setSelectedIndex(tabs.indexOfTab("ENB_ONECLICK_SIM")));
		ColorJTextPane console = Gui.find(ColorJTextPane.class, p -> true);
		// Menu item texts are matched with their padding spaces exactly.
		consoleMenu(tabs, "    Clear Log    ");
		long end = System.currentTimeMillis() + 20000;
		while (!console.getText().isEmpty() && System.currentTimeMillis() < end)
			Gui.pause(100);
		assertEquals("", console.getText());

		int before = telnetHost.lines.size();
		// A restart must send both ^C and the core command, then the console shows the ready line
		// again.
		consoleMenu(tabs, "  Restart Console  ");
		while (!console.getText().contains("Core is now ready to run the test") && System.currentTimeMillis() < end)
			Gui.pause(100);
		java.util.List<String> restart = telnetHost.lines.subList(before, telnetHost.lines.size());
		assertTrue(restart.toString(), restart.stream().anyMatch(l -> l.contains("^C")));
		assertTrue(restart.toString(), restart.stream().anyMatch(l -> l.contains("./enb_core")));

		consoleMenu(tabs, "    Log To File    ");
		File log = new File("TestCase/console.log").getAbsoluteFile();
		Charts.chooseFile(log);
		// A fresh 20 s deadline, as the restart may have used the previous one.
		end = System.currentTimeMillis() + 20000;
		while (!log.isFile() && System.currentTimeMillis() < end)
			Gui.pause(100);
		assertTrue(new String(java.nio.file.Files.readAllBytes(log.toPath())).contains("Core is now ready to run the test"));

		consoleMenu(tabs, "    Close    ");
		Gui.answer("Do you want to close telnet session ?", "Yes");
		// After Yes the console tab is gone from the tabs.
		assertEquals(-1, tabs.indexOfTab("ENB_ONECLICK_SIM"));
	}

	@Test
	public void applySendsTheSelectedProfileId() {
		Gui.clickMenu("UE/EnodeB");
		Charts.choose("ENB_Default");
		Gui.click(Gui.button("Apply"));
		Gui.message("Profile updated successfully");
		Gui.click(Gui.button("OK"));
		// Charts.choose returns the combo box it chose in, and OK confirms the dialog holding
		// ENB_SIM.
		Charts.ok(Charts.choose("ENB_SIM"));
		// 9 is the profile id of ENB_Default, chosen above.
		backEnd.await("apply profile 9");
		Gui.click(Gui.button("Close"));
	}

	@Test
	public void testReportOfARunTestCaseWritesTheWorkbook() throws Exception {
		viewOfARun("report", "Test Report");
		// Procedure radio buttons are labelled with the test case name and a suffix.
		JRadioButton procedure = Gui.find(JRadioButton.class, r -> r.getText().startsWith("report_"));
		Gui.click(Gui.button("Generate Report"));
		Gui.message("is Successfully Generated");
		Gui.click(Gui.button("OK"));
		Gui.click(Gui.button("No"));
		// The file name replaces each '/' in the procedure label with '_' and ends in _1.xls, so
		// "report_a/b" gives TestReport_report_a_b_1.xls.
		File report = new File("TestReports/TestReport_" + procedure.getText().replace('/', '_') + "_1.xls");
		jxl.Workbook workbook = jxl.Workbook.getWorkbook(report);
		// Cell at column 1, row 0 holds the procedure label; column 1, row 7 holds the first
		// message.
		assertEquals(procedure.getText(), workbook.getSheet(0).getCell(1, 0).getContents());
		assertEquals("S1_SETUP_REQUEST", workbook.getSheet(0).getCell(1, 7).getContents());
		Gui.click(Gui.button("Close"));
		// a test case of six simulator nodes
		java.util.List<String> lines = java.nio.file.Files.readAllLines(new File("TestCase/report.tms").toPath());
		// Five copies of the first Node= line are appended to the file, giving six nodes.
		String node = lines.stream().filter(l -> l.startsWith("Node=")).findFirst().get();
		for (int i = 0; i < 5; i++)
			lines.add(node);
		File six = new File("TestCase/report6.tms").getAbsoluteFile();
		java.nio.file.Files.write(six.toPath(), lines);
		Gui.clickMenu("Test Report");
		Charts.chooseFileKeep(six);
		// Finding the procedure button shows the report dialog loaded the six-node file.
		Gui.find(JRadioButton.class, r -> r.getText().startsWith("report_"));
		Gui.click(Gui.button("Close"));
	}

	/** Runs the simple chart as NAME, then opens the Result menu's view of it at the run's execution. */
	static void viewOfARun(String name, String view) {
		waitForArrows(buildAndRun("ENB_SIM", name), 2);
		// Waits for the completion push before opening the view, so the execution is listed.
		backEnd.await(runFrom, "push 12");
		// the stand-in records the end of the execution after it pushes the completion
		Gui.pause(1000);
		Gui.clickMenu(view);
		Charts.chooseFileKeep(new File("TestCase/" + name + ".tms").getAbsoluteFile());
		pickExecution(name);
	}

	/** Picks, in the result dialog on screen, the test case's procedure and the first start time of its executions. */
	static void pickExecution(String name) {
		JRadioButton procedure = Gui.find(JRadioButton.class, r -> r.getText().startsWith(name + "_"));
		Gui.click(procedure);
		// Index 0 of the start-time list is a placeholder, so more than one entry means executions
		// exist; cell 1, the first start time, is clicked.
		JList<?> startTimes = Gui.find(JList.class, l -> l.getModel().getSize() > 1 && "--Select Start Time--".equals(l.getModel().getElementAt(0)));
		Gui.onEdt(() -> {
			java.awt.Rectangle cell = startTimes.getCellBounds(1, 1);
			startTimes.dispatchEvent(new MouseEvent(startTimes, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	public void messageStatisticalViewShowsTheCountsOfTheRunAndDrawsThem() {
		viewOfARun("stats", "Message Statistical View");
		// The sent table counts one S1_SETUP_REQUEST and no S1_SETUP_RESPONSE; the received table
		// the reverse; row 1 of the three-row Paging table holds 0.
		JTable sent = Gui.find(JTable.class, t -> t.getRowCount() == 2 && "S1_SETUP_REQUEST Sent".equals(t.getValueAt(0, 0)));
		JTable received = Gui.find(JTable.class, t -> t.getRowCount() == 2 && "S1_SETUP_RESPONSE Sent".equals(t.getValueAt(0, 0)));
		assertEquals(1L, sent.getValueAt(0, 1));
		assertEquals(0L, sent.getValueAt(1, 1));
		assertEquals(0L, received.getValueAt(0, 1));
		assertEquals(1L, received.getValueAt(1, 1));
		JTable paging = Gui.find(JTable.class, t -> t.getRowCount() == 3 && "Paging".equals(t.getValueAt(0, 0)));
		assertEquals(0L, paging.getValueAt(1, 1));

		// Column 2 ticks a row to plot, and with one row ticked the graph has exactly one subplot
		// named after it.
		Gui.onEdt(() -> sent.setValueAt(Boolean.TRUE, 0, 2));
		Gui.click(Gui.button("Show Graph"));
		org.jfree.chart.ChartPanel graph = Gui.find(org.jfree.chart.ChartPanel.class, p -> true);
		java.util.List<?> plots = ((org.jfree.chart.plot.CombinedDomainXYPlot) graph.getChart().getPlot()).getSubplots();
		assertEquals(1, plots.size());
		org.jfree.data.xy.XYDataset data = ((org.jfree.chart.plot.XYPlot) plots.get(0)).getDataset();
		assertEquals("S1_SETUP_REQUEST Sent", data.getSeriesName(0));
		assertTrue(data.getItemCount(0) > 0);
		Gui.onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(graph).dispose());
		Gui.onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(sent).dispose());
	}

	@Test
	public void terminatingProcedureRunsAndStops() {
		Gui.click(Gui.find(JButton.class, b -> "Select Terminating Procedure".equals(b.getToolTipText())));
		Charts.ok(Charts.choose("DSMIP_Terminating"));
		// Run must send a "request 1 " line and Stop a "request 2 " line, both counted from before
		// Run.
		int before = backEnd.lines.size();
		Gui.click(Gui.find(JButton.class, b -> "Run Terminating Procedure".equals(b.getToolTipText())));
		backEnd.await(before, "request 1 ");
		Gui.click(Gui.find(JButton.class, b -> "Stop Terminating Procedure".equals(b.getToolTipText())));
		backEnd.await(before, "request 2 ");
	}

	/** Right-clicks the selected console tab and picks the popup item. */
	static void consoleMenu(JTabbedPane tabs, String item) {
		// A synthetic right-button release at (10,10), flagged as popup trigger, raises the tab's
		// popup on the event thread.
		Gui.onEdt(() -> tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3)));
		Gui.click(Gui.find(JMenuItem.class, m -> item.equals(m.getText())));
	}

	@Test
	public void telnetConnectionStartsTheCore() {
		ColorJTextPane pane = new ColorJTextPane();
		epcs.exec.SimulatorProgress progress = new epcs.exec.SimulatorProgress(MainFrame.getReference(), 1, "Starting");
		TelnetConnection telnet = new TelnetConnection("127.0.0.1", "sim", "sim", "/opt/sim", "./enb_core --info", pane, 0, progress);
		// run("DIRECT") must return 0 and leave the simulator marked running.
		assertEquals(0, telnet.run("DIRECT"));
		assertTrue(telnet.SimulatorRunning);
		// The prompt read after login must be exactly sim@epcs:/opt/sim$.
		assertEquals("sim@epcs:/opt/sim$", telnet.prompt);
		int before = telnetHost.lines.size();
		// Stopping the simulator must send ^C to the telnet host, after which the connection is
		// closed.
		telnet.StopSimulator();
		telnetHost.await(before, "telnet: ^C");
		telnet.disconnect();
	}
}
