package com.ixsavio.runner;

import atu.testng.reports.utils.Utils;

import com.ixsavio.commonUtils.Excel;
import com.ixsavio.commonUtils.Logger;
import com.ixsavio.commonUtils.Properties;
import com.ixsavio.reports.ReportTC;
import com.ixsavio.reports.Reporter;
import com.ixsavio.webui.Driver;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static state is shared by all tests in one run, and the reporter fields are reassigned per test
 * and per iteration.
 */
public class TestRunner {

	public static Logger logger = Logger.getLogger(TestRunner.class.getName());

	static StepRunner StepRun = null;
	static String runExcel = null;
	static Connection conn = null;
	static Reporter report = null;
	static ReportTC reportTC = null;

	static Driver driver = null;

	static Boolean multiBrowser = false;

	public static void main(String[] args) {

		System.out.println("Execution Started....");
		initialSetup();
		try {
			// getting runner excel
			String[][] allTests = Excel.getAllCells(runExcel, "RUNNER");

			if (allTests.length > 0) {

				String[] temp = runExcel.split("/");
				// The report is named after the workbook file, e.g. "tests/Run.xlsx" gives "Run".
				report = new Reporter(temp[temp.length - 1].split("\\.")[0]);
				report.CreateSummary(allTests);
			}
			// Row 0 is the header. Columns are name, execute, sheet, multiple run, data set name,
			// exit on fail.
			for (int i = 1; i < allTests.length; i++) {

				int j = 0;
				String TestName = allTests[i][j++];
				boolean execute = allTests[i][j++].equalsIgnoreCase("Y");

				String Sheetname = allTests[i][j++];
				Boolean multipleRun = allTests[i][j++].equalsIgnoreCase("Y");
				String DataSetName = allTests[i][j++];
				Boolean ExitOnFail = allTests[i][j++].equalsIgnoreCase("Y");
				Boolean status = true;
				if (execute) {
					status = testRunner(TestName, Sheetname, multipleRun, DataSetName);
				} else {
					report.addSkipTest(TestName);
				}

				// A failed test stops the remaining tests only when its ExitOnFail column is Y.
				if (!status && ExitOnFail) {
					break;
				}
			}
			// Reached only if no exception occurred above, so an error skips closing the browser.
			StepRun.stepExecuter("QUIT", "Quit", null, null, null, false, null, "", "", "");
		} catch (Exception e) {
			logger.error("Exception while getting Runner Data", e);
			e.printStackTrace();
		}

		System.out.println("Execution Ended....");
	}

	public static void initialSetup() {
		StepRun = new StepRunner();
		runExcel = Properties.getRunProperty(RunProps.RUNEXCEL);
		multiBrowser = Boolean.parseBoolean(Properties.getRunProperty(RunProps.MULTIBROWSER));
	}

	// run each test
	public static Boolean testRunner(String TestName, String Sheetname, Boolean multipleRun, String DataSetName) {
		boolean status = true;
		try {
			// checking number of steps in test
			ArrayList<String[]> allsteps = Excel.getAllCellsMatching(runExcel, Sheetname, TestName, 0);
			ArrayList<HashMap<String, String>> testSteps = new ArrayList<>();
			ArrayList<HashMap<String, String>> DataSets = new ArrayList<>();
			HashMap<String, String> DataSet = new HashMap<>();
			// collecting each step
			for (int i = 0; i < allsteps.size(); i++) {

				// Column 0 holds the test name used for matching, so step fields start at column
				// 1.
				int j = 1;

				String StepName = allsteps.get(i)[j++];
				String Keytype = allsteps.get(i)[j++];
				String Keyword = allsteps.get(i)[j++];
				String Element = allsteps.get(i)[j++];
				String Value = allsteps.get(i)[j++];
				
				// Substituted before being stored, so every data set that is not overridden gets
				// the environment-specific value, or null if none matches.
				if (Value.toUpperCase().contains("ENVDATA")) {
					Value=getEnvData(Value);
				} 

				String Expected = allsteps.get(i)[j++];
				String ScreenShot = allsteps.get(i)[j++];

				String DBColumn = allsteps.get(i)[j++];
				String DB1Query = allsteps.get(i)[j++];
				String DB2Query = allsteps.get(i)[j++];

				HashMap<String, String> testStep = new HashMap<>();
				testStep.put(RunProps.STEPNAME, StepName);
				testStep.put(RunProps.KEYTYPE, Keytype);
				testStep.put(RunProps.KEYWORD, Keyword);
				testStep.put(RunProps.ELEMENT, Element);

				testStep.put(RunProps.EXPECTED, Expected);
				testStep.put(RunProps.SCREENSHOT, ScreenShot);
				testStep.put(RunProps.DBCOLUMN, DBColumn);
				testStep.put(RunProps.DB1QUERY, DB1Query);
				testStep.put(RunProps.DB2QUERY, DB2Query);

				// Values are keyed by step name, so two steps with the same name share one value.
				DataSet.put(StepName, Value);

				testSteps.add(testStep);

			}
			// Data set 0 always comes from the test sheet itself.
			DataSets.add(DataSet);
			// checking in testdata sheet if multiple steps are required to be run for same
			// test
			if (multipleRun) {

				// getting all data sets for current test
				ArrayList<String[]> tempData = Excel.getAllCellsMatching(runExcel, "TESTDATA", DataSetName, 0);

				// only if steps collected from testdata is equal to steps specified in testcase
				if (tempData.size() == testSteps.size()) {

					// collecting each step data set
					for (int i = 0; i < tempData.size(); i++) {

						String stepname = tempData.get(i)[1];
						// Each column from index 2 onward is one extra data set. Column j lands in
						// set j-1 because set 0 is the sheet's. With columns [name, step, a, b],
						// sets 1 and 2 get "a" and "b".
						for (int j = 2; j < tempData.get(i).length; j++) {
							// creating as many data sets as specified for instance
							// put each set of value along with step name before it ( i =0 for same data set
							// and row wise from here)
							if (i == 0) {
								DataSets.add(new HashMap<String, String>());
							}

							DataSets.get(j - 1).put(stepname, tempData.get(i)[j]);

						}
					}
				} else {
					// if size does not match error
					logger.error("Multiple Data set size is not matching with no of steps");
				}

			}

			// iterate each data set and execute one by one
			for (int i = 0; i < DataSets.size(); i++) {

				reportTC = new ReportTC(TestName);
				reportTC.Iteration = i + 1;
				reportTC.RunTime = Utils.getCurrentTime();

				long startTime = System.nanoTime();
				// each iteration runs and reports its own copy of the steps
				ArrayList<HashMap<String, String>> iterationSteps = new ArrayList<>();
				for (HashMap<String, String> testStep : testSteps) {
					// testRun writes VALUE, STATUS and SCREENSHOT into the maps, so each iteration
					// works on fresh copies.
					iterationSteps.add(new HashMap<>(testStep));
				}
				boolean passed = testRun(TestName, iterationSteps, DataSets.get(i));
				// All iterations still run, and one failure makes the whole test false.
				status = status && passed;
				reportTC.Status = (passed ? "PASS" : "FAIL");

				long endTime = System.nanoTime();

				long duration = (endTime - startTime);
				// Integer division truncates, e.g. 1,900,000,000 ns is reported as "1 Sec".
				reportTC.RunTime = (duration / 1000000000) + " Sec";
				// at end of each test case run , report it
				report.addTestCase(reportTC);

			}

		} catch (Exception e) {
			logger.error("error while fetching test steps", e);
			status = false;
		}
		return status;
	}

