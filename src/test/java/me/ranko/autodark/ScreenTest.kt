/*
 * Serves as a viewing tool more than a check: its only assertion is that the window was laid out
 * and shown. The Activity is looked up by simple name inside me.ranko.autodark.ui, so -Dscreen
 * takes names such as MainActivity, and a name not found there fails in Class.forName.
 */
package me.ranko.autodark

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts a screen as the app does: the Activity named by -Dscreen, else the launcher one. Draws its
 * window, and a dialog it shows, into target/screens/<Activity>.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenTest {

    private fun printTexts(view: View) {
        // A hidden view hides its whole subtree, so the walk stops there. TextViews with empty
        // text are left out.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.javaClass.simpleName + ": " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }

    @Test
    fun startScreen() {
        val name = System.getProperty("screen") ?: "MainActivity"
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("me.ranko.autodark.ui.$name") as Class<Activity>
        val activity = Robolectric.buildActivity(type).setup().get()
        // Half a second of real time lets startup work finish, and each waitUntil round also
        // advances the main looper by 20 ms.
        val end = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > end }

        val window = activity.window.decorView
        assertTrue(window.width > 0 && window.isShown)
        // The bitmap matches the decor view's size, so the whole window is drawn at 1:1.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        window.draw(canvas)
        println("$name shows:")
        printTexts(window)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            canvas.drawARGB(120, 0, 0, 0)
            canvas.translate((window.width - dialog.width) / 2f, (window.height - dialog.height) / 2f)
            dialog.draw(canvas)
            println("and its dialog:")
            printTexts(dialog)
        }
        // The path is relative to the working directory, and mkdirs creates target/screens if it
        // is missing.
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("drawn into $file")
    }
}
