/*
 * Integer codes that tag internal events, numbered upward from 100.
 */
package com.syrilix.mba.utils.costant;

/**
 * 内部事件
 * 
 * 
 */
public class ConstantEvent {

	public static final int UPDATE_DATA_ME_FRAGMENT = 100;//更新我的界面数据

	public static final int UPDATE_DATA_PAY_SUCCESS = 101;

	public static Integer ACTION_FINISH_PERSONAL_F = 102;

}
