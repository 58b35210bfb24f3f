package app.wallpaper;

import timber.log.Timber;

public interface LoadErrorListener {
    /**
     * By default the exception is just handed to Timber.e.
     */
    default void onError(Exception e) {
        Timber.e(e);
    }
}
