/*
 * Bundles an asset with a target width and height for a decode that subclasses supply;
 * TaskRunner.executeRequest runs decode, not call, on its pool.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * A bitmap to decode from an asset, at most width by height.
 */
public abstract class WallpaperRequest implements Callable<Object> {
    public final WallpaperAsset asset;
    public final int width;
    public final int height;

    public WallpaperRequest(WallpaperAsset asset, int width, int height) {
        this.asset = asset;
        this.width = width;
        this.height = height;
    }

    public abstract Bitmap decode() throws IOException;
}
