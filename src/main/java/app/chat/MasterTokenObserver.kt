/*
 * Handles the result of a master token request for SplashFragment. On success the access token is
 * written under masterToken in CMS_SHARED_PREFERENCES, set on ContentCache and passed to the view
 * model's saveToken. An error and any other result both show the same try-again dialog. A value
 * that is not a ResultWrapper throws at the cast.
 */
package app.chat

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import api.ContentCache
import api.ResultWrapper
import api.ResultWrapper.ErrorResult
import api.ResultWrapper.SuccessResult
import app.sob.android.network.response.MasterTokenResponse
import dialog.ActivityDialogListener
import app.viewmodel.PageDetailViewModel

class MasterTokenObserver(private val fragment: SplashFragment) : Observer<Any?> {
	override fun onChanged(res: Any?) {
		val response = res as ResultWrapper<*>
		when (response) {
			is SuccessResult<*> -> {
				// A success whose data is null throws at the !! below.
				val tokenResponse = response.data as MasterTokenResponse?
				val tokenVal: String = tokenResponse!!.access_token
				val preferences = fragment.requireContext().getSharedPreferences(
					"CMS_SHARED_PREFERENCES",
					Context.MODE_PRIVATE
				)
				val ed = preferences.edit()
				ed.putString("masterToken", tokenVal)
				// apply writes to disk in the background, but later reads of these preferences see
				// the new value at once.
				ed.apply()
				val dataVal = (response.data as MasterTokenResponse?)!!
				ContentCache.instance!!.masterToken = dataVal.access_token
				(fragment.viewModel() as PageDetailViewModel).saveToken(dataVal.access_token)
			}

			is ErrorResult -> {
				val mContext = fragment.requireActivity()
				val errorDialog: AlertDialog.Builder = AlertDialog.Builder(mContext)
				errorDialog.setMessage("Please try again later!")
				// The OK button's listener is given the activity, not the fragment.
				errorDialog.setPositiveButton("OK", ActivityDialogListener(mContext))
				errorDialog.create().show()
			}

			else -> {
				val mContext = fragment.requireActivity()
				val errorDialog: AlertDialog.Builder = AlertDialog.Builder(mContext)
				errorDialog.setMessage("Please try again later!")
				errorDialog.setPositiveButton("OK", ActivityDialogListener(mContext))
				errorDialog.create().show()
			}
		}
	}
}
