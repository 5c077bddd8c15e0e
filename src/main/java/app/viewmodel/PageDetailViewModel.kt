package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import api.ContentCache
import api.ResultWrapper
import callbacks.PageDetailCallbacks
import kotlinx.coroutines.launch
import repository.ContentRepository
import s5.PostPagingSource
import requests.ApiRequest

/**
 * The content screens' view model: each call runs on viewModelScope and posts its ResultWrapper.
 */
class PageDetailViewModel(val repository: ContentRepository) : ViewModel() {
    val token = MutableLiveData<ResultWrapper<*>>()
    val settings = MutableLiveData<ResultWrapper<*>>()
    val initApi = MutableLiveData<ResultWrapper<*>>()
    val pages = MutableLiveData<ResultWrapper<*>>()
    val categories = MutableLiveData<ResultWrapper<*>>()
    val tags = MutableLiveData<ResultWrapper<*>>()
    val pagesDetails = MutableLiveData<ResultWrapper<*>>()
    val postDetails = MutableLiveData<ResultWrapper<*>>()

    // The post list: its screen, its query (sorting, search, limit, skip, filter[...]) and the
    // posts paged with that query; each collection starts from the query set at that time.
    var listener: PageDetailCallbacks? = null
    var queryParams = HashMap<String, String>()
    val postsFlow = Pager(PagingConfig(pageSize = 20)) {
        PostPagingSource(repository, HashMap(queryParams), listener!!)
    }.flow

    fun fetchMasterToken() = viewModelScope.launch { splashGetTokenCoroutine() }
    fun fetchSettings(key: String) = viewModelScope.launch { splashGetSettingsCoroutine(key) }
    fun splashGetInitApi(key: String) = viewModelScope.launch { splashGetInitApiCoroutine(key) }
    fun getAllPages(key: String) = viewModelScope.launch { splashGetAllPagesCoroutine(key) }
    fun getAllCategories(key: String) = viewModelScope.launch { splashGetAllCategoriesCoroutine(key) }
    fun getAllTags(key: String) = viewModelScope.launch { splashGetAllTagsCoroutine(key) }
    fun fetchPageDetails(key: String, id: String) =
        viewModelScope.launch { splashGetPagesDetailsCoroutine(key, id) }
    fun fetchPostDetails(key: String, id: String) =
        viewModelScope.launch { splashGetPostDetailsCoroutine(key, id) }

    // A new master token is kept for the session, then the settings are loaded with it.
    fun saveToken(token: String) {
        ContentCache.instance!!.masterToken = token
        fetchSettings(token)
    }

    // Repeats a call with the master token in use.
    fun load(request: ApiRequest) = when (request) {
        ApiRequest.SETTINGS -> fetchSettings(ContentCache.instance!!.masterToken.toString())
    }

    // The server refused the master token: it is dropped and a new one fetched.
    fun onInvalidToken() {
        ContentCache.instance!!.masterToken = null
        fetchMasterToken()
    }
}
