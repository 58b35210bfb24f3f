/*
 * Wraps an image file as a wallpaper asset, identified by its File. Bitmap loads go through a
 * ScaledBitmapRequest on TaskRunner, which calls back into decodeSampled. That method cuts a
 * region with RegionDecoder and scales it to the requested height.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import task.TaskRunner;

import timber.log.Timber;

/**
 * Encapsulation of an file wallpaper.
 */
public final class FileWallpaperAsset extends WallpaperAsset {
    public final File file;

    public FileWallpaperAsset(File file) {
        this.file = file;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || FileWallpaperAsset.class != obj.getClass())
            return false;
        return ((FileWallpaperAsset) obj).file.equals(this.file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        return "FileAsset{" + "mFile=" + file + '}';
    }

    @Override
    public InputStream openStream() {
        try {
            return new FileInputStream(file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            Timber.e(e, "Image file not found");
        }
        // A missing file is logged and yields null instead of an exception, so callers must check
        // for null.
        return null;
    }

    @Override
    public void loadBitmap(int maxWidth, int maxHeight, TaskRunner.Callback<Bitmap> callback) {
        final var request = new ScaledBitmapRequest(this, maxWidth, maxHeight);
        TaskRunner.getInstance().executeRequest(request, callback);
    }

    @Override
    public Bitmap decodeSampled(int maxWidth, int maxHeight) throws IOException {
        final Point size = getSize();
        // Scale is set by height. For a 2000 by 4000 image and bounds of 540 by 1080, scale is
        // 0.27 and width is round(540 / 0.27) = 2000, so the region scales to 540 by 1080.
        final float scale = maxHeight / (float) size.y;
        final int width = Math.round(maxWidth / scale);
        final Bitmap cropped = RegionDecoder.decodeRegion(this, new Rect(0, 0, width, size.y), maxWidth, maxHeight);
        return Bitmap.createScaledBitmap(cropped,
                Math.round(width * scale), Math.round(size.y * scale),
                true/* filter */);
    }
}
