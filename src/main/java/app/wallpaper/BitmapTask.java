/*
 * Runs one bitmap job as a Callable, chosen by mode: 0 crops the bitmap to a Rect, 1 scales it to
 * the Rect's size, and 2 writes it as an image file into a directory and returns the file name.
 * The first constructor takes a Rect for modes 0 and 1, and the second sets mode 2 with a
 * directory File. Because target is cast to Rect or File according to mode, the mode and the
 * target type must match.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Rect;

import image.ImageFormats;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class BitmapTask implements Callable<Object> {
    public final Object target;
    /**
     * applyTransform treats any value other than 0 as scaling, and call() treats any value other
     * than 0 or 1 as writing to a file.
     */
    public final int mode;
    public Bitmap bitmap;

    public BitmapTask(Bitmap bitmap, Rect crop, int mode) {
        this.mode = mode;
        this.bitmap = bitmap;
        this.target = crop;
    }

    public Bitmap applyTransform() {
        switch (this.mode) {
            case 0:
                final Bitmap input = this.bitmap;
                final Rect crop = (Rect) this.target;
                final var ret = Bitmap.createBitmap(input, crop.left, crop.top, crop.width(), crop.height());
                // Mode 0 recycles the input, unless the crop handed back that same bitmap. Mode 1
                // leaves the input to the caller.
                if (ret != input) {
                    this.bitmap.recycle();
                }
                return ret;
            case 1:
            default:
                return Bitmap.createScaledBitmap(this.bitmap, ((Rect) this.target).width(), ((Rect) this.target).height(), true/*filter*/);
        }
    }

    @Override
    public Object call() throws IOException {
        switch (this.mode) {
            case 0:
            case 1:
                return applyTransform();
            default:
                final File directory = (File) this.target;
                if (!directory.exists() && !directory.mkdirs()) {
                    throw new IOException("Unable to create " + directory);
                }
                final String name;
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                // The file is named after a hash of the size and a sample of the pixels.
                {
                    long hash = 17;
                    hash = 31 * hash + width;
                    hash = 31 * hash + height;
                    // Samples columns and rows 0, 1, 3, 7, 15 and so on, so a 10 by 10 bitmap
                    // hashes 16 pixels (4 by 4) instead of 100. An equal size with equal sampled
                    // pixels gives the same name, and the new write overwrites that file.
                    for (int i = 0; i < width; i = i * 2 + 1) {
                        for (int j = 0; j < height; j = j * 2 + 1) {
                            hash = 31 * hash + bitmap.getPixel(i, j);
                        }
                    }
                    name = String.valueOf(hash);
                }

                final var file = new File(directory, name);
                try (final var os = new FileOutputStream(file)) {
                    // A false return from compress becomes an exception, so the caller never gets
                    // a name for an unwritten file.
                    if (!bitmap.compress(ImageFormats.DEFAULT_TARGET_FORMAT, 90, os)) {
                        throw new IOException("Failed to compress bitmap, path: " + file);
                    }
                } finally {
                    // This runs on success and on failure alike, so a second call would find no
                    // bitmap.
                    this.bitmap.recycle();
                    this.bitmap = null;
                }
                return name;
        }
    }

    public BitmapTask(File destination, Bitmap bitmap) {
        this.mode = 2;
        this.target = destination;
        this.bitmap = bitmap;
    }
}
