/*
 * Gson target for the dumpling/paysuccess reply: an integer code, a message and a nested
 * resultList holding a pannikinId.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

public class Dumpling_DumplingPaySuccessVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;
	private String message;
	private ResultListVo resultList;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ResultListVo getResultList() {
		return resultList;
	}

	public static class ResultListVo implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Declared as Integer rather than int, so a reply without this field leaves it null
		 * instead of 0.
		 */
		private Integer pannikinId;

		public Integer getPannikinId() {
			return pannikinId;
		}
	}
}
