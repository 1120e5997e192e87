// Stands in for the transaction server's HiETF: a message tree node.
package com.brinofen.message;

public interface HiETF {

	boolean isExist(String name);

	void removeChildNode(String name);

	String getChildValue(String name);

	void setChildValue(String name, String value);

	void appendNode(HiETF node);

	HiETF getArrayChildNode(String name, int index);

	boolean isNullNode();
}
