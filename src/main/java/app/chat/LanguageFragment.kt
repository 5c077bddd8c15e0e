/*
 * Lists the available languages in a RecyclerView with the current one checked, and asks for
 * confirmation in a bottom sheet when the user taps an entry. onViewCreated sorts the models by
 * name and works out the current language from SharedPreferences through a fallback chain. It then
 * builds a LanguageAdapter whose click callback stores selectedLanguage, fills bottomSheetDialog
 * and shows it. The sheet's close and continue buttons get listener objects that receive this
 * fragment, and the sheet's dismiss listener receives the adapter.
 */
package app.chat

import s5.LanguageAdapter
import api.AppRepository
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import viewbase.BaseFragment
import com.appmysite.baselibrary.titlebar.TitleBarListener
import app.sob.android.R
import app.sob.android.databinding.FragmentLanguageBinding
import app.sob.android.network.models.CustomerLanguageModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import api.RepositoryProvider
import app.viewmodel.PageDetailViewModel
import repository.ContentRepository

/**
 * LanguageFragment
 *
 * Layer     : UI (Presentation Layer)
 *
 * This fragment allows users to select application language.
 */
class LanguageFragment :
    BaseFragment<PageDetailViewModel, FragmentLanguageBinding, ContentRepository>(),
    Animation.AnimationListener,
    TitleBarListener {

    /**
     * Stores user-selected language temporarily
     * before confirmation.
     */
    lateinit var selectedLanguage: CustomerLanguageModel

    /**
     * Bottom sheet for language confirmation
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Starting position of the loop that marks the current language.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun onSearchCleared() {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLanguageBinding =
        FragmentLanguageBinding.inflate(inflater, container, false)

    override fun createRepository(): ContentRepository =
        ContentRepository((RepositoryProvider.get() as AppRepository))

    fun onRefresh() {}

    override fun onSearchQuery(text: String) {}

    fun onSearchClosed() {}

    /**
     * Called when fragment is ready
     */
    override fun onViewCreated(parent: View) {
        binding.topLayout.setTitleBarListener(this)
        val headerText = resources.getString(R.string.language)
        binding.topLayout.setTitleBarHeading(headerText)
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val languageModels = getLanguages()
        // sortWith sorts in place using LanguageNameComparator, so the list from getLanguages must
        // be mutable, and the adapter receives it already in alphabetical order.
        languageModels.sortWith(LanguageNameComparator())
        // "0" serves as the not-set marker: the user's chosen name is tried first, then
        // defLanguageName, and finally saveDefaultLanguage() supplies one. The string template
        // turns a null result into the text "null", which does not equal "0".
        var currentLanguage: String =
            "${requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
                "languageName",
                "0"
            )}"
        if (currentLanguage == "0") {
            currentLanguage = "${requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
                "defLanguageName",
                "0"
            )}"
            if (currentLanguage == "0") {
                currentLanguage = saveDefaultLanguage()
            }
        }
        // Sets the checked flag on every model, true only on an exact name match; for example, a
        // current value of "English" checks English and unchecks all others. An empty name leaves
        // the flags as getLanguages returned them.
        if (currentLanguage.isNotEmpty()) {
            var index = DEFAULT_INDEX
            while (index < languageModels.size) {
                val model = languageModels[index]
                model.setChecked(model.name == currentLanguage)
                index += 1
            }
        }
        val languageAdapter = LanguageAdapter(
            languages = languageModels,
            context = requireContext()
        ) { language ->
            selectedLanguage = language
            // The layout is set again on each tap, so the close and continue views receive new
            // listeners every time; the !! below requires both ids to exist in that layout.
            bottomSheetDialog.setContentView(R.layout.language_confirmation_dialog)
            val imgCancelDialog = bottomSheetDialog.findViewById<ImageView>(R.id.img_close)
            val btnContinuedialog = bottomSheetDialog.findViewById<TextView>(R.id.btn_continue)
            imgCancelDialog!!.setOnClickListener(
                BottomSheetDismissClickListener(
                    0, this
                )
            )
            btnContinuedialog!!.setOnClickListener(
                LanguageClickListener(
                    0, this
                )
            )
            bottomSheetDialog.show()
        }
        binding.languageItemsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.languageItemsRecycler.isNestedScrollingEnabled = true
        binding.languageItemsRecycler.adapter = languageAdapter
        // Set once on the shared dialog, so closing the sheet by any route triggers
        // AdapterRefreshDismissListener with this adapter.
        bottomSheetDialog.setOnDismissListener(AdapterRefreshDismissListener(languageAdapter))
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        openFragmentWithTitleBar(button, this)
    }

    override fun onRightButtonClick(c: AMSTitleBar.RightButton) {}
}
