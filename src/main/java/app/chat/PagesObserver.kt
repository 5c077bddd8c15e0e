/*
 * Turns a loaded page list into PageListFragment's tree. It indexes every page by id, groups pages
 * by level starting from level 0, builds the hierarchy, then shows the level-0 pages. An error
 * shows the list's error state instead, and the progress bar is hidden in every case.
 */
package app.chat

import android.view.View
import androidx.lifecycle.Observer
import api.ResultWrapper
import app.sob.android.network.response.GetAllPagesResponseList
import com.google.gson.Gson

/**
 * Files the loaded pages level by level into PageListFragment's tree and shows its top level.
 */
class PagesObserver(val fragment: PageListFragment) : Observer<ResultWrapper<*>> {
    override fun onChanged(value: ResultWrapper<*>) {
        when (value) {
            is ResultWrapper.SuccessResult<*> -> {
                val gson = Gson()
                // The data has no static type, so it is written to JSON and read back as a typed
                // collection.
                val pages: Collection<GetAllPagesResponseList?>? =
                    gson.fromJson(gson.toJson(value.data), PagesTypeToken().type)
                // All three maps are replaced before refilling, so a reload doesn't mix in earlier
                // pages.
                fragment.pagesById = HashMap()
                fragment.allPages = ArrayList()
                fragment.pagesByLevel = HashMap()
                for (page in pages ?: emptyList()) {
                    // Pages without an id are skipped entirely.
                    if (page?.id == null) continue
                    fragment.pagesById[page.id] = page
                    fragment.collectPagesAtLevel(page, 0)
                }
                // Runs only after every page has been added to pagesById.
                fragment.buildHierarchy()
                fragment.binding.custAllPagesView.updateList(fragment.pagesByLevel[0] ?: ArrayList())
            }
            is ResultWrapper.ErrorResult -> fragment.binding.custAllPagesView.showError()
        }
        fragment.binding.progressBar.visibility = View.GONE
    }
}
