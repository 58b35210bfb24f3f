/*
 * Glide request options whose chaining methods keep the WallpaperRequestOptions type. Each
 * override calls Glide's method and casts the result. The cast holds because those methods return
 * this instance, or a clone when auto-clone is on, and clone keeps the runtime class.
 * WallpaperRequestManager wraps any other options in this class, so options stored there stay this
 * type.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class WallpaperRequestOptions extends RequestOptions {
    public WallpaperRequestOptions applyOptions(BaseRequestOptions<?> options) {
        // Copies the values set on options onto this instance and returns it with the
        // WallpaperRequestOptions type, so WallpaperRequestManager can use the result without a
        // further cast.
        return (WallpaperRequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions<?> other) {
        return (WallpaperRequestOptions) super.apply(other);
    }

    @Override
    public RequestOptions autoClone() {
        // Locks these options. Later changes then act on a clone instead of throwing, and that
        // clone is still of this class.
        return (WallpaperRequestOptions) super.autoClone();
    }

    @Override
    public RequestOptions clone() {
        // Object.clone copies the runtime class, so the copy is a WallpaperRequestOptions too.
        return (WallpaperRequestOptions) super.clone();
    }

    @Override
    public RequestOptions error(int error) {
        return (WallpaperRequestOptions) super.error(error);
    }

    @Override
    public RequestOptions override(int overrideWidth, int overrideHeight) {
        // Fixes the target size for decoding instead of taking the view's measured size.
        return (WallpaperRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (WallpaperRequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return (WallpaperRequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return (WallpaperRequestOptions) super.signature(signature);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean isCacheable) {
        return (WallpaperRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return (WallpaperRequestOptions) super.decode(resourceClass);
    }

    @Override
    public RequestOptions useAnimationPool(boolean v) {
        return (WallpaperRequestOptions) super.useAnimationPool(v);
    }

    @Override
    public RequestOptions centerCrop() {
        return (WallpaperRequestOptions) super.centerCrop();
    }

    @Override
    public RequestOptions placeholder(Drawable image) {
        return (WallpaperRequestOptions) super.placeholder(image);
    }

    @Override
    public RequestOptions transform(Transformation<Bitmap> transformation) {
        return (WallpaperRequestOptions) super.transform(transformation);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (WallpaperRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (WallpaperRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions lock() {
        // After lock, any further change throws unless auto-clone was turned on.
        return (WallpaperRequestOptions) super.lock();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (WallpaperRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (WallpaperRequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return (WallpaperRequestOptions) super.downsample(strategy);
    }
}
