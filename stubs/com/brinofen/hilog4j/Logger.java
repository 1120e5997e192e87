// Stands in for the transaction server's Logger: one line a call, on standard error.
package com.brinofen.hilog4j;

public class Logger {

	public void error(String msg) {
		System.err.println("ERROR " + msg);
	}

	public void info(String msg) {
		System.err.println("INFO " + msg);
	}

	public void debug(String msg) {
		System.err.println("DEBUG " + msg);
	}
}
