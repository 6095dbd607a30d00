/*
 * Shows the combined progress of several simulator starts: each caller owns one slot by index, and
 * the bar shows the integer average of all slots. taskCompleted turns true once that average
 * reaches 100, which the runner polls. StartProgressDialog resets and shows the window;
 * DoneWithProgressDialog beeps and hides it.
 */
package epcs.exec;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SimulatorProgress extends JDialog  
{
	private JProgressBar progressBar;
	private int totalExecutionNodeCount;
	private int[] ProgressValue;
	private JTextArea taskOutput;
    private String newline = System.getProperty("line.separator");  
    public boolean taskCompleted;
    private JFrame parentWindow;
    
	public SimulatorProgress(JFrame parentJFrame,int totalProcessNodeCount,String DialogTitle)
	{
		super(parentJFrame,DialogTitle);
		totalExecutionNodeCount=totalProcessNodeCount;
		// The count must be positive before UpdateStatus is called, since it divides by it.
		ProgressValue = new int[totalProcessNodeCount];
		parentWindow=parentJFrame;
		progressBar = new JProgressBar(0, 100);
        progressBar.setStringPainted(true);
        progressBar.setIndeterminate(true);
        taskOutput = new JTextArea(6, 60);
        taskOutput.setMargin(new Insets(10,10,10,10));
        taskOutput.setEditable(false);
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(progressBar, BorderLayout.NORTH);
        contentPane.add(new JScrollPane(taskOutput), BorderLayout.CENTER);
        contentPane.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        setContentPane(contentPane);
        // The close button does nothing; only DoneWithProgressDialog hides the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        pack();
        setLocationRelativeTo(parentJFrame);
		taskCompleted=false;
	}
	
	public void setProgressBarToIntermediateState()
	{
		progressBar.setIndeterminate(true);
	}
	
	/**
	 * Synchronized on the dialog, since starter threads and the runner report into the same slot
	 * array.
	 */
	public synchronized void UpdateStatus(int progressID,int progressValue,String statusMessage)
	{
		int totalProgressvalue=0;
		progressBar.setIndeterminate(false);
		// Modulo 101 keeps 0 to 100 as they are and wraps larger values, e.g. 150 becomes 49.
		ProgressValue[progressID]=progressValue%101;
		
		for(int nLoop=0;nLoop<totalExecutionNodeCount;nLoop++)
		{
			totalProgressvalue+=ProgressValue[nLoop];
		}
		// Integer average, e.g. slots 100, 100, 0 give 66, so the average reaches 100 only when
		// every slot is 100.
		totalProgressvalue/=totalExecutionNodeCount;
		progressBar.setValue(totalProgressvalue);
		if(statusMessage!=null)
		{
			taskOutput.append(statusMessage + newline);
			taskOutput.setCaretPosition(taskOutput.getDocument().getLength());
		}
		if(totalProgressvalue>=100)taskCompleted=true;
	}
	
	public void StartProgressDialog()
	{
		// Clears completion so a reused dialog waits for fresh reports.
		taskCompleted=false;
		progressBar.setValue(0);
		taskOutput.setText("");
		progressBar.setIndeterminate(true);
        setVisible(true);
	}
	
	public void DoneWithProgressDialog()
	{
		Toolkit.getDefaultToolkit().beep();
        setVisible(false);
	}
}
