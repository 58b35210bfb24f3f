package app.wallpaper;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import apps.AppInfo;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import com.bumptech.glide.load.model.ByteArrayLoader;

/**
 * Fetches the stream of a wallpaper file, the data of a byte array or the icon of an app.
 */
public class WallpaperDataFetcher implements DataFetcher {
    /**
     * kind 0 is the stream of a FileDescriptorWallpaperAsset, 1 is a byte array with a ByteArrayLoader.Converter model,
     * and 2 is the icon of an app from a PackageManager.
     */
    public final int kind;
    public final Object data;
    public Object model;

    public WallpaperDataFetcher(FileDescriptorWallpaperAsset asset) {
        kind = 0;
        data = asset;
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        switch (kind) {
            case 0:
                return InputStream.class;
            case 1:
                return ((ByteArrayLoader.Converter) model).getDataClass();
            default:  // case 2:
                return Drawable.class;
        }
    }

    /**
     * Only kind 0 holds a resource. Close failures are ignored.
     */
    @Override
    public void cleanup() {
        switch (kind) {
            case 0:
                if (model != null) {
                    try {
                        ((InputStream) model).close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
                return;
            default:
                // Nothing to do.
                return;
        }
    }

    @Override
    public void loadData(final Priority priority, final DataFetcher.DataCallback callback) {
        switch (kind) {
            case 0:
                try {
                    final var stream = ((FileDescriptorWallpaperAsset) data).openStream();
                    // Kept so cleanup can close the stream after the load.
                    model = stream;
                    callback.onDataReady(stream);
                } catch (Exception e) {
                    callback.onLoadFailed(e);
                }
                return;
            case 1: {
                final ByteArrayLoader.Converter model = (ByteArrayLoader.Converter) this.model;
                final byte[] data = (byte[]) this.data;
                // The converter wraps the array in a ByteBuffer or gives an InputStream over it.
                // Neither copies the array.
                callback.onDataReady(model.convert(data));
                return;
            }
            default:    // case 2:
                Drawable unbadged = ((PackageManager) data).getApplicationIcon((AppInfo) model);

                Drawable drawable;
                // Apps of other users get the user badge, and AppInfo.user must then be non-null.
                if (((AppInfo) model).isCurrentUser()) {
                    drawable = unbadged;
                } else {
                    drawable = ((PackageManager) data).getUserBadgedIcon(unbadged,
                            Objects.requireNonNull(((AppInfo) model).user));
                }
                callback.onDataReady(drawable);
        }
    }

    public WallpaperDataFetcher(byte[] data, ByteArrayLoader.Converter model) {
        kind = 1;
        this.data = data;
        this.model = model;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public WallpaperDataFetcher(PackageManager packageManager, AppInfo pkg) {
        kind = 2;
        data = packageManager;
        model = pkg;
    }
}
