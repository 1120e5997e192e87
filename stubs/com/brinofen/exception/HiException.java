// Stands in for the transaction server's HiException.
package com.brinofen.exception;

public class HiException extends Exception {

	public HiException(String message) {
		super(message);
	}
}
