/*
 * Turns a subclass's openStream into the loader operations. getSize reads only the image header
 * and caches the bounds in size. decodeSampled then picks a power-of-two sample through
 * RegionDecoder.sampleSize and decodes the full image from a second stream. The callback forms of
 * loadBitmap, loadRegion and getSize run these blocking calls on TaskRunner's pool and deliver the
 * result or exception on the main thread.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import task.TaskRunner;

/**
 * A wallpaper read from a stream of its encoded image.
 */
public abstract class WallpaperAsset extends WallpaperBitmapLoader {
    /**
     * The decoded bounds, once known.
     */
    public Point size;

    /**
     * Must return a new stream on each call, because every caller closes the one it gets; null
     * means the data can't be opened.
     */
    public abstract InputStream openStream();

    public Point getSize() throws IOException {
        if (size != null) {
            return size;
        }
        final var options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream stream = openStream()) {
            if (stream == null) {
                throw new IOException("Unable to open " + this);
            }
            BitmapFactory.decodeStream(stream, null, options);
        }
        // A stream that isn't a decodable image leaves both bounds unset, and this turns that case
        // into an IOException.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Failed to decode dimensions of " + this);
        }
        return size = new Point(options.outWidth, options.outHeight);
    }

    /**
     * Decodes the whole image, sampled down by a power of two while it stays at least width by
     * height.
     */
    public Bitmap decodeSampled(int width, int height) throws IOException {
        final Point size = getSize();
        final var options = new BitmapFactory.Options();
        options.inSampleSize = RegionDecoder.sampleSize(size.x, size.y, width, height);
        try (InputStream stream = openStream()) {
            final Bitmap bitmap = stream == null ? null : BitmapFactory.decodeStream(stream, null, options);
            if (bitmap == null) {
                throw new IOException("Failed to decode " + this);
            }
            return bitmap;
        }
    }

    @Override
    public void loadBitmap(int width, int height, TaskRunner.Callback<Bitmap> callback) {
        TaskRunner.getInstance().execute(() -> decodeSampled(width, height), callback);
    }

    @Override
    public void loadRegion(Rect rect, int width, int height, TaskRunner.Callback<Bitmap> callback) {
        TaskRunner.getInstance().execute(() -> RegionDecoder.decodeRegion(this, rect, width, height), callback);
    }

    @Override
    public void getSize(SizeCallback callback) {
        TaskRunner.getInstance().execute(this::getSize, new SizeCallbackAdapter(callback));
    }
}
