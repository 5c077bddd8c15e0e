/*
 * Handles the settings result on the splash screen. On success it replaces the stored
 * "settingsData" JSON and clears ContentCache's settings before reading them back. When no user
 * language is saved under "langLocal", it applies the settings' default language to the activity
 * locale, then continues to checkForUpdate. On error it stops at an invalid master token,
 * continues if settings were stored earlier, and otherwise shows a dialog. Any other result only
 * shows a snackbar.
 */
package app.chat

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.sob.android.MainActivity
import app.sob.android.network.response.settingsResponse.SettingsResponse
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import api.ContentCache
import api.ResultWrapper
import dialog.ActivityDialogListener
import app.theme.SharedPrefsHelper

class SettingsResponseObserver internal constructor(
    private val owner: SplashFragment,
) : Observer<Any?> {
    override fun onChanged(
        value: Any?,
    ) {

        val result = value as ResultWrapper<SettingsResponse?>
        if (result is ResultWrapper.SuccessResult) {
            // The old stored value is removed before the new JSON is written.
            SharedPrefsHelper.remove(
                owner.requireContext(), "settingsData"
            )
            ContentCache.getInstance()
                .settings = null
            val jsonString = Gson()
                .toJson(result.data)
            SharedPrefsHelper.putValue(
                owner.requireContext(), jsonString, "settingsData"
            )
            val defaultLang = SharedPrefsHelper.getString(
                    owner
                        .requireContext(),
                    "langLocal"
                )
            val settings = ContentCache.getInstance()
                .getSettings(
                    owner.requireContext()
                )
            // A saved langLocal that is neither "0" nor empty counts as the user's choice, so the
            // default-language step is skipped.
            if (defaultLang != "0" && defaultLang.isNotEmpty()) {
                io.sentry.android.core.SentryLogcatAdapter.d(
                    "CustomApp", "Language set"
                )
            } else {
                if (settings != null) {
                    try {
                        if (settings.general?.default_language != null) {
                            // The language is split at "_" and only the first part is used; for
                            // example, "en_US" gives "en".
                            val defLang = settings
                                .general!!
                                .default_language!!.split("_")
                            val defaultLanguage = SharedPrefsHelper.getString(
                                    owner
                                        .requireContext(),
                                    "defaultLang"
                                )
                            // The stored defaultLang is rewritten only when it is "0" or differs;
                            // for example, stored "fr" with a new "en" triggers the rewrite.
                            if (defaultLanguage == "0" || defLang[0] != defaultLanguage) {
                                io.sentry.android.core.SentryLogcatAdapter.d(
                                    "CustomApp", "Default Language set -- " + defLang[0]
                                )
                                // Both keys are removed before rewriting, so an old language name
                                // is not left beside the new code.
                                SharedPrefsHelper.remove(
                                    owner
                                        .requireContext(),
                                    "defaultLang"
                                )
                                SharedPrefsHelper.remove(
                                    owner
                                        .requireContext(),
                                    "defLanguageName"
                                )
                                SharedPrefsHelper.putValue(
                                    owner.requireContext(),
                                    defLang[0], "defaultLang"
                                )
                                // The result of saveDefaultLanguage is stored only when it is
                                // non-empty.
                                val language = owner
                                    .saveDefaultLanguage()
                                if (language.isNotEmpty()) {
                                    SharedPrefsHelper.putValue(
                                        owner.requireContext(),
                                        language, "defLanguageName"
                                    )
                                }
                            }
                            // The locale is set even when the stored code already matched; if the
                            // host is not MainActivity, the cast throws and is caught below.
                            val activity = owner
                                .requireActivity() as MainActivity
                            activity.setAppLocale(defLang[0])
                        }
                    } catch (e: Exception) {
                        // Failures here are only printed, and startup still goes on to
                        // checkForUpdate.
                        e.printStackTrace()
                    }
                }
            }
            SplashFragment.run { owner.checkForUpdate() }
        } else if (result is ResultWrapper.ErrorResult) {
            if (result.code != null) {
                // A 419 with this exact message, ignoring case, calls onInvalidToken and stops all
                // further handling.
                if (result.code != null && result.code == 419) {
                    val message = result.body?.message.toString()
                    if (message.equals(
                            "Unauthenticated. Invalid Master token.", ignoreCase = true
                        )
                    ) {
                        owner.viewModel
                            .onInvalidToken()
                        return
                    }
                }
            }
            val preferences: SharedPreferences = owner.requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            )
            val settings = preferences.getString(
                "settingsData", "0"
            ).toString()
            // Settings stored by an earlier successful load let startup continue despite the
            // error.
            if (settings != "0" && settings.isNotEmpty()) {
                SplashFragment.run { owner.checkForUpdate() }
            } else {
                // With no stored settings, an OK dialog is shown, and its listener receives the
                // activity.
                val activity = owner.requireActivity()
                val alertDialogBuilder = AlertDialog.Builder(
                    activity
                )
                alertDialogBuilder.setMessage("Please try again later!")
                alertDialogBuilder.setPositiveButton(
                    "OK",
                    ActivityDialogListener(
                        activity
                    )
                )
                val dialog = alertDialogBuilder.create()
                dialog.show()
            }
        } else {
            // For results that are neither success nor error, startup does not advance; a snackbar
            // shows only if the fragment has a view.
            owner.requireActivity()
            val mView = owner.view
            if (mView != null) {
                val snackBar = Snackbar.make(
                    mView, "Please try again later!", Snackbar.LENGTH_SHORT
                )
                snackBar.show()
            }
        }
    }
}
