/*
 * Stand-in for the ATU TestNG Reports library's Utils (atu.testng.reports.utils.Utils), which no package
 * registry serves. Only the member that TestRunner calls: getCurrentTime(), the current date and time.
 */
package atu.testng.reports.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

	public static String getCurrentTime() {
		return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss").format(new Date());
	}
}
