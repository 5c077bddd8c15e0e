/*
 * Shows pages as a list. When the view is created it sets up the title bar, observes the view
 * model's pages, reads the stored master token, requests pages if the device is online, and then
 * sets up banner ads. Pages become CategoryItems: collectPagesAtLevel files them by level, and
 * buildHierarchy then links each one to its parent, so it reads pagesByLevel only after that is
 * filled. Tapping an item stores its full record in the shared ContentCache and opens
 * PageDetailFragment with its id.
 */
package app.chat

import api.AppRepository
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
import androidx.viewbinding.ViewBindings
import viewbase.BaseFragment
import api.ContentCache
import api.RepositoryProvider
import app.sob.android.databinding.FragmentPageListBinding
import app.listing.CategoryItem
import app.listing.ListingCallbacks
import app.listing.PageState
import com.appmysite.baselibrary.custompost.PostItem
import repository.ContentRepository
import app.sob.android.R
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.settingsResponse.AppMonetization
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.sob.android.network.response.settingsResponse.WebViewAds
import app.sob.android.ui.activities.HomeActivity
import app.ads.AdManager
import app.viewmodel.PageDetailViewModel
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import io.sentry.android.core.SentryLogcatAdapter

class PageListFragment : BaseFragment<PageDetailViewModel, FragmentPageListBinding, ContentRepository>(), ListingCallbacks {
	/**
	 * These ad containers come from the page list view; on the custom-version path both are handed
	 * to AdManager.loadAds.
	 */
	lateinit var adTopView: LinearLayout
	lateinit var adBottomView: LinearLayout

	/**
	 * Read from shared preferences in onViewCreated and reused by onRetry, which throws at the !!
	 * if called before it is set.
	 */
	private var masterToken:String? = null
	private lateinit var adView: AdManager

