// Stands in for the transaction server's HiATLParam: a function's arguments, NAME to VALUE.
package com.brinofen.hilib;

import java.util.HashMap;

public class HiATLParam extends HashMap<String, String> {
}
