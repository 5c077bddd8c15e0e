package terms

// A chip of a post's header or tag row: its label and the id that its tap opens.
class TermItem {
    var label: String? = null
    var link: String? = null
}
