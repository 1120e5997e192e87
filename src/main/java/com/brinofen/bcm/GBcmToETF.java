/*
 * Converts between a pipe-delimited third-party reply and ETF record nodes, in both directions.
 * GETSERCDRBCMETF splits the reply into rows of ARRYSTRPARAM fields. It appends one REC_n node per
 * row, derives TTXN_ST for each, and sets RECNUM. SETSERCDRBCMETF reads RECNUMCOUNT array nodes
 * under RECROOTPAR and writes each of seven fields back as one pipe-joined string across all
 * records. Both work on the current message's ETF body and return 0 on success or -1 when the
 * input is rejected.
 */
package com.brinofen.bcm;

import com.brinofen.atc.common.HiArgUtils;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiContext;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.brinofen.message.HiXmlETF;

import java.text.DecimalFormat;

public class GBcmToETF {

	/**
	 * Taken from the current context's SVR.log property when the class is initialized.
	 */
	public static Logger log = (Logger) HiContext.getCurrentContext().getProperty(
			"SVR.log");

	public static void main(String[] args) {
	}

	/**
	 * 第三方通信返回格式解析
	 * 
	 * 将第三方接口返回数据转换到ETF中
	 * 
	 */
	public static int GETSERCDRBCMETF(HiATLParam args, HiMessageContext ctx)
			throws HiException, Exception {
		HiMessage msg = ctx.getCurrentMsg();
		HiETF etf = msg.getETFBody();
		// Clears any earlier tmproot1 node before the new records are added.
		if (etf.isExist("tmproot1"))
			etf.removeChildNode("tmproot1");
		int headlag = Integer
				.valueOf(HiArgUtils.getStringNotNull(args, "HEADLAG"))
				.intValue();
		String keysStr = HiArgUtils
				.getStringNotNull(args, "ARRYSTRPARAM");
		String s = HiArgUtils
				.getStringNotNull(args, "SERCDRBCMPARAM");
		// String.split drops trailing empty fields, so the appended text keeps a reply that ends
		// in "|" from losing its last empty column.
		s = (new StringBuilder(String.valueOf(s))).append("end").toString();
		String aa[] = s.split("\\|");
		String keys[] = keysStr.split("\\|");
		if (aa.length == 0 || keys.length == 0) {
			log.error("Please check the input format \uff01");
			return -1;
		}
		// Integer division ignores leftover tokens. With 3 keys, "a|b|c|d|e|f|" plus "end" gives 7
		// tokens, so recnum is 2, or 1 when there is a header row.
		int recnum = aa.length / keys.length;
		// The header row is not a record, so it is left out of the count.
		if (headlag == 1 && recnum > 0)
			recnum--;
		for (int i = 0; i < recnum; i++) {
			int m = i;
			String nodename = null;
			if (headlag == 1) {
				m++;
				// With a header row, record i is read from row i+1.
				nodename = (new StringBuilder("REC_")).append(m).toString();
			} else {
				nodename = (new StringBuilder("REC_")).append(i + 1).toString();
			}
			int count = m;
			HiXmlETF retf = new HiXmlETF(nodename, null);
			int j = 0;
			// Row `count` covers tokens count*keys.length up to (count+1)*keys.length-1, and j
			// tracks the matching key.
			for (m *= keys.length; m < (count + 1) * keys.length; m++) {
				if (aa[m] != null && !"".equals(aa[m])) {
					retf.setChildValue(keys[j], aa[m]);
					if ("STATUS".equals(keys[j])) {
						String ttxnst = null;
						// An 11-key layout uses N/U/T status codes. Any other layout uses F/0/3.
						// Any unmatched code maps to F.
						if (keys.length == 11)
							if ("N".equals(aa[m]))
								ttxnst = "S";
							else if ("U".equals(aa[m]))
								ttxnst = "P";
							else if ("T".equals(aa[m]))
								ttxnst = "P";
							else
								ttxnst = "F";
						else if ("F".equals(aa[m]))
							ttxnst = "S";
						else if ("0".equals(aa[m]))
							ttxnst = "P";
						else if ("3".equals(aa[m]))
							ttxnst = "T";
						else
							ttxnst = "F";
						retf.setChildValue("TTXN_ST", ttxnst);
					}
					// This only takes effect when STATUS comes before ERR_CD in the key list,
					// because TTXN_ST must already be set.
					if ("ERR_CD".equals(keys[j]) && "S".equals(retf
							.getChildValue("TTXN_ST")))
						retf.setChildValue("ERR_CD", "\u4EA4\u6613\u6210\u529F");
				} else if (!"ERR_CD".equals(keys[j])
						|| !"S".equals(retf
								.getChildValue("TTXN_ST"))) {
					// An empty ERR_CD on a record whose TTXN_ST is already S gets no child value
					// at all.
					retf.setChildValue(keys[j], "");
				}
				j++;
			}

			etf.appendNode(retf);
		}

		// RECNUM is written even when it is 0.
		etf.setChildValue("RECNUM", String.valueOf(recnum));
		return 0;
	}

	/**
	 * 将各记录的字段按"|"拼接后写回ETF
	 * 
	 */
	public static int SETSERCDRBCMETF(HiATLParam args, HiMessageContext ctx)
			throws HiException, Exception {
		log.info("........................start ...................");
		String recroot = HiArgUtils.getStringNotNull(args, "RECROOTPAR");
		int recnum = Integer.valueOf(HiArgUtils.getStringNotNull(args, "RECNUMCOUNT"))
				.intValue();
		String keys[] = { "SRIL_NO", "CRD_NO", "CUS_NAM", "TXN_AMT", "RMK",
				"SUB_MERC_NO", "SUB_MERC_NAM" };
		HiMessage msg = ctx.getCurrentMsg();
		HiETF etf = msg.getETFBody();
		int keylen = keys.length;
		// Rows are records and columns follow the order of keys.
		String value[][] = new String[recnum][keylen];
		for (int i = 0; i < recnum; i++) {
			HiETF node = etf
					.getArrayChildNode(recroot, i + 1);
			if (node.isNullNode()) {
				log.error((new StringBuilder(" Please check the input format \uff01"))
						.append(recroot).append("_")
						.append(String.valueOf(i + 1)).append("node is null !")
						.toString());
				return -1;
			}
			log.debug((new StringBuilder(".........::")).append(node)
					.toString());
			for (int j = 0; j < keylen; j++)
				if (!"TXN_AMT".equals(keys[j])) {
					value[i][j] = node.getChildValue(keys[j]);
				} else {
					// Gives two decimals, so an amount of "12.5" is written as "12.50".
					DecimalFormat df = new DecimalFormat("0.00");
					value[i][j] = df.format(Double.valueOf(node
							.getChildValue(keys[j])));
				}

		}

		// Transposes the table: each key collects its value from every record, for example "a|b"
		// for two records. With recnum 0 each key is set to "".
		for (int i = 0; i < keylen; i++) {
			StringBuffer val = new StringBuffer();
			for (int j = 0; j < recnum; j++) {
				// The last record gets no trailing separator.
				if (j == recnum - 1) {
					val.append(value[j][i]);
					continue;
				}
				val.append(value[j][i]);
				val.append("|");
			}

			etf.setChildValue(keys[i], val.toString());
			log.debug((new StringBuilder("....")).append(keys[i]).append(":.:")
					.append(val.toString()).toString());
		}

		log.info("........................end ...................");
		return 0;
	}
}
