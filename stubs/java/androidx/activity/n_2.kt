package androidx.activity

/** Stand-in for AndroidX's OnBackPressedDispatcherOwner, under its shrunk name, for androidx/activity/p_2.kt. */
typealias n_2 = OnBackPressedDispatcherOwner
