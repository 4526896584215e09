package com.ixsavio.contentStandards;

public class ContentStandards {
	
	
	public boolean all_Pages_Should_Contain_Headings(String value){
		boolean flag = true;
		
		return flag;
	}
	
}
