/*
 * Posts the latest sort order to FilterViewModel's LiveData, usable from any thread.
 */
package app.viewmodel

import api.ContentCache.SortOrder

internal fun FilterViewModel.filterLatestSortCoroutine(sortOrder: SortOrder) {
    latestSortLiveData.postValue(sortOrder)
}
