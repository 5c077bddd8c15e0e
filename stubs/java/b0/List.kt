// Stand-in for Compose's lazy list types (LazyListScope, LazyItemScope, the default content type), under their shrunk names, for ListContentBuilder and ListItemContent.
package b0

typealias q0_2 = androidx.compose.foundation.lazy.LazyListScope
typealias f_2 = androidx.compose.foundation.lazy.LazyItemScope

object p0_2 {
    val w: (Int) -> Any? = { null }
}
