/*
 * Eagerly created singleton that hands every submitted task to one shared cached thread pool,
 * which reuses idle threads and creates new ones as needed.
 */
package com.tortator.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolFactory {

	private ExecutorService threadPool;
	
	
	private static ThreadPoolFactory ourInstance = new ThreadPoolFactory();

    public static ThreadPoolFactory getInstance() {
        return ourInstance;
    }

    private ThreadPoolFactory() {
    	threadPool = Executors.newCachedThreadPool();
    }
    
    public void execute(Runnable run){
		threadPool.submit(run);
	}
	
}
