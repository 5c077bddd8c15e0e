/*
 * Builds the settings screen from the cached settings response and stored preferences, then routes
 * the setting view's row callbacks to other fragments. onViewCreated sets the title bar from the
 * arguments, loads settingsResponse from ContentCache and registers this fragment as listener,
 * then decides the multisite, chat, language, terms and help rows from billing add-on and general
 * fields. openTermsPage reads the same settingsResponse, so it depends on onViewCreated having
 * filled it first. onResume refreshes the notification switch each time the screen returns, and
 * createBinding inflates the layout by hand, throwing if either required child view is absent.
 */
package app.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.sob.android.R
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.sob.android.ui.activities.HomeActivity
import viewbase.BaseFragment
import com.appmysite.baselibrary.settings.AMSSettingView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import config.AppConfig
import api.ContentCache
import api.RepositoryProvider
import app.sob.android.databinding.FragmentSettingsBinding
import com.appmysite.baselibrary.settings.SettingsListener
import app.theme.SharedPrefsHelper
import app.viewmodel.PageDetailViewModel
import repository.ContentRepository

class SettingsFragment : BaseFragment<PageDetailViewModel, FragmentSettingsBinding, ContentRepository>(), SettingsListener {

    /**
     * Filled from ContentCache in onViewCreated and stays null if that lookup throws; then the
     * multisite and terms rows are hidden, while the chat and language rows keep their layout
     * defaults.
     */
    var settingsResponse: SettingsResponse? = null

