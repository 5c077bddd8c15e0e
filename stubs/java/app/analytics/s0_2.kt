package app.analytics

/** Stand-in for the measurement flag's default-value supplier, under its shrunk name, for androidx/activity/p_2.kt; it is a Provider too. */
interface s0_2 : Provider {
    fun a(): Any?

    override fun get(): Any? = a()
}
