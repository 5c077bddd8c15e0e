/*
 * Tests the accessibility helpers that describe a selectable group as a collection.
 * addScrollActions sets the row and column counts from the way the children are laid out, and
 * addCollectionSemantics gives one child its indices, selection and heading state. isScrollable
 * and isLinear report on the group. Content is composed through ComposeHost, and the semantics
 * tree is walked down to the group node before any helper is called.
 */
package app.semantics

import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHost

@RunWith(RobolectricTestRunner::class)
class AccessibilityUtilsTest {
    @Composable
    private fun Items() = repeat(3) { i ->
        Box(Modifier.size(10.dp).selectable(selected = i == 2, onClick = {}))
    }

    // The selectable group: the first node with children under the root.
    private fun group(content: @Composable () -> Unit): SemanticsNode {
        // Steps down from the root through single-child wrappers. single() throws if a node on the
        // way has no children, so the content must contain a node with two or more children.
        var node = ComposeHost.root(ComposeHost.show(content))
        while (node.children.size < 2) node = node.children.single()
        return node
    }

    /**
     * A fresh wrapper for every check keeps collection info from one call out of the next.
     */
    private fun info() = AccessibilityNodeInfoCompat.wrap(AccessibilityNodeInfo.obtain())

    @Test
    fun aRowOfSelectablesIsOneRowWithEachItemInItsColumn() {
        val group = group { Row(Modifier.selectableGroup()) { Items() } }
        assertTrue(isScrollable(group))
        val info = info().apply { addScrollActions(group) }
        // Three items in a row give 1 row and 3 columns, so item index 2 sits at column 2, row 0.
        assertEquals(1, info.collectionInfo.rowCount)
        assertEquals(3, info.collectionInfo.columnCount)
        val item = info().apply { addCollectionSemantics(group.children[2]) }.collectionItemInfo
        assertEquals(2, item.columnIndex)
        assertEquals(0, item.rowIndex)
        assertTrue(item.isSelected)
        assertFalse(item.isHeading)
    }

    @Test
    fun aColumnIsOneColumnAndItemInfoKeepsItsOwnIndices() {
        val group = group { Column(Modifier.selectableGroup()) { Items() } }
        // A column of items is not linear by this check, yet addScrollActions still reports 3 rows
        // and 1 column.
        assertFalse(isLinear(ArrayList(group.children)))
        val info = info().apply { addScrollActions(group) }
        assertEquals(3, info.collectionInfo.rowCount)
        assertEquals(1, info.collectionInfo.columnCount)
        val own = group {
            Column {
                // CollectionItemInfo takes row index, row span, column index and column span. The
                // first child would be at position 0, but it must report row 4 and column 2, so
                // explicit item info wins over position.
                Box(Modifier.size(10.dp).semantics { collectionItemInfo = CollectionItemInfo(4, 1, 2, 1) })
                Box(Modifier.size(10.dp).semantics { collectionItemInfo = CollectionItemInfo(0, 1, 0, 1) })
            }
        }.children[0]
        val item = info().apply { addCollectionSemantics(own) }.collectionItemInfo
        assertEquals(4, item.rowIndex)
        assertEquals(2, item.columnIndex)
        // A leaf item with no children is not scrollable.
        assertFalse(isScrollable(own))
    }
}
