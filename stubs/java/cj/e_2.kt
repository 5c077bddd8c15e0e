package cj

/** Stand-in for kotlin-reflect's Name, under its shrunk name, for androidx/activity/p_2.kt. */
typealias e_2 = names.Name
