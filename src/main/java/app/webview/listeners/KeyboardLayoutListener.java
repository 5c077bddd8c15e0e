/*
 * Detects the soft keyboard on each global layout by comparing the root view's height with the
 * bottom of the visible window frame. While no keyboard is shown and the hidden part stays small,
 * that part is saved in the shared keyboardDiff as a baseline inset. Once it exceeds 15% of the
 * height, the keyboard counts as shown: the listener is told, the root is padded by the keyboard's
 * own height and the focused page element is scrolled into view. The reverse change tells the
 * listener and restores defaultBottomPadding, and isKeyboardVisible keeps each change from
 * repeating across layouts.
 */
package app.webview.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.appmysite.baselibrary.webview.AMSWebView;

import kotlin.jvm.internal.Ref;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AMSWebView amsWebView;
    public final Ref.IntRef keyboardDiff;

    public KeyboardLayoutListener(AMSWebView amsWebView, Ref.IntRef keyboardDiff) {
        this.amsWebView = amsWebView;
        this.keyboardDiff = keyboardDiff;
    }

    @Override
    public final void onGlobalLayout() {
        AMSWebView amsWebView = this.amsWebView;
        Ref.IntRef keyboardDiff = this.keyboardDiff;
        Rect rect = new Rect();
        View view = amsWebView.rootView;
        view.getWindowVisibleDisplayFrame(rect);
        View view2 = amsWebView.rootView;
        int height = view2.getRootView().getHeight();
        // Example: a root height of 2000 with a frame bottom of 1900 gives 100 hidden, below the
        // 300 threshold.
        int hiddenHeight = height - rect.bottom;
        double diff = (double) hiddenHeight;
        // The keyboard counts as shown once it hides more than 15% of the root view.
        double threshold = height * 0.15;
        // The baseline is updated only while the inset is under the threshold and no keyboard is
        // marked visible.
        if (diff > threshold || amsWebView.isKeyboardVisible) {
        }
        else {
            // Remember the inset present while the keyboard is hidden.
            keyboardDiff.element = hiddenHeight;
        }
        if (diff > threshold) {
            if (!amsWebView.isKeyboardVisible) {
                WebViewListener listener = amsWebView.listener;
                if (listener != null) {
                    listener.onKeyboardShown();
                }
                amsWebView.isKeyboardVisible = true;
                // Example: 900 hidden with a stored baseline of 100 gives a bottom padding of 800,
                // the keyboard alone.
                int keyboardHeight = hiddenHeight - keyboardDiff.element;
                View view3 = amsWebView.rootView;
                view3.setPadding(0, 0, 0, keyboardHeight);
                View view4 = amsWebView.rootView;
                view4.setFitsSystemWindows(true);
                WebView webView = amsWebView.webView;
                // Centers the focused element in the reduced area so the field being typed in
                // stays visible; the result is not needed, so no callback is passed.
                webView.evaluateJavascript("if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }", null);
            }
        }
        else if (amsWebView.isKeyboardVisible) {
            WebViewListener listener2 = amsWebView.listener;
            if (listener2 != null) {
                listener2.onKeyboardHidden();
            }
            amsWebView.isKeyboardVisible = false;
            View view5 = amsWebView.rootView;
            view5.setPadding(0, 0, 0, amsWebView.defaultBottomPadding);
        }
    }
}
