/*
 * Groups the enums used across the framework: key types, browser choices, overall result states
 * and element locator strategies.
 */
package com.ixsavio.commonUtils;

public class EnumClass {

	public enum Keytypes
	{
		WEB,
		DB,
		UNIX,
		WINDOWS,
		APP,
		API,
		CONTENTSTANDARDS,
		WEBDB
			
	}

	public enum Browser
	{
		FIREFOX,
		CHROME,
		IE,
		BROWSERSTACK,
		BROSERSTACKDEVICES	
	}
	
	
	public enum OverAllResult
	{
		NA,
		PASS,
		FAIL,
		WARNING;
		
		private String value;	

		public String getValue(){
			return value;
		}
	}

	/**
	 * Element locator strategies
	 */
	public enum LocatorType {
		CLASSNAME,
		CSS,
		ID,
		LINKTEXT,
		NAME,
		PARTIALLINKTEXT,
		TAGNAME,
		XPATH
	}
}
