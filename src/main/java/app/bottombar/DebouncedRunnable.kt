package app.bottombar

import android.view.View

/** Runs after the click window: one click is a primary click, two or more a secondary (double) click. */
class DebouncedRunnable(val listener: DebouncedClickListener, val v: View) : Runnable {
    override fun run() {
        if (listener.clickCount >= 2) {
            listener.callback.onSecondaryClick(v)
        } else {
            listener.callback.onPrimaryClick(v)
        }
        listener.clickCount = 0
        listener.isBusy = false
    }
}
