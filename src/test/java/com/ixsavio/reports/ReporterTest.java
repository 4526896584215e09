/*
 * Builds one report in @BeforeAll the way the runner would: an empty summary, one failed test case
 * and one skipped test. The text report and the .xls report written under reporter.reportPath are
 * then read back. Each test checks that the run details from the sample settings appear first and
 * that the test-case rows come last.
 */
package com.ixsavio.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the reports as TestRunner does: the run's details, a test case, a skipped test. */
class ReporterTest {

	/**
	 * Shared by both tests, which only read the files written once in report().
	 */
	static Reporter reporter;

	@BeforeAll
	static void report() throws Exception {
		reporter = new Reporter("ReporterTest");
		// An empty summary array still writes the run details, such as project and suite name.
		reporter.CreateSummary(new String[0][0]);
		ReportTC testCase = new ReportTC("Login");
		testCase.Iteration = 2;
		testCase.Status = "FAIL";
		testCase.RunTime = "3 Sec";
		reporter.addTestCase(testCase);
		reporter.addSkipTest("Later");
	}

	@Test
	void textReportListsDetailsTestCasesAndSkippedTests() throws Exception {
		List<String> lines = Files.readAllLines(Path.of(reporter.reportPath, reporter.Name + ".txt"));
		assertTrue(lines.contains("PROJECTNAME: ADSR Sample"));
		assertTrue(lines.contains("SUITNAME: Sample Suite"));
		// Iteration 2 prints as "2"; the skipped test has blank iteration and runtime columns and
		// status SKIP.
		assertEquals(List.of("TESTCASE\tITERATION\tSTATUS\tRUNTIME", "Login\t2\tFAIL\t3 Sec", "Later\t\tSKIP\t"), lines.subList(lines.size() - 3, lines.size()));
	}

	@Test
	void excelReportHasARowPerDetailTestCaseAndSkippedTest() throws Exception {
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(reporter.reportPath + "/" + reporter.Name + ".xls"))) {
			HSSFSheet sheet = wb.getSheet("REPORT");
			int last = sheet.getLastRowNum();
			// Row index 3 holds the first detail pair, PROJECTNAME and its value.
			assertEquals("PROJECTNAME", sheet.getRow(3).getCell(0).getStringCellValue());
			assertEquals("ADSR Sample", sheet.getRow(3).getCell(1).getStringCellValue());
			assertEquals(List.of("Login", "2", "FAIL", "3 Sec"), cells(sheet.getRow(last - 1)));
			assertEquals(List.of("Later", "", "SKIP", ""), cells(sheet.getRow(last)));
		}
	}

	/**
	 * Reads the first four cells as strings, so every cell, even the iteration, must have been
	 * written as text.
	 */
	static List<String> cells(HSSFRow row) {
		return List.of(row.getCell(0).getStringCellValue(), row.getCell(1).getStringCellValue(), row.getCell(2).getStringCellValue(), row.getCell(3).getStringCellValue());
	}
}
