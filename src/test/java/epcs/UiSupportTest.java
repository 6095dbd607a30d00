/*
 * Tests smaller UI pieces: the file-dialog filter, dropping a test case as a file or as its URI
 * text onto the main window, the colour console pane, and the combo whose popup widens to fit.
 * Only the drop test logs in; the others create their components directly and use the event thread
 * only to let queued work finish or to change live components.
 */
package epcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import epcs.chart.FlowChartCanvas;
import epcs.common.DialogFilter;
import epcs.main.ColorJTextPane;
import epcs.main.MainFrame;
import epcs.util.ScrollCombo;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.text.StyleConstants;

import org.junit.Test;

public class UiSupportTest {

	@Test
	public void dialogFilterShowsDirectoriesAndFilesOfItsSuffix() throws Exception {
		File dir = Files.createTempDirectory("filter").toFile();
		DialogFilter filter = new DialogFilter("exe");
		// Directories are always accepted so the user can browse; files are matched on a suffix of
		// exe in any letter case.
		assertTrue(filter.accept(dir));
		assertTrue(filter.accept(new File(dir, "core.exe")));
		assertTrue(filter.accept(new File(dir, "CORE.EXE")));
		assertFalse(filter.accept(new File(dir, "core.txt")));
		assertFalse(filter.accept(new File(dir, "core")));
		// A name that ends in a bare dot, or that has no extension, is rejected.
		assertFalse(filter.accept(new File(dir, "core.")));
	}

	@Test
	public void droppedTestCaseFileOrTextOpensTheChart() throws Exception {
		MainFrame frame = Gui.login();
		Charts.simpleChart();
		Gui.clickMenu("Save");
		File saved = new File("TestCase/dropped.tms").getAbsoluteFile();
		Charts.chooseFile(saved);
		while (!saved.isFile())
			Gui.pause(50);
		File asFile = new File("TestCase/droppedfile.tms").getAbsoluteFile();
		File asText = new File("TestCase/droppedtext.tms").getAbsoluteFile();
		Files.copy(saved.toPath(), asFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(saved.toPath(), asText.toPath(), StandardCopyOption.REPLACE_EXISTING);

		// Offers only the file-list flavour, carrying the single copy asFile.
		Transferable files = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] {DataFlavor.javaFileListFlavor};
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return Collections.singletonList(asFile);
			}
		};
		JPanel target = new JPanel();
		assertTrue(frame.transferHandler.canImport(target, files.getTransferDataFlavors()));
		Gui.onEdt(() -> assertTrue(frame.transferHandler.importData(target, files)));
		// Text holding the file URI of the second copy opens it as well, while plain text that
		// names no test case file is refused.
		Gui.onEdt(() -> assertTrue(frame.transferHandler.importData(target, new StringSelection(asText.toURI().toString()))));
		Gui.onEdt(() -> assertFalse(frame.transferHandler.importData(target, new StringSelection("notes.txt"))));

		JInternalFrame opened = Gui.find(JInternalFrame.class, f -> "droppedfile".equals(f.getTitle()));
		Gui.find(JInternalFrame.class, f -> "droppedtext".equals(f.getTitle()));
		FlowChartCanvas canvas = ((epcs.main.AppInternalFrame) opened).getCanvas();
		// The dropped file opens with the two messages of the saved simple chart.
		assertEquals(2, canvas.getMessageList().size());
	}

	@Test
	public void consolePaneShowsColourCodesAsColours() throws Exception {
		ColorJTextPane pane = new ColorJTextPane();
		// ESC[31m switches to red and ESC[0m back to the default colour, and the codes themselves
		// are left out of the text.
		pane.out("---------- Running\n\u001B[31mError\u001B[0m ok");
		// An empty invokeAndWait lets any update that out left on the event thread finish before
		// the text is read.
		Gui.onEdt(() -> {});
		assertEquals("---------- Running\nError ok", pane.getText());
		// The first line and its newline take offsets 0 to 18, so Error runs from 19 to 23 and
		// offset 20 is red, while offset 25 is the o of ok, after the reset.
		assertEquals(Color.red, StyleConstants.getForeground(pane.getStyledDocument().getCharacterElement(20).getAttributes()));
		assertEquals(pane.getForeground(), StyleConstants.getForeground(pane.getStyledDocument().getCharacterElement(25).getAttributes()));
		pane.clearContents();
		Gui.onEdt(() -> {});
		assertEquals("", pane.getText());
	}

	@Test
	public void scrollComboPopupIsAsWideAsItsLongestItem() {
		ScrollCombo combo = new ScrollCombo();
		combo.setModel(new DefaultComboBoxModel(new String[] {"short", "a rather long statistics group name"}));
		JFrame window = new JFrame();
		Gui.onEdt(() -> {
			window.getContentPane().setLayout(null);
			window.getContentPane().add(combo);
			// The combo is only 60 pixels wide, far narrower than the 35-character longest item.
			combo.setBounds(0, 0, 60, 20);
			window.setSize(200, 100);
			window.setVisible(true);
		});
		while (!combo.isShowing())
			Gui.pause(50);
		Gui.onEdt(combo::showPopup);
		BasicComboPopup popup = Gui.find(BasicComboPopup.class, p -> true);
		// 35 characters at 8 pixels each, or 280 pixels: the popup must be at least as wide as the
		// longest item, not just as wide as the combo.
		assertTrue(popup.getWidth() >= 35 * 8);
		Gui.onEdt(window::dispose);
	}
}
