package com.briverio.nativeapp

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * What the host shows: every window's root view (activities, dialogs, popups), their visible
 * texts, clicks by text and a screenshot.
 */
object Screen {

    fun roots(): List<View> {
        // WindowManagerGlobal's private mViews lists every attached window root in the order it
        // was attached, bottom first.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(global) as List<View>)
            .filter { root -> root.isShown && views(root).firstNotNullOfOrNull { activityOf(it.context) }?.isFinishing != true }
    }

    /**
     * This unwraps ContextWrapper layers, such as a dialog's theme wrapper, down to an Activity,
     * or returns null if there is none.
     */
    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    /**
     * The walk is depth-first with each parent before its children, so later views are drawn above
     * earlier ones.
     */
    fun views(root: View = roots().last()): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    fun texts(): List<String> = roots().flatMap { views(it) }
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    /** Clicks the top-most shown view whose text is [text]. */
    fun click(text: String) {
        // Roots are reversed so the views of the top window are searched first.
        val view = roots().reversed().flatMap { views(it) }
            .first { it is TextView && it.isShown && it.text.toString() == text }
        view.performClick()
        idle()
    }

    /** The host plays every clip as 600 ms of sound, as a device would. */
    fun playClips() {
        // Each clip gets a 600 ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
    }

    /** Opens the activity that the app started last, as the system would; null when none was started. */
    fun open(): Activity? {
        // This consumes the started intent.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Runs the main looper, letting [ms] of its clock pass. */
    fun idle(ms: Long = 0) {
        // Only the main looper's clock advances; background threads keep real time.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
    }

    /** Runs the main looper until [done] or the timeout: background work (the network) gets real time. */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each round gives the looper 50 ms of its clock, then sleeps 20 ms of real time for
            // background threads.
            idle(50)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; screen shows ${texts()}" }
            Thread.sleep(20)
        }
    }

    /** Draws every shown window, bottom first, where it stands on the screen. */
    fun screenshot(file: File) {
        val windows = roots()
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when a window has not been
        // laid out yet.
        val width = windows.maxOf { it.width }.coerceAtLeast(1)
        val height = windows.maxOf { it.height }.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in windows) {
            // Dialogs and popups are drawn at their own screen offsets.
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
