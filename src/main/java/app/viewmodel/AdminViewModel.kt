/*
 * Holds admin screen state: a paging stream of all apps, cached in viewModelScope so collectors
 * share loaded pages, plus a logout result that a launched coroutine fills.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sob.android.network.response.LogOutResponse
import s5.AllAppsPagingSource
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import api.ApiService
import listener.UnauthorizedListener
import retrofit2.Response
import kotlinx.coroutines.launch

class AdminViewModel(
    val api: ApiService,
) : ViewModel() {

    var searchKey = ""
    var unauthorizedListener: UnauthorizedListener? = null

    // The unauthorizedListener has to be set before the first page is loaded
    val pagingFlow = Pager(PagingConfig(pageSize = 20)) {
        // The factory runs for each new paging source, so a changed searchKey only takes effect
        // once the data is refreshed or invalidated.
        AllAppsPagingSource(api, searchKey, unauthorizedListener!!)
    }.flow.cachedIn(viewModelScope)

    val logoutResult = MutableLiveData<Response<LogOutResponse>>()

    fun logout() = viewModelScope.launch { adminLogoutCoroutine() }
}
