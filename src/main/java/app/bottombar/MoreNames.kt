package app.bottombar

import app.compat.m2_2
import app.compat.n1_2
import app.compat.w1
import app.tiles.BottomBarItem
import kotlin.jvm.internal.Ref
import u1.u_2

/** The names the more page's files use for the fragment, its listener and the item's fields. */
typealias MoreMenuFragment = MoreBottomSheetFragment
typealias MoreItemClickListener = ItemClickListener

val BottomBarItem.iconUrl get() = iconName
val BottomBarItem.applyTint get() = enabled
val BottomBarItem.defaultState get() = badgeCount

/** The grid builder as MoreBottomSheetContent calls it, with the icon size in an IntRef. */
fun GridContentBuilder(
    fragment: MoreMenuFragment, contentColor: Ref.LongRef, selectedContentColor: Long, unselectedContentColor: Long,
    borderColor: Ref.LongRef, selectedBorderColor: Long, unselectedBorderColor: Long, iconPainter: Ref.ObjectRef<n1_2?>,
    selectedIconPainter: m2_2?, unselectedIconPainter: m2_2?, tintColor: Ref.LongRef, selectedTintColor: Long,
    unselectedTintColor: Long, tintFilter: Ref.ObjectRef<w1?>, iconSize: Ref.IntRef, textStyle: Ref.ObjectRef<u_2>,
) = GridContentBuilder(
    fragment, contentColor, selectedContentColor, unselectedContentColor, borderColor, selectedBorderColor,
    unselectedBorderColor, iconPainter, selectedIconPainter, unselectedIconPainter, tintColor, selectedTintColor,
    unselectedTintColor, tintFilter, Ref.FloatRef().apply { element = iconSize.element.toFloat() }, textStyle,
)
