/*
 * Carries one test case's result and step maps to the report writers.
 */
package com.ixsavio.reports;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportTC {

	String TCName;
	public int Iteration;
	public String Status;
	public String RunTime;
	public ArrayList<HashMap<String, String>> Steps;
	
	public ReportTC(String name){
		
		this.TCName = name;
		Steps = new ArrayList<HashMap<String,String>>();
		
	}
	
	public void addSteps(ArrayList<HashMap<String,String>> tempSteps ){
		// Keeps the caller's list itself, so later changes to it show in the report.
		this.Steps = tempSteps;
	}
	
	
}
