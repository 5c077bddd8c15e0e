/*
 * Groups a fast and a slow SlopeEstimator with a last-update Offset.
 */
package trend

import androidx.compose.ui.geometry.Offset

class PairedEstimator {
    val fast = SlopeEstimator()
    val slow = SlopeEstimator()
    var lastUpdate = Offset.Zero
}
