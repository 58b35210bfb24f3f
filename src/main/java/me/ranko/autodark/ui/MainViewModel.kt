/*
 * Exposes one check to bindings, read fresh from ActivityManager on every call with nothing
 * cached; the !! throws if the service is missing.
 */
package me.ranko.autodark.ui

import android.app.ActivityManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Whether the user restricted the app's background work, which stops it switching themes.
     */
    fun isRestricted(): Boolean =
        getApplication<Application>().getSystemService(ActivityManager::class.java)!!.isBackgroundRestricted
}
