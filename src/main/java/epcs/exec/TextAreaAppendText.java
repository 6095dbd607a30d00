package epcs.exec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Panel whose text area gets a line appended on a shared static timer, first after startingTime ms
 * and then every delayTime ms.
 */
public class TextAreaAppendText extends JPanel
{
	private static final long serialVersionUID = 1L;
    /**
     * One timer thread for all instances; it is not a daemon and is never cancelled, so appends
     * continue for the life of the process.
     */
    static Timer timer = new Timer();
	static int startingTime = 1000; // in milliseconds
	static int delayTime = 2000; // in milliseconds
	public TextAreaAppendText()
	{
		super();
		initializeUI();
	}
	public void initializeUI()
	{
		// initial text of the text area
		String text = "The quick brown fox \n";
		// the text area object
		final JTextArea textArea = new JTextArea(text);
		// set default wrap line and style
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// some background color and foreground
		textArea.setBackground(Color.BLUE);
		textArea.setForeground(Color.YELLOW);
		// a scrollpane for the text area
		final JScrollPane scrollPane = new JScrollPane(textArea);
		// append text after 1 second, then every 2 seconds
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				String appendText = "jumps over the lazy dog.\n";
				textArea.append(appendText);
			}
		}, startingTime, delayTime);
		// set a preferred size
		setPreferredSize(new Dimension(400, 200));
		// setup the panel
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}
	/**
	 * Builds the panel and frame; closing the frame exits the JVM, which also stops the timer
	 * thread.
	 */
	public static void showFrame()
	{
		JPanel panel = new TextAreaAppendText();
		panel.setOpaque(true);
		JFrame frame = new JFrame("JTextArea Demo");
		// sets the frame, default close operation to be exit
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// set the content panel for the frame
		frame.setContentPane(panel);
		// pack sizes the frame from the panel's preferred 400x200 size.
		frame.pack();
		frame.setVisible(true);
	}
}
