/*
 * A four-role callback chosen by target. It completes a TaskCompletionSource with null when a task
 * finishes, groups cursor rows into a map from long id to string pairs, reads and deletes Sentry's
 * startup crash marker file, or retries an AMSCustomPageView on swipe-to-refresh when Wi-Fi or
 * cellular is up. Each method casts target to its own type, so only the method matching the
 * constructor argument works.
 */
package app.listing

import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.util.LazyEvaluator
import java.io.File
import java.util.HashSet
import java.util.function.Function

class TargetedCallback(
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Any?>, Function<Any?, Any?>,
    LazyEvaluator.Evaluator<Boolean> {

    override fun onComplete(task: Task<Any?>) {
        with(target as TaskCompletionSource<Any?>) {
            // trySetResult does nothing if the source is already complete, so repeated calls do
            // not throw; the task's own result and failure are ignored.
            trySetResult(null)
        }
    }

    override fun apply(data: Any?): Any? {
        // The generic types are unchecked here, so a map of other types fails only when used.
        @Suppress("UNCHECKED_CAST")
        target as MutableMap<Long, MutableSet<Pair<String, String>>>
        val cursor = data as Cursor
        // Reads from the cursor's current position to its end and leaves it open. Column 0 is the
        // key and columns 1 and 2 form the pair: rows (7,a,b), (7,c,d), (9,a,b) give {7:
        // {(a,b),(c,d)}, 9: {(a,b)}}, and a repeated pair for one id is stored once.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var set = target[id]
            if (set == null) {
                set = HashSet()
                target[id] = set
            }
            set.add(Pair(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun evaluate(): Boolean {
        target as SentryAndroidOptions
        val outboxPath = target.outboxPath
        // Without an outbox directory the marker cannot exist, so the result is no crash.
        if (outboxPath == null) {
            target.logger.log(SentryLevel.DEBUG,
                "Outbox path is null, the startup crash marker file does not exist")
            return false
        }
        val markerFile = File(outboxPath, "startup_crash")
        return try {
            val hadCrash = markerFile.exists()
            // The marker is consumed when read, so a second evaluate returns false; a failed
            // delete is logged but the crash is still reported.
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
            // Clears the refresh spinner before deciding between retry and the no-network view.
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
                // imgTimeout is used without a null check on this view type.
                imgTimeout.visibility = View.GONE
                listener?.onRetry()
            } else {
                showNoNetwork()
            }
        }
    }
}
