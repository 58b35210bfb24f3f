/*
 * Loads the system's built-in default wallpaper through WallpaperManager, with the work done
 * through the shared TaskRunner. It serves whole bitmaps at a requested size, regions through
 * CropWallpaperTask, and the wallpaper's natural size, which is cached after the first lookup. All
 * instances compare equal and share one hash, so any map or cache keyed on them sees a single
 * wallpaper.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import task.TaskRunner;

/**
 * A proxy to fetch "Default Wallpaper" provided by Android.
 */
public final class BuiltInWallpaperLoader extends WallpaperBitmapLoader {
    public final Context appContext;
    /**
     * Filled by the first computeSize call and returned from then on; it is null until then.
     */
    public Point cachedSize;

    public BuiltInWallpaperLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void loadBitmap(int width, int height, TaskRunner.Callback<Bitmap> callback) {
        TaskRunner.getInstance().execute(() -> this.createBitmap(width, height), callback);
    }

    @Override
    public void loadRegion(Rect rect, int width, int height, TaskRunner.Callback<Bitmap> callback) {
        TaskRunner.getInstance().execute(new CropWallpaperTask(this, rect, width, height), callback);
    }

    @Override
    public void getSize(SizeCallback callback) {
        TaskRunner.getInstance().execute(this::computeSize, new SizeCallbackAdapter(callback));
    }

    public Bitmap createBitmap(int width, int height) {
        WallpaperManager manager = WallpaperManager.getInstance(appContext);
        // Scales the wallpaper to fit width by height, centred on both axes (alignment 0.5). The
        // wallpaper WallpaperManager has loaded is then released.
        final Drawable drawable = manager.getBuiltInDrawable(width, height, true, .5f, .5f);
        manager.forgetLoadedWallpaper();
        return ((BitmapDrawable) drawable).getBitmap();
    }

    public Point computeSize() {
        if (cachedSize != null) {
            return cachedSize;
        }
        WallpaperManager manager = WallpaperManager.getInstance(appContext);
        final Bitmap bitmap = ((BitmapDrawable) manager.getBuiltInDrawable()).getBitmap();
        return cachedSize = new Point(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BuiltInWallpaperLoader;
    }

    @Override
    public int hashCode() {
        return 114514;
    }

    @Override
    public String toString() {
        return "BuiltInWallpaperAsset{114514}";
    }
}
