/*
 * Runs the heading check on value when the ALL_PAGES_SHOULD_CONTAIN_HEADINGS content standards
 * property is Y, and exposes the outcome in status.
 */
package com.ixsavio.contentStandards;

import com.ixsavio.commonUtils.Properties;

public class ContentStandardsCall 
{

	ContentStandards cs = new ContentStandards();
	String contentStandards = Properties.getContentStandardsProperty("CONTENTSTANDARDS");
	/**
	 * Starts true, so a disabled check counts as passing.
	 */
	public boolean status = true;
			
	public ContentStandardsCall(String LType, String Locator, String value, String Expected){
		
		//Checking if ALL_PAGES_SHOULD_CONTAIN_HEADINGS validation is enabled to perform
		if(Properties.getContentStandardsProperty(ContentStandardsProperties.ALL_PAGES_SHOULD_CONTAIN_HEADINGS).equalsIgnoreCase("Y")){
		//Call to all_Pages_Should_Contain_Headings function
		status = cs.all_Pages_Should_Contain_Headings(value);
			
		}
		
	}
}
