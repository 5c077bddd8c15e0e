package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.binding.FragmentConsentBinding
import app.data.AppRepository
import app.data.ContentCache
import app.data.RepositoryProvider
import app.databinding.PagesListBinding
import app.listing.CategoryItem
import app.listing.ListingCallbacks
import app.listing.PageState
import app.posts.PostItem
import app.presenter.ConsentViewModel
import app.sob.android.R
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.settingsResponse.AppMonetization
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.sob.android.network.response.settingsResponse.WebViewAds
import app.sob.android.ui.activities.HomeActivity
import app.utils.AdManager
import app.viewmodel.PageDetailViewModel
import app.viewmodel.SplashGetAllPagesCoroutine
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import io.sentry.android.core.q0_2
import kotlinx.coroutines.launch

class PageListFragment : BaseFragment(), ListingCallbacks {
	lateinit var adTopView: LinearLayout
	lateinit var adBottomView: LinearLayout

	private var masterToken:String? = null
	private lateinit var adView: AdManager

	override fun onViewCreated(view: View) {
		pagesById = HashMap()
		allPages = ArrayList()
		pendingPages = ArrayList()
		pagesByLevel = HashMap()

		adTopView = (binding() as PagesListBinding).custAllPagesView.topAdView
		adBottomView = (binding() as PagesListBinding).custAllPagesView.bottomAdView

		try {
			(binding() as PagesListBinding).custAllPagesView.setTitleHeading("Pages")
			val args = requireArguments()
			if (args.getBoolean("fromBottom")) {
				if ((requireActivity() as HomeActivity).hasSideMenu()) (binding() as PagesListBinding).custAllPagesView.setLeftButton(
					AMSTitleBar.ButtonType.MENU
				)
				else (binding() as PagesListBinding).custAllPagesView.setLeftButton(AMSTitleBar.ButtonType.NONE)
			}
			(binding() as PagesListBinding).custAllPagesView.setPageListener(this)
			try {
				if (args.containsKey("postTitle")) {
					val pageTitle = args.getString("postTitle")
					if (pageTitle != null) (binding() as PagesListBinding).custAllPagesView.setTitleHeading(pageTitle)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

		(viewModel() as PageDetailViewModel).liveData.observe(viewLifecycleOwner, PagesObserver(this))

		masterToken = requireContext().getSharedPreferences(
			"CMS_SHARED_PREFERENCES",
			Context.MODE_PRIVATE
		).getString("masterToken", "0").toString()
		if (masterToken!!.isNotEmpty()) {
			(binding() as PagesListBinding).progressBar.visibility=View.VISIBLE

			loadPages(masterToken!!)
		}

		try {
			this.adView = AdManager(requireActivity())

			if (this.adView.isEnabled) {
				this.adView.showAd("page_list", adTopView, adBottomView, "")
			} else {
				val mResponse: SettingsResponse? =
					ContentCache.getInstance()!!.getSettings(requireContext())
				if (mResponse != null) {
					val mAppMonetization: AppMonetization? = mResponse.app_monetization
					val pageListsToggle = mAppMonetization?.android?.pageListsToggle

					// A toggle of 0 hides the page list ads
					if (pageListsToggle != null && pageListsToggle != 0) {
						val mPagesList: List<WebViewAds?>? = mAppMonetization?.android?.pageListsAds
						if (mPagesList != null) {
							if (mPagesList.size > 0) {
								if (mPagesList[0]?.ad_unit_id != null && mPagesList[0]?.ad_unit_id!!.isNotEmpty()) {

									showAd(
										mPagesList[0]!!.ad_unit_id!!,
										mPagesList[0]!!.ad_position!!,
										(binding() as PagesListBinding).custAllPagesView.topAdView,
										(binding() as PagesListBinding).custAllPagesView.bottomAdView,
										requireContext()
									)

								}
							}
						}
					}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	var pagesById = HashMap<String, GetAllPagesResponseList>()
	var allPages = ArrayList<CategoryItem>()
	var pendingPages = ArrayList<CategoryItem>()
	var pagesByLevel = HashMap<Int, ArrayList<CategoryItem>>()

	override fun setLeftAction(type: AMSTitleBar.ButtonType) {
		q0_2.b("CustomApp", "Left button clicked")
		handleTitleBarAction(type, this)
	}


	override fun showPageDetail(position: PageState) {

	}
	override fun showSubCategories(positionItem: PostItem) {}

	override fun showImages(images: MutableList<String>, pos: Int, view: ImageView) {}
	override fun openCategory(category: CategoryItem) {
		val item: GetAllPagesResponseList = pagesById[category.id]!!
		var fragment: Fragment = PageDetailFragment()
		val args = Bundle()

		var pagesMap = ContentCache.getInstance()!!.pages!!
		if (pagesMap.isEmpty()) {
			pagesMap = HashMap()
			pagesMap[category.id!!] = item
		} else {
			pagesMap[category.id!!] = item
		}

		ContentCache.getInstance()!!.pages = pagesMap

		args.putString("pageId", category.id)
		fragment.arguments = args
		navigateTo(fragment)
	}

	override fun onRetry() {
		loadPages(masterToken!!)
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConsentBinding {
		val view = inflater.inflate(R.layout.fragment_pages_list, container, false)
		var missingId = R.id.custAllPagesView
		ViewBindings.findChildViewById<AMSCustomPageListView>(view, R.id.custAllPagesView)?.let { pageListView ->
			missingId = R.id.progressBar
			ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)?.let { progressBar ->
				return PagesListBinding(view as FrameLayout, pageListView, progressBar)
			}
		}

		throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
	}

	override fun createPresenter() = ConsentViewModel((RepositoryProvider.get() as AppRepository))

	override fun openLink(title: String, url: String, find: Boolean) {}

	override fun showMessage(s: String) {}


	override fun onStopLoading() {}



	fun loadPages(token: String) {
		val connectivityManager = requireContext().getSystemService(
			Context.CONNECTIVITY_SERVICE
		) as ConnectivityManager

		var isConnected = false
		connectivityManager.activeNetwork?.also { network ->
			connectivityManager.getNetworkCapabilities(network)?.also { networkCapabilities ->
				isConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
						networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
			}
		}
		if (isConnected) {
			(binding() as PagesListBinding).progressBar.visibility=View.VISIBLE
			(viewModel() as PageDetailViewModel).run { viewModelScope.launch(block = SplashGetAllPagesCoroutine(this, token)) }
		} else {
			(binding() as PagesListBinding).custAllPagesView.showNoInternet()
			(binding() as PagesListBinding).progressBar.visibility=View.GONE
		}
	}

	// Looks for the page's level starting at the given one and files it under that level
	fun collectPagesAtLevel(page: GetAllPagesResponseList, level: Int) {

		try {
			val listPages = CategoryItem()

			val pageLevel = page.level
			if (pageLevel == level) {
				listPages.title = page.title
				listPages.id = page.id
				listPages.parent = page.parent
				allPages.add(listPages)

				var pageList: ArrayList<CategoryItem> =
					ArrayList<CategoryItem>()
				try {
					if (pagesByLevel.containsKey(level)) {
						pageList = pagesByLevel[level]!!
					}
					pageList.add(listPages)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				pagesByLevel[level] = pageList
				return
			}

			collectPagesAtLevel(page, level + 1)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}


	// Attaches every page to its parent on the level above, from the deepest level up
	fun buildHierarchy() {
		try {
			var lastListPages: List<CategoryItem>?
			var levelBasedListPages: MutableList<CategoryItem>
			var lastLevelPage: CategoryItem?
			var currentLevel = pagesByLevel.size - 1

			allPages2@ while (currentLevel > 0) {
				lastListPages = pagesByLevel[currentLevel]
				levelBasedListPages = pagesByLevel[currentLevel - 1]!!

				for (levelBasedPage in lastListPages!!) {
					q0_2.b("CustomApp", "Level Parent ID------- " + levelBasedPage.parent)
					val parentId = levelBasedPage.parent
					for (lastLevelPageIndex in levelBasedListPages.indices) {
						if (levelBasedListPages[lastLevelPageIndex].id == parentId) {
							val item = levelBasedListPages[lastLevelPageIndex]
							lastLevelPage = item

							if (lastLevelPage.children != null) {
								if (lastLevelPage.children!!.isNotEmpty()) {
									val oldList = mutableListOf<CategoryItem>()
									oldList.addAll(lastLevelPage.children!!)
									oldList.add(levelBasedPage)

									lastLevelPage.children = oldList
								}
							} else {
								lastLevelPage.children = listOf(levelBasedPage)
								levelBasedListPages[lastLevelPageIndex] = lastLevelPage
							}
						}
					}
				}
				if (currentLevel - 1 <= 0) {
					break@allPages2
				}
				currentLevel--
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
