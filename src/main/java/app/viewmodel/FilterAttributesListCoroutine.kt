/*
 * Posts the full attribute list to FilterViewModel's LiveData, usable from any thread.
 */
package app.viewmodel

import app.sob.android.network.models.AttributeValues

internal fun FilterViewModel.filterAttributesListCoroutine(attributesList: ArrayList<AttributeValues>) {
    attributesLiveData.postValue(attributesList)
}
