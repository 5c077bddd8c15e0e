package app.chat

import s5.LanguageAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.base.BaseFragment
import app.chat.listener.TitleBarListener
import app.sob.android.R
import app.sob.android.databinding.FragmentLanguageBinding
import app.sob.android.network.models.CustomerLanguageModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import data.AppRepository
import data.RepositoryProvider
import presenter.ConsentViewModel

/**
 * LanguageFragment
 *
 * Layer     : UI (Presentation Layer)
 *
 * This fragment allows users to select application language.
 */
class LanguageFragment :
    BaseFragment<FragmentLanguageBinding, ConsentViewModel>(),
    Animation.AnimationListener,
    TitleBarListener {

    /**
     * Stores user-selected language temporarily
     * before confirmation.
     */
    private lateinit var selectedLanguage: CustomerLanguageModel

    /**
     * Bottom sheet for language confirmation
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onSearchCleared() {}

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLanguageBinding? =
        FragmentLanguageBinding.inflate(inflater, container, false)

    override fun createPresenter(): ConsentViewModel =
        ConsentViewModel((RepositoryProvider.get() as AppRepository))

    override fun onRefresh() {}

    override fun onSearchSubmitted(text: String?) {}

    override fun onSearchClosed() {}

    /**
     * Called when fragment is ready
     */
    override fun onViewReady(parent: View) {
        binding.topLayout.setTitleBarListener(this)
        val headerText = resources.getString(R.string.language)
        binding.topLayout.setTitleBarHeading(headerText)
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val languageModels = languageModels
        languageModels.sortWith(LanguageNameComparator())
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
                currentLanguage = getDefaultLanguageName()
            }
        }
        if (currentLanguage.isNotEmpty()) {
            var index = DEFAULT_INDEX
            while (index < 60) {
                val model = languageModels[index]
                model.setChecked(model.name == currentLanguage)
                index += 1
            }
        }
        val languageAdapter = LanguageAdapter(
            languageList = languageModels,
            c = requireContext()
        ) { language ->
            selectedLanguage = language
            bottomSheetDialog.setContentView(R.layout.language_confirmation_dialog)
            val imgCancelDialog = bottomSheetDialog.findViewById<ImageView>(R.id.img_close)
            val btnContinuedialog = bottomSheetDialog.findViewById<TextView>(R.id.btn_continue)
            imgCancelDialog!!.setOnClickListener(
                BottomSheetDismissClickListener(
                    bottomSheetDialog
                )
            )
            btnContinuedialog!!.setOnClickListener(
                LanguageClickListener(
                    selectedLanguage,
                    bottomSheetDialog, this
                )
            )
            bottomSheetDialog.show()
        }
        binding.languageItemsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.languageItemsRecycler.isNestedScrollingEnabled = true
        binding.languageItemsRecycler.adapter = languageAdapter
        bottomSheetDialog.setOnDismissListener(AdapterRefreshDismissListener(languageAdapter))
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onTitleBarBackClick(button: AMSTitleBar.b_2?) {
        handleTitleBarBack(button, this)
    }

    override fun onTitleBarRightClick(c: AMSTitleBar.c_2?) {}
}
