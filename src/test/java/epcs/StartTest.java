package epcs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import epcs.main.MainFrame;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;

import org.junit.Test;

public class StartTest {

	@Test
	public void wrongPasswordIsRefusedThenSeededUserReachesMainWindow() {
		// A refused login leaves the login window open, so fillLogin reuses it rather than
		// starting main again.
		Gui.startAndLogin("epc", "wrong");
		Gui.message("Invalid UserID or Password-Login Failed");
		Gui.click(Gui.button("OK"));

		Gui.fillLogin("epc", "epc123", "MME");
		Gui.find(javax.swing.JDesktopPane.class, d -> true);
		MainFrame frame = MainFrame.getReference();
		assertNotNull(frame);
		// The title names the database and host.
		assertTrue(frame.getTitle().contains("epcdb@127.0.0.1"));
		JMenu profiles = (JMenu) Gui.menu(frame.getJMenuBar(), "Profile Simulators");
		assertTrue(profiles.getItemCount() > 0);

		Gui.onEdt(() -> frame.createNewChart());
		JInternalFrame chart = Gui.find(JInternalFrame.class, f -> f.getTitle().startsWith("untitled"));
		assertNotNull(chart);
	}
}
