/*
 * Renders side-menu entries in a RecyclerView, each row hosting a Compose card styled from the
 * shared MenuState. The hasSubMenus flag picks one style set for every row: true reads the menu*
 * fields and false reads the subMenu* fields. Items and styles are fixed at construction. Each
 * bind recomposes the holder's ComposeView and routes clicks to one of the two callbacks passed
 * in. Fonts are resolved once in init, so the typography is ready before any row is bound.
 */
package app.sidemenu

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView

import app.gradient.GradientUtils
import app.tiles.MenuItem
import app.sob.android.R

import coil.compose.rememberAsyncImagePainter

/**
 * Compose-backed RecyclerView adapter for side menu items.
 */
class MenuAdapter(
    /** menu items for this list variant. */
    private var items: ArrayList<MenuItem>,
    /** menu state carrying all style attributes and toggle states. */
    private val menu: MenuState,
    /** selects menu-vs-submenu style decision. */
    private val hasSubMenus: Boolean,
    context: Context,
    /** top-level click handler variant. */
    private val onRecyclerItemClicked: (MenuItem) -> Unit,
    /** sub-menu click handler variant. */
    private val onSubItemClicked: (MenuItem) -> Unit,
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /** Poppins text styles for the item labels. */
    private val typography: Typography

    init {
        // One family with four weights; the weight set in a TextStyle picks which Poppins resource
        // is drawn.
        val fontFamily = FontFamily(
            Font(R.font.poppinslight, FontWeight.Light),
            Font(R.font.poppinsregular, FontWeight.Normal),
            Font(R.font.poppinsmedium, FontWeight.Medium),
            Font(R.font.poppinssemibold, FontWeight.SemiBold),
        )
        // All three styles are 12sp, and h1 and h2 differ from h3 only by weight (Medium versus
        // Light). The style id chosen in onBindViewHolder selects among them.
        typography = Typography(
            h1 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily),
            h2 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily),
            h3 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Light, fontFamily = fontFamily),
        )
    }

    /**
     * One row per menu item; an empty list shows no rows.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The layout must contain
        // a ComposeView with id cv_item, or the holder's lookup throws.
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.ams_menu_compose_view_item, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        // setContent replaces whatever a recycled holder showed before, so every row is rebuilt
        // from the current item and state.
        holder.composeView.setContent {
            // Unrecognised names, including the empty default in MenuState, fall through to
            // CircleShape. "square" gives corners rounded by 20 percent of the size.
            val shape: Shape = if (hasSubMenus) {
                when (menu.menuShape) {
                    "rectangular" -> RectangleShape
                    "reactangular" -> RectangleShape
                    "square" -> RoundedCornerShape(20)
                    else -> CircleShape
                }
            } else {
                when (menu.subMenuShape) {
                    "rectangular" -> RectangleShape
                    "reactangular" -> RectangleShape
                    "square" -> RoundedCornerShape(20)
                    else -> CircleShape
                }
            }

            // Each colour field is force-unwrapped here and on the following lines. A null text,
            // icon or border colour, or a null background, in the chosen style set throws while
            // the row composes.
            val textColor = GradientUtils.stopToColor(if (hasSubMenus) menu.menuTextColor!! else menu.subMenuTextColor!!)

            val iconColor = GradientUtils.stopToColor(if (hasSubMenus) menu.menuIconColor!! else menu.subMenuIconColor!!)
            // An item whose visible flag is false keeps its icon's own colours; visible items are
            // tinted with the icon colour.
            val colorFilter: ColorFilter? = if (!item.visible) {
                null
            } else {
                ColorFilter.tint(iconColor)
            }

            val borderColor = GradientUtils.stopToColor(if (hasSubMenus) menu.menuBorderColor!! else menu.subMenuBorderColor!!)

            val bgBrush = GradientUtils.buildBrush(if (hasSubMenus) menu.menuBackground!! else menu.subMenuBackground!!)

            val isIconVisible = if (hasSubMenus) menu.menuShowIcon else menu.subMenuShowIcon
            val isTextVisible = if (hasSubMenus) menu.menuShowText else menu.subMenuShowText

            // A null style id is treated as 2.
            val styleId = if (hasSubMenus) {
                menu.menuStyle ?: 2
            } else {
                menu.subMenuStyle ?: 2
            }
            val selectedTextStyle: TextStyle
            val iconSize: Float
            val rowHeight: Float
            // Style 2 gives Light text, a 37dp icon and 16dp padding, and style 3 gives Medium
            // text, 35dp and 16dp. Any other id, say 1, gives Medium text, 32dp and 9dp. rowHeight
            // is used as the card's top and end padding, not as a height.
            when (styleId) {
                2 -> {
                    selectedTextStyle = typography.h3
                    iconSize = 37f
                    rowHeight = 16f
                }
                3 -> {
                    selectedTextStyle = typography.h1
                    iconSize = 35f
                    rowHeight = 16f
                }
                else -> {
                    selectedTextStyle = typography.h2
                    iconSize = 32f
                    rowHeight = 9f
                }
            }

            // Item card: bordered, filled and clipped to the configured shape.
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = rowHeight.dp, end = rowHeight.dp, bottom = 0.dp)
                    .clipToBounds()
                    .border(1.dp, borderColor, shape)
                    .background(bgBrush!!, shape)
                    .clip(shape)
                    .clickable {
                        // The clip above comes before clickable, so the press indication stays
                        // inside the shape. In the menu* style set an item with children goes to
                        // onSubItemClicked and a leaf goes to onRecyclerItemClicked. In the
                        // subMenu* set every item goes to onRecyclerItemClicked.
                        if (hasSubMenus) {
                            if (!item.children.isNullOrEmpty()) {
                                onSubItemClicked(item)
                            } else {
                                onRecyclerItemClicked(item)
                            }
                        } else {
                            onRecyclerItemClicked(item)
                        }
                    },
            ) {
                // Icon above label, both centred, with 5dp padding inside the card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // subtitle holds the image address that Coil loads for the icon. An empty
                    // value, or one ending in "/", draws neither icon nor spacer, so the label
                    // sits alone. The address is logged on every composition.
                    if (isIconVisible && !item.subtitle.isNullOrEmpty() && !item.subtitle!!.endsWith("/")) {
                        Log.i("Base Library", "Image Url---- " + item.subtitle!! + "------")
                        Image(
                            painter = rememberAsyncImagePainter(item.subtitle!!),
                            contentDescription = "Javascript",
                            modifier = Modifier
                                .size(iconSize.dp)
                                .padding(5.dp),
                            colorFilter = colorFilter,
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                    // The label is limited to one line and ellipsised when too long.
                    if (isTextVisible) {
                        Text(
                            text = item.title.toString(),
                            modifier = Modifier.padding(1.dp),
                            color = textColor,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = selectedTextStyle,
                        )
                    }
                }
            }
        }
    }

    /**
     * View holder wrapping the item's ComposeView.
     */
    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** Compose host that holds the per-item composable content. */
        val composeView: ComposeView = view.findViewById<ComposeView>(R.id.cv_item)!!
    }
}
