/*
 * A class with two roles, chosen by what target is. As a Tasks Continuation it copies a finished
 * task's result or exception into a TaskCompletionSource. As a swipe-to-refresh listener it
 * retries an AMSCustomPageListView when Wi-Fi or cellular is available. Each method casts target
 * to the type it needs, so calling the method that does not match the constructor argument throws
 * ClassCastException.
 */
package app.listing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Objects

class PageRefreshHandler(
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener, Continuation<Any?, Any?> {

    /**
     * Returns null as the continuation's value; the outcome reaches callers through the completion
     * source.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            target.setResult(task.result)
        } else {
            with(task.exception) {
                // A cancelled task is not successful but has no exception, so it fails here with
                // NullPointerException.
                Objects.requireNonNull(this)
                target.setException(this!!)
            }
        }
        return null
    }

    override fun onRefresh() {
        with(target as AMSCustomPageListView) {
            // Stops the spinner before the network check, whatever the outcome.
            swipeRefreshLayout!!.isRefreshing = false
            val manager = viewContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Retry only when Wi-Fi or cellular transport is available.
            var connected = false
            // A null activeNetwork means there is no default network and counts as offline.
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                // A network with only another transport, such as Ethernet, counts as offline here.
                if (capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                ) {
                    connected = true
                }
            }
            if (connected) {
                // When imgTimeout is null it is skipped, and the retry still runs.
                imgTimeout?.visibility = View.GONE
                listener?.onRetry()
            } else {
                showNoNetwork()
            }
        }
    }
}
