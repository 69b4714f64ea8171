/*
 * Callback that receives the index of the tab page that was just selected.
 */
package com.sdk.common.menu;

public interface TabBack{
	public   void Action(int currentPage); 	
}
