package androidx.appcompat.widget

/** Stand-in for kotlin's Throwable.addSuppressed, under its shrunk name, for androidx/activity/p_2.kt. */
object o_2 {
    @JvmStatic
    fun d(exception: Throwable, suppressed: Throwable) = exception.addSuppressed(suppressed)
}
