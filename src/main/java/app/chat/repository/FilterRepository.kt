package app.chat.repository

import app.sob.android.network.models.AttributeValues
import app.sob.android.network.models.ValueListFilter

/**
 * The filter a filter screen edits: the working copy, the one in force, and one attribute group of
 * the working copy.
 */
interface FilterRepository {
    fun getOrCreateFilter(): ValueListFilter
    fun currentFilter(): ValueListFilter
    fun getAttributeValues(id: String): AttributeValues
}
