package api

import com.google.gson.Gson
import config.AppConfig
import converter.GsonConverter
import httpclient.HttpClient
import io.sentry.HttpStatusCodeRange
import io.sentry.android.okhttp.SentryOkHttpInterceptor
import logging.LoggingInterceptor
import rest.RestClient
import util.applyEnvironment
import java.util.concurrent.TimeUnit

object RepositoryProvider {

    val baseUrl: String

    /**
     * applyEnvironment runs before BASE_URL is read; baseUrl is then fixed for the process.
     */
    init {
        applyEnvironment(AppConfig.ENVIRONMENT)
        baseUrl = AppConfig.BASE_URL
    }


    /**
     * Each call builds a new client and a new service instance.
     */
    fun createApi(): AppRepository {
        val optionsBuilder = RestClient.Builder()
        optionsBuilder.baseUrl(baseUrl)
        var loggingInterceptor = LoggingInterceptor()
        // Full bodies are logged in every environment except live.
        if (AppConfig.ENVIRONMENT != "live") {
            loggingInterceptor.level = LoggingInterceptor.Level.BODY
        } else {
            loggingInterceptor.level = LoggingInterceptor.Level.NONE
        }
        var client = HttpClient.Builder().apply {
            addInterceptor(loggingInterceptor)
            // The single-value range covers exactly status 400, so only that code is reported as a
            // failed request.
            addInterceptor(

                SentryOkHttpInterceptor(
                    captureFailedRequests = true,
                    failedRequestStatusCodes = listOf(HttpStatusCodeRange(400))
                )
            )
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
        }.build()
        optionsBuilder.client(client)
        val gson = Gson()
        optionsBuilder.addConverterFactory(GsonConverter(gson))
        val retrofit = optionsBuilder.build()
        return retrofit.create(AppRepository::class.java)
    }


}
