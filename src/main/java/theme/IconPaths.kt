package theme

/** URL prefixes of the bottom-menu icon sets, filled by HomeActivity from the settings' aws_directory. */
object IconPaths {
    var light: String = ""
    var bold: String = ""
    var regular: String = ""
    var flaticon: String = ""
}
