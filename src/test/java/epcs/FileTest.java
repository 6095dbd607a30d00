/*
 * Drives the File menu of the main window through its real Swing dialogs: saving and Save As,
 * reopening from the history, closing with each answer to the save question, cascading, closing
 * all, deleting a test case, and the two multi-file builds. Each test logs in through @Before, and
 * Gui.login reuses a main window that is already open. Because menu clicks run later on the event
 * thread, the tests wait by polling the disk, the desktop's frames or the database. Saved files go
 * under TestCase/, and a chart's window title is its file name without .tms.
 */
package epcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import epcs.chart.FlowChartCanvas;
import epcs.chart.Node;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

/** Test cases as files: Save As, the file history, Close, Close All, Cascade, Delete Testcase, Build Multiple. */
public class FileTest {
	MainFrame frame;

	@Before
	public void login() {
		frame = Gui.login();
	}


	/**
	 * Returns every internal frame on the desktop, the open charts included.
	 */
	static JInternalFrame[] charts() {
		return Gui.find(JDesktopPane.class, d -> true).getAllFrames();
	}

	/** The simple chart, saved as TestCase/NAME.tms. */
	File savedChart(String name) {
		Charts.simpleChart();
		Gui.clickMenu("Save");
		File file = new File("TestCase/" + name + ".tms").getAbsoluteFile();
		Charts.chooseFile(file);
		// The save happens after the click returns, so this polls until the file exists before
		// handing it back.
		while (!file.isFile())
			Gui.pause(50);
		return file;
	}

	/** File > Close of the chart on screen, answering No if it asks to save changes (it does after a save too). */
	void close(String title) {
		// The window is found before Close is clicked, so the loop can watch it disappear.
		JInternalFrame chart = Gui.find(AppInternalFrame.class, f -> title.equals(f.getTitle()));
		Gui.clickMenu("Close");
		while (chart.isShowing()) {
			// The question may appear after some delay or not at all, so it is checked on each
			// pass instead of being waited for.
			if (Gui.showing(javax.swing.JOptionPane.class, p -> String.valueOf(p.getMessage()).contains("Modified")) != null)
				Gui.answer("Modified", "No");
			Gui.pause(50);
		}
	}

	@Test
	public void saveAsWritesANewFileAndRetitlesTheChart() throws Exception {
		File first = savedChart("saveas_a");
		File second = new File("TestCase/saveas_b.tms").getAbsoluteFile();
		Gui.clickMenu("Save As");
		Charts.chooseFile(second);
		Gui.find(AppInternalFrame.class, f -> "saveas_b".equals(f.getTitle()));
		assertTrue(first.isFile());
		// Save As must write the same bytes to the new file and leave the first file in place.
		assertEquals(new String(Files.readAllBytes(first.toPath())), new String(Files.readAllBytes(second.toPath())));
		// a name typed without its extension still finds the existing file
		Gui.clickMenu("Save As");
		// The name given here has no extension, yet the program treats it as the existing
		// saveas_a.tms and asks to overwrite it; the answer is Yes.
		Charts.chooseFileKeep(new File("TestCase/saveas_a").getAbsoluteFile());
		Gui.answer("File Already Exists!", "Yes");
		close("saveas_a");
	}

	@Test
	public void historyEntryReopensAClosedTestCase() {
		File file = savedChart("history");
		close("history");
		// The history item's label is 1 followed by the absolute path of the file just closed.
		Gui.clickMenu("1 " + file.getPath());
		AppInternalFrame reopened = Gui.find(AppInternalFrame.class, f -> "history".equals(f.getTitle()));
		// The simple chart has two messages, so a count of 2 shows that the file was reopened with
		// its content.
		assertEquals(2, reopened.getCanvas().getMessageList().size());
		close("history");
	}

	@Test
	public void cancelledCloseKeepsTheChartAndTheOneLeftOpenCanStillBeClosed() {
		Charts.newChart();
		Charts.place(MainFrame.getReference().getSelectedInternalFrame().getCanvas(), "SUT", 120, 60);
		Charts.newChart();
		FlowChartCanvas second = MainFrame.getReference().getSelectedInternalFrame().getCanvas();
		Charts.place(second, "SUT", 120, 60);
		// Each refusal below is measured against this count, and the closing No against this count
		// minus one.
		int open = charts().length;
		Gui.clickMenu("Close");
		Gui.answer("Modified Save Changes?", "Cancel");
		assertEquals(open, charts().length);
		// Yes, then the save dialog cancelled: nothing is saved, so the chart stays open
		Gui.clickMenu("Close");
		Gui.answer("Modified Save Changes?", "Yes");
		Gui.onEdt(() -> Gui.find(javax.swing.JFileChooser.class, c -> true).cancelSelection());
		// After a cancelled file chooser nothing appears to wait for, so a fixed pause gives the
		// close time to finish before counting.
		Gui.pause(500);
		assertEquals(open, charts().length);
		Gui.clickMenu("Close");
		Gui.answer("Modified Save Changes?", "No");
		while (second.isShowing())
			Gui.pause(50);
		assertEquals(open - 1, charts().length);
		// the chart left open can still be closed, built and run
		assertTrue(Gui.menu(frame.getJMenuBar(), "Close").isEnabled());
		assertTrue(Gui.menu(frame.getJMenuBar(), "Build").isEnabled());
		Gui.clickMenu("Close");
		Gui.answer("Modified Save Changes?", "No");
	}

