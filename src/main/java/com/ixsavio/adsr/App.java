/*
 * Logs into a web application using its URL, credentials and element locators from the project
 * properties file, and drives the browser through them. It returns true when every step completes
 * and false after logging any exception.
 */
package com.ixsavio.adsr;

import com.ixsavio.commonUtils.Logger;
import com.ixsavio.commonUtils.Properties;
import com.ixsavio.webui.Driver;

public class App {

	public static Logger logger= Logger.getLogger(App.class.getName());
	
	public boolean webLogin(Driver driver, String AppName,  String Environment){
		
		try {
			
		// The URL and credential keys are prefixed by the upper-cased environment, so environment
		// qa reads QA_URL, QA_USR and QA_PWD from the section named after the app.
		String URL	=	Properties.getAppProperty(AppName, Environment.toUpperCase()+"_URL");
		String USR	=	Properties.getAppProperty(AppName, Environment.toUpperCase()+"_USR");
		String PWD	=	Properties.getAppProperty(AppName, Environment.toUpperCase()+"_PWD");
		// Locators are stored as type|value, such as ID|username. Splitting on the escaped pipe
		// gives the type at [0] and the value at [1]; split takes a regex, where a bare pipe would
		// match everywhere.
		String USR_L	=	Properties.getAppProperty(AppName, "USR_LOCATOR");
		String PWD_L	=	Properties.getAppProperty(AppName, "PWD_LOCATOR");
		String BTN_L	=	Properties.getAppProperty(AppName, "BTN_LOCATOR");

		driver.getUrl(null, null, URL, null);	

		// Waits for the username field before typing, so the page has loaded enough to accept
		// input.
		driver.waitforElementEnable(USR_L.split("\\|")[0], USR_L.split("\\|")[1], null, null);
		
		driver.setText(USR_L.split("\\|")[0], USR_L.split("\\|")[1], USR, null);
		driver.setText(PWD_L.split("\\|")[0], PWD_L.split("\\|")[1], PWD, null);
		driver.click(BTN_L.split("\\|")[0], BTN_L.split("\\|")[1], null, null);		

		return true;
		}
		catch(Exception e)
		{
			logger.error("Error while logging into "+ AppName+ "-"+ Environment  , e);
			return false;
		}
		
	}
	
	
}
