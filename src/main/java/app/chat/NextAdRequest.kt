/*
 * Runs after the ad at index finishes. With three ads, index 1 shows ad 2 and index 2 navigates
 * home.
 */
package app.chat

import app.sob.android.network.response.settingsResponse.AppMonetizationData
import app.sob.android.network.response.settingsResponse.SettingsResponse
import kotlin.jvm.internal.Lambda

class NextAdRequest(
	val index: Int,
	val settingsResponse: SettingsResponse?,
	val fragment: SplashFragment,
	val adsList: List<AppMonetizationData>,
) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		if (index == adsList.size - 1) fragment.navigateToHome() else fragment.showAd(
			index + 1,
			adsList,
			settingsResponse,
		)
	}
}
