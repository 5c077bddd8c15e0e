/*
 * Routes clicks by action code. Code 0 stores a launch marker in shared preferences and opens the
 * main activity from the getting-started fragment. Any other code reports a title bar's right
 * button as sign-in or clear, depending on the button's current text.
 */
package app.chat;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.sob.android.MainActivity;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import com.appmysite.baselibrary.titlebar.TitleBarListener;
import app.theme.SharedPrefsHelper;

public final class SignInClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SignInClickListener(int action, Object target) {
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
                String launchKey = AppConfig.launchKey;
                String launchValue = AppConfig.launchValue;
                // Stores the configured launch value under the configured launch key before main
                // opens, using the global config object for both.
                SharedPrefsHelper.INSTANCE.putValue(gettingStartedFragment.requireContext(), launchValue, launchKey);
                // getContext is used here instead of requireContext, but the requireContext call
                // above has already confirmed that the fragment was attached.
                gettingStartedFragment.startActivity(new Intent(gettingStartedFragment.getContext(), MainActivity.class));
                return;
            default:
                AMSTitleBar titleBar = (AMSTitleBar) target;
                int titleBarState = AMSTitleBar.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                // Nothing is sent when no listener is set. Exceptions, such as a missing
                // right-button text view failing its check, are printed and swallowed.
                try {
                    if (titleBar.titleBarListener != null) {
                        TextView textView = titleBar.getRightButtonText();
                        Intrinsics.checkNotNull(textView);
                        // The choice rests on the button's exact visible text: only the string
                        // Sign in, with its case and spacing, sends SIGN_IN. Any other text,
                        // including empty, sends CLEAR.
                        if (Intrinsics.areEqual(textView.getText(), "Sign in")) {
                            TitleBarListener listener = titleBar.titleBarListener;
                            Intrinsics.checkNotNull(listener);
                            listener.onRightButtonClick(AMSTitleBar.RightButton.SIGN_IN);
                        } else {
                            TitleBarListener clearListener = titleBar.titleBarListener;
                            Intrinsics.checkNotNull(clearListener);
                            clearListener.onRightButtonClick(AMSTitleBar.RightButton.CLEAR);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
