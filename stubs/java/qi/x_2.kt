package qi

/** Stand-in for kotlin-reflect's LazyJavaStaticClassScope, under its shrunk name, for androidx/activity/p_2.kt: a Java class's static members, which declare no classifiers. */
class x_2 : mj.i_2 {
    override fun e(): Set<cj.e_2> = emptySet()
}
