/*
 * Decodes a rectangle of a wallpaper asset's encoded image at reduced resolution. It opens the
 * asset's stream, builds a BitmapRegionDecoder, picks a power-of-two sample size from the rect and
 * the requested minimum, and decodes only that region. WallpaperAsset reuses sampleSize for
 * whole-image decodes.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

public final class RegionDecoder {
    private RegionDecoder() {
    }

    /**
     * Decodes the rect of the asset's image, sampled down while it stays at least maxWidth by
     * maxHeight.
     */
    public static Bitmap decodeRegion(WallpaperAsset asset, Rect rect, int maxWidth, int maxHeight) throws IOException {
        try (InputStream stream = asset.openStream()) {
            if (stream == null) {
                throw new IOException("Unable to open " + asset);
            }
            final BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(stream);
            try {
                final var options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize(rect.width(), rect.height(), maxWidth, maxHeight);
                final Bitmap bitmap = decoder.decodeRegion(rect, options);
                if (bitmap == null) {
                    throw new IOException("Failed to decode " + rect + " of " + asset);
                }
                return bitmap;
            } finally {
                // Frees the decoder's native memory even when decoding throws.
                decoder.recycle();
            }
        }
    }

    /**
     * The largest power of two that keeps width by height at least maxWidth by maxHeight.
     */
    static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        // For a 4000 by 3000 rect and a 1000 by 700 minimum, halves (2000 by 1500) and quarters
        // (1000 by 750) still fit but eighths do not, so 4 is returned.
        while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
