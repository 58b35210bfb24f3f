/*
 * Declares three asynchronous operations of a wallpaper source, each answering through a callback:
 * a bitmap at a size, a region at a size, and the source's dimensions.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import task.TaskRunner;

/**
 * A non static object type which is able to load wallpaper.
 */
public abstract class WallpaperBitmapLoader {

    public abstract void loadBitmap(int width, int height, TaskRunner.Callback<Bitmap> callback);

    public abstract void loadRegion(Rect rect, int width, int height, TaskRunner.Callback<Bitmap> callback);

    public abstract void getSize(SizeCallback callback);

    /**
     * Receives the size on success. Errors go through onError from LoadErrorListener, which logs
     * them by default.
     */
    public interface SizeCallback extends LoadErrorListener {
        void onSizeReady(Point size);
    }
}
