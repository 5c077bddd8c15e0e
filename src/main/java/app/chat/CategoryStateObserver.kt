package app.chat

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.Observer
import app.sob.android.network.response.Categories
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import data.ResultWrapper
import databinding.FragmentPostCategoryBinding
import io.sentry.android.core.q0_2
import java.util.Collections

class CategoryStateObserver(
    val fragment: PostCategoryFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as ResultWrapper<*>
        if (result is ResultWrapper.SuccessResult<*>) {

            val pagesValue: String = Gson().toJson(result.value)

            val prefs: SharedPreferences =
                fragment.a1()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("getCategory", pagesValue)
            editor.apply()
            try {
                val gson = Gson()
                val collectionType = object : TypeToken<Collection<Categories?>?>() {}.type
                val categoryList: List<Categories> = gson.fromJson(pagesValue, collectionType)
                q0_2.b("CustomApp", categoryList.size.toString() + "e")

                fragment.categoriesById = HashMap()
                fragment.allPages = ArrayList()
                fragment.rootPages = ArrayList()
                fragment.pagesByLevel = HashMap()
                for (categories in categoryList) {
                    fragment.categoriesById[categories.id!!] = categories
                    fragment.indexCategory(categories, 0)
                }

                fragment.linkChildPages()

                if (fragment.pagesByLevel[0] != null) for (item in fragment.pagesByLevel[0]!!.entries) {
                    fragment.rootPages.add(item.value)
                }

                if (fragment.rootPages.size > 1) Collections.sort(
                    fragment.rootPages,
                    FilterComparator()
                )

                (fragment.requireBinding() as FragmentPostCategoryBinding).custAllPagesView.updateList(fragment.rootPages)
                (fragment.requireBinding() as FragmentPostCategoryBinding).custAllPagesView.setPageListener(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (result is ResultWrapper.ErrorResult<*>) {
            (fragment.requireBinding() as FragmentPostCategoryBinding).custAllPagesView.showError()
        } else {
            (fragment.requireBinding() as FragmentPostCategoryBinding).custAllPagesView.showError()
        }
        (fragment.requireBinding() as FragmentPostCategoryBinding).progressBar.setVisibility(View.GONE)
    }
}
