package app.wallpaper;

import x4.c_2;

public interface LoadErrorListener {
    /**
     * By default the exception is just handed to c_2.a.e.
     */
    default void onError(Exception e) {
        c_2.a.e(e);
    }
}
