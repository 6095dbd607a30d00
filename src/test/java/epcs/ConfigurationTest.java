/*
 * GUI tests of the configuration menus: display colours, the profile and connection editors,
 * profile copying between databases, the database switch, About, Setting and the browser path.
 * Results are checked through AppProperties, PostgreSQL rows read by DatabaseTest, or files the
 * application writes. login runs before each test and keeps the main frame in frame. field and
 * nearest find a text field by its label's position on screen, waitFor polls a condition for up to
 * 10 s, and saveAs and switchTo drive dialogs that more than one step uses.
 */
package epcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import epcs.chart.Node;
import epcs.common.AppProperties;
import epcs.main.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class ConfigurationTest {
	MainFrame frame;

	@Before
	public void login() {
		frame = Gui.login();
	}

	@Test
	public void simBlockColourOfDisplayPaintsSimulatorNodes() {
		Gui.clickMenu("Display");
		JLabel label = Gui.find(JLabel.class, l -> "SIM Block".equals(l.getText()));
		// The colour patch is the sibling right after the label in their parent, found at the
		// label's index plus one.
		Component patch = label.getParent().getComponent(Arrays.asList(label.getParent().getComponents()).indexOf(label) + 1);
		// A synthetic MOUSE_PRESSED at (5,5) opens the colour chooser; invokeLater keeps this
		// thread free to work the chooser while it is open.
		SwingUtilities.invokeLater(() -> patch.dispatchEvent(new MouseEvent(patch, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
		JColorChooser chooser = Gui.find(JColorChooser.class, c -> true);
		Gui.onEdt(() -> chooser.setColor(Color.blue));
		// OK on the colour chooser first, then OK on the Display dialog that holds the label.
		Charts.ok(chooser);
		Charts.ok(label);

		// A 1x1 image supplies a Graphics for a new Node to set its colour into; the property
		// stores the colour as its RGB int written as text.
		Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
		new Node(360, 60).setColor(g);
		assertEquals(Color.blue, g.getColor());
		assertEquals(String.valueOf(Color.blue.getRGB()), AppProperties.getValue("SIM_COLOR"));
	}


	/** The text field nearest to the right of the label, on its row. */
	static JTextField field(String label) {
		// Takes the label with exactly this text and searches every component of its window.
		JLabel l = Gui.find(JLabel.class, x -> label.equals(x.getText()));
		java.awt.Point at = l.getLocationOnScreen();
		JTextField nearest = null;
		for (Component c : SwingUtilities.getWindowAncestor(l).getComponents())
			nearest = nearest(c, at, nearest);
		return nearest;
	}

	static JTextField nearest(Component c, java.awt.Point at, JTextField best) {
		// A field counts when it is showing, its top edge lies within 10 px of the label's and it
		// starts to the right; among those the smallest x wins, so for a label at (50,100) fields
		// at (200,104) and (120,98) give the one at 120.
		if (c instanceof JTextField && c.isShowing() && Math.abs(c.getLocationOnScreen().y - at.y) < 10 && c.getLocationOnScreen().x > at.x
				&& (best == null || c.getLocationOnScreen().x < best.getLocationOnScreen().x))
			best = (JTextField) c;
		// Containers are searched depth first, so fields inside nested panels count too.
		if (c instanceof java.awt.Container)
			for (Component child : ((java.awt.Container) c).getComponents())
				best = nearest(child, at, best);
		return best;
	}

	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		// On timeout it returns without failing, and the failure is left to a later assertion.
		long end = System.currentTimeMillis() + 10000;
		while (!done.call() && System.currentTimeMillis() < end)
			Gui.pause(100);
	}

	@Test
	public void profileEditorSavesAsSavesAndDeletesAProfile() throws Exception {
		// The clock's last five digits keep profile names apart between runs.
		String name = "ENB_SAVED_" + System.currentTimeMillis() % 100000;
		Gui.clickMenu("UE/EnodeB");
		Charts.choose("ENB_Default");
		// a description longer than its column: the profile is not stored, and neither are its parameters
		javax.swing.JTextArea description = Gui.find(javax.swing.JTextArea.class,
				a -> SwingUtilities.getWindowAncestor(a) instanceof epcs.config.protocol.ConfigFrame);
		// next is the id a new profile would get, read before the failing save, so parameters
		// stored under it would show up.
		int next = DatabaseTest.count("select max(profile_id) + 1 from profile_name_details");
		// 300 characters are too long for the description column, so this save must fail with a
		// query error.
		Gui.onEdt(() -> description.setText("d".repeat(300)));
		saveAs(name + "_LONG");
		Gui.answer("Error in Executing the Query", "OK");
		assertEquals(0, DatabaseTest.count("select count(*) from profile_params where profile_id = ?", next));
		// An empty description lets the next save succeed.
		Gui.onEdt(() -> description.setText(""));

		saveAs(name);
		Gui.answer("Profile updated successfully", "OK");
		waitFor(() -> DatabaseTest.count("select count(*) from profile_name_details where profile_name = ?", name) == 1);
		// DatabaseTest.count returns the query's first column as an int, so it also reads the new
		// profile's id.
		int id = DatabaseTest.count("select max(profile_id) from profile_name_details where profile_name = ?", name);
		// The saved profile is stored with three parameters.
		assertEquals(3, DatabaseTest.count("select count(*) from profile_params where profile_id = ?", id));

		// The field showing "10" is changed to 20, and Save writes it into the same profile id.
		JTextField ues = Gui.find(JTextField.class, f -> "10".equals(f.getText()));
		Gui.onEdt(() -> ues.setText("20"));
		Gui.click(Gui.button("Save"));
		Gui.answer("Profile updated successfully", "OK");
		assertEquals(1, DatabaseTest.count("select count(*) from profile_params where profile_id = ? and param_value = '20'", id));

		Gui.click(Gui.button("Delete"));
		Gui.answer("Profile Deleted Successfully", "OK");
		assertEquals(0, DatabaseTest.count("select count(*) from profile_name_details where profile_name = ?", name));
		Gui.click(Gui.button("Close"));
	}

	/** Save As in the profile editor on screen, with that profile name. */
	static void saveAs(String name) {
		Gui.click(Gui.button("Save As"));
		JTextField profileName = Gui.find(JTextField.class, f -> SwingUtilities.getWindowAncestor(f) instanceof javax.swing.JDialog
				&& "Profile Name".equals(((javax.swing.JDialog) SwingUtilities.getWindowAncestor(f)).getTitle()));
		Gui.onEdt(() -> profileName.setText(name));
		Charts.ok(profileName);
	}

	@Test
	public void copyAllProfilesCopiesTheMissingOnesToTheOtherDatabase() throws Exception {
		String name = "COPYALL_" + System.currentTimeMillis() % 100000;
		// A profile and one parameter of value 30 are inserted into the current database; the
		// ENB_Default count in the March database is read first so the copy can be shown to add
		// nothing that already exists there.
		int id = DatabaseTest.count("select max(profile_id) + 1 from profile_name_details");
		DatabaseTest.update("insert into profile_name_details values (1, ?, ?, 'all', 1)", id, name);
		DatabaseTest.update("insert into profile_params values (?, 1, '30')", id);
		int defaults = DatabaseTest.inMarch("select count(*) from profile_name_details where profile_name = 'ENB_Default'");
		Gui.clickMenu("Copy All Profiles");
		Charts.choose("Mar'09 Spec(R8)");
		Gui.click(Gui.button("Copy all Profiles to DB"));
		Gui.answer("All profiles copied to the new database", "OK");
		Gui.click(Gui.button("Cancel"));
		// The inserted profile must now exist in the March database along with its parameter.
		assertEquals(1, DatabaseTest.inMarch("select count(*) from profile_name_details p, profile_params v where p.profile_name = ?"
				+ " and v.profile_id = p.profile_id and v.param_value = '30'", name));
		assertEquals(defaults, DatabaseTest.inMarch("select count(*) from profile_name_details where profile_name = 'ENB_Default'"));
	}

	@Test
	public void connectionsAreAddedEditedAndDeletedThroughTheDialog() throws Exception {
		String nick = "ADDED_" + System.currentTimeMillis() % 100000;
		Gui.clickMenu("Connections");
		// The connections table is recognised by its 17 columns.
		JTable table = Gui.find(JTable.class, t -> t.getColumnCount() == 17);
		Gui.click(Gui.button("Add"));
		Charts.choose("UE/EnodeB");
		Charts.choose("ENB_Default");
		JTextField backEnd = field("Backend: ");
		// All three fields are set in one task on the event thread; field runs inside it because
		// it reads screen positions.
		Gui.onEdt(() -> {
			backEnd.setText(nick);
			field("IP Address:").setText("127.0.0.1");
			field("FE Port Number: ").setText("6002");
		});
		// Save is looked for within the add dialog's window, as other Save buttons may be showing.
		Gui.click(Gui.find(JButton.class, b -> "Save".equals(b.getText()) && SwingUtilities.isDescendingFrom(b, SwingUtilities.getWindowAncestor(backEnd))));
		Gui.answer("Backend Details Added Successfully", "OK");
		// profile_id 9 is the id of ENB_Default, the profile chosen above.
		assertEquals(1, DatabaseTest.count("select count(*) from server_config where nick_name = ? and port_number = '6002' and profile_id = 9", nick));

		Gui.onEdt(() -> {
			// Selects the row whose column 1 holds the nick name, so Edit and Delete act on this
			// connection.
			for (int row = 0; row < table.getRowCount(); row++)
				if (nick.equals(table.getValueAt(row, 1)))
					table.setRowSelectionInterval(row, row);
		});
		Gui.click(Gui.button("Edit"));
		JTextField port = field("FE Port Number: ");
		Gui.onEdt(() -> port.setText("6004"));
		Gui.click(Gui.find(JButton.class, b -> "Save".equals(b.getText()) && SwingUtilities.isDescendingFrom(b, SwingUtilities.getWindowAncestor(port))));
		Gui.answer("Details has been updated and save successfully in database", "OK");
		assertEquals(1, DatabaseTest.count("select count(*) from server_config where nick_name = ? and port_number = '6004'", nick));

		Gui.click(Gui.button("Delete"));
		Gui.answer("Confirm Delete?", "Yes");
		waitFor(() -> DatabaseTest.count("select count(*) from server_config where nick_name = ?", nick) == 0);
		assertEquals(0, DatabaseTest.count("select count(*) from server_config where nick_name = ?", nick));
		// Closes the connections window the table sits in.
		Gui.onEdt(() -> SwingUtilities.getWindowAncestor(table).dispose());
	}

	/** The toolbar's database switch: the database spec and SUT type, then OK. */
	static void switchTo(String dbSpec, String sutType) {
		// The database dialog opens from the toolbar button with this tooltip.
		Gui.click(Gui.find(JButton.class, b -> "Database Configuration".equals(b.getToolTipText())));
		javax.swing.JComboBox<?> db = Charts.choose(dbSpec);
		// The SUT combo box is the other box in the same window whose items include sutType; the
		// cast expects a DefaultComboBoxModel.
		Gui.onEdt(() -> Gui.find(javax.swing.JComboBox.class, c -> c != db && SwingUtilities.getWindowAncestor(c) == SwingUtilities.getWindowAncestor(db)
				&& ((javax.swing.DefaultComboBoxModel<?>) c.getModel()).getIndexOf(sutType) >= 0).setSelectedItem(sutType));
		Charts.ok(db);
	}

	@Test
	public void databaseSwitchConnectsToTheOtherDatabaseAndBack() throws Exception {
		switchTo("Mar'09 Spec(R8)", "S-GW");
		assertTrue(frame.getTitle(), frame.getTitle().contains("epc_march_db@127.0.0.1"));
		assertEquals("S-GW", AppProperties.getValue("SUT_TYPE"));
		// The current_database query shows a live connection to that database, not just a changed
		// title.
		assertEquals(1, DatabaseTest.count("select count(*) from pg_database where datname = current_database() and datname = 'epc_march_db'"));
		// the cfg file lists epcdb for the SGSN simulator too, which names it "epcdb" in this list
		switchTo("epcdb", "MME");
		assertTrue(frame.getTitle(), frame.getTitle().contains("epcdb@127.0.0.1"));
		assertEquals("MME", AppProperties.getValue("SUT_TYPE"));
		assertEquals(1, DatabaseTest.count("select count(*) from pg_database where datname = current_database() and datname = 'epcdb'"));
	}

	@Test
	public void aboutShowsTheSplash() {
		Gui.clickMenu("About");
		javax.swing.JDialog about = Gui.find(javax.swing.JDialog.class, d -> "About".equals(d.getTitle()));
		// The About dialog's content pane holds exactly one component.
		assertEquals(1, about.getContentPane().getComponentCount());
		Gui.onEdt(about::dispose);
	}

	@Test
	public void logFileNameOfSettingIsReadAtTheNextStart() {
		Gui.clickMenu("Setting");
		JTextField name = Gui.find(JTextField.class, t -> AppProperties.LOG_NAME.equals(t.getText()));
		Gui.onEdt(() -> name.setText("settings_test.log"));
		// The button's text is HTML, so it is matched tags and all.
		Gui.click(Gui.button("<Html><body>Save</body></html>"));
		// Waits without a deadline until the Setting dialog has closed.
		while (name.isShowing())
			Gui.pause(50);
		// a new start: the built-in name, then the settings file
		AppProperties.LOG_NAME = "epc_cs.log";
		// setConfiguration must read the saved settings file and replace the built-in name.
		AppProperties.setConfiguration();
		assertEquals("settings_test.log", AppProperties.LOG_NAME);
	}

	@Test
	public void userGuideStartsTheBrowserOfPathWithTheHelpPage() throws Exception {
		File browser = new File("browser.sh").getAbsoluteFile();
		File opened = new File("browser.args").getAbsoluteFile();
		opened.delete();
		// The script writes its arguments into browser.args, so the page the application hands to
		// the browser can be read back.
		Files.write(browser.toPath(), ("#!/bin/sh\necho \"$@\" > " + opened + "\n").getBytes());
		browser.setExecutable(true);
		Gui.clickMenu("Path");
		JTextField field = Gui.find(JTextField.class, t -> AppProperties.BROWSER_PATH.equals(t.getText()));
		Gui.onEdt(() -> field.setText(browser.getPath()));
		Charts.ok(field);
		assertUserGuideOpens(opened);
		Gui.clickMenu("Path");
		// Reopens Path, checks the field shows the new browser, and confirms again.
		Charts.ok(Gui.find(JTextField.class, t -> browser.getPath().equals(t.getText())));
		// a new start reads the browser from xcv.conf
		opened.delete();
		// With BROWSER_PATH empty, only the configuration reread by setConfiguration can supply
		// the script.
		AppProperties.BROWSER_PATH = "";
		AppProperties.setConfiguration();
		assertUserGuideOpens(opened);
	}

	static void assertUserGuideOpens(File opened) throws Exception {
		Gui.clickMenu("User Guide");
		waitFor(() -> opened.length() > 0);
		// The browser gets one argument, the absolute path of docs/help_index.html, and echo ends
		// it with a newline.
		assertEquals(new File("docs/help_index.html").getAbsolutePath() + "\n", new String(Files.readAllBytes(opened.toPath())));
	}
}
