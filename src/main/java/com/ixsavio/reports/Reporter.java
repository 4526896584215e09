/*
 * Sends report events to whichever of the HTML, Excel and text writers the report properties turn
 * on with Y. The constructor picks the writers and a timestamped run name. CreateSummary must be
 * called before any test case, since it creates the run folder and has each writer set up its
 * summary. After that, addTestCase and addSkipTest pass each result to every enabled writer.
 */
package com.ixsavio.reports;

import com.ixsavio.commonUtils.BaseProps;
import com.ixsavio.commonUtils.Properties;
import com.ixsavio.commonUtils.Utils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;

/*
 * Activity: To generate Multiple Types of report with following Details
 * 			1. Test Case Wise Report
 * 			2. Suite Summary Report
 */


public class Reporter {

	HTMLReport htmlrep = null;
	ExcelReport excelrep = null;
	TextReport textrep = null;
	
	String Name;
	
	int totalTc;
	int passedTc = 0;
	int failedTc = 0;
	int SkippedTc;
	
	String project;

	public String reportPath;
	
	public Reporter(String name){
		
		// The timestamp gives each run its own folder name, which all three writers use.
		this.Name = name+Utils.getTimestamp();
		project = Properties.getReportProperty("PROJECT");
		
		// Any value other than Y, in any case, leaves that writer null, and it is skipped in every
		// method below.
		if(Properties.getReportProperty(ReportProperties.EXCEL).equalsIgnoreCase("Y"))
			excelrep = new ExcelReport(Name);	
		
		if(Properties.getReportProperty(ReportProperties.TEXT).equalsIgnoreCase("Y"))
			textrep = new TextReport(Name);
		
		if(Properties.getReportProperty(ReportProperties.HTML).equalsIgnoreCase("Y"))
			htmlrep = new HTMLReport(Name);
		
	}
	
	public void CreateSummary(String[][] allTests) throws IOException{
		
		reportPath = Properties.getBaseProperty(BaseProps.REPORTS)+Name;
		File file = new File(reportPath);
		file.mkdirs(); 
		
		HashMap<String,String> details = new HashMap<String,String>();
		details.put(ReportProperties.PROJECTNAME, Properties.getReportProperty(ReportProperties.PROJECTNAME));
		details.put(ReportProperties.SUITNAME, Properties.getReportProperty(ReportProperties.SUITNAME));
		details.put(ReportProperties.OS, System.getProperty("os.name"));
		details.put(ReportProperties.JAVAVERSION, System.getProperty("java.version"));
		// The host lookup may throw UnknownHostException, an IOException, which stops the summary
		// before any writer starts.
		InetAddress myHost = InetAddress.getLocalHost();
		details.put(ReportProperties.HOSTNAME, myHost.getHostName());
		details.put(ReportProperties.SYSTEMUSER,System.getProperty("user.name"));
		details.put(ReportProperties.RUNTIME, Utils.getTimestamp());
		
		// HTML goes first because its summary file must exist before test case rows are spliced
		// into it.
		if(htmlrep!=null)
			htmlrep.createSummary(details);
			
		if(excelrep!=null)
			excelrep.CreateSummary(details);
			
		if(textrep!=null)
			textrep.CreateSummary(details);
		
	}

	public void addTestCase(ReportTC testCase) throws IOException{
	
		if(htmlrep!=null)
			htmlrep.addTestCase(testCase);
		
		if(excelrep!=null)
			excelrep.addTestCase(testCase);
			
		if(textrep!=null)
			textrep.addTestCase(testCase);
			
	}
	
	public void addSkipTest(String testName){
		
		
		if(htmlrep!=null)
			htmlrep.addSkipTestCase(testName);
		
		if(excelrep!=null)
			excelrep.addSkipTestCase(testName);
			
		if(textrep!=null)
			textrep.addSkipTestCase(testName);
		
		
	}

}
