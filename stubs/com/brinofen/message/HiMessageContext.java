// Stands in for the transaction server's HiMessageContext.
package com.brinofen.message;

public class HiMessageContext {

	private final HiMessage msg;

	public HiMessageContext(HiMessage msg) {
		this.msg = msg;
	}

	public HiMessage getCurrentMsg() {
		return msg;
	}
}
