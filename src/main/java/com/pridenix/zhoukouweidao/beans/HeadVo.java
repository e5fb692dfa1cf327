/*
 * Empty bean with no fields or methods.
 */
package com.pridenix.zhoukouweidao.beans;

public class HeadVo {
}
