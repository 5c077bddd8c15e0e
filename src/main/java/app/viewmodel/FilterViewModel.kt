/*
 * Holds filter screen state in three LiveData fields that observers read; only the sort order has
 * a launcher here, which runs its posting helper inside viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sob.android.network.models.AttributeValues
import androidx.lifecycle.viewModelScope
import api.ContentCache.SortOrder
import kotlinx.coroutines.launch

class FilterViewModel : ViewModel() {

    val attributesLiveData = MutableLiveData<ArrayList<AttributeValues>>()
    val attributeValueLiveData = MutableLiveData<AttributeValues>()
    val latestSortLiveData = MutableLiveData<SortOrder>()

    fun latestSort(sortOrder: SortOrder) {
        // Launching in viewModelScope ties the post to this model's lifetime.
        viewModelScope.launch {
            filterLatestSortCoroutine(sortOrder)
        }
    }
}
