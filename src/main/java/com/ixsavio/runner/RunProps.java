/*
 * Holds string constants used as keys. Some name run properties read through
 * Properties.getRunProperty, such as RUNEXCEL, DEFAULT_BROWSER and MULTIBROWSER. Others name the
 * per-step fields that TestRunner stores in each step map and hands on to StepRunner.
 */
package com.ixsavio.runner;

public class RunProps {

	/**
	 * Property holding the workbook path; StepRunner reads its ELEMENTS sheet and TestRunner its
	 * RUNNER, TESTDATA and ENVDATA sheets.
	 */
	public static final String RUNEXCEL = "RUNEXCEL";
	public static final String DEFAULTBROWSER = "DEFAULT_BROWSER";
	/**
	 * STEPNAME through DB2QUERY key each step's map; VALUE is filled in per iteration from the
	 * chosen data set.
	 */
	public static final String STEPNAME = "STEPNAME";
	public static final String KEYTYPE = "KEYTYPE";
	public static final String KEYWORD = "KEYWORD";
	public static final String ELEMENT = "ELEMENT";
	public static final String VALUE = "VALUE";
	public static final String EXPECTED = "EXPECTED";
	public static final String SCREENSHOT = "SCREENSHOT";
	public static final String DBCOLUMN = "DBCOLUMN";
	public static final String DB1QUERY = "DB1QUERY";
	public static final String DB2QUERY = "DB2QUERY";
	/**
	 * The key text differs from the field name here, so read these settings through the constant
	 * rather than by typing the name.
	 */
	public static final String DBURL = "DB_URL";
	public static final String DBPASSWORD = "DB_PWD";
	public static final String DBUSR = "DB_USR";
	public static final String DBDRIVER = "DB_DRIVER";
	public static final String MULTIBROWSER = "MULTIBROWSER";

	public static final String USERNAME = "USERNAME";
	public static final String ACCESSKEY = "ACCESSKEY";
	public static final String HUBURL = "HUB_URL";

	public static final String BROWSERNAME = "BROWSERNAME";
	public static final String DEVICENAME = "DEVICENAME";
	public static final String REALMOBILE = "REALMOBILE";
	public static final String OSVERSION = "OSVERSION";

	public static final String BROWSER = "BROWSER";
	public static final String BROWSERVERSION = "BROWSERVERSION";
	public static final String OS = "OS";
	public static final String BROWSEROSVERSION = "BROWSEROSVERSION";
	public static final String RESOLUTION = "RESOLUTION";

}
