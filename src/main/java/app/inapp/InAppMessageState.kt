/*
 * Mutable in-app message state: the showing message id, current prompt, last dismissal time and a
 * paused flag.
 */
package app.inapp

import com.onesignal.inAppMessages.internal.prompt.impl.InAppMessagePrompt

internal class InAppMessageState {
    var inAppMessageIdShowing: String? = null
    var currentPrompt: InAppMessagePrompt? = null
    var lastTimeInAppDismissed: Long? = null
    var paused = false
}
