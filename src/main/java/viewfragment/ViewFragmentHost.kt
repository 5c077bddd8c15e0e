package viewfragment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The home screen's page host: shows one tab page of its adapter at a time, and fragments opened
 * from a page on top of it (showFragment), which removeFragment or a new tab selection close.
 */
class ViewFragmentHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField var viewAdapter: ViewFragmentAdapter? = null
    @JvmField var currentItem = -1
    val overlays = ArrayList<Fragment>()

    fun setViewAdapter(adapter: ViewFragmentAdapter) {
        viewAdapter = adapter
    }

    fun getFragment(position: Int): Fragment? = viewAdapter?.getFragment(position)

    fun setCurrentItem(position: Int) {
        val adapter = viewAdapter ?: return
        val page = adapter.getFragment(position) ?: return
        val transaction = adapter.fragmentManager.beginTransaction()
        overlays.forEach { transaction.remove(it) }
        overlays.clear()
        adapter.fragments.values.forEach { if (it !== page && it.isAdded) transaction.hide(it) }
        if (page.isAdded) transaction.show(page) else transaction.add(id, page)
        transaction.commitNowAllowingStateLoss()
        currentItem = position
    }

    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val adapter = viewAdapter ?: return
        overlays.add(fragment)
        adapter.fragmentManager.beginTransaction().add(id, fragment).commitNowAllowingStateLoss()
    }

    fun removeFragment(fragment: Fragment) {
        val adapter = viewAdapter ?: return
        overlays.remove(fragment)
        if (fragment.isAdded) adapter.fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
    }

    /** The selected tab was tapped again: close what was opened over it. */
    fun notifyItemSelected(position: Int) {
        if (overlays.isNotEmpty()) setCurrentItem(position)
    }
}
