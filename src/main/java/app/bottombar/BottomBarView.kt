/*
 * Builds one equal-width tab for each menu item of the TileConfig, up to MAX_TABS. Each tab is a
 * vertical LinearLayout with an optional icon loaded by Glide and an optional title.
 * setBottomMenuConfig must be called before updateBottomBar, which rebuilds every tab and then
 * picks the starting tab. selectTab recolours all tabs from the config's colour specs and relies
 * on the tabs list sharing indices with items. Each tab has its own DebouncedClickListener, and
 * taps reach onPrimaryClick or onSecondaryClick through it. The more sheet reads getMoreList and
 * getMoreBottomBar from this view and reports item taps back to onItemClick.
 */
package app.bottombar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.gradient.ColorHelper
import app.tiles.ColorSpec
import app.tiles.ColorValue
import app.tiles.BottomBarItem
import app.tiles.TileConfig
import com.bumptech.glide.Glide
import menu.ShapeValue
import model.BottomSheetMoreItemBuilder

/**
 * The home screen's bottom bar (R.id.bottomNav): a tab per menu item of its TileConfig, at most five;
 * with more items the fifth tab is the "more" page, which lists the rest. A tab's view id is its page
 * index; taps go to the BottomBarListener (one tap: onBottomBarClick, two: onBottomBarDoubleClick).
 */
class BottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), BottomBarController, SheetActionListener, MoreProvider, ItemClickListener {
    var listener: BottomBarListener? = null
    var config: TileConfig? = null
    var moreConfig: TileConfig? = null
    var selectedIndex = 0
    /**
     * Created once with the view and pointed back at it, so the sheet's list, its styling and its
     * taps all go through this view.
     */
    val moreBottomSheet = MoreBottomSheetFragment().also { it.moreProvider = this; it.itemClickListener = this }
    /**
     * Holds the tab views in item order, so tabs[i] belongs to items[i] for the first MAX_TABS
     * items.
     */
    val tabs = ArrayList<View>()

    init {
        orientation = HORIZONTAL
    }

    override fun setBottomMenuConfig(bottomMenuConfig: TileConfig?) {
        config = bottomMenuConfig
    }

    override fun setMoreBottomMenuConfig(moreBottomMenuConfig: TileConfig?) {
        moreConfig = moreBottomMenuConfig
    }

    override fun setBottomBarVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun setBottomBarEvent(event: BottomBarListener?) {
        listener = event
    }

    override fun setBottomBackgroundColor(color: ColorValue?) {
        // Only the first colour of the value is used; a null value or an empty colour list leaves
        // the background unchanged.
        if (color != null && !color.colors.isNullOrEmpty()) setBackgroundColor(ColorHelper.getFirstColor(color))
    }

    override fun getMoreFragment(): Fragment? = moreBottomSheet

    /**
     * Read from config on every access, but the tabs match it only as of the last updateBottomBar.
     */
    val items: List<BottomBarItem> get() = config?.menuItems ?: emptyList()

    override fun updateBottomBar() {
        // Old tabs are removed first so repeated calls don't stack them; with no config the bar
        // stays empty.
        removeAllViews()
        tabs.clear()
        val cfg = config ?: return
        items.take(MAX_TABS).forEachIndexed { index, item ->
            val tab = LinearLayout(context)
            tab.orientation = VERTICAL
            tab.gravity = Gravity.CENTER
            // The page index becomes the view id, so onPrimaryClick can select the right tab from
            // item.id alone.
            tab.id = index
            // The icon is added only when icons are enabled and the item names one, so a tab may
            // hold just a title, or nothing at all.
            if (cfg.showIcons && !item.iconName.isNullOrEmpty()) {
                val icon = ImageView(context)
                tab.addView(icon, LayoutParams(dp(24), dp(24)))
                Glide.with(context).load(item.iconName).into(icon)
            }
            if (cfg.showTitles) {
                val label = TextView(context)
                label.text = item.title
                label.gravity = Gravity.CENTER
                label.maxLines = 1
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                tab.addView(label)
            }
            tab.setOnClickListener(DebouncedClickListener(this))
            // A width of 0 with weight 1 splits the bar equally, so four tabs get a quarter each.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(tab)
        }
        // Starts on the first shown item whose badgeCount is 1; indexOfFirst returns -1 when there
        // is none, which becomes tab 0. Counts [0, 1, 1] select tab 1.
        selectTab(items.take(MAX_TABS).indexOfFirst { it.badgeCount == 1 }.coerceAtLeast(0))
        listener?.showMessage("Bottom bar with ${tabs.size} tabs")
    }

