/*
 * Compose content that reads colors, typeface and listener from an AMSCustomPageView and places
 * one Text per TermItem in GradientUtils.FlowLayout, using 8f for both spacing arguments. The
 * listener is read on each tap, and openLink is called with addTitle false.
 */
package app.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import app.gradient.GradientUtils
import terms.TermItem

// Lays out each term as a clickable, rounded label that opens the term's link.
class ListingContent(
    private val items: ArrayList<TermItem>,
    private val view: AMSCustomPageView,
) {
    @Composable
    operator fun invoke() {
        val spacing = 8f
        GradientUtils.FlowLayout(
            Modifier.padding(10.dp, 13.dp, 10.dp, 15.dp),
            Alignment.Start,
            spacing,
            spacing,
        ) {
            for (item in items) {
                // Two spaces on each side widen the chip; a null label prints as "null" here,
                // because Kotlin string concatenation accepts nulls.
                val text = "  " + item.label + "  "
                val textColor = Color(view.tagTextColor)
                val textStyle = view.typeface
                // RoundedCornerShape(20) with an Int means a 20 percent corner radius. Because
                // clickable comes after padding(2.dp), the padded rim is drawn but does not take
                // taps. softWrap false with one line makes long labels ellipsize instead of
                // wrapping.
                Text(
                    text,
                    Modifier.background(
                        Color(view.tagBackgroundColor), RoundedCornerShape(20)
                    ).padding(2.dp).clickable {
                        // link and label are asserted non-null, so a term missing either throws
                        // when tapped, not when drawn.
                        view.listener?.openLink(item.link!!, item.label!!, false)
                    },
                    textColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    minLines = 1,
                    style = textStyle,
                )
            }
        }
    }
}
