package com.ixsavio.db;

import com.ixsavio.commonUtils.Logger;
import com.ixsavio.commonUtils.Properties;
import com.ixsavio.runner.DBConnNotFound;
import com.ixsavio.runner.DBConnection;
import com.ixsavio.runner.RunProps;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The keywords share the single DBConnection.INSTANCE, so setValueAndCompareDB, describeTable and
 * executeQuery run against whatever connection was opened last.
 */
public class DBKeywords {

	public ResultSet rs = null;
	public Statement statement = null;
	public Connection conn;
	public String url = null;
	public String userName = null;
	public String passWord = null;
	public String dBdriver = null;
	public static  Logger logger = Logger.getLogger(DBKeywords.class.getName());

	/**
	 * Runs the query on the database whose DB_URL, DB_USR, DB_PWD and DB_DRIVER stand in section dbName
	 * and returns the column's value in the first row, null when there is none.
	 */
	public String DBExecuter(String dbName, String query, String column, boolean close) throws DBConnNotFound, SQLException {
		// The driver, URL, user and password all come from section dbName of the DB properties.
		DBConnection.INSTANCE.getConnection(Properties.getDBProperty(RunProps.DBDRIVER, dbName), Properties.getDBProperty(RunProps.DBURL, dbName),
				Properties.getDBProperty(RunProps.DBUSR, dbName), Properties.getDBProperty(RunProps.DBPASSWORD, dbName));
		ResultSet rs = DBConnection.INSTANCE.getexecute(query);
		String value = rs.next() ? rs.getString(column) : null;
		// The connection stays open unless close is true, so later keywords can keep using it.
		if (close)
			DBConnection.INSTANCE.close();
		return value;
	}

