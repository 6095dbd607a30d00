/*
 * A modal Swing dialog for a node's test execution rate settings. It edits identifier ranges,
 * whose labels and checks depend on the node's simulated interface ID, a number of UE, and a table
 * of rate rows. Each row holds a start BHCA, an end BHCA, a duration in seconds and a derived
 * total call count. The constructor reads the node's traffic model list and the given
 * ProcedureExecutionDAO, builds the panels, and then initScenarioSettings loads saved values when
 * the DAO call type is 3. The Add, Update, Delete and Clear All buttons go through
 * actionPerformed, which validates the BHCA and hour/minute/second inputs before changing rows,
 * and selecting a row fires valueChanged, which copies that row back into the inputs. OK runs
 * validateSettings, writes the fields and rows into the DAO and the node's list, sets call type 3
 * and disposes the dialog; Cancel disposes without writing anything.
 */
package epcs.chart;

import epcs.intf.db.ProcedureExecutionDAO;
import epcs.intf.db.TrafficModelDetailsDAO;
import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.JTextFieldFilter;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Listens to its own buttons as an ActionListener and to the table's selection model as a
 * ListSelectionListener, so both button clicks and row selection changes, including those made by
 * code, come back into this class.
 */
public class TestExecutionRateEditor  extends JDialog implements  ActionListener, ListSelectionListener
{

	 /**
	  * Supplies the traffic model list, the simulated interface ID that picks labels and
	  * validation rules, and the SimID; on OK it receives the DAO and the rebuilt list.
	  */
	 private Node m_node;

	    /**
	     * BHCA input read by Add and Update through Long.parseLong, and filled from the selected
	     * row by valueChanged.
	     */
	    private JTextField     				m_startBhcaText;  
	    private JTextField     				m_endBhcaText;  
	    /**
	     * Hours, minutes and seconds inputs: getMaxTime combines them into a duration in seconds,
	     * and valueChanged splits a stored duration back into the three parts.
	     */
	    private JTextField     				m_hourTimerText;
	    private JTextField     				m_minuteTimerText;
	    private JTextField     				m_secTimerText;
	    
	    /**
	     * Range fields whose labels and required checks depend on the node's interface ID; OK
	     * copies their text into the DAO unchanged.
	     */
	    private JTextField            m_sourceFromTextField;
	    private JTextField            m_sourceToTextField;
	    private JTextField            m_desFromTextField;
	    private JTextField            m_desToTextField;
	    /**
	     * Number of UE; validateSettings requires it to be filled and at most 2000.
	     */
	    private JTextField            m_ueTextField;
	    private JButton               m_cancelButton;
	    private JButton               m_okButton;
	    private JButton               m_addButton;
	    private JButton               m_editButton;
	    private JButton               m_deleteButton;
	    private JButton               m_clearAllButton;
	   
	    /**
	     * Columns are 0 start BHCA, 1 end BHCA, 2 duration in seconds and 3 total calls, each cell
	     * holding a Long; rows change only through the model, from the button handlers and
	     * initScenarioSettings.
	     */
	    private JTable                m_bhcaDistributionTable;
	    private BHCADefaultTableModel m_defaultModel;
	    
	    
	    /**
	     * Makes every cell read-only in the table UI; DefaultTableModel.setValueAt does not
	     * consult isCellEditable, so editBhca can still overwrite cells through the model.
	     */
	    class BHCADefaultTableModel extends DefaultTableModel
	    {
	    	
	    	/**
	    	 * vec is the row data and ves the column names, passed straight to DefaultTableModel.
	    	 */
	    	public BHCADefaultTableModel(Vector vec, Vector ves) 
	    	{
	    		super(vec, ves);
	    	}
	    	
	    	 public boolean isCellEditable(int nRow, int nCol)
	         {
	    		 return false;
	         }
	    	
	    }
	    
	    /**
	     * Set to true only by onOkButtonClick after validation passes; nothing in this class sets
	     * it back, so it stays false when the dialog is cancelled or closed.
	     */
	    boolean m_blnSaveStatus = false;
	    private ProcedureExecutionDAO   m_execDAO;
	    /**
	     * The list obtained from the node in the constructor; onOkButtonClick clears and refills
	     * it from the table and ClearTestExectionRateEditor clears it, and each element is cast to
	     * TrafficModelDetailsDAO when read.
	     */
	    private ArrayList	            m_trafficModelDetails;
	    
	    /**
	     * Text snapshots of the range and UE fields, refreshed by the getters below and by
	     * onOkButtonClick.
	     */
	    private String m_sourceFromTextFieldValue;
	    private String m_sourceToTextFieldValue;
	    private String m_desFromTextFieldValue;
	    private String m_desToTextFieldValue;
	    private String m_ueTextFieldValue;
	    private String m_bearerTextFieldValue;
	    /**
	     * Copy of the first three table columns taken on OK, in getTabledata's long[row][3]
	     * layout.
	     */
	    private long [][] Table_Data;
	    
	    /**
	     * bResult decides whether the dialog is shown at once; because the dialog is modal,
	     * setVisible(true) does not return until OK or Cancel disposes it.
	     */
	    public TestExecutionRateEditor(Node node, boolean bResult, ProcedureExecutionDAO ExecDAO)
	    {
	    	// Owned by the main frame and modal, so input to other windows of the application
	    	// waits while it is open.
	    	super(MainFrame.getReference(), true);
	        m_node = node;
	        m_execDAO = ExecDAO;
	        // Must be read before the panels are built: initBhcaDistributionPanel calls
	        // bulkCallEnable(true), which calls m_trafficModelDetails.size() and would throw
	        // NullPointerException if the field were still null.
	        m_trafficModelDetails = m_node.getTrafficModelDetails();
	        
	    	setTitle("Test Execution Rate");
	    	
	        JPanel mainPanel = new JPanel();
	        
	        mainPanel.setBorder(new LineBorder(Color.gray));
	        mainPanel.setLayout(new BorderLayout());
	        
	        // add Traffic Model panel and buttons in mainPanel
	        mainPanel.add(createExecutionSettingsPanel(), BorderLayout.CENTER);
	        mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);
	      
	        // Replaces the gray LineBorder set above, so the panel ends up with only a 10-pixel
	        // empty margin.
	        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
	        
	        JScrollPane mainScrollPane = new JScrollPane(mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        getContentPane().add(mainScrollPane);
	        
	        setLocation(10, 10);
	        
	        // get the screen size and set the dimension accordingly
	        int nWidth = Application.SCREEN_WIDTH*7/10;
	        int nHeight = Application.SCREEN_HEIGHT*9/10;
	        
	 	    setSize(new Dimension(nWidth, nHeight-120));
	 	    
	 	   // Overrides the (10, 10) location set earlier; with the example above the dialog is
	 	   // placed at (89, 46).
	 	   setLocation(nWidth/10, nHeight/20);
	 	    
	 	    // Runs after every field and the table exist, because it writes saved values into
	 	    // them.
	 	    initScenarioSettings();
	 	    if(bResult)
	        	setVisible(true);
	        
	    }// End of TestExectionRateEditor constructor.
	    
