/*
 * Holds the property key that turns the heading check on or off.
 */
package com.ixsavio.contentStandards;

public class ContentStandardsProperties {

	public static final String ALL_PAGES_SHOULD_CONTAIN_HEADINGS = "ALL_PAGES_SHOULD_CONTAIN_HEADINGS";
	
}
