package fj

/** Stand-in for kotlin-reflect's DescriptorUtils, under its shrunk name, for androidx/activity/p_2.kt. */
object g_2 {
    /** Whether [descriptor] is a class of the given kind (1 class, 2 interface, 3 enum class) (isKind). */
    @JvmStatic
    fun n(descriptor: Any?, kind: Int): Boolean = descriptor is ei.e_2 && descriptor.kind == kind
}
