/*
 * Walks from MainActivity into other screens the way a user would, through openFromMain or a click
 * plus the Intent Robolectric recorded, then checks each screen through its data binding. The
 * licence test compares the list with both string arrays. The Shizuku test compares the screen
 * before and after WRITE_SECURE_SETTINGS is granted. The picker test sets a system wallpaper,
 * picks it, compares the copy written under Wallpapers with the system file, then skips. Steps
 * that wait on background work poll waitUntil until a button's enabled state changes.
 */
package me.ranko.autodark

import android.Manifest
import android.app.WallpaperManager
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.ProgressListBinding
import app.databinding.ShizukuBinding
import app.databinding.WallpaperPickerBinding
import me.ranko.autodark.ui.DarkWallpaperPickerActivity
import me.ranko.autodark.ui.LicenseActivity
import me.ranko.autodark.ui.MainActivity
import me.ranko.autodark.ui.ShizukuActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun licenceListShowsEachLicence() {
        val binding = screenBinding<ProgressListBinding>(openFromMain<LicenseActivity>(R.string.licenses))
        // The progress bar must already be hidden once setup has finished.
        assertEquals(View.GONE, binding.progressBar.visibility)
        val titles = context.resources.getStringArray(R.array.license_titles)
        val licenses = context.resources.getStringArray(R.array.license_texts)
        // There must be one row per title. Only the first row is checked, and its two texts must
        // match the first entry of each array.
        assertEquals(titles.size, binding.recyclerView.adapter!!.itemCount)
        val row = binding.recyclerView.getChildAt(0)
        assertEquals(titles[0], row.findViewById<TextView>(R.id.txt_license_title)!!.text)
        assertEquals(licenses[0], row.findViewById<TextView>(R.id.txt_license_license)!!.text)
    }

    @Test
    fun shizukuScreenFollowsThePermission() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ShizukuActivity::class.java.name, intent.component!!.className)
        // The screen is built with the recorded Intent, so it gets whatever MainActivity put into
        // it.
        val controller = Robolectric.buildActivity(ShizukuActivity::class.java, intent).setup()
        val binding = screenBinding<ShizukuBinding>(controller.get())
        waitUntil { true }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(binding.titleText.visibility, binding.statusText.visibility, binding.progressBar.visibility))
        assertEquals(context.getColor(R.color.indigo), binding.shizukuLayout.icon.imageTintList!!.defaultColor)

        // The test cycles through pause and resume after the grant before looking again. It then
        // expects the title and status hidden and the progress bar shown.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS)
        controller.pause().resume()
        waitUntil { true }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(binding.titleText.visibility, binding.statusText.visibility, binding.progressBar.visibility))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickerWritesThePickedWallpaperAndSkipClears() {
        val manager = WallpaperManager.getInstance(context)
        manager.setStream(png(30, 60).inputStream(), null, true, WallpaperManager.FLAG_SYSTEM)
        val binding = screenBinding<WallpaperPickerBinding>(openFromMain<DarkWallpaperPickerActivity>(R.string.dark_wallpaper))
        // Nothing is picked yet, so both buttons start disabled.
        assertFalse(binding.nextButton.isEnabled)
        assertFalse(binding.skipButton.isEnabled)

        // Clicking the first preview selects it, and the next button becomes enabled once the
        // selection lands.
        binding.previewPager.getChildAt(0).performClick()
        waitUntil { binding.nextButton.isEnabled }
        binding.nextButton.performClick()
        // The test takes skip becoming enabled as the sign that the write has finished.
        waitUntil { binding.skipButton.isEnabled }
        // The copy is named by the system wallpaper's id inside the app's Wallpapers folder, and
        // its bytes must equal the system wallpaper file byte for byte.
        val file = File(context.getFileStreamPath("Wallpapers"), manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM).toString())
        val wallpaper = ParcelFileDescriptor.AutoCloseInputStream(manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM))
        assertArrayEquals(wallpaper.use { it.readBytes() }, file.readBytes())

        binding.skipButton.performClick()
        // Skipping must clear the selection, disable next again and set the primary button to the
        // hold prompt.
        waitUntil { !binding.nextButton.isEnabled }
        assertTrue(binding.viewModel.selection.isEmpty())
        assertEquals(context.getString(R.string.picker_hold), binding.primaryButton.text)
    }
}
