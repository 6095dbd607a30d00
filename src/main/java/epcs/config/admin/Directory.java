package epcs.config.admin;

import epcs.common.AppProperties;
import epcs.common.DialogFilter;
import epcs.main.MainFrame;

import java.awt.BorderLayout;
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

/**Path dialog to select the utils path
 * Internet Browser File: The File to execute Html file
 * MSExcel File Path: The File to execute Actual Results Excel file
 * Test Case Path: The path where test case files are present which is shown when select Test File option from Toolbar
 * Result Case Path: The path where result case files are present which is shown when select Result File option from Toolbar
 * Batch File Path: The default path where batch files are present
**/
public class Directory extends JDialog implements ActionListener
{

    private	JPanel  m_dirJPanel;
    private JPanel	m_pathJPanel;
    private JPanel  m_buttonJPanel;

    private JTabbedPane m_tabbedPane;
	private	JLabel	m_ieJLabel;
	private	JTextField	m_ieJTextField;
	private	JButton	m_ieJButton;
	private	JLabel	m_excelJLabel;
	private	JTextField	m_excelJTextField;
	private	JButton	m_excelJButton;
    private JTextField m_tcTextField;
    private JTextField m_rcTextField;
    private JTextField m_btcTextField;
	private JFrame mainFrame;





