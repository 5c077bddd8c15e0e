/*
 * Entry activity that starts Sentry reporting, applies the Android 12+ splash theme, restores the
 * saved locale, records the device id, accepts an optional AMS client login from intent extras,
 * then inflates the layout, shows SplashFragment and attaches an insets listener. The order
 * matters: the theme is set before super.onCreate, and the layout is set before any view lookup or
 * fragment add.
 */
package app.sob.android

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import app.sob.android.base.BaseActivity
import config.AppConfig
import androidx.core.view.ViewCompat
import insets.InsetsListener
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.Sentry
import utils.openApp
import monitoring.BreadcrumbListener
import monitoring.EventListener
import splashscreen.SplashScreenA
import splashscreen.SplashScreenB
import app.chat.SplashFragment

class MainActivity : BaseActivity() {

    lateinit var imagesGroup: Group


    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Map the app environment to the name reported to Sentry
        var environment = AppConfig.environment

        // Only "live" is renamed, to "production"; any other value, listed or not, reaches Sentry
        // unchanged.
        when (environment) {
            "live" -> environment = "production"
            "dev" -> environment = "dev"
            "stage" -> environment = "stage"
            "test" -> environment = "test"
        }
        SentryAndroid.init(this, AndroidLogger()) { options ->
            options.environment = environment
        }

        val scopeListenerBreadcrumb = BreadcrumbListener()
        // Both scope listeners are registered after SentryAndroid.init, so they configure the
        // scope of the SDK started above.
        Sentry.configureScope(scopeListenerBreadcrumb)

        val scopeEventBreadcrumb = EventListener()
        Sentry.configureScope(scopeEventBreadcrumb)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The starting theme has to be set before super.onCreate for the splash screen to take
            // effect.
            setTheme(R.style.Theme_App_Starting)
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                SplashScreenA(this)  // New API
            } else {
                SplashScreenB(this)  // Fallback
            }).install()
        }

        super.onCreate(savedInstanceState)


        val sp        = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // A missing "langLocal" key yields "0", which is passed to setAppLocale as is.
        val langLocal = sp.getString("langLocal", "0").toString()
        setAppLocale(langLocal)


        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        AppConfig.deviceId = deviceId

        //AMSClient Login
        try {

            // If AmsClientID is present but another extra is missing, !! throws, and the empty
            // catch swallows it, so startup continues without the login.
            if (intent?.extras?.containsKey("AmsClientID") == true) {

                val amsClientId = intent.getStringExtra("AmsClientID")!!
                val amsClientSecret = intent.getStringExtra("AmsClientSecret")!!
                val amsEnvironment = intent.getStringExtra("AMSEnvironment")!!

                if (amsClientId.length > 0 && amsClientSecret.length > 0) {
                    openApp(amsClientId, amsClientSecret)
                    // Sentry was already started with the earlier environment, so this new value
                    // does not change what Sentry reports.
                    AppConfig.environment = amsEnvironment
                    AppConfig.amsLogin = true

                }
            }

        } catch (e: Exception) {

        }




        // findViewById and the fragment container both depend on this layout being set first.
        setContentView(R.layout.activity_main)

        var imgbackground: ImageView = findViewById(R.id.img_background)
        imagesGroup = findViewById(R.id.images_group)

        initStartFragment()


        try {
            val rootView = findViewById<View>(android.R.id.content).rootView
            // Any failure here is only printed, so the activity still starts without the insets
            // handling.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsListener())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    private fun initStartFragment() {
        val splashFragment = SplashFragment()

        val fragmentTransaction = this.supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.container, splashFragment, null)
        fragmentTransaction.commit()

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
