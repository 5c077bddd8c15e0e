/*
 * Builds the app's home screen from cached settings: a bottom navigation bar whose tabs open
 * content fragments, an optional floating chat icon, runtime permission requests switched on in
 * settings, and an optional chat session started at launch. onCreate drives the whole flow. It
 * reads the settings, sets the icon base paths in IconPaths, then calls setupBottomMenu, which
 * hands off to buildBottomMenu. buildBottomMenu filters and orders the menu items, turns each one
 * into a fragment through createFragmentForItem, fills viewAdapter and menuIcons, and passes the
 * configs to the bottom bar. The bar reports taps back through BottomBarListener: onBottomBarClick
 * switches pages by view id, and onBottomBarItemSelected opens overflow fragments.
 * settingsResponse, selectedTabId, currentFragment and defaultTabIndex are shared across these
 * calls, and bottomBar and viewFragment must be bound from the layout before any of them run.
 */
package app.sob.android.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.sob.android.R
import app.sob.android.base.BaseActivity
import app.sob.android.network.response.settingsResponse.Appearance
import app.sob.android.network.response.settingsResponse.BottomMenuItem
import app.sob.android.network.response.settingsResponse.BottomMenuStyle
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.bottombar.BottomBarController
import app.bottombar.BottomBarListener
import api.ContentCache
import app.chat2.ChatConfig
import app.chat2.ChatType
import com.appmysite.baselibrary.floatingIcon.AMSFloatingView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.chatlibrary.AMSChatViewImpl
import com.appmysite.baselibrary.floatingIcon.FloatingChatIcon
import app.chat.ChatFragment
import app.chat.CustomWebFragment
import app.chat.SideMenuFragment
import app.chat.NoInternetFragment
import app.chat.PageDetailFragment
import app.chat.PageListFragment
import app.chat.PostBlogListFragment
import app.chat.PostCategoryFragment
import app.chat.SettingsFragment
import app.chat.TagsFragment
import io.sentry.android.core.SentryLogcatAdapter
import app.ui.listeners.HomeClickListener
import app.ui.listeners.PostListClickListener
import app.ui.listeners.StatusBarInsetsListener
import app.tiles.ColorSpec
import app.tiles.ColorValue
import app.tiles.BottomBarItem
import app.tiles.TileConfig
import androidx.core.content.PermissionChecker
import androidx.core.app.ActivityCompat
import theme.IconPaths
import app.theme.ThemeSettings
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import viewfragment.ViewFragmentAdapter
import viewfragment.ViewFragmentHost
import kotlin.jvm.internal.Ref

/**
 * Serves as the bottom bar's listener, so every tap on the bar comes back into this activity.
 */
class HomeActivity : BaseActivity(), BottomBarListener {
    /**
     * Bound from R.id.bottomNav in onCreate. buildBottomMenu reads it, so the menu can only be
     * built after that assignment.
     */
    lateinit var bottomBar: BottomBarController
    /**
     * Bound from R.id.home_container in onCreate. It is the pager-like host whose positions are
     * the same numbers as fragmentPosition in buildBottomMenu and view ids in onBottomBarClick.
     */
    lateinit var viewFragment: ViewFragmentHost
    lateinit var allAppsButton: ImageView
    /**
     * Set in onCreate and again in setupBottomMenu. createFragmentForItem, shouldShowMainMenu,
     * setChatFloatVisibility and the permission and chat setup in onCreate all read it, so it must
     * be filled before those run.
     */
    var settingsResponse: SettingsResponse? = null
    var currentFragment: Fragment? = null
    var floatingChatView: AMSFloatingView? = null
    var chatFloatLayout: RelativeLayout? = null
    /**
     * Built at construction with the activity's fragment manager. buildBottomMenu fills it by
     * position, and it is then handed to viewFragment.
     */
    val viewAdapter: ViewFragmentAdapter = ViewFragmentAdapter(supportFragmentManager)
    /**
     * Holds the view id of the last bottom bar entry handled by onBottomBarClick. It starts at 0,
     * so a first tap on the entry with id 0 is treated as a repeat tap.
     */
    var selectedTabId = 0
    /**
     * Holds the page opened after the menu is built. It stays at START_INDEX (0) unless an item
     * has is_default == 1; when several items do, the last one processed wins. Only Int values are
     * ever assigned, so the !! in setupBottomMenu does not fail on it.
     */
    var defaultTabIndex: Int? = START_INDEX
    /**
     * Collects one BottomBarItem per built tab, plus the "more" entry and one entry per overflow
     * item, in the order buildBottomMenu adds them.
     */
    val menuIcons = ArrayList<BottomBarItem>()
    /**
     * Replaced by buildBottomMenu with the active items (status == 1) in sorted order.
     * findSelectedTabIndex searches this list.
     */
    var bottomMenuItems = ArrayList<BottomMenuItem>()
    /**
     * Holds the fragments for items past the fourth when there are more than five items.
     * onBottomBarItemSelected opens them by index.
     */
    val moreMenuFragments = ArrayList<Fragment>()
    /**
     * Turns false as soon as any active item fails isValidColor and is never set back. The filter
     * loop finishes before any icon is built, so every icon receives the same final value.
     */
    var allIconsValid = true
    /**
     * Replaced in onCreate with a freshly filled instance before it is handed to floatingChatView.
     */
    var floatingChatIcon = FloatingChatIcon()

