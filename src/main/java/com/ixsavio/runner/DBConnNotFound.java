/*
 * Checked exception whose constructors each hand their arguments straight to Exception, so it
 * carries only a message, a cause and a stack trace.
 */
package com.ixsavio.runner;

public class DBConnNotFound extends Exception {
	private static final long serialVersionUID = 1L;

	public DBConnNotFound() {
		super();
	}

	public DBConnNotFound(String message) {
		super(message);
	}

	public DBConnNotFound(String message, Throwable cause) {
		super(message, cause);
	}

	public DBConnNotFound(Throwable cause) {
		super(cause);
	}

	/**
	 * Lets subclasses turn off suppression or stack trace capture, as Exception's four-argument
	 * constructor allows.
	 */
	protected DBConnNotFound(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
