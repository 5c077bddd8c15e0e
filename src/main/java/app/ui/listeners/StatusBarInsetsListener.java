/*
 * Applies system bar insets to a view: on each dispatch it records the top inset in the shared
 * IntRef and in the static statusBarHeight fields of ThemeSettings and ColorHelper, pads the view
 * on the left, right and bottom only, and consumes the insets.
 */
package app.ui.listeners;

import android.view.View;

import app.gradient.ColorHelper;

import app.theme.ThemeSettings;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.Insets;

public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {

    public final IntRef titleBarHeight;

    public StatusBarInsetsListener(IntRef titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(titleBarHeight, "$titleBarHeight");
        Intrinsics.checkNotNullParameter(view, "view");

        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W…Compat.Type.systemBars())");

        int top = insets.top;
        titleBarHeight.element = top;
        // Top padding is 0, so the top inset reaches other code only through the recorded heights.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);

        ThemeSettings.statusBarHeight = top;
        ColorHelper.statusBarHeight = top;

        // Returning CONSUMED keeps the insets from being passed on to the view's children.
        return WindowInsetsCompat.CONSUMED;
    }
}