	    /** This method implements the ActionListener's actionPerformed method.
		* @param ae Specifies the action event.
		* @return void.
		*/
		public void actionPerformed(ActionEvent ae)
		{
	        // Each branch compares the source by reference with one button, so at most one branch
	        // acts; the validating branches return at the first failed check.
	        Object object = ae.getSource();	        
	        if(object == m_okButton)
	        {
	    		// Validation and saving happen there; when validation fails the dialog stays open.
	    		onOkButtonClick();               
	        }// end if
			
	        if(object == m_cancelButton)  // cancel button clicked
	        {
	        	this.dispose();
	        		
	        }// end if
	       
	        if(object == m_addButton)
	        {
	        	
	            // Add checks in this order: BHCA filled, above zero and at most 3600000; the end
	            // BHCA the same way; then hours, minutes and seconds each filled and not negative.
	            // The first failure shows a message, focuses that field and returns without adding
	            // a row.
	            if ( m_startBhcaText.getText().equals(""))
	            {
	               MessageToUser.show( 'E', "Enter the BHCA value");
	               m_startBhcaText.requestFocus();
	               return;
	            }
	            
	            // Long.parseLong throws NumberFormatException for text that is not a decimal long,
	            // and nothing in this method catches it.
	            if ( Long.parseLong(m_startBhcaText.getText()) <= 0)
	            {
	               MessageToUser.show( 'I', "BHCA value should be greater than zero");
	               m_startBhcaText.requestFocus();
	               return;
	            }
	            // The limit is inclusive: 3600000 passes, 3600001 is rejected.
	            if ( Long.parseLong(m_startBhcaText.getText()) > 3600000)
	            {
	               MessageToUser.show( 'I', "BHCA value should not exceed 3600000");
	               m_startBhcaText.requestFocus();
	               return;
	            }
	            
	            if ( m_endBhcaText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the BHCA value");
	               m_endBhcaText.requestFocus();
	               return;
	            }
	            
	            if ( Long.parseLong(m_endBhcaText.getText()) <= 0)
	            {
	               MessageToUser.show( 'I', "BHCA value should be greater than zero");
	               m_endBhcaText.requestFocus();
	               return;
	            }
	            if ( Long.parseLong(m_endBhcaText.getText()) > 3600000)
	            {
	               MessageToUser.show( 'I', "BHCA value should not exceed 3600000");
	               m_endBhcaText.requestFocus();
	               return;
	            }

	            // Every duration part must be filled, even with 0; a total of zero seconds passes
	            // these checks and is then dropped silently inside addBhca.
	            if ( m_hourTimerText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Time Duration value");
	               m_hourTimerText.requestFocus();
	               return;
	            }
	            if ( m_minuteTimerText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Time Duration value");
	               m_minuteTimerText.requestFocus();
	               return;
	            }
	            if ( m_secTimerText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Time Duration value");
	               m_secTimerText.requestFocus();
	               return;
	            }
	            
	            if (Long.parseLong(m_hourTimerText.getText()) < 0)
	            {
	               MessageToUser.show( 'I', "Time Duration should be greater than or equal to zero");
	               m_hourTimerText.requestFocus();
	               return;
	            }
	            
	            if (Long.parseLong(m_minuteTimerText.getText()) < 0)
	            {
	               MessageToUser.show( 'I', "Time Duration should be greater than or equal to zero");
	               m_minuteTimerText.requestFocus();
	               return;
	            }
	            if (Long.parseLong(m_secTimerText.getText()) < 0)
	            {
	               MessageToUser.show( 'I', "Time Duration should be greater than or equal to zero");
	               m_secTimerText.requestFocus();
	               return;
	            }
	            
	            // Reached only when every check above has passed.
	            addBhca();
	        }
	        if( object == m_editButton )
	        {   
	        	// Update needs a selected row before any input is checked; the input checks then
	        	// repeat those for Add.
	        	if(m_bhcaDistributionTable.getSelectedRow() < 0 )
	        	{
	        		MessageToUser.show( 'I', "Select the Test Execution Rate");
	                return;
	        	}
	        	if ( m_startBhcaText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the BHCA value");
	               m_startBhcaText.requestFocus();
	               return;
	            }
	            if ( Long.parseLong(m_startBhcaText.getText()) <= 0)
	            {
	               MessageToUser.show( 'I', "BHCA value should be greater than zero");
	               m_startBhcaText.requestFocus();
	               return;
	            }
	            if ( Long.parseLong(m_startBhcaText.getText()) > 3600000)
            	{
            	   MessageToUser.show( 'I', "BHCA should not exceed 3600000");
            	   m_startBhcaText.requestFocus();
            	   return;
            	}
	            if ( m_endBhcaText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the BHCA value");
	               m_endBhcaText.requestFocus();
	               return;
	            }
	            if ( Long.parseLong(m_endBhcaText.getText()) <= 0)
	            {
	               MessageToUser.show( 'I', "BHCA value should be greater than zero");
	               m_endBhcaText.requestFocus();
	               return;
	            }
	            if ( Long.parseLong(m_endBhcaText.getText()) > 3600000)
	            {
	               MessageToUser.show( 'I', "BHCA value should not exceed 3600000");
	               m_endBhcaText.requestFocus();
	               return;
	            }

	            if ( m_hourTimerText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Time Duration value");
	               m_hourTimerText.requestFocus();
	               return;
	            }
	            
	            if ( m_minuteTimerText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Time Duration value");
	               m_minuteTimerText.requestFocus();
	               return;
	            }
	            if ( m_secTimerText.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Time Duration value");
	               m_secTimerText.requestFocus();
	               return;
	            }
	            
	            if (Long.parseLong(m_hourTimerText.getText()) < 0)
	            {
	               MessageToUser.show( 'I', "Time Duration should be greater than or equal to zero");
	               m_hourTimerText.requestFocus();
	               return;
	            }
	            
	            if (Long.parseLong(m_minuteTimerText.getText()) < 0)
	            {
	               MessageToUser.show( 'I', "Time Duration should be greater than or equal to zero");
	               m_minuteTimerText.requestFocus();
	               return;
	            }
	            if (Long.parseLong(m_secTimerText.getText()) < 0)
	            {
	               MessageToUser.show( 'I', "Time Duration should be greater than or equal to zero");
	               m_secTimerText.requestFocus();
	               return;
	            }
	              if (m_bhcaDistributionTable.getSelectedRow() >=0)
	                  editBhca(m_bhcaDistributionTable.getSelectedRow()); 
	             
	           
	        }// end of if edit button
	        if( object == m_deleteButton )
	        {
	        	
	            // Delete needs only a selection; no input field is checked.
	            if ( m_bhcaDistributionTable.getSelectedRow() < 0 )
	            {   
	            	
	                MessageToUser.show( 'I', "Select the Row to be deleted" );
	                return;
	            }
	            
	            deleteBhca(m_bhcaDistributionTable.getSelectedRow());
	            
	        }// end of if delete button
	        if( object == m_clearAllButton )
	        {
	             // Runs with no confirmation and no selection needed.
	             clearAllBhca();
	            
	        }// end of if clearAll button
		
		}// End of actionPerformed() method.
		
		/**
		 * Appends one row built from the inputs and selects it, so the inputs end up showing the
		 * new row.
		 */
		private void addBhca( )    
		{
	 		
			// Duration in seconds from the three timer fields; a total of 0, for example 0, 0 and
			// 0, returns without adding a row or showing a message.
			long nTime = getMaxTime();
      		if (nTime <= 0)
      			return;
			
			long nStartBhca = Long.parseLong(m_startBhcaText.getText());  
			long nEndBhca = Long.parseLong(m_endBhcaText.getText());
			// Midpoint of start and end BHCA times the duration in hours, multiplying before
			// dividing by 3600 so truncation happens only once at the end. Example: start 1000,
			// end 2000 and 5400 s give (1000 + 500) * 5400 / 3600 = 2250. (end - start) / 2
			// truncates toward zero, so start 1 and end 4 give a midpoint of 2.
			long nTotalCalls = (nStartBhca + (nEndBhca - nStartBhca)/2)*nTime/3600;
 	
	        m_defaultModel.addRow(new Object[] { new Long(nStartBhca), new Long(nEndBhca), new Long(nTime), new Long(nTotalCalls) });
	        // Inputs are emptied before the new row is selected; that selection fires
	        // valueChanged, which refills the BHCA and time inputs from the row.
	        emptyBhcaDetails();
	        int nRowCount = m_bhcaDistributionTable.getRowCount();
	        // nRowCount is at least 1 here because a row was just added.
	        m_bhcaDistributionTable.setRowSelectionInterval(nRowCount-1, nRowCount-1);
	        // Writes the BHCA text again from the model after the selection event has filled the
	        // inputs.
	        m_startBhcaText.setText(m_defaultModel.getValueAt(nRowCount-1,0).toString());
	        m_endBhcaText.setText(m_defaultModel.getValueAt(nRowCount-1,1).toString());
	        
	        // Update, Delete and Clear All follow the row count, which is now above zero.
	        enableDisableBulkcallBtns();
	    }

		/** This method adds the components in the panel.
		 * @param gridbaglayout Specifies the gridbaglayout type object to be passed which 
		 * asks the component to layout it's sub-component. 
		 * @param cons Specifies the gridbagconstraints object to be passed which
		 * specifies the constraints of a component that is being displayed in a container.
		 * @param panel Specifies the JPanel object to be passed.
		 * @param c Specifies the component type object to be passed which is to be added in the panel.
		 * @param x Specifies the x coordinate where component is to be added in the panel.
		 * @param y Specifies the y coordinate where component is to be added in the panel.
		 * @param w Specifies the width of the component in number of cells.
		 * @param h Specifies the height of the component in number of cells.
		 * @param wx Specifies how extra horizontal space is to be distributed among the columns.
		 * @param wy Specifies how extra vertical space is to be distributed among the rows.
		 * @return void.
		 */
		private void addComp(GridBagLayout gridbaglayout, GridBagConstraints cons, JPanel panel, Component c, int x,int y, int w, int h, int wx, int wy)
		{
			// setConstraints stores its own copy of cons, so one constraints object can be reused
			// for every component; weights of 0 mean the component takes no extra space when the
			// panel grows.
			cons.gridx = x;
			cons.gridy = y;
			cons.gridwidth = w;
			cons.gridheight = h;
			cons.weightx = wx;
			cons.weighty = wy;
			gridbaglayout.setConstraints(c, cons);
			panel.add(c);
						
		
		}// End of addComp() method.
		
