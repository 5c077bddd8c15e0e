package app.webview.listeners;

/** What an AMSWebView tells its owner: the page height measured and the keyboard shown or hidden. */
public interface WebViewListener {
    void onContentHeightMeasured();

    void onKeyboardShown();

    void onKeyboardHidden();
}
