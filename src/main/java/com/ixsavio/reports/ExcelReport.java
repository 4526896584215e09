/*
 * Builds an .xls report with one sheet named REPORT. The sheet holds the summary details as
 * key/value rows sorted by key, then a header row, then one row per test case or skipped test.
 * Each added row rewrites the whole workbook to the same path.
 */
package com.ixsavio.reports;

import com.ixsavio.commonUtils.BaseProps;
import com.ixsavio.commonUtils.Logger;
import com.ixsavio.commonUtils.Properties;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelReport {

	String ReportName;
	String path;
	HSSFWorkbook wb = new HSSFWorkbook();
	HSSFSheet sheet = wb.createSheet("REPORT");
	public static Logger logger = Logger.getLogger(ExcelReport.class.getName());
	
	public ExcelReport(String name){
	
		this.ReportName = name;
		// The path is <reports base><name>/<name>.xls, and FileOutputStream does not create
		// folders, so the run folder must exist before the first row is written.
		path = Properties.getBaseProperty(BaseProps.REPORTS)+ReportName+"/"+ReportName+".xls";
	}
	
	public void CreateSummary(HashMap<String,String> details){
		
		for (Map.Entry<String, String> detail : new TreeMap<String, String>(details).entrySet())
			addRow(detail.getKey(), detail.getValue());
		// The header follows the detail rows, so CreateSummary must run before any test case is
		// added.
		addRow("TESTCASE", "ITERATION", "STATUS", "RUNTIME");
	}
	
	public void addTestCase(ReportTC testCase){
		
		addRow(testCase.TCName, String.valueOf(testCase.Iteration), testCase.Status, testCase.RunTime);
	}

	public void addSkipTestCase(String testName) {
		
		addRow(testName, "", "SKIP", "");
	}

	// appends a row and writes the workbook again, so the file is whole after every test case
	void addRow(String... values) {
		// Rows are only created one after another from index 0, so the physical row count is the
		// next free index. For example, seven details fill rows 0 to 6 and the header is row 7, so
		// the first test case goes to row 8.
		HSSFRow row = sheet.createRow(sheet.getPhysicalNumberOfRows());
		for (int i = 0; i < values.length; i++)
			row.createCell(i).setCellValue(values[i]);
		try (FileOutputStream out = new FileOutputStream(path)) {
			wb.write(out);
		} catch (IOException e) {
			// The failure is logged and not thrown, so the run continues without an up-to-date
			// file.
			logger.error("Exception while writing Excel report " + path, e);
		}
	}
	
}
