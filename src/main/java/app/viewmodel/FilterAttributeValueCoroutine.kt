/*
 * Posts one chosen attribute value to FilterViewModel's LiveData, usable from any thread.
 */
package app.viewmodel

import app.sob.android.network.models.AttributeValues

internal fun FilterViewModel.filterAttributeValueCoroutine(attributeValue: AttributeValues) {
    attributeValueLiveData.postValue(attributeValue)
}
