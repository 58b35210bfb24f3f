/*
 * Glide request manager that makes every builder a WallpaperRequestBuilder and every stored option
 * set a WallpaperRequestOptions. Glide's asDrawable and asBitmap go through as, which is why their
 * casts hold.
 */
package app.wallpaper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class WallpaperRequestManager extends RequestManager {
    public WallpaperRequestManager(Glide glide, Lifecycle lifecycle,
                                   RequestManagerTreeNode requestTracker, Context context) {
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
        return (WallpaperRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder load(Object any) {
        // Loads through the drawable builder, the same route Glide's own load takes.
        return (WallpaperRequestBuilder) asDrawable().load(any);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        if (!(options instanceof WallpaperRequestOptions)) {
            // Plain options are copied onto a new WallpaperRequestOptions before they are stored.
            options = new WallpaperRequestOptions().applyOptions(options);
        }
        super.setRequestOptions(options);
    }
}
