/*
 * Runnable base that stores a delay value, time, for subclasses that implement run.
 */
package com.tortator.overide;

/**
 * 
 * 自定延迟loop
 * 
 */
public abstract class TimerRunnable implements Runnable {
	public float time;

	public TimerRunnable(float time) {
		super();
		this.time = time;
	}
}
