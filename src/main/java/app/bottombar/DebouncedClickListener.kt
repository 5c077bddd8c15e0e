/*
 * Merges rapid clicks: a click while idle sets isBusy and schedules a DebouncedRunnable after
 * delayMillis, and every click increments clickCount.
 */
package app.bottombar

import android.os.Handler
import android.os.Looper
import android.view.View

class DebouncedClickListener(var callback: SheetActionListener) : View.OnClickListener {
    var isBusy = false
    var clickCount = 0
    val handler = Handler(Looper.getMainLooper())
    var delayMillis: Long = 200

    override fun onClick(v: View) {
        clickCount++
        if (!isBusy) {
            isBusy = true

            handler.postDelayed(DebouncedRunnable(this, v), delayMillis)
        }
    }


}
