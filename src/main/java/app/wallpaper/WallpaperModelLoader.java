/*
 * Acts as both the ModelLoader and its own factory for each Glide registration, with each instance
 * fixed to one data class. buildLoadData picks a fetcher by the model's runtime type and keys the
 * load with an ObjectKey on the model, so caching relies on the model's equals and hashCode.
 * Because handles accepts everything, the model classes registered for this loader decide which
 * models arrive here.
 */
package app.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;

import apps.AppInfo;

/**
 * Gives Glide the app's fetchers for each model that the Glide module registers: a wallpaper
 * file's stream, an app's icon, a live wallpaper's thumbnail, the data of a byte array or a file,
 * or, for any other model, the model itself.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class WallpaperModelLoader<Model, Data> implements ModelLoader<Model, Data>,
        ModelLoaderFactory<Model, Data>, ByteArrayLoader.Converter<Data> {
    public final Context context;
    public final Class<Data> dataClass;

    public WallpaperModelLoader(Context context, Class<Data> dataClass) {
        // The application context is kept, so a loader never holds an activity.
        this.context = context.getApplicationContext();
        this.dataClass = dataClass;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        final DataFetcher fetcher;
        if (model instanceof FileDescriptorWallpaperAsset) {
            fetcher = new WallpaperDataFetcher((FileDescriptorWallpaperAsset) model);
        } else if (model instanceof AppInfo) {
            fetcher = new WallpaperDataFetcher(context.getPackageManager(), (AppInfo) model);
        } else if (model instanceof byte[]) {
            fetcher = new WallpaperDataFetcher((byte[]) model, this);
        } else if (model instanceof LiveWallpaperThumbLoader) {
            fetcher = new LiveWallpaperThumbFetcher((LiveWallpaperThumbLoader) model);
        } else if (model instanceof File) {
            fetcher = new LiveWallpaperThumbFetcher((File) model);
        } else {
            // Every other model, including the Drawable registration, reaches this fetcher
            // unchanged.
            fetcher = new LiveWallpaperThumbFetcher(model);
        }
        return new LoadData<>(new ObjectKey(model), fetcher);
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    @Override
    public Data convert(byte[] model) {
        // Byte array fetchers call back here: ByteBuffer gets a wrapping buffer, and any other
        // data class gets a ByteArrayInputStream, cast unchecked to Data.
        return (Data) (dataClass == ByteBuffer.class ? ByteBuffer.wrap(model) : new ByteArrayInputStream(model));
    }

    @Override
    public Class<Data> getDataClass() {
        return dataClass;
    }

    @NonNull
    @Override
    public ModelLoader<Model, Data> build(@NonNull MultiModelLoaderFactory multiFactory) {
        // Returns itself, so the registered factory and the loader that serves requests are the
        // same instance.
        return this;
    }

    @Override
    public void teardown() {
    }
}
