package app.analytics

/** Stand-in for kotlin-reflect's SimpleClassicTypeSystemContext, under its shrunk name, for androidx/activity/p_2.kt: x is the one instance. */
class c0_2 private constructor() {
    companion object {
        @JvmField
        val x = c0_2()
    }
}
