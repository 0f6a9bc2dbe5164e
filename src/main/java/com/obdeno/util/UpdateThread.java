package com.obdeno.util;

import java.util.ArrayList;

/**
 * Drains a queue of entities in insertion order, handing one to the handler every 100 ms; it exits
 * when the queue is empty unless built with the looping flag.
 */
public class UpdateThread extends Thread {
	
	private boolean isForever = false;
	private boolean isRunning = true;
	private ArrayList<RequestDataEntity> entitys = new ArrayList<RequestDataEntity>(0);
	private ActivityHandle handler;
	
	
	public UpdateThread(ActivityHandle handler,RequestDataEntity dataEntity) {
		this.handler = handler;
		entitys.add(dataEntity);
	}
	
	public UpdateThread(ActivityHandle handler,ArrayList<RequestDataEntity> urls) {
		this.handler = handler;
		// Uses the caller's list itself, and the queue clears it when the thread finishes.
		entitys = urls;
	}
	
	/**
	 * Starts with an empty queue; with isLoop true it keeps polling for addRequest items until
	 * stopRequest is called.
	 */
	public UpdateThread(ActivityHandle handler,boolean isLoop) {
		this.handler = handler;
		isForever = isLoop;
	}
	
	public void addRequest(RequestDataEntity dataEntity) {
		entitys.add(dataEntity);
	}
	
	/**
	 * Calling this twice throws IllegalThreadStateException, because a thread can start only once.
	 */
	public boolean startRequest() {
		isRunning = true;
		start();
		
		return true;
	}
	
	public void stopRequest() {
		isRunning = false;
	}
	
	public void run() {
		while(isRunning) {
			try {
				if(entitys.size() > 0)
				{
					RequestDataEntity entity = entitys.get(0);
					handler.onUpdateRequest(entity);
					// Removal happens after the handler returns, so a throwing handler leaves the
					// entity queued while the loop stops.
					entitys.remove(entity);
				}else{
					if(!isForever)
						break;
				}
				sleep(100l);
			} catch (Exception e) {
				isRunning = false;
				e.printStackTrace();
			}
		}
		
		// Any entities still queued are dropped when the thread ends.
		entitys.clear();
	}
}
