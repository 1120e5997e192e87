// Stands in for the transaction server: calls GBcmToETF's functions by name on one message.
// Usage: FUNCTION NAME=VALUE ... [FUNCTION NAME=VALUE ...]
package com.brinofen.hilib;

import com.brinofen.bcm.GBcmToETF;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiContext;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.brinofen.message.HiXmlETF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HiATLHost {

	public static void main(String[] args) throws Throwable {
		HiContext.getCurrentContext().setProperty("SVR.log", new Logger());
		HiXmlETF body = new HiXmlETF("ROOT", null);
		HiMessageContext ctx = new HiMessageContext(new HiMessage(body));
		for (int i = 0; i < args.length;) {
			String name = args[i++];
			HiATLParam params = new HiATLParam();
			for (int eq; i < args.length && (eq = args[i].indexOf('=')) >= 0; i++)
				params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
			Method function = GBcmToETF.class.getMethod(name, HiATLParam.class,
					HiMessageContext.class);
			try {
				System.out.println(name + " returned " + function.invoke(null, params, ctx));
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
		System.out.println(body);
	}
}
