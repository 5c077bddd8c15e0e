package ui.pointer

abstract class PointerStateHolder {
    var state: n1.k_2? = null

    val timestamp: Long get() = state?.a() ?: 0L
}
