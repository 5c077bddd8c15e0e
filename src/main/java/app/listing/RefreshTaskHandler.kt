/*
 * A multi-role callback whose target decides its use. It counts down a CountDownLatch when a task
 * completes, clears the Sentry scope's transaction when it is the given SentryTracer, or retries
 * an AMSCustomCategoryListView on swipe-to-refresh when Wi-Fi or cellular is up. Each method casts
 * target, so only the method matching the constructor argument works.
 */
package app.listing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.SentryTracer
import java.util.concurrent.CountDownLatch

class RefreshTaskHandler(
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener, Continuation<Any?, Any?>, ScopeCallback {

    override fun then(task: Task<Any?>): Any? {
        with(target as CountDownLatch) {
            // Counts down for success, failure and cancellation alike, so a waiting thread is
            // always released.
            countDown()
        }
        return null
    }

    override fun run(event: IScope) {
        // This cast only checks the type and throws if target is not a SentryTracer.
        target as SentryTracer
        // Compares by identity, so a different transaction on the scope is left in place.
        event.withTransaction { transaction ->
            if (transaction === target) {
                event.clearTransaction()
            }
        }
    }

    override fun onRefresh() {
        with(target as AMSCustomCategoryListView) {
            // The spinner is cleared first, so it stops even when the device is offline.
            swipeRefreshLayout!!.isRefreshing = false
            val manager = viewContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Retry only when Wi-Fi or cellular transport is available.
            var connected = false
            // Only Wi-Fi or cellular counts as connected; no active network, or no capabilities
            // for it, means offline.
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                ) {
                    connected = true
                }
            }
            if (connected) {
                imgTimeout?.visibility = View.GONE
                listener?.onRetry()
            } else {
                // Shown in place of a retry; onRetry is not called without a network.
                showNoNetwork()
            }
        }
    }
}