		/**
		 * true enables every input and the table; false disables them, empties the range and BHCA
		 * inputs and removes every table row. In the true branch Update, Delete and Clear All
		 * follow the size of the node's traffic model list and not the table's row count, unlike
		 * enableDisableBulkcallBtns.
		 */
		public void bulkCallEnable(boolean enableDisable)
	    {
	        if( enableDisable )
	        {
	            m_sourceFromTextField.setEnabled(true);
	            m_sourceToTextField.setEnabled(true);
	            m_desFromTextField.setEnabled(true);
	            m_desToTextField.setEnabled(true);
	            m_ueTextField.setEnabled(true);
	            m_bhcaDistributionTable.setEnabled(true);
	            
	            m_startBhcaText.setEnabled(true);
	            m_endBhcaText.setEnabled(true);
	            m_hourTimerText.setEnabled(true);            
	            m_minuteTimerText.setEnabled(true); 
	            m_secTimerText.setEnabled(true); 
	            
	            m_addButton.setEnabled(true);
	            
	            // Decided by the node's list, which the constructor must have set before the first
	            // call from initBhcaDistributionPanel.
	            if( m_trafficModelDetails.size()>0 )
	            {
	            	 m_editButton.setEnabled(true);
		             m_deleteButton.setEnabled(true);
	                 m_clearAllButton.setEnabled(true);
	            }
	            else
	            {
	            	 m_editButton.setEnabled(false);
		             m_deleteButton.setEnabled(false);
	                 m_clearAllButton.setEnabled(false);
	            }
	            
	        } else {
	        	
	            m_sourceFromTextField.setEnabled(false);
	            m_sourceToTextField.setEnabled(false);
	            m_desFromTextField.setEnabled(false); 
	            m_desToTextField.setEnabled(false); 
	            m_ueTextField.setEnabled(false); 
	            
	            m_startBhcaText.setEnabled(false);
	            m_endBhcaText.setEnabled(false);
	            m_hourTimerText.setEnabled(false);            
	            m_minuteTimerText.setEnabled(false); 
	            m_secTimerText.setEnabled(false); 
	            m_editButton.setEnabled(false);
		        m_addButton.setEnabled(false);
		        m_deleteButton.setEnabled(false);
	            m_clearAllButton.setEnabled(false);
	           
	            m_sourceFromTextField.setText("");
	            m_sourceToTextField.setText("");
	            m_desFromTextField.setText("");
	            m_desToTextField.setText("");
	
	            // Removes every row from the model; the node's list is not touched here.
	            m_defaultModel.setNumRows(0);
	            
	            m_startBhcaText.setText("");
	            m_endBhcaText.setText("");
	            m_hourTimerText.setText("");
	            m_minuteTimerText.setText("");
	            m_secTimerText.setText("");
	            m_bhcaDistributionTable.setEnabled(false);
	        }
	         
	    }
		
		

		/**
		 * Removes every row, empties the inputs and disables Update, Delete and Clear All; the
		 * node's list stays as it was until OK rebuilds it.
		 */
		private void clearAllBhca( )    
		{
	 		
	        // remove all rows from the Bulkcall distribution  
			if(m_defaultModel.getRowCount() > 0)	
				m_defaultModel.setNumRows(0);

			emptyBhcaDetails();
			enableDisableBulkcallBtns();
	    }

		
		/**
		 * Resets the DAO's range and UE values to the text "0" and empties the node's traffic
		 * model list; the dialog's own fields and table are left unchanged.
		 */
		public void ClearTestExectionRateEditor()
		{
			m_execDAO.setSourceFrom ( "0" );
			m_execDAO.setSourceTo ( "0" );
			m_execDAO.setDestinationFrom ( "0" );
			m_execDAO.setDestinationTo ( "0" );
			m_execDAO.setNoOfUe ( "0" );
			m_trafficModelDetails.clear();
			
			
		}
		
		
		/** This method adds the components in the button panel.
		 * @return JPanel.
		 */
		private JPanel createButtonPanel()
		{
			// Width is 6/10 and height 1/16 of the screen size held by Application; with a
			// 1024-pixel-high screen the button strip is 64 pixels high.
			int nWidth = Application.SCREEN_WIDTH*6/10;
			int nHeight = Application.SCREEN_HEIGHT*1/16;
			
			JPanel buttonPanel = new JPanel(); // create button panel
			buttonPanel.setPreferredSize(new Dimension(nWidth, nHeight));
			buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
			
			// create and add OK button
			m_okButton = new JButton("OK");
			m_okButton.setPreferredSize(new Dimension(75, 20));
			m_okButton.addActionListener(this);
			
			// create and add Cancel button
			m_cancelButton = new JButton("Cancel");
			m_cancelButton.setPreferredSize(new Dimension(75, 20));
			m_cancelButton.addActionListener(this);
			
			// add buttons in panel
			buttonPanel.add( m_okButton );
			buttonPanel.add( m_cancelButton );
			
			return buttonPanel;
		
		}// End of createButtonPanel() method.
		
		
	    /** This method adds the components in the traffic model panel.
		 * @return JPanel.
		 */
		private JPanel  createExecutionSettingsPanel()
		{
			JPanel execSettingsPanel = new JPanel();
			execSettingsPanel.setLayout(new BorderLayout());
			
			// get the screen size and set the dimension accordingly
			int nWidth = Application.SCREEN_WIDTH*5/10;
			int nHeight = Application.SCREEN_HEIGHT*9/10;
			
			execSettingsPanel.setSize(new Dimension(nWidth, nHeight));
			// add different parameter details panel in execution settings panel
		
			 execSettingsPanel.add(initCallConfigPanel(), BorderLayout.CENTER);
			
			return execSettingsPanel;
		
		}// End of createExecutionSettingsPanel() method.


		 /**
		  * Removes row rowSel and selects the row that now holds that index, or the new last row
		  * when the removed row was last; the selection fires valueChanged, which refills the
		  * inputs.
		  */
		 private void deleteBhca( int rowSel )
		    {
			 	
		        if ( rowSel >= 0 )
		        {
		            m_defaultModel.removeRow(rowSel);
		        
			        emptyBhcaDetails();
		            // set the selection on the next row after removal
			        int nRowCount = m_bhcaDistributionTable.getRowCount();
		            // Example: with rows 0 to 2, deleting row 2 leaves two rows and rowSel equals
		            // nRowCount, so row 1 is selected; deleting row 0 selects index 0, which now
		            // holds the former row 1. When the table becomes empty nothing is selected and
		            // the inputs stay blank.
		            if ( nRowCount > 0 )
		            {
		        	
		        	    if( rowSel < nRowCount )
		        	    {
		        		    m_bhcaDistributionTable.setRowSelectionInterval(rowSel, rowSel);  
		        		    m_startBhcaText.setText(m_defaultModel.getValueAt(rowSel, 0).toString());
				    	    m_endBhcaText.setText(m_defaultModel.getValueAt(rowSel, 1).toString());
		    	 	    }
		    	 	    else if( rowSel == nRowCount )
		    	 	    {
		    	 		    m_bhcaDistributionTable.setRowSelectionInterval(nRowCount-1, nRowCount-1);
		    	 		    m_startBhcaText.setText(m_defaultModel.getValueAt(nRowCount-1, 0).toString());
						    m_endBhcaText.setText(m_defaultModel.getValueAt(nRowCount-1, 1).toString());
		    	 		
		    	 	    }
		    	
		            }
		        }
		        
		        // Called whether or not a row was removed, so the buttons always match the current
		        // row count.
		        enableDisableBulkcallBtns();  
		    }
		 /**
		  * Overwrites all four columns of row rowSel from the inputs and recomputes total calls
		  * with the same formula as addBhca. The selection does not change, so valueChanged is not
		  * fired and the inputs keep what was typed.
		  */
		 private void editBhca( int rowSel )
		    {
			 	if ( rowSel >= 0 )
			    {
				 	long nTime = getMaxTime();
		      		// A total duration of zero returns silently and leaves the row unchanged.
		      		if (nTime <= 0)
		      			return;
					
			    	long nStartBhca = Long.parseLong(m_startBhcaText.getText());  
					long nEndBhca = Long.parseLong(m_endBhcaText.getText());
					long nTotalCalls = (nStartBhca + (nEndBhca - nStartBhca)/2)*nTime/3600;
				  
					// new Long(String) parses the same text again, so the stored values equal
					// nStartBhca and nEndBhca.
					m_defaultModel.setValueAt( new Long(m_startBhcaText.getText()), rowSel, 0 );
	    			m_defaultModel.setValueAt( new Long(m_endBhcaText.getText()), rowSel, 1 );
	    			m_defaultModel.setValueAt( new Long(nTime), rowSel, 2 );
	    			m_defaultModel.setValueAt( new Long(nTotalCalls), rowSel, 3 );
					
			    }
		    }
		 
