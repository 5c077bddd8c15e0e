package app.listing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import java.util.Objects

class PageRefreshHandler(
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener, ma.a_2<Any?, Any?> {

    override fun b(task: ma.i_2<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        target as ma.j_2<Any?>
        if (task.l()) {
            target.c(task.h())
        } else {
            with(task.g()) {
                Objects.requireNonNull(this)
                target.b(this)
            }
        }
        return null
    }

    override fun onRefresh() {
        with(target as AMSCustomPageListView) {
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
