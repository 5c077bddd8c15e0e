package style;

import app.tiles.ColorValue;

/** The app's theme values, filled from the stored settings by ThemeSettings.applySettings. */
public final class AppStyle {
    public static ColorValue headerColor;
    public static ColorValue headerSecondaryColor;
    public static ColorValue buttonColor;
    public static ColorValue buttonTextColor;
    public static float textSize;
    public static String fontName;
    public static int fontRes;

    private AppStyle() {}
}
