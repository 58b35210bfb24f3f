/*
 * Helpers shared by the tests: the running application as context, a main-looper pump with a
 * timeout, an adapter that turns TaskRunner callbacks into a return value, navigation from
 * MainActivity to another screen, a PNG maker and data-binding lookups. All of them are called on
 * the test thread, and work posted to the main looper only runs while waitUntil idles it.
 */
package me.ranko.autodark

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import me.ranko.autodark.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import task.TaskRunner
import java.io.ByteArrayOutputStream
import java.time.Duration

/**
 * It is a getter, so each use sees the application of the running test rather than one cached from
 * an earlier test.
 */
val context: Context get() = RuntimeEnvironment.getApplication()

/** Runs the main looper until the condition holds, as work handed back by TaskRunner lands. */
fun waitUntil(condition: () -> Boolean) {
    // The limit is ten seconds of real time; once it passes, check throws IllegalStateException
    // with the message "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Each round advances the main looper by 20 ms and runs whatever falls due, so waitUntil {
        // true } is a single pass that flushes posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // The short real sleep gives background threads time to post their results.
        Thread.sleep(5)
    }
}

/** What a TaskRunner callback receives: the result, or the exception. */
fun <T> await(start: (TaskRunner.Callback<T>) -> Unit): Any? {
    // An array and a flag are used because the callback object writes them from inside. done, not
    // a non-null outcome, marks completion, so a null result is still returned.
    val outcome = arrayOfNulls<Any>(1)
    var done = false
    start(object : TaskRunner.Callback<T> {
        override fun onComplete(result: T) { outcome[0] = result; done = true }
        override fun onError(e: Exception) { outcome[0] = e; done = true }
    })
    waitUntil { done }
    return outcome[0]
}

/** Starts the main screen, presses the button with this text and starts the Activity it asks for. */
fun <A : Activity> openFromMain(text: Int): A {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // first throws NoSuchElementException if no direct child of this layout shows the given text.
    val buttons = main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    (0 until buttons.childCount).map { buttons.getChildAt(it) }
        .first { (it as? android.widget.TextView)?.text == main.getString(text) }.performClick()
    return startNext(main)
}

@Suppress("UNCHECKED_CAST")
fun <A : Activity> startNext(from: Activity): A {
    // The value is declared non-null, so a click that started nothing fails right here.
    val intent: Intent = shadowOf(from).nextStartedActivity
    val type = Class.forName(intent.component!!.className) as Class<A>
    return Robolectric.buildActivity(type, intent).setup().get().also { waitUntil { true } }
}

/** A PNG of a dark picture of that size. */
fun png(width: Int, height: Int): ByteArray {
    // The picture is filled dark gray. PNG is lossless, so the quality value of 100 has no effect.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
    return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}

/** The binding of the screen's content view. */
@Suppress("UNCHECKED_CAST")
fun <B : ViewDataBinding> bindingOf(view: View): B = view.getTag(R.id.dataBinding) as B

/**
 * Takes the layout root to be the content frame's first child, where data binding's setContentView
 * places it.
 */
fun <B : ViewDataBinding> screenBinding(activity: Activity): B =
    bindingOf(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
