/*
 * Contract for objects whose running work can be stopped through interrupt().
 */
package com.talvetra.wowos.imagecrop;

/**
 * 中断接口
 */
public interface IInterruptable {

	public void interrupt();
	
}