		 /**
		  * Blanks the BHCA and time inputs; the range and UE fields are not touched.
		  */
		 private void emptyBhcaDetails()
		 {
			 
			 m_startBhcaText.setText("");
	  		 m_endBhcaText.setText("");
	  		 m_hourTimerText.setText("");
		     m_minuteTimerText.setText("");
	  		 m_secTimerText.setText("");
		 }

	
	    /**
	     * Follows the table's current row count, unlike bulkCallEnable, which follows the node's
	     * list size.
	     */
	    public void enableDisableBulkcallBtns()
	    {
	        if (m_bhcaDistributionTable.getRowCount() > 0 )
	        {
	        	m_editButton.setEnabled(true);
	            m_deleteButton.setEnabled(true);
	            m_clearAllButton.setEnabled(true);
	        } else {
	           
	        	 m_editButton.setEnabled(false);
	            m_deleteButton.setEnabled(false);
	            m_clearAllButton.setEnabled(false);
	        }
	    }

		/**
		 * Reads the field and caches the text in m_desFromTextFieldValue before returning it.
		 */
		public String getDestinationFrom()
		{   
			 m_desFromTextFieldValue =m_desFromTextField.getText();
		     return m_desFromTextFieldValue;
		}
		/**
		 * Reads the field and caches the text in m_desToTextFieldValue before returning it.
		 */
		public String getDestinationTo()
		{   
			 m_desToTextFieldValue =m_desToTextField.getText();
			 return m_desToTextFieldValue;
		}

		public int getNumberOfRow()
		{   
			int countnumberOfRow = m_bhcaDistributionTable.getRowCount();
			return countnumberOfRow;
		}

		/**
		 * Reads the source-from field and caches the text before returning it.
		 */
		public String getSourceForm()
		{   
		
			 m_sourceFromTextFieldValue =m_sourceFromTextField.getText();
			 return m_sourceFromTextFieldValue;
		}
		/**
		 * Reads the source-to field and caches the text before returning it.
		 */
		public String getSourceTo()
		{   
		
			 m_sourceToTextFieldValue =m_sourceToTextField.getText();
			 return m_sourceToTextFieldValue;
		}
		/**
		 * Reads the UE field and caches the text before returning it.
		 */
		public String getNoOfUe()
		{   
			 m_ueTextFieldValue =m_ueTextField.getText();
		     return m_ueTextFieldValue;
		}
		/**
		 * Builds a long[rows][3] of start BHCA, end BHCA and duration in seconds; total calls is
		 * left out because it is derived from the other three. Each cell is parsed from its
		 * toString(), so it must hold a decimal whole number.
		 */
		public long[][] getTabledata()
	    { 
			int countnumberOfRow = m_bhcaDistributionTable.getRowCount();
		    // Zero rows give a zero-length outer array.
		    long [][] arr=new long[countnumberOfRow][3];
		    for(int i=0;i<m_bhcaDistributionTable.getRowCount();i++)
	        {
		    	arr[i][0] =Long.parseLong(m_bhcaDistributionTable.getValueAt(i,0).toString());
		    	arr[i][1]=Long.parseLong( m_bhcaDistributionTable.getValueAt(i,1).toString());
		    	arr[i][2]=Long.parseLong( m_bhcaDistributionTable.getValueAt(i,2).toString());
	         }
		    return arr;
		    
	    }
	    
	    /**
	     * Creates the BHCA and timer inputs, the four row buttons and the table, lays them out
	     * inside the given bulkCallPanel as three stacked parts (inputs, buttons, table) and
	     * returns that same panel.
	     */
	    private JPanel initBhcaDistributionPanel(JPanel bulkCallPanel)
	    {   
	        JLabel startBhcaLabel = new JLabel(" BHCA :");
	        JLabel timeDurationLabel = new JLabel("Time Duration(HH-MM-SS):");
	        
	               
	        m_startBhcaText = new JTextField();
	        // The filter is given the digit characters and 7; 3600000, the largest BHCA the button
	        // checks accept, has 7 digits.
	        m_startBhcaText.setDocument(new JTextFieldFilter("0123456789", 7));
	        m_startBhcaText.setPreferredSize(new Dimension(75, 20));
	        m_startBhcaText.setMinimumSize(new Dimension(75, 20));
	        m_endBhcaText=m_startBhcaText;
	        
	        
	         // The three timer fields get the digit characters and 2 in their filters, and
	         // getMaxTime later combines them into seconds.
	         m_hourTimerText =new JTextField(); 
	  		 m_hourTimerText.setPreferredSize(new Dimension(30, 20));
	   	 	 m_hourTimerText.setDocument(new JTextFieldFilter("0123456789",2));
	  		 m_hourTimerText.setMinimumSize(new Dimension(30, 20));
	  		 
	  		 m_minuteTimerText =new JTextField(); 
	  		 m_minuteTimerText.setPreferredSize(new Dimension(30, 20));
	  		 m_minuteTimerText.setDocument(new JTextFieldFilter("0123456789", 2));
	  		 m_minuteTimerText.setMinimumSize(new Dimension(30, 20));
	  		 
	  		 m_secTimerText =new JTextField(); 
	  		 m_secTimerText.setPreferredSize(new Dimension(30, 20));
	  		 m_secTimerText.setMinimumSize(new Dimension(30, 20));
	  		 m_secTimerText.setDocument(new JTextFieldFilter("0123456789", 2));
	        
	  		 m_addButton = new JButton("Add");
	         m_addButton.addActionListener(this);
	         m_editButton = new JButton("Update");
		     m_editButton.addActionListener(this);
		     m_deleteButton = new JButton("Delete");
		     m_deleteButton.addActionListener(this);
	         m_clearAllButton = new JButton("Clear All");
	         m_clearAllButton.addActionListener(this);
	        
	        
	        // bhcaVector is empty, so the model starts with zero rows and four columns; both BHCA
	        // columns share the header "BHCA".
	        Vector<String> columnNames = new Vector<String>();
	        Vector<String> bhcaVector = new Vector<String>();
	        
	        columnNames.add( "BHCA" );
	        columnNames.add( "BHCA" );
	        columnNames.add( "Time Duration" );
	        columnNames.add( "Total Calls" );
	        
	        m_defaultModel = new BHCADefaultTableModel(bhcaVector, columnNames);
	         
	        m_bhcaDistributionTable = new JTable(m_defaultModel);
	        
	        // disable reordering of column in bulkcall table
	        m_bhcaDistributionTable.getTableHeader().setReorderingAllowed ( false );
	        m_bhcaDistributionTable.setRowSelectionAllowed ( true );
	        m_bhcaDistributionTable.setColumnSelectionAllowed ( false );
	        // Single selection makes getMinSelectionIndex in valueChanged the one selected row;
	        // the listener sits on the selection model, so setRowSelectionInterval calls made in
	        // code fire valueChanged too.
	        m_bhcaDistributionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );
	        m_bhcaDistributionTable.getSelectionModel().addListSelectionListener(this);
	        JScrollPane scrollPane = new JScrollPane(m_bhcaDistributionTable);
	        scrollPane.setPreferredSize(new Dimension(295+145, 100));

	        GridBagLayout gridBagLayout = new GridBagLayout();
	        GridBagConstraints gridBagConstraints = new GridBagConstraints();
	        
	        bulkCallPanel.setLayout(gridBagLayout);
	        
	        JPanel bhcaPanel = new JPanel(gridBagLayout);
	        JPanel bhcaBtnPanel = new JPanel(gridBagLayout);
	     
	        // With gridx and gridy left RELATIVE, each add puts the component right after the
	        // previous one, so the labels, BHCA input and timer inputs run in one row. Each add
	        // stores a copy of the constraints, so changing anchor and insets between adds affects
	        // only later components.
	        gridBagConstraints.anchor = GridBagConstraints.EAST;
	        gridBagConstraints.insets = new Insets(0,0,5,3);
	        bhcaPanel.add(startBhcaLabel,gridBagConstraints);
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(0,0,3,20);
	        bhcaPanel.add(m_startBhcaText,gridBagConstraints);
	        
	        gridBagConstraints.anchor = GridBagConstraints.EAST;
	        gridBagConstraints.insets = new Insets(0,0,3,3);
	        bhcaPanel.add(startBhcaLabel,gridBagConstraints);
	        
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(0,0,3,20);
	        bhcaPanel.add(m_endBhcaText,gridBagConstraints);
	        
	        gridBagConstraints.anchor=GridBagConstraints.EAST;
	        gridBagConstraints.insets=new Insets(0,0,3,3);
	        bhcaPanel. add(timeDurationLabel,gridBagConstraints);
	  
