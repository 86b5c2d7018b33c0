package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import c0.g_2
import c0.h_2
import kotlin.math.abs
import s0.b_2
import s0.c_2
import s0.m_2
import s0.p_2
import s0.s_2

/**
 * Returns true if the items are estimated to be laid out side by side, i.e. if the summed
 * horizontal distance between neighbouring items is greater than the summed vertical distance.
 */
private fun List<p_2>.isGrid(): Boolean {
    // Fewer than two items give no distance to compare. With one child, grid and list both end up
    // as 1 row by 1 column, so the result does not matter.
    if (size < 2) {
        // Indeterminate situation
        return true
    }
    // Each item is paired with its next neighbour, so n items give n-1 offsets, e.g. 3 items give
    // 2.
    val offsets = windowed(2) {
        g_2.d(
            h_2.a(
                abs(g_2.k(it[0].h().d()) - g_2.k(it[1].h().d())),
                abs(g_2.l(it[0].h().d()) - g_2.l(it[1].h().d()))
            )
        )
    }
    // reduce needs at least one element, which the size check above guarantees.
    val sum = offsets.reduce { acc, offset -> g_2.d(g_2.p(acc.s(), offset.s())) }.s()
    // The comparison is strict, so equal sums count as a list, not a grid.
    return g_2.f(sum) < g_2.e(sum)
}

/**
 * Indicates if there are collection semantics explicitly set on the specified node.
 */
fun hasCollectionSemantics(node: p_2) =
    m_2.a(node.l(), s_2.a_5.a()) != null ||
            m_2.a(node.l(), s_2.a_5.r()) != null

/**
 * Returns true if the collection has an indeterminate number of rows or columns.
 */
private val b_2.isLazyCollection: Boolean
    get() = b() < 0 || a() < 0

/**
 * Sets the collection information onto the a11y node. This method does not check that the current
 * node should have collection info.
 * @param node the current [p_2] to read the collection information from.
 * @param info the [AccessibilityNodeInfoCompat] to set the collection info on.
 */
fun setCollectionInfo(node: p_2, info: AccessibilityNodeInfoCompat) {
    // Explicitly set collection info wins, and the early return skips inferring it from children.
    m_2.a(node.l(), s_2.a_5.a())?.let {
        info.setCollectionInfo(it.toCollectionInfo())
        return
    }

    // Otherwise the collection info is inferred from the selectable children
    val selectableChildren = if (m_2.a(node.l(), s_2.a_5.r()) != null) {
        node.r().filter { it.l().i(s_2.a_5.s()) }
    } else {
        emptyList()
    }
    // Only direct children are considered.
    if (selectableChildren.isNotEmpty()) {
        // A grid becomes one row with n columns and a list n rows with one column. For example, 3
        // side-by-side children give 1 row and 3 columns.
        val isGrid = selectableChildren.isGrid()
        info.setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                /* rowCount */
                if (isGrid) 1 else selectableChildren.size,
                /* columnCount */
                if (isGrid) selectableChildren.size else 1,
                /* hierarchical */
                false,
                /* selectionMode */
                AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE
            )
        )
    }
}

/**
 * Sets the collection item information onto the a11y node. This method does not check that the
 * current node should have collection item info.
 * @param node the current [p_2]; its parent holds the collection information.
 * @param info the [AccessibilityNodeInfoCompat] of the node to set the information on.
 */
fun setCollectionItemInfo(node: p_2, info: AccessibilityNodeInfoCompat) {
    // There is no return here. When the parent passes the checks below, the inferred item info is
    // set afterwards and takes its place.
    m_2.a(node.l(), s_2.a_5.b())?.let {
        info.setCollectionItemInfo(it.toCollectionItemInfo(node))
    }

    // A node without a parent gets no inferred item info.
    val parent = node.p() ?: return

    // Item info is only inferred when the parent sets the selectable group semantics.
    if (m_2.a(parent.l(), s_2.a_5.r()) == null) {
        return
    }

    // This is null when the parent sets only the selectable group, and null is not treated as
    // lazy.
    val collectionInfo = m_2.a(parent.l(), s_2.a_5.a())

    // If the parent defines the collection to be lazy, we will omit collection item info since
    // we won't know the index of the item.
    if (collectionInfo?.isLazyCollection == true) {
        return
    }

    // Children that are not selectable themselves get no item info.
    if (!node.l().i(s_2.a_5.s())) {
        return
    }

    // The index counts the selectable siblings placed before this node.
    var itemIndex = 0
    // The filter also computes the index, adding one for each selectable sibling whose o().Y() is
    // smaller than this node's. The node itself is never counted, and siblings with equal values
    // share an index.
    val selectableChildren = parent.r().filter { pch ->
        if (pch.l().i(s_2.a_5.s())) {
            itemIndex += if (pch.o().Y() < node.o().Y()) 1 else 0
            true
        } else {
            false
        }
    }
    if (selectableChildren.isNotEmpty()) {
        val isGrid = selectableChildren.isGrid()
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            /* rowIndex */
            if (isGrid) 0 else itemIndex,
            /* rowSpan */
            1,
            // if we're in a grid, columnIndex will be the itemIndex.
            /* columnIndex */
            if (isGrid) itemIndex else 0,
            /* columnSpan */
            1,
            /* heading */
            false,
            /* selected */
            node.l().r(s_2.a_5.s()) {
                // Items without the selected value report as not selected.
                false
            }
        )?.let { info.setCollectionItemInfo(it) }
    }
}

/**
 * Convert a [b_2] to a11y [AccessibilityNodeInfoCompat.CollectionInfoCompat].
 */
private fun b_2.toCollectionInfo():
        AccessibilityNodeInfoCompat.CollectionInfoCompat {
    // b() is passed as the row count and a() as the column count.
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
        b(),
        a(),
        /* hierarchical = */
        false,
        /* selectionMode = */
        AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE
    )
}

/**
 * Convert a [c_2] to a11y [AccessibilityNodeInfoCompat.CollectionItemInfoCompat].
 */
private fun c_2.toCollectionItemInfo(itemNode: p_2):
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat {
    // The values are passed in obtain's order: row index, row span, column index, column span.
    return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        c(),
        d(),
        a(),
        b(),
        /* heading = */
        false,
        /* selected = */
        itemNode.l().r(s_2.a_5.s()) { false }
    )
}
