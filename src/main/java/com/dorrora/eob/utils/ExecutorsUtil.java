/*
 * Shares one fixed pool of five threads across the process; tasks beyond five wait in the pool's
 * unbounded queue, and nothing here shuts the pool down.
 */
package com.dorrora.eob.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用线程池(AsyncTask.executeOnExecutor)
 */
public class ExecutorsUtil {

    private static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(5);

    public static ExecutorService getExecutorsThreadPool() {
        return THREAD_POOL;
    }
}
