/*
 * Chooses the first screen at launch from settings JSON cached in shared preferences under
 * "settingsData". The JSON is parsed into SettingsResponse and the theme is applied. If the
 * billing multisite add-on has status 1 and the "multiSite" flag is "0", a connected store is
 * picked by device country. Exactly one match opens that store with openApp and shows
 * SplashFragment; zero or several matches show MultiSiteFragment. Every other branch goes to
 * showConsentOrNext, which shows ConsentFragment while consent is pending, or otherwise posts
 * RestartHomeRunnable after one second. Each screen change replaces R.id.container.
 */
package app.chat

import android.content.Context
import api.AppRepository
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import viewbase.BaseFragment
import repository.ContentRepository
import api.RepositoryProvider
import app.sob.android.databinding.FragmentLaunchBinding
import app.viewmodel.PageDetailViewModel
import app.sob.android.R
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.theme.SharedPrefsHelper
import app.theme.ThemeSettings
import com.google.gson.Gson
import utils.openApp

class LaunchFragment:BaseFragment<PageDetailViewModel, FragmentLaunchBinding, ContentRepository>()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as lifecycle owner removes the callback when the fragment
        // is destroyed, and passing true enables it, so it intercepts back presses while this
        // screen is shown.
        val dispatcher = activity?.onBackPressedDispatcher
        dispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {// Handle the back button event

                try
                {
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, so back from the launch screen leaves the app.
                    requireActivity().finishAffinity()  // Finish the activity

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLaunchBinding
    {
        return FragmentLaunchBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ContentRepository
    {
        // The provider's result is cast to AppRepository; any other type throws ClassCastException
        // here.
        val repo = RepositoryProvider.get() as AppRepository
        return ContentRepository(repo)
    }

    override fun setupObservers()
    {
    }

    override fun onViewCreated(view: View)
    {
        try
        {
            var settingsResponse: SettingsResponse? = null
            val settings = SharedPrefsHelper.getString(requireContext(), "settingsData")

            val gson = Gson()

            // If Gson returns null, for example for a missing or empty string, the non-null cast
            // on the next line throws and the outer catch only prints it, so no next screen is
            // chosen.
            settingsResponse = gson.fromJson(settings, SettingsResponse::class.java)
            ThemeSettings.applySettings(settingsResponse as SettingsResponse)

            // Passed to showConsentOrNext, where the value "0" means the consent form still has to
            // be shown.
            val consent = SharedPrefsHelper.getString(requireContext(), "consentData")


            if(settingsResponse.billing != null)
            {
                if(settingsResponse.billing!!.subscription_add_ons?.multisite_support_feature?.status != null)
                {
                    if(settingsResponse.billing!!.subscription_add_ons?.multisite_support_feature?.status == 1)
                    {
                        // Only "0" enters store selection; showSplashFragment writes "1" under the
                        // same key name in the "CMS_SHARED_PREFERENCES" file once a store has been
                        // opened.
                        val multiSiteFlag = SharedPrefsHelper.getString(requireContext(),"multiSite")

                        if(multiSiteFlag == "0")
                        {
                            val multisite = settingsResponse.billing!!.subscription_add_ons!!.multisite_support_feature!!.data

                            if(multisite?.multisite_connected_stores != null && multisite.multisite_connected_stores!!.isNotEmpty())
                            {
                                val list = multisite.multisite_connected_stores!!.toMutableList()
                                var count = 0
                                var clientId: String? = null
                                var secret: String? = null

                                val locale = context?.resources?.configuration?.locale

                                // The !! throws if there is no context or locale, and the outer
                                // catch handles it, so no screen change happens.
                                val countryCode = locale?.country!!

                                // With several stores, entries are matched to the device country
                                // ignoring case, and the last match's credentials are kept; for
                                // stores US, GB, US and country "US", count becomes 2 and the
                                // picker is shown.
                                if(list.size > 1)
                                {
                                    for(i in 0 until list.size)
                                    {
                                        if(countryCode.equals(list[i].country_iso,true))
                                        {
                                            count++
                                            clientId = list[i].client_id
                                            secret = list[i].secret
                                        }
                                    }
                                }
                                else if(list.size == 1)
                                {
                                    // A single store is used whatever its country_iso is.
                                    count = 1
                                    clientId = list[0].client_id
                                    secret = list[0].secret
                                }

                                // A store opens only for exactly one match with a client id;
                                // secret!! throws if that store has no secret.
                                if(count == 1 && clientId != null)
                                {
                                    requireContext().openApp(clientId, secret!!)
                                    showSplashFragment()
                                }
                                else
                                {
                                    // Reached when no store or more than one store matches the
                                    // country, so the user picks one.
                                    showStartFragment()
                                }
                            }
                            else
                            {
                                showConsentOrNext(settingsResponse, consent)
                            }
                        }
                        else
                        {
                            showConsentOrNext(settingsResponse, consent)
                        }
                    }
                    else
                    {
                        showConsentOrNext(settingsResponse, consent)
                    }
                }
                else
                {
                    showConsentOrNext(settingsResponse, consent)
                }
            }
            else
            {
                showConsentOrNext(settingsResponse, consent)
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Any exception inside is printed rather than rethrown, leaving the current screen in place.
     */
    fun showConsentOrNext(settingsResponse: SettingsResponse, consent: String) {
        try {
            // The consent form is required only when the feature status is 1 and form_bool is 1;
            // any missing level of the chain skips straight to the delayed home runnable.
            if (settingsResponse.billing?.subscription_add_ons?.consent_form_feature?.status != null &&
                settingsResponse.billing!!.subscription_add_ons?.consent_form_feature?.status == 1 &&
                settingsResponse.billing!!.subscription_add_ons?.consent_form_feature?.data?.form_bool == 1) {
                // Returning here stops RestartHomeRunnable from also being posted while
                // ConsentFragment is shown.
                if (consent == "0") {
                    // requireActivity throws on a detached fragment, so the swap only happens
                    // while the fragment is added.
                    if (isAdded) {
                        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        val myFragment = ConsentFragment()
                        fragmentTransaction.replace(R.id.container, myFragment)
                        // commitAllowingStateLoss lets the replace go through even after the
                        // activity state was saved, but the change can be lost if the activity is
                        // recreated.
                        fragmentTransaction.commitAllowingStateLoss()
                    }
                    return
                }
            }

            if (activity != null && isAdded) {
                val runnable = RestartHomeRunnable(0, this@LaunchFragment)
                // The no-argument Handler uses the calling thread's Looper, here the main thread,
                // and runs the runnable after 1000 ms.
                Handler().postDelayed(runnable, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showStartFragment()
    {
        try {
            if (isAdded) {
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                val myFragment = MultiSiteFragment()

                val bundle = Bundle()
                // Tells MultiSiteFragment that it was opened from the launch flow.
                bundle.putBoolean("fromStart", true)

                myFragment.setArguments(bundle)

                fragmentTransaction.replace(R.id.container, myFragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSplashFragment()
    {
        // Marks multisite selection as done so that later launches skip the store match.
        val preferences = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("multiSite", "1")
        editor.apply()

        try {
            if (isAdded) {
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                val myFragment = SplashFragment()

                fragmentTransaction.replace(R.id.container, myFragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
    {
        const val INITIAL_INDEX = 0
    }
}
