package harness

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bottombar.BottomBarView
import app.sob.android.MainActivity
import app.sob.android.R
import app.sob.android.ui.activities.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.TestServer
import java.io.File

/**
 * Starts the app as Android would, against the content stand-in: the Application, MainActivity,
 * then each activity it starts. Prints each screen's view tree and writes a PNG of it under
 * target/screens. Run with the README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartRun {
    private val out = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        TestServer.start()
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var screen = 0
        repeat(Integer.getInteger("start.screens", 3)) {
            runLooper(java.lang.Long.getLong("start.millis", 3000))
            show(activity, "%02d-%s".format(++screen, activity.javaClass.simpleName))
            val next: Intent = shadowOf(activity).nextStartedActivity ?: return showTabs(activity, screen)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    /** On the home screen, taps each bottom-bar tab in turn and shows what it opens. */
    private fun showTabs(activity: Activity, screen: Int) {
        val bar = (activity as? HomeActivity)?.findViewById<BottomBarView>(R.id.bottomNav) ?: return
        bar.tabs.forEachIndexed { i, tab ->
            tab.performClick()
            runLooper(java.lang.Long.getLong("start.millis", 3000))
            show(activity, "%02d-tab%d".format(screen, i))
        }
    }

    private fun runLooper(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== $name")
        dump(root, "")
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1440)
        val bitmap = Bitmap.createBitmap(720, 1440, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility == View.GONE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
