package app.listing

import android.widget.ImageView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import posts.PostItem

interface ListingCallbacks {
    fun showMessage(message: String)
    fun openLink(url: String, title: String, addTitle: Boolean)
    fun showPageDetail(page: PageState)
    fun showSubCategories(item: PostItem)
    fun openCategory(item: CategoryItem)
    fun showImages(images: List<String>, index: Int, view: ImageView)
    fun setLeftAction(action: AMSTitleBar.LeftAction)
    fun setRightAction(action: AMSTitleBar.RightAction)
    fun onRetry()
}
