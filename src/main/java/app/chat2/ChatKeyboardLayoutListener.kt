/*
 * Detects the soft keyboard on each layout pass by comparing the visible window frame with the
 * root view's height, then pads the root view's bottom so the chat stays above the keyboard. The
 * web view's keyboardShowing flag makes each padding change apply once per open or close.
 */
package app.chat2

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.appmysite.chatlibrary.AMSChatWebView
import io.sentry.android.core.SentryLogcatAdapter

class ChatKeyboardLayoutListener(private val webView: AMSChatWebView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        webView.rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = webView.rootView.rootView.height

        // The hidden height plus 50; for example, a screen height of 2000 with a visible bottom of
        // 1200 gives 850.
        var keyboardHeight: Int = screenHeight - r.bottom + 50

        SentryLogcatAdapter.d(
            "Chat", "KeyBoardBottom --- $screenHeight"
                    + " ----- " + r.bottom
        )
        SentryLogcatAdapter.d("Chat", webView.paddingBottomWebview.toString() + "PaddingBottom --- ")
        // With a height of 2000 the threshold is 300, so 850 counts as open, while a closed
        // keyboard (bottom 2000) gives only 50.
        if (keyboardHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
            // keyboard is opened
            if (!webView.keyboardShowing) {
                webView.keyboardShowing = true
                SentryLogcatAdapter.d("KeyBoardOpened", keyboardHeight.toString())

                webView.rootView.setPadding(0, 0, 0, keyboardHeight)
            }
        } else {
            if (webView.keyboardShowing) {
                webView.keyboardShowing = false

                // Restores the web view's own bottom padding value.
                webView.rootView.setPadding(0, 0, 0, webView.paddingBottomWebview)
            }
        }
    }

}
