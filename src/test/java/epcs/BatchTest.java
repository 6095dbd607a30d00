/*
 * End-to-end GUI test of a batch file round trip. It writes two small test-case files, builds a
 * batch from them with the default schedule, saves it as BatchFile/nightly and checks the exact
 * file text; it then opens the batch again and checks its entries, start label and modal title.
 */
package epcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import epcs.main.MainFrame;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class BatchTest {

	@Test
	public void batchIsSavedAndOpensWithTheSameContent() throws Exception {
		MainFrame frame = Gui.login();
		File first = new File("TestCase/batch_a.tms").getAbsoluteFile();
		File second = new File("TestCase/batch_b.tms").getAbsoluteFile();
		Files.write(first.toPath(), "SUT=NAME|MME^X|120^Y|20^ERROR_CODE|-1\n".getBytes());
		Files.write(second.toPath(), "SUT=NAME|MME^X|120^Y|20^ERROR_CODE|-1\n".getBytes());
		File batch = new File("BatchFile/nightly.bch").getAbsoluteFile();
		// Deleted so the wait after Save ends on this run's file, not an earlier run's.
		batch.delete();

		Gui.clickMenu("New Batch");
		Gui.click(Gui.button("Add"));
		Charts.chooseFiles(first, second);
		JList<?> testCases = Gui.find(JList.class, l -> l.getModel().getSize() == 2);
		Gui.click(Gui.button("Schedule"));
		// The OK button is picked by its dialog's title, so no OK of another open dialog is
		// clicked.
		Gui.click(Gui.find(javax.swing.JButton.class, b -> "OK".equals(b.getText())
				&& javax.swing.SwingUtilities.getWindowAncestor(b) instanceof javax.swing.JDialog
				&& "Batch Schedule".equals(((javax.swing.JDialog) javax.swing.SwingUtilities.getWindowAncestor(b)).getTitle())));
		Gui.find(JLabel.class, l -> "Start: immediately".equals(l.getText()));
		Gui.click(Gui.button("Save"));
		// Given without a suffix; saveBatchFile adds ".bch", which is the name batch points to.
		Charts.chooseFile(new File("BatchFile/nightly"));
		// Save is not assumed finished when the click returns; the file is polled until it exists.
		while (!batch.isFile())
			Gui.pause(50);
		Gui.click(Gui.button("Close"));
		while (testCases.isShowing())
			Gui.pause(50);
		assertEquals("TIMER=I|0\nTESTCASE=" + first + "\nTESTCASE=" + second + "\n", new String(Files.readAllBytes(batch.toPath())));

		Gui.clickMenu("Open Batch");
		// chooseFileKeep is used because chooseFile would delete the batch file before choosing
		// it.
		Charts.chooseFileKeep(batch);
		JList<?> opened = Gui.find(JList.class, l -> l.getModel().getSize() == 2);
		assertEquals(first.getPath(), opened.getModel().getElementAt(0));
		assertEquals(second.getPath(), opened.getModel().getElementAt(1));
		Gui.find(JLabel.class, l -> "Start: immediately".equals(l.getText()));
		assertTrue(Gui.find(javax.swing.JDialog.class, d -> d.getTitle().equals("Batch File - nightly.bch")).isModal());
		Gui.click(Gui.button("Close"));
	}
}
