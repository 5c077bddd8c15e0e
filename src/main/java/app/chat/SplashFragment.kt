/*
 * Runs the splash screen. On view creation it loads the stored API credentials and master token,
 * then asks the view model for init data, for settings, or for a new master token, depending on
 * what is stored, and observes all three results. The checkForUpdate extension either attaches
 * Play in-app update listeners or goes straight to prepareAds. prepareAds sorts and stores the
 * cached monetization entries, then requests the first active app-open ad or moves to
 * LaunchFragment. Every ad request goes through the fragment's single executor, and ShowAdsAction
 * chains the follow-up request.
 */
package app.chat

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import app.ads.AdExecutor
import viewbase.BaseFragment
import api.RepositoryProvider
import api.ContentCache
import app.config.ApiCredentials
import api.AdPositionComparator
import repository.ContentRepository
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import app.sob.android.R
import app.sob.android.databinding.FragmentSplashBinding
import app.sob.android.network.response.settingsResponse.AppMonetizationData
import app.sob.android.network.response.settingsResponse.SettingsResponse

import app.viewmodel.PageDetailViewModel
import app.theme.AnalyticsHelper
import app.theme.SharedPrefsHelper
import app.util.Globals

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson

class SplashFragment : BaseFragment<PageDetailViewModel, FragmentSplashBinding, ContentRepository>() {

    /**
     * Gates both the forced-update check in checkForUpdate and the update-info query in onStart.
     */
    val updateEnabled = true

    /**
     * One executor per fragment, shared by showAd and ShowAdsAction, which reaches it through its
     * fragment reference.
     */
    private val executor = AdExecutor()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ContentRepository {
        // Each call builds a fresh API client from RepositoryProvider for the repository.
        return ContentRepository(RepositoryProvider.createApi())
    }

    override fun setupListeners() {
    }


    override fun trackScreen() {
        Log.d("CustomApp", "Inside Splash Fragment")
        AnalyticsHelper.logScreen(Globals.SPLASH_SCREEN)
    }