    /**
     * Handles the title bar's left button for the given fragment. BACK removes that fragment, MENU
     * opens a new side menu, and any other value does nothing. Failures are only printed.
     */
    fun onTitleBarLeftButton(
        leftButton: AMSTitleBar.LeftButton,
        fragment: Fragment,
    ) {
        try {
            if (leftButton === AMSTitleBar.LeftButton.BACK) {
                removeFragment(fragment)
            } else if (leftButton === AMSTitleBar.LeftButton.MENU) {
                // A new side menu instance is created on every tap, and it is shown with the false
                // flag, whereas showFragment passes true.
                val mainMenuFragment = SideMenuFragment()
                try {
                    viewFragment.showFragment(mainMenuFragment, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the host's removeFragment so that a failure is printed instead of being thrown to the
     * caller.
     */
    fun removeFragment(fragment: Fragment) {
        try {
            viewFragment.removeFragment(fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a fragment through the host with the true flag. onBottomBarItemSelected uses this for
     * overflow items.
     */
    fun showFragment(fragment: Fragment) {
        try {
            viewFragment.showFragment(fragment, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds an icon URL from the item's icon type. With aws_url "A", a light directory "L" and
     * item_icon "x.png", the type "light" gives "A/L/x.png". The type "flaticon" appends item_icon
     * straight after IconPaths.flaticon with no separator. Any other type, including null, gives
     * "A/<user_id>/<app_id>/icons/x.png". Because these are string templates, a null directory or
     * id is written into the URL as the text "null".
     */
    private fun getIconUrl(settingsResponse: SettingsResponse, item: BottomMenuItem): String =
        when (item.item_icon_type) {
            "flaticon" -> IconPaths.flaticon + item.item_icon
            "light" -> "${settingsResponse.aws_url}/${settingsResponse.aws_directory?.icons?.light}/${item.item_icon}"
            "bold" -> "${settingsResponse.aws_url}/${settingsResponse.aws_directory?.icons?.bold}/${item.item_icon}"
            "regular" -> "${settingsResponse.aws_url}/${settingsResponse.aws_directory?.icons?.regular}/${item.item_icon}"
            else -> "${settingsResponse.aws_url}/${settingsResponse.user_id}/${settingsResponse.app_id}/icons/${item.item_icon}"
        }

    /**
     * Returns the index in bottomMenuItems of the entry matching selectedItem, or -1 when nothing
     * matches. The loop does not stop early, so the last match wins. Only "settings" and the four
     * cms types can match; web_view, chat, main_menu and unknown types always give -1.
     */
    fun findSelectedTabIndex(selectedItem: BottomMenuItem): Int {
        var selectedTabIndex = -1

        for (i in 0 until bottomMenuItems.size) {
            val item = bottomMenuItems[i]

            if (item.item_type == selectedItem.item_type) {
                // The id being searched for comes from individual_selected_item_id on the
                // argument, while the stored entries are compared by their
                // invidual_selected_item_id field.
                val selectedItemId = selectedItem.individual_selected_item_id
                val defaultSelectedItemId = item.invidual_selected_item_id

                // "settings" matches on type alone. For the cms types, the id decides the match.
                // Example: the list holds [cms_post with an empty id, cms_post with id "7"]. A
                // search for cms_post "7" returns 1, and a search for cms_post with an empty id
                // returns 0.
                when (selectedItem.item_type) {
                    "settings",
                    -> selectedTabIndex = i
                    "cms_post",
                    "cms_page",
                    "cms_tag",
                    "cms_category",
                    ->
                        if (selectedItemId.isNullOrEmpty()) {
                            if (defaultSelectedItemId.isNullOrEmpty()) selectedTabIndex = i
                        } else {
                            // When a specific id is sought, entries that have no id of their own
                            // are skipped rather than treated as a match.
                            if (defaultSelectedItemId.isNullOrEmpty()) continue
                            if (selectedItemId == defaultSelectedItemId) selectedTabIndex = i
                        }
                }
            }
        }

        return selectedTabIndex
    }

    /**
     * Shows the floating chat icon only when the settings have showFloatingChatIcon == 1. Hiding,
     * or any value other than View.VISIBLE, is applied without that check. A missing view makes
     * the !! throw, and that exception is caught and printed.
     */
    fun setChatFloatVisibility(visibility: Int) {
        try {
            if (visibility == View.VISIBLE) {
                val isEnableChat =
                    settingsResponse
                        ?.billing
                        ?.subscription_add_ons
                        ?.customer_support_modules
                        ?.chatSetting
                        ?.showFloatingChatIcon
                if (isEnableChat != null && isEnableChat == 1) {
                    floatingChatView!!.visibility = visibility
                    chatFloatLayout!!.visibility = visibility
                }
            } else {
                floatingChatView!!.visibility = visibility
                chatFloatLayout!!.visibility = visibility
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the settings, builds the menu when appearance.bottom_menu is present, and then moves
     * to defaultTabIndex. When bottom_menu is absent, no menu is built but the page switch still
     * runs.
     */
    fun setupBottomMenu(settingsResponse: SettingsResponse) {
        try {
            this.settingsResponse = settingsResponse
            val appearance: Appearance? = settingsResponse.appearance
            val bottombarData = appearance?.bottom_menu
            if (bottombarData != null) {
                val bottomMenuItems = bottombarData.bottom_menu_items
                val bottomStyle = bottombarData.bottom_menu_style
                buildBottomMenu(settingsResponse, bottomMenuItems, bottomStyle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If building the menu throws, this return skips the page switch, so the host is left
            // on whatever page it already showed.
            return
        }
        try {
            // Runs after buildBottomMenu so that the position of any item marked as default has
            // already been recorded.
            setCurrentPage(defaultTabIndex!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the menu items into pages, bottom bar entries and two bar configurations. The steps
     * are: keep the active items, sort them, lay them out as tabs plus an optional "more" tab and
     * overflow list, give the adapter to the host, and finally configure and refresh bottomBar.
     * This order matters, because the icons and the adapter must be complete before the configs
     * are created from them.
     */
    private fun buildBottomMenu(
        settingsResponse: SettingsResponse,
        bottomMenuItems: List<BottomMenuItem>,
        bottomStyle: BottomMenuStyle,
    ) {
        this.bottomMenuItems = ArrayList<BottomMenuItem>()

        // Only items with status == 1 are kept. isValidColor is checked for each kept item so that
        // allIconsValid is final before any icon is built.
        bottomMenuItems.forEach {
            if (it.status == 1) {
                val valid = isValidColor(it)
                this.bottomMenuItems.add(it)

                if (!valid) {
                    allIconsValid = false
                }
            }
        }

        // Orders the kept items with ItemPositionComparator. The tab layout below depends on this
        // order, because list indices decide which items become tabs and which go to overflow.
        this.bottomMenuItems.sortWith(ItemPositionComparator())
        var fragmentPosition = 0

        // With five or fewer items, each item becomes its own tab. With more, items 0 to 3 become
        // tabs, a "more" tab follows them, and the rest go to moreMenuFragments. Example with 7
        // items: pages 0 to 3 are tabs and page 4 is "more", overflow holds items 4, 5 and 6 at
        // indices 0, 1 and 2, and menuIcons ends with 8 entries.
        this.bottomMenuItems.forEachIndexed { position, item ->
            if (item.status == 1) {
                val menuIcon = BottomBarItem()
                menuIcon.enabled = allIconsValid
                menuIcon.iconName = getIconUrl(settingsResponse, item)
                menuIcon.title = item.item_name
                // The badge count takes is_default, or 0 when that is null, so an item marked as
                // default carries a count of 1.
                menuIcon.badgeCount = item.is_default ?: 0

                // The size test counts kept items, not fragments that were actually created. When
                // createFragmentForItem returns null, that item gets no page or icon and
                // fragmentPosition does not advance, so the later tabs move one place left.
                if (this.bottomMenuItems.size <= 5) {
                    val fragment = createFragmentForItem(true, item)
                    if (fragment != null) {
                        menuIcons.add(menuIcon)
                        viewAdapter.addFragment(fragmentPosition, fragment)
                        if (item.is_default == 1) defaultTabIndex = fragmentPosition
                        fragmentPosition++
                    }
                } else {
                    // position is the item's index in the sorted list, while fragmentPosition
                    // counts only the pages that were really added. The two can differ when some
                    // fragments come back null.
                    if (position < 4) {
                        val fragment = createFragmentForItem(true, item)
                        if (fragment != null) {
                            menuIcons.add(menuIcon)
                            viewAdapter.addFragment(fragmentPosition, fragment)
                            if (item.is_default == 1) defaultTabIndex = fragmentPosition
                            fragmentPosition++
                        }

                        // With more than five items, the "more" tab follows the fourth item
                        if (position == 3 && this.bottomMenuItems.size > 5) {
                            // The "more" tab is added only when the bottom bar supplies a fragment
                            // for it. Without one, no "more" page exists, but the overflow items
                            // are still collected.
                            val moreFragment = bottomBar.getMoreFragment()
                            if (moreFragment != null) {
                                val moreMenuIcon = BottomBarItem()
                                moreMenuIcon.enabled = allIconsValid

                                // The icon and title of the "more" entry are set only when the
                                // style supplies them; otherwise the BottomBarItem defaults stay.
                                if (bottomStyle.bottom_menu_icon_for_menu != null) {
                                    moreMenuIcon.iconName =
                                        IconPaths.flaticon + bottomStyle.bottom_menu_icon_for_menu
                                }
                                if (bottomStyle.bottom_menu_text_for_menu != null) {
                                    moreMenuIcon.title = bottomStyle.bottom_menu_text_for_menu
                                }

                                menuIcons.add(moreMenuIcon)
                                viewAdapter.addFragment(fragmentPosition, moreFragment)
                                fragmentPosition++
                            }
                        }
                    } else {
                        // Overflow items are built with fromBottom = false, so their fragment
                        // reads individual_selected_item_id instead of invidual_selected_item_id.
                        val fragment = createFragmentForItem(false, item)
                        if (fragment != null) {
                            menuIcon.enabled = allIconsValid
                            menuIcons.add(menuIcon)
                            moreMenuFragments.add(fragment)
                            // An overflow item marked as default also gets a second, bottom-style
                            // instance placed at the next free page after the tabs. This lets
                            // setCurrentPage(defaultTabIndex) open it directly. fragmentPosition
                            // is not advanced here.
                            if (item.is_default == 1) {
                                val defaultFragment = createFragmentForItem(true, item)
                                if (defaultFragment != null) {
                                    defaultTabIndex = fragmentPosition
                                    viewAdapter.addFragment(fragmentPosition, defaultFragment)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The adapter is handed to the host only after every page has been added.
        viewFragment.setViewAdapter(viewAdapter)
        var bottomMenuTextSelectedColor: String? = null
        var bottomMenuIconColor: String? = null
        var bottomMenuIconSelectedColor: String? = null
        var bottomMenuTextColor: String? = null

        var bottomMenuBorderColor: String? = null
        var bottomMenuBorderAlpha: Float? = null
        // If any theme lookup throws, the colors not yet read stay null and go into ColorSpec as
        // null hex values.
        try {
            bottomMenuTextColor = ThemeSettings.getBottomMenuTextColor()
            bottomMenuTextSelectedColor = ThemeSettings.getBottomMenuSelectedTextColor()

            bottomMenuIconColor = ThemeSettings.getBottomMenuIconColor()

            bottomMenuIconSelectedColor = ThemeSettings.getBottomMenuSelectedIconColor()

            bottomMenuBorderColor = ThemeSettings.getBottomMenuBorderColor()
            bottomMenuBorderAlpha = ThemeSettings.getBottomMenuBorderAlpha()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Text is shown only for a value of exactly 1. The icon flag defaults to true when it is
        // absent.
        val showText = bottomStyle.bottom_menu_show_text == 1
        val showIcon = bottomStyle.bottom_menu_show_icon?.let { it == 1 } ?: true

        // The values are set on TileConfig.GlobalDefaults first, and the config is then produced
        // from that object by createConfig. The let ignores its receiver, so the apply block has
        // to run before it.
        val bottomMenuConfig =
            TileConfig.GlobalDefaults.apply {
                setMenuItems(menuIcons)
                primaryColor = ColorSpec().apply { hex = bottomMenuTextColor }
                secondaryColor = ColorSpec().apply { hex = bottomMenuTextSelectedColor }
                tertiaryColor = ColorSpec().apply { hex = bottomMenuIconColor }
                fallbackColor = ColorSpec().apply { hex = bottomMenuIconSelectedColor }
                accentColor =
                    ColorSpec().apply {
                        hex = bottomMenuBorderColor
                        alpha = bottomMenuBorderAlpha
                    }
                showTitles = showText
                showIcons = showIcon
            }.let { TileConfig.GlobalDefaults.createConfig() }
        // The grid ("more" page) styling starts here. Each colour object is turned into a gradient
        // from its app_data.
        val bottomMenuGridViewShown = bottomStyle.bottom_menu_show_grid_view == 1
        val bottomIconTextColorObject = ThemeSettings.createGradientFromAppData(
            bottomStyle.bottom_menu_grid_view_icon_text_color_object?.app_data)
        val bottomIconColorObject = ThemeSettings.createGradientFromAppData(
            bottomStyle.bottom_menu_grid_view_icon_color_object?.app_data)
        val bottomTileBackgroundColorObject = ThemeSettings.createGradientFromAppData(
            bottomStyle.bottom_menu_grid_view_tile_background_color_object?.app_data)
        val bottomTileBorderColorObject = ThemeSettings.createGradientFromAppData(
            bottomStyle.bottom_menu_grid_view_tile_border_color_object?.app_data)
        // The selected-state gradients are null when the style does not supply them, except the
        // selected tile background, which falls back to an empty ColorValue.
        val bottomSelectedIconTextColorObject = bottomStyle.bottom_menu_grid_view_selected_icon_text_color_object?.app_data?.let {
            ThemeSettings.createGradientFromAppData(it)
        }
        val bottomSelectedIconColorObject = bottomStyle.bottom_menu_grid_view_selected_icon_color_object?.app_data?.let {
            ThemeSettings.createGradientFromAppData(it)
        }
        val bottomSelectedTileBackgroundColorObject = bottomStyle.bottom_menu_grid_view_selected_tile_background_color_object?.app_data?.let {
            ThemeSettings.createGradientFromAppData(it)
        } ?: ColorValue()
        val bottomSelectedTileBorderColorObject = bottomStyle.bottom_menu_grid_view_selected_tile_border_color_object?.app_data?.let {
            ThemeSettings.createGradientFromAppData(it)
        }
        val bottomGridBgColorObject = ThemeSettings.createGradientFromAppData(
            bottomStyle.bottom_menu_grid_view_bg_color_object?.app_data)
        // The page background defaults to the solid "#EEEEEE" with "1", and is replaced only when
        // the style carries its own page colour object.
        var bottomGridPageBgColor = ThemeSettings.createSolidColor("#EEEEEE", "1")
        bottomStyle.bottom_menu_grid_page_bg_color_object?.let {
            bottomGridPageBgColor = ThemeSettings.createGradientFromAppData(it.app_data)
        }
        val bottomMenuGridViewShowIcon = bottomStyle.bottom_menu_grid_view_show_icon == 1
        val bottomMenuGridViewShowText = bottomStyle.bottom_menu_grid_view_show_text == 1
        // The column count defaults to 2 when the style omits it.
        val bottomMenuGridViewColumns = bottomStyle.bottom_menu_grid_view_column ?: 2
        // Maps the shape name to a code: "reactangular" gives 2, "square" gives 3, and anything
        // else, including null, gives 1.
        val bottomMenuGridViewTileShape = when (bottomStyle.bottom_menu_grid_view_tile_shape) {
            "reactangular" -> 2
            "square" -> 3
            else -> 1
        }

        // Builds a separate "more" entry for the grid config, filled the same way as the one
        // placed in menuIcons.
        val moreMenuIcon =
            BottomBarItem().apply {
                if (bottomStyle.bottom_menu_icon_for_menu != null) {
                    iconName = IconPaths.flaticon + bottomStyle.bottom_menu_icon_for_menu
                }
                if (bottomStyle.bottom_menu_text_for_menu != null) {
                    title = bottomStyle.bottom_menu_text_for_menu
                }
                enabled = allIconsValid
            }

        try {
            // Each single colour takes the first entry of its gradient. A null or empty colour
            // list gives an empty ColorSpec.
            val iconTextColor =
                bottomIconTextColorObject.colors?.takeIf { it.isNotEmpty() }?.get(0) ?: ColorSpec()

            val iconColor =
                bottomIconColorObject.colors?.takeIf { it.isNotEmpty() }?.get(0) ?: ColorSpec()

            val tileBorderColor =
                bottomTileBorderColorObject.colors?.takeIf { it.isNotEmpty() }?.get(0) ?: ColorSpec()

            val selectedIconTextColor =
                bottomSelectedIconTextColorObject?.colors?.takeIf { it.isNotEmpty() }?.get(0) ?: ColorSpec()

            val selectedIconColor =
                bottomSelectedIconColorObject?.colors?.takeIf { it.isNotEmpty() }?.get(0) ?: ColorSpec()

            val selectedTileBorderColor =
                bottomSelectedTileBorderColorObject?.colors?.takeIf { it.isNotEmpty() }?.get(0) ?: ColorSpec()

            SentryLogcatAdapter.d("CustomApp", "Botttom more ---- $bottomGridBgColorObject")

            // The fields are filled exactly as written: the grid show-icon flag goes to showMore,
            // the show-text flag goes to showBadge, and the column count goes to rowCount.
            val moreBottomMenuConfig = TileConfig.TileDefaults.apply {
                gradient = bottomGridBgColorObject
                selectedGradient = bottomGridPageBgColor
                selectedColor = iconTextColor
                unselectedColor = iconColor
                unselectedGradient = bottomTileBackgroundColorObject
                borderColor = tileBorderColor
                enabled = bottomMenuGridViewShown
                showMore = bottomMenuGridViewShowIcon
                showBadge = bottomMenuGridViewShowText
                rowCount = bottomMenuGridViewColumns
                tileShape = bottomMenuGridViewTileShape
                defaultMenuItem = moreMenuIcon
                moreSelectedIconColor = selectedIconColor
                moreSelectedTextColor = selectedIconTextColor
                moreSelectedTileBackgroundColor = bottomSelectedTileBackgroundColorObject
                moreSelectedTileBorderColor = selectedTileBorderColor
            }.let { TileConfig.TileDefaults.createConfig() }
            val bottomNavBgColor = ThemeSettings.getBottomMenuBgColor()
            // The listener and both configs are set before updateBottomBar, so the refresh sees
            // all of them.
            bottomBar.setBottomBarEvent(this)
            bottomBar.setBottomMenuConfig(bottomMenuConfig)
            bottomBar.setMoreBottomMenuConfig(moreBottomMenuConfig)
            bottomBar.setBottomBackgroundColor(bottomNavBgColor)
            bottomBar.updateBottomBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the fragment for a menu item, with its arguments set. It returns null only for a
     * "chat" item whose modules are all off, or a "main_menu" item when shouldShowMainMenu is
     * false; buildBottomMenu then skips that item. Unknown types get a plain Fragment that still
     * carries the bundle.
     */
    fun createFragmentForItem(
        fromBottom: Boolean,
        item: BottomMenuItem,
    ): Fragment? {
        var fragment = Fragment()
        var data: String?
        val bundle = Bundle()
        bundle.putBoolean("fromBottom", fromBottom)
        bundle.putString("postTitle", item.item_name)

        // Bottom tabs read invidual_selected_item_id and overflow entries read
        // individual_selected_item_id. An empty or null value means "list everything" in the cms
        // branches below.
        if (fromBottom) {
            data = item.invidual_selected_item_id
        } else {
            data = item.individual_selected_item_id
        }

        when (item.item_type) {
            "web_view" -> {
                fragment = CustomWebFragment()
                bundle.putString("url", item.web_view_url)
            }
            "cms_post" -> {
                if (data.isNullOrEmpty()) {
                    fragment = PostBlogListFragment()
                    bundle.putBoolean("allPost", true)
                } else {
                    fragment = PageDetailFragment()
                    bundle.putString("postId", data)
                    bundle.putBoolean("fromPost", true)
                }
            }
            "cms_tag" -> {
                if (data.isNullOrEmpty()) {
                    fragment = TagsFragment()
                    bundle.putBoolean("allPost", true)
                } else {
                    val tagListId = arrayListOf(data)
                    fragment = PostBlogListFragment()
                    bundle.putStringArrayList("tagId", tagListId)
                    bundle.putBoolean("fromPost", true)
                }
            }
            "cms_page" -> {
                if (data.isNullOrEmpty()) {
                    fragment = PageListFragment()
                } else {
                    fragment = PageDetailFragment()
                    bundle.putString("pageId", data)
                }
            }
            "chat" -> {
                try {
                    if (settingsResponse?.billing != null) {
                        if (settingsResponse?.billing?.subscription_add_ons != null) {
                            val isEnableChat =
                                settingsResponse
                                    ?.billing
                                    ?.subscription_add_ons
                                    ?.customer_support_modules
                                    ?.status
                            val moduleData =
                                settingsResponse
                                    ?.billing
                                    ?.subscription_add_ons
                                    ?.customer_support_modules
                                    ?.data
                            var isEnabled = false
                            if (isEnableChat == 1 && moduleData != null && moduleData.size > 0
                            ) {
                                for (i in moduleData.indices) {
                                    val moduleStatus = moduleData[i].module_status
                                    if (moduleStatus == 1) isEnabled = true
                                }
                            }
                            if (isEnabled)
                                fragment = ChatFragment()
                            else
                                return null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "main_menu" -> {
                try {
                    if (shouldShowMainMenu())
                        fragment = SideMenuFragment()
                    else
                        return null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "cms_category" -> {
                if (data.isNullOrEmpty()) {
                    fragment = PostCategoryFragment()
                } else {
                    val categories = arrayListOf(data)
                    fragment = PostBlogListFragment()
                    bundle.putStringArrayList("categoryId", categories)
                    bundle.putBoolean("fromPost", true)
                }
            }
            "settings" -> {
                fragment = SettingsFragment()
            }
        }
        // Every returned fragment carries "fromBottom" and "postTitle", plus the keys added by its
        // branch.
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Decides whether a side-menu tab exists. When enable_menu == 1, it returns true only if the
     * primary or secondary menu status is 1. Any other non-null, non-zero enable_menu value
     * returns false. When enable_menu is 0 or null, and primary_menu, secondary_menu and settings
     * are all null, it returns true if customer information is enabled, or else if both menu_type
     * and custom_cms_items are non-empty.
     */
    fun shouldShowMainMenu(): Boolean {
        val showEnableMenu =
            settingsResponse
                ?.appearance
                ?.side_menu
                ?.enable_menu
        if (showEnableMenu == 1) {
            if (settingsResponse
                    ?.appearance
                    ?.side_menu
                    ?.primary_menu_status == 1
            ) {
                return true
            }
            if (settingsResponse
                    ?.appearance
                    ?.side_menu
                    ?.secondary_menu_status == 1
            ) {
                return true
            }
        }

        // This is also reached when enable_menu == 1 but neither menu status is 1. Since 1 is
        // non-zero and non-null, that case returns false here.
        if (settingsResponse
                ?.appearance
                ?.side_menu
                ?.enable_menu != 0 &&
            settingsResponse
                ?.appearance
                ?.side_menu
                ?.enable_menu != null
        ) {
            return false
        }

        // If any of the three menu sections is present, the method falls through to false.
        if (settingsResponse
                ?.appearance
                ?.side_menu
                ?.primary_menu == null &&
            settingsResponse
                ?.appearance
                ?.side_menu
                ?.secondary_menu == null &&
            settingsResponse
                ?.appearance
                ?.side_menu
                ?.settings == null
        ) {
            val hasMenuData =
                !settingsResponse
                    ?.appearance
                    ?.side_menu
                    ?.menu_type
                    .isNullOrEmpty() &&
                    !settingsResponse
                        ?.appearance
                        ?.side_menu
                        ?.custom_cms_items
                        .isNullOrEmpty()

            val showCustomerInfo =
                settingsResponse
                    ?.appearance
                    ?.customer_information
                    ?.enable_customer_information_bool == 1

            if (showCustomerInfo) {
                return true
            }

            return hasMenuData
        }

        return false
    }

    /**
     * Treats the argument as a page position in the host and records the fragment at that position
     * as currentFragment.
     */
    fun setCurrentPage(position: Int) {
        SentryLogcatAdapter.d("ViewPager position ", position.toString() + "")
        viewFragment.setCurrentItem(position)
        currentFragment = viewFragment.getFragment(position)
    }

    /**
     * The button starts hidden; its clicks go to HomeClickListener with 0.
     */
    private fun initAllAppsButton() {
        allAppsButton.visibility = View.GONE
        allAppsButton.setOnClickListener(HomeClickListener(this, 0))
    }

    /**
     * Lets content draw behind a transparent status bar and leaves inset handling to
     * StatusBarInsetsListener on R.id.rootMain. It must run after setContentView, because it looks
     * that view up. Each call registers a new listener with a fresh IntRef, replacing the previous
     * listener.
     */
    fun setupSystemBars() {
        // Set the transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val transparentColor = Color.TRANSPARENT
        window.statusBarColor = transparentColor
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val windowInsetsHolder = Ref.IntRef()
        val rootPageLayout = findViewById<ConstraintLayout>(R.id.rootMain)

        ViewCompat.setOnApplyWindowInsetsListener(
            rootPageLayout,
            StatusBarInsetsListener(windowInsetsHolder)
        )
    }

    /**
     * Runs the screen setup in a fixed order: locale, layout and views, settings, system bars,
     * icon paths, menu, floating chat, permissions and finally the chat session.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val localPref = getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE)
        // Applies the stored "langLocal" value, or "0" when none is stored, before the layout is
        // inflated.
        setAppLocale(localPref.getString("langLocal", "0").toString())
        setContentView(R.layout.activity_home)
        allAppsButton = findViewById(R.id.img_all_apps)
        floatingChatView = findViewById(R.id.img_chat_float)
        chatFloatLayout = findViewById(R.id.rel_chat_float)
        initAllAppsButton()
        bottomBar = findViewById(R.id.bottomNav)
        viewFragment = findViewById(R.id.home_container)

        // Reads the settings from the shared cache. All later steps in onCreate depend on this
        // object.
        val contentCache = ContentCache.getInstance()
        val settingsRes = contentCache.getSettings(this)
        settingsResponse = settingsRes

        setupSystemBars()
        // Sets the icon base paths before setupBottomMenu, because getIconUrl's "flaticon" branch
        // reads IconPaths.flaticon. With aws_url "A" and light "L", IconPaths.light becomes
        // "A/L/". Bold and regular also end in "/". Flaticon becomes
        // "A/<user_id>/<app_id>/<flaticon>" with no trailing slash.
        if (settingsRes
                ?.aws_directory
                ?.icons != null
        ) {
            if (settingsRes
                    .aws_directory
                    ?.icons
                    ?.light != null
            ) {
                IconPaths.light =
                    settingsRes.aws_url +
                                "/" +
                                settingsRes
                                    .aws_directory!!
                                    .icons!!
                                    .light +
                                "/"
            }
            if (settingsRes
                    .aws_directory
                    ?.icons
                    ?.bold != null
            ) {
                IconPaths.bold =
                    settingsRes.aws_url +
                                "/" +
                                settingsRes
                                    .aws_directory!!
                                    .icons!!
                                    .bold +
                                "/"
            }
            if (settingsRes
                    .aws_directory
                    ?.icons
                    ?.regular != null
            ) {
                IconPaths.regular =
                    settingsRes.aws_url +
                                "/" +
                                settingsRes
                                    .aws_directory!!
                                    .icons!!
                                    .regular +
                                "/"
            }
            if (settingsRes
                    .aws_directory
                    ?.icons
                    ?.flaticon != null
            ) {
                IconPaths.flaticon =
                    settingsRes.aws_url +
                                "/" +
                                settingsRes.user_id +
                                "/" +
                                settingsRes.app_id +
                                "/" +
                                settingsRes
                                    .aws_directory!!
                                    .icons!!
                                    .flaticon
            }
        }

        // An enable_bottom_menu of 1, or a missing value, builds the menu. Any other value shows a
        // single NoInternetFragment page and hides the bar.
        if (settingsRes
                ?.appearance
                ?.bottom_menu
                ?.enable_bottom_menu != null
        ) {
            if (settingsRes.appearance!!.bottom_menu!!.enable_bottom_menu == 1) {
                setupBottomMenu(settingsRes)
            } else {
                viewAdapter.addFragment(0, NoInternetFragment())
                viewFragment.setViewAdapter(viewAdapter)
                setCurrentPage(0)
                bottomBar.setBottomBarVisibility(View.GONE)
            }
        } else {
            setupBottomMenu(settingsRes!!)
        }

        if (settingsRes
                .billing
                ?.subscription_add_ons
                ?.customer_support_modules
                ?.chatSetting != null
        ) {
            // The floating chat icon is set up only when the settings include chatSetting.
            val chatSetting = settingsRes
                .billing!!
                .subscription_add_ons!!
                .customer_support_modules!!
                .chatSetting!!
            // The settings are read from the cache again here; this local name hides the outer
            // settingsRes inside this block.
            val settingsRes = ContentCache.getInstance().getSettings(this)
            var isEnableChat = false

            val subscriptionAddOns = settingsRes?.billing?.subscription_add_ons

            // The chat counts as enabled only when the support status is 1 and at least one module
            // has module_status == 1, the same rule createFragmentForItem uses.
            if (subscriptionAddOns != null) {
                val customerSupportModules = subscriptionAddOns.customer_support_modules!!
                val status = customerSupportModules.status
                val moduleData = customerSupportModules.data

                if (status == 1 && moduleData != null && moduleData.isNotEmpty()
                ) {
                    for (i in moduleData.indices) {
                        val moduleStatus = moduleData[i].module_status
                        if (moduleStatus == 1) isEnableChat = true
                    }
                }
            }

            if (isEnableChat) {
                val isShowFloatingIcon = chatSetting.showFloatingChatIcon
                if (isShowFloatingIcon != null && isShowFloatingIcon == 1) {
                    try {
                        floatingChatIcon = FloatingChatIcon()

                        // The icon image comes from ContentCache.iconUrl, and the background comes
                        // from the configured gradient.
                        floatingChatIcon.icon = ContentCache.instance!!.iconUrl(chatSetting.floatingChatIconName)
                        val iconBgColor = ThemeSettings.createGradientFromAppData(
                            chatSetting.floatingChatIconBgColorObject?.app_data
                        )
                        floatingChatIcon.bgColor = iconBgColor
                        val iconColor = ThemeSettings.createGradientFromAppData(
                            chatSetting.floatingChatIconColorObject?.app_data
                        )

                        // Only the first colour of the icon gradient is used as the tint.
                        val iconColors = iconColor.colors
                        if (iconColors?.isNotEmpty() == true) {
                            floatingChatIcon.iconColor = iconColors[0]
                        }

                        // isBlackIcon is true only when floatingChatIconType is exactly "black".
                        floatingChatIcon.isBlackIcon =
                            chatSetting.floatingChatIconType != null &&
                            chatSetting.floatingChatIconType == "black"
                        // The float views are made visible before the icon is set on
                        // floatingChatView.
                        setChatFloatVisibility(View.VISIBLE)
                        floatingChatView!!.setFloatingIcon(floatingChatIcon)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The click listener is attached whenever chat is enabled, even when the icon
                // itself stays hidden.
                floatingChatView!!.setOnClickListener(PostListClickListener(this, 0))
            }
        }
        val checkPermission = ""
        val deniedPermissionList: MutableList<String> = ArrayList<String>()
        val androidPermission = settingsResponse?.androidPermissions

        var enableCamera = false
        var enableVideo = false
        var enableAudio = false
        var enableContact = false
        var enableBkLocation = false
        var enableFgLocation = false
        var enablePhotos = false

        // Each permission flag is true only when its setting equals 1. Missing settings leave
        // every flag false.
        if (androidPermission != null) {
            enableCamera = androidPermission.isEnableCameraPermission == 1
            enableAudio = androidPermission.isEnableAudioPermission == 1
            enableContact = androidPermission.isEnableContactsPermission == 1
            enableFgLocation =
                androidPermission.isEnableForgroundLocationPermission == 1
            enableBkLocation =
                androidPermission.isEnableBackgroundLocationPermission == 1
            enablePhotos = androidPermission.isEnablePhotoPermission == 1
            enableVideo = androidPermission.isEnableVideoPermission == 1
        }

        // Check if the camera permission is granted
        if (enableCamera) {
            // Each enabled group tests one permission and, when it is not granted, adds a set of
            // related ones. Groups overlap: camera and video both add CAMERA and the storage
            // permissions. So the list can hold duplicates, and the media permissions are added
            // only on Android 13 and later.
            if (
                PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissionList.add(Manifest.permission.CAMERA)
                deniedPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                deniedPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    deniedPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
        }

        // Check if the photo permission is granted
        if (enablePhotos) {
            if (
                PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_IMAGES,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                deniedPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    deniedPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
        }

        // Check if the video permission is granted
        if (enableVideo) {
            if (
                PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_VIDEO,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissionList.add(Manifest.permission.CAMERA)
                deniedPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                deniedPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    deniedPermissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
                }
            }
        }

        // Check if the audio permission is granted
        if (enableAudio) {
            if (
                PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissionList.add(Manifest.permission.RECORD_AUDIO)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    deniedPermissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
                }
            }
        }

        // Check if the contact permission is granted
        if (enableContact) {
            if (
                PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.READ_CONTACTS,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissionList.add(Manifest.permission.READ_CONTACTS)
            }
        }

        // Check if the foreground location permission is granted
        if (enableFgLocation) {
            if (
                PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                deniedPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        // Check if the background location permission is granted
        if (enableBkLocation) {
            if (
                PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // ACCESS_BACKGROUND_LOCATION is added only on Android 10 (Q) and later, while
                // coarse and fine location are added on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deniedPermissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
                deniedPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                deniedPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        // After checking all permissions, request the denied ones
        if (deniedPermissionList.size > 0) {
            val permissions: Array<String> = deniedPermissionList.toTypedArray()
            if (
                PermissionChecker.checkSelfPermission(
                    this,
                    checkPermission,
                ) != PackageManager.PERMISSION_GRANTED &&
                permissions.isNotEmpty() == true
            ) {
                // Request code 100 is not one of the codes handled in onRequestPermissionsResult,
                // which reacts only to 111 and 54.
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    100,
                )
            }
        }

        // Starts a chat session at launch when an active module has show_chat_on_all_screen == 1
        // and module == "intercom". The first such module supplies the Android app id and API key,
        // and the loop then stops.
        try {
            if (settingsResponse?.billing != null) {
                if (settingsResponse?.billing?.subscription_add_ons != null) {
                    val customerSupportModules =
                        settingsResponse
                            ?.billing
                            ?.subscription_add_ons
                            ?.customer_support_modules
                    var androidApiKey: String? = null
                    var androidAppId: String? = null
                    val moduleDataArray = customerSupportModules?.data
                    var customChatData = false

                    if (
                        settingsResponse
                            ?.billing
                            ?.subscription_add_ons
                            ?.customer_support_modules
                            ?.status == 1 &&
                        moduleDataArray != null &&
                        moduleDataArray.size > 0
                    ) {
                        for (i in moduleDataArray.indices) {
                            val moduleStatus = moduleDataArray[i].module_status
                            if (moduleStatus == 1) {
                                if (moduleDataArray[i].module_data?.show_chat_on_all_screen == 1) {
                                    val moduleData = moduleDataArray[i].module
                                    if (!moduleData.isNullOrEmpty() &&
                                        moduleDataArray[i].module_data != null &&
                                        moduleData == "intercom"
                                    ) {
                                        val chatModuleData = moduleDataArray[i].module_data!!
                                        androidApiKey = chatModuleData.android_api_key
                                        androidAppId = chatModuleData.android_app_id
                                        customChatData = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (customChatData) {
                        val amsChatView = AMSChatViewImpl(this)
                        // The chat starts only when both keys are present. The default chat type
                        // is set globally before the config is applied.
                        if (androidAppId != null && androidApiKey != null) {
                            ChatConfig.ChatDefaults.defaultType = ChatType.INTERCOM_CHAT
                            amsChatView.setChatConfig(
                                ChatConfig(
                                    ChatType.INTERCOM_CHAT,
                                    ChatConfig.ChatDefaults.defaultUrl,
                                    ChatConfig.ChatDefaults.defaultScript,
                                    ChatConfig.ChatDefaults.defaultTitle,
                                    ChatConfig.ChatDefaults.defaultExtra,
                                    androidAppId,
                                    androidApiKey,
                                ),
                            )
                            amsChatView.startChat(this, this)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A double tap on the bar only writes a log line.
     */
    override fun onBottomBarDoubleClick(v: View) {
        try {
            SentryLogcatAdapter.d("CustomApp", "On Double Click")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a bar tap. The floating chat icon is shown first, and the view's id is used as the
     * page position. A tap on a new tab switches page and, for a chat page, loads the chat with
     * that fragment's appId and apiKey, then hides the icon. A repeat tap re-selects the page and
     * reloads a web page's current URL.
     */
    override fun onBottomBarClick(view: View) {
        try {
            setChatFloatVisibility(View.VISIBLE)
            if (selectedTabId != view.id) {
                setCurrentPage(view.id)
                currentFragment = viewFragment.getFragment(view.id)
                if (currentFragment is ChatFragment) {
                    val fragment = currentFragment as ChatFragment
                    val amsChatView = fragment.chatView
                    val appId = fragment.appId
                    val apiKey = fragment.apiKey
                    amsChatView!!.loadChat(appId, apiKey)
                    setChatFloatVisibility(View.GONE)
                }
            } else {
                setCurrentPage(view.id)
                this.viewFragment.notifyItemSelected(view.id)
                currentFragment = viewFragment.getFragment(view.id)
                if (currentFragment is CustomWebFragment) {
                    (currentFragment as CustomWebFragment)
                        .webViewCus
                        .loadUrl(
                            (currentFragment as CustomWebFragment).webViewCus.webViewCurrentUrl!!,
                        )
                }
            }
            // The id is recorded only when no exception was thrown earlier in the try block.
            selectedTabId = view.id
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The index is used as a position in moreMenuFragments; an index beyond the end of the list is
     * ignored.
     */
    override fun onBottomBarItemSelected(item: BottomBarItem, index: Int) {
        if (moreMenuFragments.size > index) {
            showFragment(moreMenuFragments[index])
        }
    }

    /**
     * Both portrait and landscape reapply the system bar setup. Other orientation values leave it
     * unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupSystemBars()
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupSystemBars()
        }
    }

    /**
     * The system bar setup is reapplied on every resume.
     */
    override fun onResume() {
        super.onResume()
        setupSystemBars()
    }

    /**
     * Messages are only logged under the tag "Bottom".
     */
    override fun showMessage(msg: String) {
        SentryLogcatAdapter.d("Bottom", msg)
    }

    /**
     * Request code 111 reads only the first result. Code 54 passes the geolocation results on to
     * the current fragment when it is a CustomWebFragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            SentryLogcatAdapter.d("CustomApp", "on Request Permission Activity")

            if (requestCode == 111) {
                SentryLogcatAdapter.d("CustomApp", "on Request Permission Activity")
                if (grantResults.isNotEmpty()) {
                    val permissionResult = grantResults[0]
                }
            }
                if (requestCode == 54) {
                    SentryLogcatAdapter.d("CustomApp", "on Request Permission Geolocation Activity")
                    try {
                        if (currentFragment is CustomWebFragment) {
                            (
                                    currentFragment as CustomWebFragment
                            ).onLocationPermissionResult(permissions, grantResults)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
    }

    companion object {
        /**
         * The page opened by default when no menu item is marked as default.
         */
        const val START_INDEX = 0

        /**
         * Returns false when the flaticon colour is null or "", and true for "black" or any other
         * non-empty value. For example, null gives false, "" gives false, and "red" gives true.
         */
        @JvmStatic
        fun isValidColor(item: BottomMenuItem): Boolean {
            var valid = true
            try {
                if (item.item_icon_flaticon_color == null) return false
                valid = item.item_icon_flaticon_color != ""
                if (item.item_icon_flaticon_color == "black") return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return valid
        }
    }

}
