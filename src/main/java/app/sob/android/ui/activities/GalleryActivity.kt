/*
 * A full-screen image pager opened with a list of image strings and a starting index. onCreate
 * reads "imageList" and "viewPosition" from the intent, fills a ViewPager2 through GalleryAdapter,
 * and builds one indicator dot per image. PageChangeCallback keeps position and the dot highlight
 * in step with the current page, and onResume jumps to the stored position. Pinch gestures reach
 * ScaleListener through onTouchEvent and scale the whole pager between 0.1x and 10x.
 */
package app.sob.android.ui.activities

import s5.GalleryAdapter
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.sob.android.R
import callbacks.ImageListener
import io.sentry.android.core.SentryLogcatAdapter
import app.ui.listeners.GalleryClickListener
import app.ui.listeners.MenuClickListener
import kotlin.math.max
import kotlin.math.min

class GalleryActivity : AppCompatActivity(), ImageListener {
    var imageList: ArrayList<String> = ArrayList()
    /**
     * A value of -1 means no starting page, and onResume then leaves the pager on its default
     * page. After a page change this holds the selected page, so returning to the activity
     * restores it.
     */
    var position: Int = -1

    lateinit var viewPagerImage: ViewPager2
    var pagerDots: LinearLayout? = null
    lateinit var ivArrayDotsPager: ArrayList<ImageView>

    lateinit var scaleGestureDetector: ScaleGestureDetector

    /**
     * The running zoom product across all pinch gestures. It is never reset and is kept in range
     * by onScale.
     */
    var scaleFactor = 1.0f
    private val pageChangeCallback = PageChangeCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        val bundle = intent.extras
        try {
            // getIntExtra falls back to -1 when the extra is absent.
            position = intent.getIntExtra("viewPosition", -1)
            if (bundle != null) {
                // Without this key imageList stays empty, which gives an empty pager and no dots.
                if (bundle.containsKey("imageList")) imageList =
                    bundle.getStringArrayList("imageList")!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
        viewPagerImage = this.findViewById(R.id.imageViewPager)
        // CategoryClickHandler is passed as the (Categories) -> Unit callback.
        val galleryAdapter = GalleryAdapter(imageList, this, this, CategoryClickHandler)
        viewPagerImage.adapter = galleryAdapter
        findViewById<ImageView>(R.id.imageCross).setOnClickListener(
            MenuClickListener(
                this,
                DEFAULT_VALUE
            )
        )
        pagerDots = this.findViewById(R.id.pager_dots)
        viewPagerImage.registerOnPageChangeCallback(pageChangeCallback)
        // Dots are created in image order, so ivArrayDotsPager[i] belongs to page i;
        // PageChangeCallback indexes them by page number.
        ivArrayDotsPager = ArrayList(imageList.size)
        for (i in imageList.indices) {
            ivArrayDotsPager.add(i, ImageView(this))
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are in pixels: 7 on the left and right, none on top or bottom.
            params.setMargins(7, 0, 7, 0)
            ivArrayDotsPager[i].layoutParams =
                params
            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected)
            // Each dot's listener receives its own index i.
            ivArrayDotsPager[i].setOnClickListener(GalleryClickListener(this, i))
            pagerDots!!.addView(ivArrayDotsPager[i])
            pagerDots!!.bringToFront()
        }
        SentryLogcatAdapter.d("ValueOfPosition", position.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPagerImage.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        if (position != -1) viewPagerImage.currentItem = position
    }

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * Resets every dot to unselected and then marks the current one. For example, moving from
         * page 0 to page 2 of 3 leaves only dot 2 selected. This needs ivArrayDotsPager to hold
         * one entry per page.
         */
        override fun onPageSelected(position: Int) {
            this@GalleryActivity.position = position
            for (i in imageList.indices) {
                ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected)
            }
            ivArrayDotsPager[position].setImageResource(R.drawable.page_indicator_selected)
        }
    }

    private inner class ScaleListener :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            // Multiplies by the detector's factor for this event, so zoom builds up over a
            // gesture, then clamps the result. For example, 8.0 × 1.5 = 12.0 is cut to 10.0.
            scaleFactor *= scaleGestureDetector.scaleFactor
            scaleFactor = max(0.1f, min(scaleFactor, 10.0f))
            viewPagerImage.scaleX = scaleFactor
            viewPagerImage.scaleY = scaleFactor
            return true
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Always returns true, so the activity consumes every touch that reaches it. Only touches
        // that no child view handled get here.
        scaleGestureDetector.onTouchEvent(motionEvent)
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
