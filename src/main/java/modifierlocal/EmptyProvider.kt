/*
 * A provider that reports no key as present: r returns false for every key, and s throws
 * IllegalStateException if it is ever called.
 */
package modifierlocal

import androidx.fragment.app.z_2

/**
 * Нет никаких ключей.
 */
class EmptyProvider : z_2() {
    override fun r(key: BaseLocalKey<*>): Boolean {
        return false
    }

    override fun s(key: LocalKey<*>): Any {
        error("")
    }

    companion object {
        @JvmField
        val EMPTY = EmptyProvider()
    }
}
