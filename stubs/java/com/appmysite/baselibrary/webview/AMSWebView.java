/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the in-app browser. A title bar, ad boxes above and below, and a real WebView (AMSBrowser) in a
 * pull-to-refresh layout, set up from a WebViewConfig. It reports page loads, the left button,
 * file choosers and scrolling to its WebViewCallbacks, and asks for the location permission
 * with request code 54 when a page wants the position.
 */
package com.appmysite.baselibrary.webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.gradient.ShimmerImageLoader;
import app.webview.listeners.BrowserBridge;
import app.webview.listeners.ContentHeightCallback;
import app.webview.listeners.HttpAuthCancelListener;
import app.webview.listeners.HttpAuthPositiveListener;
import app.webview.listeners.JsResultIgnorer;
import app.webview.listeners.KeyboardLayoutListener;
import app.webview.listeners.ScrollRefreshListener;
import app.webview.listeners.WebViewListener;
import app.webview.listeners.WebViewReloadTask;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;
import com.appmysite.baselibrary.titlebar.WebViewTitleBarListener;
import config.WebViewConfig;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public class AMSWebView extends LinearLayout implements WebViewTitleBarListener {
    public WebViewCallbacks webViewCallbacks;
    public WebViewListener listener;
    public AMSBrowser browser;
    public WebView webView;
    public View contentView;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String webViewCurrentUrl;
    public boolean hideOnScrollDown = true;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    public boolean isKeyboardVisible;
    public int defaultBottomPadding;

    private final AMSWebViewTitleBar titleBar;
    private final LinearLayout topAdView;
    private final LinearLayout bottomAdView;
    private final ProgressBar progressBar;
    private AMSTitleBar.LeftButton leftButton = AMSTitleBar.LeftButton.BACK;
    private WebViewConfig config = new WebViewConfig();

    public AMSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new AMSWebViewTitleBar(context, null);
        titleBar.titleBarListener = this;
        addView(titleBar);
        topAdView = new LinearLayout(context);
        topAdView.setOrientation(VERTICAL);
        addView(topAdView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        browser = new AMSBrowser(context);
        webView = browser;
        contentView = browser;
        swipeRefreshLayout.addView(browser, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(() -> post(new WebViewReloadTask(this)));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        bottomAdView = new LinearLayout(context);
        bottomAdView.setOrientation(VERTICAL);
        addView(bottomAdView);
        rootView = this;
        defaultBottomPadding = getPaddingBottom();
        WebSettings settings = browser.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        browser.addJavascriptInterface(new BrowserBridge(browser, context), "AMSBridge");
        browser.setWebViewClient(new Client());
        browser.setWebChromeClient(new Chrome());
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, new Ref.IntRef()));
    }

    public void setLeftButton(AMSTitleBar.LeftButton button) {
        leftButton = button;
        titleBar.getBackButton().setText(button == AMSTitleBar.LeftButton.NONE ? "" : button.name());
        titleBar.getBackButton().setVisibility(button == AMSTitleBar.LeftButton.NONE ? GONE : VISIBLE);
    }

    public LinearLayout getTopAdView() {
        return topAdView;
    }

    public LinearLayout getBottomAdView() {
        return bottomAdView;
    }

    public void setConfig(WebViewConfig webViewConfig) {
        config = webViewConfig;
        WebSettings settings = browser.getSettings();
        boolean zoom = Integer.valueOf(1).equals(config.getEnablePinchToZoom());
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        settings.setDisplayZoomControls(false);
        CookieManager.getInstance().setAcceptCookie(!Integer.valueOf(0).equals(config.getRememberCookies()));
        if (!config.getAppendCodeVersion().isEmpty()) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + config.getAppendCodeVersion());
        }
        if (config.getPullToRefresh()) {
            browser.getViewTreeObserver().addOnScrollChangedListener(new ScrollRefreshListener(this));
        }
        titleBar.getTitle().setText(config.getShowCustomTitle() ? config.getCustomTitle() : "");
        titleBar.getTitle().setGravity(config.getTitleAlignment() == ShimmerImageLoader.AlignmentMode.CENTER ? Gravity.CENTER : Gravity.START);
    }

    public void loadUrl(String url) {
        webViewCurrentUrl = url;
        browser.loadUrl(url);
    }

    public void reload() {
        browser.reload();
    }

    public void disableScrollHiding() {
        hideOnScrollDown = false;
    }

    @Override
    public void onLeftButtonClick(AMSTitleBar.LeftButton button) {
        if (webViewCallbacks != null) webViewCallbacks.onLeftButtonClicked(leftButton);
    }

    @Override
    public void onOptionsClick(View view) {
        reload();
    }

    private void hideElements(WebView view) {
        StringBuilder js = new StringBuilder();
        String classes = config.getHideHtmlElementByClass();
        if (classes != null) for (String name : classes.split(",")) if (!name.trim().isEmpty())
            js.append("Array.from(document.getElementsByClassName('").append(name.trim()).append("')).forEach(function(e){e.style.display='none';});");
        String ids = config.getHideHtmlElementById();
        if (ids != null) for (String id : ids.split(",")) if (!id.trim().isEmpty())
            js.append("var e=document.getElementById('").append(id.trim()).append("');if(e)e.style.display='none';");
        if (js.length() > 0) view.evaluateJavascript(js.toString(), new JsResultIgnorer());
    }

    private class Client extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            webViewCurrentUrl = url;
            if (config.getShowLoader()) progressBar.setVisibility(VISIBLE);
            if (webViewCallbacks != null) {
                webViewCallbacks.onLoadStarted();
                webViewCallbacks.onPageUrlChanged(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(GONE);
            swipeRefreshLayout.setRefreshing(false);
            if (!config.getShowCustomTitle() && view.getTitle() != null) titleBar.getTitle().setText(view.getTitle());
            hideElements(view);
            view.evaluateJavascript("document.body.scrollHeight", new ContentHeightCallback(AMSWebView.this));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) return false;
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            EditText username = new EditText(getContext());
            username.setHint("Username");
            EditText password = new EditText(getContext());
            password.setHint("Password");
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(VERTICAL);
            box.addView(username);
            box.addView(password);
            new AlertDialog.Builder(getContext()).setTitle(host).setView(box)
                    .setPositiveButton("OK", new HttpAuthPositiveListener(view, host, realm, username, password, handler))
                    .setNegativeButton("Cancel", new HttpAuthCancelListener(handler)).show();
        }
    }

    private class Chrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (browser.filePathCallback != null) browser.filePathCallback.onReceiveValue(null);
            browser.filePathCallback = callback;
            Intent pick = params.createIntent();
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
            Intent chooser = Intent.createChooser(pick, "Choose a file");
            if (config.getCameraPermission()) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri photo = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (photo != null) {
                        browser.cameraPhotoPath = photo.toString();
                        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera.putExtra(MediaStore.EXTRA_OUTPUT, photo);
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (webViewCallbacks == null) {
                browser.filePathCallback = null;
                return false;
            }
            webViewCallbacks.startForResult(chooser);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            browser.geolocationOrigin = origin;
            browser.geolocationCallback = (o, allow, retain) -> {
                callback.invoke(o, allow, retain);
                return Unit.INSTANCE;
            };
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else if (getContext() instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) getContext(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 54);
            }
        }
    }
}
