/*
 * Holder for the nested serializable DumplingPayListVo, which has no fields.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

public class Dumpling_DumplingPayVo {

	/** 一项微信支付 */
	public static class DumplingPayListVo implements Serializable {
		private static final long serialVersionUID = 1L;
	}
}
