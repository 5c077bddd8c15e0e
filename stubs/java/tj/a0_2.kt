package tj

/** Stand-in for kotlin-reflect's KotlinType, under its shrunk name, for androidx/activity/p_2.kt. */
typealias a0_2 = types.TypeModel
