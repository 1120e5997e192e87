// Stands in for the transaction server's HiContext: one context with its properties.
package com.brinofen.message;

import java.util.HashMap;

public class HiContext {

	private static final HiContext current = new HiContext();

	private final HashMap<String, Object> properties = new HashMap<>();

	public static HiContext getCurrentContext() {
		return current;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
