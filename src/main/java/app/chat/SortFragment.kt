/*
 * Shows the sort options and highlights the current SortOrder in a semibold font. The order comes
 * from the "sorting" argument and defaults to DESC. Each option row gets a click listener object
 * that holds this fragment. Title bar callbacks arrive through TitleBarListener, and only the left
 * button acts. The FilterViewModel is scoped to the activity, so it is shared with the other
 * fragments of that activity.
 */
package app.chat

import android.os.Build
import api.AppRepository
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import viewbase.BaseFragment
import app.compat.FontResourceApi
import repository.ContentRepository
import api.ContentCache.SortOrder
import api.RepositoryProvider
import app.sob.android.databinding.SortBinding
import app.sob.android.R
import com.appmysite.baselibrary.titlebar.TitleBarListener
import app.viewmodel.FilterViewModel
import app.viewmodel.PageDetailViewModel
import app.sob.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class SortFragment : BaseFragment<PageDetailViewModel, SortBinding, ContentRepository>(), TitleBarListener
{
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SortBinding
    {
        return SortBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ContentRepository
    {
        val repo = RepositoryProvider.get() as AppRepository
        return ContentRepository(repo)
    }

    override fun setupObservers()
    {
    }

    // shared ViewModel scoped to the Activity
    val filterViewModel: FilterViewModel by activityViewModels()

    // Stays DESC when the argument is absent or cannot be read.
    private var sortOrder = SortOrder.DESC
    override fun onViewCreated(view: View)
    {
        binding.titleBarSort.setTitleBarListener(this)
        binding.titleBarSort.setTitleBarHeading("Sort By")
        // The subtitle line under each option is hidden.
        binding.txtSubFeat.visibility = View.GONE
        binding.txtSubLatest.visibility = View.GONE
        binding.txtSubOldest.visibility = View.GONE

        arguments?.let {
            try {
                if (it.containsKey("sorting")) {
                    // A value that is not a SortOrder fails the cast, and the catch keeps the
                    // default.
                    sortOrder = it.getSerializable("sorting") as SortOrder
                }
            }catch (e:Exception){e.printStackTrace()}
        }

        // On API 26 and above the font loads through FontResourceApi; below that ResourcesCompat
        // loads R.font.poppinssemibold.
        val semiBoldFont = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { FontResourceApi.loadPoppinsSemiBold(resources) }
        else { ResourcesCompat.getFont(requireContext(), R.font.poppinssemibold) }

        // DESC highlights the Oldest row, ASC the Latest row and FEATURE the Feature row, which
        // matches the listeners below that pair Latest with ascending and Oldest with descending.
        when(sortOrder)
        {
            SortOrder.DESC -> {
                binding.txtOldest.setTypeface(semiBoldFont)
            }
            SortOrder.ASC -> {
                binding.txtLatest.setTypeface(semiBoldFont)
            }
            SortOrder.FEATURE -> {
                binding.txtFeat.setTypeface(semiBoldFont)
            }
        }


        binding.layoutFeature.setOnClickListener {
            // Close this fragment
            try {
                requireActivity().supportFragmentManager.popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Each listener object keeps a reference to this fragment so that it can act on it after a
        // click.
        binding.layoutLatest.setOnClickListener(SortAscClickListener(0, this))
        binding.layoutOldest.setOnClickListener(SortDescClickListener(0, this))
        binding.layoutFeature.setOnClickListener(FeatureSortClickListener(this))
    }

    override fun onSearchQuery(text: String) {  }

    override fun onLeftButtonClick(c: AMSTitleBar.LeftButton)
    {
        // The base fragment handles the left title bar button for this fragment.
        openFragmentWithTitleBar(c, this)
    }

    override fun onRightButtonClick(c: AMSTitleBar.RightButton)
    {
    }

    companion object
    {
        const val INITIAL_INDEX = 0
    }
}