    override fun selectTab(index: Int) {
        selectedIndex = index
        // selectedIndex is stored even when there is no config to colour the tabs with.
        val cfg = config ?: return
        tabs.forEachIndexed { i, tab ->
            val selected = i == index
            // The selected tab uses secondaryColor and falls back to black; the other tabs use
            // primaryColor and fall back to gray.
            val textColor = colorOf(if (selected) cfg.secondaryColor else cfg.primaryColor, if (selected) Color.BLACK else Color.GRAY)
            // When no icon spec applies, the icon falls back to the text colour chosen just above.
            val iconColor = colorOf(if (selected) cfg.fallbackColor else cfg.tertiaryColor, textColor)
            (tab as LinearLayout).let { group ->
                for (c in 0 until group.childCount) {
                    // Icons of disabled items get no tint, so the loaded image keeps its own
                    // colours.
                    when (val child = group.getChildAt(c)) {
                        is TextView -> child.setTextColor(textColor)
                        is ImageView -> if (items[i].enabled) child.setColorFilter(iconColor) else child.clearColorFilter()
                    }
                }
            }
            tab.isSelected = selected
        }
    }

    override fun onPrimaryClick(item: View) {
        selectTab(item.id)
        listener?.onBottomBarClick(item)
    }

    override fun onSecondaryClick(item: View) {
        listener?.onBottomBarDoubleClick(item)
    }

    /**
     * Returns the items past the fifth: seven items give items 5 and 6, and five or fewer give an
     * empty list.
     */
    override fun getMoreList(): List<BottomBarItem>? = if (items.size > MAX_TABS) items.drop(MAX_TABS) else emptyList()

    override fun getMoreBottomBar(): BottomSheetMoreItemBuilder? {
        // Without a more config the sheet gets no builder.
        val more = moreConfig ?: return null
        return BottomSheetMoreItemBuilder().apply {
            moreViewBackgroundColor = more.selectedGradient
            labelGradient = more.gradient
            // The page gives the selected item unSelectedLabelColor, iconColor (border) and iconGradient, the others
            // labelColor, selectedIconColor and selectedIconGradient; the tint pair goes by its names.
            iconGradient = more.moreSelectedTileBackgroundColor
            selectedIconGradient = more.unselectedGradient
            labelColor = more.selectedColor
            unSelectedLabelColor = more.moreSelectedTextColor
            iconTint = more.moreSelectedIconColor
            unSelectedIconColor = more.unselectedColor
            selectedIconColor = more.borderColor
            iconColor = more.moreSelectedTileBorderColor
            gridColumns = more.rowCount
            isGrid = more.enabled
            // A value of 2 gives rounded tiles, 3 gives square tiles and any other value gives
            // circular tiles.
            tileShape = when (more.tileShape) {
                2 -> ShapeValue.ROUNDED
                3 -> ShapeValue.SQUARE
                else -> ShapeValue.CIRCLE
            }
            showIcon = more.showMore
            showTitle = more.showBadge
        }
    }

    override fun onItemClick(item: BottomBarItem, position: Int) {
        listener?.onBottomBarItemSelected(item, position)
    }

    /**
     * A spec counts only when both hex and alpha are set; otherwise the fallback is used.
     */
    private fun colorOf(spec: ColorSpec?, fallback: Int): Int =
        if (spec?.hex != null && spec.alpha != null) ColorHelper.getColorFromEntry(spec) else fallback

    /**
     * Converts dp to pixels and truncates: 24 dp at density 2.75 is 66 px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    companion object {
        const val MAX_TABS = 5
    }
}
