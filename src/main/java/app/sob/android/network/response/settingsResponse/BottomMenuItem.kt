/*
 * One bottom-menu entry: several id fields, icon, type and color strings, name, position, tag,
 * parent tag, item type and a web view URL. status and is_default are non-null Ints that default
 * to 0, while every other field, including is_active, is nullable.
 */
package app.sob.android.network.response.settingsResponse

data class BottomMenuItem(
    val id: String? = null,
    val item_id: String? = null,
    val individual_selected_item_id: String? = null,
    val invidual_selected_item_id: String? = null,
    val customized_gallery_items: String? = null,
    val status: Int = 0,
    val item_icon: String? = null,
    val item_icon_type: String? = null,
    val icon_color: String? = null,
    val color_code: String? = null,
    val item_name: String? = null,
    val ams_notificaton_switch_id: Int? = null,
    val item_position: Int? = null,
    val tag: String? = null,
    val item_type: String? = null,
    val is_active: Int? = null,
    val is_default: Int = 0,
    val parent_tag: String? = null,
    val web_view_url: String? = null,
    val item_icon_flaticon_color: String? = null
)
