/*
 * Gson target for the version reply: code, version and url as strings.
 */
package com.pridenix.zhoukouweidao.beans;

public class VersionBeanVo {
	private String code;
	private String version;
	private String url;

	public String getCode() {
		return code;
	}

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}
}
