/*
 * Routes clicks by action code. Code 0 starts browser sign-in from the getting-started fragment,
 * and any other code forwards a search press from a title bar's right button. Sign-in builds a URL
 * from the configured base URL plus the device's Android ID and opens it in a Custom Tab. It then
 * logs the ID and, on Android 8.0 or later, starts the login service in the foreground.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.sob.android.services.LoginService;
import app.sob.android.ui.activities.AuthActivity;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import com.appmysite.baselibrary.titlebar.TitleBarListener;
import androidx.browser.customtabs.CustomTabsIntent;
import io.sentry.android.core.SentryLogcatAdapter;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public LoginClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                GettingStartedFragment gettingStartedFragment = (GettingStartedFragment) target;
                int fragmentFlag = GettingStartedFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(gettingStartedFragment, "this$0");
                try {
                    // The Android ID is read from secure settings and appended unencoded as the
                    // deviceid query parameter. The sign-in path is concatenated directly, so the
                    // base URL has to end with its own slash.
                    String deviceId = Settings.Secure.getString(gettingStartedFragment.requireActivity().getContentResolver(), "android_id");
                    Context context = gettingStartedFragment.requireContext();
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(AppConfig.baseUrl);
                    urlBuilder.append("sign-in?deviceid=");
                    urlBuilder.append(deviceId);
                    String url = urlBuilder.toString();
                    Intrinsics.checkNotNullParameter(url, "url");
                    CustomTabsIntent customTabs = new CustomTabsIntent.Builder().build();
                    Uri uri = Uri.parse(url);
                    customTabs.launchUrl(context, uri);
                    SentryLogcatAdapter.d("Custom", "------UDID-----" + deviceId);
                    // The cast requires the auth activity as host. Otherwise the
                    // ClassCastException is caught below, after the Custom Tab has already opened.
                    Activity activity = (AuthActivity) gettingStartedFragment.requireActivity();
                    Intent serviceIntent = new Intent(activity, LoginService.class);
                    // Below API 26 no service is started at all, because startForegroundService
                    // exists only from that level.
                    if (Build.VERSION.SDK_INT >= 26) {
                        activity.startForegroundService(serviceIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                AMSTitleBar titleBar = (AMSTitleBar) target;
                int titleBarState = AMSTitleBar.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                // With no listener set the click does nothing, and exceptions from the listener
                // are printed, not rethrown.
                try {
                    TitleBarListener listener = titleBar.titleBarListener;
                    if (listener != null) {
                        listener.onRightButtonClick(AMSTitleBar.RightButton.SEARCH);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
