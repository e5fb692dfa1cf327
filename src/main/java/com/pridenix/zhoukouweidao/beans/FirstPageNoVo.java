/*
 * Bean carrying one content string, which MainFragment.changeData displays.
 */
package com.pridenix.zhoukouweidao.beans;

/**
 * 首页数据
 */
public class FirstPageNoVo {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
