package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sob.android.network.response.LogOutResponse
import data.Repository
import s5.AllAppsPagingSource
import http.ApiResponse
import lifecycle.ViewBindings
import network.ApiService
import paging.Pager
import paging.PagingConfig
import paging.cachedIn

class AdminViewModel(
    val api: ApiService,
) : ViewModel() {

    var searchKey = ""
    var repository: Repository? = null

    // The repository has to be set before the first page is loaded
    val pagingFlow = Pager(PagingConfig(pageSize = 20)) {
        AllAppsPagingSource(api, searchKey, repository!!)
    }.flow.cachedIn(ViewBindings.scopeOf(this))

    val logoutResult = MutableLiveData<ApiResponse<LogOutResponse>>()
}
