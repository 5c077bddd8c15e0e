/*
 * Renders one cell of the more-menu grid for a given index. It first derives content, border, icon
 * and tint values from whether the index equals fragment.selectedIndex, and stores them in Ref
 * holders shared by every cell. It then emits a box whose modifier chain is built from the border
 * color, icon painter and shape and made clickable with SelectTabAction. Inside the box is a
 * column holding an optional remote icon and an optional title. The whole body is bypassed when
 * the dirty test allows a skip.
 */
package app.bottombar

import app.util.n0_2
import app.util.t0_2
import app.util.u0_2
import app.compat.d0_2
import app.compat.l1_2
import app.compat.n1_2
import app.compat.o2_2
import app.compat.r2_2
import app.compat.w1
import app.compat.x1_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.platform.s3_2
import i0.i3_2
import io.sentry.android.core.q0_2
import k0.p2_2
import kotlin.jvm.internal.Ref
import u1.u_2
import x.o1_2
import x.t_2

class GridItemContent(
    val contentColor: Ref.LongRef,
    val fragment: MoreMenuFragment,
    val selectedContentColor: Long,
    val unselectedContentColor: Long,
    val borderColor: Ref.LongRef,
    val selectedBorderColor: Long,
    val unselectedBorderColor: Long,
    val iconPainter: Ref.ObjectRef<n1_2?>,
    val selectedIconPainter: n1_2?,
    val unselectedIconPainter: n1_2?,
    val tintColor: Ref.LongRef,
    val selectedTintColor: Long,
    val unselectedTintColor: Long,
    val tintFilter: Ref.ObjectRef<w1?>,
    val shape: o2_2,
    val iconSize: Ref.FloatRef,
    val textStyle: Ref.ObjectRef<u_2>,
) : (c0.a0_2, Int, k0.i_2, Int) -> Unit {
    override operator fun invoke(scope: c0.a0_2, index: Int, composer: k0.i_2, changed: Int) {
        var dirty = changed
        // When none of the 0x70 bits of changed are set, dirty gets 32 if composer.i(index)
        // returns true and 16 otherwise. If any of those bits are set, changed is used as is.
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.i(index)) 32 else 16)
        }
        // 0x2d1 keeps bits 0x200, 0x80, 0x40, 0x10 and 0x1, and 144 is 0x90. Example: changed 0x80
        // with composer.i false gives dirty 0x90, which matches, so the body is skipped through
        // composer.u() when composer.q() is true. With composer.i true, dirty is 0xA0, which masks
        // to 0x80, so the body runs.
        if ((dirty and 0x2d1) == 144 && composer.q()) {
            composer.u()
        } else {
            // These Refs are shared by every cell, so each cell must assign them here before
            // reading them below. With selectedIndex 2, cell 2 gets all the selected values and
            // every other cell gets the unselected ones.
            contentColor.element = if (fragment.selectedIndex == index) selectedContentColor else unselectedContentColor
            borderColor.element = if (fragment.selectedIndex == index) selectedBorderColor else unselectedBorderColor
            // A selected cell uses selectedIconPainter when it is non-null and otherwise the
            // unselected painter. The non-null assertion on iconPainter below then requires
            // whichever painter is chosen to be set.
            iconPainter.element =
                if (fragment.selectedIndex == index) selectedIconPainter ?: unselectedIconPainter else unselectedIconPainter
            tintColor.element = if (fragment.selectedIndex == index) selectedTintColor else unselectedTintColor
            // A filter is built only for items whose applyTint is set. The same tint and mode code
            // 5 go to l1_2.a.a on SDK 29 and above, and to a PorterDuffColorFilter below that, and
            // either result is wrapped in w1. Other items get null.
            tintFilter.element = if (fragment.moreList!![index].applyTint) {
                val tint = tintColor.element
                val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                    l1_2.a.a(tint, 5)
                } else {
                    PorterDuffColorFilter(x1_2.k(tint), d0_2.b(5))
                }
                w1(filter)
            } else {
                null
            }
            val emptyModifier = v0.f_2.a_2.w
            val paddedModifier = g.d_2.c(g.f_2.G(emptyModifier, 8f))
            // thinSize is used twice: as the first argument of x.k_2 for the border color, and for
            // the title modifier.
            val thinSize = 1f
            val currentBorderColor = borderColor.element
            val borderedModifier = v0.e_2.a(paddedModifier, x.k_2(thinSize, r2_2(currentBorderColor), shape))
            val painter = iconPainter.element!!
            // SelectTabAction captures this cell's index, so a click always selects the cell being
            // drawn, whatever selectedIndex holds now.
            val clickableModifier = t_2.c(
                g.d_2.d(ia.d0_2.e(borderedModifier, painter, shape, 4), shape),
                SelectTabAction(fragment, index)
            )

            composer.f(733328855)
            val boxPolicy: n1.y_2 = a0.i_2.c(v0.a_2.a_3.a, false, composer)
            composer.f(-1323940314)
            val localDensity = androidx.compose.ui.platform.n1_2.e_4
            val density = composer.D(localDensity) as i2.c_2
            val localLayoutDirection = androidx.compose.ui.platform.n1_2.k_3
            val layoutDirection = composer.D(localLayoutDirection) as i2.k_2
            val localViewConfiguration = androidx.compose.ui.platform.n1_2.p_3
            val viewConfiguration = composer.D(localViewConfiguration) as s3_2
            val nodeConstructor = p1.e_2.a_2.b_4
            val boxContent: r0.a_2 = n1.o_2.a(clickableModifier)
            if (composer.t() !is k0.d_2) {
                c2.k_2.l()
            }
            composer.p()
            if (composer.l()) {
                composer.s(nodeConstructor)
            } else {
                composer.w()
            }
            composer.r()
            val setMeasurePolicy = p1.e_2.a_2.e_4
            g.c_2.h(composer, boxPolicy, setMeasurePolicy)
            val setDensity = p1.e_2.a_2.d_4
            g.c_2.h(composer, density, setDensity)
            val setLayoutDirection = p1.e_2.a_2.f
            g.c_2.h(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = p1.e_2.a_2.g
            boxContent.K(t0_2.b(composer, viewConfiguration, setViewConfiguration, composer), composer, 0)
            composer.f(2058660585)

            // columnPadding (5) goes both to the column modifier and to the modifier of the icon
            // sized by iconSize.
            val columnModifier = n0_2.b(emptyModifier)
            val columnPadding = 5f
            val paddedColumnModifier = g.f_2.G(columnModifier, columnPadding)
            val horizontalAlignment = v0.a_2.a_3.f
            val verticalArrangement = a0.d_2.d
            composer.f(-483455358)
            // The column reads density, layout direction and view configuration again through
            // composer.D from the same three values used for the box, and it reuses the box's
            // nodeConstructor and setters.
            val columnPolicy: n1.y_2 = a0.o_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.f(-1323940314)
            val columnDensity = composer.D(localDensity) as i2.c_2
            val columnLayoutDirection = composer.D(localLayoutDirection) as i2.k_2
            val columnViewConfiguration = composer.D(localViewConfiguration) as s3_2
            val columnContent: r0.a_2 = n1.o_2.a(paddedColumnModifier)
            if (composer.t() !is k0.d_2) {
                c2.k_2.l()
            }
            composer.p()
            if (composer.l()) {
                composer.s(nodeConstructor)
            } else {
                composer.w()
            }
            composer.r()
            g.c_2.h(composer, columnPolicy, setMeasurePolicy)
            g.c_2.h(composer, columnDensity, setDensity)
            g.c_2.h(composer, columnLayoutDirection, setLayoutDirection)
            g.c_2.h(composer, columnViewConfiguration, setViewConfiguration)
            composer.h()
            columnContent.K(p2_2(composer), composer, 0)
            composer.f(2058660585)
            composer.f(710796816)
            // bottomBarValue must be non-null here. GridContentBuilder's shape lookup tolerates
            // null, but this read does not.
            val config = fragment.bottomBarValue!!
            if (config.showIcon) {
                // When iconUrl is null, the icon and the u0_2.c call with 6f after it are both
                // skipped, even if showIcon is set.
                if (fragment.moreList!![index].iconUrl != null) {
                    val iconUrl = fragment.moreList!![index].iconUrl!!
                    // Only remote icons are loaded, local paths are skipped
                    if (!dk.j_2.y(iconUrl, "/", false)) {
                        val loggedUrl = fragment.moreList!![index].iconUrl!!
                        val message = "Image Url---- $loggedUrl------"
                        q0_2.b("Base Library", message)
                        val imageUrl = fragment.moreList!![index].iconUrl!!
                        // iconSize is read from its shared Ref at draw time, so every cell uses
                        // whatever the caller stored there. tintFilter holds the value computed
                        // above for this cell.
                        o1_2.a(
                            ia.d0_2.w(imageUrl, composer), "", g.f_2.G(n0_2.e(iconSize.element), columnPadding),
                            null, null, 0.0f, tintFilter.element, composer, 48, 56
                        )
                        u0_2.c(n0_2.d(emptyModifier, 6f), composer, 6)
                    }
                }
            }
            composer.z()
            val titleConfig = fragment.bottomBarValue!!
            if (titleConfig.showTitle) {
                // The title is the item's title passed through toString(). It is colored with this
                // cell's contentColor and styled from the shared textStyle Ref.
                val title = fragment.moreList!![index].title.toString()
                val titleModifier = g.f_2.G(emptyModifier, thinSize)
                val titleColor = contentColor.element
                val style = textStyle.element
                i3_2.b(
                    title, titleModifier, titleColor, 0L, null, null, null, 0L, null, f2.g_2(3), 0L, 2, false, 1, 0,
                    null, style, composer, 48, 3120, 54776
                )
            }
            // These eight closing calls follow the same box-then-inner-layout nesting as
            // ListItemContent and end the same way. If a layout level is added or removed above,
            // both the opening f calls and this sequence must change.
            composer.z()
            composer.A()
            composer.z()
            composer.z()
            composer.z()
            composer.A()
            composer.z()
            composer.z()
        }
    }
}
