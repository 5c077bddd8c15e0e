package ui.pointer

interface FrameScope : i2.c_2 {
    val frameTime: Long
    suspend fun <R> runScoped(scope: suspend PointerScope.() -> R): R
}
