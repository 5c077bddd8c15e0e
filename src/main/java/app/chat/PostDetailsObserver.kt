/*
 * Handles each observed ResultWrapper for a PageDetailFragment. On success, it parses the payload
 * into a GetAllPagesResponseList, stores it on the fragment, sets useDeletedAt and binds it. An
 * ErrorResult or any other variant calls showError and, if the fragment still has a view, shows a
 * short Snackbar.
 */
package app.chat

import androidx.lifecycle.Observer
import api.ResultWrapper
import app.sob.android.network.response.GetAllPagesResponseList
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

class PostDetailsObserver(private val fragment: PageDetailFragment) :
    Observer<ResultWrapper<*>> {
    override fun onChanged(it: ResultWrapper<*>) {
        when (it) {
            is ResultWrapper.SuccessResult<*> -> {
                val gson = Gson()
                // The data arrives untyped, so it is turned into JSON and parsed back as
                // GetAllPagesResponseList; fields that do not match keep Gson's default values.
                val json = gson.toJson(it.data)
                val response = gson.fromJson(
                    json,
                    GetAllPagesResponseList::class.java
                )
                fragment.page = response
                fragment.useDeletedAt = true
                fragment.bindContent(response)
            }

            is ResultWrapper.ErrorResult<*> -> {

                fragment.showError()
                // view is null when the fragment has no view, so the Snackbar is skipped then.
                fragment.view?.let { view ->
                    Snackbar.make(
                        view,
                        "Please try again later!",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                fragment.showError()
                fragment.view?.let { view ->
                    Snackbar.make(
                        view,
                        "Please try again later!",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
