package uj

/** Stand-in for kotlin-reflect's KotlinTypePreparator, under its shrunk name, for androidx/activity/p_2.kt: a_2.w is the default one. */
abstract class d_2 {
    class a_2 private constructor() : d_2() {
        companion object {
            @JvmField
            val w = a_2()
        }
    }
}
