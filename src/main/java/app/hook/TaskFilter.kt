/*
 * Holds the state of the system-side hook: the argument positions in the hooked call, the module's
 * settings read from the module app's preferences, and the package last reported as launched.
 */
package app.hook

import android.app.ActivityThread
import android.content.Context
import android.content.SharedPreferences

/**
 * Filters the system's task launches: the hooked method is
 * ActivityStartInterceptor.intercept(Intent, ResolveInfo, ActivityInfo, String, Task, ...), through
 * which a task reopened from recents is started again.
 */
object TaskFilter {
    /**
     * These are positions in the hooked call's arguments: the Intent is the first and the Task is
     * the fifth.
     */
    const val intentIndex = 0
    const val taskIndex = 4

    /**
     * The module's settings, read from the preferences the app stores, on first use.
     */
    val settings by lazy {
        // createPackageContext reaches the module's own package from inside the hooked process, so
        // its preferences can be read there.
        HookSettings(ActivityThread.currentApplication().createPackageContext(MODULE_PACKAGE, 0)
            .getSharedPreferences(MODULE_PACKAGE + "_preferences", Context.MODE_PRIVATE))
    }

    /**
     * The package of the task last reopened from recents.
     */
    var lastLaunchedPackage: String? = null
        private set

    fun onPackageLaunched(packageName: String) {
        lastLaunchedPackage = packageName
    }
}

const val MODULE_PACKAGE = "me.ranko.autodark"

class HookSettings(private val preferences: SharedPreferences) {
    fun isEnabled(): Boolean = preferences.getBoolean("enabled", false)
}
