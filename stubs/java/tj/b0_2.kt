package tj

import types.FlexibleType

/** Stand-in for kotlin-reflect's KotlinTypeFactory, under its shrunk name, for androidx/activity/p_2.kt. */
object b0_2 {
    /** The flexible type lowerBound..upperBound; equal bounds give the bound itself. */
    @JvmStatic
    fun c(lowerBound: i0_2, upperBound: i0_2): a0_2 =
        if (lowerBound == upperBound) lowerBound else FlexibleType(lowerBound, upperBound)
}
