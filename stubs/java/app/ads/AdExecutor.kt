/*
 * Stand-in for the ad network's app-open ads, which can't be had here (an ad service): it reaches
 * no network. The first request of an ad unit loads it, the next one shows it: a full-screen
 * placeholder with the unit's id for a moment. Each request ends by calling onDone, as the app's
 * ad chain expects.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

class AdExecutor {
    private val loaded = HashSet<String>()

    fun requestAd(activity: Activity, adUnitId: String, onDone: () -> Unit) {
        if (loaded.add(adUnitId)) {
            onDone()
            return
        }
        loaded.remove(adUnitId)
        val text = TextView(activity)
        text.text = "Ad\n$adUnitId"
        text.gravity = Gravity.CENTER
        text.textSize = 24f
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(Color.DKGRAY)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(text)
        dialog.setOnDismissListener { onDone() }
        text.setOnClickListener { dialog.dismiss() }
        dialog.show()
        Handler(Looper.getMainLooper()).postDelayed({ if (dialog.isShowing) dialog.dismiss() }, SHOW_MILLIS)
    }

    companion object {
        const val SHOW_MILLIS = 1500L
    }
}
