/*
 * Starts MainActivity under chosen conditions and checks the permission card and the dialog it
 * shows. start sets the background-restriction flag on the shadow ActivityManager before the
 * activity is built, so the screen sees the flag while it starts. card and dialog pull the
 * data-binding objects out of the view tree. AutoDarkApplication.isSui is shared static state: one
 * test sets it per case, and resetSui puts it back after every test.
 */
package me.ranko.autodark

import android.app.ActivityManager
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import app.databinding.LaterDialogBinding
import app.databinding.PermissionCardBinding
import me.ranko.autodark.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(restricted: Boolean = false): MainActivity {
        shadowOf(context.getSystemService(ActivityManager::class.java)).setBackgroundRestricted(restricted)
        // setup drives the activity through create, start, resume and visible. The single
        // waitUntil pass then runs work posted during startup before the caller looks at the
        // views.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitUntil { true } }
    }

    private fun card(activity: MainActivity): PermissionCardBinding =
        bindingOf((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0))

    private fun dialog(): Pair<Dialog, LaterDialogBinding> {
        val dialog = ShadowDialog.getLatestDialog()
        // The grandparent of btnLater is taken as the dialog layout's root, the view that carries
        // its binding. getLatestDialog gives null if no dialog was shown, and the test then fails
        // here.
        return dialog to bindingOf(dialog.findViewById<View>(R.id.btnLater)!!.parent.parent as View)
    }

    @After
    fun resetSui() {
        AutoDarkApplication.isSui = false
    }

    @Test
    fun permissionCardFollowsSuiOrShizuku() {
        assertFalse("no Sui here", AutoDarkApplication.isSui)
        for ((sui, title, color) in listOf(Triple(false, R.string.shizuku_title, R.color.indigo),
                Triple(true, R.string.sui_title, R.color.light_green))) {
            AutoDarkApplication.isSui = sui
            // A fresh activity is started for each case, so each one sees the isSui value just
            // set.
            val card = card(start())
            assertEquals(context.getString(title), card.permissionLayout.title.text)
            // The tint's default color must equal the resolved color value, not the resource id.
            assertEquals(context.getColor(color), card.permissionLayout.icon.imageTintList!!.defaultColor)
            assertEquals(View.VISIBLE, card.titleText.visibility)
            assertEquals(View.GONE, card.progressBar.visibility)
        }
    }

    @Test
    fun restrictedDialogWarnsAndDisablesItsSecondButton() {
        start(restricted = true)
        val (dialog, binding) = dialog()
        assertTrue(dialog.isShowing)
        assertEquals(context.getString(R.string.app_restricted_warning), binding.warningText.text)
        assertFalse(binding.secondaryButton.isEnabled)
        // The primary button must dismiss the dialog.
        binding.primaryButton.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun unrestrictedDialogShowsTheTitleAndEnablesItsSecondButton() {
        start(restricted = false)
        val (_, binding) = dialog()
        // Without the restriction, the same text view shows the title instead of the warning.
        assertEquals(context.getString(R.string.app_restricted_title), binding.warningText.text)
        assertTrue(binding.secondaryButton.isEnabled)
    }
}
