/*
 * Rebuilds WallpaperInfo2 values from a Parcel by reading two ints in the order they were written;
 * reading them the other way round would swap kind and index.
 */
package app.wallpaper2

import android.app.WallpaperManager
import android.os.Parcel
import android.os.Parcelable

/**
 * Reads kind then index, as WallpaperInfo2.writeToParcel writes them; the built-in wallpaper's
 * pair gives back a BuiltInWallpaper.
 */
object WallpaperInfoCreator : Parcelable.Creator<WallpaperInfo2> {
    override fun createFromParcel(source: Parcel): WallpaperInfo2 {
        val kind = source.readInt()
        val index = source.readInt()
        // BuiltInWallpaper is kind FLAG_SYSTEM with index 0, an id that no set wallpaper has
        return if (kind == WallpaperManager.FLAG_SYSTEM && index == 0) BuiltInWallpaper() else WallpaperInfo2(kind, index)
    }

    /**
     * Parcel uses this for typed arrays, and every slot starts as null.
     */
    override fun newArray(size: Int): Array<WallpaperInfo2?> = arrayOfNulls(size)
}
