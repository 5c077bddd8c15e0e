package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sob.android.network.models.AttributeValues
import coroutines.launch
import lifecycle.ViewBindings
import network.ContentCache.SortOrder

class FilterViewModel : ViewModel() {

    val attributesLiveData = MutableLiveData<ArrayList<AttributeValues>>()
    val attributeValueLiveData = MutableLiveData<AttributeValues>()
    val latestSortLiveData = MutableLiveData<SortOrder>()

    fun latestSort(sortOrder: SortOrder) {
        ViewBindings.scopeOf(this).launch {
            filterLatestSortCoroutine(sortOrder)
        }
    }
}
