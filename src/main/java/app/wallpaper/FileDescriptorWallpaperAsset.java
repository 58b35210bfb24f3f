/*
 * Represents the current wallpaper for one WallpaperManager destination, read through a file
 * descriptor. The id fetched at construction fixes identity: equality and hashing use only that
 * id, so a later wallpaper change gives an unequal asset. Both openStream and getSize (when no
 * size is already held) open the wallpaper file again on each call.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * A proxy to retrieve ParcelFileDescriptor of wallpaper on Android.
 */
@SuppressLint("MissingPermission")
public final class FileDescriptorWallpaperAsset extends WallpaperAsset {
    /**
     * WallpaperManager destination flag passed to getWallpaperId and getWallpaperFile.
     */
    public final int which;
    public final WallpaperManager wallpaperManager;
    public final int wallpaperId;

    public FileDescriptorWallpaperAsset(Context context, int which) {
        this.which = which;
        wallpaperManager = WallpaperManager.getInstance(context);
        // An id of -1 is refused, so every constructed asset holds some other id.
        if ((wallpaperId = wallpaperManager.getWallpaperId(which)) == -1) {
            throw new IllegalArgumentException("Invalid id");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FileDescriptorWallpaperAsset))
            return false;
        return ((FileDescriptorWallpaperAsset) obj).wallpaperId == wallpaperId;
    }

    @Override
    public int hashCode() {
        return wallpaperId;
    }

    @Override
    public String toString() {
        return "FileDescriptorAsset(id=" + wallpaperId + ')';
    }

    @Override
    public InputStream openStream() {
        ParcelFileDescriptor fd = wallpaperManager.getWallpaperFile(which);
        if (fd == null) {
            throw new NullPointerException("ParcelFileDescriptor for wallpaper " + which + ", id " + wallpaperId + " is null, " +
                    "unable to open InputStream.");
        }
        // Closing the returned stream also closes the descriptor.
        return new ParcelFileDescriptor.AutoCloseInputStream(fd);
    }

    @Override
    public Point getSize() throws IOException {
        if (size != null) {
            return size;
        }
        final var options = new BitmapFactory.Options();
        // Reads only the image header, so no pixel memory is allocated. The descriptor is closed
        // by try-with-resources.
        options.inJustDecodeBounds = true;
        try (var fd = wallpaperManager.getWallpaperFile(which)) {
            BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
        }
        // BitmapFactory leaves outWidth and outHeight at -1 when the header cannot be decoded.
        if (options.outWidth == -1 || options.outHeight == -1) {
            throw new IOException("Failed to decode dimensions");
        }
        return new Point(options.outWidth, options.outHeight);
    }
}
