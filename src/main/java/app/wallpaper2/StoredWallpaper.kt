/*
 * Declares the check, the coroutine write and the deletion of a wallpaper's own file.
 */
package app.wallpaper2

import android.content.Context

/**
 * A wallpaper kept as a file of the app's own.
 */
interface StoredWallpaper {

    fun needsWrite(context: Context): Boolean

    suspend fun writeFile(context: Context)

    fun delete(context: Context): Boolean
}
