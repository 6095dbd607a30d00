package epcs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: runs a stand-in of stubs/ as its own process and collects what it prints.
 */
public class Stubs {
	public final Process process;
	/**
	 * Copy-on-write lets test threads take subLists while the reader thread appends.
	 */
	public final List<String> lines = new CopyOnWriteArrayList<>();

	/** Starts stubs/NAME.java (with the PostgreSQL driver on its class path) and waits until it listens. */
	public Stubs(String name) throws Exception {
		// Stays empty when no PostgreSQL jar is on the class path.
		String driver = "";
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			if (entry.contains("postgresql"))
				driver = entry;
		// basedir is Maven's project folder. Without it, the path is taken two levels above the
		// working directory.
		File source = new File(System.getProperty("basedir", "../.."), "stubs/" + name + ".java");
		// The java launcher runs a single .java source file directly. Error output is merged so
		// failures show up in lines.
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", driver, source.getPath())
				.redirectErrorStream(true).start();
		// Kills the process even when stop is never called.
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// Blocks with no time limit until the first line. A process that exits silently yields
		// null and fails here.
		String first = out.readLine();
		if (first == null || !first.contains("listening"))
			throw new IllegalStateException(name + " did not start: " + first);
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				// the stand-in was stopped
			}
		});
		// A daemon thread does not keep the test JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	/** Waits up to 20 s for a printed line that holds the text. */
	public void await(String text) {
		await(0, text);
	}

	/** Waits up to 20 s for a line that holds the text, printed after the first {@code from} lines. */
	public void await(int from, String text) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// from must not exceed the number of lines so far, or subList throws.
			for (String line : lines.subList(from, lines.size()))
				if (line.contains(text))
					return;
			Gui.pause(100);
		}
		throw new AssertionError("the stand-in did not print " + text + ": " + lines.subList(from, lines.size()));
	}

	public void stop() {
		process.destroy();
	}
}
