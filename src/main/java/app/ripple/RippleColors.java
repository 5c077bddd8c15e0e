package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Helpers for ripple colors.
 */
public final class RippleColors
{

	public static final int[] ENABLED_PRESSED_STATE = new int[]{ android.R.attr.state_enabled, android.R.attr.state_pressed };
	public static final String TAG = RippleColors.class.getSimpleName();

	/**
	 * Returns the given colors if not null, otherwise creates a new ColorStateList from the default value 0.
	 * Also logs a warning in logcat if the default color doesn't match the colors (e.g. default is transparent but pressed state is not
	 * transparent)
	 */
	public static ColorStateList sanitizeColors(ColorStateList colors)
	{
		if (colors != null)
		{
			// Perform checks on the resources that will be used for ripple color.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
					&& Color.alpha(colors.getDefaultColor()) == 0
					&& Color.alpha(colors.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT)) != 0)
			{
				SentryLogcatAdapter.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
			}
			return colors;
		}
		return ColorStateList.valueOf(Color.TRANSPARENT);
	}

	public static boolean isEnabledAndInteractive(int[] stateSet)
	{
		boolean enabled = false;
		boolean interactive = false;

		for (int state : stateSet)
		{
			if (state == android.R.attr.state_enabled)
			{
				enabled = true;
			}
			else if (state == android.R.attr.state_focused
					|| state == android.R.attr.state_pressed
					|| state == android.R.attr.state_hovered)
			{
				interactive = true;
			}
		}

		return enabled && interactive;
	}
}
