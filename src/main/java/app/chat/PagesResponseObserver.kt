/*
 * Handles page-fetch results for PageDetailFragment: a success is stored on the fragment and
 * bound, and any other result shows an error. The progress bar is hidden afterwards in every case.
 */
package app.chat

import android.view.View
import androidx.lifecycle.Observer
import app.sob.android.network.response.GetAllPagesResponseList
import com.google.gson.Gson
import api.ResultWrapper

class PagesResponseObserver(val fragment: PageDetailFragment): Observer<ResultWrapper<*>> {
    override fun onChanged(value: ResultWrapper<*>) {
        when(value){
            is ResultWrapper.SuccessResult<*> -> {
                val gson = Gson()
                // Serializing and re-parsing turns whatever object the wrapper holds into a typed
                // GetAllPagesResponseList.
                val json = gson.toJson(value.data)
                val page: GetAllPagesResponseList = gson.fromJson(json, GetAllPagesResponseList::class.java)
                // Stored before bindContent so the fragment's page field is already set while it
                // binds.
                fragment.page = page
                fragment.bindContent(page)
            }

            is ResultWrapper.ErrorResult<*> -> {
                fragment.showError()
            }
            else -> {
                fragment.showError()
            }
        }
        (fragment.binding).progressBar1.visibility = View.GONE
    }
}
