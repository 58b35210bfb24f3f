/*
 * Shows ShizukuBinding bound to an activity-scoped ShizukuViewModel. The check runs in onResume
 * rather than onCreate, so coming back after the permission was granted elsewhere updates what is
 * shown.
 */
package me.ranko.autodark.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.ShizukuBinding
import me.ranko.autodark.R

/**
 * Shows whether the app holds the permission that Shizuku grants, checked again on every resume.
 */
class ShizukuActivity : AppCompatActivity() {
    private lateinit var viewModel: ShizukuViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[ShizukuViewModel::class.java]
        val binding = ShizukuBinding(null, layoutInflater.inflate(R.layout.shizuku, null))
        binding.viewModel = viewModel
        // Lets the binding observe the permitted LiveData and update along with it.
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkPermission()
    }
}
