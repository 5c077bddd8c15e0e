package app.listing

import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import g9.y_2
import hd.q0_2
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.util.f_2
import java.io.File
import java.util.HashSet

class TargetedCallback(
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener, ma.d_2<Any?>, y_2.a_2<Any?, Any?>, f_2.a_2<Boolean> {

    override fun a(task: ma.i_2<Any?>) {
        with(target as q0_2.a_2) {
            b.c(null)
        }
    }

    override fun apply(data: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        target as MutableMap<Long, MutableSet<y_2.b_2>>
        val cursor = data as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var set = target[id]
            if (set == null) {
                set = HashSet()
                target[id] = set
            }
            set.add(y_2.b_2(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun b(): Boolean {
        target as SentryAndroidOptions
        val outboxPath = target.outboxPath
        if (outboxPath == null) {
            target.logger.log(SentryLevel.DEBUG,
                "Outbox path is null, the startup crash marker file does not exist")
            return false
        }
        val markerFile = File(outboxPath, "startup_crash")
        return try {
            val hadCrash = markerFile.exists()
            if (hadCrash && !markerFile.delete()) {
                target.logger.log(SentryLevel.ERROR,
                    "Failed to delete the startup crash marker file. %s.",
                    markerFile.absolutePath)
            }
            hadCrash
        } catch (t: Throwable) {
            target.logger.log(SentryLevel.ERROR,
                "Error reading/deleting the startup crash marker file on the disk", t)
            false
        }
    }

    override fun onRefresh() {
        with(target as AMSCustomPageView) {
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
                imgTimeout.visibility = View.GONE
                listener?.onRetry()
            } else {
                showNoNetwork()
            }
        }
    }
}
