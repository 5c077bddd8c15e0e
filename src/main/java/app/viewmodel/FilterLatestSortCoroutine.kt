package app.viewmodel

import network.ContentCache.SortOrder

internal fun FilterViewModel.filterLatestSortCoroutine(sortOrder: SortOrder) {
    latestSortLiveData.i(sortOrder)
}
