/*
 * Builds the AppRepository Retrofit client. The base URL is fixed once, when the object is first
 * accessed, after applyEnvironment has run for the configured environment. Each call to createApi,
 * or to any of its four aliases, builds a new OkHttpClient and Retrofit instance rather than
 * reusing one.
 */
package api

import com.google.gson.Gson
import config.AppConfig
import io.sentry.HttpStatusCodeRange
import io.sentry.android.okhttp.SentryOkHttpInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.applyEnvironment
import java.util.concurrent.TimeUnit

object RepositoryProvider {

    val baseUrl: String

    init {
        applyEnvironment(AppConfig.ENVIRONMENT)
        baseUrl = AppConfig.BASE_URL
    }


    fun get() = createApi()
    fun provide() = createApi()
    fun buildApi() = createApi()
    fun getRepository() = createApi()

    fun createApi(): AppRepository {
        val optionsBuilder = Retrofit.Builder()
        optionsBuilder.baseUrl(baseUrl)
        var loggingInterceptor = HttpLoggingInterceptor()
        // Full request and response bodies are logged in every environment except "live", where
        // logging is off.
        if (AppConfig.ENVIRONMENT != "live") {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        }
        var client = OkHttpClient.Builder().apply {
            addInterceptor(loggingInterceptor)
            // Sentry captures failed requests, and the single-argument range covers only status
            // code 400.
            addInterceptor(

                SentryOkHttpInterceptor(
                    captureFailedRequests = true,
                    failedRequestStatusCodes = listOf(HttpStatusCodeRange(400))
                )
            )
            // Connect and read time out after 60 seconds each; the write timeout keeps OkHttp's
            // default.
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
        }.build()
        optionsBuilder.client(client)
        val gson = Gson()
        optionsBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        val retrofit = optionsBuilder.build()
        return retrofit.create(AppRepository::class.java)
    }


}
