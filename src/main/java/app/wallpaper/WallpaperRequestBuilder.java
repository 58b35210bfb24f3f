/*
 * Subclasses Glide's RequestBuilder with no added behaviour: its one constructor passes Glide, the
 * owning request manager, the transcode class and the context unchanged to the superclass.
 */
package app.wallpaper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The builder that WallpaperRequestManager makes for every resource class.
 */
public class WallpaperRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public WallpaperRequestBuilder(Glide glide, RequestManager requestManager,
                                   Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
