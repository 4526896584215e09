/*
 * Holds a single database connection shared through the enum's one constant. Each getConnection
 * call closes any earlier connection before opening a new one. getexecute runs queries on
 * whichever connection was opened last, so getConnection must succeed first. close drops the
 * connection.
 */
package com.ixsavio.runner;

import com.ixsavio.commonUtils.Logger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum DBConnection {

	/*
	 *	@ Purpose:		The one database connection that DB steps and DB keywords share
	 **/
	INSTANCE;

	Connection conn;
	public static Logger logger = Logger.getLogger(DBConnection.class.getName());

	public Connection getConnection(String driver, String url, String user, String password) throws DBConnNotFound {
		// Closing first means a second call replaces the connection rather than leaking the old
		// one, even when the new connect then fails.
		close();
		try {
			Class.forName(driver);
			conn = DriverManager.getConnection(url, user, password);
			return conn;
		} catch (Exception e) {
			throw new DBConnNotFound("Unable to connect to " + url, e);
		}
	}

	/**
	 * Before a successful getConnection, conn is null and this throws a NullPointerException
	 * rather than the wrapped error.
	 */
	public ResultSet getexecute(String query) {
		try {
			return conn.createStatement().executeQuery(query);
		} catch (SQLException e) {
			throw new IllegalStateException("Error while running " + query, e);
		}
	}

	public void close() {
		try {
			if (conn != null)
				conn.close();
		} catch (SQLException e) {
			logger.warn("Unable to close the database connection", e);
		}
		// Cleared even when close fails, so a later close or getConnection never retries the
		// broken connection.
		conn = null;
	}
}
