/*
 * Delivers one string message to the listener of the bridge's AMSBrowser when run; with no
 * listener set, the message is dropped.
 */
package app.webview.listeners;

import com.appmysite.baselibrary.webview.AMSBrowser;

public final class MessageDispatchTask implements Runnable {
    public final BrowserBridge bridge;
    public final String message;

    public MessageDispatchTask(BrowserBridge bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public final void run() {
        BrowserBridge bridge = this.bridge;
        String message = this.message;
        AMSBrowser browser = bridge.browser;
        BrowserListener listener = browser.listener;
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
