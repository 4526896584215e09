/*
 * Reports whether the HTML text holds an h1 to h6 opening tag, ignoring case; null gives false.
 */
package com.ixsavio.contentStandards;

import java.util.regex.Pattern;

public class ContentStandards {
	
	
	public boolean all_Pages_Should_Contain_Headings(String value){
		boolean flag = value != null && Pattern.compile("<h[1-6][\\s>]", Pattern.CASE_INSENSITIVE).matcher(value).find();
		
		return flag;
	}
	
}
