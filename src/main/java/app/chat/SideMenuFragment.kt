/*
 * Builds the app's side menu from the settings held in ContentCache and routes its taps to email,
 * dialler, share, sign-in, settings, bottom-bar tabs or new fragments. onViewCreated picks one of
 * two views from the side_menu settings, then runs three guarded stages in order: view setup, item
 * lists, and then either customer-information rows or the slider's MenuState with its colours and
 * grid flags. The first two stages return on any exception, so a failure in one leaves the later
 * stages unrun. Click callbacks arrive through MenuEventListener and read the settingsResponse
 * field that onViewCreated stored, so they rely on it having run first.
 */
package app.chat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sob.android.R
import app.sob.android.network.response.settingsResponse.BottomMenuItem
import app.sob.android.network.response.settingsResponse.CustomProMenus
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.sob.android.network.response.settingsResponse.*
import app.sob.android.ui.activities.AuthActivity
import app.sob.android.ui.activities.HomeActivity
import app.sidemenu.MenuEventListener
import app.sidemenu.MenuState
import app.tiles.MenuItem
import theme.IconPaths
import app.theme.ThemeSettings
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import com.appmysite.baselibrary.sidemenu.AMSSideMenuView
import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView
import io.sentry.android.core.SentryLogcatAdapter
import app.sob.android.databinding.SideMenuBinding
import api.ContentCache
import api.RepositoryProvider
import app.viewmodel.PageDetailViewModel
import repository.ContentRepository
import viewbase.BaseFragment

/**
 * Side menu screen that shows one of two menu views, fills it from the cached settings, and
 * handles its clicks (email, share, phone, settings, account, close and items mapped to bottom-bar tabs or
 * fragments).
 */
