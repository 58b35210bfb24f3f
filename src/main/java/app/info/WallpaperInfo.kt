/*
 * Declares a parcelable wallpaper by id, with two loader getters: one always returns a source and
 * the other may return none.
 */
package app.info

import android.content.Context
import android.os.Parcelable
import app.wallpaper.WallpaperBitmapLoader

/**
 * A wallpaper the picker offers: its id and the source that loads its bitmaps.
 */
abstract class WallpaperInfo : Parcelable {

    abstract val id: String

    abstract fun getSource(context: Context): WallpaperBitmapLoader

    abstract fun createSource(context: Context): WallpaperBitmapLoader?

    override fun describeContents(): Int = 0
}
