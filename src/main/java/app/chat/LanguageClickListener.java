/*
 * Routes clicks by action code. Code 0 saves the language chosen in the language fragment and
 * restarts into an empty activity, and any other code forwards a back press from a web-view title
 * bar. The chosen language's name goes to a global config field and to preferences, along with its
 * title and a locale code cut from its language code.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.sob.android.network.models.CustomerLanguageModel;
import app.sob.android.ui.activities.EmptyActivity;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import config.AppConfig;
import com.appmysite.baselibrary.titlebar.WebViewTitleBarListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import utils.PrefsStore;

public final class LanguageClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public LanguageClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                LanguageFragment languageFragment = (LanguageFragment) target;
                int fragmentIndex = LanguageFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(languageFragment, "this$0");
                CustomerLanguageModel customerLanguageModel = languageFragment.selectedLanguage;
                // A missing selection throws Kotlin's uninitialized-property exception before
                // anything is written.
                if (customerLanguageModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("languageData");
                    throw null;
                }
                try {
                    AppConfig.languageName = customerLanguageModel.getName();
                    String name = customerLanguageModel.getName();
                    Context nameContext = languageFragment.requireContext();
                    PrefsStore.putString(nameContext, name, "languageName");
                    String title = customerLanguageModel.getTitle();
                    Context titleContext = languageFragment.requireContext();
                    PrefsStore.putString(titleContext, title, "languageTitle");
                    String code = customerLanguageModel.getCode();
                    // The locale is the part before the first hyphen. For example, a code of en-US
                    // stores en, and a code with no hyphen is stored whole.
                    String locale = (String) StringsKt.split(code, new String[]{"-"}, false, 0).get(0);
                    Context localeContext = languageFragment.requireContext();
                    PrefsStore.putString(localeContext, locale, "langLocal");
                    // The activity starts only after all three preferences are written. An
                    // exception in those steps is printed and skips the restart, and any values
                    // written before it stay saved.
                    languageFragment.startActivity(new Intent(languageFragment.requireContext(), EmptyActivity.class));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                AMSWebViewTitleBar webViewTitleBar = (AMSWebViewTitleBar) target;
                int titleBarState = AMSWebViewTitleBar.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(webViewTitleBar, "this$0");
                // With no listener set the back press does nothing, and exceptions from the
                // listener are printed rather than rethrown.
                try {
                    WebViewTitleBarListener listener = webViewTitleBar.titleBarListener;
                    if (listener != null) {
                        listener.onLeftButtonClick(AMSTitleBar.LeftButton.BACK);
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
