/*
 * Stands for the system's built-in wallpaper. writeFile saves it into the Wallpapers store under
 * its id, and copyTo here renders the built-in drawable to a file instead of reading a descriptor
 * as the parent does.
 */
package app.wallpaper2

import android.app.WallpaperManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.graphics.defaultCompressFormat
import app.wallpaper.BuiltInWallpaperLoader
import app.wallpaper.WallpaperBitmapLoader
import kotlinx.coroutines.yield
import java.io.File
import java.io.FileOutputStream

/**
 * Kind FLAG_SYSTEM and index 0 give id "0", so the file is Wallpapers/0.
 */
class BuiltInWallpaper : WallpaperInfo2(WallpaperManager.FLAG_SYSTEM, 0) {

    override suspend fun writeFile(context: Context) {
        copyTo(context, File(context.getFileStreamPath("Wallpapers"), id))
    }

    override fun getSource(context: Context): WallpaperBitmapLoader {
        // The loader is built on the first call and reused after that.
        if (cachedSource == null) {
            cachedSource = BuiltInWallpaperLoader(context)
        }

        return cachedSource!!
    }

    override suspend fun copyTo(context: Context, target: File) {
        val wm = WallpaperManager.getInstance(context)
        val drawable = wm.getBuiltInDrawable(kind) as BitmapDrawable
        val bmp = drawable.bitmap
        // 丢弃 WallpaperManager 的缓存内容
        wm.forgetLoadedWallpaper()
        // Suspension point after the bitmap is taken, so a cancelled coroutine stops before any
        // file is written.
        yield()

        // The stream truncates target, the bitmap is written at quality 90, and the stream closes
        // even if compress throws.
        FileOutputStream(target).use {
            bmp.compress(defaultCompressFormat, 90, it)
        }
    }
}
