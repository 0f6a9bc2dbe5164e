package com.obdeno.util;

/**
 * Calls the handler with the same entity every five seconds until stopped or until the handler
 * throws.
 */
public class LoopUpdateThread extends Thread{

	private boolean isRunning = false;
	private ActivityHandle handler;
	private RequestDataEntity entity;
	
	public LoopUpdateThread(ActivityHandle handler,RequestDataEntity dataEntity) {
		this.handler = handler;
		entity = dataEntity;
	}
	
	public boolean startRequest() {
		// A null entity or a second call returns false, because Thread.start may only run once per
		// thread.
		if(entity != null&&!isRunning)
		{
			isRunning = true;
			start();
			
			return true;
		}
		return false;
	}
	
	public void stopRunning(){
		isRunning = false;
	}
	
	/**
	 * The flag is not volatile, so this thread may not see stopRunning promptly; any exception
	 * also ends the loop.
	 */
	public void run() {
		while(isRunning) {
			try {
				handler.onUpdateRequest(entity);
				Thread.sleep(5000);
			} catch (Exception e) {
				e.printStackTrace();
				isRunning = false;
			}
		}
	}
}
