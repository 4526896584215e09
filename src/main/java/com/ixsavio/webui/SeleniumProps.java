/*
 * Holds property key names for the implicit wait and Chrome arguments settings.
 */
package com.ixsavio.webui;

public class SeleniumProps {
	public static final String IMPLICIT = "IMPLICIT_WAIT";
	public static final String ARGUMENTS = "CHROME_ARGUMENTS";

}
