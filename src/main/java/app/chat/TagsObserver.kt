/*
 * Reacts to each tag result from the view model. On success, it stores the result as JSON under
 * "getTags" in "CMS_SHARED_PREFERENCES". It then rebuilds TagsFragment's tag maps and lists, sorts
 * the display list and hands it to custAllTagsView. Any other result shows the error state. The
 * progress bar is hidden in every case.
 */
package app.chat

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import api.ResultWrapper
import app.listing.CategoryItem
import app.sob.android.databinding.FragmentPostTagsBinding
import app.sob.android.network.response.Tags
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.sentry.android.core.SentryLogcatAdapter
import java.util.ArrayList
import java.util.HashMap

class TagsObserver(val fragment: TagsFragment) : Observer<ResultWrapper<*>?> {
    override fun onChanged(value: ResultWrapper<*>?) {
        if (value is ResultWrapper.SuccessResult) {
            // Serialises the untyped data so it can be stored as a string and parsed back into a
            // list of Tags.
            val tagsJson = Gson().toJson(value.data)
            fragment.requireContext()
                .getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                .edit().apply {
                    putString("getTags", tagsJson)
                }
                .apply()

            try {
                val allTags: MutableList<Tags> = Gson().fromJson(tagsJson, object : TypeToken<Collection<Tags?>?>() {}.type)
                SentryLogcatAdapter.d("CustomApp", allTags.size.toString() + "e")
                // Replaces the collections rather than clearing them, so each new result starts
                // from empty.
                fragment.tagsById = HashMap()
                fragment.tagItems = ArrayList()
                fragment.sortedTagItems = ArrayList()
                fragment.tagItemsById = HashMap()
                for (i in allTags.indices) {
                    // A tag with a null id throws here, outside the inner tries. The outer catch
                    // then stops the rebuild, and the view is not updated.
                    fragment.tagsById[allTags[i].id!!] = allTags[i]
                    try {
                        val item = CategoryItem()
                        item.title = allTags[i].name
                        item.id = allTags[i].id
                        fragment.tagItems.add(item)
                        try {
                            fragment.tagItemsById[allTags[i].id!!] = item
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // HashMap iteration order is unspecified, so the list is sorted afterwards.
                for ((_, value) in fragment.tagItemsById) {
                    val item = value
                    fragment.sortedTagItems.add(item)
                }

                // Lists of zero or one item are left unsorted. Longer lists are ordered by
                // CaseInsensitiveStringComparator.
                if (fragment.sortedTagItems.size > 1) fragment.sortedTagItems.sortWith(CaseInsensitiveStringComparator<CategoryItem>())

                fragment.binding.custAllTagsView.updateList(fragment.sortedTagItems)
                fragment.binding.custAllTagsView.setPageListener(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (value is ResultWrapper.ErrorResult) {
            // Both ErrorResult and any other value, including null, show the same error state.
            fragment.binding.custAllTagsView.showError()
        } else {
            fragment.binding.custAllTagsView.showError()
        }
        // Hidden after every outcome, including a parse failure caught above.
        fragment.binding.progressBar.visibility = View.GONE
    }
}