	override fun onViewCreated(view: View) {
		// The collections are replaced every time the view is created, so items from an earlier
		// view are dropped before pages load again.
		pagesById = HashMap()
		allPages = ArrayList()
		pendingPages = ArrayList()
		pagesByLevel = HashMap()

		adTopView = binding.custAllPagesView.topAdView
		adBottomView = binding.custAllPagesView.bottomAdView

		try {
			binding.custAllPagesView.setTitleHeading("Pages")
			val args = requireArguments()
			// The left button changes only when the fragment is opened with fromBottom. The menu
			// button appears only if HomeActivity allows the main menu; under any other activity
			// the cast throws and the outer catch handles it.
			if (args.getBoolean("fromBottom")) {
				if ((requireActivity() as HomeActivity).shouldShowMainMenu()) binding.custAllPagesView.setLeftButton(
					AMSTitleBar.LeftButton.MENU
				)
				else binding.custAllPagesView.setLeftButton(AMSTitleBar.LeftButton.NONE)
			}
			binding.custAllPagesView.setPageListener(this)
			try {
				// A postTitle argument replaces the default Pages heading; a null value keeps the
				// default.
				if (args.containsKey("postTitle")) {
					val pageTitle = args.getString("postTitle")
					if (pageTitle != null) binding.custAllPagesView.setTitleHeading(pageTitle)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

		viewModel.pages.observe(viewLifecycleOwner, PagesObserver(this))

		// A missing key yields 0, which is not empty, so pages load unless an empty string was
		// stored. MasterTokenObserver writes this key.
		masterToken = requireContext().getSharedPreferences(
			"CMS_SHARED_PREFERENCES",
			Context.MODE_PRIVATE
		).getString("masterToken", "0").toString()
		if (masterToken!!.isNotEmpty()) {
			binding.progressBar.visibility=View.VISIBLE

			loadPages(masterToken!!)
		}

		try {
			this.adView = AdManager(requireActivity())

			// The custom version hands all ad work to AdManager; otherwise only the first
			// configured page-list ad is considered.
			if (this.adView.isCustomVersion()) {
				this.adView.loadAds("page_list", adTopView, adBottomView, "")
			} else {
				val settings: SettingsResponse? =
					ContentCache.getInstance()!!.getSettings(requireContext())
				if (settings != null) {
					val appMonetization: AppMonetization? = settings.app_monetization
					val pageListsToggle = appMonetization?.android?.pageListsToggle

					// A toggle of 0 hides the page list ads
					if (pageListsToggle != null && pageListsToggle != 0) {
						val pageListAds: List<WebViewAds?>? = appMonetization?.android?.pageListsAds
						if (pageListAds != null) {
							if (pageListAds.size > 0) {
								// Entry 0 must have a non-empty unit id. A null ad_position throws
								// at the !!, and the outer catch absorbs it.
								if (pageListAds[0]?.ad_unit_id != null && pageListAds[0]?.ad_unit_id!!.isNotEmpty()) {

									showAd(
										pageListAds[0]!!.ad_unit_id!!,
										pageListAds[0]!!.ad_position!!,
										binding.custAllPagesView.topAdView,
										binding.custAllPagesView.bottomAdView,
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

	/**
	 * Full page records keyed by id and read by openCategory, which throws if a tapped category id
	 * is absent.
	 */
	var pagesById = HashMap<String, GetAllPagesResponseList>()
	/**
	 * Each CategoryItem filed by collectPagesAtLevel is the same object here and in pagesByLevel,
	 * so children attached by buildHierarchy are also visible through this list.
	 */
	var allPages = ArrayList<CategoryItem>()
	var pendingPages = ArrayList<CategoryItem>()
	/**
	 * Maps a level number to the items on that level, in the order they were collected.
	 */
	var pagesByLevel = HashMap<Int, ArrayList<CategoryItem>>()

	override fun setLeftAction(type: AMSTitleBar.LeftButton) {
		SentryLogcatAdapter.d("CustomApp", "Left button clicked")
		openFragmentWithTitleBar(type, this)
	}


	override fun showPageDetail(position: PageState) {

	}
	override fun showSubCategories(post: PostItem) {}

	override fun showImages(images: List<String>, pos: Int, view: ImageView) {}
	override fun openCategory(category: CategoryItem) {
		val item: GetAllPagesResponseList = pagesById[category.id]!!
		var fragment: Fragment = PageDetailFragment()
		val args = Bundle()

		// Whether the cached map starts empty or not, the record ends up stored under the category
		// id and replaces any earlier entry for that id.
		var pagesMap = ContentCache.instance!!.pagesById
		if (pagesMap.isEmpty()) {
			pagesMap = HashMap()
			pagesMap[category.id!!] = item
		} else {
			pagesMap[category.id!!] = item
		}

		ContentCache.instance!!.pagesById = pagesMap

		// The detail fragment receives only the id; the record sits in ContentCache.pagesById
		// under the same key.
		args.putString("pageId", category.id)
		fragment.arguments = args
		openFragment(fragment)
	}

	override fun onRetry() {
		loadPages(masterToken!!)
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPageListBinding {
		val view = inflater.inflate(R.layout.fragment_page_list, container, false)
		// missingId follows the lookup in progress, so the exception names the first required view
		// that is not found.
		var missingId = R.id.custAllPagesView
		ViewBindings.findChildViewById<AMSCustomPageListView>(view, R.id.custAllPagesView)?.let { pageListView ->
			missingId = R.id.progressBar
			ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)?.let { progressBar ->
				return FragmentPageListBinding.bind(view)
			}
		}

		throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
	}

	override fun createRepository() = ContentRepository((RepositoryProvider.get() as AppRepository))

	override fun openLink(title: String, url: String?, find: Boolean) {}

	override fun showMessage(s: String) {}


	fun onStopLoading() {}



	// CMS banner ads are not loaded in this app: like the detail page, the unit is only logged
	private fun showAd(unitId: String, position: String, top: LinearLayout, bottom: LinearLayout, context: Context) {
		SentryLogcatAdapter.d("CustomApp", "No Ad---- $unitId ---- $position ")
	}

	/**
	 * Treats the device as online only when the active network has Wi-Fi or cellular transport.
	 * Any other transport, such as Ethernet, shows the no-network state instead of sending the
	 * request.
	 */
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
			binding.progressBar.visibility=View.VISIBLE
			viewModel.getAllPages(token)
		} else {
			binding.custAllPagesView.showNoNetwork()
			binding.progressBar.visibility=View.GONE
		}
	}

	// Looks for the page's level starting at the given one and files it under that level
	fun collectPagesAtLevel(page: GetAllPagesResponseList, level: Int) {

		try {
			// A new item is built on every call, but it is filled and kept only when the level
			// matches.
			val pageItem = CategoryItem()

			val pageLevel = page.level
			if (pageLevel == level) {
				pageItem.title = page.title
				pageItem.id = page.id
				pageItem.parent = page.parent
				allPages.add(pageItem)

				var pageList: ArrayList<CategoryItem> =
					ArrayList<CategoryItem>()
				try {
					// Reuses the list already filed for this level or starts a new one, so pages
					// keep their arrival order within a level.
					if (pagesByLevel.containsKey(level)) {
						pageList = pagesByLevel[level]!!
					}
					pageList.add(pageItem)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				pagesByLevel[level] = pageList
				return
			}
			// A page without a level, or with one below the current, is filed nowhere
			if (pageLevel == null || pageLevel < level) return

			// Recurses one level deeper until the levels match. For example, a level-2 page called
			// with 0 goes to 1, then to 2, and is filed under 2.
			collectPagesAtLevel(page, level + 1)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}


	// Attaches every page to its parent on the level above, from the deepest level up
	fun buildHierarchy() {
		try {
			var childPages: List<CategoryItem>?
			var parentPages: MutableList<CategoryItem>
			var parentPage: CategoryItem?
			var currentLevel = pagesByLevel.size - 1

			// Starting at size minus one assumes levels are keyed 0 to size-1 with no gaps. A
			// missing level makes the !! on the parent list throw, and the catch ends the whole
			// pass. With three levels it links level 2 to level 1, then level 1 to level 0.
			levels@ while (currentLevel > 0) {
				childPages = pagesByLevel[currentLevel]
				parentPages = pagesByLevel[currentLevel - 1]!!

				// A child is added to every parent whose id equals its parent value; if none
				// matches, it stays unattached.
				for (childPage in childPages!!) {
					SentryLogcatAdapter.d("CustomApp", "Level Parent ID------- " + childPage.parent)
					val parentId = childPage.parent
					for (parentIndex in parentPages.indices) {
						if (parentPages[parentIndex].id == parentId) {
							val item = parentPages[parentIndex]
							parentPage = item

							// A parent with no children gets a one-item list. A non-empty list is
							// copied and extended, because listOf gives a read-only list.
							if (parentPage.children != null) {
								if (parentPage.children!!.isNotEmpty()) {
									val oldList = mutableListOf<CategoryItem>()
									oldList.addAll(parentPage.children!!)
									oldList.add(childPage)

									parentPage.children = oldList
								}
							} else {
								parentPage.children = listOf(childPage)
								parentPages[parentIndex] = parentPage
							}
						}
					}
				}
				// Stops once level 1 has been linked to level 0, so level 0 is never treated as a
				// child level.
				if (currentLevel - 1 <= 0) {
					break@levels
				}
				currentLevel--
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