	/**
	 * Puts value1 under key1, value2 under key2 and Status PASS when both are equal, else FAIL.
	 */
	public HashMap<String, String> compareData(String value1, String value2, String key1, String key2) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put(key1, value1);
		data.put(key2, value2);
		// Objects.equals makes two nulls PASS and one null FAIL without throwing.
		data.put("Status", Objects.equals(value1, value2) ? "PASS" : "FAIL");
		return data;
	}
	/**
	 * This is the keyword used for getting the database connection.
	 * Value field has to be initialized with the database details with the Prefix Key,
	 * starting with "DB_".
	 * 
	 * Example in input File.
	 * DB_TWB1
	 * 
	 * URL, user, password and driver are read from the DB_URL_, DB_USR_, DB_PWD_ and
	 * DB_DRIVER_ properties followed by the prefix, the part of the name after DB_ (TWB1).
	 */
	
	public boolean getDBConnection(String LType, String Locator, String value,
			String Expected,String DBColumn,String DB1Query,String DB2Query) {
		
		// A value without the DB_ prefix, or with nothing after it, returns false without
		// connecting.
		String prefix=getDBPrefix(value);
		if(prefix!=null){
		// For value DB_TWB1 the keys are DB_URL_TWB1, DB_USR_TWB1, DB_PWD_TWB1 and DB_DRIVER_TWB1,
		// all read from section DB_TWB1.
		url    = Properties.getDBProperty("DB_URL_"+prefix, value);
		userName=Properties.getDBProperty("DB_USR_"+prefix, value);
		passWord=Properties.getDBProperty("DB_PWD_"+prefix, value);
		dBdriver=Properties.getDBProperty("DB_DRIVER_"+prefix, value);
		
		try {
			DBConnection.INSTANCE.getConnection(dBdriver, url, userName, passWord);
			System.out.println("Connected to  :-" + value);
			} catch (DBConnNotFound e) {
			System.out.println("DB Details not present:- Execution started");
			logger.error("DBConnNotFound" + e);
			e.getMessage();
			return false;
		}
		return true;
		}else return false ;
	}
	
	/**
	 * Returns the text after a leading DB_, or null when the prefix is absent or nothing follows
	 * it; a null value throws NullPointerException. The lookbehind is anchored at the start, so
	 * find() succeeds at most once.
	 */
	private String getDBPrefix(String value) {
		String prefix=null;
		if(value.startsWith("DB_")){
			Pattern p = Pattern.compile("(?<=^DB_).+");
			Matcher m = p.matcher(value);
			while (m.find()) {
				prefix=m.group();
			}
		return prefix;
		}else return prefix;
		
	}
	

	/**
	 * This is the keyword used for closing database connection.
	 * Value field has to be initialized with the database same  name  which was used to create the connection. 
	 */
	public boolean getDBClose(String LType, String Locator, String value,
			String Expected,String DBColumn,String DB1Query,String DB2Query) {
		// Only the prefix is checked: the one shared connection is closed whatever name follows
		// DB_.
		String prefix=getDBPrefix(value);
		if(prefix!=null){
		DBConnection.INSTANCE.close();
		System.out.println("closed:-"+value);
		return true;
		}else return false ;
	}
	

	/**
	 * This is the keyword used when comparing Queries.
	 * DB1Query is run on DB1 and DB2Query on DB2; the number of values
	 * returned by both queries is compared.
	 */
	public boolean compareQueries(String LType, String Locator, String Value,String Expected,String DBColumn,String DB1Query,String DB2Query) {
		
		
		// A list stays null when its query is null or fails, and the comparison then returns
		// false.
		ArrayList<String> Q1_results = null;
		ArrayList<String> Q2_results = null;
		
		//Connect to DB1 -> Run Q1 -> Fetch Results and Store on a List 
		if(DB1Query!=null){
			url = Properties.getDB1Property("DB_URL");
			userName = Properties.getDB1Property("DB_USR");
			passWord = Properties.getDB1Property("DB_PWD");
			dBdriver = Properties.getDB1Property("DB_DRIVER");
			try {
				DBConnection.INSTANCE.getConnection(dBdriver, url, userName,passWord);
				System.out.println("Connected to  :-DB1");	
				ResultSet rs = DBConnection.INSTANCE.getexecute(DB1Query);
					int columnCount = rs.getMetaData().getColumnCount();
					// columnCount is only the initial capacity; every row's values are appended in
					// order, so 3 rows of 2 columns give 6 entries.
					Q1_results = new ArrayList<String>(columnCount);
					while (rs.next()) {
						int i = 1;
						while (i <= columnCount) {
							Q1_results.add(rs.getString(i++));

						}
					}
				
			} catch (DBConnNotFound e) {
				System.out.println("DB Details not present:- Execution started");
				logger.error("DBConnNotFound" + e);
				e.getMessage();
			} catch (SQLException | IllegalStateException e) {
				
				e.printStackTrace();
			} 
			System.out.println("DB1 execution is done");
		}
		
	
	
		//Connect to DB2 ->Run Q2 -> Fetch Results and Store on a List
		if(DB2Query!=null){
			url = Properties.getDB2Property("DB_URL");
			userName = Properties.getDB2Property("DB_USR");
			passWord = Properties.getDB2Property("DB_PWD");
			dBdriver = Properties.getDB2Property("DB_DRIVER");
			try {
				// DB2 goes through the same shared DBConnection.INSTANCE as DB1.
				DBConnection.INSTANCE.getConnection(dBdriver, url, userName,passWord);
				System.out.println("Connected to  :-DB2");	
				ResultSet rs = DBConnection.INSTANCE.getexecute(DB2Query);
					int columnCount = rs.getMetaData().getColumnCount();
					Q2_results = new ArrayList<String>(columnCount);
					while (rs.next()) {
						int i = 1;
						while (i <= columnCount)
							Q2_results.add(rs.getString(i++));
					}
				
			} catch (DBConnNotFound e) {
				System.out.println("DB Details not present:- Execution started");
				logger.error("DBConnNotFound" + e);
				e.getMessage();
			} catch (SQLException | IllegalStateException e) {
				logger.error("SQLException" + e);
				e.printStackTrace();
			} 
			
		
		}
		
		// Only the counts are compared, not the values: 2 rows of 3 columns and 3 rows of 2
		// columns both give 6 and pass.
		if (Q1_results == null || Q2_results == null || Q1_results.size() != Q2_results.size()) {
			return false;

		}
		return true;

	}

	/**
	 * This is the keyword used for comparing  Values fetched from Column in database with the input Value.
	 * Expected field holds the query to run.
	 * DBColumn field has to be initialized with the Column name from table not the index.
	 * Example 1: UserName would be column in Table, Select UserName from Table
	 * Example 2: ID would be column in Table, ID from Table
	 * Note: If value exists in the Column then will return true or else false. The comparison ignores case.
	 */
	public boolean setValueAndCompareDB(String LType, String Locator, String value,String Expected,String DBColumn,String DB1Query,String DB2Query) {

		// Runs on the current shared connection; a null Expected returns false without querying.
		if (Expected != null) {
			ResultSet rs = DBConnection.INSTANCE.getexecute(Expected);
			String expected;
			try {
				while (rs.next()) {
					expected = rs.getString(DBColumn);
					// Null column values are skipped; the first case-insensitive match returns
					// true, and an SQLException ends the scan with false.
					if (expected == null || expected.trim() == null) {
						continue;
					}
					else if(expected.equalsIgnoreCase(value))
						return true;
				}
			} catch (SQLException e) {
				logger.error("SQLException" + e);
				e.printStackTrace();
			}
		
		}
	
		return false;
	
	
	}
