/*
 * Side-menu look from the settings: the menu bar's background, border and text colors, its bar
 * type, its text and its logo, followed by a primary and a secondary menu block. Each block has
 * text, icon, grid border and grid background colors as ButtonColorObject, an icon shape string,
 * and Integer switches for grid layout, text, icons and grid column count. Every getter returns
 * its field unchanged, so colors, strings and Integers may all be null.
 */
package app.sob.android.network.response.settingsResponse;

public class NewMenuSettings {
    /**
     * Each ButtonColorObject field wraps an AppData fill. Reading a color means calling
     * getApp_data() on it, and both the object and its fill can be null.
     */
    private ButtonColorObject menu_bg_colour_object;
    private ButtonColorObject menu_border_colour_object;
    private ButtonColorObject menu_text_colour_object;
    private String menu_bar_type;
    private String menu_text;
    private String menu_logo;
    private ButtonColorObject primary_menu_text_color_object;
    private ButtonColorObject primary_menu_icon_color_object;
    /**
     * The primary grid fields spell colour while the secondary grid fields spell color. The
     * getters keep each spelling, so code that treats both blocks alike must call different names.
     */
    private ButtonColorObject primary_menu_grid_border_colour_object;
    private ButtonColorObject primary_menu_grid_bg_colour_object;
    private String primary_menu_icon_shape;
    /**
     * The show switches are Integers, not booleans. Unboxing a null one throws
     * NullPointerException.
     */
    private Integer primary_menu_show_grid_layout;
    private Integer primary_menu_show_text;
    private Integer primary_menu_show_icons;
    /**
     * The grid column count is a boxed Integer that may be null. Nothing here rejects zero or
     * negative values, so a caller that divides by it or sizes a grid with it must guard first.
     */
    private Integer primary_menu_grid_column;
    private ButtonColorObject secondary_menu_text_color_object;
    private ButtonColorObject secondary_menu_icon_color_object;
    private ButtonColorObject secondary_menu_grid_border_color_object;
    private ButtonColorObject secondary_menu_grid_bg_color_object;
    private String secondary_menu_icon_shape;
    private Integer secondary_menu_show_grid_layout;
    private Integer secondary_menu_show_text;
    private Integer secondary_menu_show_icons;
    private Integer secondary_menu_grid_column;

    public ButtonColorObject getMenu_bg_colour_object() {
        return menu_bg_colour_object;
    }

    public ButtonColorObject getMenu_border_colour_object() {
        return menu_border_colour_object;
    }

    public ButtonColorObject getMenu_text_colour_object() {
        return menu_text_colour_object;
    }

    public String getMenu_bar_type() {
        return menu_bar_type;
    }

    public String getMenu_text() {
        return menu_text;
    }

    public String getMenu_logo() {
        return menu_logo;
    }

    public ButtonColorObject getPrimary_menu_text_color_object() {
        return primary_menu_text_color_object;
    }

    public ButtonColorObject getPrimary_menu_icon_color_object() {
        return primary_menu_icon_color_object;
    }

    public ButtonColorObject getPrimary_menu_grid_border_colour_object() {
        return primary_menu_grid_border_colour_object;
    }

    public ButtonColorObject getPrimary_menu_grid_bg_colour_object() {
        return primary_menu_grid_bg_colour_object;
    }

    public String getPrimary_menu_icon_shape() {
        return primary_menu_icon_shape;
    }

    public Integer getPrimary_menu_show_grid_layout() {
        return primary_menu_show_grid_layout;
    }

    public Integer getPrimary_menu_show_text() {
        return primary_menu_show_text;
    }

    public Integer getPrimary_menu_show_icons() {
        return primary_menu_show_icons;
    }

    public Integer getPrimary_menu_grid_column() {
        return primary_menu_grid_column;
    }

    public ButtonColorObject getSecondary_menu_text_color_object() {
        return secondary_menu_text_color_object;
    }

    public ButtonColorObject getSecondary_menu_icon_color_object() {
        return secondary_menu_icon_color_object;
    }

    public ButtonColorObject getSecondary_menu_grid_border_color_object() {
        return secondary_menu_grid_border_color_object;
    }

    public ButtonColorObject getSecondary_menu_grid_bg_color_object() {
        return secondary_menu_grid_bg_color_object;
    }

    public String getSecondary_menu_icon_shape() {
        return secondary_menu_icon_shape;
    }

    public Integer getSecondary_menu_show_grid_layout() {
        return secondary_menu_show_grid_layout;
    }

    public Integer getSecondary_menu_show_text() {
        return secondary_menu_show_text;
    }

    public Integer getSecondary_menu_show_icons() {
        return secondary_menu_show_icons;
    }

    public Integer getSecondary_menu_grid_column() {
        return secondary_menu_grid_column;
    }
}
