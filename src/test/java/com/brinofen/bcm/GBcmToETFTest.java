/*
 * Checks GBcmToETF's two functions against the stub message classes. GETSERCDRBCMETF splits a
 * pipe-delimited reply into numbered REC records, using a pipe-delimited key list for the field
 * names, and sets RECNUM. SETSERCDRBCMETF then joins columns back into pipe-separated values on
 * the body. Each get() builds a fresh body and ctx, so set() works on whatever the last get() in
 * the same test produced.
 */
package com.brinofen.bcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiContext;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.brinofen.message.HiXmlETF;

import org.junit.BeforeClass;
import org.junit.Test;

public class GBcmToETFTest {

	/**
	 * Nine keys against eighteen reply values give two records of nine fields each.
	 */
	private static final String KEYS = "SRIL_NO|CRD_NO|CUS_NAM|TXN_AMT|RMK|SUB_MERC_NO|SUB_MERC_NAM|STATUS|ERR_CD";
	private static final String REPLY = "1|6222|Li|12.5|a|M1|Shop|0|E1|2|6223|Wang|3|b|M2|Mall|X|E2|";

	private HiETF body;
	private HiMessageContext ctx;

	@BeforeClass
	public static void setLog() {
		// The stub HiContext is one static instance, so this logger stays registered for every
		// test.
		HiContext.getCurrentContext().setProperty("SVR.log", new Logger());
	}

	private int get(String headlag, String keys, String reply) throws Exception {
		// Rebuilt on every call so that records from an earlier get() in the same test cannot
		// linger.
		body = new HiXmlETF("ROOT", null);
		ctx = new HiMessageContext(new HiMessage(body));
		HiATLParam args = new HiATLParam();
		args.put("HEADLAG", headlag);
		args.put("ARRYSTRPARAM", keys);
		args.put("SERCDRBCMPARAM", reply);
		return GBcmToETF.GETSERCDRBCMETF(args, ctx);
	}

	/**
	 * ctx comes from the last get(); in missingArgumentThrows no get() ran, so ctx is null and the
	 * test passes only if the HiException is thrown before ctx is needed.
	 */
	private int set(String count) throws Exception {
		HiATLParam args = new HiATLParam();
		args.put("RECROOTPAR", "REC");
		args.put("RECNUMCOUNT", count);
		return GBcmToETF.SETSERCDRBCMETF(args, ctx);
	}

	/**
	 * Records are numbered from 1, so rec(1, ...) reads the first record.
	 */
	private String rec(int i, String key) {
		return body.getArrayChildNode("REC", i).getChildValue(key);
	}

	@Test
	public void getTurnsReplyIntoRecords() throws Exception {
		assertEquals(0, get("0", KEYS, REPLY));
		assertEquals("2", body.getChildValue("RECNUM"));
		assertEquals("6222", rec(1, "CRD_NO"));
		assertEquals("Mall", rec(2, "SUB_MERC_NAM"));
		assertEquals("E2", rec(2, "ERR_CD"));
	}

	@Test
	public void setWritesSevenColumns() throws Exception {
		get("0", KEYS, REPLY);
		assertEquals(0, set("2"));
		assertEquals("1|2", body.getChildValue("SRIL_NO"));
		// The amounts 12.5 and 3 come back as 12.50 and 3.00, while the other columns are joined
		// unchanged.
		assertEquals("12.50|3.00", body.getChildValue("TXN_AMT"));
		assertEquals("Shop|Mall", body.getChildValue("SUB_MERC_NAM"));
	}

	@Test
	public void headerRowIsSkipped() throws Exception {
		get("1", "A|B", "HA|HB|a|b|c|d|");
		assertEquals("a", rec(1, "A"));
		assertEquals("d", rec(2, "B"));
		assertTrue(body.getArrayChildNode("REC", 3).isNullNode());
		assertEquals("2", body.getChildValue("RECNUM"));
		// A reply holding only the header still returns 0 and sets RECNUM to 0.
		assertEquals(0, get("1", "A|B", "HA|HB|"));
		assertEquals("0", body.getChildValue("RECNUM"));
	}

	@Test
	public void statusMapsToTtxnStInBothCodeSets() throws Exception {
		get("0", "STATUS|B|C|D|E|F|G|H|I|J|K", "N|||||||||||U|||||||||||T|||||||||||F|||||||||||");
		assertTtxnSt("S", "P", "P", "F");
		get("0", "STATUS|B", "F||0||3||N||");
		assertTtxnSt("S", "P", "T", "F");
	}

	private void assertTtxnSt(String... expected) {
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], rec(i + 1, "TTXN_ST"));
	}

	@Test
	public void errCdBecomesSuccessTextWhenSucceeded() throws Exception {
		get("0", "STATUS|ERR_CD", "F|E1|0|E2|");
		// Record 1, STATUS F, counts as succeeded and gets the fixed success text; record 2,
		// STATUS 0, keeps E2.
		assertEquals("\u4EA4\u6613\u6210\u529F", rec(1, "ERR_CD"));
		assertEquals("E2", rec(2, "ERR_CD"));
	}

	@Test
	public void errorPathsReturnMinusOne() throws Exception {
		assertEquals(-1, get("0", "|", "a|"));
		get("0", KEYS, REPLY);
		// Asking for three records when only two exist fails.
		assertEquals(-1, set("3"));
	}

	@Test(expected = HiException.class)
	public void missingArgumentThrows() throws Exception {
		set("");
	}
}
