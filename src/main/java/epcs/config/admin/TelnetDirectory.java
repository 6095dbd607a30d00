/*
 * Builds a dialog for editing five tool and folder paths: it loads each value from AppProperties
 * into a text field and writes them back only when OK is pressed. Each row has a "..." button
 * whose listener opens a JFileChooser starting from that field's current text, checks that the
 * chosen entry exists, and copies its path into the field; cancelling the chooser or picking a
 * missing entry leaves the field unchanged. The two executable rows accept files or folders and
 * reopen the chooser inside a chosen folder, while the three folder rows accept folders only. OK
 * and Cancel share the dialog's own actionPerformed, which tells them apart by label text and
 * disposes the dialog in both cases.
 */
package epcs.config.admin;

import epcs.common.AppProperties;
import epcs.common.DialogFilter;
import epcs.main.MainFrame;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class TelnetDirectory extends JDialog implements ActionListener
{     

    private static final long serialVersionUID = 1L;
    
    /**
     * Only m_pathJPanel holds the path rows; m_dirJPanel wraps it as the single tab page, and
     * m_buttonJPanel holds OK and Cancel below the tabs.
     */
    private JPanel m_dirJPanel,
    m_pathJPanel, m_buttonJPanel;    
        
    private JTabbedPane m_tabbedPane;	   
    
    //  Internet Explorer 
    private JLabel m_ieJLabel;
    /**
     * The browser and "FE 1" text fields are fields rather than locals because both the chooser
     * listeners and the OK handler read them.
     */
    private JTextField m_ieJTextField;
    private JButton m_ieJButton;
    // Excel related
    private JLabel m_excelJLabel;
    private JTextField m_excelJTextField;
    private JButton m_excelJButton;
    /**
     * Text fields for the test case, result case and batch folders; they are kept as fields so
     * that actionPerformed can save their text, while their labels and buttons stay local to the
     * constructor.
     */
    private JTextField m_tcTextField;
    private JTextField m_rcTextField;
   private JTextField m_btcTextField;
    /**
     * Owner frame passed in by the caller, used as the parent of every file chooser; error
     * messages use MainFrame.getReference() instead.
     */
    private JFrame mainFrame;
    
    /**
     * Builds and wires every component but neither sizes nor shows the dialog; modal is passed
     * straight to JDialog, so a modal dialog blocks its owner frame once it is made visible.
     */
    public TelnetDirectory(JFrame cmp, boolean modal)
    {
      super(cmp, "Telnet Path Settings", modal);
	  
	  mainFrame  = cmp;
	  m_tabbedPane = new JTabbedPane();
	  m_tabbedPane.setPreferredSize(new Dimension(450, 250));	  
	  
	  // Main JPanels		
	  m_dirJPanel = new JPanel();		
	  
	  // Panel for path values
		m_pathJPanel = new JPanel();
        m_pathJPanel.setPreferredSize(new Dimension(520, 160));
        m_pathJPanel.setBorder(new TitledBorder(" Utils Paths"));
       
            // Excel information
        m_excelJLabel = new JLabel("FE 1 Path         :");
        m_excelJTextField = new JTextField(20);
        // Get and set Excel path
        String textFieldValue = AppProperties.getValue("EXCEL_PATH");
        m_excelJTextField.setText(textFieldValue);

        m_excelJButton = new JButton("...");
        m_excelJButton.setPreferredSize(new Dimension(25, 20));
       
   //     Internet Explorer information
        m_ieJLabel = new JLabel("Internet Browser File   :");
        m_ieJTextField = new JTextField(20);
    // Get and set IE path
         textFieldValue = AppProperties.BROWSER_PATH; 		
        m_ieJTextField.setText(textFieldValue);

		
		m_ieJButton = new JButton("...");
		
		m_ieJButton.setPreferredSize(new Dimension(25, 20));
		
		// Test Case Path information
		JLabel m_tcLabel = new JLabel("Test Case Path            :");
		m_tcTextField = new JTextField(20);
	    // Get and set TC path
		textFieldValue = AppProperties.getValue("DEFAULT_TESTFILE_PATH"); 		
		m_tcTextField.setText(textFieldValue);
		JButton m_tcButton = new JButton("...");
		m_tcButton.setPreferredSize(new Dimension(25, 20));
		
		// Result Case information
		JLabel m_rcLabel = new JLabel("Result Case Path         :");
		
		m_rcTextField = new JTextField(20);
    // Get and set RC path
		textFieldValue = AppProperties.getValue("RESULTCASE_PATH"); 		
		m_rcTextField.setText(textFieldValue);
		JButton m_rcButton = new JButton("...");
		m_rcButton.setPreferredSize(new Dimension(25, 20));
		
		
// Batch Case information
		JLabel m_btcLabel = new JLabel("Batch File Path            :");
		m_btcTextField = new JTextField(20);
	 // Get and set BATCH path
		 String textFieldValueBatch = AppProperties.getValue("DEFAULT_BATCHFILE_PATH"); 		
		m_btcTextField.setText(textFieldValueBatch);
		JButton m_btcButton = new JButton("...");
		m_btcButton.setPreferredSize(new Dimension(25, 20));
		
        // Lay out components in the path panel
        GridBagLayout gbLay = new GridBagLayout();
        // A single constraints object is mutated and handed to setConstraints for each cell;
        // GridBagLayout keeps a copy per component, so later changes to gridx and gridy do not
        // move cells already placed.
        GridBagConstraints m_gbCon = new GridBagConstraints();
        m_pathJPanel.setLayout(gbLay);
        
        // The same insets apply to all fifteen cells, giving each row a 3-pixel gap above and to
        // the left.
        m_gbCon.insets = new Insets(3, 3, 1, 1);
        m_gbCon.gridx = 0;
        m_gbCon.gridy = 0;
        // Cells form a 5-row by 3-column grid, with the label in column 0, the text field in
        // column 1 and the "..." button in column 2; rows run browser, "FE 1", test case, result
        // case, batch.
        gbLay.setConstraints(m_ieJLabel, m_gbCon);
        m_gbCon.gridx = 1;
        m_gbCon.gridy = 0;
        gbLay.setConstraints(m_ieJTextField, m_gbCon);
        m_gbCon.gridx = 2;
        m_gbCon.gridy = 0;
        gbLay.setConstraints(m_ieJButton, m_gbCon);        
        m_gbCon.gridx = 0;
        m_gbCon.gridy = 1;
        gbLay.setConstraints(m_excelJLabel, m_gbCon);
        m_gbCon.gridx = 1;
        m_gbCon.gridy = 1;
        gbLay.setConstraints(m_excelJTextField, m_gbCon);
        m_gbCon.gridx = 2;
        m_gbCon.gridy = 1;
        gbLay.setConstraints(m_excelJButton, m_gbCon);        
		 m_gbCon.gridx = 0;
        m_gbCon.gridy = 2;
        gbLay.setConstraints(m_tcLabel, m_gbCon);
        m_gbCon.gridx = 1;
        m_gbCon.gridy = 2;
        gbLay.setConstraints(m_tcTextField, m_gbCon);
        m_gbCon.gridx = 2;
        m_gbCon.gridy = 2;
        gbLay.setConstraints(m_tcButton, m_gbCon);        
		 m_gbCon.gridx = 0;
        m_gbCon.gridy = 3;
        gbLay.setConstraints(m_rcLabel, m_gbCon);
        m_gbCon.gridx = 1;
        m_gbCon.gridy = 3;
        gbLay.setConstraints(m_rcTextField, m_gbCon);
        m_gbCon.gridx = 2;
        m_gbCon.gridy = 3;
        gbLay.setConstraints(m_rcButton, m_gbCon);        
		 m_gbCon.gridx = 0;
        m_gbCon.gridy = 4;
        gbLay.setConstraints(m_btcLabel, m_gbCon);
        m_gbCon.gridx = 1;
        m_gbCon.gridy = 4;
        gbLay.setConstraints(m_btcTextField, m_gbCon);
        m_gbCon.gridx = 2;
        m_gbCon.gridy = 4;
        gbLay.setConstraints(m_btcButton, m_gbCon);        
		        
        m_ieJButton.addActionListener(new  ActionListener()
        
        {
              public void actionPerformed(ActionEvent e) 
            	{
              	JFileChooser fc = new JFileChooser();
            	// Both executable rows use DialogFilter("exe") with FILES_AND_DIRECTORIES, so
            	// folders stay visible and selectable alongside the filtered files.
            	fc.setFileFilter(new DialogFilter("exe")); 
               File file =  new File(m_ieJTextField.getText());
               // The field's text seeds the starting folder; JFileChooser uses the parent of a
               // path that is not a folder and walks up to an existing one, so an executable path
               // like C:\tools\app.exe opens in C:\tools.
               fc.setCurrentDirectory(file); 
               fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    
               // showDialog uses "Select" as the approve button text, and the return value decides
               // every following step.
               int state = fc.showDialog(mainFrame, "Select");
    
               // Error and cancel both return without touching the text field, so the previously
               // loaded path survives.
               if (state == JFileChooser.ERROR_OPTION)  return;
               if (state == JFileChooser.CANCEL_OPTION) return;
               if (state == JFileChooser.APPROVE_OPTION)
               {
                  // A typed name that does not exist is rejected here with an error box, and the
                  // field is left unchanged.
                  file = fc.getSelectedFile();
                  // To check for selection of files & directories
                  if (!file.exists())
                  {
				   JOptionPane.showMessageDialog(MainFrame.getReference(),
					    "File Not Found", "Error", JOptionPane.ERROR_MESSAGE);
                  return;
                  }
                  // Choosing a folder does not end the selection: the chooser is reopened inside
                  // it so the user can pick the executable, for example approving C:\tools and
                  // then picking app.exe yields C:\tools\app.exe.
                  if (file.isDirectory())
                  {
                     fc.setCurrentDirectory(file);
					 // Clearing the selected file before reopening stops the folder's own name
					 // from reappearing in the file name box of the second dialog.
					 file = new File("");
					 fc.setSelectedFile(file);

                     // The second pass uses showOpenDialog, so its approve button reads "Open"
                     // instead of "Select"; its cancel or error again leaves the field unchanged.
                     state = fc.showOpenDialog(mainFrame);

                     if (state == JFileChooser.ERROR_OPTION)  return;
                     if (state == JFileChooser.CANCEL_OPTION) return;
                     if (state == JFileChooser.APPROVE_OPTION)
                     {
                        file = fc.getSelectedFile();
                        if (!file.exists())
		          {
		           JOptionPane.showMessageDialog(MainFrame.getReference(),
			      "File Not Found", "Error", JOptionPane.ERROR_MESSAGE);
			   return;
		        }
                     }
                  }
                  // Whatever survives both passes is stored as its full path string; if the second
                  // pass approves another folder, that folder path is stored.
                  m_ieJTextField.setText(file.getPath());
               }
                   }
          });
        
           // Same two-pass selection as the browser row, but writing into the "FE 1" field, which
           // OK saves under EXCEL_PATH.
           m_excelJButton.addActionListener(new  ActionListener()
           {
              public void actionPerformed(ActionEvent e) 
            	{
            	JFileChooser fc = new JFileChooser();
            	fc.setFileFilter(new DialogFilter("exe"));
               File file =  new File(m_excelJTextField.getText());
               fc.setCurrentDirectory(file); 
               fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    
               int state = fc.showDialog(mainFrame, "Select");
    
               if (state == JFileChooser.ERROR_OPTION)  return;
               if (state == JFileChooser.CANCEL_OPTION) return;
               if (state == JFileChooser.APPROVE_OPTION)
               {
                  file = fc.getSelectedFile();
                  // To check for selection of files & directories
                  if (!file.exists())
                  {
				   JOptionPane.showMessageDialog(MainFrame.getReference(),
					    "File Not Found", "Error", JOptionPane.ERROR_MESSAGE);
                  return;
                  }
                 
                   if (file.isDirectory())
                  {
                     fc.setCurrentDirectory(file);
					 file = new File("");
					 fc.setSelectedFile(file);

                     state = fc.showOpenDialog(mainFrame);

                     if (state == JFileChooser.ERROR_OPTION)  return;
                     if (state == JFileChooser.CANCEL_OPTION) return;
                     if (state == JFileChooser.APPROVE_OPTION)
                     {
                        file = fc.getSelectedFile();
                        if (!file.exists())
		          {
		           JOptionPane.showMessageDialog(MainFrame.getReference(),
			      "File Not Found", "Error", JOptionPane.ERROR_MESSAGE);
			   return;
		        }
                     }
                  }
                  m_excelJTextField.setText(file.getPath());
               }
                   }
          });
           
           
           
           // The test case row picks a folder only, with no filter and no second pass, so one
           // approved, existing folder goes straight into the field.
           m_tcButton.addActionListener(new  ActionListener()
           {
              public void actionPerformed(ActionEvent e) 
               {
               JFileChooser fc = new JFileChooser();
               
              File file =  new File(m_tcTextField.getText());
              fc.setCurrentDirectory(file); 
              fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
              

              int state = fc.showDialog(mainFrame, "Select");

              if (state == JFileChooser.ERROR_OPTION)  return;
              if (state == JFileChooser.CANCEL_OPTION) return;
              // Only APPROVE_OPTION reaches the existence check, so a cancelled dialog never shows
              // the error box.
              if (state == JFileChooser.APPROVE_OPTION)
              {
            	
                 file = fc.getSelectedFile();
                 // To check for selection of files & directories
                 if (!file.exists())
                 {
				   JOptionPane.showMessageDialog(MainFrame.getReference(),
					    "File Not Found", "Error", JOptionPane.ERROR_MESSAGE);
                 return;
                 }
                 m_tcTextField.setText(file.getPath());
              }
                 }
         });
        
        
           
           
           
           
           // The batch row behaves like the test case row but also prints the chosen path to
           // standard output.
           m_btcButton.addActionListener(new  ActionListener()
           {
              public void actionPerformed(ActionEvent e) 
               {
            	  // The start folder given to the constructor is replaced two lines later by the
            	  // field's text, so BATCHFILE_PATH matters only when the field's path cannot be
            	  // resolved.
            	  JFileChooser fc = new JFileChooser(new File(AppProperties.BATCHFILE_PATH));
               
               
               File file =  new File(m_btcTextField.getText());
               fc.setCurrentDirectory(file); 
               fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
               

               int state = fc.showDialog(mainFrame, "Select");

               if (state == JFileChooser.ERROR_OPTION)  return;
               if (state == JFileChooser.CANCEL_OPTION) return;
               if (state == JFileChooser.APPROVE_OPTION)
               {
            	
                  file = fc.getSelectedFile();
                  // To check for selection of files & directories
                  if (!file.exists())
                  {
				   JOptionPane.showMessageDialog(MainFrame.getReference(),
					    "File Not Found", "Error", JOptionPane.ERROR_MESSAGE);
                  return;
                  }
                  m_btcTextField.setText(file.getPath());
                  
                  // Console trace only; the stored value is the field text set just above.
                  System.out.println("New path set printed:" + file.getPath());
                  
               }
                  }
          });
           
           
           
           
           // The result case row uses the same folder-only, single-pass logic as the test case
           // row, writing into m_rcTextField.
           m_rcButton.addActionListener(new  ActionListener()           
           {              public void actionPerformed(ActionEvent e) 
              	{              	JFileChooser fc = new JFileChooser();              
                File file =  new File(m_rcTextField.getText());             
                fc.setCurrentDirectory(file);             
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
               int state = fc.showDialog(mainFrame, "Select");             
               if (state == JFileChooser.ERROR_OPTION)  return;             
               if (state == JFileChooser.CANCEL_OPTION) return;             
               if (state == JFileChooser.APPROVE_OPTION)               
               {                  file = fc.getSelectedFile();                  
               // To check for selection of files & directories                 
               if (!file.exists())                  
               {				   JOptionPane.showMessageDialog(MainFrame.getReference(),					    "File Not Found", "Error", JOptionPane.ERROR_MESSAGE);                 
               return;              
               }
                m_rcTextField.setText(file.getPath());               
                }              
            	}
             });        
             
             
                
        // Add above details to the main panel
		m_pathJPanel.add(m_ieJLabel);
        m_pathJPanel.add(m_ieJTextField);
        m_pathJPanel.add(m_ieJButton);
        m_pathJPanel.add(m_excelJLabel);
        m_pathJPanel.add(m_excelJTextField);        
        m_pathJPanel.add(m_excelJButton);
		m_pathJPanel.add(m_tcLabel);
        m_pathJPanel.add(m_tcTextField);        
        m_pathJPanel.add(m_tcButton);		
		m_pathJPanel.add(m_rcLabel);
        m_pathJPanel.add(m_rcTextField);        
        m_pathJPanel.add(m_rcButton);		
	    m_pathJPanel.add(m_btcLabel);
        m_pathJPanel.add(m_btcTextField);        
        m_pathJPanel.add(m_btcButton);		
       
		// Add pathJpanel to the main tab
		m_dirJPanel.add(m_pathJPanel, "South");
		
        // Add main tab to Tabbed pane         
        m_tabbedPane.addTab("Programs", null, m_dirJPanel, null);              
           // OK and Cancel buttons added to dialog
           getContentPane().add(m_tabbedPane, "Center" );
           // OK and Cancel get a fixed 90x25 size with a 5-pixel strut between them and sit in the
           // content pane's south area, below the tabbed pane in the centre.
           m_buttonJPanel = new JPanel();
           JButton ok = new JButton ("OK");
           ok.setPreferredSize(new Dimension( 90, 25 ));
           JButton cancel = new JButton ("Cancel");
           cancel.setPreferredSize(new Dimension( 90, 25 ));
           // The dialog itself listens to both buttons, and actionPerformed relies on each
           // button's default action command being its label text.
           ok.addActionListener(this);           
           m_buttonJPanel.add(ok);
           m_buttonJPanel.add(Box.createHorizontalStrut(5));
           cancel.addActionListener(this);           
           m_buttonJPanel.add(cancel);           
           getContentPane().add(m_buttonJPanel, "South");
    }
    
	 /**
	  * Handles only OK and Cancel; the "..." buttons have their own listeners. On OK every field's
	  * current text is saved as typed, with no check that the path exists, since only the choosers
	  * check that.
	  */
	 public void actionPerformed(ActionEvent ae) 
    {
    	if (ae.getActionCommand().equals("OK"))
		{   
		   // The browser and "FE 1" paths go to the "xcv.conf" store through the three-argument
		   // setValue; the other paths use the two-argument form.
		   AppProperties.setValue("xcv.conf", "BROWSER_PATH", 
		     m_ieJTextField.getText());																						
		   AppProperties.setValue("xcv.conf", "EXCEL_PATH",
		     m_excelJTextField.getText());
		   // EXCEL_PATH is written through both setValue forms, once to "xcv.conf" and once
		   // through the same form the constructor reads with getValue.
		   AppProperties.setValue("EXCEL_PATH",
		     m_excelJTextField.getText());
		   AppProperties.setValue("DEFAULT_TESTFILE_PATH",
		     m_tcTextField.getText());
		     // The test case folder is also copied into the static LAST_FILE_PATH; for example, a
		     // field reading D:\tests sets both DEFAULT_TESTFILE_PATH and LAST_FILE_PATH to
		     // D:\tests.
		     AppProperties.LAST_FILE_PATH = m_tcTextField.getText();
		   AppProperties.setValue("RESULTCASE_PATH",
		     m_rcTextField.getText());
		    
		    AppProperties.setValue("DEFAULT_BATCHFILE_PATH",
		     m_btcTextField.getText());
		    // The batch folder is likewise mirrored into the static LAST_BATCHFILE_PATH alongside
		    // DEFAULT_BATCHFILE_PATH.
		    AppProperties.LAST_BATCHFILE_PATH = m_btcTextField.getText();
		   // Disposing ends the dialog after saving; opening it again means building a new
		   // TelnetDirectory, which rereads the stored values.
		   dispose();
		}
		// Cancel saves nothing, so edits made through the choosers are dropped with the dialog.
		if (ae.getActionCommand().equals("Cancel"))
		   dispose();
    }

}
