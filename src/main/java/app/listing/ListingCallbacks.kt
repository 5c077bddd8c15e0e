/*
 * Actions a listing screen asks its host for: messages, links, page details, categories, image
 * viewers, title bar buttons and retry. setRightAction has an empty default, so implementers may
 * skip it.
 */
package app.listing

import android.widget.ImageView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.custompost.PostItem

interface ListingCallbacks {
    fun showMessage(message: String)
    fun openLink(url: String, title: String?, addTitle: Boolean)
    fun showPageDetail(page: PageState)
    fun showSubCategories(item: PostItem)
    fun openCategory(item: CategoryItem)
    fun showImages(images: List<String>, index: Int, view: ImageView)
    fun setLeftAction(action: AMSTitleBar.LeftButton)
    fun setRightAction(action: AMSTitleBar.RightButton) {}
    fun onRetry()
}