/**
 * Runs the query in Value and writes the column names, data types and constraints
 * of its result to outbound/Expected.txt.
 * 
 * @param Expected : Name of the results file to be written.
 */
	public boolean describeTable(String LType, String Locator, String Value,
			String Expected, String DBColumn, String DB1Query, String DB2Query) {
		String resultsFileName=Expected;
		if (Value != null) {
			try {
				
				ResultSet rs = DBConnection.INSTANCE.getexecute(Value);
				ResultSetMetaData metaData = rs.getMetaData();
				int columnCount = metaData.getColumnCount();

				ArrayList<String> results = new ArrayList<String>(columnCount);

				for (int i = 1; i <= columnCount; i++) {

					// One tab-separated line per column: name, type name, precision,scale, then
					// isNullable (0 no nulls, 1 nullable, 2 unknown). Column ID of type NUMBER,
					// precision 10, scale 0, NOT NULL gives ID, NUMBER, 10,0 and 0.
					results.add(metaData.getColumnName(i) + "\t" + metaData.getColumnTypeName(i)+ "\t" + metaData.getPrecision(i)+","+metaData.getScale(i)+"\t"+metaData.isNullable(i));

				}

				// The path is relative to the working directory. An existing file is left
				// untouched and the method returns false. A missing outbound folder makes
				// createNewFile throw IOException, which is logged and also returns false.
				File file = new File("outbound/" + resultsFileName + ".txt");
				if (!file.exists()) {
					if (file.createNewFile()) {
						PrintWriter writer = new PrintWriter(file, "UTF-8");

						Iterator<String> itr = results.iterator();
						while (itr.hasNext()) {

							writer.println(itr.next());

						}
						writer.close();
						return true;
					} else
						return true;
				} else
					return false;

			} catch (SQLException e) {
				logger.error("SQLException" + e);
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				logger.error("FileNotFoundException" + e);
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				logger.error("UnsupportedEncodingException" + e);
				e.printStackTrace();
			} catch (IOException e) {
				logger.error("IOException" + e);
				e.printStackTrace();
			}

		}

		return false;

	}
	
	/**
	 * Runs the query in Value and writes every value of its result to outbound/Expected.txt.
	 */
	public boolean executeQuery(String LType, String Locator, String Value,String Expected, String DBColumn, String DB1Query, String DB2Query) {
	
		String resultsFileName=Expected;
		if (Value != null) {
			try {
				
				ResultSet rs = DBConnection.INSTANCE.getexecute(Value);
				int columnCount = rs.getMetaData().getColumnCount();
				// Values are flattened row by row, one per output line, with no separator between
				// rows.
				ArrayList<String> results = new ArrayList<String>(columnCount);
				while (rs.next()) {
					int i = 1;
					while (i <= columnCount) {
						results.add(rs.getString(i++));

					}
				}	
				
				// Same file rules as describeTable: an existing file gives false, and a missing
				// outbound folder ends in a logged IOException.
				File file = new File("outbound/" + resultsFileName + ".txt");
				if (!file.exists()) {
					if (file.createNewFile()) {
						PrintWriter writer = new PrintWriter(file, "UTF-8");

						Iterator<String> itr = results.iterator();
						while (itr.hasNext()) {

							writer.println(itr.next());

						}
						writer.close();
						return true;
					} else
						return true;
				} else
					return false;

			} catch (SQLException e) {
				logger.error("SQLException" + e);
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				logger.error("FileNotFoundException" + e);
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				logger.error("UnsupportedEncodingException" + e);
				e.printStackTrace();
			} catch (IOException e) {
				logger.error("IOException" + e);
				e.printStackTrace();
			}

		}

		
return false;
		
	}
	
}


//========================END OF PROGRAM======================//
