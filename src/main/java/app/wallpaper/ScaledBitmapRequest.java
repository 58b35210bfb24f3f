/*
 * Decodes an asset down to the requested bounds through its decodeSampled method, either directly
 * through decode or as a task through call.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import java.io.IOException;

public final class ScaledBitmapRequest extends WallpaperRequest {

    public ScaledBitmapRequest(WallpaperAsset asset, int requestWidth, int requestHeight) {
        super(asset, requestWidth, requestHeight);
    }

    @Override
    public Bitmap decode() throws IOException {
        return asset.decodeSampled(width, height);
    }

    @Override
    public Object call() throws IOException {
        return asset.decodeSampled(width, height);
    }
}
