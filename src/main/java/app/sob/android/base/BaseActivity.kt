package app.sob.android.base

import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/**
 * The app's activities: they show their texts in the language the user or the settings chose.
 */
open class BaseActivity : AppCompatActivity() {

    /** Applies the language code ("en", "fr", ...); "0" or empty means none chosen yet. */
    fun setAppLocale(code: String) {
        if (code.isEmpty() || code == "0") return
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
