package tj

/** Stand-in for kotlin-reflect's SimpleType, under its shrunk name, for androidx/activity/p_2.kt. */
typealias i0_2 = types.ConcreteType
