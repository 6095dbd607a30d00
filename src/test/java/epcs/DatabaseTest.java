package epcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import epcs.chart.FlowChartCanvas;
import epcs.chart.Node;
import epcs.common.AppProperties;
import epcs.intf.db.AccessDAO;
import epcs.intf.db.DatabaseConnector;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class DatabaseTest {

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
		String out = Gui.output("TestCaseID is :");
		assertTrue(out, new File("TestCase/built.tms").isFile());

		int procId = ((Node) canvas.getNodeList().get(1)).getScenarioID();
		assertTrue(procId > 0);
		assertEquals(1, count("select count(*) from intf_ims_details where proc_id = ? and backendname = 'ENB_SIM' and profile_id = 9", procId));
		// the two messages and the closing Stop message
		assertEquals(3, count("select count(*) from execution_message_sequences where proc_id = ?", procId));
		assertEquals(1, count("select count(*) from testcase_exe_details where proc_id = ?", procId));
	}

	@Test
	public void addedBackEndConnectionIsStored() throws Exception {
		AppProperties.setConfiguration();
		DatabaseConnector.getDatabaseConnection();
		String nick = "ADDED_" + System.currentTimeMillis();
		new AccessDAO(1, 1, nick, "127.0.0.1", "6002", 9, "", "", "", "", "127.0.0.1", "36412", "36412", "36413",
				"--mme-sut", "0", "0", "--info").addBackendDetails();
		assertEquals(1, count("select count(*) from server_config where nick_name = ? and port_number = '6002'", nick));
	}
}
