/*
 * Sorts monetization entries in ascending order of ad_position after converting it with toInt, so
 * lower positions come first.
 */
package api

import app.sob.android.network.response.settingsResponse.AppMonetizationData
import java.util.Comparator

class AdPositionComparator : Comparator<AppMonetizationData> {
	override fun compare(o1: AppMonetizationData, o2: AppMonetizationData): Int {
		return compareValues(o1.ad_position.toInt(), o2.ad_position.toInt())
	}
}
