/*
 * Holds shared constants: the paths of three ini files, resolved against the working directory,
 * and key names looked up in them.
 */
package com.ixsavio.commonUtils;

public class BaseProps {
	
	/*
	 *	@ Purpose:		Properties related to Base 
	 *	@ Description:	Contains all the properties related to Base 
	 **/
	
	public static Logger logger= Logger.getLogger(BaseProps.class.getName());
	/**
	 * Properties reads app, Unix and Windows sections from this file. RUN_PROPERTIES_FILE serves
	 * the run-time sections, and BASE_PROPERTIES_FILE serves its GENERAL section.
	 */
	public static final String PROJECT_PROPERTIES_FILE	=	"./ProjectProperties.ini";
	public static final String RUN_PROPERTIES_FILE	=	"./RunProperties.ini";
	public static final String BASE_PROPERTIES_FILE	=	"./Configs/BaseProperties.ini";


	public static final String ENVIRONMENT	=	"ENVIRONMENT";
	public static final String INBOUND	=	"INBOUND";
	public static final String OUTBOUND	=	"OUTBOUND";
	public static final String RESULTS	=	"RESULTS";
	public static final String DRIVERS	=	"DRIVERS";
	public static final String REPORTS =	"REPORTS";
	public static final String INPUT_EXCEL_FILE_PATH =	"INPUT_EXCEL_FILE_PATH";
	
}
