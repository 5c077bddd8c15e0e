package harness

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.bottombar.BottomBarView
import app.chat.CustomWebFragment
import app.chat.Home
import app.chat.LanguageFragment
import app.chat.SettingsFragment
import app.chat.WebViewFragment
import app.sob.android.ui.activities.EmptyActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowDialog
import s5.LanguageAdapter
import app.sob.android.R
import app.sob.android.ui.activities.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.TestServer
import java.io.File

/**
 * Starts the app as Android would, against the content stand-in: the Application, MainActivity
 * (or the launcher entry that -Dstart.activity names),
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
        // The launcher entry that -Dstart.activity names (MainActivity by default), started as the launcher does.
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name }
            .single { it.endsWith("." + System.getProperty("start.activity", "MainActivity")) }
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(entry) as Class<Activity>, launcher.setClassName(app, entry)).setup().get()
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

    /**
     * The screens behind the home screen: the side menu from MENU and an item that switches the tab,
     * settings, a language change through EmptyActivity, the terms page, the browser tab and the chat
     * icon, and the more tab in grid and list style, each against the content stand-in. Run with -Dtest=StartRun#screens.
     */
    @Test
    fun screens() {
        val server = TestServer.start()
        val url = server.webUrl()
        val token = JsonParser.parseString(java.net.URL(server.baseUrl() + "master-token").readText()).asJsonObject["access_token"].asString
        val home = Home.start(served(Home.settings { with(Home) {
            val modules = at("billing", "subscription_add_ons", "customer_support_modules")
            modules.addProperty("status", 1)
            at("appearance", "side_menu").remove("primary_menu_status") // the classic menu, with its text rows
            modules.getAsJsonObject("chatSetting").addProperty("showFloatingChatIcon", 1)
            modules.add("data", JsonParser.parseString(
                """[{"module_status":1,"module":"custom","module_data":{"chat_url":"${url}chat.html"}}]"""))
        } }), token)
        fun step(name: String, activity: Activity = home) { runLooper(1000); show(activity, name) }
        step("10-home")
        val bar = home.findViewById<BottomBarView>(R.id.bottomNav)
        bar.tabs[4].performClick()
        step("20-more-grid")
        bar.tabs[0].performClick()
        runLooper(300)
        with(Home) {
            home.viewFragment.getFragment(home.viewFragment.currentItem)!!.click("MENU")
            step("11-side-menu")
            home.top()!!.click("Blog")
            println("tab now ${home.viewFragment.currentItem}")
            step("12-side-menu-item")
            home.open(SettingsFragment())
            step("13-settings")
            home.open(WebViewFragment().apply { arguments = bundleOf("url" to url + "terms.html") })
            step("14-terms")
            home.open(CustomWebFragment().apply { arguments = bundleOf("url" to url) })
            step("15-browser")
            home.findViewById<View>(R.id.img_chat_float).performClick()
            step("16-chat")
            val language = home.open(LanguageFragment())
            val recycler = language.requireView().findViewById<RecyclerView>(R.id.language_items_recycler)
            step("17-language")
            val adapter = recycler.adapter as LanguageAdapter
            val german = (0 until adapter.itemCount).map { adapter.createViewHolder(recycler, 0).also { h -> adapter.bindViewHolder(h, it) } }
                .first { it.nameText.text.startsWith("German") }
            german.radioButton.performClick()
            (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.btn_continue)!!.performClick()
        }
        val empty = Robolectric.buildActivity(EmptyActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        step("18-restart", empty)
        // Robolectric keeps the window GONE, so the device's "now shown" that starts Lottie is sent here.
        // Lottie reads the animation on a worker thread and hands it to the main looper: wait for it first.
        val loadBy = System.currentTimeMillis() + 10_000
        while (empty.animView.composition == null && System.currentTimeMillis() < loadBy) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        empty.animView.onVisibilityAggregated(true)
        runLooper(2000)
        val again = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(empty).nextStartedActivity).setup().get()
        step("19-home-de", again)
        val list = Home.start(served(Home.settings { with(Home) {
            at("appearance", "bottom_menu", "bottom_menu_style").addProperty("bottom_menu_show_grid_view", 0)
        } }), token)
        list.findViewById<BottomBarView>(R.id.bottomNav).tabs[4].performClick()
        step("21-more-list", list)
    }

    /** The settings as the stand-in serves them: at its own address. */
    private fun served(settings: com.google.gson.JsonObject) =
        JsonParser.parseString(TestServer.server.withOwnAddress(settings.toString())).asJsonObject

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
        val bitmap = Bitmap.createBitmap(720, 1440, Bitmap.Config.ARGB_8888)
        // Compose's images start loading when they are first drawn; the second draw shows them.
        for (pass in 1..2) {
            if (pass == 2) runLooper(500)
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1440)
            root.draw(Canvas(bitmap))
        }
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility == View.GONE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val url = (view as? WebView)?.let { " url=${shadowOf(it).lastLoadedUrl}" } ?: "" // Robolectric's WebView draws nothing
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text$url")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
