/*
 * One shared instance runs Callables on a cached thread pool and posts each outcome to the main
 * looper, so callbacks may touch views. executeRequest hands a WallpaperRequest's decode to the
 * same path. Callback adds onComplete to LoadErrorListener's onError, so one object receives
 * whichever outcome happens.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wallpaper.LoadErrorListener;
import app.wallpaper.WallpaperRequest;

/**
 * Runs work off the main thread and hands its result, or its exception, to the callback on the
 * main thread.
 */
public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    /**
     * A cached pool starts a new thread when none is idle, so a slow decode doesn't hold up other
     * tasks.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public <R> void execute(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            try {
                final R result = callable.call();
                mainHandler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    public void executeRequest(WallpaperRequest request, Callback<android.graphics.Bitmap> callback) {
        execute(request::decode, callback);
    }

    public interface Callback<R> extends LoadErrorListener {
        void onComplete(R result);
    }
}
