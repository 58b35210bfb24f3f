/*
 * Xposed after-method hook serving either a TaskFilter or a ViewFilter, picked by the constructor
 * used; the type code set there chooses the branch run after the hooked call, and invoker is the
 * filter it calls back.
 */
package app.hook

import android.content.ComponentName
import android.content.Intent
import android.view.View
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedHelpers

class ActivityHook private constructor(val type: Int, val invoker: Any) : XC_MethodHook() {

    constructor(filter: TaskFilter): this(0, filter)
    constructor(filter: ViewFilter): this(1, filter)

    override fun afterHookedMethod(param: MethodHookParam) {
        when(type) {
            0 -> {
                val intent = param.args[TaskFilter.intentIndex] as Intent
                // Masking and then comparing tests only this flag, so launches not marked as
                // coming from history are skipped.
                if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY){
                    val task = param.args[TaskFilter.taskIndex]
                    val realActivity = XposedHelpers.getObjectField(task, "realActivity") as ComponentName
                    (invoker as TaskFilter).onPackageLaunched(realActivity.packageName)
                }
            }
            1 -> {
                val decorView = param.args[0] as View
                // A tag keyed by the view's own id marks it as handled, so a view that is already
                // tagged, or a disabled filter, leaves the view untouched.
                if (
                    decorView.getTag(decorView.id) == null
                    && (invoker as ViewFilter).enabled) {
                    decorView.setTag(decorView.id, TaskFilter.settings.isEnabled())
                    // 仅仅执行一次
                    invoker.enabled = false
                }
            }
        }
    }
}
