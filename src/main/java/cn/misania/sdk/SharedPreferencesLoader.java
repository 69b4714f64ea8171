package cn.misania.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Opens a SharedPreferences file off the calling thread; the storages wait on the Future when first read.
 */
public class SharedPreferencesLoader {
    /**
     * One thread serves every file, so loads never block the caller and finish one after another
     * in the order asked.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; get() on the Future waits until the worker has opened the file.
     */
    public Future<SharedPreferences> loadPreferences(final Context context, final String name) {
        FutureTask<SharedPreferences> task = new FutureTask<>(() -> context.getSharedPreferences(name, Context.MODE_PRIVATE));
        mExecutor.execute(task);
        return task;
    }
}
