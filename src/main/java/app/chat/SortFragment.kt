package app.chat

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.compat.FontResourceApi
import app.consent.ConsentViewModel
import app.data.APIData.SortOrder
import app.data.AppRepository
import app.data.RepositoryProvider
import app.databinding.SortBinding
import app.sob.android.R
import app.titlebar.SortTitleBarListener
import app.viewmodel.FilterViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class SortFragment : BaseFragment(), SortTitleBarListener
{
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SortBinding
    {
        return SortBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): ConsentViewModel
    {
        val repo = RepositoryProvider.get() as AppRepository
        return ConsentViewModel(repo)
    }

    override fun initObservers()
    {
    }

    // shared ViewModel scoped to the Activity
    private val viewModel: FilterViewModel by activityViewModels()

    private var sortOrder = SortOrder.DESC
    override fun onViewCreated(view: View)
    {
        (binding as SortBinding).titleBarSort.setTitleBarListener(this)
        (binding as SortBinding).titleBarSort.setTitleBarHeading("Sort By")
        (binding as SortBinding).txtSubFeat.visibility = View.GONE
        (binding as SortBinding).txtSubLatest.visibility = View.GONE
        (binding as SortBinding).txtSubOldest.visibility = View.GONE

        arguments?.let {
            try {
                if (it.containsKey("sorting")) {
                    sortOrder = it.getSerializable("sorting") as SortOrder
                }
            }catch (e:Exception){e.printStackTrace()}
        }

        val fSemiBold = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { FontResourceApi.loadPoppinsSemiBold(resources) }
        else { ResourcesCompat.getFont(requireContext(), R.font.poppinssemibold) }

        when(sortOrder)
        {
            SortOrder.DESC -> {
                (binding as SortBinding).txtOldest.setTypeface(fSemiBold)
            }
            SortOrder.ASC -> {
                (binding as SortBinding).txtLatest.setTypeface(fSemiBold)
            }
            SortOrder.LATEST -> {
                (binding as SortBinding).txtFeat.setTypeface(fSemiBold)
            }
        }


        (binding as SortBinding).layoutFeature.setOnClickListener {
            // Close this fragment
            try {
                requireActivity().supportFragmentManager.popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        (binding as SortBinding).layoutLatest.setOnClickListener()
        {
            // handle the clicked item

            try
            {
                viewModel.updateSortOrder(SortOrder.ASC)

                // Close this fragment
                requireActivity().supportFragmentManager.popBackStack()

            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }

        (binding as SortBinding).layoutOldest.setOnClickListener {

            try
            {
                viewModel.updateSortOrder(SortOrder.DESC)   // push to shared ViewModel

                // Close this fragment
                requireActivity().supportFragmentManager.popBackStack()

            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }

        (binding as SortBinding).layoutFeature.setOnClickListener {

            try
            {
                viewModel.updateSortOrder(SortOrder.LATEST)   // push to shared ViewModel

                // Close this fragment
                requireActivity().supportFragmentManager.popBackStack()

            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }
    }

    override fun onBackClick() { }

    override fun onRightIconClick() { }

    override fun onSearch(text: String) {  }

    override fun onMenuClick(c: AMSTitleBar.b_2)
    {
        handleMenuClick(c, this)
    }

    override fun onActionClick(c: AMSTitleBar.c_2)
    {
    }

    companion object
    {
        const val INITIAL_INDEX = 0
    }
}
