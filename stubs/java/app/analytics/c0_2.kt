package app.analytics

/** kotlin-reflect's SimpleClassicTypeSystemContext under its shrunk name, for androidx/activity/p_2.kt: the same stand-in as ColorUtils' TypeContext. */
typealias c0_2 = checker.TypeSystemContext
