/*
 * A ViewPager2 page-change callback that overrides nothing, so registering it reacts to no page
 * events.
 */
package app.sob.android.ui.activities

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback : ViewPager2.OnPageChangeCallback()