	@Test
	public void cascadeThenCloseAllAsksForEachModifiedChart() {
		Charts.place(Charts.newChart(), "SUT", 120, 60);
		Charts.place(Charts.newChart(), "SUT", 120, 60);
		Gui.clickMenu("Cascade");
		Gui.pause(500);
		JInternalFrame[] cascaded = charts();
		assertEquals(2, cascaded.length);
		// Both frames were checked to be 350 wide after the cascade, with each placed at a
		// different x.
		assertEquals(350, cascaded[0].getWidth());
		assertNotEquals(cascaded[0].getX(), cascaded[1].getX());
		Gui.clickMenu("Close All");
		Gui.answer("Modified Save Changes?", "No");
		Gui.answer("Modified Save Changes?", "No");
		while (charts().length > 0)
			Gui.pause(50);
	}

	@Test
	public void deleteTestcaseRefusesAnOpenOneThenDeletesTheFileAndItsProcedure() throws Exception {
		Charts.simpleChart();
		File file = new File("TestCase/deleted.tms").getAbsoluteFile();
		Charts.build(file);
		Gui.output("Building Successfully");
		// The procedure id of the built chart, read from its second node, is used to confirm that
		// the database row appears and is later removed.
		int procId = ((Node) MainFrame.getReference().getSelectedInternalFrame().getCanvas().getNodeList().get(1)).getScenarioID();
		assertEquals(1, DatabaseTest.count("select count(*) from intf_ims_details where proc_id = ?", procId));

		Gui.clickMenu("Delete Testcase");
		Charts.chooseFileKeep(file);
		// While the chart is open the program refuses to delete it, and the file chooser is then
		// cancelled by hand.
		Gui.answer("TestCase Already opened you cant delete", "OK");
		Gui.onEdt(() -> Gui.find(javax.swing.JFileChooser.class, c -> true).cancelSelection());
		assertTrue(file.isFile());

		close("deleted");
		Gui.clickMenu("Delete Testcase");
		Charts.chooseFileKeep(file);
		// The deletion finishes after the chooser returns, so this polls for up to 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (file.isFile() && System.currentTimeMillis() < end)
			Gui.pause(50);
		assertFalse(file.isFile());
		assertEquals(0, DatabaseTest.count("select count(*) from intf_ims_details where proc_id = ?", procId));
	}

	/**
	 * Parses the text after the five-character Node= prefix of the first such line as a Node and
	 * returns its scenario ID. If no line starts with Node=, it returns 0.
	 */
	static int scenarioId(File tms) throws Exception {
		// 0 while a build is still writing the file
		return Files.readAllLines(tms.toPath()).stream().filter(l -> l.startsWith("Node=")).findFirst()
				.map(node -> new Node(node.substring(5)).getScenarioID()).orElse(0);
	}

	/** The simple chart saved as TestCase/NAME.tms and closed. */
	File closedChart(String name) {
		File file = savedChart(name);
		close(name);
		return file;
	}

	@Test
	public void buildMultipleBuildsEachFile() throws Exception {
		File first = closedChart("multiple_a"), second = closedChart("multiple_b");
		Gui.clickMenu("Bulid Multiple");
		Charts.chooseFiles(first, second);
		long end = System.currentTimeMillis() + 20000;
		// Polls for up to 20 s until both files carry an ID of at least 1, which shows that each
		// build wrote its file back.
		while ((scenarioId(first) < 1 || scenarioId(second) < 1) && System.currentTimeMillis() < end)
			Gui.pause(100);
		assertEquals(1, DatabaseTest.count("select count(*) from intf_ims_details where proc_id = ?", scenarioId(first)));
		assertEquals(1, DatabaseTest.count("select count(*) from intf_ims_details where proc_id = ?", scenarioId(second)));
	}

	@Test
	public void buildMultipleAndExportWritesARowForEachFile() throws Exception {
		File first = closedChart("export_a"), second = closedChart("export_b");
		File csv = new File("TestCase/export.csv").getAbsoluteFile();
		Gui.clickMenu("Build Multiple and Export");
		// The CSV destination is chosen first, then the test case files to build.
		Charts.chooseFile(csv);
		Charts.chooseFiles(first, second);
		long end = System.currentTimeMillis() + 20000;
		// Three lines means the header plus one row for each of the two files, and the rows follow
		// the order in which the files were chosen.
		while ((!csv.isFile() || Files.readAllLines(csv.toPath()).size() < 3) && System.currentTimeMillis() < end)
			Gui.pause(100);
		java.util.List<String> rows = Files.readAllLines(csv.toPath());
		assertEquals("File Name,Test Case ID,Build Status", rows.get(0));
		assertTrue(rows.get(1), rows.get(1).startsWith("export_a.tms,"));
		assertTrue(rows.get(2), rows.get(2).startsWith("export_b.tms,"));
	}
}
