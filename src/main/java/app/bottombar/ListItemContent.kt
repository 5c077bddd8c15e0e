/*
 * Renders one row of the more-menu list for a given index. Before drawing, it may adopt the item
 * marked as default as the selection. It then writes content color, tint color and a tint filter
 * into Ref holders shared by all rows. Next it emits a clickable box holding a row with an
 * optional icon and an optional title. Unlike GridItemContent, it uses no border color, icon
 * painter or shape, takes its title style from the fragment, and does not check iconUrl for null.
 */
package app.bottombar

import app.util.g0_2
import app.util.n0_2
import app.util.t0_2
import app.util.u0_2
import app.compat.d0_2
import app.compat.l1_2
import app.compat.w1
import app.compat.x1_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.platform.n1_2
import androidx.compose.ui.platform.s3_2
import i0.i3_2
import k0.p2_2
import kotlin.jvm.internal.Ref
import x.o1_2
import x.t_2

class ListItemContent(
    val fragment: MoreMenuFragment,
    val contentColor: Ref.LongRef,
    val selectedContentColor: Long,
    val unselectedContentColor: Long,
    val tintColor: Ref.LongRef,
    val selectedTintColor: Long,
    val unselectedTintColor: Long,
    val tintFilter: Ref.ObjectRef<w1?>,
) : (b0.f_2, Int, k0.i_2, Int) -> Unit {
    override operator fun invoke(scope: b0.f_2, index: Int, composer: k0.i_2, changed: Int) {
        var dirty = changed
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.i(index)) 32 else 16)
        }
        // This is the same skip test as GridItemContent. Dirty 0x90 masks to 144 and permits the
        // skip. Dirty 0xA0 masks to 0x80 and makes the body run.
        if ((dirty and 0x2d1) == 144 && composer.q()) {
            composer.u()
        } else {
            // With no selection yet, the item marked as default becomes the selected one
            if (fragment.selectedIndex == -1) {
                // Only defaultState 1 counts. Once selectedIndex is set it is no longer -1, so if
                // items 2 and 4 are both marked, whichever row runs first wins and the other stays
                // unselected.
                if (fragment.moreList!![index].defaultState == 1) {
                    fragment.selectedIndex = index
                }
            }
            // These are set before being read below, because every row shares them. With
            // selectedIndex 3, row 3 takes the selected colors and every other row takes the
            // unselected ones.
            contentColor.element = if (fragment.selectedIndex == index) selectedContentColor else unselectedContentColor
            tintColor.element = if (fragment.selectedIndex == index) selectedTintColor else unselectedTintColor
            // The filter is built only when applyTint is set, with the same SDK 29 split and mode
            // code 5 as GridItemContent. Otherwise null is passed to the icon.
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
            // SelectTabClickAction captures this row's index. g.f_2.G with 4f is applied on top of
            // the clickable modifier.
            val clickableModifier = g.f_2.G(t_2.c(emptyModifier, SelectTabClickAction(fragment, index)), 4f)

            composer.f(733328855)
            val boxPolicy: n1.y_2 = a0.i_2.c(v0.a_2.a_3.a, false, composer)
            composer.f(-1323940314)
            val localDensity = n1_2.e_4
            val density = composer.D(localDensity) as i2.c_2
            val localLayoutDirection = n1_2.k_3
            val layoutDirection = composer.D(localLayoutDirection) as i2.k_2
            val localViewConfiguration = n1_2.p_3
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

            // The row reuses the box's nodeConstructor, setters and the three values read through
            // composer.D, and its modifier uses 8f.
            val rowModifier = g.f_2.G(n0_2.b(emptyModifier), 8f)
            val horizontalArrangement = a0.d_2.a
            composer.f(693286680)
            val rowPolicy: n1.y_2 = g0_2.a(horizontalArrangement, v0.a_2.a_3.c, composer)
            composer.f(-1323940314)
            val rowDensity = composer.D(localDensity) as i2.c_2
            val rowLayoutDirection = composer.D(localLayoutDirection) as i2.k_2
            val rowViewConfiguration = composer.D(localViewConfiguration) as s3_2
            val rowContent: r0.a_2 = n1.o_2.a(rowModifier)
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
            g.c_2.h(composer, rowPolicy, setMeasurePolicy)
            g.c_2.h(composer, rowDensity, setDensity)
            g.c_2.h(composer, rowLayoutDirection, setLayoutDirection)
            g.c_2.h(composer, rowViewConfiguration, setViewConfiguration)
            composer.h()
            rowContent.K(p2_2(composer), composer, 0)
            composer.f(2058660585)
            composer.f(710801633)
            // bottomBarValue must be non-null here, and again for the title check below.
            val config = fragment.bottomBarValue!!
            if (config.showIcon) {
                // When showIcon is set, every item needs a non-null iconUrl, or the !! throws
                // NullPointerException. No path check is made, so any URL goes straight to
                // ia.d0_2.w.
                val iconUrl = fragment.moreList!![index].iconUrl!!
                o1_2.a(
                    ia.d0_2.w(iconUrl, composer), "Javascript", n0_2.e(20f), null, null, 0.0f, tintFilter.element,
                    composer, 432, 56
                )
                // The icon size is fixed at 20f here rather than read from a Ref. The u0_2.c call
                // with 9f follows every icon shown.
                u0_2.c(g.f_2.G(emptyModifier, 9f), composer, 6)
            }
            composer.z()
            val titleConfig = fragment.bottomBarValue!!
            if (titleConfig.showTitle) {
                val title = fragment.moreList!![index].title.toString()
                val titleColor = contentColor.element
                // The style comes from fragment.mediumTextStyle at draw time, so every row uses
                // the fragment's current value.
                val style = fragment.mediumTextStyle
                i3_2.b(
                    title, null, titleColor, 0L, null, null, null, 0L, null, f2.g_2(3), 0L, 2, false, 1, 0, null,
                    style, composer, 0, 3120, 54778
                )
            }
            // This closing sequence matches GridItemContent's call for call. Keep it in step with
            // the f calls above if the nesting changes.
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
