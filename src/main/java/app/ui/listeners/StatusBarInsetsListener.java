package app.ui.listeners;

import android.view.View;

import app.sob.android.ui.activities.HomeActivity;

import app.gradient.ColorHelper;

import app.theme.ThemeSettings;

import i3.OnApplyWindowInsetsListener;
import i3.WindowInsetsCompat;

import oh.IntRef;
import oh.Intrinsics;

import y2.Insets;

public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {

    public final Object titleBarHeight;

    public StatusBarInsetsListener(IntRef titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        IntRef titleBarHeight = (IntRef) this.titleBarHeight;
        int i = HomeActivity.DEFAULT_VALUE;
        Intrinsics.f(titleBarHeight, "$titleBarHeight");
        Intrinsics.f(view, "view");

        // 7 is the system bars type mask
        Insets insets = windowInsets.mImpl.getInsets(7);
        Intrinsics.e(insets, "windowInsets.getInsets(W…Compat.Type.systemBars())");

        int top = insets.top;
        titleBarHeight.element = top;
        view.setPadding(insets.left, 0, insets.right, insets.bottom);

        ThemeSettings.baseSize = top;
        ColorHelper.statusBarHeight = top;

        return WindowInsetsCompat.CONSUMED;
    }
}
