/*
 * Provides only element's key, matched by identity; s returns element.value, and any other key
 * fails its check.
 */
package modifierlocal

import androidx.fragment.app.z_2

/**
 * Один предварительно известный ключ.
 */
class SingleKeyProvider(
    var element: KeyedValueElement<*>
) : z_2() {
    override fun r(key: BaseLocalKey<*>): Boolean {
        return key === element.key
    }

    override fun s(key: LocalKey<*>): Any? {
        check(key === element.key)
        return element.value
    }
}
