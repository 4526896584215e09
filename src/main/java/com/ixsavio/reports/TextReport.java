package com.ixsavio.reports;

import java.util.HashMap;

public class TextReport {
	
	String ReportName;

	public TextReport(String name){
		
		this.ReportName = name;
	}
	
	public void CreateSummary(HashMap<String,String> details){}
		
	public void addTestCase(ReportTC testCase){}

	public void addSkipTestCase(String testName) {
		
	}

}
