/*
 * Checks what the program writes to PostgreSQL: a build stores its procedure's rows, and copying a
 * connection into the other spec's database inserts it once, together with its profile. The
 * helpers run either a query that returns one number or an update, binding their values to the ?
 * placeholders in order. count and update use the program's own connection from DatabaseConnector,
 * while inMarch opens its own connection to epc_march_db.
 */
package epcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import epcs.chart.FlowChartCanvas;
import epcs.chart.Node;
import epcs.common.AppProperties;
import epcs.intf.db.DatabaseConnector;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DatabaseTest {

	/**
	 * Binds values as parameters 1 to n and returns the first column of the first row, so sql must
	 * be a query such as count(*) that returns at least one row. Only the statement is closed
	 * here; the connection from DatabaseConnector is left open.
	 */
	static int count(String sql, Object... values) throws Exception {
		Connection c = DatabaseConnector.getDatabaseConnection();
		try (PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				st.setObject(i + 1, values[i]);
			ResultSet rs = st.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void buildInsertsTheProcedure() throws Exception {
		Gui.login();
		FlowChartCanvas canvas = Charts.simpleChart();
		Charts.build(new File("TestCase/built.tms"));
		String out = Gui.output("Building Successfully");
		assertTrue(out, new File("TestCase/built.tms").isFile());

		// The scenario ID of the node at index 1 is the proc_id that all three table checks below
		// filter on.
		int procId = ((Node) canvas.getNodeList().get(1)).getScenarioID();
		assertTrue(procId > 0);
		assertEquals(1, count("select count(*) from intf_ims_details where proc_id = ? and backendname = 'ENB_SIM' and profile_id = 9", procId));
		// the two messages and the closing Stop message
		assertEquals(3, count("select count(*) from execution_message_sequences where proc_id = ?", procId));
		assertEquals(1, count("select count(*) from testcase_exe_details where proc_id = ?", procId));
	}

	/** As count, in the other database of the seed, epc_march_db. */
	static int inMarch(String sql, Object... values) throws Exception {
		// Uses the program's server address with epcdb replaced by epc_march_db, together with the
		// same user and password. Unlike count, this connection is closed after the query.
		try (Connection march = DriverManager.getConnection("jdbc:postgresql:" + AppProperties.DB_SERVER_ADDRESS.replace("epcdb", "epc_march_db"),
				AppProperties.DB_USER_ID, AppProperties.DB_USER_PWD);
				PreparedStatement st = march.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				st.setObject(i + 1, values[i]);
			ResultSet rs = st.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	/**
	 * Returns the number of rows the statement changed.
	 */
	static int update(String sql, Object... values) throws Exception {
		try (PreparedStatement st = DatabaseConnector.getDatabaseConnection().prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				st.setObject(i + 1, values[i]);
			return st.executeUpdate();
		}
	}

	@Test
	public void copiedConnectionIsInsertedOnceWithItsProfile() throws Exception {
		Gui.login();
		// The time stamp gives each run a nickname, and a profile name, that no earlier run has
		// used.
		String nick = "COPIED_" + System.currentTimeMillis(), profile = "PROFILE_" + nick;
		// One above the largest existing profile_id, so the seeded profile gets a new id. If the
		// table were empty the sum would be SQL null, and getInt would return 0.
		int profileId = count("select max(profile_id) + 1 from profile_name_details");
		update("insert into profile_name_details values (1, ?, ?, 'copied', 1)", profileId, profile);
		update("insert into profile_params values (?, 1, '20')", profileId);
		update("insert into server_config (ptcl_id, intf_id, nick_name, backend_ip_addr, port_number, profile_id, sut_ip)"
				+ " values (1, 1, ?, '127.0.0.1', '6003', ?, '127.0.0.1')", nick, profileId);

		Gui.clickMenu("Connections");
		// The connections table is the showing table with 17 columns; column 1 holds the nickname
		// matched below.
		JTable table = Gui.find(JTable.class, t -> t.getColumnCount() == 17);
		// Selection changes run on the event thread, and only the row seeded above is selected.
		Gui.onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++)
				if (nick.equals(table.getValueAt(row, 1)))
					table.setRowSelectionInterval(row, row);
		});
		Charts.choose("Mar'09 Spec(R8)");
		// Copies twice, waiting for each confirmation box to close before the next click, so the
		// counts of 1 below show that the second copy added no duplicate.
		for (int copy = 0; copy < 2; copy++) {
			Gui.click(Gui.find(JButton.class, b -> b.getText().startsWith("Copy selected Connections")));
			JOptionPane done = Gui.find(JOptionPane.class, p -> String.valueOf(p.getMessage()).contains("Selected Connection copied"));
			Gui.click(Gui.button("OK"));
			while (done.isShowing())
				Gui.pause(50);
		}
		Gui.onEdt(() -> SwingUtilities.getWindowAncestor(table).dispose());

		assertEquals(1, inMarch("select count(*) from server_config s, profile_name_details p"
				+ " where s.nick_name = ? and p.profile_name = ? and s.profile_id = p.profile_id", nick, profile));
		// min(profile_id) picks one profile of that name even if several were inserted, and that
		// profile must have exactly one parameter row.
		assertEquals(1, inMarch("select count(*) from profile_params where profile_id = (select min(profile_id) from profile_name_details"
				+ " where profile_name = ?)", profile));
	}
}
