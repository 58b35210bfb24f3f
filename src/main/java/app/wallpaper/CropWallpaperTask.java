/*
 * Fetches one region of the built-in wallpaper as a bitmap. It turns the region's position into
 * horizontal and vertical alignment fractions measured against the wallpaper's full size. It then
 * asks WallpaperManager for a drawable of the region's size placed with that alignment.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import java.util.concurrent.Callable;

public final class CropWallpaperTask implements Callable<Bitmap> {
    public final BuiltInWallpaperLoader source;
    public final Rect region;

    public CropWallpaperTask(BuiltInWallpaperLoader source, Rect region, int width, int height) {
        this.source = source;
        this.region = region;
    }

    @Override
    public Bitmap call() {
        final Point size = source.computeSize();
        // Position of the region inside the wallpaper, 0.5 when it spans the whole extent.
        final float xRatio, yRatio;
        {
            final int leftOverX = size.x - region.right;
            // For a 1000-pixel-wide wallpaper and a region from 200 to 600, leftOverX is 400 and
            // xRatio is 200 / 600, about 0.33. The 0.5 fallback also avoids a division by zero.
            xRatio = region.left + leftOverX == 0 ? 0.5f : ((float) region.left) / (region.left + leftOverX);
        }
        {
            final int leftOverY = size.y - region.bottom;
            yRatio = region.top + leftOverY == 0 ? 0.5f : ((float) region.top) / (region.top + leftOverY);
        }
        final WallpaperManager manager = WallpaperManager.getInstance(source.appContext);
        return ((BitmapDrawable) manager.getBuiltInDrawable(
                region.width(), region.height(), false,
                xRatio, yRatio)).getBitmap();
    }
}