    public Directory( JFrame owner, boolean modal )
    {
        super( owner, "Path Settings", modal );
	mainFrame = owner;
        //Create a tabbed pane
        m_tabbedPane = new JTabbedPane();

        m_tabbedPane.setPreferredSize( new Dimension( 450, 250 ) );

        m_dirJPanel = new JPanel();

        m_pathJPanel = new JPanel();
        
        // The panel is wider than the tabbed pane's 450 preferred width, so the tab content can be
        // clipped unless the dialog is packed larger.
        Dimension pathPanelDim = new Dimension( 520, 160 );
        m_pathJPanel.setPreferredSize( pathPanelDim );

        TitledBorder titledBorder = new TitledBorder( " Utils Paths" );
        m_pathJPanel.setBorder( titledBorder );
		
	String textFieldValue;
	// For MS Excel Sheet the executable file path reading from AppProperties.
	m_excelJLabel = new JLabel( "MS Excel exe                :" );
	m_excelJTextField = new JTextField( 20 );
	textFieldValue = AppProperties.getValue("EXCEL_PATH");
      m_excelJTextField.setText( textFieldValue );
    
	m_excelJButton = new JButton( "..." );
	m_excelJButton.setPreferredSize( new Dimension( 25, 20 ) );
		
	// For the internet browser the path is getting from AppProperties.java
	m_ieJLabel = new JLabel( "Internet Browser File   :" );
	m_ieJTextField = new JTextField( 20 );
	textFieldValue = AppProperties.BROWSER_PATH;
        m_ieJTextField.setText( textFieldValue );

	m_ieJButton = new JButton( "..." );
	m_ieJButton.setPreferredSize( new Dimension( 25, 20 ) );
    
   // The path to the Test case file is reading from AppProperties.
    JLabel m_tcLabel = new JLabel( "Test Case Path            :" );
    m_tcTextField = new JTextField( 20 );
	textFieldValue = AppProperties.getValue("DEFAULT_TESTFILE_PATH");
    m_tcTextField.setText( textFieldValue );
        
    JButton m_tcButton = new JButton( "..." );
    m_tcButton.setPreferredSize( new Dimension( 25, 20 ) );

    JLabel m_rcLabel = new JLabel( "Result Case Path         :" );
    m_rcTextField = new JTextField( 20 );
	textFieldValue = AppProperties.getValue("RESULTCASE_PATH");
    m_rcTextField.setText( textFieldValue );
        
    JButton m_rcButton = new JButton( "..." );
    m_rcButton.setPreferredSize( new Dimension( 25, 20 ) );

      
	//For the batch file path the path is getting from AppProperties.java
    JLabel m_btcLabel = new JLabel ("Batch File Path            :" );
    m_btcTextField = new JTextField( 20 );
    String textFieldValueBatch = AppProperties.getValue("DEFAULT_BATCHFILE_PATH");
    m_btcTextField.setText(textFieldValueBatch);
    
    JButton m_btcButton = new JButton ("...");
    m_btcButton.setPreferredSize(new Dimension(25,20));

    
        GridBagLayout gbLay = new GridBagLayout();
        GridBagConstraints m_gbCon = new GridBagConstraints();
        m_pathJPanel.setLayout( gbLay );
        // One constraints object is reused for all cells; only gridx and gridy change, so the
        // insets set here apply to every component.
        m_gbCon.insets = new Insets( 3, 3, 1, 1 );
     
	// For the internet browser: label, text field and button.
	// Here fixing GridBagLayout's X & Y axis in different orientations.
	m_gbCon.gridx = 0; m_gbCon.gridy = 0;
        gbLay.setConstraints( m_ieJLabel, m_gbCon );
        m_gbCon.gridx = 1; m_gbCon.gridy = 0;
        gbLay.setConstraints( m_ieJTextField, m_gbCon );
        m_gbCon.gridx = 2; m_gbCon.gridy = 0;
        gbLay.setConstraints( m_ieJButton, m_gbCon );
		
	// For MS Excel Sheet the executable file path reading from AppProperties.
	// Here fixing GridBagLayout's X & Y axis in different orientations.
	m_gbCon.gridx = 0; m_gbCon.gridy = 1;
	gbLay.setConstraints( m_excelJLabel, m_gbCon );
	m_gbCon.gridx = 1; m_gbCon.gridy = 1;
	gbLay.setConstraints( m_excelJTextField, m_gbCon );
	m_gbCon.gridx = 2; m_gbCon.gridy = 1;
	gbLay.setConstraints( m_excelJButton, m_gbCon );

    // For TestCase txt file path which is getting from AppProperties.java.
	// Here fixing GridBagLayout's X & Y axis in different orientations.
    m_gbCon.gridx = 0; m_gbCon.gridy = 2;
    gbLay.setConstraints( m_tcLabel, m_gbCon );
    m_gbCon.gridx = 1; m_gbCon.gridy = 2;
    gbLay.setConstraints( m_tcTextField, m_gbCon );
    m_gbCon.gridx = 2; m_gbCon.gridy = 2;
    gbLay.setConstraints( m_tcButton, m_gbCon );

    // For Excel resultcase file path which is getting from AppProperties.java.
	// Here fixing GridBagLayout's X & Y axis in different orientations.
    m_gbCon.gridx = 0; m_gbCon.gridy = 3;
    gbLay.setConstraints( m_rcLabel, m_gbCon );
    m_gbCon.gridx = 1; m_gbCon.gridy = 3;
    gbLay.setConstraints( m_rcTextField, m_gbCon );
    m_gbCon.gridx = 2; m_gbCon.gridy = 3;
    gbLay.setConstraints( m_rcButton, m_gbCon );

	//For the batch file path which is getting from AppProperties.java
	// Here fixing GridBagLayout's X & Y axis in different orientations.
    m_gbCon.gridx = 0; m_gbCon.gridy = 4;
    gbLay.setConstraints( m_btcLabel, m_gbCon );
    m_gbCon.gridx = 1; m_gbCon.gridy = 4;
    gbLay.setConstraints( m_btcTextField, m_gbCon );
    m_gbCon.gridx = 2; m_gbCon.gridy = 4;
    gbLay.setConstraints( m_btcButton, m_gbCon );


    // For the internet browser a FileChooser Dialog will be popup on selecting the "..." button.
 	m_ieJButton.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				JFileChooser	chooser = new JFileChooser();
				chooser.setFileFilter( new DialogFilter( "exe" ) );
					
				// Starts the chooser at the current text; if that is a file, JFileChooser opens
				// its parent directory, and if it does not exist the chooser falls back to its
				// default directory.
				File file = new File( m_ieJTextField.getText() );
				chooser.setCurrentDirectory( file );

				// Directories may be picked here so the user can open one and choose a file in it
				// through the second dialog below.
				chooser.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );

