package app.semantics

import androidx.compose.ui.platform.q3_2
import j3.o_2
import s1.k_2
import s1.p_2
import s1.r_2
import kotlin.math.abs

/**
 * True if either r_2.f_4 or r_2.e_4 is found on the node.
 */
fun isScrollable(node: p_2): Boolean =
    k_2.a(node.g(), r_2.f_4) != null ||
        k_2.a(node.g(), r_2.e_4) != null

fun o_2.addScrollActions(node: p_2) {
    val horizontal = k_2.a(node.g(), r_2.f_4)
    // A found r_2.f_4 takes precedence, and r_2.e_4 is then never examined.
    if (horizontal != null) {
        k(o_2.b_2.a(horizontal.a, horizontal.b, 0))
        return
    }

    val children = ArrayList<p_2>()
    if (k_2.a(node.g(), r_2.e_4) != null) {
        // Only children carrying r_2.u are counted.
        node.i().forEach {
            if (it.g().g(r_2.u)) children += it
        }
    }

    if (children.isNotEmpty()) {
        val isLinear = isLinear(children)
        // Linear children pass (1, n), otherwise (n, 1); e.g. three children give (1, 3).
        k(
            o_2.b_2.a(
                if (isLinear) 1 else children.size,
                if (isLinear) children.size else 1,
                0
            )
        )
    }
}

fun o_2.addCollectionSemantics(node: p_2) {
    k_2.a(node.g(), r_2.g_4)?.let {
        val isSelected: () -> Boolean = AlwaysFalseAlt
        l(
            o_2.c_2.a(
                0,
                0,
                0,
                0,
                (node.g().w[r_2.u] ?: isSelected()) as Boolean
            )
        )
    }

    val parent = node.h() ?: return
    k_2.a(parent.g(), r_2.e_4) ?: return
    k_2.a(parent.g(), r_2.f_4)?.let {
        // A negative a or b on the parent skips this node's item info.
        if (it.a < 0 || it.b < 0) return
    }

    if (!node.g().g(r_2.u)) return

    val children = ArrayList<p_2>()
    // Number of matching siblings placed before this node
    var thisIndex = 0
    parent.i().forEach {
        if (it.g().g(r_2.u)) {
            children += it
            if (it.c_4.O < node.c_4.O) thisIndex += 1
        }
    }

    if (children.isEmpty()) return

    val isLinear = isLinear(children)
    // The index goes in the third slot when linear, else the first; e.g. the third of five linear
    // siblings gives (0, 1, 2, 1).
    l(
        o_2.c_2.a(
            if (isLinear) 0 else thisIndex,
            1,
            if (isLinear) thisIndex else 0,
            1,
            (node.g().w[r_2.u] ?: AlwaysFalse()) as Boolean
        )
    )
}

// True when the summed horizontal distance between neighbouring nodes exceeds the vertical one.
fun isLinear(nodes: ArrayList<p_2>): Boolean {
    // With fewer than two nodes zipWithNext is empty and reduce would throw, so these count as
    // linear.
    if (nodes.size < 2) return true
    return nodes
        .zipWithNext { lhs, rhs ->
            val lhsCenter = lhs.d().a()
            val rhsCenter = rhs.d().a()
            z0.c_2(
                q3_2.b(
                    abs(z0.c_2.c(lhsCenter) - z0.c_2.c(rhsCenter)),
                    abs(z0.c_2.d(lhsCenter) - z0.c_2.d(rhsCenter))
                )
            )
        }
        .reduce { acc, offset -> z0.c_2(z0.c_2.f(acc.a, offset.a)) }
        .let { z0.c_2.d(it.a) < z0.c_2.c(it.a) }
}
