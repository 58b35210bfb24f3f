/*
 * Holds a live wallpaper's WallpaperInfo so that LiveWallpaperThumbFetcher can load its thumbnail
 * from wallpaperInfo and appContext. Identity is the wallpaper service's package name and service
 * name.
 */
package app.wallpaper;

import android.app.WallpaperInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Objects;

import task.TaskRunner;

/**
 * A live wallpaper whose thumbnail can be loaded; bitmaps, regions and sizes are not supported.
 */
public class LiveWallpaperThumbLoader extends WallpaperBitmapLoader {
    public final Context appContext;
    public final WallpaperInfo wallpaperInfo;

    public LiveWallpaperThumbLoader(Context context, WallpaperInfo wallpaperInfo) {
        // The application context is kept instead of the given one, so an activity passed in is
        // not retained.
        appContext = context.getApplicationContext();
        this.wallpaperInfo = wallpaperInfo;
    }

    @Override
    public void loadBitmap(int width, int height, TaskRunner.Callback<Bitmap> callback) {
        // Fails at once by throwing, while loadRegion reports the same error through its callback,
        // so callers must handle both styles.
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadRegion(Rect rect, int width, int height, TaskRunner.Callback<Bitmap> callback) {
        callback.onError(new UnsupportedOperationException());
    }

    @Override
    public void getSize(SizeCallback callback) {
        // Throws rather than calling back, so the size callback is never invoked.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || LiveWallpaperThumbLoader.class != obj.getClass()) return false;
        final var other = (LiveWallpaperThumbLoader) obj;
        return Objects.equals(wallpaperInfo.getPackageName(), other.wallpaperInfo.getPackageName()) &&
                Objects.equals(wallpaperInfo.getServiceName(), other.wallpaperInfo.getServiceName());
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the same two names that equals compares.
        int result = wallpaperInfo.getPackageName().hashCode();
        result += wallpaperInfo.getServiceName().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LiveWallpaperThumbAsset{" +
                "packageName=" + wallpaperInfo.getPackageName() +
                ",serviceName=" + wallpaperInfo.getServiceName() + '}';
    }
}
