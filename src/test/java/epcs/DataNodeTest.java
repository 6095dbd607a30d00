/*
 * Logs in with SUT type MBMS-GW, builds a chart with the SUT and a second node set to simulator
 * BMSC, and draws a data node between them. It then checks that the choice made in the data node
 * editor sets the node's name and its XSD id.
 */
package epcs;

import static org.junit.Assert.assertEquals;

import epcs.chart.DataNode;
import epcs.chart.FlowChartCanvas;
import epcs.chart.Node;

import org.junit.Test;

/** Data nodes, which only a chart whose SUT is an MBMS-GW takes: a login with that SUT type. */
public class DataNodeTest {

	@Test
	public void dataNodeEditorSetsTheMessageOfADataNodeFromBmsc() {
		Gui.startAndLogin("epc", "epc123", "MBMS-GW");
		Gui.find(javax.swing.JDesktopPane.class, d -> true);
		FlowChartCanvas canvas = Charts.newChart();
		Charts.place(canvas, "SUT", 120, 60);
		Charts.place(canvas, "NODE", 360, 60);
		Charts.setSim(canvas, (Node) canvas.getNodeList().get(1), "BMSC");
		Charts.symbol("DATANODE");
		// The drag runs at y 100 from the node at x 360 to the SUT at x 120, so the double-click
		// at x 240 lands midway along the data node.
		Charts.drag(canvas, 360, 100, 120, 100);
		assertEquals(1, canvas.getDatanodeList().size());
		Charts.doubleClick(canvas, 240, 100);
		Charts.ok(Charts.choose("RE_AUTH_REQUEST"));
		DataNode data = (DataNode) canvas.getDatanodeList().get(0);
		assertEquals("RE_AUTH_REQUEST", data.getName());
		assertEquals(301, data.getDataNodeData().getDataNodeXsdId());
	}
}
