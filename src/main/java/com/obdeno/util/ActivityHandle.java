package com.obdeno.util;

/**
 * Callback that receives each request entity handed out by LoopUpdateThread or UpdateThread; it
 * runs on that worker thread, not the UI thread.
 */
public interface ActivityHandle {
	public void onUpdateRequest(RequestDataEntity requestData);
}
