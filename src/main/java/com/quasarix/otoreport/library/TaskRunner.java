package com.quasarix.otoreport.library;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a callable off the main thread and hands its result (null when it failed) to the callback,
 * on that same worker thread.
 */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface Callback<R> {
        void onComplete(R result);
    }

    public <R> void execute(Callable<R> callable, Callback<R> callback) {
        EXECUTOR.execute(() -> {
            R result;
            try {
                result = callable.call();
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            callback.onComplete(result);
        });
    }
}
