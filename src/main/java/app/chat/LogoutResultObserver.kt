/*
 * Observes the logout response and calls the fragment's onUnauthorized only when the response
 * succeeded.
 */
package app.chat

import androidx.lifecycle.Observer
import retrofit2.Response

class LogoutResultObserver(val fragment: MyAppsFragment) : Observer<Response<*>?> {
    override fun onChanged(value: Response<*>?) {
        if (value!!.isSuccessful) {
            fragment.onUnauthorized()
        }
    }
}
