package app.bottombar

import android.os.Handler
import android.view.View

class DebouncedClickListener(var callback: SheetActionListener) : View.OnClickListener {
    var isBusy = false
    var clickCount = 0
    val handler = Handler()
    var delayMillis: Long = 200

    override fun onClick(v: View) {
        if (!isBusy) {
            isBusy = true
            clickCount++

            handler.postDelayed(DebouncedRunnable(this, v), delayMillis)
            isBusy = false
        }
    }


}
