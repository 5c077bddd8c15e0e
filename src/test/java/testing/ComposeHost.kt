package testing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Sets [content] into a ComposeView of a started activity and lets it compose and lay out. */
object ComposeHost {
    fun show(content: @Composable () -> Unit): ComposeView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent(content)
        idle()
        return view
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The unmerged semantics tree's root of [view]. */
    fun root(view: ComposeView): SemanticsNode =
        (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
}
