package jj

import ei.ModuleDescriptor

/** Stand-in for kotlin-reflect's DescriptorUtilsKt, under its shrunk name, for androidx/activity/p_2.kt. */
object a_2 {
    /** The module that declares [descriptor] (getModule). */
    @JvmStatic
    fun j(descriptor: ei.a_2): ModuleDescriptor = descriptor.containingModule
}
