package epcs;

import static org.junit.Assert.assertEquals;

import epcs.chart.FlowChartCanvas;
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

import javax.swing.JColorChooser;
import javax.swing.JLabel;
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
		FlowChartCanvas canvas = Charts.newChart();
		Charts.place(canvas, "NODE", 360, 60);
		Gui.click(Gui.menu(frame.getJMenuBar(), "Display"));
		JLabel label = Gui.find(JLabel.class, l -> "SIM Block".equals(l.getText()));
		Component patch = label.getParent().getComponent(Arrays.asList(label.getParent().getComponents()).indexOf(label) + 1);
		SwingUtilities.invokeLater(() -> patch.dispatchEvent(new MouseEvent(patch, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
		JColorChooser chooser = Gui.find(JColorChooser.class, c -> true);
		Gui.onEdt(() -> chooser.setColor(Color.blue));
		Charts.ok(chooser);
		Charts.ok(label);

		Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
		((Node) canvas.getNodeList().get(0)).setColor(g);
		assertEquals(Color.blue, g.getColor());
		assertEquals(String.valueOf(Color.blue.getRGB()), AppProperties.getValue("SIM_COLOR"));
	}

	@Test
	public void logFileNameOfSettingIsReadAtTheNextStart() {
		Gui.click(Gui.menu(frame.getJMenuBar(), "Setting"));
		JTextField name = Gui.find(JTextField.class, t -> AppProperties.LOG_NAME.equals(t.getText()));
		Gui.onEdt(() -> name.setText("settings_test.log"));
		Gui.click(Gui.button("<Html><body>Save</body></html>"));
		while (name.isShowing())
			Gui.pause(50);
		// a new start: the built-in name, then the settings file
		AppProperties.LOG_NAME = "epc_cs.log";
		AppProperties.setConfiguration();
		assertEquals("settings_test.log", AppProperties.LOG_NAME);
	}

	@Test
	public void userGuideStartsTheBrowserOfPathWithTheHelpPage() throws Exception {
		File browser = new File("browser.sh").getAbsoluteFile();
		File opened = new File("browser.args").getAbsoluteFile();
		opened.delete();
		Files.write(browser.toPath(), ("#!/bin/sh\necho \"$@\" > " + opened + "\n").getBytes());
		browser.setExecutable(true);
		Gui.click(Gui.menu(frame.getJMenuBar(), "Path"));
		JTextField field = Gui.find(JTextField.class, t -> AppProperties.BROWSER_PATH.equals(t.getText()));
		Gui.onEdt(() -> field.setText(browser.getPath()));
		Charts.ok(field);
		// a new start reads the browser from xcv.conf
		AppProperties.BROWSER_PATH = "";
		AppProperties.setConfiguration();
		Gui.click(Gui.menu(frame.getJMenuBar(), "User Guide"));
		long end = System.currentTimeMillis() + 10000;
		while (opened.length() == 0 && System.currentTimeMillis() < end)
			Gui.pause(100);
		assertEquals(new File("docs/help_index.html").getAbsolutePath() + "\n", new String(Files.readAllBytes(opened.toPath())));
	}
}
