package modifierlocal

import androidx.compose.ui.Modifier

/**
 * SingleKeyProvider matches key by identity, so readers must use the same instance.
 */
interface KeyedValueElement<T> : Modifier.Element {

    /**
     * Интересующий ключ.
     */
    val key: LocalKey<T>

    /**
     * Значение ключа, которое применяет этот элемент.
     */
    val value: T
}
