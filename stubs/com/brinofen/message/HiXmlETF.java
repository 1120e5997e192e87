// Stands in for the transaction server's HiXmlETF: a named node with a value and ordered children.
package com.brinofen.message;

import java.util.ArrayList;

public class HiXmlETF implements HiETF {

	private final String name;
	private String value;
	private final ArrayList<HiXmlETF> children = new ArrayList<>();

	public HiXmlETF(String name, String value) {
		this.name = name;
		this.value = value;
	}

	private HiXmlETF child(String name) {
		for (HiXmlETF node : children)
			if (node.name.equals(name))
				return node;
		return null;
	}

	public boolean isExist(String name) {
		return child(name) != null;
	}

	public void removeChildNode(String name) {
		children.remove(child(name));
	}

	public String getChildValue(String name) {
		HiXmlETF node = child(name);
		return node == null ? null : node.value;
	}

	public void setChildValue(String name, String value) {
		HiXmlETF node = child(name);
		if (node == null)
			children.add(new HiXmlETF(name, value));
		else
			node.value = value;
	}

	public void appendNode(HiETF node) {
		children.add((HiXmlETF) node);
	}

	public HiETF getArrayChildNode(String name, int index) {
		HiXmlETF node = child(name + "_" + index);
		return node == null ? new HiXmlETF(null, null) : node;
	}

	public boolean isNullNode() {
		return name == null;
	}

	public String toString() {
		StringBuilder xml = new StringBuilder("<" + name + ">");
		if (value != null)
			xml.append(value);
		for (HiXmlETF node : children)
			xml.append(node);
		return xml.append("</" + name + ">").toString();
	}
}
