/*
 * Checks the reveal helpers on a CircularRevealFrameLayout whose cache hooks are overridden to
 * record calls. It covers building an animator from the current reveal info and the listener
 * building and then dropping the cache. It also checks the error when no reveal info is set.
 */
package ui.animation

import android.animation.AnimatorSet
import androidx.activity.ComponentActivity
import org.robolectric.Robolectric
import com.google.android.material.circularreveal.CircularRevealFrameLayout
import com.google.android.material.circularreveal.CircularRevealWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevealAnimationsTest {
    private val calls = ArrayList<String>()
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and layout,
     * and calls starts empty.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val layout = object : CircularRevealFrameLayout(activity) {
        override fun buildCircularRevealCache() { calls += "build" }
        override fun destroyCircularRevealCache() { calls += "destroy" }
    }.also { activity.setContentView(it) }

    @Test
    fun revealAnimatesFromTheCurrentInfoAndTheListenerBuildsThenDropsTheCache() {
        layout.revealInfo = CircularRevealWidget.RevealInfo(5f, 5f, 0f)
        val set: AnimatorSet = RevealAnimations.createRevealAnimator(layout, 5f, 5f, 20f)
        assertEquals(2, set.childAnimations.size)
        val listener = RevealAnimatorListener(layout)
        listener.onAnimationStart(set)
        listener.onAnimationEnd(set)
        assertEquals(listOf("build", "destroy"), calls)
    }

    @Test(expected = IllegalStateException::class)
    fun revealWithoutInfoThrows() {
        // revealInfo is never set on this layout, so building the animator must throw.
        RevealAnimations.createRevealAnimator(layout, 0f, 0f, 1f)
    }
}
