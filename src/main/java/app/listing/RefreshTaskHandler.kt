package app.listing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView
import io.sentry.a2_2
import io.sentry.b2_2
import io.sentry.y3_2
import java.util.concurrent.CountDownLatch

class RefreshTaskHandler(
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener, ma.a_2<Any?, Any?>, b2_2 {

    override fun b(task: ma.i_2<Any?>): Any? {
        with(target as CountDownLatch) {
            countDown()
        }
        return null
    }

    override fun c(event: a2_2) {
        target as y3_2
        synchronized(event.n) {
            if (event.b === target) {
                event.a()
            }
        }
    }

    override fun onRefresh() {
        with(target as AMSCustomCategoryListView) {
            swipeRefreshLayout!!.isRefreshing = false
            val manager = viewContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Retry only when Wi-Fi or cellular transport is available.
            var connected = false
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
                showNoNetwork()
            }
        }
    }
}