    companion object {
        @JvmField
        val START_STATE = 0

        /**
         * This is an extension declared in the companion, so `this` inside it is the fragment, and
         * callers need the companion's scope to reach it.
         */
        fun SplashFragment.checkForUpdate() {
            if (updateEnabled) {
                val settingsResponse = ContentCache.getInstance().getSettings(requireContext())

                // A forced update applies only when the flag is exactly 1. Missing settings, a
                // missing general block or a null flag all give false, and a flag of 0 goes
                // straight to prepareAds.
                val shouldForceUpdate =
                    settingsResponse?.general?.force_app_to_update_latest_version != null
                        && settingsResponse.general.force_app_to_update_latest_version == 1

                if (shouldForceUpdate) {
                    // If creating the manager or attaching the listeners throws, the exception is
                    // printed and this method calls nothing further, not even prepareAds.
                    try {
                        val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
                        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
                        Log.d("CustomApp", "Checking for updates")
                        // The success listener gets both the manager and the fragment. The failure
                        // listener gets only the fragment.
                        appUpdateInfoTask?.addOnSuccessListener(UpdateAvailableListener(appUpdateManager, this))
                        appUpdateInfoTask?.addOnFailureListener(AppUpdateSubscriber(this))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    this.prepareAds()

                }
            } else {
                this.prepareAds()
           }
        }
    }

    override fun onStart() {
        super.onStart()
        if (updateEnabled) {
            // Runs on every start, not just the first, and queries update info with a new manager
            // each time. The `!!` throws if the factory returns null.
            val appUpdateManager = AppUpdateManagerFactory.create(requireContext())!!
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener(UpdateInstalledListener(appUpdateManager, this))
        }
    }

    override fun onViewCreated(view: View) {
        // A missing client id or secret falls back to "0" rather than null.
        val clientId = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("client_id", "0")
        val clientSecret = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("client_secret", "0")
        ApiCredentials.clientId = clientId!!
        ApiCredentials.clientSecret = clientSecret!!
        val token = SharedPrefsHelper.getString(requireContext(), "masterToken")
        ContentCache.instance!!.masterToken = token
        // The cached settings are reset to null before any fetch starts.
        ContentCache.instance!!.settings = null

        // For example, token "abc" with stored settingsData goes to splashGetInitApi, and token
        // "abc" with settingsData "0" or "" goes to fetchSettings. Token "" or "0" goes to
        // fetchMasterToken.
        if (token.isNotEmpty() && token != "0") {
            if (SharedPrefsHelper.getString(requireContext(), "settingsData") != "0" &&
                SharedPrefsHelper.getString(requireContext(), "settingsData").length > 0
            ) {
                viewModel.splashGetInitApi(token)
            } else viewModel.fetchSettings(token)
        } else viewModel.fetchMasterToken()
        // The observers are tied to viewLifecycleOwner, so they stop receiving results once the
        // view is destroyed.
        viewModel.token.observe(viewLifecycleOwner, MasterTokenObserver(this))

        viewModel.initApi.observe(viewLifecycleOwner, InitResponseObserver(this))

        viewModel.settings.observe(viewLifecycleOwner, SettingsResponseObserver(this))

    }

    /**
     * Registered in a field initializer, which satisfies registerForActivityResult's need to run
     * before the fragment is created. Any result other than RESULT_OK, cancellation included,
     * closes the host activity.
     */
    @JvmField
    val activityLauncher =
        registerForActivityResult(StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    prepareAds()
                }

                else -> requireActivity().finish()

            }

        }
    /**
     * Only cached settings are read here. With no settings the user sees a toast and stays on the
     * splash. With no monetization list the fragment navigates home.
     */
    fun prepareAds() {
        val gson = Gson()
        val settingRes = ContentCache.getInstance().getSettings(requireContext())

        if (settingRes != null) {
            if (settingRes.appMonetizationData != null) {

                var sortedData: List<AppMonetizationData> = settingRes.appMonetizationData!!
                try {
                    // If the comparator throws, the list keeps its received order.
                    sortedData = sortedData.sortedWith(AdPositionComparator())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val json = gson.toJson(sortedData)

                // Save the local variable value to SharedPreferences
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).edit()
                    .putString("app_monetization_data", json).apply()

                val adsList: MutableList<AppMonetizationData> =
                    mutableListOf<AppMonetizationData>()

                sortedData.let {
                    if (it.isNotEmpty()) {

                        for (i in it.indices) {
                            // Keeps entries whose adStatus is exactly "active" and whose type is
                            // "app_open", in order. For example, [banner active, app_open
                            // inactive, app_open active] leaves one entry.
                            if (it[i].adStatus == "active" && it[i].type == "app_open") {
                                adsList.add(it[i])
                            }

                        }
                    }
                }

                Log.d("CustomApp","Ads Size === ${adsList.size}")
                if (adsList.isNotEmpty() && adsList.isNotEmpty()) {
                    showAd(0, adsList, settingRes)

                } else navigateToHome()
            } else navigateToHome()
        } else {
            Toast.makeText(requireContext(), "Please try again later", Toast.LENGTH_SHORT).show()
        }
    }

    fun navigateToHome() {
        // Skipped when the fragment is detached, because requireActivity would throw then.
        if (isAdded) {
            // Added to the back stack, so pressing back returns to this splash.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.container, LaunchFragment())
                .addToBackStack(null)
                .commit()
        }
    }



    fun showAd(
        currentAdIndex: Int,
        activeAds: List<AppMonetizationData>,
        settingRes: SettingsResponse?
    ) {
        // currentAdIndex must be inside activeAds and that entry needs a non-null ad unit id, or
        // this throws.
        val adId = activeAds[currentAdIndex].androidAdUnitId!!

        executor.requestAd(requireActivity(), adId,
            ShowAdsAction(currentAdIndex, settingRes, this@SplashFragment, activeAds)
        )

    }

    /**
     * A callback object handed to requestAd. It carries the fragment, the list and the current
     * index.
     */
    private class ShowAdsAction(
        private val currentAdIndex: Int,
        private val settingRes: SettingsResponse?,
        private val fragment: SplashFragment,
        private val activeAds: List<AppMonetizationData>
    ) : () -> Unit {
        override fun invoke() {
            // Requests the ad at the same index again, this time passing NextAdRequest with the
            // same index, settings and list.
            fragment.executor.requestAd(fragment.requireActivity(), activeAds[currentAdIndex].androidAdUnitId!!,
                NextAdRequest(currentAdIndex,
                    settingRes,
                    fragment,
                    activeAds)
            )
        }
    }

}
