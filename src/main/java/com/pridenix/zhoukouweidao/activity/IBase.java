/*
 * Declares separate init() and addListener() setup steps for implementers.
 */
package com.pridenix.zhoukouweidao.activity;

public interface IBase {
	void init();

	void addListener();
}
