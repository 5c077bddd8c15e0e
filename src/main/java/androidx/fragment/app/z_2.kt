package androidx.fragment.app

import modifierlocal.BaseLocalKey
import modifierlocal.LocalKey

/**
 * The keys and values that a modifier-local node provides: [r] tells whether a key is provided,
 * [s] reads its value.
 */
abstract class z_2 {
    abstract fun r(key: BaseLocalKey<*>): Boolean

    abstract fun s(key: LocalKey<*>): Any?
}
