/*
 * Stand-in for the outside logging library, which can't be had here: get() gives a logger whose
 * i(Class, String) hands on to android.util.Log.i, tagged with the class's simple name.
 */
package com.axhive.logging;

import android.util.Log;

public final class LogFactory {

	private static final Logger LOGGER = new Logger();

	public static Logger get() {
		return LOGGER;
	}

	/**
	 * Writes to the Android log
	 */
	public static final class Logger {

		public void i(Class<?> source, String message) {
			Log.i(source.getSimpleName(), message);
		}
	}
}
