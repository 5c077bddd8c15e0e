/*
 * Descriptor exposing override, const and lateinit flags plus an AccessLevel visibility.
 */
package app.descriptors

import access.AccessLevel

interface FlaggedClassifier : DescriptorMarker {
    val isOverride: Boolean
    val isConst: Boolean
    val isLateinit: Boolean
    val visibility: AccessLevel
}
