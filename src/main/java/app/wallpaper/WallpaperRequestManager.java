package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Builders from this manager are WallpaperRequestBuilder, which the casts in asDrawable, asBitmap
 * and load rely on.
 */
public class WallpaperRequestManager extends RequestManager {
    public WallpaperRequestManager(Glide glide, c2.f_2 lifecycle,
                                   c2.k_2 requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public RequestBuilder asDrawable() {
        return (WallpaperRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return new WallpaperRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (WallpaperRequestBuilder) as(Bitmap.class).apply(RequestManager.DECODE_TYPE_BITMAP);
    }

    @Override
    public RequestBuilder load(Object any) {
        return (WallpaperRequestBuilder) asDrawable().load(any);
    }

    @Override
    public void setRequestOptions(f2.e_2 options) {
        // Other options are applied onto a new WallpaperRequestOptions, so the casts in the
        // options overrides hold.
        if (!(options instanceof WallpaperRequestOptions)) {
            options = new WallpaperRequestOptions().applyOptions(options);
        }
        super.setRequestOptions(options);
    }
}
