package epcs;

import epcs.chart.FlowChartCanvas;
import epcs.chart.Node;
import epcs.main.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

/**
 * Test helper: draws on a chart the way a user does, with the palette and the mouse.
 */
public class Charts {

	/**
	 * File > New: a new empty chart; returns its canvas. It is clicked once, as a user does: a
	 * click on another chart that has a SUT leaves the SUT tool disabled until the canvas is clicked.
	 */
	public static FlowChartCanvas newChart() {
		// The chart is created on the event thread; the canvas is read once it has become the
		// selected frame.
		Gui.onEdt(() -> MainFrame.getReference().createNewChart());
		FlowChartCanvas canvas = MainFrame.getReference().getSelectedInternalFrame().getCanvas();
		click(canvas, 10, 400);
		return canvas;
	}

	/** A left-button mouse event on the canvas. */
	public static MouseEvent mouse(FlowChartCanvas canvas, int id, int x, int y, int modifiers) {
		// Every event names button 1 and a click count of 0; callers give the modifiers, which
		// carry the button-down mask only while the button is held.
		return new MouseEvent(canvas, id, System.currentTimeMillis(), modifiers, x, y, 0, false, MouseEvent.BUTTON1);
	}

	/** Press, optional drag, and release of the left button. */
	public static void drag(FlowChartCanvas canvas, int x1, int y1, int x2, int y2) {
		Gui.onEdt(() -> {
			canvas.mousePressed(mouse(canvas, MouseEvent.MOUSE_PRESSED, x1, y1, InputEvent.BUTTON1_DOWN_MASK));
			// A drag event is sent only when the end point differs, so an equal start and end
			// places a symbol instead of drawing from it.
			if (x1 != x2 || y1 != y2)
				canvas.mouseDragged(mouse(canvas, MouseEvent.MOUSE_DRAGGED, x2, y2, InputEvent.BUTTON1_DOWN_MASK));
			// The release carries no modifiers, because the button is already up.
			canvas.mouseReleased(mouse(canvas, MouseEvent.MOUSE_RELEASED, x2, y2, 0));
		});
	}

	/** A click at (x, y): press, release and click, which selects the element there. */
	public static void click(FlowChartCanvas canvas, int x, int y) {
		drag(canvas, x, y, x, y);
		// The click goes after the release, as a real click does, and in its own event-thread
		// task.
		Gui.onEdt(() -> canvas.mouseClicked(mouse(canvas, MouseEvent.MOUSE_CLICKED, x, y, 0)));
	}

