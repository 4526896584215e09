/*
 * Runs one spreadsheet-described test step and returns pass or fail as a boolean. The key type
 * picks the action: a browser action, an app login, a content check, a database comparison or a
 * shutdown. One Driver is kept across calls. A WEB or APP step starts it when it is absent, and
 * later WEB, CONTENTSTANDARDS and QUIT steps reuse it. Element names are first resolved to a
 * detail row from the ELEMENTS sheet. Most exceptions are logged rather than thrown, which leaves
 * the step failed.
 */
package com.ixsavio.runner;

import com.ixsavio.adsr.App;
import com.ixsavio.commonUtils.Excel;
import com.ixsavio.commonUtils.Logger;
import com.ixsavio.commonUtils.Properties;
import com.ixsavio.contentStandards.ContentStandardsCall;
import com.ixsavio.db.DBKeywords;
import com.ixsavio.webui.Driver;

import java.util.ArrayList;
import java.util.HashMap;

public class StepRunner {
	Driver driver;
	ContentStandardsCall contentStandardsCall;
	App app;
	DBKeywords dBKeywords = new DBKeywords();

	String Environment = Properties.getRunProperty("ENVIRONMENT");
	boolean frame_ind;

	public static Logger logger = Logger.getLogger(StepRunner.class.getName());

	public boolean stepExecuter(String keyType, String keyword, String element, String value, String expected,
			boolean screenshot, String screenshotName, String dbColumn, String db1Query, String db2Query) {

		// This array of nulls is passed on unchanged when the element is blank or the lookup
		// fails.
		String[] eleDetails = new String[3];
		if (element != null && !element.isEmpty()) {
			try {
				eleDetails = getElementDetails(element);
			} catch (Exception e) {
				logger.error("Exception while getting element details", e);
			}
		}
		boolean status = false;

		// Upper-casing makes the match ignore case; a null keyType throws, and an unknown type
		// returns false.
		switch (keyType.toUpperCase()) {

		case "WEB":
			// start browser
			if (driver == null) {
				// The first WEB step only opens the browser and passes; its keyword is not run.
				startBrowser();
				status = true;
			}

			else {
				try {
					status = driver.webUIExecuter(keyword, eleDetails[0], value, eleDetails[1], eleDetails[2],
							expected!=null, expected,null, screenshot, screenshotName, this.frame_ind);

				} catch (Exception e) {
					logger.warn("Exception while executing web step", e);
					e.printStackTrace();
				}

				// Optional database check after a web action. dbColumn holds two colon-separated
				// keys, and each query holds three colon-separated parts, so "a:b:c" gives
				// DBExecuter("a","b","c",false). The step passes only if both the web action and
				// the compare pass.
				if (dbColumn != null && !dbColumn.isEmpty()) {
					try {

						String[] keys = dbColumn.split("\\:");
						String[] db1 = db1Query.split("\\:");
						String[] db2 = db2Query.split("\\:");

						String dbValue1 = dBKeywords.DBExecuter(db1[0], db1[1], db1[2], false);
						String dbValue2 = dBKeywords.DBExecuter(db2[0], db2[1], db2[2], false);

						HashMap<String, String> data = dBKeywords.compareData(dbValue1, dbValue2, keys[0], keys[1]);
						status = status && "PASS".equals(data.get("Status"));

					} catch (Exception e) {
						logger.error("Exception while executing databse step", e);
						e.printStackTrace();
						status = false;
					}
				}
			}
			break;
		case "APP":
			if (driver == null) {
				startBrowser();
			}
			// A new App is built for every APP step, logging in with the step value and the
			// ENVIRONMENT property read when this runner was created.
			app = new App();
			status = app.webLogin(driver, value, Environment);
			break;
		case "CONTENTSTANDARDS":
			try {
				// Uses the second and third element detail columns and the current page source; a
				// null driver throws here and is caught.
				contentStandardsCall = new ContentStandardsCall(eleDetails[1], eleDetails[2], driver.getPageSource(), expected);
				status = contentStandardsCall.status;
			} catch (Exception e) {
				logger.warn("Exception while executing content standards step", e);
			}
			break;
		case "QUIT":
			status = true;
			logger.info("Quiting the application");
			try {
				driver.quit();
			} catch (Exception e) {
				logger.warn("Unable to quit the browser");
			}
			break;

		// database
		case "DB":
			if (dBKeywords == null) {
				dBKeywords = new DBKeywords();
			}

			try {
				String[] keys = dbColumn.split("\\:");
				String[] db1 = db1Query.split("\\:");
				String[] db2 = db2Query.split("\\:");

				String dbValue1 = dBKeywords.DBExecuter(db1[0], db1[1], db1[2], false);
				String dbValue2 = dBKeywords.DBExecuter(db2[0], db2[1], db2[2], false);

				HashMap<String, String> data = dBKeywords.compareData(dbValue1, dbValue2, keys[0], keys[1]);
				status = "PASS".equals(data.get("Status"));

			} catch (Exception e) {
				logger.error("Exception while executing databse step", e);
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
		return status;
	}

	public Driver startBrowser() {
		this.driver = new Driver(Properties.getRunProperty(RunProps.DEFAULTBROWSER));
		// A freshly started browser is outside any frame, so the frame flag is reset.
		frame_ind = false;
		return driver;
	}

	public String[] getElementDetails(String ElementName) throws Exception {

		ArrayList<String[]> temp = Excel.getAllCellsMatching(Properties.getRunProperty(RunProps.RUNEXCEL), "ELEMENTS",
				ElementName, 0);
		// Only the first matching row is used; with no match get(0) throws, which stepExecuter
		// logs.
		String[] eleDetails = temp.get(0);
		return eleDetails;
	}

}
