package api

import app.sob.android.network.models.AllAppsModel
import app.sob.android.network.response.AllAppsResponse
import app.sob.android.network.response.LogOutResponse
import http.Body
import http.HeaderMap
import http.Post
import rest.ApiResponse

/**
 * Every call takes its headers from the caller; none are added here.
 */
interface ApiService {
	@Post("user/logout")
	suspend fun logout(
		@HeaderMap headers: Map<String,String>
	): ApiResponse<LogOutResponse>
	@Post("user/user-app")
	suspend fun getUserApps(
		@HeaderMap headers: Map<String,String>,
		@Body body: AllAppsModel,
		): ApiResponse<AllAppsResponse>
}
