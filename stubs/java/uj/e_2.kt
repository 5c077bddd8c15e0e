package uj

/** Stand-in for kotlin-reflect's KotlinTypeRefiner, under its shrunk name, for androidx/activity/p_2.kt: a_2.a is the default one. */
abstract class e_2 {
    class a_2 private constructor() : e_2() {
        companion object {
            @JvmField
            val a = a_2()
        }
    }
}
