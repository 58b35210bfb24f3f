/*
 * Runs the module's hooks the way the Xposed host would. hookOf loads the entry class named in
 * assets/xposed_init, lets it register its hooks for one package, and fetches a registered hook by
 * its class#method key. after then calls only that hook's after-method with hand-built arguments,
 * so the hooked system method never runs. One test checks the package that TaskFilter records when
 * a task is reopened from recents; the other checks the tag placed on a window's decor view.
 */
package me.ranko.autodark

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import app.hook.TaskFilter
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HookTest {
    /** A system task, which names its activity in realActivity. */
    class Task(@JvmField val realActivity: ComponentName)

    /** Plays the host: loads the entry named in xposed_init for this package and gives back its hook. */
    private fun hookOf(packageName: String, method: String): XC_MethodHook {
        /**
         * Only the first line of xposed_init is read, so a second entry class listed there is
         * never loaded.
         */
        val entry = context.assets.open("xposed_init").bufferedReader().readLine().trim()
        (Class.forName(entry).getDeclaredConstructor().newInstance() as IXposedHookLoadPackage)
            .handleLoadPackage(XC_LoadPackage.LoadPackageParam().also {
                it.packageName = packageName
                it.classLoader = javaClass.classLoader
            })
        /**
         * getValue throws NoSuchElementException when nothing was registered under this key.
         */
        return XposedHelpers.hooks.getValue(method)
    }

    private fun XC_MethodHook.after(vararg args: Any?) =
        callAfterHookedMethod(XC_MethodHook.MethodHookParam().also { it.args = arrayOf(*args) })

    @Test
    fun taskReopenedFromRecentsReportsItsPackage() {
        val hook = hookOf("android", "com.android.server.wm.ActivityStartInterceptor#intercept")
        val task = Task(ComponentName("com.example.app", "com.example.app.Main"))
        // The arguments follow the hooked method's order: the Intent comes first and the task
        // fifth, and the rest are nulls and zeros.
        hook.after(Intent(), null, null, null, task, 0, 0, null)
        // Without FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY nothing is recorded. This check also assumes
        // no earlier test in the same run set the field.
        assertNull(TaskFilter.lastLaunchedPackage)
        hook.after(Intent().addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY), null, null, null, task, 0, 0, null)
        assertEquals("com.example.app", TaskFilter.lastLaunchedPackage)
        println("task reopened from recents reports: " + TaskFilter.lastLaunchedPackage)
    }

    @Test
    fun firstDecorViewIsTaggedWithTheSettingOnce() {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("enabled", true).commit()
        val hook = hookOf("com.example.app", "android.view.WindowManagerGlobal#addView")
        val first = FrameLayout(context)
        val second = FrameLayout(context)
        // Both calls pass the view as args[0]. Only the first decor view should get the tag, with
        // the value true taken from the setting.
        for (decorView in listOf(first, second)) hook.after(decorView, null, null, null, 0)
        assertEquals(true, first.getTag(View.NO_ID))
        assertNull(second.getTag(View.NO_ID))
        println("first decor view tagged: " + first.getTag(View.NO_ID) + ", next one: " + second.getTag(View.NO_ID))
    }
}
