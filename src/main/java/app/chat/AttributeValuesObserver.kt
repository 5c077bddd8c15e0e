/*
 * Merges one edited attribute back into the filter fragment's working filter, but only when the
 * fragment has set pendingAttributeUpdate. The working attribute with the matching aId gets its
 * selectedAttributeList replaced. The list is then redrawn and the flag is cleared, so later
 * emissions are ignored.
 */
package app.chat

import androidx.lifecycle.Observer
import app.sob.android.network.models.AttributeValues
import app.sob.android.network.models.ValueListFilter

class AttributeValuesObserver internal constructor(
    private val owner: FilterFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val updatedAttributeValue = value as AttributeValues
        if (owner.pendingAttributeUpdate) {
            // An empty working list is rebuilt from originalFilter.deepCopy(); originalFilter and
            // its list must be non-null, or the !! throws.
            if (owner.workingFilter?.attributeList!!.isEmpty()) {
                owner.workingFilter =
                    ValueListFilter()
                owner.originalFilter?.attributeList!!.toList()
                owner.workingFilter = owner.originalFilter!!.deepCopy()
            }
            io.sentry.android.core.SentryLogcatAdapter.d(
                "Base Library", "-----" + updatedAttributeValue.aId
            )
            if (owner.workingFilter != null && !owner.workingFilter
                    ?.attributeList!!
                    .isEmpty()
            ) {
                io.sentry.android.core.SentryLogcatAdapter.d("CustomApp", "From Filter post")
                for (attributeValues in owner.workingFilter?.attributeList!!) {
                    // Only the first attribute with a matching aId is updated, because of the
                    // break; if nothing matches, the list is left as it was.
                    if (attributeValues.aId == updatedAttributeValue.aId) {
                        attributeValues.selectedAttributeList =
                            updatedAttributeValue
                                .selectedAttributeList
                        break
                    }
                }
            }

            owner.populateFilterList(owner.workingFilter?.attributeList!!)
            owner.pendingAttributeUpdate = false
        }
    }
}
