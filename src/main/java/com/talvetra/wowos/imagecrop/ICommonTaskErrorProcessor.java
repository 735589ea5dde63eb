/*
 * Callback contract that receives the Throwable a failed task raised.
 */
package com.talvetra.wowos.imagecrop;

public interface ICommonTaskErrorProcessor {
	
	public void processTaskError(Throwable error);
	
}
