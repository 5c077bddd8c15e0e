/*
 * Shows the sites listed in the cached settings and, when one is picked, switches the app's API
 * credentials to that site and starts MainActivity. onViewCreated sets up the title bar from the
 * "fromBottom" and "fromStart" arguments. It then reads settings from the ContentCache singleton,
 * creating it first if needed, and turns each connected store into a MergeAppItem for
 * AMSMergeAppView. The view calls back into onAppSelected, which writes the chosen site's client
 * id, secret, name and a multiSite flag through SharedPrefsHelper, removes "masterToken", updates
 * ApiCredentials and then starts MainActivity.
 */
package app.chat

import android.content.Intent
import api.AppRepository
import app.config.ApiCredentials
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewbase.BaseFragment
import api.ContentCache
import api.RepositoryProvider
import repository.ContentRepository
import app.viewmodel.PageDetailViewModel
import com.appmysite.baselibrary.mergeapp.MergeAppListener
import com.appmysite.baselibrary.mergeapp.MergeAppItem
import app.sob.android.MainActivity
import app.sob.android.databinding.FragmentMultiSiteBinding
import app.sob.android.ui.activities.HomeActivity
import app.theme.SharedPrefsHelper
import com.appmysite.baselibrary.titlebar.TitleBarListener
import com.appmysite.baselibrary.mergeapp.AMSMergeAppView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.util.Locale

class MultiSiteFragment : BaseFragment<PageDetailViewModel, FragmentMultiSiteBinding, ContentRepository>(), MergeAppListener, TitleBarListener {
    lateinit var amsMergeApp: AMSMergeAppView

    override fun onViewCreated(view: View) {
        amsMergeApp = binding.amsMergeApp
        binding.titleBar.setTitleBarHeading("Site")
        binding.titleBar.setTitleBarListener(this)
        try {
            if (arguments != null) {
                // A true "fromBottom" gives MENU or NONE, depending on
                // HomeActivity.shouldShowMainMenu, and false gives BACK. A missing key leaves the
                // button as it is. If the host is not a HomeActivity, the cast throws and the
                // catch leaves the button unchanged.
                if (requireArguments().containsKey("fromBottom")) {
                    if (requireArguments().getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).shouldShowMainMenu()) {
                            binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    } else {
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
                    }
                }
            }
        } catch (e: Exception) {

        }
        try {
            if (arguments != null) {
                // A true "fromStart" shows the plain heading in place of the title bar, and false
                // does the reverse. A missing key changes neither.
                if (requireArguments().containsKey("fromStart")) {
                    if (requireArguments().getBoolean("fromStart")) {
                        binding.heading.visibility = View.VISIBLE
                        binding.titleBar.visibility = View.GONE
                    } else {
                        binding.heading.visibility = View.GONE
                        binding.titleBar.visibility = View.VISIBLE
                    }
                }
            }
        } catch (_: Exception) {

        }
        amsMergeApp.setMergeAppListener(this)
        if (activity is MainActivity) {
            (activity as MainActivity).imagesGroup.visibility = View.GONE
        }
        // Creates the singleton on first use, so the getSettings call below always has an
        // instance.
        if (ContentCache.instance == null) {
            ContentCache.instance = ContentCache()
        }
        val settings = ContentCache.instance!!.getSettings(requireContext())
        // Every link in this chain is nullable. A null at any step, or an empty store list, skips
        // the loop, and setItems is never called.
        val multiSiteFeatureData = settings?.billing?.subscription_add_ons?.multisite_support_feature?.data
        val mergeAppList = multiSiteFeatureData?.multisite_connected_stores
        if (mergeAppList != null && mergeAppList.isNotEmpty()) {
            val mergeAppConfigs = mutableListOf<MergeAppItem>()
            for (i in mergeAppList.indices) {
                val items = MergeAppItem()
                items.clientId = mergeAppList[i].client_id
                items.secret = mergeAppList[i].secret
                mergeAppList[i].country_iso
                items.countryName = mergeAppList[i].country_name
                items.appName = mergeAppList[i].app_name
                mergeAppList[i].is_parent
                items.showAppIcon = mergeAppList[i].show_app_icon
                items.showAppName = mergeAppList[i].show_app_name
                items.showCountryFlag = mergeAppList[i].show_country_flag
                items.showCountryName = mergeAppList[i].show_country_name
                items.showSiteUrl = mergeAppList[i].show_site_url
                if (mergeAppList[i].site_url!!.isNotEmpty() && mergeAppList[i].site_url!!.startsWith("http")) {
                    items.siteUrl = mergeAppList[i].site_url!!.replace("https://", "").replace("http://", "")
                }
                // The flag takes priority over the app icon. An iso of "FR" gives flag_url +
                // "fr.png". When neither show_country_flag nor show_app_icon is 1, imageUrl stays
                // unset.
                if (mergeAppList[i].show_country_flag == 1) {
                    items.imageUrl = settings?.aws_directory?.countriesFlagUrl?.flag_url + mergeAppList[i].country_iso!!.lowercase(Locale.getDefault()) + ".png"
                } else if (mergeAppList[i].show_app_icon == 1) {
                    // Builds aws_url, then "/" user_id "/" app_id "/", then the icon directory
                    // from settings, then the lowercased icon file name.
                    items.imageUrl = settings?.aws_url + "/" + mergeAppList[i].user_id + "/" + mergeAppList[i].app_id + "/" + settings?.aws_directory?.appIcon?.display + mergeAppList[i].app_icon_image!!.lowercase(Locale.getDefault())
                }
                mergeAppConfigs.add(items)
            }
            amsMergeApp.setItems(mergeAppConfigs.toList())
        }
    }

    fun onLoadMoreState() {

    }

    /**
     * Hands the pressed button and this fragment to the base class navigation helper.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        openFragmentWithTitleBar(leftButton, this)
    }

    override fun onSearchQuery(s: String) {

    }
    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMultiSiteBinding {
        return FragmentMultiSiteBinding.inflate(inflater, container, false)
    }

    /**
     * RepositoryProvider must return an AppRepository, or the cast throws a ClassCastException.
     */
    override fun createRepository(): ContentRepository {
        val repository: AppRepository = RepositoryProvider.get() as AppRepository
        return ContentRepository(repository)
    }

    fun onStopLoading() {

    }

    fun onRetryClick() {

    }

    /**
     * The steps run in order. If clientId, secret or appName is null, the !! throws and the catch
     * only logs it. Preferences written before that point stay written, and MainActivity is not
     * started.
     */
    override fun onAppSelected(item: MergeAppItem) {
        try {
            val clientId = item.clientId
            SharedPrefsHelper.putValue(
                requireContext(),
                clientId!!,
                "client_id"
            )
            val clientSecret = item.secret
            SharedPrefsHelper.putValue(
                requireContext(),
                clientSecret!!,
                "client_secret"
            )
            SharedPrefsHelper.putValue(
                requireContext(),
                "1",
                "multiSite"
            )
            val mergeAppName = item.appName
            SharedPrefsHelper.putValue(
                requireContext(),
                mergeAppName!!,
                "MergeAppName"
            )
            SharedPrefsHelper.remove(
                requireContext(),
                "masterToken"
            )
            // Sets the in-memory credentials to match the ones just stored, before MainActivity is
            // launched.
            ApiCredentials.clientId = item.clientId!!
            ApiCredentials.clientSecret = item.secret!!
            val intent = Intent(requireContext(), MainActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
