/*
 * Shows a no-internet screen whose only working control is the title bar. onViewCreated gives the
 * title bar a menu button and registers the fragment as its listener. A left-button click is
 * passed on to openFragmentWithTitleBar. The search, right-button, retry and loading callbacks do
 * nothing.
 */
package app.chat

import api.AppRepository
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import viewbase.BaseFragment
import api.RepositoryProvider
import app.sob.android.databinding.FragmentEmptyBinding
import app.viewmodel.PageDetailViewModel
import repository.ContentRepository
import app.sob.android.R
import com.appmysite.baselibrary.titlebar.TitleBarListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class NoInternetFragment : BaseFragment<PageDetailViewModel, FragmentEmptyBinding, ContentRepository>(), TitleBarListener {

	override fun onSearchQuery(query: String) {}

	override fun onViewCreated(view: View) {
		binding.titleBarNointernet.setLeftButton(AMSTitleBar.LeftButton.MENU)
		binding.titleBarNointernet.setTitleBarListener(this)
	}

	fun onRetryClick() {}

	override fun onLeftButtonClick(type: AMSTitleBar.LeftButton) {
		openFragmentWithTitleBar(type, this)
	}

	override fun onRightButtonClick(type: AMSTitleBar.RightButton) {}

	/**
	 * Checks that img_timeout and then title_bar_nointernet exist before binding. missingId holds
	 * the id currently being looked up, so the exception names the first required view that is
	 * absent.
	 */
	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmptyBinding {
		val view = inflater.inflate(R.layout.fragment_empty, container, false)
		var missingId = R.id.img_timeout
		val timeoutImage = ViewBindings.findChildViewById<ImageView>(view, R.id.img_timeout)
		timeoutImage?.let {
			missingId = R.id.title_bar_nointernet
			ViewBindings.findChildViewById<AMSTitleBar>(view, R.id.title_bar_nointernet)?.let { titleBar ->
				return FragmentEmptyBinding.bind(view)
			}
		}
		throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
	}

	override fun createRepository() = ContentRepository((RepositoryProvider.get() as AppRepository))



	fun onStopLoading() {}

	fun onLoadMoreState() {}
}
