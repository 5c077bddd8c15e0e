/*
 * Handles the result of a category fetch for PostCategoryFragment. On success it stores the data
 * as JSON in shared preferences under "getCategory", then parses that JSON back into Categories.
 * It rebuilds the fragment's lookup maps through indexCategory and linkChildPages, then shows the
 * sorted root items. A failed or unknown result, or any exception while building, shows the error
 * view instead.
 */
package app.chat

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.Observer
import app.sob.android.network.response.Categories
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import api.ResultWrapper
import app.sob.android.databinding.FragmentPostCategoryBinding
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Collections

class CategoryStateObserver(
    val fragment: PostCategoryFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null or non-ResultWrapper value makes this cast throw before the progress bar is
        // hidden.
        val result = value as ResultWrapper<*>
        if (result is ResultWrapper.SuccessResult<*>) {

            val categoriesJson: String = Gson().toJson(result.data)

            val prefs: SharedPreferences =
                fragment.requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("getCategory", categoriesJson)
            editor.apply()
            try {
                val gson = Gson()
                val collectionType = object : TypeToken<Collection<Categories?>?>() {}.type
                // Going through JSON turns the untyped result data into a List of Categories;
                // malformed data throws into the catch below and shows the error view.
                val categoryList: List<Categories> = gson.fromJson(categoriesJson, collectionType)
                SentryLogcatAdapter.d("CustomApp", categoryList.size.toString() + "e")

                // The fragment's collections are replaced before indexing, so a second emission
                // does not add entries on top of the previous result.
                fragment.categoriesById = HashMap()
                fragment.allPages = ArrayList()
                fragment.rootPages = ArrayList()
                fragment.pagesByLevel = HashMap()
                for (categories in categoryList) {
                    // A null id throws and ends in the error view; with duplicate ids the last
                    // category wins.
                    fragment.categoriesById[categories.id!!] = categories
                    fragment.indexCategory(categories, 0)
                }

                // Linking must wait until every category is indexed, so that every parent on the
                // level above is already present.
                fragment.linkChildPages()

                // Only level-0 items become roots; if no category sits at level 0, the list is
                // shown empty.
                if (fragment.pagesByLevel[0] != null) for (item in fragment.pagesByLevel[0]!!.entries) {
                    fragment.rootPages.add(item.value)
                }

                if (fragment.rootPages.size > 1) Collections.sort(
                    fragment.rootPages,
                    CategoryTitleComparator()
                )

                fragment.binding.custAllPagesView.updateList(fragment.rootPages)
                fragment.binding.custAllPagesView.setPageListener(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.binding.custAllPagesView.showError()
            }
        } else if (result is ResultWrapper.ErrorResult<*>) {
            fragment.binding.custAllPagesView.showError()
        } else {
            fragment.binding.custAllPagesView.showError()
        }
        // Runs after every branch, including the caught failure, so the spinner never stays
        // visible once a result arrives.
        fragment.binding.progressBar.setVisibility(View.GONE)
    }
}
