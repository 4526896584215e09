package com.ixsavio.commonUtils;

/**
 * Each getter reads one key from a fixed section of one of the INI files named in BaseProps. A
 * missing file, section or key gives null.
 */
public class Properties {
	
	/*
	 *	@ Purpose:	: Contains Utils to read properties from various Properties files like
	 *	Unix : This section contains properties of Unix like username,password information
	 *	App:	: This section contains URL links of all Apps with environment wise( DEV, QA, PROD
	 **/
	 
	public static Logger logger= Logger.getLogger(Properties.class.getName());
	
	/**
	 * @param PropertyName
	 * @return
	 */
	public static String getUnixProperty( String PropertyName){

		String FilePath	=	BaseProps.PROJECT_PROPERTIES_FILE;
		String Type	=	"UNIX";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	
	/**
	 * @param PropertyName
	 * @param AppName
	 * @return
	 */
	public static String getAppProperty( String AppName, String PropertyName){

		String FilePath	=	BaseProps.PROJECT_PROPERTIES_FILE;
		String Type	=	AppName;
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}
	
	/*@ Purpose: To Get Windows property from Project Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getWindowsProperty( String PropertyName){

		String FilePath	=	BaseProps.PROJECT_PROPERTIES_FILE;
		String Type	=	"WINDOWS";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	/*@ Purpose: To Get DB property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getDBProperty( String PropertyName, String Type){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	/*@ Purpose: To Get DB1 property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getDB1Property( String PropertyName){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"DB1";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	/*@ Purpose: To Get DB2 property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getDB2Property( String PropertyName){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"DB2";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	/*@ Purpose: To Get  property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getDevicesProperty( String PropertyName){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"DEVICES";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	/*@ Purpose: To Get Browser property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getBrowsersProperty( String PropertyName){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"BROWSERS";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	/*@ Purpose: To Get property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getContentStandardsProperty( String PropertyName){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"CONTENTSTANDARDS";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}


	/*@ Purpose: To Get property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getRunProperty( String PropertyName){

		// The base file also has a GENERAL section, but it is separate and read only by
		// getBaseProperty.
		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"GENERAL";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	/*@ Purpose: To Get property from Base Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getBaseProperty( String PropertyName){

		String FilePath	=	BaseProps.BASE_PROPERTIES_FILE;
		String Type	=	"GENERAL";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	
	/*@ Purpose: To Get property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getReportProperty( String PropertyName){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"REPORT";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}


	/*@ Purpose: To Get property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static String getSeleniumProperty( String PropertyName){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"SELENIUM";
		
		return IniManager.getIniProperty(FilePath, Type, PropertyName);
		
	}

	
	/*@ Purpose: To Get property from Run Properties File
	 *@ Parameter

		Type Prop_Name;
	 *@ Return Value;
	 *	String
	 */
	public static Integer getSeleniumIntProperty( String PropertyName){

		String FilePath	=	BaseProps.RUN_PROPERTIES_FILE;
		String Type	=	"SELENIUM";
		Integer val =	Integer.parseInt(IniManager.getIniProperty(FilePath, Type, PropertyName));
		return val;
		
	}


	
}