	        gridBagConstraints.anchor=GridBagConstraints.WEST;
	  	    gridBagConstraints.insets=new Insets(0,0,5,10);
	  	    bhcaPanel.add(m_hourTimerText,gridBagConstraints);
	  	    
	  	    gridBagConstraints.anchor=GridBagConstraints.WEST; 
	  	    gridBagConstraints.insets=new Insets(0,0,5, 10);
	  	    bhcaPanel.add(m_minuteTimerText,gridBagConstraints);
	  	    
	  	    gridBagConstraints.anchor=GridBagConstraints.WEST; 
	  	    gridBagConstraints.insets=new Insets(0,0,5, 10);
	  	    bhcaPanel.add(m_secTimerText,gridBagConstraints);
	       
	        // The four row buttons likewise run in one row with equal insets.
	        gridBagConstraints.insets=new Insets(2, 20, 10, 10);
	        bhcaBtnPanel.add(m_addButton,gridBagConstraints);
	        gridBagConstraints.insets=new Insets(2, 20, 10, 10);
	        bhcaBtnPanel.add(m_editButton,gridBagConstraints);
	        gridBagConstraints.insets=new Insets(2, 20, 10, 10);
	        bhcaBtnPanel.add(m_deleteButton,gridBagConstraints);
	        gridBagConstraints.insets=new Insets(2, 20, 10, 10);
	        bhcaBtnPanel.add(m_clearAllButton,gridBagConstraints);
	        
	       
	        // Explicit gridx 0 and gridy 0, 1 and 2 stack the input row, the button row and the
	        // table vertically inside bulkCallPanel.
	        gridBagConstraints.gridx=0;
	        gridBagConstraints.gridy=0;
	        gridBagConstraints.anchor=GridBagConstraints.CENTER;
	        gridBagConstraints.insets=new Insets(5,5,5,5);
	        bulkCallPanel.add(bhcaPanel,gridBagConstraints);
	        gridBagConstraints.gridx=0;
	        gridBagConstraints.gridy=1;
	        gridBagConstraints.anchor=GridBagConstraints.CENTER;
	        bulkCallPanel.add(bhcaBtnPanel,gridBagConstraints);
	        gridBagConstraints.gridx=0;
	        gridBagConstraints.gridy=2;
	        gridBagConstraints.anchor=GridBagConstraints.CENTER;
	        bulkCallPanel.add(scrollPane,gridBagConstraints);
	        
	       
	        // Enables the inputs and sets Update, Delete and Clear All from the node's list size,
	        // which the constructor has already read.
	        bulkCallEnable(true);
	        return bulkCallPanel;
	    }

     /** This method adds the components in the call configuration panel.
		 * @return JPanel expects a panel object.
		 */
		 private JPanel initCallConfigPanel()
			{	
			
				
				// One GridBagLayout and one constraints object serve both the range panel and the
				// user plane panel; addComp sets the grid position and size for each component
				// explicitly.
				GridBagLayout gridBagLayout = new GridBagLayout();
		        GridBagConstraints gridBagConstraints = new GridBagConstraints();
		       
		        JLabel sourceFromLabel = new JLabel("Start IMSI      ");
		        JLabel sourceToLabel = new JLabel("End IMSI      ");
		        
		        JLabel sourceFromLabelesmlc = new JLabel("Start IMSI      ");
		        JLabel sourceToLabelesmlc = new JLabel("End IMSI      ");
		        
		        JLabel sourceFromLabelegmlc = new JLabel("Start Session ID      ");
		        JLabel sourceToLabelegmlc = new JLabel("End Session ID      ");
		        
		        JLabel sourceFromLabel1xCSIWS = new JLabel("Start IMSI      ");
		        JLabel sourceToLabel1xCSIWS = new JLabel("End IMSI      ");
		        
		        JLabel desFromLabel = new JLabel("Start eNB UE S1AP "); 
		        JLabel desToLabel = new JLabel("End eNB UE S1AP  ");  
		        
		        JLabel sourceFromLabelMCE = new JLabel("Start MCE_M3AP_ID      ");
		        JLabel sourceToLabelMCE = new JLabel("End MCE_M3AP_ID      ");
		        
		        JLabel sourceFromLabelLIADMF = new JLabel("Start CASE_ID      ");
		        JLabel sourceToLabelLIADMF = new JLabel("End CASE_ID      ");
		        
		        JLabel sourceFromLabelDSMIP = new JLabel("Start ID      ");
		        JLabel sourceToLabelDSMIP = new JLabel("End ID      ");
		        
		        JLabel desFromTeidLabel = new JLabel("Start TEID "); 
		        JLabel desToTeidLabel = new JLabel("End TEID  ");  
		        
		        JLabel uPlaneUeLabel = new JLabel("Number of UE ");
		        
		        // The range and UE fields get the digit characters and 16 in their filters;
		        // validateSettings later compares only the lengths within each pair, not their
		        // numeric order.
		        m_sourceFromTextField = new JTextField();
		        m_sourceFromTextField.setPreferredSize(new Dimension(150, 20));
		        m_sourceFromTextField.setMinimumSize(new Dimension(150, 20));
		        m_sourceFromTextField.setDocument(new JTextFieldFilter("0123456789", 16));  
		        
		       
		        	
		        	m_sourceToTextField = new JTextField();
		        	  m_sourceToTextField.setDocument(new JTextFieldFilter("0123456789", 16)); 
		        	m_sourceToTextField.setPreferredSize(new Dimension(150, 20));
		        	m_sourceToTextField.setMinimumSize(new Dimension(150, 20));
		    
		        
		        m_desFromTextField = new JTextField();
		       
		        		m_desFromTextField.setDocument(new JTextFieldFilter("0123456789", 16)); 
		        m_desFromTextField.setPreferredSize(new Dimension(150, 20));
		        m_desFromTextField.setMinimumSize(new Dimension(150, 20));
		        
		        m_desToTextField = new JTextField();
		        m_desToTextField.setPreferredSize(new Dimension(150, 20));
		        m_desToTextField.setDocument(new JTextFieldFilter("0123456789", 16));		       
		         m_desToTextField.setMinimumSize(new Dimension(150, 20));
		        
		      
		        	
		        	m_ueTextField= new JTextField();
			        m_ueTextField.setPreferredSize(new Dimension(150, 20));
			        m_ueTextField.setMinimumSize(new Dimension(150, 20));
					m_ueTextField.setDocument(new JTextFieldFilter("0123456789", 16)); 	
		        
				   // Grid for the range fields: source labels in column 0, source fields in column
				   // 1, and for some interface IDs destination labels in column 2 and destination
				   // fields in column 3.
				   JPanel multiCallPanel = new JPanel();
				   
				 
				   System.out.println("app width and hight1 "  + Application.SCREEN_WIDTH + Application.SCREEN_HEIGHT);
					// get the screen size and set the dimension accordingly
			        int nWidth = Application.SCREEN_WIDTH*4/10;
			        int nHeight = Application.SCREEN_HEIGHT*1/10;
			        
			        multiCallPanel.setPreferredSize(new Dimension(nWidth, nHeight));
			        
			       
			      
			        multiCallPanel.setLayout(gridBagLayout);
			        
			        //Fill the gridBagLayout
			        
			        gridBagConstraints.anchor=GridBagConstraints.NORTHWEST;
			        gridBagConstraints.insets=new Insets(0,0,0,0);
			        
			        // Generic Start/End IMSI labels go in column 0 for every interface ID except
			        // 10 and 13 to 18, which add their own column-0 labels further down; the two
			        // source fields are always added at column 1, rows 0 and 1.
			        if(m_node.getSimIntfID() !=  10 && m_node.getSimIntfID() !=  13 && m_node.getSimIntfID() != 14 && m_node.getSimIntfID() != 15
			        		&& m_node.getSimIntfID() !=  16 && m_node.getSimIntfID() !=  17 && m_node.getSimIntfID() != 18)
			        {	
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceFromLabel,0,0,1,1,0,0);
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceToLabel,0,1,1,1,0,0);
			        }
			        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,m_sourceFromTextField,1,0,1,1,0,0);
			        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,m_sourceToTextField,1,1,1,1,0,0);
			    	
			        // ID 1 adds the eNB UE S1AP labels in column 2 and the destination fields in
			        // column 3.
			        if( m_node.getSimIntfID() == 1)
			        {
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,desFromLabel,2,0,1,1,0,0);  
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,desToLabel,2,1,1,1,0,0);  
				        
				        
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,m_desFromTextField,3,0,1,1,0,0);
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,m_desToTextField,3,1,1,1,0,0);  
				      
			        }
			        // ID 19 gets the same destination layout as ID 1.
			        if( m_node.getSimIntfID() == 19)
			        {
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,desFromLabel,2,0,1,1,0,0);  
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,desToLabel,2,1,1,1,0,0);  
				        
				        
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,m_desFromTextField,3,0,1,1,0,0);
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,m_desToTextField,3,1,1,1,0,0);  
				      
			        }
			        
			        // Each of IDs 10, 13, 14, 15, 16, 17 and 18 supplies its own source labels,
			        // filling column 0 left empty by the generic check above.
			        if( m_node.getSimIntfID() == 10)
			        {
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceFromLabelesmlc,0,0,1,1,0,0);
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceToLabelesmlc,0,1,1,1,0,0);
			           
			        }
			        if( m_node.getSimIntfID() == 17 || m_node.getSimIntfID() == 18)
			        {
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceFromLabelegmlc,0,0,1,1,0,0);
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceToLabelegmlc,0,1,1,1,0,0);
			           
			        }
			        
			        if( m_node.getSimIntfID() == 13)
			        {
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceFromLabel1xCSIWS,0,0,1,1,0,0);
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceToLabel1xCSIWS,0,1,1,1,0,0);
			           
			        }
			        
			        if( m_node.getSimIntfID() == 14)
			        {
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceFromLabelMCE,0,0,1,1,0,0);
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceToLabelMCE,0,1,1,1,0,0);
			           
			        }
			        
			        if( m_node.getSimIntfID() == 15)
			        {
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceFromLabelLIADMF,0,0,1,1,0,0);
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceToLabelLIADMF,0,1,1,1,0,0);
			           
			        }
			        
			     // The else-if ties the TEID branch to the ID 16 test; since 16 is not among 2, 3,
			     // 4, 5, 7 and 8, those IDs still reach it.
			     if( m_node.getSimIntfID() == 16)
			        {
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceFromLabelDSMIP,0,0,1,1,0,0);
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,sourceToLabelDSMIP,0,1,1,1,0,0);
			           
			        }
			      
			     else if( m_node.getSimIntfID() == 2 || m_node.getSimIntfID() == 3 || m_node.getSimIntfID() == 4 || m_node.getSimIntfID() == 5
			        		|| m_node.getSimIntfID() == 7 || m_node.getSimIntfID() == 8)
			        {	
			        	
			        	// IDs 2, 3, 4, 5, 7 and 8 use the same two destination fields, labelled as
			        	// a TEID range. For IDs outside this branch and the 1 and 19 branches, the
			        	// destination fields are created but not placed on any panel, and OK still
			        	// copies their text into the DAO.
			        	addComp(gridBagLayout,gridBagConstraints,multiCallPanel,desFromTeidLabel,2,0,1,1,0,0);
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,desToTeidLabel,2,1,1,1,0,0);
				        
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,m_desFromTextField,3,0,1,1,0,0);
				        addComp(gridBagLayout,gridBagConstraints,multiCallPanel,m_desToTextField,3,1,1,1,0,0);
				      
			        }
			     
				   // user plane details
			        
					   JPanel UmultiCallPanel = new JPanel();
					 
						// get the screen size and set the dimension accordingly
				         nWidth = Application.SCREEN_WIDTH*4/10;
				         nHeight = Application.SCREEN_HEIGHT*1/10;
				        
				        UmultiCallPanel.setPreferredSize(new Dimension(nWidth, nHeight));
				        
				        UmultiCallPanel.setLayout( gridBagLayout);
				        
				        //Fill the gridBagLayout
				        
				        gridBagConstraints.anchor=GridBagConstraints.NORTHWEST;
				        gridBagConstraints.insets=new Insets(0,0,0,0);
				        addComp(gridBagLayout,gridBagConstraints,UmultiCallPanel,uPlaneUeLabel,0,0,1,1,0,0);  
				        
				        addComp(gridBagLayout,gridBagConstraints,UmultiCallPanel,m_ueTextField,2,0,1,1,0,0);  
				     
			        
			       // Titled container that initBhcaDistributionPanel fills with the BHCA inputs,
			       // buttons and table.
			       JPanel bulkCallPanel = new JPanel();
			        TitledBorder border = new TitledBorder(new LineBorder(Color.gray, 1), "Test Execution Rate");
			        bulkCallPanel.setBorder(border);
			        
			        nWidth = Application.SCREEN_WIDTH*1/10;
			        nHeight = Application.SCREEN_HEIGHT*2/10;
			        
			        bulkCallPanel.setSize(new Dimension(nWidth, nHeight));
			         
			        JPanel rangeCallPanel = new JPanel();
			        TitledBorder borderRange = new TitledBorder(new LineBorder(Color.gray, 1), "NE Range");
			        rangeCallPanel.setBorder(borderRange);
			        
			        System.out.println("app width and hight2 "  + Application.SCREEN_WIDTH + Application.SCREEN_HEIGHT);
			        nWidth = Application.SCREEN_WIDTH*6/10;
			        nHeight = Application.SCREEN_HEIGHT*3/10;
			        
			        rangeCallPanel.setSize(new Dimension(nWidth, nHeight));
			        
			        JPanel UserPlanePanel = new JPanel();
			        TitledBorder Underborder = new TitledBorder(new LineBorder(Color.gray, 1), "User Plane Details");
			        UserPlanePanel.setBorder(Underborder);
			        
			        
			        nWidth = Application.SCREEN_WIDTH*6/10;
			        nHeight = Application.SCREEN_HEIGHT*3/10;
			        
			        UserPlanePanel.setSize(new Dimension(nWidth, nHeight));
			     
			      
			        // callPanel uses BorderLayout: NE range at the top, user plane details in the
			        // centre and the BHCA section at the bottom.
			        JPanel callPanel = new JPanel();
			        
			        callPanel.setLayout(new BorderLayout());
			        TitledBorder borderCall = new TitledBorder(new LineBorder(Color.gray, 1), "Performance Testing");
			        callPanel.setBorder(borderCall);
			        
			        nWidth = Application.SCREEN_WIDTH*3/10;
			        nHeight = Application.SCREEN_HEIGHT*6/10;
			        
			        System.out.println("call panel " + nHeight);
			        callPanel.setSize(new Dimension(nWidth, nHeight));
			        
			        rangeCallPanel.add(multiCallPanel, BorderLayout.NORTH);
			        
			        UserPlanePanel.add(UmultiCallPanel,BorderLayout.NORTH);

			     // add all components in the panel
			       callPanel.add(rangeCallPanel, BorderLayout.NORTH);
			      callPanel.add(UserPlanePanel, BorderLayout.CENTER);
			      // Building the BHCA section here creates the table and the row buttons, so this
			      // call must run before any method that uses them, such as initScenarioSettings.
			      callPanel.add(initBhcaDistributionPanel(bulkCallPanel), BorderLayout.SOUTH);
			       
				return callPanel;
			
			}// End of initCallConfigPanel() method.
		
		
		 /**
		  * Call type 3 is the value onOkButtonClick stores, so saved settings load only when the
		  * DAO already carries 3, for example after an earlier OK. Otherwise only
		  * bulkCallEnable(true) runs and the fields and table stay empty.
		  */
		 private void initScenarioSettings()
		{    
		    if(m_execDAO.getCallType() == 3  )
		    {	
	
		    	bulkCallEnable(true);
			
				// Range and UE text comes straight from the DAO getters, including fields not
				// placed on screen for this interface ID.
				m_desToTextField.setText(m_execDAO.getDestinationTo());
				m_desFromTextField.setText(m_execDAO.getDestinationFrom());
				m_sourceFromTextField.setText(m_execDAO.getSourceFrom());
				m_sourceToTextField.setText(m_execDAO.getSourceTo());
				m_ueTextField.setText(m_execDAO.getNoOfUe());
			    
			    TrafficModelDetailsDAO trafficModel;
			    
			    for(int i=0; i<m_trafficModelDetails.size();i++)
			    {
			    	trafficModel = new TrafficModelDetailsDAO();
			    	trafficModel = (TrafficModelDetailsDAO) m_trafficModelDetails.get(i);
			    	// Each list element must be a TrafficModelDetailsDAO or the cast throws
			    	// ClassCastException. Total calls is recomputed rather than stored: start
			    	// 2000, end 4000 and 1800 s give (2000 + 1000) * 1800 / 3600 = 1500.
			    	long nTime = trafficModel.getTimeDuration( );	
			    	long nStartBhca = trafficModel.getStartBhca(); 
			    	long nEndBhca = trafficModel.getEndBhca();
			    	long nTotalCalls = (nStartBhca + (nEndBhca - nStartBhca)/2)*nTime/3600; 	
			
			    	m_defaultModel.addRow(new Object[] { new Long(nStartBhca), new Long(nEndBhca), new Long(nTime), new Long(nTotalCalls) });
			    	
			    }
			    
			    // The buttons follow the rows just loaded.
			    enableDisableBulkcallBtns();
	    
		    }
		    else
		    {
		    	bulkCallEnable(true);
		    	
		    }
		
		}// End of initScenarioSettings() method.
		
		
		/**
		 * Nothing is written when validation fails, and the dialog stays open for corrections.
		 */
		private void onOkButtonClick( )
		{
			boolean bValid = validateSettings();
			if (!bValid) 
				return;
			
			m_sourceFromTextFieldValue =m_sourceFromTextField.getText();
			 m_sourceToTextFieldValue =m_sourceToTextField.getText();
			 m_desFromTextFieldValue =m_desFromTextField.getText();
			 m_desToTextFieldValue =m_desToTextField.getText();
		     m_ueTextFieldValue =m_ueTextField.getText();
		     // Snapshot of the first three columns, taken before the node's list is rebuilt.
		     Table_Data = getTabledata();
		     
		     m_blnSaveStatus = true;
		     
		    		// Call type 3 is the value initScenarioSettings checks, so reopening the
		    		// editor reloads these settings.
		    		m_execDAO.setCallType(3);
				    m_execDAO.setSourceFrom ( m_sourceFromTextField.getText() );
				    m_execDAO.setSourceTo ( m_sourceToTextField.getText() );
				    m_execDAO.setDestinationFrom ( m_desFromTextField.getText() );
				    m_execDAO.setDestinationTo ( m_desToTextField.getText() );
				    m_execDAO.setNoOfUe ( m_ueTextField.getText() );
				    
				    // The list is rebuilt from the table, so rows deleted in the dialog are
				    // dropped and column 3 is not kept; total calls is recomputed when the rows
				    // are loaded again.
				    m_trafficModelDetails.clear();
				    
				    for(int i=0;i<m_bhcaDistributionTable.getRowCount();i++)
		            {
						TrafficModelDetailsDAO trafficModel = new TrafficModelDetailsDAO();
					    trafficModel.setStartBhca(Long.parseLong(m_bhcaDistributionTable.getValueAt(i,0).toString()));
					    trafficModel.setEndBhca(Long.parseLong(m_bhcaDistributionTable.getValueAt(i,1).toString()));
					    trafficModel.setTimeDuration(Long.parseLong(m_bhcaDistributionTable.getValueAt(i,2).toString()));
					   
					    m_trafficModelDetails.add(trafficModel);
					  
					}			
	    				
					// The DAO and the rebuilt list go back to the node before the dialog closes.
					m_execDAO.setSimID ( m_node.getSimID() );
					
					m_node.setExecDAO(m_execDAO);
				    m_node.setTrafficModelDetails(m_trafficModelDetails);
				    
				    // Disposing ends the modal setVisible call made in the constructor.
				    this.dispose();// dispose the Test Execution Rate editor.
						
				
	     }// End of onOkButtonClick() method.
		
		/**
		 * Empties the destination-from field; it takes no value to set.
		 */
		public void setDestinationFrom()
		{
			m_desFromTextField.setText("");
		}
		
		/**
		 * Empties the destination-to field; it takes no value to set.
		 */
		public void setDestinationTo()
		{
			m_desToTextField.setText("");
		}
		
		/**
		 * Empties the source-from field; it takes no value to set.
		 */
		public void setSourceForm()
		{
			m_sourceFromTextField.setText("");
		}
		/**
		 * Empties the source-to field; it takes no value to set.
		 */
		public void setSourceTo()
		{
			m_sourceToTextField.setText("");
		}
		
		/**
		 * Removes every row, blanks the BHCA and time inputs and disables Update, Delete and Clear
		 * All.
		 */
		public void setTabledata()
		{
			 clearAllBhca();
		}
											   
		/** This method works out the appropriate unit for
		 * the time duration.
		 * @return void.
		 */
		private void setUnit(int nVal, String strCallType )
		{
		// Picks the largest unit that divides nVal exactly: 7200 gives 2 hours, 120 gives 2
		// minutes, and 90 stays 90 seconds.
		int nDivisible = nVal % 3600;
			
			String strType = "seconds";
			int nShowValue = nVal;
			
						
			// 0 seconds is divisible by 3600 and is therefore reported as 0 hours.
			if( nDivisible == 0 )
			{
				strType = "hours";
				nShowValue = nVal / 3600;
			
			}else{
			
				nDivisible = nVal % 60;
				if( nDivisible == 0 )
				{
					strType = "minutes";
					nShowValue = nVal / 60;
				}
			
			
			}
		 		
		}// End of setUnit() method.
		
		
		/** This method validates the configuration of simulation model.
		 * @return boolean expects the false and true.
		 */
		private boolean validateSettings( )
		{
		   // Checks run in a fixed order, and the first failure shows a message, focuses a field
		   // and returns false: UE filled and at most 2000, then the range checks for the node's
		   // interface ID, then at least one table row.
		   if ( m_ueTextField.getText().equals(""))
	        {
	           MessageToUser.show( 'I', "Enter the No. of UE");
	           m_sourceFromTextField.requestFocus();
	           return false;
	        }
	       
	        // Integer.parseInt throws NumberFormatException for non-digit text or values beyond
	        // the int range, and it is not caught here; 2000 itself passes.
	        if ( Integer.parseInt(m_ueTextField.getText()) > 2000)
	        {
	           
	           MessageToUser.show( 'I', "Please Enter No. of UE less than or equal to 2000");
	           m_sourceToTextField.requestFocus();
	           return false;
	        }
	       
	       
	        
			// IDs 1 and 19 require all four range fields and equal digit counts within each pair.
			if(m_node.getSimIntfID() == 1 || m_node.getSimIntfID() == 19)
			{
	            if ( m_sourceFromTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Start IMSI");
	               m_sourceFromTextField.requestFocus();
	               return false;
	            }
	           
	            if ( m_sourceToTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the End IMSI");
	               m_sourceToTextField.requestFocus();
	               return false;
	            }
	            if ( m_desFromTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Start eNB");
	               m_desFromTextField.requestFocus();
	               return false;
	            }
	            if ( m_desToTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the End eNB");
	               m_desToTextField.requestFocus();
	               return false;
	            }
	            // Only lengths are compared: 1000 with 1999 passes, 1000 with 19999 fails, and a
	            // start larger than the end with the same length passes.
	            if ( m_sourceFromTextField.getText().length() != m_sourceToTextField.getText().length() )
	            {
	               MessageToUser.show( 'I', "No of Digits in the Start IMSI  and End IMSI is not equal");
	               m_sourceFromTextField.requestFocus();
	               return false;
	            }
	            
	            if ( m_desFromTextField.getText().length() != m_desToTextField.getText().length() )
	            {
	               MessageToUser.show( 'I', "No of Digits in the Start eNB and End eNB is not equal");
	               m_desFromTextField.requestFocus();
	               return false;
	            }
			}
			
			// IDs 2, 3, 4, 5, 7 and 8 get the same four-field checks, worded for a TEID
			// destination range.
			if(m_node.getSimIntfID() == 2 || m_node.getSimIntfID() == 3 || m_node.getSimIntfID() == 4 || m_node.getSimIntfID() == 5
					|| m_node.getSimIntfID() == 7 || m_node.getSimIntfID() == 8)
			{
	            if ( m_sourceFromTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Start IMSI");
	               m_sourceFromTextField.requestFocus();
	               return false;
	            }
	           
	            if ( m_sourceToTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the End IMSI");
	               m_sourceToTextField.requestFocus();
	               return false;
	            }
	            if ( m_desFromTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Start TEID");
	               m_desFromTextField.requestFocus();
	               return false;
	            }
	            if ( m_desToTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the End TEID");
	               m_desToTextField.requestFocus();
	               return false;
	            }
	            if ( m_sourceFromTextField.getText().length() != m_sourceToTextField.getText().length() )
	            {
	               MessageToUser.show( 'I', "No of Digits in the Start IMSI  and End IMSI is not equal");
	               m_sourceFromTextField.requestFocus();
	               return false;
	            }
	            
	            if ( m_desFromTextField.getText().length() != m_desToTextField.getText().length() )
	            {
	               MessageToUser.show( 'I', "No of Digits in the Start TEID and End TEID is not equal");
	               m_desFromTextField.requestFocus();
	               return false;
	            }
			}
			
			// ID 15 checks only the source pair, worded as CASE ID.
			if(m_node.getSimIntfID() == 15 )
			{
	            if ( m_sourceFromTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the Start CASE ID");
	               m_sourceFromTextField.requestFocus();
	               return false;
	            }
	           
	            if ( m_sourceToTextField.getText().equals(""))
	            {
	               MessageToUser.show( 'I', "Enter the End CASE ID");
	               m_sourceToTextField.requestFocus();
	               return false;
	            }
	            
	            if ( m_sourceFromTextField.getText().length() != m_sourceToTextField.getText().length() )
	            {
	               MessageToUser.show( 'I', "No of Digits in the Start CASE ID  and End CASE ID is not equal");
	               m_sourceFromTextField.requestFocus();
	               return false;
	            }
			}
			
			// IDs 6, 9, 10, 11, 12 and 13 check only the source pair, worded as IMSI.
			if(m_node.getSimIntfID() == 9 || m_node.getSimIntfID() == 10 || m_node.getSimIntfID() == 12
					|| m_node.getSimIntfID() == 13 || m_node.getSimIntfID() == 6 || m_node.getSimIntfID() == 11)
			{
				   if ( m_sourceFromTextField.getText().equals(""))
		            {
		               MessageToUser.show( 'I', "Enter the Start IMSI");
		               m_sourceFromTextField.requestFocus();
		               return false;
		            }
		           
		            if ( m_sourceToTextField.getText().equals(""))
		            {
		               MessageToUser.show( 'I', "Enter the End IMSI");
		               m_sourceToTextField.requestFocus();
		               return false;
		            }
		         
		            if ( m_sourceFromTextField.getText().length() != m_sourceToTextField.getText().length() )
		            {
		               MessageToUser.show( 'I', "No of Digits in the Start IMSI  and End IMSI is not equal");
		               m_sourceFromTextField.requestFocus();
		               return false;
		            }
		        
			}		    
			
			// ID 14 checks only the source pair, worded as MCE_M3AP_ID.
			if(m_node.getSimIntfID() == 14  )
			{
				   if ( m_sourceFromTextField.getText().equals(""))
		            {
		               MessageToUser.show( 'I', "Enter the Start MCE_M3AP_ID"); 
		               m_sourceFromTextField.requestFocus();
		               return false;
		            }
		           
		            if ( m_sourceToTextField.getText().equals(""))
		            {
		               MessageToUser.show( 'I', "Enter the End MCE_M3AP_ID");
		               m_sourceToTextField.requestFocus();
		               return false;
		            }
		         
		            
		            if ( m_sourceFromTextField.getText().length() != m_sourceToTextField.getText().length() )
		            {
		               MessageToUser.show( 'I', "No of Digits in the Start MCE_M3AP_ID  and End MCE_M3AP_ID is not equal");
		               m_sourceFromTextField.requestFocus();
		               return false;
		            }
		            
			}		    
			
			// IDs 17 and 18 check only the source pair, worded as SESSION_ID.
			if(m_node.getSimIntfID() == 17 || m_node.getSimIntfID() == 18 )
			{
				   if ( m_sourceFromTextField.getText().equals(""))
		            {
		               MessageToUser.show( 'I', "Enter the Start SESSION_ID");
		               m_sourceFromTextField.requestFocus();
		               return false;
		            }
		           
		            if ( m_sourceToTextField.getText().equals(""))
		            {
		               MessageToUser.show( 'I', "Enter the End SESSION_ID");
		               m_sourceToTextField.requestFocus();
		               return false;
		            }
		         
		            
		            if ( m_sourceFromTextField.getText().length() != m_sourceToTextField.getText().length() )
		            {
		               MessageToUser.show( 'I', "No of Digits in the Start SESSION_ID  and End SESSION_ID is not equal");
		               m_sourceFromTextField.requestFocus();
		               return false;
		            }
		            
			}
			
			// ID 16 checks only the source pair.
			if(m_node.getSimIntfID() == 16 )
			{
				   if ( m_sourceFromTextField.getText().equals(""))
		            {
		               MessageToUser.show( 'I', "Enter the Start Start ID");
		               m_sourceFromTextField.requestFocus();
		               return false;
		            }
		           
		            if ( m_sourceToTextField.getText().equals(""))
		            {
		               MessageToUser.show( 'I', "Enter the End Start ID");
		               m_sourceToTextField.requestFocus();
		               return false;
		            }
		         
		            
		            if ( m_sourceFromTextField.getText().length() != m_sourceToTextField.getText().length() )
		            {
		               MessageToUser.show( 'I', "No of Digits in the Start ID  and End ID is not equal");
		               m_sourceFromTextField.requestFocus();
		               return false;
		            }
		            
			}
			
			 // Every interface ID ends here; an ID not listed above has passed only the UE checks
			 // by this point.
			 if (m_bhcaDistributionTable.getRowCount() <= 0)
	         {
				 
			     MessageToUser.show( 'I', "Enter the BHCA");
		         m_startBhcaText.requestFocus();
		         return false;
		             
	         }
	         
	         return true;
	
		}// end of ValidateSettings() method.
		
		
		/**
		 * Converts nTime from the named unit to seconds after checking it against a 240-hour
		 * ceiling expressed in that unit, and returns -1 after showing a message when it is over.
		 * Example: ("minutes", 30) gives 1800 and ("hours", 241) gives -1; any other unit string
		 * returns nTime unchanged.
		 */
		private long validTimeDuration( long nTime, String strTimeUnit )
		{
			int nMaxHrs = 240;			
			int nMaxMin = 240*60;
			// 240 hours is 14400 minutes or 864000 seconds; a value equal to the limit passes.
			int nMaxSec = 240*60*60;
			
			if( strTimeUnit.equals("hours"))
			{
				if( nTime > nMaxHrs )
				{
					MessageToUser.show( 'E', "Time Duration should not be more than "+nMaxHrs+ " hours");
					return -1;
				}
				
				nTime = nTime * 60 * 60;
			
			}else if( strTimeUnit.equals("minutes"))
			 {
				if( nTime > nMaxMin )
				{
					MessageToUser.show( 'E', "Time Duration should not be more than "+nMaxMin+ " Minutes");
					return -1;
				}
				nTime = nTime * 60;
			
			}else if( strTimeUnit.equals("seconds"))
			 {
				if( nTime > nMaxSec )
				{
					MessageToUser.show( 'E', "Time Duration should not be more than "+nMaxSec+ " Seconds");
					return -1;
				}
			
			}
			
			return nTime;
		}

		   public void valueChanged(ListSelectionEvent e) {
		         
			   System.out.println("Value Cahnged call");
		        // Skips the intermediate events sent while a selection change is still in
		        // progress; only the final event fills the inputs.
		        if (e.getValueIsAdjusting()) {
		            return;
		        }

		        ListSelectionModel lsm =
		                            (ListSelectionModel)e.getSource();
		        // An empty selection, for example after every row is removed, leaves the inputs as
		        // they are.
		        if (lsm.isSelectionEmpty()) {
		            
		        } else {
		            // Find out which indexes are selected.
		            int selectedRow = lsm.getMinSelectionIndex();
		          
		            // With single selection the minimum index is the selected row; both BHCA
		            // inputs are filled from columns 0 and 1.
		            m_startBhcaText.setText(m_defaultModel.getValueAt(selectedRow, 0).toString());
		    		m_endBhcaText.setText(m_defaultModel.getValueAt(selectedRow, 1).toString());
		   		
		            // Column 2 holds the duration in seconds, and it must fit in an int for
		            // parseInt.
		            int nTemp = Integer.parseInt(m_defaultModel.getValueAt(selectedRow, 2).toString());
					
					// split the stored duration (seconds) into hours, minutes and seconds
					int nModulo = nTemp % 3600;
					// Example: 5415 s gives 1 hour with 1815 left over, which is at least 60, so
					// 30 minutes and 15 seconds; 3645 s gives 1 hour with 45 left over, so 0
					// minutes and 45 seconds.
					int nDivisible=nTemp/3600;
					m_hourTimerText.setText( Integer.toString(nDivisible));
					if(nModulo >= 60){
						 nDivisible=nModulo/60;
						 nModulo=nModulo % 60;
						m_minuteTimerText.setText( Integer.toString(nDivisible));
						m_secTimerText.setText( Integer.toString(nModulo));
						}
					else
					{
						m_minuteTimerText.setText(Integer.toString( 0));
						m_secTimerText.setText(Integer.toString(nModulo));
					}
					
					
					String strCallType = "b";
					setUnit( nTemp, strCallType);
			         
		           
		        }
		        
		    }
		    
		    /**
		     * Sums the timer fields into seconds and treats an empty field as 0: 1, 30 and 15 give
		     * 3600 + 1800 + 15 = 5415. new Integer(String) throws NumberFormatException for
		     * non-numeric text. addBhca and editBhca leave the table unchanged when the result is
		     * 0 or less.
		     */
		    public int getMaxTime()
			{
				int nMaxTime=0;
				if( !m_hourTimerText.getText().equals("") )
		  		 	 nMaxTime = new Integer(m_hourTimerText.getText()).intValue() * 60 * 60;
		    	if( !m_minuteTimerText.getText().equals("") )
					nMaxTime = nMaxTime + (new Integer(m_minuteTimerText.getText()).intValue() * 60);
				if( !m_secTimerText.getText().equals("") )
					nMaxTime = nMaxTime + (new Integer(m_secTimerText. getText()).intValue());
			
				return nMaxTime;
			}
	   
}