    override fun onViewCreated(view: View) {

        try {

            val bundle = arguments

            // Only an explicit fromBottom=true changes the left button, to MENU or NONE per
            // HomeActivity.shouldShowMainMenu(); without it the title bar keeps its default. If
            // the host is not a HomeActivity, the cast throws and the outer catch also skips the
            // title setup below.
            if (bundle != null && bundle.containsKey("fromBottom")) {
                val fromBottom = bundle.getBoolean("fromBottom")

                if (fromBottom) {
                    if ((requireActivity() as HomeActivity).shouldShowMainMenu()) {
                        binding.settingView.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else {
                        binding.settingView.setLeftButton(AMSTitleBar.LeftButton.NONE)
                    }

                }
            }

            try {
                // A postTitle argument replaces the default heading; if the key exists but maps to
                // null, neither branch sets a heading.
                if (bundle != null && bundle.containsKey("postTitle")) {
                    val title = bundle.getString("postTitle")
                    if (title != null) {
                        binding.settingView.setTitleHeading(title)
                    }
                } else {
                    binding.settingView.setTitleHeading(resources.getString(R.string.settings))
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        } catch (e: Exception) {

        }

        try {


            // Creates the shared cache instance on first use so getSettings has an object to read
            // from.
            if (ContentCache.instance == null) {
                ContentCache.instance = ContentCache()
            }

            //get the settings response from cache
            settingsResponse = ContentCache.instance!!.getSettings(requireContext())

            // Registers this fragment so taps on the setting rows reach the SettingsListener
            // overrides below.
            binding.settingView.setSettingListener(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // A missing key yields "0", which the checks below treat as no merged app name.
        val appNameShared =
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("MergeAppName", "0").toString()
        // Only a stored, non-empty name other than "0" is passed to the setting view.
        if (appNameShared.isNotEmpty()) {
            if (appNameShared != "0") {
                binding.settingView.setMergeAppName(appNameShared)
            }

        }
        // The row is hidden first, then setMultisiteVisible(true) is called only when the
        // multisite add-on status is 1 and its connected-store list is non-empty; a missing
        // billing section also gives false.
        binding.settingView.multisiteRow!!.visibility = View.GONE
        settingsResponse?.billing?.let {
            if (it.subscription_add_ons?.multisite_support_feature?.status == 1) {
                if(it.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores?.isNotEmpty()==true){
                    binding.settingView.setMultisiteVisible(true)
                }else{
                    binding.settingView.setMultisiteVisible(false)
                }
            } else {
                binding.settingView.setMultisiteVisible(false)
            }
        }?:run{
            binding.settingView.setMultisiteVisible(false)
        }
        try {
            // The chat and language rows are only adjusted when billing add-ons exist; otherwise
            // both keep their layout defaults.
            if (settingsResponse?.billing?.subscription_add_ons != null) {
                settingsResponse?.billing?.subscription_add_ons?.let {
                    // The chat row needs module status 1 and showChatLinkInSettings 1. After that
                    // it is visible only if at least one data entry has module_status 1. E.g.
                    // statuses [0, 1] → visible; [] or [0, 0] → hidden.
                    if (it.customer_support_modules != null && it.customer_support_modules?.status==1) {

                        if(it.customer_support_modules?.chatSetting!=null&&it.customer_support_modules?.chatSetting?.showChatLinkInSettings==1){
                            var hasActiveChatModule=false
                            if ((it.customer_support_modules?.data?.size?:0)>0) {
                                // Stops at the first active module, since one is enough to show
                                // the row.
                                for (data in it.customer_support_modules!!.data!!) {
                                    if (data.module_status == 1) {
                                        hasActiveChatModule = true
                                        break
                                    }
                                }
                            }
                            // A non-empty chatLinkTextInSettings replaces the row's link text; an
                            // empty one leaves the layout's text as is, with only the visibility
                            // set.
                            val url: String = settingsResponse?.billing?.subscription_add_ons?.customer_support_modules?.chatSetting?.chatLinkTextInSettings?:""
                            if (url.isNotEmpty()) {
                                if(hasActiveChatModule){
                                    binding.settingView.chatRow!!.visibility = View.VISIBLE
                                    binding.settingView.chatLinkText!!.text =url
                                }else{
                                    binding.settingView.chatRow!!.visibility = View.GONE
                                }

                            }else{
                                if(hasActiveChatModule){
                                    binding.settingView.chatRow!!.visibility = View.VISIBLE
                                }else{
                                    binding.settingView.chatRow!!.visibility = View.GONE
                                }
                            }
                        }else{
                            binding.settingView.chatRow!!.visibility = View.GONE
                        }
                    } else {
                        binding.settingView.chatRow!!.visibility = View.GONE
                    }

                }
                // When the language add-on is enabled, the row label comes from stored
                // preferences, where "0" marks an unset key; status other than 1, or a missing
                // add-on, hides the row.
                settingsResponse?.billing?.subscription_add_ons?.language_support_feature?.let {
                    if (it.status == 1) {

                        // No user-chosen languageName is stored, so the label falls back to the
                        // default-language keys.
                        if (SharedPrefsHelper.getString(requireContext(), "languageName")  == "0"){
                            if (SharedPrefsHelper.getString(requireContext(), "defLanguageName") == "0"){
                                // With no stored default name, saveDefaultLanguage() supplies one.
                                // A stored defLanguageTitle still takes precedence over it, and an
                                // empty result falls back to that title or
                                // AppConfig.defaultLanguage.
                                val lang = saveDefaultLanguage()
                                if (lang != ""){
                                    if (SharedPrefsHelper.getString(requireContext(), "defLanguageTitle") == "0"){
                                        binding.settingView.setLanguageName(lang)
                                    } else {
                                        binding.settingView.setLanguageName(SharedPrefsHelper.getString(requireContext(), "defLanguageTitle"))
                                    }
                                } else {
                                    if (SharedPrefsHelper.getString(requireContext(), "defLanguageTitle") == "0"){
                                        binding.settingView.setLanguageName(AppConfig.defaultLanguage)
                                    } else {
                                        binding.settingView.setLanguageName(SharedPrefsHelper.getString(requireContext(), "defLanguageTitle"))
                                    }
                                }
                            } else {
                                // A stored default name exists; its title is preferred when set.
                                // E.g. defLanguageName "en", defLanguageTitle "0" → label "en".
                                if (SharedPrefsHelper.getString(requireContext(), "defLanguageTitle") == "0"){
                                    binding.settingView.setLanguageName(SharedPrefsHelper.getString(requireContext(), "defLanguageName"))
                                } else {
                                    binding.settingView.setLanguageName(SharedPrefsHelper.getString(requireContext(), "defLanguageTitle"))
                                }
                            }
                        } else {

                            // A language was chosen; its title is shown when stored, otherwise its
                            // name.
                            if (SharedPrefsHelper.getString(requireContext(), "languageTitle") == "0"){
                                binding.settingView.setLanguageName(SharedPrefsHelper.getString(requireContext(), "languageName"))
                            } else {
                                binding.settingView.setLanguageName(SharedPrefsHelper.getString(requireContext(), "languageTitle"))
                            }

                        }
                    } else {
                        binding.settingView.languageRow!!.visibility =
                            View.GONE
                    }
                } ?: run {
                    binding.settingView.languageRow!!.visibility = View.GONE
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The terms row is shown only for a non-empty terms URL, the same value openTermsPage
        // later passes on.
        val url: String? = settingsResponse?.general?.website_terms_conditions_page_url

        if (url==null ||url.isEmpty()) {
            binding.settingView.termsRow!!.visibility = View.GONE
        } else {
            binding.settingView.termsRow!!.visibility = View.VISIBLE
        }

        // The help row is hidden whatever the settings say.
        binding.settingView.helpRow?.visibility = View.GONE

        // The empty image needs all three add-on statuses to be exactly 0 and no terms URL. A null
        // add-on or response makes its comparison false, so missing data does not show the image.
        // E.g. multisite 0, chat 0, language 0, terms "" → shown; chat status null → not shown.
        if (settingsResponse?.billing?.subscription_add_ons?.multisite_support_feature?.status == 0
            && settingsResponse?.billing?.subscription_add_ons?.customer_support_modules?.status==0
            && settingsResponse?.billing?.subscription_add_ons?.language_support_feature?.status == 0 && (settingsResponse?.general?.let {
                it.website_terms_conditions_page_url
            } == null || settingsResponse?.general?.let {
                it.website_terms_conditions_page_url
            }?.isEmpty() == true)
        ) {
            binding.imgEmptySettings.visibility = View.VISIBLE
        }
    }

    /**
     * Requires a non-null terms URL, which holds whenever the terms row is visible;
     * WebViewFragment reads it from the "url" argument.
     */
    override fun openTermsPage() {
        val navFragment: Fragment = WebViewFragment()
        val args = Bundle()
        args.putString("url", settingsResponse?.general?.website_terms_conditions_page_url!!)
        navFragment.arguments = args
        openFragment(navFragment)
    }
    override fun openLanguagePage() {
        openFragment(LanguageFragment())
    }

    override fun openAccountPage() {
        openFragment(MyAppsFragment())
    }

    /**
     * Passes fromBottom and fromStart as false to MultiSiteFragment.
     */
    override fun openStorePage() {
        val navFragment: Fragment = MultiSiteFragment()
        val args = Bundle()
        args.putBoolean("fromBottom", false)
        args.putBoolean("fromStart", false)
        navFragment.arguments = args
        openFragment(navFragment)
    }

    /**
     * Runs on every resume, so the switch follows the system notification setting even after it
     * changes outside the app.
     */
    override fun onResume() {
        super.onResume()
        val notificationManager =
            NotificationManagerCompat.from(requireContext())
        if (notificationManager.areNotificationsEnabled()) {
            binding.settingView.setNotificationSwitch(true)
        } else {
            binding.settingView.setNotificationSwitch(false)
        }
    }
    override fun onChatRowClick() {
    }

    /**
     * Hands the title bar's left button, set to MENU or NONE in onViewCreated, to the base
     * fragment's navigation helper.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        openFragmentWithTitleBar(button, this)
    }

    override fun onHelpRowClick() {
    }

    /**
     * No observers are needed: settings are read directly from the cache in onViewCreated.
     */
    override fun setupObservers() {
    }

    override fun createRepository(): ContentRepository {
        return ContentRepository(RepositoryProvider.createApi())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSettingsBinding {
        // Hand-written binding: each required child is looked up in turn, and missingId tracks the
        // one being checked so the exception names the first absent view. E.g. img_empty_settings
        // present but settingView absent → the message names settingView.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        var missingId = R.id.img_empty_settings
        val emptyAction = ViewBindings.findChildViewById<ImageView>(view, R.id.img_empty_settings)
        if (emptyAction != null) {
            missingId = R.id.settingView
            val settingView = ViewBindings.findChildViewById<AMSSettingView>(view, R.id.settingView)
            if (settingView != null) {
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                return FragmentSettingsBinding(
                    view as ConstraintLayout,
                    emptyAction,
                    settingView
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

}
