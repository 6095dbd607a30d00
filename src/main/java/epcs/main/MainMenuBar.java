/*
 * Builds the application's main Swing menu bar and routes every menu click to the shared MainFrame
 * instance returned by MainFrame.getReference(). The constructor creates the fixed menus and fills
 * the simulator profile submenu from AccessDAO. It then loads a recent-file list from a history
 * file and appends those entries to the File menu. actionPerformed matches fixed items by source
 * object, and matches profile and history entries by action command. Other code toggles items
 * through the set*Enable methods and setMenuStatus, and records opened files through storeFileName
 * and deletRecentFileHistory, which rewrite the history file and rebuild the File menu.
 */
package epcs.main;

import epcs.exec.Builder;
import epcs.intf.be.StopProcedure;
import epcs.intf.db.AccessDAO;
import epcs.util.FileException;
import epcs.util.LogObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MainMenuBar extends JMenuBar implements ActionListener{

	//private member variables
	private JMenu m_fileMenu, m_editMenu, m_runMenu, m_configMenu, m_resultMenu;
	private JMenu m_windowsMenu, m_helpMenu;
	private JMenu m_applicationconfigMenu, m_protocolconfigMenu;
	private JMenuItem m_copyProfileMenu;
	private JMenu m_runscheduleMenu;
	private JMenuItem m_newMI, m_openMI;
	/**
	 * Package-private, unlike the other items, so classes in the same package can reach the Save
	 * and Save As items directly.
	 */
	JMenuItem m_saveMI, m_saveAsMI;
	private JMenuItem m_closeMI, m_exitMI;
	private JMenuItem m_undoMI, m_redoMI, m_cutMI, m_copyMI, m_pasteMI, m_reverseMsgDirMI;
	private JMenuItem m_deleteMI,m_selectAllMI;
	private JMenuItem m_buildMI, m_buildMultipleMI,m_builMultpleExportMI, m_runMI, m_abruptStopMI, m_gracefulStopMI;
	private JMenuItem m_batchnewMI, m_batchopenMI, m_batchrunMI;
	private JMenuItem m_displayMI, m_connectionsMI, m_pathMI,m_setting; 
	
	private JMenuItem m_DeleteResultMI;
	private JMenuItem m_genTestReportMI, m_cascadeMI, m_closeAllMI;
	private JMenuItem m_aboutMI, m_contentsMI, m_graphviewMI, m_logstatsMI, m_statsMI;
	private Builder m_objBuilder;
	private String m_strCurrentFile;
	private JFileChooser objFileChooser;
	/**
	 * Recent-file paths, oldest first and newest last; the history file stores them in the same
	 * order, one per line, and setFileHst shows them newest first.
	 */
	private ArrayList dispFileList ;
	/**
	 * History file, resolved against the working directory; set by recentFileHistory and rewritten
	 * by storeFileName and deletRecentFileHistory.
	 */
	private File m_hstFileName;
	private MainFrame m_MainFrame;
	/**
	 * Public flag cleared when a new chart is created from the New item.
	 */
	public boolean      m_bSave = true;
	private JDesktopPane m_deskPane;
	/**
	 * Number of fixed File menu items above Exit; setFileHst treats every item at this index or
	 * later as history or separator and removes it before rebuilding.
	 */
	private int nMenuSize;


        /**
         * The order matters: all fixed File items must be added before nMenuSize is taken, and the
         * history list must be loaded before setFileHst places it in the menu.
         */
        public MainMenuBar(){
                super();
			//Main menu bar
			m_fileMenu = new JMenu("File");
			m_editMenu = new JMenu ("Edit");
			m_runMenu = new JMenu ("Run");
			m_configMenu = new JMenu ("Configuration");
			m_resultMenu = new JMenu ("Result");
			m_windowsMenu = new JMenu ("Windows");
			m_helpMenu = new JMenu ("Help");
		
			//Settig the short-cut keys for the Menu Items
			m_fileMenu.setMnemonic(KeyEvent.VK_F);
			m_editMenu.setMnemonic(KeyEvent.VK_E);
			m_runMenu.setMnemonic(KeyEvent.VK_R);
			m_configMenu.setMnemonic(KeyEvent.VK_C);
			m_resultMenu.setMnemonic(KeyEvent.VK_U);
			m_windowsMenu.setMnemonic(KeyEvent.VK_W);
			m_helpMenu.setMnemonic(KeyEvent.VK_H);
		
			add(m_fileMenu);
			add(m_editMenu);
			add(m_runMenu);
			add(m_configMenu);
			add(m_resultMenu);
			add(m_windowsMenu);
			add(m_helpMenu);
			
			//Creating the Menu Items for the File Menu
			m_newMI = new JMenuItem("New");
			m_openMI = new JMenuItem("Open");
			m_saveMI = new JMenuItem("Save");
			m_saveAsMI = new JMenuItem("Save As");
			m_closeMI = new JMenuItem("Close");
			m_exitMI = new JMenuItem("Exit");
			m_batchnewMI = new JMenuItem("New Batch");
			m_batchopenMI = new JMenuItem("Open Batch");
			// Save, Save As and Close start disabled; the deprecated disable() and enable(false)
			// have the same effect as setEnabled(false).
			m_saveMI.disable();
			m_saveAsMI.disable();
			m_closeMI.enable(false);
		
			//Setting the short cut keys for the File Menu
			m_newMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
			m_openMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
			m_saveMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
			m_exitMI.setMnemonic(KeyEvent.VK_X);
		
			//Adding the action listeners for the Menu Items
			m_newMI.addActionListener(this);
			m_openMI.addActionListener(this);		
			m_saveMI.addActionListener(this);
			m_saveAsMI.addActionListener(this);
			m_closeMI.addActionListener(this);
			m_exitMI.addActionListener(this);
			m_batchnewMI.addActionListener(this);
			m_batchopenMI.addActionListener(this);
		
			//Adding the Menu Items to the File Menu
			m_fileMenu.add(m_newMI);
			m_fileMenu.add(m_openMI);
			m_fileMenu.add(m_saveMI);
			m_fileMenu.add(m_saveAsMI);
			m_fileMenu.add(m_closeMI);
			m_fileMenu.add(m_batchnewMI);
			m_fileMenu.add(m_batchopenMI);
			m_fileMenu.add(m_exitMI);
		
			//Creating Sub Menu Items for the Edit Menu
			m_undoMI = new JMenuItem("Undo");
			m_redoMI = new JMenuItem("Redo");
			m_cutMI = new JMenuItem("Cut");
			m_copyMI = new JMenuItem("Copy");
			m_reverseMsgDirMI = new JMenuItem("Reverse Message Direction");
			m_pasteMI = new JMenuItem("Paste");
			m_deleteMI = new JMenuItem("Delete Testcase");
			m_selectAllMI = new JMenuItem("Select All");
		
			// Unlike the File items, every Edit item starts enabled; setMenuStatus or the
			// set*Enable methods narrow this later.
			m_undoMI.setEnabled(true);
			m_redoMI.setEnabled(true);
			m_cutMI.setEnabled(true);
			m_copyMI.setEnabled(true);
			m_pasteMI.setEnabled(true);
			m_reverseMsgDirMI.setEnabled(true);
			m_deleteMI.setEnabled(true);
			m_selectAllMI.setEnabled(true);
		
			//Accelerators for Sub menu items
			m_undoMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
			m_redoMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK));
			m_cutMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
			m_copyMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
			m_pasteMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
			m_reverseMsgDirMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
			m_deleteMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
			m_selectAllMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));

		
			//Adding the ActionListeners for the sub menu items
			m_undoMI.addActionListener(this);
			m_redoMI.addActionListener(this);
			m_cutMI.addActionListener(this);
			m_copyMI.addActionListener(this);
			m_pasteMI.addActionListener(this);
			m_reverseMsgDirMI.addActionListener(this);
			m_deleteMI.addActionListener(this);
			m_selectAllMI.addActionListener(this);
		
			//Adding to the Edit Menu
			m_editMenu.add(m_undoMI);
			m_editMenu.add(m_redoMI);
			m_editMenu.add(m_cutMI);
			m_editMenu.add(m_copyMI);
			m_editMenu.add(m_pasteMI);
			m_editMenu.add(m_reverseMsgDirMI);
			m_editMenu.add(m_deleteMI);
			m_editMenu.add(m_selectAllMI);
		
			//Adding the Sub Menu Items to the Run Menu
			m_buildMI = new JMenuItem("Build");
			m_buildMultipleMI = new JMenuItem("Bulid Multiple");
			m_builMultpleExportMI = new JMenuItem("Build Multiple and Export");
			m_runMI = new JMenuItem("Run");
			m_abruptStopMI = new JMenuItem("Abrupt Stop");
			m_gracefulStopMI = new JMenuItem("Graceful Stop");
		
			//Providing the accelerators for the Menu Items
			m_buildMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
			m_buildMultipleMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
			m_builMultpleExportMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
			m_runMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
		
		
			m_buildMI.addActionListener(this);
			m_buildMultipleMI.addActionListener(this);
			m_builMultpleExportMI.addActionListener(this);
			m_runMI.addActionListener(this);
			m_abruptStopMI.addActionListener(this);
			m_gracefulStopMI.addActionListener(this);

		
			//adding the Menu items to the Parent Menu
			m_runMenu.add(m_buildMI);
			m_runMenu.add(m_buildMultipleMI);
			m_runMenu.add(m_builMultpleExportMI);
			m_runMenu.add(m_runMI);
			m_runMenu.add(m_abruptStopMI);
			m_runMenu.add(m_gracefulStopMI);
		
			//Initialising the Configuration Menu
			m_applicationconfigMenu = new JMenu("Application");
			m_protocolconfigMenu = new JMenu("Profile Simulators");
			m_copyProfileMenu = new JMenuItem("Copy All Profiles");
			m_configMenu.add(m_applicationconfigMenu);
			m_configMenu.add(m_protocolconfigMenu);
			m_configMenu.add(m_copyProfileMenu);
			//Adding the Sub menu Items for the Application Menu
			m_displayMI = new JMenuItem("Display");
			m_connectionsMI = new JMenuItem("Connections");
			m_setting = new JMenuItem("Setting");
			m_pathMI = new JMenuItem("Path");
                        m_copyProfileMenu.addActionListener(this);
			m_displayMI.addActionListener(this);
			m_connectionsMI.addActionListener(this);
			m_pathMI.addActionListener(this);
			m_setting.addActionListener(this);
		
			m_applicationconfigMenu.add(m_displayMI);
			m_applicationconfigMenu.add(m_connectionsMI);
			m_applicationconfigMenu.add(m_pathMI);
			m_applicationconfigMenu.add(m_setting);
			
			
		
			JMenu menuObj = null;
			JMenuItem menuItemObj = null;
			// The profile submenu is filled from the protocol names AccessDAO returns, so its
			// contents depend on stored data and not on code.
			AccessDAO objAcessDAO = new AccessDAO();
			try
			{
				ArrayList protocolNameList = objAcessDAO.getProtocolNameList();
	
				System.out.println( protocolNameList);
				
				// Each name becomes the item's action command, and actionPerformed matches that
				// string exactly against the names it knows; a name it does not list gives an item
				// that does nothing.
				for(int i=0;i<protocolNameList.size();i++)
				{
					
					System.out.println(protocolNameList.get(i));
					 menuItemObj = new JMenuItem((String)protocolNameList.get(i));
					 System.out.println(menuItemObj);
					 //"Dummy" entries are not listed in the menu
					 if(((String)protocolNameList.get(i)).equals("Dummy"))
					 {
						 
					 }else{
						 menuItemObj.setActionCommand((String)protocolNameList.get(i));
						 menuItemObj.addActionListener(this);
						 m_protocolconfigMenu.add(menuItemObj);
					 }
				}
			}
			catch(FileException fe)
			{
				// If the list cannot be read, the error is logged and the profile submenu stays
				// empty or partly filled; the rest of the menu bar is still built.
				LogObject.logError("\n"+ fe);
			}
			
			//Adding the sub-menu items to the Result MI's
			m_graphviewMI = new JMenuItem("Graphical View");
			m_graphviewMI.addActionListener(this);
			m_logstatsMI = new JMenuItem("Message Log View");
			m_logstatsMI.addActionListener(this);
			m_statsMI = new JMenuItem("Message Statistical View");
			m_statsMI.addActionListener(this);
			m_DeleteResultMI = new JMenuItem("Delete Result");
			m_DeleteResultMI.addActionListener(this);
			m_genTestReportMI = new JMenuItem("Test Report");
			m_genTestReportMI.addActionListener(this);
			m_resultMenu.add(m_graphviewMI);
			m_resultMenu.add(m_logstatsMI);
			m_resultMenu.add(m_statsMI);
			m_resultMenu.add(m_DeleteResultMI);
			m_resultMenu.add(m_genTestReportMI);
			//Adding the Menu Items for the Windows menu
			m_cascadeMI = new JMenuItem("Cascade");
			m_closeAllMI = new JMenuItem("Close All");
			m_cascadeMI.addActionListener(this);		
			m_closeAllMI.addActionListener(this);
		
			m_windowsMenu.add(m_cascadeMI);
			m_windowsMenu.add(m_closeAllMI);
		
			//Adding the Sub menu Items for the Help Menu
			m_aboutMI = new JMenuItem("About"); 
			m_contentsMI = new JMenuItem("User Guide");
	
			m_contentsMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));	
		
			m_contentsMI.addActionListener(this);
			m_aboutMI.addActionListener(this);
		
			m_helpMenu.add(m_aboutMI);
			m_helpMenu.add(m_contentsMI);
		
		
	
			objFileChooser = new JFileChooser();
			m_deskPane = new JDesktopPane();
			// With eight File items at this point (New through Exit), this yields 7, the index
			// where history entries begin once Exit is taken off.
			nMenuSize = m_fileMenu.getItemCount() - 1;
			recentFileHistory();
			setFileHst();
			
			
                } //End Of Constructor

                /**
                 * Every check below is a separate if and not an else-if, so each event runs
                 * through all of them; fixed items match by object identity, and profile and
                 * history items match by action command.
                 */
                public void actionPerformed(ActionEvent ae)
                {
            	System.err.println("------------jordan inside actionPerformed of mainmenubar----------");
                Object sourceObj=ae.getSource();
                // For items with no explicit action command, Swing uses the item's label text, so
                // a fixed item whose label equals one of the profile names below would also open
                // that profile editor.
                String sObj=ae.getActionCommand();
                //If the  user clicks on the new Menu Item.
          
                if(sourceObj.equals(m_newMI))
                {
                	MainFrame.getReference().createNewChart();
                    // Marks the work as unsaved right after a new chart is created.
                    m_bSave = false; 
                }//end of newMI
          
                 //Action For The Build Selected Chart Menu
                    try{
                       if(sourceObj.equals(m_buildMI))
                        {
                	   MainFrame.getReference().buildSelectedChart();

                        }  //end of buildMI

                      if(sourceObj.equals(m_buildMultipleMI)){
                    	  try{
	                    	  MainFrame.getReference().buildMultipleChart();
                    	  }catch (Exception e) {
							e.printStackTrace();
						}
                    }
                    }catch (Exception e) {
						e.printStackTrace();
					}
                    if(sourceObj.equals(m_builMultpleExportMI)){
          	    	  try{
                    	  MainFrame.getReference().buildMultipleChartExport();
          	    	  }catch (Exception e) {
  						e.printStackTrace();
  					}
                    }
          
                    if(sourceObj.equals(m_runMI))
                    {
                    	try
                    	{
                    		MainFrame.getReference().runSelectedChart();
                    	}
                    	catch(Exception e)
                    	{
                    		LogObject.logError(e);
                    	}
                    }  //end of runMI call
          
                    //Code for Abort all the running instances
                    if(sourceObj.equals(m_abruptStopMI))
                    {
               						
						try{
            				// Abrupt and Graceful Stop both call abortAllExecutions and differ
            				// only in the StopProcedure mode they pass.
            				MainFrame.getReference().abortAllExecutions(StopProcedure.STOP_MODE_IMMEDIATELY);
                    	}
                    	catch(Exception e)
                    	{
                    		LogObject.logError(e);
                    	}
	        	}  //end of AbruptStop

                    //Code for Gracefully Stopping all the running instances
                    if(sourceObj.equals(m_gracefulStopMI))
                    {
               						
						try{
            				MainFrame.getReference().abortAllExecutions(StopProcedure.STOP_MODE_GRACEFULLY);
                    	}
                    	catch(Exception e)
                    	{
                    		LogObject.logError(e);
                    	}
	        				
                    }  //end of Gracefully Stopping                     
          
                    
          if(sourceObj.equals(m_closeMI))
          {
	   		try{
            		MainFrame.getReference().closeSelectedFrame();
                    		}
                    		catch(Exception e)
                    		{
                    			LogObject.logError(e);
                    		}
          }  //end of closeMI
          
         if(sourceObj.equals(m_exitMI))
          		{
         			// onExit runs first; if it returns, the second Exit check further down ends
         			// the JVM with System.exit(0) once the checks in between have been skipped.
         			MainFrame.getReference().onExit();		
                        }  //end of Exit
         
         
               if(sourceObj.equals(m_batchnewMI))
                {
                    MainFrame.getReference().onNewBatchItem();
                }

                if(sourceObj.equals(m_batchopenMI))
                {
                   MainFrame.getReference().onOpenBatchItem();
                }
                if(sourceObj.equals(m_connectionsMI))
                {
                   MainFrame.getReference().onAccessibilityItem();
                }
	      
			// Copy All Profiles is a plain item directly under Configuration and is not part of
			// the profile submenu built in the constructor.
			if (sourceObj.equals(m_copyProfileMenu))
				{
				 System.out.println("Copying profile..!");
					MainFrame.getReference().onCopyProfiles();
				}
              if(sourceObj.equals(m_pathMI))
                {
                   MainFrame.getReference().onDirectoryItem();
                    
                }
              if(sourceObj.equals(m_displayMI))
                {
                    MainFrame.getReference().onDisplayItem();
                }
               if(sourceObj.equals(m_setting))
                {
                   MainFrame.getReference().onSettingItem();
                }
               if(sourceObj.equals(m_contentsMI))
                {
                   MainFrame.getReference().showHelpContents();
                }
               if(sourceObj.equals(m_aboutMI))
                {
                   MainFrame.getReference().showAboutTheTool();
                }
            
                //Listener Event For the Result Menu
                
                if(sourceObj.equals(m_graphviewMI))
                {
                	MainFrame.getReference().graphView();
                }
                if(sourceObj.equals(m_logstatsMI))
                {
                	MainFrame.getReference().logstatsView();
                }
                if(sourceObj.equals(m_statsMI))
                {
                	MainFrame.getReference().statsView();
                }
                
                if(sourceObj.equals(m_DeleteResultMI))
                {
                	MainFrame.getReference().delete_Result();
                }
                if(sourceObj.equals(m_genTestReportMI))
                {
                	MainFrame.getReference().genTestReport();
                }
                
                if(sourceObj.equals(m_exitMI))
            	{	
                System.exit(0);
            	}
                
          if(sourceObj.equals(m_openMI))
          {
        	  System.err.println("manubar openButton called-------");
        	  MainFrame.getReference().openChart();
          }
          
          
          //-------------- Saving the existing file with same name .. and also saving an existing file with new name -----------------------------
          
          if(sourceObj.equals(m_saveMI))
          {
	       	  System.out.println("ROBIN : File saving started");
        	  MainFrame.getReference().saveChart();
          }
          
		      
          if(sourceObj.equals(m_saveAsMI))
          {
       	MainFrame.getReference().saveChartAs();
        }
          
       if(sourceObj.equals(m_cutMI))
       {
    	   MainFrame.getReference().onCutMenuAction();
       }
       if(sourceObj.equals(m_copyMI))
       {
    	   MainFrame.getReference().onCopyItem();
       }
       if(sourceObj.equals(m_pasteMI))
       {
    	   MainFrame.getReference().onPasteItem();
       }
       if(sourceObj.equals(m_reverseMsgDirMI))
       {
    	  try {
    		    // onReverseMsg declares CloneNotSupportedException, so this branch handles it here
    		    // by printing the stack trace.
    		    MainFrame.getReference().onReverseMsg();
    	  	}
    	  catch (CloneNotSupportedException e) 
    	  	{
    		e.printStackTrace();
    	  	}
       	}
       if(sourceObj.equals(m_deleteMI))
       {
    	   MainFrame.getReference().deleteTestcase();
       }
       if(sourceObj.equals(m_selectAllMI))
       {
    	   MainFrame.getReference().onSelectAll();
    	   // Besides selecting everything, the toolbar is told select-all is active so the toolbar
    	   // and menu stay in step.
    	   MainFrame.getReference().getToolBarRef().setSelectAllStatus(true);    	   
    	   
       } 
       if(sourceObj.equals(m_undoMI))
       {
        
    	   MainFrame.getReference().onUndo();
       }	
       if(sourceObj.equals(m_redoMI))
       {
    	   MainFrame.getReference().onRedo();
       }
       if(sourceObj.equals(m_cascadeMI))
       {
    	   MainFrame.getReference().cascadeWindows();
       }
       if(sourceObj.equals(m_closeAllMI))
       {
    	   MainFrame.getReference().onCloseAll();
       }
       	//Opening the profile editor for the selected simulator
       	if(sObj.equals("MME"))
    	{
    		MainFrame.getReference().editProfile(2,0,4);
    	}
       	if(sObj.equals("S-GW"))
    	{
    		MainFrame.getReference().editProfile(2,0,2);
    	}
    	if(sObj.equals("P-GW"))
    	{
    		MainFrame.getReference().editProfile(2,0,3);
    	}
    	if(sObj.equals("UE/EnodeB"))
    	{
    		MainFrame.getReference().editProfile(1,0,1);
    	}
    	if(sObj.equals("NGNB"))
    	{
    		MainFrame.getReference().editProfile(16,0,19);
    	}
    	if(sObj.equals("MAG"))
    	{
    		MainFrame.getReference().editProfile(3,0,6);
    	}
    	if(sObj.equals("MSCServer"))
    	{
    		MainFrame.getReference().editProfile(5,0,7);
    	}
    	if(sObj.equals("HRPD"))
    	{
    		MainFrame.getReference().editProfile(6,0,9);
    	}
    	if(sObj.equals("R8SGSN"))
    	{
    		MainFrame.getReference().editProfile(2,0,8);
    	}
		if(sObj.equals("PreR8SGSN"))
    	{
    		MainFrame.getReference().editProfile(4,0,5);
    	}
		if(sObj.equals("SGSN"))
    	{
    		MainFrame.getReference().editProfile(1,0,5);
    	}	
	if(sObj.equals("E_SMLC"))
    	{
    		MainFrame.getReference().editProfile(7,0,10);
    	}
	if(sObj.equals("ePDG"))
    	{
    		MainFrame.getReference().editProfile(8,0,11);
    	}
	if(sObj.equals("CBC"))
    	{
    		MainFrame.getReference().editProfile(9,0,12);
    	}
	if(sObj.equals("ONExCSIWS"))
    	{
    		MainFrame.getReference().editProfile(10,0,13);
    	}
	if(sObj.equals("MCE"))
    	{
    		MainFrame.getReference().editProfile(11,0,14);
    	}
	if(sObj.equals("LIADMF"))
    	{
    		MainFrame.getReference().editProfile(12,0,15);
    	}
	if(sObj.equals("DSMIP"))
    	{
    		MainFrame.getReference().editProfile(13,0,16);
    	}
	if(sObj.equals("E_GMLC"))
    	{
    		MainFrame.getReference().editProfile(14,0,17);
    	}
	if(sObj.equals("BMSC"))
    	{
    		MainFrame.getReference().editProfile(15,0,18);
    	}
	if(sObj.equals("gNB")){
		MainFrame.getReference().editProfile(17,0,21);
	}
	
	if(sObj.equals("AMF/SMF")){
		MainFrame.getReference().editProfile(18,0,20);
	}

	// History items all share the "HISTORY" command, so the file to open is taken from the label
	// instead.
	if(sObj.equals("HISTORY"))
	{
		MainFrame.setMenus(3);
		String strDisplayName = ((JMenuItem)ae.getSource()).getText();
		// Labels are built by setFileHst as "<number> <path>", so everything after the first space
		// is the path; for example "2 /tests/a b.tc" gives "/tests/a b.tc", since only the first
		// space is used.
		String strTestCaseName = strDisplayName.substring(strDisplayName.indexOf(' ')+ 1,strDisplayName.length())   ;
		FileInterface objFileinterface = new FileInterface();
		objFileinterface.openHistoryFile(strTestCaseName);
	}          
	
         }  //End Of the actionPerformed Event  
         
     
	 /**
	  * Takes a path out of the history; the file is rewritten and the menu rebuilt only when the
	  * path was actually in the list.
	  */
	 public void deletRecentFileHistory(String absPath)
        {
        	// Size is read before the removal, so size - 1 below equals the remaining count; for
        	// example, three entries less one means indexes 0 and 1 are written.
        	int size = dispFileList.size();
            boolean x = dispFileList.remove(absPath);
            System.out.println(absPath);
        	if(x)
        	{
        		try
        		{
        			// FileWriter truncates the file, so the loop writes the whole remaining list
        			// back, oldest first.
        			FileWriter fileWriter = new FileWriter(m_hstFileName);
        			PrintWriter printWriter = new PrintWriter(fileWriter);

        			for(int i=0;i<size-1;i++)
        			{
        		    	String strFileName = (String)dispFileList.get(i);
        				printWriter.println(strFileName);
        			}

        			fileWriter.close();
        			printWriter.close();
        		}
        		catch(Exception e)
        		{
        			LogObject.logError("[FileHistory] file Store Error:");
        			LogObject.logError(e);
        		}

                // Rebuilds the File menu so the removed entry disappears and the rest are
                // renumbered.
                setFileHst();
        	}
        }
        public String getCurrentFileName()
        {
        	// Reads the current file name straight from MainFrame; this class does not keep its
        	// own copy.
        	return (MainFrame.getReference().m_strCurrentFileName);
        }
        
    public ArrayList getDispNames()
        {
            // Returns the live list, not a copy, so changes made by a caller show up in the next
            // setFileHst and the next file write.
            return dispFileList;
        }
        
        /**
         * Replaces dispFileList with a new list and fills it from the history file, one line per
         * entry in file order; the history file is created empty if it does not exist.
         */
        public void recentFileHistory()
	{
		dispFileList = new ArrayList(10);
		
		String strHistoryFileName=null;
		
			// A relative name, so the file lives in whatever directory the program is started
			// from.
			strHistoryFileName = "EPC-CS_procedures.hst";
			m_hstFileName = new File(strHistoryFileName);
			
		FileInputStream fileIn = null;
		
		try
		{
			if(!m_hstFileName.exists())
			{
                m_hstFileName.createNewFile();
			}
			fileIn = new FileInputStream(m_hstFileName);
		}
		catch(Exception fe)
		{
			LogObject.logError(fe);
			// If the file cannot be created or opened, the error is logged and the list stays
			// empty, so the File menu shows no history.
			return;
		}
		
		try
		{
			BufferedReader objBufReader = new BufferedReader(new FileReader(m_hstFileName));
		
			String strDesc;
			// Every line is kept as written, including blank lines and duplicates; no cap is
			// applied while reading.
			while((strDesc = objBufReader.readLine()) != null)
			{
				dispFileList.add(strDesc);
			}
			objBufReader.close();
		}
		catch(Exception e)
		{
			LogObject.logError(e);
		}
		
	} 


		//Disabling the Windows Menus 
	public void disableWindowsMIs()
	{
		// Turns off both Windows menu items at once; they come back through setMenuStatus with
		// "CASCADE" and "CLOSE_ALL".
		m_cascadeMI.setEnabled(false);
		m_closeAllMI.setEnabled(false);
	}

	//Used to disable or enable the copy Menu Item.
	public void setCopyEnable(boolean status)
	{
		m_copyMI.setEnabled(status);
	}

	public void setCutEnable(boolean status)
	{
		m_cutMI.setEnabled(status);
	}
	
	/**
	 * Moves fileName to the newest end of the list: an existing equal entry is removed first, so a
	 * path never appears twice from this method.
	 */
	private void setDispName(String fileName)
	{
        int size = dispFileList.size();
        for(int i=0;i<size;i++)
        {
        	if((((String)dispFileList.get(i)).equals(fileName)))
                {
                         dispFileList.remove(i);
                         break;
                }
        }
        // Drops the oldest entry only when the list holds exactly ten; for example, with ten
        // entries a new path removes index 0 and is appended, leaving ten.
        if(dispFileList.size() == 10)
        {
        	dispFileList.remove(0);
        	dispFileList.add(fileName);
        }
        else
        {
        	dispFileList.add(fileName);
        }
	}

	/**
	 * Rebuilds the history part of the File menu from dispFileList, then puts Exit back as the
	 * last item.
	 */
	public void setFileHst()
	{
        ArrayList dispName = getDispNames();
        int length = dispName.size();
        // Exit is removed first, so the item count below covers only the fixed items plus any old
        // history entries and separator.
        m_fileMenu.remove(m_exitMI);
        int nSize = m_fileMenu.getItemCount();
        if(nSize > nMenuSize)
        {
        	int rmvCnt = nSize - nMenuSize;
        	int menuCnt = nMenuSize;
        	// Removing repeatedly at index nMenuSize deletes every item past the fixed ones,
        	// including the separator added by an earlier call, since each removal shifts the next
        	// item down into that index.
        	for(int i=0;i<rmvCnt;i++)
        	{
        		m_fileMenu.remove(menuCnt);
        	}
        }

        // The insert positions start at or past the end of the menu, and JMenu.insert places an
        // item at such a position at the end, so entries follow the fixed items in the order of
        // this loop.
        int menuCnt = nSize;
        int nameCnt = 0;
        JMenuItem item = null;
        // Walks the list backwards so the newest file comes first and is numbered 1; for example,
        // [a, b, c] gives "1 c", "2 b", "3 a".
        for(int i=length-1;i>=0;i--)
        {
			item = new JMenuItem((++nameCnt) + " "+(String)dispName.get(i));
			item.setActionCommand("HISTORY");
			item.addActionListener(this);
        	m_fileMenu.insert(item,(++menuCnt));
        }
        // The separator is added only when history exists, so an empty history leaves Exit
        // directly below Open Batch.
        if(length != 0)
        	m_fileMenu.addSeparator();
        m_fileMenu.add(m_exitMI);
	}

	/**
	 * Enables every item named in enableList, then disables every item named in disableList; since
	 * the disable pass runs second, a key in both lists ends up disabled.
	 */
	public void setMenuStatus(ArrayList enableList,ArrayList disableList )
	{
		int nSize = enableList.size();
		boolean bEnable = true;
        
		for(int i=0;i<nSize;i++)
		{
			System.out.println("enableList.get(i)) : "+enableList.get(i));
			// Keys must match exactly, except "SAVE", which is trimmed first; keys that match
			// nothing are ignored.
			if(((String)enableList.get(i)).equals("NEW"))
			{
				m_newMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("OPEN"))
			{
				m_openMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).trim().equals("SAVE"))
			{
				m_saveMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("SAVE_AS"))
			{
				m_saveAsMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("CLOSE"))
			{
				m_closeMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("CLOSE_ALL"))
			{
				m_closeAllMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("CASCADE"))
			{
				m_cascadeMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("BUILD"))
			{
				m_buildMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("BUILD_MULTIPLE"))
			{
				m_buildMultipleMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("RUN"))
			{
				m_runMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("ABRUPT_STOP"))
			{
				m_abruptStopMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("GRACEFUL_STOP"))
			{
				m_gracefulStopMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("EXIT"))
			{
				m_exitMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("UNDO"))
			{
				m_undoMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("REDO"))
			{
				m_redoMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("CUT"))
			{
				m_cutMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("COPY"))
			{
				m_copyMI.setEnabled(bEnable);
			}
			
			else if(((String)enableList.get(i)).equals("REVERSE_MSG_DIRECTION"))
			{
				m_reverseMsgDirMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("SELECT_ALL"))
			{
				m_selectAllMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("PASTE"))
			{
				m_pasteMI.setEnabled(bEnable);
			}
			else if(((String)enableList.get(i)).equals("BUILD_MULTIPLEEXPORT"))
			{
				// "BUILD_MULTIPLEEXPORT" is recognized only in this enable pass, and "DELETE
				// TESTCASE" only in the disable pass below.
				m_builMultpleExportMI.setEnabled(bEnable);
			}
			
		}

		int nListSize = disableList.size();
		System.out.println("Size Of disable List"+disableList);
		bEnable = false;
		for(int j=0;j<nListSize;j++)
		{
			if(((String)disableList.get(j)).equals("NEW"))
			{
				m_newMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("OPEN"))
			{
				m_openMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).trim().equals("SAVE"))
			{
				m_saveMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("SAVE_AS"))
			{
				m_saveAsMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("CLOSE"))
			{
				m_closeMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("CLOSE_ALL"))
			{
				m_closeAllMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("CASCADE"))
			{
				m_cascadeMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("BUILD"))
			{
				m_buildMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("BUILD_MULTIPLE"))
			{
				m_buildMultipleMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("RUN"))
			{
				m_runMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("ABRUPT_STOP"))
			{
				m_abruptStopMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("GRACEFUL_STOP"))
			{
				m_gracefulStopMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("EXIT"))
			{
				m_exitMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("UNDO"))
			{
				m_undoMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("REDO"))
			{
				m_redoMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("CUT"))
			{
				m_cutMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("COPY"))
			{
				m_copyMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("PASTE"))
			{
				m_pasteMI.setEnabled(bEnable);
			}
			
			else if(((String)disableList.get(j)).equals("REVERSE_MSG_DIRECTION"))
			{
				m_reverseMsgDirMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("SELECT_ALL"))
			{
				m_selectAllMI.setEnabled(bEnable);
			}
			else if(((String)disableList.get(j)).equals("DELETE TESTCASE"))
			{
				m_deleteMI.setEnabled(bEnable);
			}
			
			
		}

	}

	
	
	public void setPasteEnable(boolean status)
	{
		m_pasteMI.setEnabled(status);
	}

	public void setRedoEnable(boolean status)
	{
		m_redoMI.setEnabled(status);
	}	

	public void setSaveEnable(boolean status)
	{
		m_saveMI.setEnabled(status);
	}
	public void setSaveAsEnable(boolean status)
	{
		m_saveAsMI.setEnabled(status);
	}
	public void setUndoEnable(boolean status)
	{
		m_undoMI.setEnabled(status);
	}
	
	public void setReverseMsgDirEnable(boolean status)
	{
		m_reverseMsgDirMI.setEnabled(status);
	}
	
	public void setSelectAllEnable(boolean status)
	{
		m_selectAllMI.setEnabled(status);
	}
	
	/**
	 * Records fileName as the newest history entry and rewrites the whole history file from the
	 * list; it does not call setFileHst, so the File menu changes only when something else
	 * rebuilds it.
	 */
	public void storeFileName(String fileName)
	{	
		setDispName(fileName);
        int size = dispFileList.size();
        try
        {
                FileWriter fileWriter = new FileWriter(m_hstFileName);
                PrintWriter printWriter = new PrintWriter(fileWriter);
                // Writes oldest first, the same order recentFileHistory reads back, so the newest
                // file stays last after a restart.
                for(int i=0;i<size;i++)
                {
                	String strFileName = (String)dispFileList.get(i);
                        printWriter.println(strFileName);
                }
                fileWriter.close();
                printWriter.close();
        }
        catch(Exception e)
        {
        	// A write failure is logged only; the in-memory list already holds the new entry, so
        	// the list and the file can differ until the next successful write.
        	LogObject.logError("[FileHistory] file Store Error:");
        	LogObject.logError(e);
        }
	}	

	
	}  //End of MainMenuBar Class
