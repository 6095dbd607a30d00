/*
 * Holds one user_details row (id, name and the stored password string) and loads every row through
 * getUserList, using a connection the caller supplies. Each row becomes a UserDAO filled through
 * its setters. Any failure is logged and yields an empty list.
 */
package epcs.intf.db;

import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class UserDAO {


	/**
	 * A close failure is rethrown as a new SQLException that keeps only the original message.
	 */
	private void closeResultSet(ResultSet resultSet) throws SQLException  {
		try {
			if(resultSet != null) {
				resultSet.close();
			}
		} catch(SQLException sqlException) {
			throw new SQLException(sqlException.getMessage());
		}
	}
	
	private void closeStatement(PreparedStatement preparedStatement) throws SQLException {
		try {
			if(preparedStatement != null) {
				preparedStatement.close();
			}
		} catch(SQLException sqlException) {
			throw new SQLException(sqlException.getMessage());
		}
	}
	
	
	/**
	 * Method which returns the list of all users
	 * 
	 * @param cn
	 * @return
	 */
	public static ArrayList getUserList(Connection cn) {
		String strSql = "";
		ResultSet resultSet = null;
		ArrayList arlUsers = new ArrayList();
		PreparedStatement preStatement = null;

		// Frame the select query
		strSql = "SELECT user_id, user_name , user_pwd FROM \tuser_details ";
		

		try {
			// The caller owns cn; this method closes only its statement and result set, never the
			// connection.
			preStatement = cn.prepareStatement(strSql);
			resultSet = preStatement.executeQuery();

			resultSet = preStatement.executeQuery();
			while (resultSet.next()) {
				UserDAO userDAO = new UserDAO();
				userDAO.setUserId(resultSet.getString("user_id"));
				userDAO.setUserName(resultSet.getString("user_name"));
				userDAO.setUserPwd(resultSet.getString("user_pwd"));

				arlUsers.add(userDAO);
			}

		} catch (SQLException se) {
			// Log error message and exception in log file
			LogObject.logError("UserDAO class :" + "SQLException "
					+ se.getMessage());
			LogObject.logError(se);
			// Clearing means an error and an empty table both come back as an empty list.
			if (!arlUsers.isEmpty()) {
				arlUsers.clear();
			}
		} catch (Exception e) {
			LogObject.logError("UserDAO class : " + "Exception "
					+ e.getMessage());
			LogObject.logError(e);
			
			if(!arlUsers.isEmpty()) {
				arlUsers.clear();
			}
		} finally {
			try {
				if (resultSet != null) {
					resultSet.close();
				}
				if (preStatement != null) {
					preStatement.close();
				}
			} catch (SQLException se) {
				LogObject.logError("Error in closing the result set");
				if(!arlUsers.isEmpty()) {
					arlUsers.clear();
				}
			}
		}
		// Return the arl
		return arlUsers;

	}

	/**
	 * The fields start as empty strings, so a fresh UserDAO returns "" rather than null. getString
	 * on an SQL NULL column still sets null.
	 */
	String m_userId = "";
	String m_userName = "";
	String m_userPwd = "";

	public String getUserId() {
		return m_userId;
	}

	public String getUserName() {
		return m_userName;
	}

	public String getUserPwd() {
		return m_userPwd;
	}

	public void setUserId(String pUserId) {
		m_userId = pUserId;
	}

	public void setUserName(String pUserName) {
		m_userName = pUserName;
	}

	public void setUserPwd(String pUserPwd) {
		m_userPwd = pUserPwd;
	}
}
