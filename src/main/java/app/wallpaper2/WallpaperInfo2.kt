/*
 * Describes one stored wallpaper by kind and index, and keeps a copy of it as a file named by the
 * index in the app's Wallpapers directory. needsWrite, writeFile and delete all resolve that same
 * path. writeFile goes through copyTo, which reads the wallpaper of the given kind via getSource.
 * The source is cached only after it is checked against index, and only kind and index go into a
 * parcel.
 */
package app.wallpaper2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.ParcelFileDescriptor
import app.info.WallpaperInfo
import app.wallpaper.FileDescriptorWallpaperAsset
import app.wallpaper.WallpaperBitmapLoader
import kotlinx.coroutines.yield
import java.io.File
import java.io.FileOutputStream

@SuppressLint("MissingPermission")
open class WallpaperInfo2(
    val kind: Int, val index: Int
) : WallpaperInfo(), StoredWallpaper {

    override val id: String
        get() = index.toString()
    var cachedSource: WallpaperBitmapLoader? = null

    override fun needsWrite(context: Context): Boolean {
        return !File(context.getFileStreamPath("Wallpapers"), id).exists()
    }

    override suspend fun writeFile(context: Context) {
        copyTo(context, File(context.getFileStreamPath("Wallpapers"), id))
    }

    override fun delete(context: Context): Boolean {
        return File(context.getFileStreamPath("Wallpapers"), id).delete()
    }

    override fun getSource(context: Context): WallpaperBitmapLoader {

        if (cachedSource == null) {
            val asset = FileDescriptorWallpaperAsset(context, kind)
            // The asset's wallpaperId must equal index. On a mismatch nothing is cached, so the
            // next call checks again.
            if (asset.wallpaperId != index) {
                throw IllegalStateException("InValid wallpaper info!")
            }
            cachedSource = asset
        }

        return cachedSource!!
    }

    override fun createSource(context: Context): WallpaperBitmapLoader? {
        return null
    }

    open suspend fun copyTo(context: Context, target: File) {
        val asset = getSource(context) as FileDescriptorWallpaperAsset
        yield()

        (asset.openStream() as ParcelFileDescriptor.AutoCloseInputStream).use { ins ->
            // 进行内容的复制
            FileOutputStream(target).use {
                val channel = ins.channel
                // Copies from position 0 for the full size of the source into the freshly
                // truncated target.
                it.channel.transferFrom(channel, 0, channel.size())
            }
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(kind)
        dest.writeInt(index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WallpaperInfo2) return false

        // Only index is compared, which matches hashCode returning index.
        return other.index == index
    }

    override fun hashCode(): Int {
        return index
    }

    companion object {
        @JvmField
        val CREATOR = WallpaperInfoCreator
    }
}
