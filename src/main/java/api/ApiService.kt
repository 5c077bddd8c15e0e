/*
 * Declares two Retrofit POST endpoints as suspend functions that return the raw Response, so
 * callers read the status code and body themselves; the caller supplies the headers on each call.
 */
package api

import app.sob.android.network.models.AllAppsModel
import app.sob.android.network.response.AllAppsResponse
import app.sob.android.network.response.LogOutResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ApiService {
	@POST("user/logout")
	suspend fun logout(
		@HeaderMap headers: Map<String,String>
	): Response<LogOutResponse>
	/**
	 * The AllAppsModel body is serialized by whichever converter the Retrofit instance is built
	 * with.
	 */
	@POST("user/user-app")
	suspend fun getUserApps(
		@HeaderMap headers: Map<String,String>,
		@Body body: AllAppsModel,
		): Response<AllAppsResponse>
}
