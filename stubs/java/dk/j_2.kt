// Stand-in for Kotlin's String.startsWith(prefix, ignoreCase), under its shrunk name, for GridItemContent.
package dk

object j_2 {
    fun y(value: String, prefix: String, ignoreCase: Boolean) = value.startsWith(prefix, ignoreCase)
}
