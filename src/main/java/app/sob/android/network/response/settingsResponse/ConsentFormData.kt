/*
 * Consent form content and look: a form_bool flag, title, description, heading, disclaimer and
 * button texts, a layout name and a background image. Two text colors and two button colors are
 * given as ButtonColorObject, and every field is nullable.
 */
package app.sob.android.network.response.settingsResponse

data class ConsentFormData(
    val form_bool: Int? = null,
    val form_title: String? = null,
    val form_description: String? = null,
    val headingText: String? = null,
    val disclaimerText: String? = null,
    val acceptButtonText: String? = null,
    val closeButtonText: String? = null,
    val layout: String? = null,
    val bgImage: String? = null,
    val primaryTextColourObject: ButtonColorObject? = null,
    val secondaryTextColourObject: ButtonColorObject? = null,
    val buttonBgColourObject: ButtonColorObject? = null,
    val buttonTextColourObject: ButtonColorObject? = null
)