class SideMenuFragment : BaseFragment<PageDetailViewModel, SideMenuBinding, ContentRepository>(),
    MenuEventListener {
    /**
     * Bound in onViewCreated from the layout binding and null until then; it is filled only when
     * useNewMenu is true.
     */
    var sideMenuView: AMSSideMenuView? = null

    // data structure that carries app settings and menu configuration
    var settingsResponse: SettingsResponse? = null
    /**
     * Slider view bound in onViewCreated; it receives menuState through setMenuState only when
     * useNewMenu is false.
     */
    var newSliderMenu: AMSNewSliderMenu? = null
    /**
     * Rebound from the binding each time a submenu item is selected.
     */
    var subSideMenuView: AMSSubSideMenuView? = null

    /**
     * Decides which branch each stage of onViewCreated takes. It is true when side_menu has no
     * primary menu status, or has none of primary menu, secondary menu and settings.
     */
    private var useNewMenu = true
    /**
     * Collects the slider's items, secondary items, colours and grid flags across onViewCreated,
     * then is handed whole to newSliderMenu at the end of the third stage. Fields left unset keep
     * whatever MenuState gives them.
     */
    private val menuState = MenuState()

    private val impressionsStorage = HashMap<Int, List<MenuItem>?>()
    private val storedImpressions = java.util.ArrayList<MenuItem>()

    /**
     * Each stage is its own try block; stages one and two return on error, while stage three only
     * logs.
     */
    override fun onViewCreated(view: View) {
        // Shared by both branches of the second stage and holds only active items.
        val menuItems = java.util.ArrayList<MenuItem>()
        try {

            // Read from the local cache, not fetched; a null instance throws here, and the catch
            // returns before any view is set up.
            val cachedResponse = ContentCache.instance!!.getSettings(requireContext())
            settingsResponse = cachedResponse

            sideMenuView = binding.sidemenuView
            newSliderMenu = binding.amsNewSideMenu
            subSideMenuView = binding.amsSideSubMenu

            val sideMenu = settingsResponse?.getAppearance()?.getSide_menu()
            // A null side_menu makes the ?. chain yield null, so it also selects sideMenuView.
            // Example: primary_menu_status 1 with only secondary_menu present picks the slider.
            if (sideMenu?.getPrimary_menu_status() == null || (sideMenu?.getPrimary_menu() == null && sideMenu.getSecondary_menu() == null && sideMenu.getSettings() == null)) {
                useNewMenu = true
                binding.sidemenuView.setVisibility(View.VISIBLE)
                binding.amsNewSideMenu.setVisibility(View.GONE)
            } else {
                useNewMenu = false
                binding.sidemenuView.setVisibility(View.GONE)
                binding.amsNewSideMenu.setVisibility(View.VISIBLE)
            }

            SentryLogcatAdapter.d("CustomApp", "Side Menu --- $useNewMenu")

            // Both views get the listener, the version and buildViews() whichever one is visible, so
            // switching visibility later needs no extra setup.
            sideMenuView!!.setAMSSideMenuListener(this)
            // A trailing space is appended to versionName before it reaches both views.
            val packageInfo: PackageInfo = requireActivity().getPackageManager()
                .getPackageInfo(requireActivity().getPackageName(), 1)
            sideMenuView!!.setVersion(packageInfo.versionName + " ")
            sideMenuView!!.setVersionText("Version")

            val bundle = getArguments()
            // The bundle was read above but is inspected only after both views have built, so
            // hideCloseButton acts on built views.
            sideMenuView!!.buildViews()

            newSliderMenu!!.setAMSSideMenuListener(this)
            newSliderMenu!!.setVersion(packageInfo.versionName + " ")
            newSliderMenu!!.setVersionText("Version")
            newSliderMenu!!.buildViews()

            // A "fromBottom" argument set to true also hides the close button of the two views. A
            // missing bundle or key leaves them untouched.
            if (bundle != null) {
                // Its own try block, so a bad argument bundle does not abort the rest of setup.
                try {
                    // getBoolean also gives false for an absent key; only an explicit true hides
                    // the buttons.
                    if (bundle.containsKey("fromBottom") && bundle.getBoolean("fromBottom")) {
                        sideMenuView!!.hideCloseButton()
                        newSliderMenu!!.hideCloseButton()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Falls back to the app_name string resource when the general title is null or empty;
            // only sideMenuView gets a title.
            if (settingsResponse?.getGeneral()?.getTitle() != null && settingsResponse?.getGeneral()
                    ?.getTitle()!!.length != 0
            ) {
                if (sideMenuView != null) {
                    sideMenuView!!.setTitleName(settingsResponse?.getGeneral()?.getTitle()!!)
                }
            } else {
                if (sideMenuView != null) {
                    sideMenuView!!.setTitleName(getResources().getString(R.string.app_name))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Stage two builds the item lists for whichever view was chosen.
            if (useNewMenu) {
                val menuItemsList =
                    settingsResponse?.getAppearance()?.getSide_menu()?.getCustom_cms_items()
                if (menuItemsList != null) {
                    val sideMenuItems: MutableList<BottomMenuItem> =
                        menuItemsList as java.util.ArrayList<BottomMenuItem>

                    // BottomMenuItemComparator sets the order, and the weights below follow the
                    // sorted positions.
                    if (sideMenuItems.size > 1) {
                        sideMenuItems.sortWith(BottomMenuItemComparator<BottomMenuItem>())
                    }

                    // With a null or empty menu_type, no items are built and sideMenuView gets
                    // none from this path.
                    if (settingsResponse!!.getAppearance()?.getSide_menu()
                            ?.getMenu_type() != null && settingsResponse!!.getAppearance()
                            ?.getSide_menu()?.getMenu_type()!!.length > 0
                    ) {
                        // weight is the sorted index counting inactive items too, so weights can
                        // have gaps. Example: statuses [1, 0, 1] give two MenuItems with weights 0
                        // and 2.
                        for (i in sideMenuItems.indices) {
                            val item = sideMenuItems[i]

                            if (item.status == 1) {
                                val menuItem = MenuItem()
                                menuItem.weight = i
                                // Full icon URL, or "" when the item has no icon.
                                menuItem.subtitle = bottomItemIconUrl(item)
                                menuItem.title = item.item_name
                                // item_position is kept as text; onItemSelected parses it back to
                                // an Int.
                                menuItem.caption = item.item_position.toString()
                                menuItem.columns = item.status
                                menuItem.hint = item.item_type
                                menuItem.footer = item.web_view_url
                                menuItem.tag = item.individual_selected_item_id

                                val iconColor = item.item_icon_flaticon_color
                                // visible marks a black icon; otherwise it keeps MenuItem's
                                // default.
                                if (iconColor != null && iconColor.length > 0 && iconColor == "black") {
                                    menuItem.visible = true
                                }

                                menuItems.add(menuItem)
                            }
                        }

                        if (useNewMenu) {
                            sideMenuView!!.setMenuItems(menuItems)
                        } else {
                            menuState.menuItems = menuItems
                        }
                    }
                }
            } else {
                // Slider menu: primary items
                val menuList = settingsResponse?.getAppearance()?.getSide_menu()?.getPrimary_menu()
                // Only a status of exactly 1 enables the primary list; null or any other value
                // skips it, and menuState.menuItems is never set.
                val primaryMenuStatus =
                    settingsResponse?.getAppearance()?.getSide_menu()?.getPrimary_menu_status() == 1
                if (primaryMenuStatus && menuList != null && menuList.size > 0) {
                    // true when every active item uses a black icon
                    var allBlack = true

                    // Items whose status is not 1 are not checked. Example: active colours
                    // ["black", "black"] and an inactive "red" leave allBlack true; one active
                    // "blue" makes it false and stops the loop.
                    for (i in menuList.indices) {
                        val item = menuList[i]

                        val iconColor = item.item_icon_flaticon_color
                        if (item.status == 1) {
                            if (iconColor == null || iconColor.length <= 0 || iconColor != "black") {
                                allBlack = false
                                break
                            }
                        }
                    }

                    for (i in menuList.indices) {
                        val customProMenus = menuList[i]

                        if (customProMenus.status == 1) {
                            val menuItem = MenuItem()
                            menuItem.weight = i
                            menuItem.subtitle = menuItemIconUrl(customProMenus)
                            menuItem.title = customProMenus.item_name
                            menuItem.caption = customProMenus.item_position.toString()
                            menuItem.columns = customProMenus.status
                            menuItem.hint = customProMenus.item_type
                            menuItem.footer = customProMenus.web_view_url
                            menuItem.tag = customProMenus.individual_selected_item_id
                            // Every top-level item gets the same flag, whereas children built by
                            // buildMenuItems are flagged one by one from their own colour.
                            menuItem.visible = allBlack

                            // A null children list is treated as empty, so every item gets a list,
                            // possibly an empty one.
                            val subChildren = buildMenuItems(customProMenus.children ?: emptyList())

                            menuItem.children = subChildren
                            menuItems.add(menuItem)
                        }
                    }
                    menuState.menuItems = menuItems
                }

                // Slider menu: secondary items
                val secondaryItems = java.util.ArrayList<MenuItem>()
                val secondaryMenu =
                    settingsResponse?.getAppearance()?.getSide_menu()?.getSecondary_menu()
                val secondaryMenuStatus =
                    settingsResponse?.getAppearance()?.getSide_menu()?.getSecondary_menu_status() == 1

                // Same two-pass rule as the primary list, applied to the secondary list and stored
                // in subMenuItems.
                if (secondaryMenuStatus && secondaryMenu != null && secondaryMenu.size > 0) {
                    var allBlack = true

                    for (i in secondaryMenu.indices) {
                        val item = secondaryMenu[i]

                        val iconColor = item.item_icon_flaticon_color
                        if (item.status == 1) {
                            if (iconColor == null || iconColor.length <= 0 || iconColor != "black") {
                                allBlack = false
                                break
                            }
                        }
                    }

                    for (i in secondaryMenu.indices) {
                        val customProMenus = secondaryMenu[i]

                        if (customProMenus.status == 1) {
                            val menuItem = MenuItem()
                            menuItem.weight = i
                            menuItem.subtitle = menuItemIconUrl(customProMenus)
                            menuItem.title = customProMenus.item_name
                            menuItem.caption = customProMenus.item_position.toString()
                            menuItem.columns = customProMenus.status
                            menuItem.hint = customProMenus.item_type
                            menuItem.footer = customProMenus.web_view_url
                            menuItem.tag = customProMenus.individual_selected_item_id
                            menuItem.visible = allBlack

                            val subChildren = buildMenuItems(customProMenus.children ?: emptyList())

                            menuItem.children = subChildren
                            secondaryItems.add(menuItem)
                        }
                    }
                    menuState.subMenuItems = secondaryItems
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Stage three adds customer rows for sideMenuView, or styles menuState for the slider.
            if (useNewMenu) {
                val appearance = settingsResponse?.getAppearance()
                val customerInfo = appearance?.getCustomer_information()
                // Rows are added only when this switch value is exactly 1.
                if (customerInfo?.getEnable_customer_information_bool() == 1) {
                    val mailIconUrlBase = IconPaths.flaticon
                    // A null icon path counts as an empty one.
                    val emailIconPath = customerInfo?.getBusiness_email_icon() ?: ""
                    // Example: an icon path "mail.png" becomes IconPaths.flaticon + "mail.png"; an
                    // empty path gives the row an empty URL rather than a bare prefix.
                    val emailIconUrl =
                        if (emailIconPath.length > 0) mailIconUrlBase + emailIconPath else ""
                    val callIconUrlBase = IconPaths.flaticon
                    val callIconPath = customerInfo?.getBusiness_phone_icon() ?: ""
                    val callIconUrl =
                        if (callIconPath.length > 0) callIconUrlBase + callIconPath else ""
                    val shareIconUrlBase = IconPaths.flaticon
                    val shareIconPath = customerInfo?.getShare_app_icon() ?: ""
                    val shareIconUrl: String =
                        if (shareIconPath.length > 0) shareIconUrlBase + shareIconPath else ""

                    // Each row needs its enable flag at 1 and both a non-empty title and a
                    // non-empty value; that value is what the matching click handler later uses.
                    // The third argument is true only when the icon colour is exactly "black".
                    if (customerInfo?.getEnable_business_email_bool() == 1 && customerInfo.getBusiness_email_title() != null && customerInfo.getBusiness_email_title().length != 0 && customerInfo.getBusiness_email_value() != null && customerInfo.getBusiness_email_value().length != 0) {
                        val emailIconColor = customerInfo.getBusiness_email_iconcolor()
                        sideMenuView!!.addEmailRow(
                            customerInfo.getBusiness_email_title(),
                            emailIconUrl,
                            emailIconColor != null && emailIconColor.length > 0 && emailIconColor == "black"
                        )
                    }

                    if (customerInfo?.getEnable_business_phone_bool() == 1 && customerInfo.getBusiness_phone_title() != null && customerInfo.getBusiness_phone_title().length != 0 && customerInfo.getBusiness_phone_value() != null && customerInfo.getBusiness_phone_value().length != 0) {
                        val callIconColor = customerInfo.getBusiness_phone_iconcolor()
                        sideMenuView!!.addPhoneRow(
                            customerInfo.getBusiness_phone_title(),
                            callIconUrl,
                            callIconColor != null && callIconColor.length > 0 && callIconColor == "black"
                        )
                        SentryLogcatAdapter.d("CallUrl", callIconUrl)
                    }

                    if (customerInfo?.getEnable_share_app_bool() == 1 && customerInfo.getShare_app_title() != null && customerInfo.getShare_app_title().length != 0 && customerInfo.getShare_app_value() != null && customerInfo.getShare_app_value().length != 0) {
                        val shareIconColor = customerInfo.getShare_app_iconcolor()
                        sideMenuView!!.addShareRow(
                            customerInfo.getShare_app_title(),
                            shareIconUrl,
                            shareIconColor != null && shareIconColor.length > 0 && shareIconColor == "black"
                        )
                    }
                }
            } else {
                // When settings is null, menuState keeps only the items from stage two and is
                // still passed to the view below.
                if (settingsResponse?.getAppearance()?.getSide_menu()?.getSettings() != null) {
                    val modernMenu = settingsResponse?.getAppearance()?.getSide_menu()?.getSettings()!!
                    // A gradient built from the colour object's app data; the whole gradient is
                    // kept here, unlike the single colours taken below.
                    menuState.background =
                        ThemeSettings.createGradientFromAppData(
                            modernMenu.getMenu_bg_colour_object()?.getApp_data()
                        )

                    // A null menu_bar_type throws here, and the catch then skips the rest,
                    // including setMenuState().
                    menuState.caption = modernMenu.menu_bar_type!!
                    menuState.subtitle = modernMenu.menu_text

                    var url = ""
                    if (modernMenu.getMenu_logo().length > 0) {
                        // The form is aws_url/user_id/app_id/flaticon-directory, followed directly
                        // by the logo name with no separator; an empty logo leaves title as "".
                        url = (settingsResponse?.getAws_url() + '/' + settingsResponse?.getUser_id()
                                + '/' + settingsResponse?.getApp_id() + '/' + settingsResponse?.getAws_directory()
                            ?.getIcons()?.getFlaticon()) + modernMenu.getMenu_logo()
                    }
                    menuState.title = url

                    menuState.clearSelected()

                    val versionText = "Version "
                    MenuState.ensureText(versionText + "1.1.1")

                    val menuBorder = ThemeSettings.createGradientFromAppData(
                        modernMenu.getMenu_border_colour_object()?.getApp_data()
                    )
                    // Only the first colour of each gradient is used. An empty colour list throws,
                    // and the catch then skips the setMenuState() call at the end.
                    menuState.secondaryColor = menuBorder.colors?.get(0)

                    val menuTextColor = ThemeSettings.createGradientFromAppData(
                        modernMenu.getMenu_text_colour_object()?.getApp_data()
                    )
                    menuState.titleColor = menuTextColor.colors?.get(0)

                    val primaryTextColor = ThemeSettings.createGradientFromAppData(
                        modernMenu.getPrimary_menu_text_color_object()?.getApp_data()
                    )
                    menuState.menuTextColor = primaryTextColor.colors?.get(0)

                    val primaryIconColor = ThemeSettings.createGradientFromAppData(
                        modernMenu.getPrimary_menu_icon_color_object()?.getApp_data()
                    )
                    menuState.menuIconColor = primaryIconColor.colors?.get(0)

                    val primaryGridBorder = ThemeSettings.createGradientFromAppData(
                        modernMenu.getPrimary_menu_grid_border_colour_object()?.getApp_data()
                    )
                    menuState.menuBorderColor = primaryGridBorder.colors?.get(0)

                    menuState.menuBackground =
                        ThemeSettings.createGradientFromAppData(
                            modernMenu.getPrimary_menu_grid_bg_colour_object()?.getApp_data()
                        )

                    // A null shape becomes "".
                    menuState.menuShape = modernMenu.primary_menu_icon_shape ?: ""
                    // Each flag is true only for the value 1; anything else, null included, gives
                    // false.
                    menuState.menuEnabled = modernMenu.primary_menu_show_grid_layout == 1
                    menuState.menuShowText = modernMenu.primary_menu_show_text == 1
                    menuState.menuShowIcon = modernMenu.primary_menu_show_icons == 1
                    // The grid column value is copied as is.
                    menuState.menuStyle = modernMenu.primary_menu_grid_column

                    val secondaryTextColor = ThemeSettings.createGradientFromAppData(
                        modernMenu.getSecondary_menu_text_color_object()?.getApp_data()
                    )
                    menuState.subMenuTextColor = secondaryTextColor.colors?.get(0)

                    val secondaryIconColor = ThemeSettings.createGradientFromAppData(
                        modernMenu.getSecondary_menu_icon_color_object()?.getApp_data()
                    )
                    menuState.subMenuIconColor = secondaryIconColor.colors?.get(0)

                    val secondaryGridBorder = ThemeSettings.createGradientFromAppData(
                        modernMenu.getSecondary_menu_grid_border_color_object()?.getApp_data()
                    )
                    menuState.subMenuBorderColor = secondaryGridBorder.colors?.get(0)

                    menuState.subMenuBackground =
                        ThemeSettings.createGradientFromAppData(
                            modernMenu.getSecondary_menu_grid_bg_color_object()?.getApp_data()
                        )

                    // Same mapping as the primary block, for the secondary menu.
                    menuState.subMenuShape = modernMenu.secondary_menu_icon_shape ?: ""
                    menuState.subMenuEnabled = modernMenu.secondary_menu_show_grid_layout == 1
                    menuState.subMenuShowText = modernMenu.secondary_menu_show_text == 1
                    menuState.subMenuShowIcon = modernMenu.secondary_menu_show_icons == 1
                    menuState.subMenuStyle = modernMenu.secondary_menu_grid_column
                }

                // Runs even when settings was null, so the slider still gets the item lists from
                // stage two.
                newSliderMenu!!.setMenuState(menuState)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing is done when the menu opens.
     */
    override fun onOpen() {
    }

    /**
     * Hides the submenu overlay so it does not stay up after the menu closes.
     */
    override fun onClose() {
        binding.amsSideSubMenu.setVisibility(View.GONE)
    }

    /**
     * Does nothing when the share value is null or empty, the same condition under which the share
     * row is left out.
     */
    override fun onShareClicked() {
        val shareText =
            settingsResponse?.getAppearance()?.getCustomer_information()?.getShare_app_value()
        if (shareText != null && shareText.length != 0) {
            val context: Context = requireContext()

            val sendIntent = Intent().setAction(Intent.ACTION_SEND)
            // The calling package is put under both the androidx key and the older support key, so
            // receivers reading either one find it.
            sendIntent.putExtra(
                "androidx.core.app.EXTRA_CALLING_PACKAGE",
                context.getPackageName()
            )
            sendIntent.putExtra(
                "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                context.getPackageName()
            )
            // Lets the target open as its own document task.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            // Unwraps ContextWrapper layers until an Activity is found; if none is found, the
            // calling-activity extras are left out.
            var activity: Activity? = null
            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    activity = ctx
                    break
                }
                ctx = ctx.getBaseContext()
            }
            if (activity != null) {
                val componentName = activity.getComponentName()
                sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                sendIntent.putExtra(
                    "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                    componentName
                )
            }
            sendIntent.setType("text/plain")
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                settingsResponse?.getAppearance()?.getCustomer_information()?.getShare_app_value() as CharSequence?
            )

            // Stream, clip data and read-grant flag are cleared so only the plain text is sent and
            // no URI permission is granted.
            sendIntent.setAction(Intent.ACTION_SEND)
            sendIntent.removeExtra(Intent.EXTRA_STREAM)
            sendIntent.setClipData(null); sendIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Wrapped in a chooser titled "Share URL" so the user picks the target app.
            context.startActivity(
                Intent.createChooser(
                    sendIntent,
                    "Share URL"
                )
            )  // Open share dialog
        }
    }

    override fun onEmailClicked() {
        try {
            // Needs a non-null, non-empty email value; otherwise nothing happens.
            if (settingsResponse?.getAppearance()?.getCustomer_information() != null && settingsResponse?.getAppearance()
                    ?.getCustomer_information()?.getBusiness_email_value() != null && settingsResponse?.getAppearance()
                    ?.getCustomer_information()?.getBusiness_email_value()!!.length != 0
            ) {
                val mail = settingsResponse?.getAppearance()?.getCustomer_information()
                    ?.getBusiness_email_value() // Get email Address
                // ACTION_SENDTO with a mailto URI limits the targets to apps that handle mailto.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.setData(Uri.parse("mailto:" + mail))  // Build the intent

                requireActivity().startActivity(intent)  // launch the email client
            }
        } catch (e: Exception) {
            // A device with no mail app makes startActivity throw ActivityNotFoundException, which
            // is caught here.
            e.printStackTrace()
        }
    }

    /**
     * Opens AuthActivity with FromStartUp set to false; each tap starts a new launch.
     */
    override fun onAccountClicked() {
        SentryLogcatAdapter.d("APpSam", "On Menu Clicked")
        val intent = Intent(this.requireActivity(), AuthActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("FromStartUp", false)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * ACTION_DIAL fills the dialler with the number without placing a call, so no call permission
     * is needed. Nothing happens when the value is null or empty.
     */
    override fun onPhoneClicked() {
        if (settingsResponse?.getAppearance()?.getCustomer_information() != null && settingsResponse?.getAppearance()
                ?.getCustomer_information()?.getBusiness_phone_value() != null && settingsResponse?.getAppearance()
                ?.getCustomer_information()?.getBusiness_phone_value()!!.length != 0
        ) {
            val phoneUrl =
                "tel:" + settingsResponse?.getAppearance()?.getCustomer_information()
                    ?.getBusiness_phone_value()
            val uri = Uri.parse(phoneUrl)

            val intent = Intent(Intent.ACTION_DIAL, uri)
            // Guarded so a device with no dialler does not crash.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens SettingsFragment through openFragment.
     */
    override fun onSettingsClicked() {
        SentryLogcatAdapter.d("APpSam", "On Settings Clicked")
        openFragment(SettingsFragment())
    }

    /**
     * Routes by the item's hint, ignoring case: "email", "share" and "phone" reuse the row
     * handlers, and anything else is rebuilt as a BottomMenuItem so HomeActivity can match it to a
     * tab.
     */
    override fun onItemSelected(position: MenuItem) {
        try {
            val itemType = position.hint ?: ""
            if (itemType.equals("email", ignoreCase = true)) {
                onEmailClicked()
            } else if (itemType.equals("share", ignoreCase = true)) {
                onShareClicked()
            } else if (itemType.equals("phone", ignoreCase = true)) {
                onPhoneClicked()
            } else {
                // The field mapping reverses the one in onViewCreated: weight becomes id, tag
                // fills both item ids, and subtitle, already a full URL, becomes item_icon.
                val itemId = position.weight.toString()
                // caption must parse as an Int; a null or non-numeric caption throws, and the
                // outer catch drops the tap. Example: caption "3" gives item_position 3 and
                // ams_notificaton_switch_id 3.
                val item = BottomMenuItem(
                    id = itemId,
                    item_id = position.tag,
                    individual_selected_item_id = position.tag,
                    customized_gallery_items = "",
                    status = 0,
                    item_icon = position.subtitle,
                    item_icon_type = null,
                    icon_color = null,
                    color_code = null,
                    item_name = position.title.toString(),
                    ams_notificaton_switch_id = position.caption!!.toInt(),
                    item_position = position.caption!!.toInt(),
                    tag = position.id.toString(),
                    item_type = position.hint.toString(),
                    is_active = 1,
                    parent_tag = null,
                    web_view_url = position.footer,
                    item_icon_flaticon_color = null
                )

                // The host must be HomeActivity; another host throws ClassCastException, which is
                // caught below.
                val updatedIndex = (this.requireActivity() as HomeActivity).findSelectedTabIndex(item)

                // -1 means no bottom tab matches, so a fragment is created for the item instead; a
                // null fragment leaves the screen unchanged.
                if (updatedIndex == -1) {
                    val fragment =
                        (this.requireActivity() as HomeActivity).createFragmentForItem(false, item)
                    if (fragment != null) {
                        openFragment(fragment)
                    }
                } else {
                    // Checked before switching tabs, so a fragment detached in the meantime does
                    // not touch the activity.
                    if (!this.isAdded()) {
                        return
                    }

                    val mainActivity =
                        this.requireActivity() as HomeActivity
                    try {
                        // Order: tab bar selection, then current page, then the view fragment is
                        // told; an error partway leaves the later steps unrun.
                        mainActivity.bottomBar.selectTab(updatedIndex)
                        mainActivity.setCurrentPage(updatedIndex)
                        mainActivity.viewFragment.notifyItemSelected(updatedIndex)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * parent and isUnselected are passed straight to showSubMenu, and a null title shows as "".
     */
    override fun onSubMenuItemSelected(item: MenuItem, parent: MenuState, isUnselected: Boolean) {
        // The submenu view is re-read from the binding on each selection. The listener is attached
        // after showSubMenu() has loaded the item.
        binding.amsSideSubMenu.visibility = View.VISIBLE
        subSideMenuView = binding.amsSideSubMenu
        if (subSideMenuView != null) {
            subSideMenuView!!.setTitleName(item.title ?: "")
        }
        if (subSideMenuView != null) {
            subSideMenuView!!.showSubMenu(item, parent, isUnselected)
        }
        if (subSideMenuView != null) {
            subSideMenuView!!.setAMSSideSubMenuListener(this)
        }
    }

    /**
     * No observers are set up.
     */
    override fun setupObservers() {
    }

    /**
     * Repository over the API created by RepositoryProvider.
     */
    override fun createRepository(): ContentRepository {
        val remoteDataSource = RepositoryProvider.createApi()
        return ContentRepository(remoteDataSource)
    }

    /**
     * Inflated with attachToParent false, so the binding's root is not added to container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SideMenuBinding {
        return SideMenuBinding.inflate(inflater, container, false)
    }

    /**
     * Asks HomeActivity to remove this fragment; a different host throws, and the exception is
     * caught.
     */
    override fun onCloseClicked() {
        try {
            (requireActivity() as HomeActivity).removeFragment(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Recursive: keeps only items with status 1 and drops an inactive item's whole subtree.
         * Weights are indices in the input list, so skipped items leave gaps. Example: statuses
         * [0, 1] give one MenuItem with weight 1. An empty list returns an empty list, and the
         * recursion depth equals the nesting depth of children.
         */
        fun buildMenuItems(menuItems: List<CustomProMenus>): java.util.ArrayList<MenuItem> {
            val items = java.util.ArrayList<MenuItem>()
            for (i in menuItems.indices) {
                val customProMenus = menuItems[i]
                if (customProMenus.status == 1) {
                    val primaryMenu = MenuItem()
                    primaryMenu.weight = i
                    primaryMenu.subtitle = menuItemIconUrl(customProMenus)
                    primaryMenu.title = customProMenus.item_name
                    primaryMenu.caption = customProMenus.item_position.toString()
                    primaryMenu.columns = customProMenus.status
                    primaryMenu.hint = customProMenus.item_type
                    primaryMenu.footer = customProMenus.web_view_url
                    primaryMenu.tag = customProMenus.individual_selected_item_id

                    val iconColor = customProMenus.item_icon_flaticon_color
                    // Unlike the top-level slider loops, each item here is flagged from its own
                    // colour.
                    if (iconColor != null && iconColor.length > 0 && iconColor == "black") {
                        primaryMenu.visible = true
                    }

                    val subChildren = buildMenuItems(customProMenus.children ?: emptyList())

                    primaryMenu.children = subChildren

                    items.add(primaryMenu)
                }
            }
            return items
        }

        /**
         * Picks the IconPaths prefix by item_icon_type with case-sensitive matching; a null or
         * unknown type uses flaticon. Example: type "light" and icon "a.png" give IconPaths.light
         * + "a.png". A null or empty icon gives "".
         */
        fun bottomItemIconUrl(item: BottomMenuItem): String {
            if (item.item_icon == null || item.item_icon.length == 0) return ""
            when (item.item_icon_type) {
                "bold" -> return IconPaths.bold + item.item_icon

                "light" -> return IconPaths.light + item.item_icon

                "regular" -> return IconPaths.regular + item.item_icon

                else -> return IconPaths.flaticon + item.item_icon
            }
        }

        /**
         * Same rule as bottomItemIconUrl, applied to CustomProMenus entries.
         */
        fun menuItemIconUrl(item: CustomProMenus): String {
            if (item.item_icon == null || item.item_icon.length == 0) return ""
            when (item.item_icon_type) {
                "bold" -> return IconPaths.bold + item.item_icon

                "light" -> return IconPaths.light + item.item_icon

                "regular" -> return IconPaths.regular + item.item_icon

                else -> return IconPaths.flaticon + item.item_icon
            }
        }
    }
}
