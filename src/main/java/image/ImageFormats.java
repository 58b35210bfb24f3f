/*
 * Holds PNG as the default bitmap compress format; the class cannot be instantiated.
 */
package image;

import android.graphics.Bitmap;

public final class ImageFormats {
    public static final Bitmap.CompressFormat DEFAULT_TARGET_FORMAT = Bitmap.CompressFormat.PNG;

    private ImageFormats() {
    }
}
