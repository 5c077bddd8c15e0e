package ri

import types.ConcreteType
import types.FlexibleType

/** Stand-in for kotlin-reflect's RawTypeImpl, under its shrunk name, for androidx/activity/p_2.kt: a flexible type for a raw Java generic. */
class g_2(lowerBound: ConcreteType, upperBound: ConcreteType) : FlexibleType(lowerBound, upperBound) {
    override fun withNullability(nullable: Boolean) =
        g_2(lowerBound.withNullability(nullable), upperBound.withNullability(nullable))

    override fun toString() = "(raw) " + super.toString()
}
