package viewfragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The tab pages of the home screen, by position. */
class ViewFragmentAdapter(val fragmentManager: FragmentManager) {
    val fragments = sortedMapOf<Int, Fragment>()

    fun addFragment(position: Int, fragment: Fragment) {
        fragments[position] = fragment
    }

    fun getFragment(position: Int): Fragment? = fragments[position]

    val count: Int get() = fragments.size
}
