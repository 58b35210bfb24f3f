/*
 * Holds the picker's bound state: title and hint texts, hint visibility, whether Next is enabled,
 * the offered wallpapers and the ordered selection. Nothing observes selection, so updateState
 * must run after each change to recompute every bound value. onNext takes a snapshot of the
 * selection. Then, on TaskRunner's pool, it creates the Wallpapers directory, writes each pick
 * that still needs it one after another, and sets customPickerFinished on the main thread.
 */
package me.ranko.autodark.ui

import android.app.Application
import android.app.WallpaperManager
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.wallpaper2.BuiltInWallpaper
import app.wallpaper2.WallpaperInfo2
import kotlinx.coroutines.runBlocking
import me.ranko.autodark.R
import task.TaskRunner

class DarkWallpaperPickerViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val title = ObservableField<String>()

    @JvmField
    val holdText = ObservableField<String>()

    private val _customPickerFinished = MutableLiveData(false)

    /**
     * Set once the picked wallpapers are written.
     */
    @JvmField
    val customPickerFinished: LiveData<Boolean> = _customPickerFinished

    @JvmField
    val holdTextVisibility = MutableLiveData(View.GONE)

    @JvmField
    val nextEnabled = MutableLiveData(false)

    /**
     * The wallpapers offered: the current system wallpaper, else the built-in one.
     */
    val wallpapers = MutableLiveData<List<WallpaperInfo2>>(emptyList())

    /**
     * The wallpapers picked, in the order they were picked.
     */
    @JvmField
    val selection = ArrayList<WallpaperInfo2>()

    fun resetWallpapers() {
        val id = WallpaperManager.getInstance(getApplication()).getWallpaperId(WallpaperManager.FLAG_SYSTEM)
        // Only a positive id is taken as a set wallpaper; otherwise the built-in one is offered.
        wallpapers.value = listOf(if (id > 0) WallpaperInfo2(WallpaperManager.FLAG_SYSTEM, id) else BuiltInWallpaper())
    }

    fun updateState() {
        val app = getApplication<Application>()
        title.set(app.getString(R.string.picker_title, selection.size, wallpapers.value!!.size))
        holdText.set(app.getString(if (selection.isEmpty()) R.string.picker_hold else R.string.picker_next))
        holdTextVisibility.value = if (wallpapers.value!!.isEmpty()) View.GONE else View.VISIBLE
        nextEnabled.value = selection.isNotEmpty()
    }

    /**
     * Writes each picked wallpaper that has no file yet to files/Wallpapers, off the main thread.
     */
    fun onNext() {
        val app = getApplication<Application>()
        // A copy, so taps made during the write don't change what gets written.
        val picked = selection.toList()
        TaskRunner.getInstance().execute({
            app.getFileStreamPath("Wallpapers").mkdirs()
            // runBlocking lets the suspending writes run on this pool thread; a failing write
            // skips the rest, and onComplete never runs.
            runBlocking { picked.filter { it.needsWrite(app) }.forEach { it.writeFile(app) } }
        }, TaskRunner.Callback<Unit> { _customPickerFinished.value = true })
    }
}
