/*
 * Customizes Glide for the app. registerComponents puts WallpaperModelLoader ahead of Glide's own
 * loaders for each of the app's model and data pairs. The request manager factory builds a
 * WallpaperRequestManager for every request manager Glide creates. Manifest parsing is switched
 * off and no module classes are excluded.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Set;

import app.wallpaper.FileDescriptorWallpaperAsset;
import app.wallpaper.LiveWallpaperThumbLoader;
import app.wallpaper.WallpaperModelLoader;
import app.wallpaper.WallpaperRequestManager;
import apps.AppInfo;

import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * The app's Glide module, where Glide looks for it: it registers the app's model loaders and makes
 * every request manager a WallpaperRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Needs nothing from the context, because registerComponents receives its own.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Each pair gets its own loader fixed to the data class it returns. byte[] is registered
        // for both ByteBuffer and InputStream, so either request reaches convert. prepend makes
        // these loaders win over Glide's defaults for the same pair.
        registry.prepend(FileDescriptorWallpaperAsset.class, InputStream.class, new WallpaperModelLoader<>(context, InputStream.class))
                .prepend(AppInfo.class, Drawable.class, new WallpaperModelLoader<>(context, Drawable.class))
                .prepend(LiveWallpaperThumbLoader.class, Drawable.class, new WallpaperModelLoader<>(context, Drawable.class))
                .prepend(byte[].class, ByteBuffer.class, new WallpaperModelLoader<>(context, ByteBuffer.class))
                .prepend(byte[].class, InputStream.class, new WallpaperModelLoader<>(context, InputStream.class))
                .prepend(File.class, ByteBuffer.class, new WallpaperModelLoader<>(context, ByteBuffer.class))
                .prepend(Drawable.class, Drawable.class, new WallpaperModelLoader<>(context, Drawable.class));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return WallpaperRequestManager::new;
    }
}
