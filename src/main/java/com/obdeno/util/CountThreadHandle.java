package com.obdeno.util;

/**
 * Callback that receives a single integer count.
 */
public interface CountThreadHandle {
	public void onCount(int count);
}
