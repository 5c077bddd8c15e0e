/*
 * Maps Compose semantics onto AccessibilityNodeInfoCompat collection metadata, so accessibility
 * services can read lists and selectable groups as collections. A container node gets collection
 * info from its own CollectionInfo or, when it is a SelectableGroup, from the number of children
 * that carry Selected. Each child gets matching item info from its own CollectionItemInfo or from
 * its position among those siblings. isLinear picks a single-row or single-column shape for the
 * derived case. The file-level suppression lets the code reach Compose members that are not
 * normally visible, such as layoutNode and replacedChildren.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.semantics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import kotlin.math.abs

/**
 * True if either CollectionInfo or SelectableGroup is found on the node.
 */
fun isScrollable(node: SemanticsNode): Boolean =
    node.config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        node.config.getOrNull(SemanticsProperties.SelectableGroup) != null

/**
 * Both paths mark the collection as not hierarchical. When there is no CollectionInfo and no
 * SelectableGroup, no collection info is set.
 */
fun AccessibilityNodeInfoCompat.addScrollActions(node: SemanticsNode) {
    val collectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
    // A found CollectionInfo takes precedence, and SelectableGroup is then never examined.
    if (collectionInfo != null) {
        setCollectionInfo(CollectionInfoCompat.obtain(collectionInfo.rowCount, collectionInfo.columnCount, false))
        return
    }

    val children = ArrayList<SemanticsNode>()
    if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        // Only children carrying Selected are counted.
        node.replacedChildren.forEach {
            if (it.config.contains(SemanticsProperties.Selected)) children += it
        }
    }

    // For example, three selectable tabs side by side make isLinear true and give 1 row by 3
    // columns; stacked vertically, they give 3 rows by 1 column.
    if (children.isNotEmpty()) {
        val isLinear = isLinear(children)
        setCollectionInfo(
            CollectionInfoCompat.obtain(
                if (isLinear) 1 else children.size,
                if (isLinear) children.size else 1,
                false
            )
        )
    }
}

fun AccessibilityNodeInfoCompat.addCollectionSemantics(node: SemanticsNode) {
    // An explicit CollectionItemInfo is applied first, with selection defaulting to false when
    // Selected is absent. The derived info below can still overwrite it.
    node.config.getOrNull(SemanticsProperties.CollectionItemInfo)?.let {
        val isSelected: () -> Boolean = AlwaysFalse
        setCollectionItemInfo(
            CollectionItemInfoCompat.obtain(
                it.rowIndex,
                it.rowSpan,
                it.columnIndex,
                it.columnSpan,
                false,
                node.config.getOrElse(SemanticsProperties.Selected, isSelected)
            )
        )
    }

    // Derived item info needs a parent that is a SelectableGroup and a node that carries Selected.
    val parent = node.parent ?: return
    parent.config.getOrNull(SemanticsProperties.SelectableGroup) ?: return
    parent.config.getOrNull(SemanticsProperties.CollectionInfo)?.let {
        // A negative rowCount or columnCount on the parent skips this node's item info.
        if (it.rowCount < 0 || it.columnCount < 0) return
    }

    if (!node.config.contains(SemanticsProperties.Selected)) return

    val children = ArrayList<SemanticsNode>()
    // Number of matching siblings placed before this node
    var thisIndex = 0
    parent.replacedChildren.forEach {
        if (it.config.contains(SemanticsProperties.Selected)) {
            children += it
            if (it.layoutNode.placeOrder < node.layoutNode.placeOrder) thisIndex += 1
        }
    }

    if (children.isEmpty()) return

    // In a horizontal run the index becomes the column in row 0; otherwise it becomes the row in
    // column 0. Each item spans one cell, which matches the 1 by n or n by 1 shape that
    // addScrollActions sets on the parent.
    val isLinear = isLinear(children)
    setCollectionItemInfo(
        CollectionItemInfoCompat.obtain(
            if (isLinear) 0 else thisIndex,
            1,
            if (isLinear) thisIndex else 0,
            1,
            false,
            node.config.getOrElse(SemanticsProperties.Selected, AlwaysFalse)
        )
    )
}

// True when the summed horizontal distance between neighbouring nodes exceeds the vertical one.
fun isLinear(nodes: ArrayList<SemanticsNode>): Boolean {
    // Zero or one node counts as linear, which also keeps reduce from running on the empty list
    // that zipWithNext returns.
    if (nodes.size < 2) return true
    // For example, centers at (0,0), (100,10) and (200,0) give offsets (100,10) and (100,10),
    // which sum to (200,20); 20 < 200, so the nodes are linear.
    return nodes
        .zipWithNext { lhs, rhs ->
            val lhsCenter = lhs.boundsInRoot.center
            val rhsCenter = rhs.boundsInRoot.center
            Offset(
                abs(lhsCenter.x - rhsCenter.x),
                abs(lhsCenter.y - rhsCenter.y)
            )
        }
        .reduce { acc, offset -> acc + offset }
        .let { it.y < it.x }
}