	public static boolean testRun(String TestName, ArrayList<HashMap<String, String>> testSteps,
			HashMap<String, String> DataSet) {

		Boolean status = true;
		// executing steps one by one
		for (int i = 0; i < testSteps.size(); i++) {

			// get each step deatils and call each step one by one
			String Keytype = testSteps.get(i).get(RunProps.KEYTYPE);
			String Keyword = testSteps.get(i).get(RunProps.KEYWORD);
			String Element = testSteps.get(i).get(RunProps.ELEMENT);

			String Expected = testSteps.get(i).get(RunProps.EXPECTED);

			boolean Screenshot = false;
			if (testSteps.get(i).get(RunProps.SCREENSHOT) != null) {
				Screenshot = testSteps.get(i).get(RunProps.SCREENSHOT).equalsIgnoreCase("Y");
			}

			String ScreenshotName = null;
			String fileName = null;
			// screenshot file name for this step and iteration
			fileName = TestName + "_" + testSteps.get(i).get(RunProps.STEPNAME) + "_ITR_" + reportTC.Iteration + ".png";
			ScreenshotName = report.reportPath + "/Screenshots/" + fileName;

			String value = DataSet.get(testSteps.get(i).get(RunProps.STEPNAME));
			String DBColumn = testSteps.get(i).get(RunProps.DBCOLUMN);

			String DB1Query = testSteps.get(i).get(RunProps.DB1QUERY);

			String DB2Query = testSteps.get(i).get(RunProps.DB2QUERY);
			testSteps.get(i).put(RunProps.VALUE, value);

			// Cleared for every step before execution.
			testSteps.get(i).put("ACTUAL", null);

			// call step executer step to step
			status = StepRun.stepExecuter(Keytype, Keyword, Element, value, Expected, Screenshot, ScreenshotName,
					DBColumn, DB1Query, DB2Query);

			// The first failing step ends the iteration. Its screenshot name is kept even when the
			// screenshot flag is off.
			if (!status) {
				testSteps.get(i).put("STATUS", "FAIL");
				testSteps.get(i).put(RunProps.SCREENSHOT, fileName);
				reportTC.addSteps(testSteps);
				break;

			}
			testSteps.get(i).put("STATUS", "PASS");
			if (!Screenshot) {
				fileName = null;
				ScreenshotName = null;
			}
			testSteps.get(i).put(RunProps.SCREENSHOT, fileName);
			reportTC.addSteps(testSteps);

		}
		// Returns the last executed step's result, or true for a test with no steps.
		return status;
	}

	/**
	 * Expects "ENVDATA:key". A value without a colon throws. Returns null when no ENVDATA row
	 * matches the current ENVIRONMENT.
	 */
	private static String getEnvData(String value) throws Exception {
		// expecting only two values strings and replacing with one of them
		String[] splt = value.split("\\:");

		String data = null;

		ArrayList<String[]> temp = Excel.getAllCellsMatching(Properties.getRunProperty(RunProps.RUNEXCEL), "ENVDATA", splt[1],
				0);
		for (String[] d : temp) {

			// Row layout is key, environment, value, and the first matching environment wins.
			if (d[1].equalsIgnoreCase(Properties.getRunProperty("ENVIRONMENT"))) {

				data = d[2];
				break;
			}

		}

		return data;

	}

}
