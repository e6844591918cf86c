package com.garrivik.lib_common.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared background pool for work that must not hold up the main thread, such as start-up
 * initialisation.
 */
public class HlExecutor {

    private static final AtomicInteger count = new AtomicInteger();

    private static final ThreadFactory threadFactory = runnable -> {
        Thread thread = new Thread(runnable, "hl-executor-" + count.incrementAndGet());
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    };

    private static final ThreadPoolExecutor executor;

    static {
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        executor = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threadFactory);
        // Idle threads end, so the pool costs nothing while unused.
        executor.allowCoreThreadTimeOut(true);
    }

    private HlExecutor() {
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
