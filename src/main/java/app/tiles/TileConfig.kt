/*
 * Serializable display settings holding visibility flags, row count, tile shape, menu items,
 * ColorSpec colours and ColorValue gradients. Each of the two constructors fills its own group of
 * fields and leaves the rest at their declared values. GlobalDefaults and TileDefaults are mutable
 * singletons that feed those constructors through createConfig. Changing a default affects only
 * configs created afterwards, but every config built from them shares the same colour, gradient
 * and list objects.
 */
package app.tiles

import java.io.Serializable

class TileConfig : Serializable {
    var showTitles: Boolean = true
    var showIcons: Boolean = true
    var showMore: Boolean = true
    var showBadge: Boolean = true


    /**
     * Kept whenever the first constructor is used: 2 rows and shape code 3.
     */
    var rowCount: Int = 2
    var tileShape: Int = 3

    var menuItems: List<BottomBarItem>? = null
    var primaryColor: ColorSpec? = null
    var secondaryColor: ColorSpec? = null
    var tertiaryColor: ColorSpec? = null
    var fallbackColor: ColorSpec? = null
    var accentColor: ColorSpec? = null

    // ===============================
    // Colors
    // ===============================
    var selectedColor: ColorSpec? = null
    var unselectedColor: ColorSpec? = null
    var gradient: ColorValue? = null
    var borderColor: ColorSpec? = null

    // ===============================
    // Gradients
    // ===============================
    var selectedGradient: ColorValue? = null
    var unselectedGradient: ColorValue? = null

    // ===============================
    // State
    // ===============================
    var enabled: Boolean = false

    // ===============================
    // "More" Section Colors
    // ===============================
    var moreSelectedTextColor: ColorSpec? = null
    var moreSelectedIconColor: ColorSpec? = null
    var moreSelectedTileBackgroundColor: ColorValue? = null
    var moreSelectedTileBorderColor: ColorSpec? = null

    /**
     * Fills items, the five base colours and the title and icon flags; rowCount stays 2, tileShape
     * 3, enabled false, and every selected, gradient and more-section field stays null.
     */
    constructor(
        itemOptions: List<BottomBarItem>?,
        primaryColor: ColorSpec?,
        secondaryColor: ColorSpec?,
        tertiaryColor: ColorSpec?,
        fallbackColor: ColorSpec?,
        accentColor: ColorSpec?,
        showTitles: Boolean,
        showIcons: Boolean
    ) {
        this.menuItems = itemOptions
        this.primaryColor = primaryColor
        this.secondaryColor = secondaryColor
        this.tertiaryColor = tertiaryColor
        this.fallbackColor = fallbackColor
        this.accentColor = accentColor
        this.showTitles = showTitles
        this.showIcons = showIcons
    }

    /**
     * Fills the selection, gradient, border and more-section fields plus flags and sizes;
     * menuItems and the five base colours stay null, and showTitles and showIcons stay true.
     */
    constructor(
        selectedColor: ColorSpec?, unselectedColor: ColorSpec?, gradient: ColorValue?, borderColor: ColorSpec?,
        selectedGradient: ColorValue?, unselectedGradient: ColorValue?, enabled: Boolean,
        showMore: Boolean,
        showBadge: Boolean,
        rowCount: Int,
        tileShape: Int,
        defaultMenuItem: BottomBarItem?,
        moreSelectedTextColor: ColorSpec,
        moreSelectedIconColor: ColorSpec,
        moreSelectedTileBackgroundColor: ColorValue,
        moreSelectedTileBorderColor: ColorSpec
    ) {
        this.selectedColor = selectedColor
        this.unselectedColor = unselectedColor
        this.gradient = gradient
        this.borderColor = borderColor
        this.selectedGradient = selectedGradient
        this.unselectedGradient = unselectedGradient
        this.enabled = enabled
        this.showMore = showMore
        this.showBadge = showBadge
        this.rowCount = rowCount
        this.tileShape = tileShape
        this.moreSelectedTextColor = moreSelectedTextColor
        this.moreSelectedIconColor = moreSelectedIconColor
        this.moreSelectedTileBackgroundColor = moreSelectedTileBackgroundColor
        this.moreSelectedTileBorderColor = moreSelectedTileBorderColor
    }

    object GlobalDefaults{
        /**
         * Writable only through setMenuItems, which takes an ArrayList.
         */
        var menuItems: List<BottomBarItem>? = ArrayList()
            private set
        var primaryColor: ColorSpec? = ColorSpec()
        var secondaryColor: ColorSpec? = ColorSpec()
        var tertiaryColor: ColorSpec? = ColorSpec()
        var fallbackColor: ColorSpec? = ColorSpec()
        var accentColor: ColorSpec? = ColorSpec()
        var showTitles: Boolean = true
        var showIcons: Boolean = true

        /**
         * Stores the caller's list object itself with no copy, so later edits to it are seen by
         * every config holding it.
         */
        fun setMenuItems(bottomMenuList: ArrayList<BottomBarItem>) {
            menuItems = bottomMenuList
        }

        /**
         * Each nullable default is force-unwrapped, so a null one throws NullPointerException; the
         * new config shares the default objects, so mutating a ColorSpec through it also changes
         * the default and other configs.
         */
        @JvmStatic
        fun createConfig(): TileConfig = TileConfig(menuItems!!,primaryColor!!,secondaryColor!!,tertiaryColor!!,fallbackColor!!, accentColor!!, showTitles, showIcons)
    }

    /**
     * Values for the second constructor; each createConfig call reads them as they are at that
     * moment.
     */
    object TileDefaults{
         var selectedColor: ColorSpec = ColorSpec()
         var unselectedColor: ColorSpec = ColorSpec()
         /**
          * gradient, selectedGradient and unselectedGradient are nullable here but force-unwrapped
          * in createConfig, so a null makes it throw.
          */
         var gradient: ColorValue? = ColorValue()
         var borderColor: ColorSpec = ColorSpec()
         var selectedGradient: ColorValue? = ColorValue()
         var unselectedGradient: ColorValue? = ColorValue()
         var enabled: Boolean = false
         var showMore: Boolean = true
         var showBadge:Boolean = true
         var rowCount: Int = 2
         var tileShape: Int = 3
        set(shapeTile) {
            field = shapeTile
        }

        /**
         * Also force-unwrapped by createConfig, so it must stay non-null.
         */
        var defaultMenuItem:BottomBarItem? = BottomBarItem()
        var moreSelectedTextColor: ColorSpec = ColorSpec()
        var moreSelectedIconColor: ColorSpec = ColorSpec()
        var moreSelectedTileBackgroundColor: ColorValue = ColorValue()
        var moreSelectedTileBorderColor: ColorSpec = ColorSpec()

        /**
         * Arguments are positional and must follow the second constructor's order; neighbours such
         * as selectedColor and unselectedColor share a type, so a swap would still compile.
         */
        @JvmStatic
        fun createConfig():TileConfig = TileConfig(selectedColor,unselectedColor,gradient!!,borderColor,selectedGradient!!,
            unselectedGradient!!,enabled,showMore,showBadge,rowCount,tileShape,defaultMenuItem!!,moreSelectedTextColor,
            moreSelectedIconColor,moreSelectedTileBackgroundColor,moreSelectedTileBorderColor)
    }
}
