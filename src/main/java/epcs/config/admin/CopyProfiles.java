/*
 * Copies every profile and its parameters from the default database to another database the user
 * picks. At construction, the combo is filled with PostgreSQL database names that contain "epc" or
 * "ngc" and have a display name in ReleaseDBConfig. Clicking the shared copy button reads all
 * profile_name_details rows, and the profile_params rows for each of them, into ProfileModel
 * objects, then closes that connection. It then opens the target connection and inserts the rows.
 * A profile whose name already exists in the target is skipped. Each new profile gets an id one
 * above the target's current highest.
 */
package epcs.config.admin;

import epcs.common.ReleaseDBConfig;
import epcs.intf.db.DatabaseConnector;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CopyProfiles extends JDialog implements ActionListener {

	private JPanel m_dirJPanel;

	private JPanel m_profilesPanel;
	
	/**
	 * Button panel
	 */
	
	private JPanel m_buttonJPanel;

	/**
	 * Tabbed pane
	 */
	private JTabbedPane m_tabbedPane;
	
	private JFrame mainFrame;
	
	/**
	 * Static, so every dialog instance shows the same button object; the constructor swaps its
	 * listener below.
	 */
	public static JButton cpyProfilesToDBBtn = new JButton("Copy all Profiles to DB");
	
	public static JLabel databaseLbl = new JLabel("Database Spec : ");
	
	
	/**
	 * Static and replaced by each constructor, so a click reads the combo of the dialog built
	 * last.
	 */
	static JComboBox dbSpecCombo;
	
	/**
	 * Keeps the last database name resolved from the combo. If the current selection maps to no
	 * name, the earlier value is used, and it stays null if nothing has resolved yet.
	 */
	private String latestDbSpecCombo;
	
	private static ActionListener copyListener;
	

	/**
	 * Constructor for the copy profiles dialog. Has a tabbed pane containing
	 * the copy button and the Database Specification combo, and a Cancel
	 * button.
	 * 
	 * @param cmp
	 *            The parent frame of this dialog
	 * @param modal
	 *            Indicates whether the dialog is modal
	 */

	public CopyProfiles(JFrame cmp, boolean modal) {
		super(cmp, "Copy Profiles", modal);
		mainFrame=cmp;
		m_tabbedPane = new JTabbedPane();
		m_tabbedPane.setPreferredSize(new Dimension(450, 150));
		m_dirJPanel = new JPanel();

		
		// JPanel to hold the copy button and the database combo
		m_profilesPanel = new JPanel();
		m_profilesPanel.setPreferredSize(new Dimension(520, 160));
		GridBagLayout gbLay = new GridBagLayout();
		GridBagConstraints gbCons = new GridBagConstraints();
		m_profilesPanel.setLayout(gbLay);
		
		
		dbSpecCombo = new JComboBox();
		ArrayList dbNames = new ArrayList();
		String strDisplayName;
		try {
			// If the lookup throws, the stack trace is printed and dbNames stays empty, which
			// leaves the combo with no entries.
			dbNames = getAllDatabase();

		} catch (Exception e) {
			e.printStackTrace();
		}

		for (String db : (ArrayList<String>) dbNames) {
			// Databases without a configured display name are left out, so each combo entry maps
			// back to a name in the listener.
			strDisplayName = ReleaseDBConfig.getDisplayNameForDB(db);
			if (strDisplayName != null) {
				dbSpecCombo.addItem(strDisplayName);
			}
		}

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		topPanel.add(cpyProfilesToDBBtn);
		topPanel.add(databaseLbl);
		topPanel.add(dbSpecCombo);

		m_profilesPanel.add(topPanel);

		m_dirJPanel.add(m_profilesPanel, BorderLayout.SOUTH);
		m_tabbedPane.addTab("Profiles", m_dirJPanel);
		getContentPane().add(m_tabbedPane, BorderLayout.CENTER);
		// end of profile JPanel
		// Start of button JPanel
		this.m_buttonJPanel = new JPanel();
		JButton cancel = new JButton("Cancel");
		cancel.setPreferredSize(new Dimension(90, 25));
		
		this.m_buttonJPanel.add(Box.createHorizontalStrut(5));
		cancel.addActionListener(this);
		this.m_buttonJPanel.add(cancel);
		this.getContentPane().add(this.m_buttonJPanel, BorderLayout.SOUTH);

		
		
		// The button is static and shared, so the listener of the previous dialog is removed before
		// this dialog's listener is added.
		if (copyListener != null) {
			cpyProfilesToDBBtn.removeActionListener(copyListener);
		}
		copyListener = new ActionListener() {
			
			public void actionPerformed(ActionEvent event) {
				System.out.println("devuser: Inside copy button call");
				ProfileModel pm  = null;
				StringBuffer sb = new StringBuffer("'");
				
				
				List<ProfileModel> profileAllLst = new ArrayList<ProfileModel>();
				Map<Integer,String> profileValuesMap = new HashMap<Integer,String>();
				
				
					Connection dbConnection = DatabaseConnector.getDatabaseConnection();
					try {
						Statement stmt = (Statement) dbConnection.createStatement();
						
						
						// Get All Profile details
						System.out.println(profileAllLst.size());
						// Reads the full source data into profileAllLst first, so the source
						// connection can be closed before the target is opened.
						getProfileDetails(profileAllLst, stmt);
					
						System.out.println(profileAllLst.size());
						
						dbConnection.close();
					// Remember the database selected as copy target
					String dbName = ReleaseDBConfig.getDBForDisplayName(dbSpecCombo.getSelectedItem().toString());
					if (dbName != null) {
						latestDbSpecCombo = dbName;
						
					}
					
					System.out.println("\n\n\nNewConnection = "+latestDbSpecCombo+" \n\n\n");
					Connection newDbConnection = DatabaseConnector.getSelectedDatabaseConnection(latestDbSpecCombo);
					Statement newstmt = (Statement) newDbConnection.createStatement();
					insertProfileDetails(profileAllLst, newstmt);
					newDbConnection.close();
					
					// Reached only when every read and insert above finished without an
					// SQLException.
					MessageToUser.show('g', "All profiles copied to the new database sucessfully");
					
					} catch (SQLException e) {
						e.printStackTrace();
						// Any SQLException from reading or writing ends the copy here and shows
						// its message. Rows inserted before the failure are not removed by this
						// code.
						JOptionPane.showMessageDialog(CopyProfiles.this, "Copying profiles failed: " + e.getMessage(),
								"Copy Profiles", JOptionPane.ERROR_MESSAGE);
					}
					
				
			}
		};
		cpyProfilesToDBBtn.addActionListener(copyListener);
	}

	/**
	 * Inserting Profile details in new Database
	 * @param profileAllLst
	 * @param newstmt
	 * @throws SQLException
	 */
	
	private void insertProfileDetails(List<ProfileModel> profileAllLst, Statement newstmt) throws SQLException {
			// The prepared statements are created on the same target connection as newstmt.
			Connection newConnection = newstmt.getConnection();
	
			for (ProfileModel profile : profileAllLst) {
				List<ProfileParamsModel> profileParam = profile.getPpmList();
				String profileNameQueryNew = "Select * from profile_name_details where profile_name = ?;";
				System.out.println(profileNameQueryNew);
				PreparedStatement profileNameStmtNew = newConnection.prepareStatement(profileNameQueryNew);
				profileNameStmtNew.setString(1, String.valueOf(profile.getProfileName()));
				ResultSet profileNameRsNew = profileNameStmtNew.executeQuery();
					// Only copy profiles whose name does not exist yet in the target DB
					if(!profileNameRsNew.next()){
				
						// Starting value used when the target table has no rows. With the limit of
						// one row, the loop runs at most once; for example, a highest id of 41
						// gives 42.
						int lastProfileId = 9;
						String latestProfileIdQuery = "select profile_id  from profile_name_details order by profile_id desc limit 1;";
						System.out.println(latestProfileIdQuery);
						ResultSet LatestProfileIdRs = newstmt.executeQuery(latestProfileIdQuery);
						while(LatestProfileIdRs.next()){
							lastProfileId = LatestProfileIdRs.getInt(1);
							lastProfileId++;
						}
						
						String profileNameInsertQuery = "insert into profile_name_details values (?,?,?,?,?);";
						System.out.println(profileNameInsertQuery);
						PreparedStatement profileNameInsertStmt = newConnection.prepareStatement(profileNameInsertQuery);
						// The insert is positional, in the order protocol id, new profile id,
						// name, description, interface id.
						profileNameInsertStmt.setObject(1, profile.getPtclId());
						profileNameInsertStmt.setInt(2, lastProfileId);
						profileNameInsertStmt.setString(3, String.valueOf(profile.getProfileName()));
						// A null description stays SQL NULL instead of becoming the text "null".
						profileNameInsertStmt.setString(4, profile.getProfileDesc() == null ? null : String.valueOf(profile.getProfileDesc()));
						profileNameInsertStmt.setObject(5, profile.getIntfId());
						profileNameInsertStmt.executeUpdate();
						
						
						for(ProfileParamsModel profileParamValue : profileParam){
							
							String profileParamInsertQuery = "insert into profile_params values (?,?,?);";
							
							System.out.println(profileParamInsertQuery);
							PreparedStatement profileParamInsertStmt = newConnection.prepareStatement(profileParamInsertQuery);
							// Parameters are linked to the id newly assigned in the target, not
							// the source id. For example, source profile 12 copied as 42 gets all
							// its parameter rows under 42.
							profileParamInsertStmt.setInt(1, lastProfileId);
							profileParamInsertStmt.setObject(2, profileParamValue.getConfigParamId());
							// A null param value is stored as SQL NULL.
							profileParamInsertStmt.setString(3, profileParamValue.getParamValue() == null ? null : String.valueOf(profileParamValue.getParamValue()));
							profileParamInsertStmt.executeUpdate();
						
						}
						
					}	
				
				}
	}
	
	/**
	 * Get Profile details and their params from the current DB
	 * @param profileAllLst
	 * @param stmt
	 * @throws SQLException
	 */
	private void getProfileDetails(List<ProfileModel> profileAllLst, Statement stmt) throws SQLException {
		// All profiles are gathered before any parameter query runs, because a new query on the
		// same Statement closes its previous ResultSet.
		String profileNameQuery = "Select * from profile_name_details;";
		System.out.println(profileNameQuery);
		ResultSet profileNameRs = stmt.executeQuery(profileNameQuery);
		System.out.println("Before while..!");
		int pPtclId,pProfileId,pIntfId;
		String pProfileName,pProfileDesc;				
		while(profileNameRs.next()){
			 pPtclId = profileNameRs.getInt("ptcl_id");
			 pProfileId = profileNameRs.getInt("profile_id");
			 pProfileName = profileNameRs.getString("profile_name");
			 pProfileDesc = profileNameRs.getString("profile_desc");
			 pIntfId = profileNameRs.getInt("intf_id");
			 
			 ProfileModel pm = new ProfileModel(pPtclId,pProfileId,pProfileName,pProfileDesc,pIntfId);
			 profileAllLst.add(pm);
		}
			
		for(ProfileModel profModel : profileAllLst ){
			
			pProfileId = profModel.getProfileId();
			String profileParamsQuery = "Select * from profile_params where profile_id = '" + pProfileId + "';";
			System.out.println(profileParamsQuery);
			ResultSet profileParamsRs = stmt.executeQuery(profileParamsQuery);
			List<ProfileParamsModel> ppmList = new ArrayList<ProfileParamsModel>();
			System.out.println("Before ");
			// Loads each parameter row of the current profile. A profile with no parameters gets
			// an empty list, and then no profile_params rows are inserted for it.
			while(profileParamsRs.next()){
				System.out.println("After ");
				int pConfigParamId = profileParamsRs.getInt("config_param_id");
				String pParamValue = profileParamsRs.getString("param_value");
				
				ProfileParamsModel ppm = new ProfileParamsModel(pProfileId,pConfigParamId,pParamValue);
				ppmList.add(ppm);
			}
			profModel.setPpmList(ppmList);
		}
		System.out.println("After 2");
		System.out.println("After 3");
		System.out.println("After 4");
	}
	
	
	
	
	
	/**
	 * Retrieve the list of configured DB - EPC, NGC
	 * */


	public ArrayList getAllDatabase() throws Exception {
		// Queries the PostgreSQL catalog. LIKE is case-sensitive there, so only lower-case "epc"
		// or "ngc" names match.
		ArrayList arlList = new ArrayList();
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Connection dbConnection = DatabaseConnector.getDatabaseConnection();

		String strQuery = "select datname from pg_database where datname like '%epc%' OR datname like '%ngc%'";

		try {

			preparedStatement = dbConnection.prepareStatement(strQuery);
			resultSet = preparedStatement.executeQuery();

			while (resultSet.next()) {
				arlList.add(resultSet.getString(1));
			}

			return arlList;
		} catch (Exception e) {
			LogObject.logError("[IPConfigEditor class] : SQL Exception"
					+ e.getMessage());
			LogObject.logError(e);
			// The error is logged and then rethrown, so the constructor's catch leaves the combo
			// empty.
			throw e;
		} finally {
			// The result set and statement are closed whether or not the query succeeded. A
			// failure while closing is logged but not rethrown.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
				if (preparedStatement != null) {
					preparedStatement.close();
				}
			} catch (SQLException se) {
				LogObject.logError("Error in closing the result set");
			}
		}
	}

	/**
	 * A JButton's default action command is its label, so the Cancel button arrives here as
	 * "Cancel" and disposes the dialog.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getActionCommand().equals("OK")) {
			 dispose();
		}
		if (ae.getActionCommand().equals("Cancel")) {
			dispose();
		}
	}
}
