/*
 * Handles the init call result on the splash screen and decides whether the cached settings can be
 * reused. On success it round-trips the data through Gson and compares _id and init_updated_at
 * with the cached settings. If both match it goes straight to checkForUpdate; otherwise it
 * requests SETTINGS. Errors other than an invalid master token, and results of any other kind,
 * also request SETTINGS and show a snackbar.
 */
package app.chat

import androidx.lifecycle.Observer
import app.sob.android.network.response.InitApiResponse
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import api.ContentCache
import api.ResultWrapper
import requests.ApiRequest

class InitResponseObserver internal constructor(
    private val owner: SplashFragment,
) : Observer<Any?> {
    override fun onChanged(
        value: Any?,
    ) {
        val initResult = value as ResultWrapper<InitApiResponse?>
        if (initResult is ResultWrapper.SuccessResult) {
            val gson = Gson()
            // Serializing and then parsing with Gson produces an InitApiResponse from the wrapped
            // data.
            val jsonString = gson
                .toJson(initResult.data)
            try {
                if (jsonString != null) {
                    val initResponse = gson
                        .fromJson(
                            jsonString, InitApiResponse::class.java
                        )
                    val settingsResponse = ContentCache.getInstance()
                        .getSettings(
                            owner.requireContext()
                        )
                    // All four values must be non-null and both pairs must be equal; for example,
                    // the same _id with a different init_updated_at triggers a settings load.
                    if (settingsResponse?._id != null
                        && settingsResponse
                            .init_updated_at != null
                        && initResponse?._id != null
                        && initResponse
                            .init_updated_at != null
                        && settingsResponse
                            ._id == initResponse._id && settingsResponse
                            .init_updated_at == initResponse.init_updated_at
                    ) {
                        SplashFragment.run { owner.checkForUpdate() }
                    } else {
                        owner
                            .viewModel
                            .load(ApiRequest.SETTINGS)
                    }
                } else {
                    owner.viewModel
                        .load(ApiRequest.SETTINGS)
                }
            } catch (ex: java.lang.Exception) {
                // Any exception during parsing or comparison also falls back to loading settings.
                owner.viewModel
                    .load(ApiRequest.SETTINGS)
            }
        } else if (initResult is ResultWrapper.ErrorResult) {
            if (initResult.code != null) {
                // A 419 carrying this exact message, ignoring case, calls onInvalidToken and
                // returns, with no settings load and no snackbar.
                if (initResult.code != null && initResult.code == 419) {
                    val message = initResult.body?.message.toString()
                    if (message.equals(
                            "Unauthenticated. Invalid Master token.", ignoreCase = true
                        )
                    ) {
                        owner.viewModel
                            .onInvalidToken()
                        return
                    }
                }
            }
            // Other errors still load settings; the snackbar appears only while the fragment has a
            // view.
            owner.viewModel
                .load(ApiRequest.SETTINGS)
            owner.requireActivity()
            val mView = owner.view
            if (mView != null) {
                val snackBar = Snackbar.make(
                    mView, "Please try again later!", Snackbar.LENGTH_SHORT
                )
                snackBar.show()
            }
        } else {
            // Results that are neither success nor error get the same handling as a general error.
            owner.viewModel
                .load(ApiRequest.SETTINGS)
            owner.requireActivity()
            val mView = owner.view
            if (mView != null) {
                val snackBar = Snackbar.make(
                    mView, "Please try again later!", Snackbar.LENGTH_SHORT
                )
                snackBar.show()
            }
        }
    }
}
