package vj

import types.ConcreteType
import types.TypeConstructorRef

/** Stand-in for kotlin-reflect's ErrorUtils, under its shrunk name, for androidx/activity/p_2.kt. */
object i_2 {
    /** An error type whose constructor names what went wrong. */
    @JvmStatic
    fun c(kind: h_2, vararg formatParams: String): ConcreteType =
        ConcreteType(TypeConstructorRef(kind.debugMessage.format(*formatParams), TypeConstructorRef.Kind.ERROR), false)
}
