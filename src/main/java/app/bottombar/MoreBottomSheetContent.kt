/*
 * Builds the content of the more sheet from the fragment's MoreProvider. It reads the item list
 * and the styling builder, stores both back on the fragment, and turns the color and gradient
 * fields into values with ColorUtils. It then emits three nested nodes, an outer box, a column and
 * a handle with a "Sample" label, followed by either a grid or a list whose items come from
 * GridContentBuilder or ListContentBuilder. Mutable values reach those builders through kotlin Ref
 * holders. It depends on MoreBottomSheetFragment.onCreateView having set languageRoot, because the
 * background-color path dereferences it.
 */
package app.bottombar

import android.graphics.Color
import android.util.Log
import android.view.View

import androidx.compose.ui.platform.n1_2
import androidx.compose.ui.platform.s3_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import util.ColorUtils
import util.ProjectUtils

/**
 * Has arity two to match Function2. MoreBottomSheetFragment creates one per onCreateView and
 * passes itself as fragment, which is where the provider, list and styling are read and stored.
 */
class MoreBottomSheetContent(
    val fragment: MoreBottomSheetFragment,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as k0.i_2
        // Only bits 0, 1 and 3 of the flag are kept (0xB): a flag of 6 masks to 2, and a flag of 7
        // masks to 3.
        val changed = (changedArg as Number).toInt() and 0xB

        // When the masked value is 2 and composer.q() returns true, only composer.u() runs, and
        // nothing is read from the provider or emitted.
        if (changed == 2 && composer.q()) {
            composer.u()
        } else {

            // With no moreProvider set, nothing is emitted and the lambda just returns Unit.
            fragment.moreProvider?.let { provider ->
                fragment.moreList = provider.getMoreList()
                // The list and the builder are stored on the fragment, so they are reachable
                // through the fragment that both content builders receive below.
                val moreBottomBar = fragment.moreProvider!!.getMoreBottomBar()
                fragment.bottomBarValue = moreBottomBar
                // The background is applied only when moreViewBackgroundColor is set. In that case
                // languageRoot must be non-null, which holds once onCreateView has run.
                if (moreBottomBar?.moreViewBackgroundColor != null) {
                    Log.i("Base Library", "Inside View ------- bottomBarValue?.moreViewBackgroundColor")
                    val languageRoot: View = fragment.languageRoot!!
                    languageRoot.setBackgroundColor(
                        ProjectUtils.getColorInt(fragment.bottomBarValue?.moreViewBackgroundColor!!)
                    )
                }

                // Every styling field must be non-null, even though the check above allows a null
                // bottomBarValue. A null bottomBarValue or a null field throws
                // NullPointerException here.
                val labelGradient = ColorUtils.toBrush(fragment.bottomBarValue?.labelGradient!!)
                val iconBrush = ColorUtils.toBrush(fragment.bottomBarValue?.iconGradient!!)
                val iconColor = ColorUtils.toColor(fragment.bottomBarValue?.iconColor!!)
                val iconTint = ColorUtils.toColor(fragment.bottomBarValue?.iconTint!!)

                val unSelectedLabelColor = ColorUtils.toColor(fragment.bottomBarValue?.unSelectedLabelColor!!)
                // The Ref holders are mutable cells handed to the content builders, so a value one
                // builder stores in a Ref is seen by every other holder of that same Ref.
                val tintFilterRef = Ref.ObjectRef<a1.w1>()
                val labelColor = ColorUtils.toColor(fragment.bottomBarValue?.labelColor!!)
                val unSelectedIconColor = ColorUtils.toColor(fragment.bottomBarValue?.unSelectedIconColor!!)
                val selectedIconColor = ColorUtils.toColor(fragment.bottomBarValue?.selectedIconColor!!)
                val selectedIconBrush = ColorUtils.toBrush(fragment.bottomBarValue?.selectedIconGradient!!)

                val iconPainterRef = Ref.ObjectRef<Any?>()
                val borderColorRef = Ref.LongRef()
                val tintColorRef = Ref.LongRef()
                val textColorRef = Ref.LongRef()

                // The "Sample" label reads textColorRef before either builder is created, so it is
                // drawn in labelColor.
                textColorRef.element = labelColor

                // Falls back to 2 columns when gridColumns is null. In the grid branch, this value
                // picks the text style, the item size and the bottom padding.
                val gridColumns = fragment.bottomBarValue?.gridColumns ?: 2
                val colorDivider = a1.x1_2.c(Color.parseColor("#e4e4e4"))
                val modifier = v0.f_2.a_2.w
                val sizeDefaultDp = 15f
                val zeroDp = 0f

                // Top corners rounded, bottom corners square
                val topRoundedShape = f0.e_2(
                    f0.c_2(sizeDefaultDp),
                    f0.c_2(sizeDefaultDp),
                    f0.c_2(zeroDp),
                    f0.c_2(zeroDp)
                )

                // sheetModifier combines modifier, topRoundedShape and labelGradient, and becomes
                // the modifier of the outer node.
                var sheetModifier = g.d_2.d(modifier, topRoundedShape)
                sheetModifier = ia.d0_2.e(sheetModifier, labelGradient!!, null, 6)

                // Three node blocks follow this pattern: the outer box, then the column, then the
                // handle. Each reads density, layoutDirection and viewConfiguration through
                // composer.D, checks composer.t(), chooses s(nodeConstructor) or w() by
                // composer.l(), and writes the measure policy and the three values through their
                // setters. Each block opens three f() groups, which a closing z/A/z/z run must
                // later balance.
                composer.f(733328855)
                val topStartAlignment = v0.a_2.a_3.a
                val boxMeasurePolicy = a0.i_2.c(topStartAlignment, false, composer)
                composer.f(-1323940314)
                val localDensity = n1_2.e_4
                val density = composer.D(localDensity) as i2.c_2
                val localLayoutDirection = n1_2.k_3
                val layoutDirection = composer.D(localLayoutDirection) as i2.k_2
                val localViewConfiguration = n1_2.p_3
                val viewConfiguration = composer.D(localViewConfiguration) as s3_2
                val nodeConstructor = p1.e_2.a_2.b_4
                val composeUiNode = n1.o_2.a(sheetModifier)

                // If composer.t() is not a k0.d_2, c2.k_2.l() is called and a NullPointerException
                // is thrown, so the block never goes on without it.
                if (composer.t() !is k0.d_2<*>) {
                    c2.k_2.l()
                    throw NullPointerException()
                }
                composer.p()
                if (composer.l()) {
                    composer.s(nodeConstructor)
                } else {
                    composer.w()
                }
                composer.r()

                val setMeasurePolicy = p1.e_2.a_2.e_4
                g.c_2.h(composer, boxMeasurePolicy, setMeasurePolicy)
                val setDensity = p1.e_2.a_2.d_4
                g.c_2.h(composer, density, setDensity)
                val setLayoutDirection = p1.e_2.a_2.f
                g.c_2.h(composer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = p1.e_2.a_2.g

                // Only the outer node writes its view configuration through a0.t0_2.b. The column
                // and handle blocks use g.c_2.h and then call composer.h().
                composeUiNode.K(
                    a0.t0_2.b(composer, viewConfiguration, setViewConfiguration, composer),
                    composer,
                    0
                )

                composer.f(2058660585)
                composer.f(-483455358)
                val columnMeasurePolicy =
                    a0.o_2.a(a0.d_2.b, v0.a_2.a_3.e, composer)

                composer.f(-1323940314)
                val columnDensity = composer.D(localDensity) as i2.c_2
                val columnLayoutDirection = composer.D(localLayoutDirection) as i2.k_2
                val columnViewConfiguration = composer.D(localViewConfiguration) as s3_2

                val columnContent = n1.o_2.a(modifier)

                if (composer.t() !is k0.d_2<*>) {
                    c2.k_2.l()
                    throw NullPointerException()
                }
                composer.p()
                if (composer.l()) {
                    composer.s(nodeConstructor)
                } else {
                    composer.w()
                }
                composer.r()

                g.c_2.h(composer, columnMeasurePolicy, setMeasurePolicy)
                g.c_2.h(composer, columnDensity, setDensity)
                g.c_2.h(composer, columnLayoutDirection, setLayoutDirection)
                g.c_2.h(composer, columnViewConfiguration, setViewConfiguration)
                composer.h()

                // columnContent and handleContent are each invoked with a new k0.p2_2 wrapping the
                // composer and a zero flag.
                columnContent.K(k0.p2_2<Any?>(composer), composer, 0)

                composer.f(2058660585)

                var handleModifier = a0.n0_2.f(g.f_2.H(modifier, 20f, 10f, 8f, 8f), 40f)
                handleModifier = a0.n0_2.d(handleModifier, 4f)

                val selectedAlignment = v0.a_2.a_3.f
                handleModifier = handleModifier.A(
                    a0.t_2(selectedAlignment)
                )

                // colorDivider is used only here, as the fill of the handle.
                handleModifier = ia.d0_2.f(g.d_2.d(handleModifier, f0.f_2.a(7f)), colorDivider, a1.j2_2.a)

                composer.f(733328855)
                val handleMeasurePolicy =
                    a0.i_2.c(
                        topStartAlignment,
                        false,
                        composer
                    )
                composer.f(-1323940314)

                val handleDensity = composer.D(localDensity) as i2.c_2
                val handleLayoutDirection = composer.D(localLayoutDirection) as i2.k_2
                val handleViewConfiguration = composer.D(localViewConfiguration) as s3_2

                val handleContent = n1.o_2.a(handleModifier)

                if (composer.t() !is k0.d_2<*>) {
                    c2.k_2.l()
                    throw NullPointerException()
                }
                composer.p()
                if (composer.l()) {
                    composer.s(nodeConstructor)
                } else {
                    composer.w()
                }
                composer.r()

                g.c_2.h(composer, handleMeasurePolicy, setMeasurePolicy)
                g.c_2.h(composer, handleDensity, setDensity)
                g.c_2.h(composer, handleLayoutDirection, setLayoutDirection)
                g.c_2.h(composer, handleViewConfiguration, setViewConfiguration)
                composer.h()

                handleContent.K(k0.p2_2<Any?>(composer), composer, 0)

                composer.f(2058660585)

                // A fixed "Sample" string, padded by 4f and colored from textColorRef.
                val sampleModifier = g.f_2.G(modifier, 4f)

                i0.i3_2.b(
                    "Sample",
                    sampleModifier,
                    textColorRef.element,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    54,
                    0,
                    131064
                )

                // Balances the handle block's groups, so the grid or list below is placed in the
                // column after the handle.
                composer.z()
                composer.A()
                composer.z()
                composer.z()

                // isGrid must be non-null: true builds a grid with GridContentBuilder, false
                // builds a list with ListContentBuilder.
                if (fragment.bottomBarValue?.isGrid!!) {
                    composer.f(-1883739914)
                    // Style and size depend on the column count: 2 columns gives headingTextStyle
                    // and 37, 3 columns gives mediumTextStyle and 35, and any other count keeps
                    // captionTextStyle and 32.
                    val textStyleRef = Ref.ObjectRef<u1.u_2>()
                    textStyleRef.element = fragment.captionTextStyle
                    val itemSizeRef = Ref.IntRef()
                    itemSizeRef.element = 32
                    if (gridColumns != 2) {
                        if (gridColumns == 3) {
                            textStyleRef.element = fragment.mediumTextStyle
                            itemSizeRef.element = 35
                        }
                    } else {
                        textStyleRef.element = fragment.headingTextStyle
                        itemSizeRef.element = 37
                    }

                    // Long grids get extra bottom padding. For example, 16 items in 3 columns or 7
                    // items in 2 columns give 50, while 10 items in 3 columns or any count in 4
                    // columns gives 10. moreList must be non-null.
                    val bottomPadding = if (
                        fragment.moreList!!.size > 15 && gridColumns == 3) {
                        50.0f
                    } else if (fragment.moreList!!.size > 6 && gridColumns == 2) {
                        50.0f
                    } else {
                        10.0f
                    }

                    // The column count of the grid comes from gridColumns.
                    val columns = c0.b_2.a_2(gridColumns)
                    val contentPadding = a0.z_2(
                        0f, 0f, 0f, bottomPadding
                    )

                    val innerPadding = 8f
                    val paddedModifier = g.f_2.H(
                        modifier, innerPadding, innerPadding, innerPadding, 0f
                    )

                    val alignment = v0.a_2.a_3.d
                    val gridModifier = paddedModifier.A(
                        if (alignment.equals(v0.a_2.a_3.d)) {
                            a0.n0_2.c
                        } else if (alignment.equals(v0.a_2.a_3.c)) {
                            a0.n0_2.d
                        } else {
                            a0.n0_2.a(alignment, false)
                        }
                    )

                    // Grid items receive every color, brush and Ref, including the itemSizeRef and
                    // textStyleRef values chosen above.
                    val content = GridContentBuilder(
                        fragment,
                        textColorRef,
                        unSelectedLabelColor,
                        labelColor,
                        borderColorRef,
                        iconColor,
                        selectedIconColor,
                        iconPainterRef,
                        iconBrush,
                        selectedIconBrush,
                        tintColorRef,
                        iconTint,
                        unSelectedIconColor,
                        tintFilterRef,
                        itemSizeRef,
                        textStyleRef
                    )

                    c0.g_2.a(
                        columns,
                        gridModifier,
                        null,
                        contentPadding,
                        false,
                        null,
                        null,
                        null,
                        false,
                        content,
                        composer,
                        48,
                        500
                    )

                    composer.z()
                } else {
                    composer.f(-1883732956)
                    // The list ignores gridColumns: 16 items give 50 bottom padding, while 15 or
                    // fewer give 10.
                    val bottomPadding = if (fragment.moreList!!.size > 15) {
                        50.0f
                    } else {
                        10.0f
                    }

                    val listModifier = g.f_2.H(
                        modifier,
                        8f,
                        8f,
                        8f,
                        0f
                    )

                    val contentPadding = a0.z_2(
                        0f, 0f, 0f, bottomPadding
                    )

                    val centerAlignment = a0.e_2.w
                    val arrangement = a0.d_2.g_2(2f, centerAlignment)

                    // The list builder gets only the label and tint inputs. It receives no border,
                    // icon color or brush, icon painter, item size or text style.
                    val content = ListContentBuilder(
                        fragment,
                        textColorRef,
                        unSelectedLabelColor,
                        labelColor,
                        tintColorRef,
                        iconTint,
                        unSelectedIconColor,
                        tintFilterRef
                    )

                    b0.e_2.a(
                        listModifier,
                        null,
                        contentPadding,
                        false,
                        arrangement,
                        null,
                        null,
                        false,
                        content,
                        composer,
                        24582,
                        234
                    )

                    composer.z()
                }

                // Closes the column, and the run after it closes the outer box. Both runs must
                // stay outside the branches, because each branch closes only its own f() group.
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
        // Returns Unit on every path, including the skipped case and the case with no provider.
        return Unit
    }
}
