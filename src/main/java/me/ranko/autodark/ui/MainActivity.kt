/*
 * Builds the main screen in code: a vertical LinearLayout holding the permission card, which opens
 * ShizukuActivity, followed by one button for the licence list and one for the dark wallpaper
 * picker. On a first start it also shows a dialog built from LaterDialogBinding and bound to
 * MainViewModel; either of its two buttons dismisses it.
 */
package me.ranko.autodark.ui

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.LaterDialogBinding
import app.databinding.PermissionCardBinding
import com.google.android.material.button.MaterialButton
import me.ranko.autodark.R

/**
 * The main screen: the permission card, the ways to the other screens, and at start the
 * restricted-app dialog.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val card = PermissionCardBinding(null, layoutInflater.inflate(R.layout.permission_card, null))
        card.lifecycleOwner = this
        card.root.setOnClickListener { startActivity(Intent(this, ShizukuActivity::class.java)) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(card.root)
            addView(button(R.string.licenses, LicenseActivity::class.java))
            addView(button(R.string.dark_wallpaper, DarkWallpaperPickerActivity::class.java))
        })
        // savedInstanceState is null only on a first creation, so recreating the activity, as on
        // rotation, doesn't show the dialog again.
        if (savedInstanceState == null) showRestrictedDialog()
    }

    private fun button(text: Int, target: Class<*>) = MaterialButton(this).apply {
        setText(text)
        // Inside apply, this is the button, so the intent needs this@MainActivity as its context.
        setOnClickListener { startActivity(Intent(this@MainActivity, target)) }
    }

    private fun showRestrictedDialog() {
        val binding = LaterDialogBinding(null, layoutInflater.inflate(R.layout.later_dialog, null))
        // Scoped to the activity, so the dialog reads the same MainViewModel across recreations.
        binding.viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[MainViewModel::class.java]
        binding.lifecycleOwner = this
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        binding.primaryButton.setOnClickListener { dialog.dismiss() }
        binding.secondaryButton.setOnClickListener { dialog.dismiss() }
    }
}
