/*
 * Builds the picker from WallpaperPickerBinding and an activity-scoped view model. Each change to
 * the wallpapers list clears the pager and adds one preview per wallpaper, with its bitmap loaded
 * asynchronously at the preview's size. Tapping a preview adds it to the selection once and
 * refreshes the bound state.
 */
package me.ranko.autodark.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.WallpaperPickerBinding
import app.wallpaper2.WallpaperInfo2
import me.ranko.autodark.R
import task.TaskRunner

/**
 * Picks the wallpapers to keep for dark mode: tap a preview to pick it, then Next writes them.
 */
class DarkWallpaperPickerActivity : AppCompatActivity() {
    private lateinit var viewModel: DarkWallpaperPickerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[DarkWallpaperPickerViewModel::class.java]
        val binding = WallpaperPickerBinding(null, layoutInflater.inflate(R.layout.wallpaper_picker, null))
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        viewModel.wallpapers.observe(this) { showPreviews(binding.previewPager, it) }
        viewModel.resetWallpapers()
        // Runs after resetWallpapers, so the title counts the offered wallpapers rather than the
        // initial empty list.
        viewModel.updateState()
    }

    private fun showPreviews(pager: ViewGroup, wallpapers: List<WallpaperInfo2>) {
        pager.removeAllViews()
        val width = resources.displayMetrics.widthPixels / 3
        for (info in wallpapers) {
            val preview = ImageView(this)
            // On a 1080-pixel-wide screen, each preview is 360 by 720 pixels.
            pager.addView(preview, ViewGroup.LayoutParams(width, width * 2))
            preview.setOnClickListener {
                // The check keeps a wallpaper from entering the selection twice.
                if (info !in viewModel.selection) viewModel.selection.add(info)
                viewModel.updateState()
            }
            info.getSource(this).loadBitmap(width, width * 2, TaskRunner.Callback { preview.setImageBitmap(it) })
        }
    }
}
