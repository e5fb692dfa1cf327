/*
 * Gson target for a push message's extra JSON: type, id, activityId and game, all strings.
 */
package com.pridenix.zhoukouweidao.beans;

/**
 * 极光推送的附加字段
 */
public class JPushMessageVo {
	private String type;
	private String id;
	private String activityId;
	private String game;

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getGame() {
		return game;
	}
}
