/*
 * Keeps PageState objects in a mutable HashMap keyed by integers.
 */
package app.listing

class PageStateRegistry {
    val states: HashMap<Int, PageState> = HashMap()
}
