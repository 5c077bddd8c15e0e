/*
 * Holds one menu item's display, icon, routing and web view data, with optional children of the
 * same type forming a nested tree.
 */
package app.sob.android.network.response.settingsResponse

import java.io.Serializable

/**
 * Every field has a default, with isCustomProMenu being true, so an instance can be built with no
 * arguments; serializing it also writes any non-null children and web_view_settings.
 */
data class CustomProMenus (
    val status: Int = 0,
    val item_position: Int? = 0,
    val item_name: String? = "",
    val item_type: String = "",
    val item_icon: String? = "",
    val item_icon_type: String = "",
    val item_icon_newtype: String = "",
    val rest_base: String = "",
    val slug: String? = "",
    val post_type: String? = "",
    val item_title: String = "",
    val web_view_url: String = "",
    val individual_selected_item_id: String = "",
    val selected_item_name: String = "",
    val item_icon_flaticon_color: String? = null,
    val web_view_settings: WebViewSettings? = null,
    val `object` : String = "",
    val objectId : String = "",
    val type : String = "",
    val isCustomProMenu: Boolean = true,
    val children : List<CustomProMenus>? = null,
) : Serializable
