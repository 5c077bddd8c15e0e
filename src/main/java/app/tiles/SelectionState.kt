/*
 * Mutable display flags for a selection; the no-argument constructor turns label, icon and badge
 * on, aligns to START and starts unselected.
 */
package app.tiles

import app.gradient.ShimmerImageLoader

class SelectionState{
    var showLabel : Boolean
    var showIcon: Boolean
    var showBadge: Boolean
    var alignment : ShimmerImageLoader.AlignmentMode
    var selected: Boolean

    constructor(){
        showLabel = true
        showIcon = true
        showBadge = true
        alignment = ShimmerImageLoader.AlignmentMode.START
        selected = false

    }
}
