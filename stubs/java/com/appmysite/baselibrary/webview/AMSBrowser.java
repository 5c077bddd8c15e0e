/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the WebView of AMSWebView, holding what a file chooser or a geolocation prompt leaves
 * pending until the host answers it.
 */
package com.appmysite.baselibrary.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import app.webview.listeners.BrowserListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class AMSBrowser extends WebView {
    public String cameraPhotoPath;
    public ValueCallback<Uri[]> filePathCallback;
    public Function3<String, Boolean, Boolean, Unit> geolocationCallback;
    public String geolocationOrigin;
    public BrowserListener listener;

    public AMSBrowser(Context context) {
        super(context);
    }
}
