/*
 * Installs Xposed hooks as each package loads. The system server gets a hook on the activity start
 * interceptor's intercept method, through an ActivityHook backed by TaskFilter. Every other app
 * gets a hook on WindowManagerGlobal.addView, through an ActivityHook that holds its own
 * ViewFilter.
 */
package app.hook

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.Window
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage

/**
 * The module's entry, named in assets/xposed_init: it hooks the system's task starts and each app's
 * first window.
 */
class HookEntry : IXposedHookLoadPackage {

    override fun handleLoadPackage(lpparam: XC_LoadPackage.LoadPackageParam) {
        // The system server loads as package "android", which is where ActivityStartInterceptor
        // lives.
        if (lpparam.packageName == "android") {
            XposedHelpers.findAndHookMethod("com.android.server.wm.ActivityStartInterceptor", lpparam.classLoader,
                "intercept", Intent::class.java, ResolveInfo::class.java, ActivityInfo::class.java, String::class.java,
                "com.android.server.wm.Task", Int::class.java, Int::class.java, ActivityOptions::class.java,
                ActivityHook(TaskFilter))
        } else {
            // A fresh ViewFilter for each app process keeps its enabled flag separate from every
            // other app's.
            XposedHelpers.findAndHookMethod("android.view.WindowManagerGlobal", lpparam.classLoader, "addView",
                View::class.java, ViewGroup.LayoutParams::class.java, Display::class.java, Window::class.java,
                Int::class.java, ActivityHook(ViewFilter()))
        }
    }
}
