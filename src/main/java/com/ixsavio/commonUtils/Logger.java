package com.ixsavio.commonUtils;

import java.util.logging.Level;

public class Logger {

	/*
	 *	@ Purpose:		Logging for all classes of the tool
	 *	@ Description:	Thin wrapper over java.util.logging, each record under the name it was asked for
	 **/

	java.util.logging.Logger logger;

	public static Logger getLogger(String name) {
		Logger log = new Logger();
		log.logger = java.util.logging.Logger.getLogger(name);
		return log;
	}

	void log(Level level, Object message, Throwable e) {
		logger.logp(level, logger.getName(), null, String.valueOf(message), e);
	}

	public void error(Object message) {
		log(Level.SEVERE, message, null);
	}

	public void error(Object message, Throwable e) {
		log(Level.SEVERE, message, e);
	}

	public void warn(Object message) {
		log(Level.WARNING, message, null);
	}

	public void warn(Object message, Throwable e) {
		log(Level.WARNING, message, e);
	}

	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	public void debug(Object message) {
		log(Level.FINE, message, null);
	}
}
