package epcs;

import epcs.main.Application;
import epcs.main.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds and drives the program's Swing components the way a user would.
 */
public class Gui {

	/** Waits up to 20 s for a showing component of the type that the test accepts. */
	public static <T extends Component> T find(Class<T> type, Predicate<T> test) {
		// Polls every 100 ms and gives up after 20 s. The error names only the type, so a failure
		// says what was looked for.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			T found = showing(type, test);
			if (found != null)
				return found;
			pause(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " found");
	}

	/** A showing component of the type that the test accepts, or null. */
	public static <T extends Component> T showing(Class<T> type, Predicate<T> test) {
		// Window.getWindows also lists hidden and disposed windows. search drops those, so only
		// what is on screen can match, and the first match in window order wins.
		for (Window w : Window.getWindows()) {
			T found = search(w, type, test);
			if (found != null)
				return found;
		}
		return null;
	}

	private static <T extends Component> T search(Component c, Class<T> type, Predicate<T> test) {
		// A component that is not showing hides its whole subtree, so buttons of a closed dialog
		// are never matched.
		if (!c.isShowing())
			return null;
		// The component itself is tested before its children, depth first. The first accepted one
		// is returned.
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = search(child, type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The menu or menu item of that text, searched through the whole menu bar; an item before the menu of the same name. */
	public static JMenuItem menu(MenuElement parent, String text) {
		// The recursion into a submenu runs before the element's own text is checked. So a nested
		// item wins over a menu of the same text. A JMenu's sub-element is its popup menu, which
		// is not a JMenuItem and is only passed through.
		for (MenuElement e : parent.getSubElements()) {
			JMenuItem found = menu(e, text);
			if (found != null)
				return found;
			if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
				return (JMenuItem) e;
		}
		return null;
	}

	/** Clicks the menu bar's item of that text. */
	public static void clickMenu(String text) {
		// menu returns null when no item has that text. click then throws NullPointerException at
		// once in the test thread, because b::doClick is bound to null.
		click(menu(MainFrame.getReference().getJMenuBar(), text));
	}

	public static JButton button(String text) {
		// The first showing button of that text in any window. If two dialogs both show "OK",
		// whichever is found first is returned.
		return find(JButton.class, b -> text.equals(b.getText()));
	}

	/** Clicks later on the event thread, so a modal dialog that the click opens does not block the test. */
	public static void click(AbstractButton b) {
		// Returns before the click is handled, so callers must wait for its effect themselves.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits for a message box whose text, with the line breaks of its 80-column wrap as spaces, holds the given text; returns its text. */
	public static String message(String text) {
		// The \s+ to " " rewrite lets the caller's text span a wrapped line break. The returned
		// message is the original, with its line breaks.
		return String.valueOf(find(JOptionPane.class, p -> String.valueOf(p.getMessage()).replaceAll("\\s+", " ").contains(text)).getMessage());
	}

	/** Waits for a message box that holds the text, clicks its button of that text, and waits until the box is closed. */
	public static void answer(String text, String button) {
		JOptionPane pane = find(JOptionPane.class, p -> String.valueOf(p.getMessage()).replaceAll("\\s+", " ").contains(text));
		// Limiting the search to the pane's descendants keeps it from clicking a same-labelled
		// button in another dialog.
		click(find(JButton.class, b -> button.equals(b.getText()) && SwingUtilities.isDescendingFrom(b, pane)));
		// Waits with no time limit.
		while (pane.isShowing())
			pause(50);
	}

	/** The General Output text area of the main window. */
	public static javax.swing.JTextArea generalOutput() {
		// The main window's tab pane is recognised by General Output being its first tab. Tab 0
		// must hold a scroll pane whose view is a JTextArea, or the casts throw.
		javax.swing.JTabbedPane tabs = find(javax.swing.JTabbedPane.class, t -> t.indexOfTab("General Output") == 0);
		return (javax.swing.JTextArea) ((javax.swing.JScrollPane) tabs.getComponentAt(0)).getViewport().getView();
	}

	/** Waits up to 20 s for the General Output to hold the given text, and returns the output. */
	public static String output(String text) {
		javax.swing.JTextArea area = generalOutput();
		long end = System.currentTimeMillis() + 20000;
		while (!area.getText().contains(text) && System.currentTimeMillis() < end)
			pause(100);
		// Checked once more after the deadline, so a match on the last poll is not reported as
		// missing.
		if (!area.getText().contains(text))
			throw new AssertionError("General Output does not show " + text + ":\n" + area.getText());
		return area.getText();
	}

	/** Removes every chart window, so that a test starts with only its own charts open. */
	public static void closeCharts() {
		// Disposes the frames of the first desktop pane found, and waits on the event thread until
		// all are gone.
		onEdt(() -> {
			for (javax.swing.JInternalFrame f : find(javax.swing.JDesktopPane.class, d -> true).getAllFrames())
				f.dispose();
		});
	}

	/** Empties the General Output, so that output() finds only what comes after. */
	public static void clearOutput() {
		javax.swing.JTextArea area = generalOutput();
		onEdt(() -> area.setText(""));
	}

	public static void onEdt(Runnable r) {
		try {
			// invokeAndWait wraps anything r throws, including AssertionError, so an assertion
			// inside r ends the test as an error. Calling onEdt from the event thread makes
			// invokeAndWait throw an Error, which is not caught here.
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag. The pause ends early and the calling loop just polls
			// again.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Starts the program as main does and fills the login window: the first simulator type, the
	 * first database spec, SUT MME, and the given user and password; then clicks Login and answers
	 * Yes to the database question.
	 */
	public static void startAndLogin(String user, String password) {
		startAndLogin(user, password, "MME");
	}

	/** Starts the program and logs in as startAndLogin does, with that SUT type. */
	public static void startAndLogin(String user, String password, String sutType) {
		// The program works in these folders relative to the current directory.
		for (String dir : new String[] {"TestCase", "BatchFile", "ResultFile", "TestReports"})
			new java.io.File(dir).mkdirs();
		Application.main(new String[0]);
		fillLogin(user, password, sutType);
	}

	/** Fills the login window on screen as startAndLogin does, and logs in. */
	public static void fillLogin(String user, String password, String sutType) {
		// Item 0 of each combo is a "Select ..." entry, so index 1 is the first real choice.
		JComboBox<?> simType = find(JComboBox.class, c -> c.getItemCount() > 0 && "Select Simulator".equals(c.getItemAt(0)));
		onEdt(() -> simType.setSelectedIndex(1));
		JComboBox<?> dbSpec = find(JComboBox.class, c -> c.getItemCount() > 1 && "Select Database".equals(c.getItemAt(0)));
		// The SUT combo is the one with a selection that is neither of the other two. The cast
		// lets setSelectedItem take the given text.
		JComboBox<?> sut = find(JComboBox.class, c -> c.getItemCount() > 1 && ((JComboBox<Object>) c).getSelectedItem() != null && !c.equals(simType) && !c.equals(dbSpec));
		onEdt(() -> {
			dbSpec.setSelectedIndex(1);
			sut.setSelectedItem(sutType);
			// The first plain text field (not a password field) is the user field.
			find(JTextField.class, t -> !(t instanceof JPasswordField)).setText(user);
			find(JPasswordField.class, t -> true).setText(password);
		});
		click(button("Login"));
		// Login is clicked later on the event thread, so this waits for the database question
		// before answering.
		message("Do you want to connect to database IP");
		click(button("Yes"));
	}

	/** Logs in with the seeded user, once a test JVM, and waits for the main window. */
	public static MainFrame login() {
		// A non-null reference means an earlier test in this JVM already logged in. Calling main
		// again would open a second login window.
		if (MainFrame.getReference() != null)
			return MainFrame.getReference();
		startAndLogin("epc", "epc123");
		// The desktop pane shows only once the main window is up.
		find(javax.swing.JDesktopPane.class, d -> true);
		return MainFrame.getReference();
	}
}
