package app.ui.listeners;

import android.view.View;

import app.sob.android.ui.activities.HomeActivity;

import app.gradient.ColorHelper;

import app.theme.ThemeSettings;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.Insets;

public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {

    public final Object titleBarHeight;

    public StatusBarInsetsListener(IntRef titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        IntRef titleBarHeight = (IntRef) this.titleBarHeight;
        int i = HomeActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(titleBarHeight, "$titleBarHeight");
        Intrinsics.checkNotNullParameter(view, "view");

        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W…Compat.Type.systemBars())");

        int top = insets.top;
        titleBarHeight.element = top;
        view.setPadding(insets.left, 0, insets.right, insets.bottom);

        ThemeSettings.baseSize = top;
        ColorHelper.statusBarHeight = top;

        return WindowInsetsCompat.CONSUMED;
    }
}
