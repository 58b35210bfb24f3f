/*
 * Supplies Glide with data for three kinds of model, fixed by which constructor ran: a live
 * wallpaper's thumbnail drawable, a ByteBuffer over a file's bytes, or any object passed through
 * unchanged. loadData finishes on the calling thread and reports through the callback, so cancel
 * and cleanup have nothing to stop or release. getDataClass must agree with what loadData delivers
 * for the same kind.
 */
package app.wallpaper;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Fetches the thumbnail of a live wallpaper, the bytes of a file, or passes the given object through.
 */
public class LiveWallpaperThumbFetcher implements DataFetcher {
    /**
     * 0 is a LiveWallpaperThumbLoader, 1 is a File, and 2 is a pass-through object.
     */
    public final int kind;
    public final Object data;

    public LiveWallpaperThumbFetcher(Object data) {
        kind = 2;
        this.data = data;
    }

    public LiveWallpaperThumbFetcher(LiveWallpaperThumbLoader asset) {
        kind = 0;
        this.data = asset;
    }

    public LiveWallpaperThumbFetcher(File file) {
        kind = 1;
        this.data = file;
    }

    @Override
    public Class getDataClass() {
        switch (kind) {
            case 0:
                return Drawable.class;
            case 1:
                return ByteBuffer.class;
            default:
                // For the pass-through kind this is the object's runtime class, so data must not
                // be null.
                return data.getClass();
        }
    }

    @Override
    public void cancel() {
        // No-op.
    }

    @Override
    public void cleanup() {
        // No-op.
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        switch (kind) {
            case 0:
                LiveWallpaperThumbLoader asset = (LiveWallpaperThumbLoader) data;
                final var drawable = asset.wallpaperInfo.loadThumbnail(asset.appContext.getPackageManager());
                if (drawable != null) {
                    callback.onDataReady(drawable);
                } else {
                    // A null thumbnail becomes a load failure rather than null data.
                    callback.onLoadFailed(new NullPointerException("Unable to load drawable from live wallpaper: " + data));
                }
                return;
            case 1:
                try {
                    // An unreadable file is reported as a load failure. The error is also logged
                    // when debug logging is enabled for that tag.
                    callback.onDataReady(ByteBufferUtil.fromFile((File) data));
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    callback.onLoadFailed(e);
                }
                return;
            default:
                callback.onDataReady(data);
        }
    }
}
