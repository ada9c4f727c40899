/*
 * Provides two executors: diskIO runs submitted tasks one at a time, in the order submitted, on a
 * single background thread, and mainThread hands each task to the main thread. Callers choose the
 * field by where the work has to run.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final Executor diskIO;
    public final Executor mainThread;

    public AppExecutors() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        // the network pool is created but not kept
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(3);
        MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
        this.diskIO = newSingleThreadExecutor;
        this.mainThread = mainThreadExecutor;
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // post queues the runnable instead of running it inline, so it runs on the main thread
            // later, even when execute is called from the main thread itself.
            handler.post(runnable);
        }
    }
}
