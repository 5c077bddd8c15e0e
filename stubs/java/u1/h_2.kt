package u1

/** Stand-in for Compose's internal ParagraphInfo, under its shrunk name, for androidx/activity/p_2.kt: character range [b, c), lines [d, e), span [f, g). */
class h_2(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Float,
    @JvmField val g: Float
)
