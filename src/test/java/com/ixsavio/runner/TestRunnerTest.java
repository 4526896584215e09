package com.ixsavio.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavio.webui.StubWebApp;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the sample suite (SampleRunner.xls with the sample settings) as a tester does, then reads its report. */
class TestRunnerTest {

	static File report;
	static List<String> summary;

	@BeforeAll
	static void runSampleSuite() throws Exception {
		// The sample steps open localhost:8000, so the app must be up before the run.
		StubWebApp.start();
		TestRunner.main(new String[0]);
		// The folder with the greatest name is taken as this run's report.
		report = Arrays.stream(new File("Reports").listFiles((dir, name) -> name.startsWith("SampleRunner")))
				.max((a, b) -> a.getName().compareTo(b.getName())).get();
		summary = Files.readAllLines(new File(report, "HTMLREPORTS/RunSummary.html").toPath());
	}

	/**
	 * The name must be the whole text of a cell, so "AppLogin" does not match a longer name.
	 */
	static List<String> rows(String test) {
		return summary.stream().filter(line -> line.contains(">" + test + "<")).collect(Collectors.toList());
	}

	/**
	 * Each test has a step page at HTMLREPORTS/<test>/<test>.html.
	 */
	static String page(String test) throws Exception {
		return Files.readString(new File(report, "HTMLREPORTS/" + test + "/" + test + ".html").toPath());
	}

	@Test
	void reportHasPassFailAndSkippedTestsWithTheirStepPages() throws Exception {
		// get(0) throws if the test has no summary row.
		assertTrue(rows("AppLogin").get(0).contains("class=\"PASS\""));
		assertTrue(rows("NoHeading").get(0).contains("class=\"FAIL\""));
		assertTrue(rows("Skipped").get(0).contains("SKIP"));
		assertTrue(page("AppLogin").contains("<td>CompareDB</td><td>DB</td>"));
		// Screenshots are named <test>_<step>_ITR_<iteration>.png.
		assertTrue(page("AppLogin").contains("img/AppLogin_CheckLogin_ITR_1.png"));
		assertTrue(new File(report, "HTMLREPORTS/AppLogin/img/AppLogin_CheckLogin_ITR_1.png").length() > 0);
	}

	@Test
	void appLogInAndEnvDataFeedTheSteps() throws Exception {
		// CheckLogin expects the QA user that the log-in typed, CheckEnvUser the QA value from ENVDATA
		assertTrue(page("AppLogin").contains("<td>CheckLogin</td><td>WEB</td><td>waitforElementEnable</td><td>Message</td><td></td><td>Welcome qauser</td><td class=\"PASS\">"));
		assertTrue(page("AppLogin").contains("<td>qa-envuser</td><td></td><td class=\"PASS\">"));
		assertTrue(page("AppLogin").contains("<td>Welcome qa-envuser</td><td class=\"PASS\">"));
		// No step on the AppLogin page may fail.
		assertFalse(page("AppLogin").contains("FAIL"));
	}

	@Test
	void testDataSetsRunOnceMoreEach() throws Exception {
		List<String> rows = rows("DataSets");
		// Three data sets give three rows, with iterations 1 to 3.
		assertEquals(3, rows.size());
		for (int i = 0; i < 3; i++) {
			assertTrue(rows.get(i).contains("<td>" + (i + 1) + "</td>") && rows.get(i).contains("PASS"));
			assertTrue(new File(report, "Screenshots/DataSets_CheckUser_ITR_" + (i + 1) + ".png").exists());
		}
		assertTrue(page("DataSets").contains("<td>bob</td>"));
	}

	@Test
	void failingHeadingCheckStopsTheRunWhenExitOnFail() throws Exception {
		assertTrue(page("NoHeading").contains("<td>Headings</td><td>CONTENTSTANDARDS</td><td>all_Pages_Should_Contain_Headings</td><td></td><td></td><td></td><td class=\"FAIL\">"));
		assertTrue(page("AppLogin").contains("<td>Headings</td><td>CONTENTSTANDARDS</td><td>all_Pages_Should_Contain_Headings</td><td></td><td></td><td></td><td class=\"PASS\">"));
		// the step after the failed one never ran: no status and no screenshot link
		assertTrue(page("NoHeading").contains("<td>Back</td><td>WEB</td><td>getUrl</td><td></td><td></td><td></td><td class=\"\"></td><td></td></tr>"));
		// The run stopped before NeverRun, so it has no summary row at all.
		assertTrue(rows("NeverRun").isEmpty());
		// a test whose steps cannot be read fails too, so ExitOnFail stops on it
		assertFalse(TestRunner.testRunner("NeverRun", "NOSUCHSHEET", false, ""));
	}

	@Test
	void webStepWithADbCheckFailsWhenEitherFails() {
		StepRunner steps = new StepRunner();
		String page = "http://localhost:8000/index.html", db1 = "DB1:SELECT NAME FROM USERS WHERE ID=1:NAME";
		String db2 = "DB2:SELECT LOGIN FROM CUSTOMERS WHERE CUSTOMER_ID=1:LOGIN";
		try {
			// the first WEB step starts the browser
			assertTrue(steps.stepExecuter("WEB", "getUrl", "", page, "", false, null, "", "", ""));
			// The page loads and both databases agree, so the step passes.
			assertTrue(steps.stepExecuter("WEB", "getUrl", "", page, "", false, null, "NAME:LOGIN", db1, db2));
			// An unknown keyword fails even though the DB check passes.
			assertFalse(steps.stepExecuter("WEB", "noSuchKeyword", "", page, "", false, null, "NAME:LOGIN", db1, db2));
			// A failing query fails the step even though the page loads.
			assertFalse(steps.stepExecuter("WEB", "getUrl", "", page, "", false, null, "NAME:LOGIN", db1, "DB2:SELECT NOTHING FROM CUSTOMERS:LOGIN"));
		} finally {
			// This closes the browser even when an assertion above fails.
			steps.stepExecuter("QUIT", "Quit", null, null, null, false, null, "", "", "");
		}
	}
}
