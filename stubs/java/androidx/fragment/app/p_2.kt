// Stand-in for AndroidX's Fragment, under its shrunk name, for MoreBottomSheetFragment.
package androidx.fragment.app

typealias p_2 = Fragment