	/** Double-clicks at (x, y); the editor that opens is modal, so the click runs later on the event thread. */
	public static void doubleClick(FlowChartCanvas canvas, int x, int y) {
		// The editor is modal, so waiting on the event thread here would block until the dialog
		// closed; callers find the dialog afterwards.
		javax.swing.SwingUtilities.invokeLater(() -> {
			canvas.mousePressed(mouse(canvas, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK));
			// The click count of 2 on the release is what makes this a double click; button 1 is
			// the left button.
			MouseEvent release = new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, x, y, 2, false, 1);
			canvas.mouseReleased(release);
		});
	}

	/** Picks an item, by its text, in the combo box on screen that holds it. */
	public static JComboBox<?> choose(String item) {
		// The first combo box on screen that lists the item is used. Items are compared by their
		// String.valueOf text.
		JComboBox<?> combo = Gui.find(JComboBox.class, c -> {
			for (int i = 0; i < c.getItemCount(); i++)
				if (item.equals(String.valueOf(c.getItemAt(i))))
					return true;
			return false;
		});
		Gui.onEdt(() -> {
			// If the item appears more than once, each match is selected in turn and the last one
			// stays selected.
			for (int i = 0; i < combo.getItemCount(); i++)
				if (item.equals(String.valueOf(combo.getItemAt(i))))
					combo.setSelectedIndex(i);
		});
		return combo;
	}

	/** Clicks OK in the dialog that holds the component, and waits until the dialog is closed. */
	public static void ok(java.awt.Component inDialog) {
		Gui.click(Gui.find(javax.swing.JButton.class, b -> "OK".equals(b.getText())
				&& javax.swing.SwingUtilities.getWindowAncestor(b) == javax.swing.SwingUtilities.getWindowAncestor(inDialog)));
		// This polls every 50 ms with no time limit.
		while (inDialog.isShowing())
			Gui.pause(50);
		// the OK handler may hide its dialog before it is done: let it finish
		Gui.onEdt(() -> {});
	}

	/** Sets the message type of the message at (x, y) in its editor. */
	public static void messageType(FlowChartCanvas canvas, int x, int y, String type) {
		doubleClick(canvas, x, y);
		ok(choose(type));
	}

	/** Chooses the palette symbol with that tool tip (SUT, NODE, MESSAGE, ANALYZER, TIMER, COMMENT, DATANODE). */
	public static void symbol(String toolTip) {
		JRadioButton b = Gui.find(JRadioButton.class, r -> toolTip.equals(r.getToolTipText()));
		Gui.onEdt(b::doClick);
	}

	/** Places a symbol with a click at (x, y). */
	public static void place(FlowChartCanvas canvas, String toolTip, int x, int y) {
		symbol(toolTip);
		drag(canvas, x, y, x, y);
	}

	/** Draws a message from the node at x1 to the node at x2 on row y. */
	public static void message(FlowChartCanvas canvas, int x1, int x2, int y) {
		symbol("MESSAGE");
		drag(canvas, x1, y, x2, y);
	}

	/** Picks a simulator for a node from its right-click popup. */
	public static void setSim(FlowChartCanvas canvas, Node node, String sim) {
		// The popup reads the simulator name from the action command; the node is the event
		// source.
		Gui.onEdt(() -> canvas.new SimPopup(node).actionPerformed(new ActionEvent(node, ActionEvent.ACTION_PERFORMED, sim)));
	}

	/** Run > Build of the chart on screen; a chart not saved yet is saved as the given file first. */
	public static void build(java.io.File file) {
		Gui.clearOutput();
		Gui.clickMenu("Build");
		// A null file means the chart is already saved, so no chooser is expected.
		if (file != null)
			chooseFile(file.getAbsoluteFile());
	}

	/** Answers the file chooser on screen with that file; an earlier test run's file of that name is deleted first. */
	public static void chooseFile(java.io.File file) {
		// The result of delete is ignored, so a file that does not exist yet is fine.
		file.delete();
		chooseFileKeep(file);
	}

	/** Answers the multi-file chooser on screen with the files; their directory is made current first, or the chooser drops them. */
	public static void chooseFiles(java.io.File... files) {
		javax.swing.JFileChooser chooser = Gui.find(javax.swing.JFileChooser.class, c -> true);
		// All files must share the directory of the first; an empty array throws here.
		Gui.onEdt(() -> chooser.setCurrentDirectory(files[0].getParentFile()));
		// The pause gives the chooser time to list the new directory before the files are
		// selected.
		Gui.pause(1000);
		Gui.onEdt(() -> {
			chooser.setSelectedFiles(files);
			chooser.approveSelection();
		});
	}

	/** Answers the file chooser on screen with that file. */
	public static void chooseFileKeep(java.io.File file) {
		javax.swing.JFileChooser chooser = Gui.find(javax.swing.JFileChooser.class, c -> true);
		Gui.onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Sets the back end and profile of the node in its editor. */
	public static void nodeSettings(FlowChartCanvas canvas, Node node, String backEnd, String profile) {
		doubleClick(canvas, node.getX(), node.getY());
		// The back end is chosen before the profile, in the same editor; OK is then pressed in the
		// profile's dialog.
		choose(backEnd);
		ok(choose(profile));
	}

	/**
	 * A chart with the SUT at x 120, a UE/EnodeB node at x 360 on the seeded back end ENB_SIM and
	 * profile, and a message each way between them (S1_SETUP_REQUEST from the node on row 100,
	 * S1_SETUP_RESPONSE to it on row 140).
	 */
	public static FlowChartCanvas simpleChart() {
		return simpleChart("ENB_SIM");
	}

	/** The simple chart, with its node on the given back-end connection. */
	public static FlowChartCanvas simpleChart(String backEnd) {
		FlowChartCanvas canvas = newChart();
		place(canvas, "SUT", 120, 60);
		place(canvas, "NODE", 360, 60);
		// Index 1 is the node, because the SUT was placed first.
		setSim(canvas, (Node) canvas.getNodeList().get(1), "UE/EnodeB");
		// The message runs from the node at 360 to the SUT at 120 on row 100.
		message(canvas, 360, 120, 100);
		message(canvas, 120, 360, 140);
		// 240 is midway between 120 and 360, so the double click lands on the message's arrow.
		messageType(canvas, 240, 100, "S1_SETUP_REQUEST");
		messageType(canvas, 240, 140, "S1_SETUP_RESPONSE");
		nodeSettings(canvas, (Node) canvas.getNodeList().get(1), backEnd, "ENB_Default");
		return canvas;
	}
}
