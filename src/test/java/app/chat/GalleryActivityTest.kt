/*
 * Opens GalleryActivity with three image paths and a start position. It checks that the pager and
 * its dot indicators stay in step through a dot tap and a pause and resume, and that the close
 * button finishes the activity.
 */
package app.chat

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.sob.android.R
import app.sob.android.ui.activities.GalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    @Test
    fun showsTheTappedImageADotJumpsToItsImageAndCloseFinishes() {
        // viewPosition picks the page shown first, here the third image.
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
            .putExtra("viewPosition", 2).putStringArrayListExtra("imageList", arrayListOf("a.jpg", "b.jpg", "c.jpg"))
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup()
        val gallery = controller.get()
        // The selected dot is the first whose drawable was created from the selected indicator
        // resource; -1 means none.
        fun selected() = gallery.ivArrayDotsPager.indexOfFirst {
            shadowOf(it.drawable).createdFromResId == R.drawable.page_indicator_selected
        }
        assertEquals(3, gallery.viewPagerImage.adapter!!.itemCount)
        assertEquals(2 to 2, gallery.viewPagerImage.currentItem to selected())

        // Tapping the first dot moves the pager to page 0, and the selected dot moves with it.
        gallery.pagerDots!!.getChildAt(0).performClick()
        assertEquals(0 to 0, gallery.viewPagerImage.currentItem to selected())
        // Leaving and coming back keeps the page that the user went to.
        controller.pause().resume()
        assertEquals(0 to 0, gallery.viewPagerImage.currentItem to selected())

        gallery.findViewById<View>(R.id.imageCross).performClick()
        // Tapping imageCross must leave the activity finishing.
        assertTrue(gallery.isFinishing)
    }
}
