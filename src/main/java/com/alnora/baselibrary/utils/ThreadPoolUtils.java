/*
 * Holds one ThreadPoolExecutor per instance and submits a batch of Runnables to it; the pool lives
 * as long as the instance, and tasks run concurrently in no guaranteed order.
 */
package com.alnora.baselibrary.utils;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPoolUtils {
    private final ThreadPoolExecutor executor;

    public ThreadPoolUtils(int corePoolSize, int maximumPoolSize) {
        // Idle threads above the core count time out after 60 seconds; because the
        // LinkedBlockingQueue is unbounded, extra tasks wait in the queue rather than growing the
        // pool past corePoolSize.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void executeAll(List<Runnable> runnables) {
        for (Runnable runnable : runnables) {
            executor.execute(runnable);
        }
    }
}
