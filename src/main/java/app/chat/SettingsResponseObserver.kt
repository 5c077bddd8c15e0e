package app.chat

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.sob.android.MainActivity
import app.sob.android.network.response.settingsResponse.SettingsResponse
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import data.ContentCache
import data.ResultWrapper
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
            SharedPrefsHelper.remove(
                owner.requireContext(), "settingsData"
            )
            ContentCache.getInstance()
                .settingsResponse = null
            val jsonString = Gson()
                .toJson(result.data)
            SharedPrefsHelper.save(
                owner.requireContext(), jsonString, "settingsData"
            )
            val defaultLang = SharedPrefsHelper
                .get(
                    owner
                        .requireContext(),
                    "langLocal"
                )
            val settings = ContentCache.getInstance()
                .loadSettings(
                    owner.requireContext()
                )
            if (defaultLang != "0" && defaultLang.isNotEmpty()) {
                io.sentry.android.core.q0_2.b(
                    "CustomApp", "Language set"
                )
            } else {
                if (settings != null) {
                    try {
                        if (settings.general1?.default_language != null) {
                            val defLang = settings
                                .general1!!
                                .default_language!!.split("_")
                            val defaultLanguage = SharedPrefsHelper
                                .get(
                                    owner
                                        .requireContext(),
                                    "defaultLang"
                                )
                            if (defaultLanguage == "0" || defLang[0] != defaultLanguage) {
                                io.sentry.android.core.q0_2.b(
                                    "CustomApp", "Default Language set -- " + defLang[0]
                                )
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
                                SharedPrefsHelper.save(
                                    owner.requireContext(),
                                    defLang[0], "defaultLang"
                                )
                                val language = owner
                                    .getLanguageName()
                                if (language.isNotEmpty()) {
                                    SharedPrefsHelper.save(
                                        owner.requireContext(),
                                        language, "defLanguageName"
                                    )
                                }
                            }
                            val activity = owner
                                .requireActivity() as MainActivity
                            activity.changeLanguage(defLang[0])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            checkForUpdate(owner)
        } else if (result is ResultWrapper.ErrorResult) {
            if (result.code != null) {
                if (result.code != null && result.code == 419) {
                    val message = result.body?.message.toString()
                    if (message.equals(
                            "Unauthenticated. Invalid Master token.", ignoreCase = true
                        )
                    ) {
                        getViewModel(
                            owner
                        )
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
            if (settings != "0" && settings.isNotEmpty()) {
                checkForUpdate(
                    owner
                )
            } else {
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
