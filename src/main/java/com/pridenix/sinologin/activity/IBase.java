/*
 * Declares separate init() and addListener() setup steps for implementers.
 */
package com.pridenix.sinologin.activity;

public interface IBase {
	void init();

	void addListener();
}
