package aj

/** Stand-in for kotlin-reflect's JvmProtoBuf, under its shrunk name, for androidx/activity/p_2.kt: g is the isRaw type extension. */
object a_2 {
    @JvmField
    val g: Any = object {
        override fun toString() = "isRaw"
    }
}
