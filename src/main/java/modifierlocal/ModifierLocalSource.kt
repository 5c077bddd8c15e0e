package modifierlocal

import androidx.compose.ui.Modifier

/**
 * Элемент, которому передаётся [LocalReader] для чтения значений по [LocalKey].
 */
interface ModifierLocalSource : Modifier.Element {
    /**
     * Получает [consumer] для чтения значений.
     */
    fun registerConsumer(consumer: LocalReader)
}
