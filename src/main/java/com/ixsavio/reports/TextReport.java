/*
 * Writes a tab-separated text report: the summary details as key: value lines sorted by key, a
 * header line, then one line per test case or skipped test. Each line is appended by a new writer,
 * so earlier lines stay in the file even if the run stops.
 */
package com.ixsavio.reports;

import com.ixsavio.commonUtils.BaseProps;
import com.ixsavio.commonUtils.Logger;
import com.ixsavio.commonUtils.Properties;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class TextReport {
	
	String ReportName;
	String path;
	public static Logger logger = Logger.getLogger(TextReport.class.getName());

	public TextReport(String name){
		
		this.ReportName = name;
		path = Properties.getBaseProperty(BaseProps.REPORTS)+ReportName+"/"+ReportName+".txt";
	}
	
	public void CreateSummary(HashMap<String,String> details){
		for (Map.Entry<String, String> detail : new TreeMap<String, String>(details).entrySet())
			write(detail.getKey() + ": " + detail.getValue());
		write("TESTCASE\tITERATION\tSTATUS\tRUNTIME");
	}
		
	public void addTestCase(ReportTC testCase){
		write(testCase.TCName + "\t" + testCase.Iteration + "\t" + testCase.Status + "\t" + testCase.RunTime);
	}

	public void addSkipTestCase(String testName) {
		// The blank iteration and runtime keep SKIP in the status column.
		write(testName + "\t\tSKIP\t");
	}

	void write(String line) {
		// Opened in append mode, so lines add to any existing file at this path.
		try (FileWriter fw = new FileWriter(path, true)) {
			fw.write(line + System.lineSeparator());
		} catch (IOException e) {
			logger.error("Exception while writing text report " + path, e);
		}
	}

}
