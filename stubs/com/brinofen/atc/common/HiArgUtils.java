// Stands in for the transaction server's HiArgUtils.
package com.brinofen.atc.common;

import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;

public class HiArgUtils {

	public static String getStringNotNull(HiATLParam args, String name)
			throws HiException {
		String value = args.get(name);
		if (value == null || value.isEmpty())
			throw new HiException("argument " + name + " is missing");
		return value;
	}
}
