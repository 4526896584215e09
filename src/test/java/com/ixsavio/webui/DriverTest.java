/*
 * Drives one Chrome session through webUIExecuter against the stub page served on localhost port
 * 8000. The browser and the temp folder are static, so both tests share one browser, and it is
 * quit after all tests. Failing steps must return false and still save the screenshot at the path
 * given in the tenth argument.
 */
package com.ixsavio.webui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DriverTest {

	static Driver driver;
	@TempDir
	static File dir;

	@BeforeAll
	static void startBrowser() throws Exception {
		// Starts the stub server before the browser, so every page requested afterwards is already
		// being served.
		StubWebApp.start();
		driver = new Driver("CHROME");
	}

	@AfterAll
	static void quit() {
		driver.quit();
	}

	@Test
	void stepsPassAndSaveTheScreenshot() {
		File shot = new File(dir, "shots/pass.png");
		// Keyword names ignore case: "GETURL" here and "getUrl" later both load the page.
		assertTrue(driver.webUIExecuter("GETURL", null, "http://localhost:8000/index.html", null, null, false, null, null, false, null, false));
		assertTrue(driver.webUIExecuter("setText", "Username", "tester", "ID", "username", true, "", null, false, null, false));
		assertTrue(driver.webUIExecuter("click", "LoginButton", "", "CSS", "#login", true, "", null, false, null, false));
		// Passes once the paragraph shows "Welcome tester" after the login click; true in the
		// ninth argument asks for a screenshot at the given path.
		assertTrue(driver.webUIExecuter("waitforElementEnable", "Message", "", "XPATH", "//p", true, "Welcome tester", null, true, shot.getPath(), false));
		assertTrue(shot.length() > 0);
	}

	@Test
	void failingStepsReturnFalseAndStillSaveTheScreenshot() {
		File missing = new File(dir, "missing.png");
		// The result is not checked; the call only reloads the page for the failing steps.
		driver.webUIExecuter("getUrl", null, "http://localhost:8000/index.html", null, null, false, null, null, false, null, false);
		assertFalse(driver.webUIExecuter("click", "Missing", "", "ID", "nothing", true, "", null, false, missing.getPath(), false));
		assertTrue(missing.length() > 0);
		// The heading exists, but expected text that differs makes the step fail.
		assertFalse(driver.webUIExecuter("waitforElementEnable", "Heading", "", "TAGNAME", "h1", true, "Other App", null, false, new File(dir, "text.png").getPath(), false));
		assertFalse(driver.webUIExecuter("noSuchKeyword", "Heading", "", "TAGNAME", "h1", true, "", null, false, new File(dir, "keyword.png").getPath(), false));
	}
}
