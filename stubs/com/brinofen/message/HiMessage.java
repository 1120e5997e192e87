// Stands in for the transaction server's HiMessage.
package com.brinofen.message;

public class HiMessage {

	private final HiETF body;

	public HiMessage(HiETF body) {
		this.body = body;
	}

	public HiETF getETFBody() {
		return body;
	}
}
