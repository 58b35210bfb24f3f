/*
 * Lets a size callback stand in for a TaskRunner callback: the computed Point goes to onSizeReady
 * and any exception goes to onError, both on the main thread.
 */
package app.wallpaper;

import android.graphics.Point;

import task.TaskRunner;

/**
 * Hands a size computed through TaskRunner to a SizeCallback, and its errors to the same callback.
 */
public final class SizeCallbackAdapter implements TaskRunner.Callback<Point> {
    public final WallpaperBitmapLoader.SizeCallback callback;

    public SizeCallbackAdapter(WallpaperBitmapLoader.SizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Point size) {
        callback.onSizeReady(size);
    }

    @Override
    public void onError(Exception e) {
        callback.onError(e);
    }
}
