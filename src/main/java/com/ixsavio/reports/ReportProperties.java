/*
 * Collects the property keys, template folder and file paths, and context keys used by the
 * reporting classes. The HTML, TEXT and EXCEL keys turn each report format on when set to Y. The
 * template paths start with a slash so they can be appended to TEMPLATES or to a report folder.
 */
package com.ixsavio.reports;

public class ReportProperties {

	final public static String PROJECTNAME = "PROJECTNAME";
	final public static String SUITNAME = "SUITNAME";

	final public static String HTML = "HTML";
	final public static String TEXT = "TEXT";
	final public static String EXCEL = "EXCEL";
	final public static String SMTP = "SMTP_HOST";

	
	final public static String TEMPLATES = "./ReportsTemplates";
	final public static String TEMPHTMLFOLDERS = "/HTMLREPORTS";
	final public static String TEMPHTMLSUMMARY = "/RunSummary.html";
	final public static String TEMPHTMLPIE = "/pieChart.js";
	final public static String TEMPHTMLSUMMARYTC = "/SummaryTC.txt";
	final public static String TEMPHTMLSUMMARYTCSKIP = "/SummaryTCSKIP.txt";
	final public static String TEMPHMTLTC = "/TCNAME.html";
	
	final public static String OS = "OS";
	final public static String JAVAVERSION = "JAVAVERSION";
	final public static String HOSTNAME = "HOSTNAME";
	final public static String SYSTEMUSER = "SYSTEMUSER";
	final public static String RUNTIME = "RUNTIME";

	
	
}
