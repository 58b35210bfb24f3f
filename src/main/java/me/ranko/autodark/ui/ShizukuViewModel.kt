/*
 * Exposes one LiveData flag for WRITE_SECURE_SETTINGS, recomputed on each checkPermission; until
 * the first check it holds no value.
 */
package me.ranko.autodark.ui

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ShizukuViewModel(application: Application) : AndroidViewModel(application) {
    private val _permitted = MutableLiveData<Boolean>()

    /**
     * Whether the app holds WRITE_SECURE_SETTINGS, which Shizuku is used to grant it.
     */
    @JvmField
    val permitted: LiveData<Boolean> = _permitted

    fun checkPermission() {
        // Setting value must happen on the main thread; ShizukuActivity calls this from onResume.
        _permitted.value = getApplication<Application>().checkSelfPermission(
            Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED
    }
}
