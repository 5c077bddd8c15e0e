package mj

/** Stand-in for kotlin-reflect's MemberScope, under its shrunk name, for androidx/activity/p_2.kt. */
interface i_2 {
    /** The names of the classifiers the scope declares, or null when it can't list them (getClassifierNames). */
    fun e(): Set<cj.e_2>?
}
