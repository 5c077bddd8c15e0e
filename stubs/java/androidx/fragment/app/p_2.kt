// Stand-in for AndroidX's Fragment with onCreateView under its shrunk name L0, for MoreBottomSheetFragment.
package androidx.fragment.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class p_2 : Fragment() {
    open fun L0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        L0(inflater, container, savedInstanceState)
}
