package app.webview.listeners;

/** Receives the messages that a page posts through the browser's JavaScript bridge. */
public interface BrowserListener {
    void onMessage(String message);
}