				int state = chooser.showDialog( mainFrame, "Select" );

				// Error and cancel both leave the text field unchanged.
				if ( state == JFileChooser.ERROR_OPTION )
				{
					return;
				}
				else if ( state == JFileChooser.CANCEL_OPTION )
				{
					return;
				}
				else if ( state == JFileChooser.APPROVE_OPTION )
				{
					file = chooser.getSelectedFile();
					// The chooser can return a typed name that does not exist; it is rejected so a
					// wrong path never reaches the field.
					if ( !file.exists() )
					{
						//Selected file does not exist.
						JOptionPane.showMessageDialog( MainFrame.getReference(),
							"File Not Found", "Error", JOptionPane.ERROR_MESSAGE );
						return;
					}	 
					if ( file.isDirectory() )
					{
						// A directory was chosen: open it so a file inside can be picked.
						chooser.setCurrentDirectory( file );
						// Clearing the selection with an empty file keeps the chosen directory
						// from being preselected in the second dialog, so the user must pick
						// something inside it.
						File ff = new File( "" );
						chooser.setSelectedFile( ff );
					    	// A second open dialog is shown; if the user approves a directory
					    	// again it is accepted as is, because only one level is followed.
					    	state = chooser.showOpenDialog( mainFrame );
						if ( state == JFileChooser.ERROR_OPTION )
						{
							return;
						}
						else if ( state == JFileChooser.CANCEL_OPTION )
						{
							return;
						}
						else if ( state == JFileChooser.APPROVE_OPTION )
						{
							file = chooser.getSelectedFile();
							if ( !file.exists() )
							{
								//Selected file does not exist.
								JOptionPane.showMessageDialog( MainFrame.getReference(),
									"File Not Found", "Error", JOptionPane.ERROR_MESSAGE );
								return;
							}
						}
					}
					// Only the text field changes here; nothing is saved until OK is pressed.
					m_ieJTextField.setText( file.getPath() ); 
				}
			}
		});

	// A FileChooser Popup Dialog for MSExcel Exe.
	m_excelJButton.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				JFileChooser	chooser = new JFileChooser();
				chooser.setFileFilter( new DialogFilter( "exe" ) );
					
				File file = new File( m_excelJTextField.getText() );
				chooser.setCurrentDirectory( file );
				
				chooser.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES);
				
				int state = chooser.showDialog(mainFrame, "Select");

				if ( state == JFileChooser.ERROR_OPTION )
				{
					return;
				}
				else if ( state == JFileChooser.CANCEL_OPTION )
				{
					return;
				}
				else if ( state == JFileChooser.APPROVE_OPTION )
				{
					file = chooser.getSelectedFile();
					if ( !file.exists() )
					{
						//Selected file does not exist.
						JOptionPane.showMessageDialog( MainFrame.getReference(),
						"File Not Found", "Error", JOptionPane.ERROR_MESSAGE );
						return;
					}	 
					if ( file.isDirectory() )
					{
						// A directory was chosen: open it so a file inside can be picked.
						chooser.setCurrentDirectory( file );
						// Same two-step pick as for the browser: a chosen directory is opened and
						// a file inside it is asked for.
						File ff = new File( "" );
						chooser.setSelectedFile( ff );
					    	state = chooser.showOpenDialog( mainFrame );
						if ( state == JFileChooser.ERROR_OPTION )
						{
							return;
						}
						else if ( state == JFileChooser.CANCEL_OPTION )
						{
							return;
						}
						else if ( state == JFileChooser.APPROVE_OPTION )
						{
							file = chooser.getSelectedFile();
							if ( !file.exists() )
							{
								//Selected file does not exist.
								JOptionPane.showMessageDialog( MainFrame.getReference(),
									"File Not Found", "Error", JOptionPane.ERROR_MESSAGE );
								return;
							}
						}
					}
					m_excelJTextField.setText( file.getPath() ); 
				}
			}
		}); //end of Action Listener

    //A filechooser Popup Dialog for the default testcase file Path.
    m_tcButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                JFileChooser    chooser = new JFileChooser();
                
                File file = new File( m_tcTextField.getText() );
                chooser.setCurrentDirectory( file );
                
                // Only a directory is accepted for the test case path; files are not offered.
                chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
                
                int state = chooser.showDialog(mainFrame, "Select");

                if ( state == JFileChooser.ERROR_OPTION )
                {
                    return;
                }
                else if ( state == JFileChooser.CANCEL_OPTION )
                {
                    return;
                }
                else if ( state == JFileChooser.APPROVE_OPTION )
                {
                    file = chooser.getSelectedFile();
                    // A typed directory name that does not exist is refused and the field keeps
                    // its old value.
                    if ( !file.exists() )
                    {
                        //Selected directory does not exist.
                        JOptionPane.showMessageDialog( MainFrame.getReference(),
                        "File Not Found", "Error", JOptionPane.ERROR_MESSAGE );
                        return;
                    }    
                    
                    m_tcTextField.setText( file.getPath() ); 
                }
            }
        }); //end of Action Listener
	
    //A filechooser for batch file will be popup on selecting the "..." button and selected value will be set in Batch file path.
    m_btcButton.addActionListener (new ActionListener()
    {
        public void actionPerformed (ActionEvent e)
        {
            // The directory passed to the constructor is replaced at once by setCurrentDirectory
            // below, so the text field value decides where the chooser opens.
            JFileChooser chooser = new JFileChooser (new File(AppProperties.BATCHFILE_PATH));

            File file = new File (m_btcTextField.getText() );
            chooser.setCurrentDirectory (file);

            chooser.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);

            int state = chooser.showDialog (mainFrame, "Select");

            if (state == JFileChooser.ERROR_OPTION)
            {
                return;
            }

            else if (state == JFileChooser.CANCEL_OPTION)
            {
                return;
            }

            else if (state == JFileChooser.APPROVE_OPTION)
            {
                file = chooser.getSelectedFile();
                if (!file.exists() )
                                                {
                                                             //Selected directory does not exist.
                                                             JOptionPane.showMessageDialog(MainFrame.getReference(),
                                                             "File Not Found", "Error", JOptionPane.ERROR_MESSAGE);
                                                             return;
                                                }
                m_btcTextField.setText(file.getPath());
                System.out.println("New path set printed:"+file.getPath());
            }
       }
   }); 
	
    //A filechooser Popup Dialog for the default resultcase file Path.
    m_rcButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                JFileChooser    chooser = new JFileChooser();
                
                File file = new File( m_rcTextField.getText() );
                chooser.setCurrentDirectory( file );
                
                // Only a directory is accepted for the result case path.
                chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
                
                int state = chooser.showDialog(mainFrame, "Select");

                if ( state == JFileChooser.ERROR_OPTION )
                {
                    return;
                }
                else if ( state == JFileChooser.CANCEL_OPTION )
                {
                    return;
                }
                else if ( state == JFileChooser.APPROVE_OPTION )
                {
                    file = chooser.getSelectedFile();
                    if ( !file.exists() )
                    {
                        //Selected directory does not exist.
                        JOptionPane.showMessageDialog( MainFrame.getReference(),
                        "File Not Found", "Error", JOptionPane.ERROR_MESSAGE );
                        return;
                    }    
                    
                    m_rcTextField.setText( file.getPath() ); 
                }
            }
        }); //end of Action Listener

        // Components must be added after their constraints are set on gbLay, since the panel's
        // layout takes the constraints stored for each component.
        m_pathJPanel.add( m_ieJLabel );
        m_pathJPanel.add( m_ieJTextField );
        m_pathJPanel.add( m_ieJButton );
		
		m_pathJPanel.add( m_excelJLabel );
		m_pathJPanel.add( m_excelJTextField );
		m_pathJPanel.add( m_excelJButton );
		
        m_pathJPanel.add( m_tcLabel );
        m_pathJPanel.add( m_tcTextField );
        m_pathJPanel.add( m_tcButton );

        m_pathJPanel.add( m_rcLabel );
        m_pathJPanel.add( m_rcTextField );
        m_pathJPanel.add( m_rcButton );
        
        m_pathJPanel.add( m_btcLabel );
        m_pathJPanel.add(m_btcTextField );
        m_pathJPanel.add( m_btcButton );
        
        // m_dirJPanel keeps its default FlowLayout, so the SOUTH constraint has no effect there
        // and the path panel is simply centered.
        m_dirJPanel.add( m_pathJPanel, BorderLayout.SOUTH );

        
        m_tabbedPane.addTab( "Programs", m_dirJPanel );
        getContentPane().add( m_tabbedPane, BorderLayout.CENTER );

        m_buttonJPanel = new JPanel();

        JButton ok = new JButton( "OK" );
        ok.setPreferredSize( new Dimension( 90, 25 ) );
        JButton cancel = new JButton( "Cancel" );
        cancel.setPreferredSize( new Dimension( 90, 25 ) );

        ok.addActionListener( this );
        m_buttonJPanel.add( ok );

        // A fixed 5 pixel gap between OK and Cancel.
        m_buttonJPanel.add( Box.createHorizontalStrut(5) );

        cancel.addActionListener( this );
        m_buttonJPanel.add( cancel );

        // The string "South" equals BorderLayout.SOUTH, placing the buttons below the tabbed pane.
        getContentPane().add( m_buttonJPanel, "South" );
    }

    /**
     * OK and Cancel both arrive here because this dialog listens to both buttons; the button label
     * is the action command, so renaming either button stops its branch from running.
     */
    public void actionPerformed( ActionEvent ae )
    {
        if( ae.getActionCommand().equals( "OK" ) )
        {
			// Here writing the internet browser path OR file location from internetbrowser file 
			// which is stored in textbox to xcv.conf file.
		AppProperties.setValue("xcv.conf", "BROWSER_PATH", m_ieJTextField.getText());
		AppProperties.BROWSER_PATH = m_ieJTextField.getText();
		
			// Here writing the MSEXCEL path OR file location from MSExcel file
			// which is stored in textbox to xcv.conf file.
		AppProperties.setValue("xcv.conf", "EXCEL_PATH", m_excelJTextField.getText());
		
			// Here setting the MS Excel path in the application properties.
		AppProperties.setValue("EXCEL_PATH", m_excelJTextField.getText());

            // Here the default testcase path is stored and also used as the last file path.
        AppProperties.setValue("DEFAULT_TESTFILE_PATH", m_tcTextField.getText());
        // LAST_FILE_PATH is overwritten with the default on every OK, even when the user did not
        // change the test case path.
        AppProperties.LAST_FILE_PATH = m_tcTextField.getText();
        
         // Here setting the default resultcase path
        AppProperties.setValue("RESULTCASE_PATH", m_rcTextField.getText());
            
         // Here setting the default batchfile path, also used as the last batch file path.
        AppProperties.setValue("DEFAULT_BATCHFILE_PATH", m_btcTextField.getText());
        // Same rule as the test case path: LAST_BATCHFILE_PATH is reset to the default batch path
        // on every OK.
        AppProperties.LAST_BATCHFILE_PATH = m_btcTextField.getText();

            // Values are stored only on OK; closing the window or pressing Cancel discards edits
            // made in the text fields.
            dispose();
        }
        if( ae.getActionCommand().equals( "Cancel" ) )
        {
            dispose();
        }
    }

}
