package app.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.binding.FragmentConsentBinding
import app.data.AppRepository
import app.data.RepositoryProvider
import app.databinding.NoInternetBinding
import app.presenter.ConsentViewModel
import app.sob.android.R
import app.sorting.SortTitleBarListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class NoInternetFragment : BaseFragment(), SortTitleBarListener {

	override fun onSearchQuery(query: String) {}

	override fun onViewCreated(view: View) {
		(binding() as NoInternetBinding).titleBarNointernet.setLeftButton(AMSTitleBar.ButtonType.MENU)
		(binding() as NoInternetBinding).titleBarNointernet.setTitleBarListener(this)
	}

	override fun onRetryClick() {}

	override fun onLeftButtonClick(type: AMSTitleBar.ButtonType) {
		handleTitleBarAction(type, this)
	}

	override fun onRightButtonClick(type: AMSTitleBar.RightButtonType) {}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConsentBinding {
		val view = inflater.inflate(R.layout.fragment_empty, container, false)
		var missingId = R.id.img_timeout
		val timeoutImage = ViewBindings.findChildViewById<ImageView>(view, R.id.img_timeout)
		timeoutImage?.let {
			missingId = R.id.title_bar_nointernet
			ViewBindings.findChildViewById<AMSTitleBar>(view, R.id.title_bar_nointernet)?.let { titleBar ->
				return NoInternetBinding(view as FrameLayout, titleBar)
			}
		}
		throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
	}

	override fun createPresenter() = ConsentViewModel((RepositoryProvider.get() as AppRepository))



	override fun onStopLoading() {}

	override fun onLoadMoreState() {}
}
