/*
 * Base fragment whose onCreateView runs in a fixed order. It builds the view binding, calls the
 * subclass hooks, and gets a PageDetailViewModel from a factory built on the subclass's
 * repository. It forwards navigation requests to a HomeActivity host. It also resolves the default
 * language from cached settings against a built-in language table and saves that language's name
 * and title to shared preferences.
 */
package viewbase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sob.android.network.models.CustomerLanguageModel
import app.sob.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import api.ContentCache
import api.RepositoryProvider
import repository.ContentRepository
import app.viewmodel.PageDetailViewModel

/**
 * onCreateView always requests PageDetailViewModel and casts it to VM, so VM must be
 * PageDetailViewModel or one of its supertypes.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository?> :
    Fragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    /**
     * Assigned first thing in onCreateView, before any hook runs.
     */
    lateinit var binding: B
    /**
     * binding(), requireBinding() and viewBinding() all return the same field, with no extra
     * checks between them.
     */
    fun binding() = binding
    fun requireBinding() = binding
    fun viewBinding() = binding
    /**
     * requireViewModel() and viewModel() both return the lateinit field as is.
     */
    fun requireViewModel() = viewModel
    fun viewModel() = viewModel
    protected val helper = RepositoryProvider

    /**
     * Called on every onCreateView. ViewModelProvider only uses the factory when this fragment's
     * store holds no PageDetailViewModel yet, so later repositories may go unused.
     */
    abstract fun createRepository(): ContentRepository

    /**
     * Runs before viewModel is assigned, so an override must not read viewModel.
     */
    protected open fun initViews() {}
    /**
     * setupObservers, setupListeners and trackScreen run in that order, after viewModel is
     * assigned.
     */
    protected open fun setupObservers() {}
    protected open fun setupListeners() {}
    protected open fun trackScreen() {}

    /** Called once the view exists, with the view model in place. */
    open fun onViewCreated(view: View) {}

    /**
     * Calls the framework method first and then the one-argument overload, so subclasses can
     * override the simpler form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    protected fun openFragment(fragment: Fragment) {
        try {
            // Loads only while the fragment is added. The cast to HomeActivity throws if the host is
            // another activity; that exception is printed and swallowed, and nothing is loaded.
            if (isAdded)
                (requireActivity() as HomeActivity).showFragment(fragment)
        } catch (ex: Exception) {
            // Exceptions thrown inside showFragment are also swallowed here, so the caller gets no
            // sign of failure.
            ex.printStackTrace()
        }
    }

    /**
     * Called first in onCreateView. The binding's root becomes the fragment's view.
     */
    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): B

    /**
     * Subclasses cannot override this method and change behaviour only through createBinding,
     * createRepository and the open hooks.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initViews runs; the observers get the view model.
        binding = createBinding(inflater, container)
        initViews()
        // A new factory and repository are built on each call, even when the provider returns an
        // existing view model.
        val viewModelFactory = SplashViewModelFactory(createRepository())
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel = viewModelProvider[PageDetailViewModel::class.java] as VM
        setupObservers()
        setupListeners()
        trackScreen()
        // This root is the view that onViewCreated later receives.
        return binding.root
    }

    /**
     * Returns the matched language name, or an empty string when there is no default_language
     * setting, no entry matches, or an exception occurs before a match.
     */
    fun saveDefaultLanguage(): String {
        var languageName = ""
        try {
            val languageArray = getLanguages()
            // Creates the shared ContentCache instance the first time it is needed.
            if (ContentCache.instance == null) {
                ContentCache.instance = ContentCache()
            }
            val settings = ContentCache.instance!!.getSettings(requireContext())
            var languageTitle = ""
            // If settings, general or default_language is null, matching is skipped and nothing is
            // saved.
            val defaultLanguageSetting = settings?.general?.default_language
            if (defaultLanguageSetting != null) {
                // Underscores are stripped, so en_us becomes enus, while a two-letter value such
                // as en stays en.
                var defaultLanguageCode = defaultLanguageSetting.replace("_","")
                // The loop never stops early, so when several entries match, the last one in the
                // table wins. For example, es matches every Spanish entry and ends on Spanish
                // (Venezuela).
                for (i in languageArray.indices) {
                    val languageModel = languageArray[i]
                    // The part before the first hyphen. Codes without a hyphen, such as sw or zul,
                    // are kept whole.
                    val languageCode = languageModel.code.split("-")[0]
                    val code = languageModel.code
                    val language = code.replace("-","")

                    // Values longer than two characters are compared case-insensitively to the
                    // whole code with hyphens removed, so enus matches en-us and zul matches zul.
                    // Shorter values are compared only to the prefix.
                    if (defaultLanguageCode.length > 2){
                        if(language.equals(defaultLanguageCode, ignoreCase = true)){
                            languageName = languageModel.name
                            languageTitle = languageModel.title
                        }
                    }else{
                        if (languageCode.equals(defaultLanguageCode, ignoreCase = true)) {
                            languageName = languageModel.name
                            languageTitle = languageModel.title
                        }
                    }
                }
                // Only a match is saved. The name and title are written through two editors on the
                // same preferences file, and each apply() writes to disk asynchronously.
                if (languageName.isNotEmpty()){
                    val settings = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    val editor = settings.edit()
                    editor.putString("defLanguageName", languageName)
                    editor.apply()
                    val titlePreferences = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    val titleEditor = titlePreferences.edit()
                    titleEditor.putString("defLanguageTitle", languageTitle)
                    titleEditor.apply()
                }
            }
        } catch (e: Exception) {
            // Any exception is printed, including the one requireContext throws when the fragment
            // is detached. The name found so far, possibly empty, is then returned.
            e.printStackTrace()
        }
        return languageName
    }

    /**
     * Uses the same guards as openFragment but calls HomeActivity.onTitleBarLeftButton. A host of
     * another type, or any exception from that call, is printed and ignored.
     */
    fun openFragmentWithTitleBar(
        leftButton: AMSTitleBar.LeftButton,
        fragment: Fragment
    ) {
        try {
            if (isAdded)
                (requireActivity() as HomeActivity).onTitleBarLeftButton(leftButton, fragment)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Builds a new array on each call. Codes mix hyphenated and bare forms and upper and lower
         * case, which saveDefaultLanguage handles by splitting on hyphens and ignoring case.
         */
        fun getLanguages(): Array<CustomerLanguageModel>
        {
            return arrayOf(
                CustomerLanguageModel("Arabic","عربي","ar-ar"),
                CustomerLanguageModel("Afrikaans","Afrikaans","af-af"),
                CustomerLanguageModel("Amharic","አማርኛ","am-am"),
                CustomerLanguageModel("Bulgarian","Български","bg-bg"),
                CustomerLanguageModel("Czech","Čeština","cs-CZ"),
                CustomerLanguageModel("Finnish","Suomi","fi-fi"),
                CustomerLanguageModel("Croatian","Hrvatski","hr-hr"),
                CustomerLanguageModel("Indonesian","Bahasa Indonesia","id-ID"),
                CustomerLanguageModel("Malay","Bahasa Melayu","ms-my"),
                CustomerLanguageModel("Swahili","Kiswahili","sw"),
                CustomerLanguageModel("Zulu","isiZulu","zul"),
                CustomerLanguageModel("Catalan","Català","ca-ca"),
                CustomerLanguageModel("Catalan (Balear)","Català (Balear)","bal"),
                CustomerLanguageModel("Chinese (China)","简体中文","zh-cn"),
                CustomerLanguageModel("Chinese (Hong Kong)","香港中文版","zh-hk"),
                CustomerLanguageModel("Chinese (Taiwan)","繁體中文","zh-TW"),
                CustomerLanguageModel("Dutch","Nederlands","nl-nl"),
                CustomerLanguageModel("Dutch (Belgium)","Nederlands (België)","nl-be"),
                CustomerLanguageModel("Danish","Dansk","da-dk"),
                CustomerLanguageModel("English (Australia)","English (Australia)","en-au"),
                CustomerLanguageModel("English (Canada)","English (Canada)","en-ca"),
                CustomerLanguageModel("English (New Zealand)","English (New Zealand)","en-nz"),
                CustomerLanguageModel("English (South Africa)","English (South Africa)","en-za"),
                CustomerLanguageModel("English (UK)","English (UK)","en-gb"),
                CustomerLanguageModel("English (United States)","English (United States)","en-us"),
                CustomerLanguageModel("French (Belgium)","Français de Belgique","fr-be"),
                CustomerLanguageModel("French (Canada)","Français du Canada","fr-ca"),
                CustomerLanguageModel("French (France)","Français","fr-fr"),
                CustomerLanguageModel("German","Deutsch","de-de"),
                CustomerLanguageModel("German (Switzerland)","Deutsch (Schweiz)","de-ch"),
                CustomerLanguageModel("Hebrew","\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea","he-IL"),
                CustomerLanguageModel("Norwegian (Bokmål)","Norsk bokmål","nb-NO"),
                CustomerLanguageModel("Norwegian (Nynorsk)","Norsk nynorsk","nn-NO"),
                CustomerLanguageModel("Hindi","हिन्दी","hi-in"),
                CustomerLanguageModel("Spanish (Argentina)","Español de Argentina","es-ar"),
                CustomerLanguageModel("Italian","Italiano","it-it"),
                CustomerLanguageModel("Japanese","日本語","ja"),
                CustomerLanguageModel("Korean","한국어","ko-kr"),
                CustomerLanguageModel("Polish","Polskie","pl-PL"),
                CustomerLanguageModel("Persian","\u0641\u0627\u0631\u0633\u06cc","fa-ir"),
                CustomerLanguageModel("Persian (Afghanistan)","\u0641\u0627\u0631\u0633\u06cc (\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646)","fa-af"),
                CustomerLanguageModel("Portuguese (Brazil)","Português do Brasil","pt-br"),
                CustomerLanguageModel("Portuguese (Portugal)","Português","pt-pt"),
                CustomerLanguageModel("Russian","Русский","ru-ru"),
                CustomerLanguageModel("Spanish (Argentina)","Español de Argentina","es-AR"),
                CustomerLanguageModel("Spanish (Chile)","Español de Chile","es-cl"),
                CustomerLanguageModel("Spanish (Colombia)","Español de Colombia","es-co"),
                CustomerLanguageModel("Spanish (Costa Rica)","Español de Costa Rica","es-cr"),
                CustomerLanguageModel("Spanish (Guatemala)","Español de Guatemala","es-gt"),
                CustomerLanguageModel("Spanish (Mexico)","Español de México","es-mx"),
                CustomerLanguageModel("Spanish (Peru)","Español de Perú","es-pe"),
                CustomerLanguageModel("Spanish (Puerto Rico)","Español de Puerto Rico","es-pr"),
                CustomerLanguageModel("Spanish (Spain)","Español","es-ES"),
                CustomerLanguageModel("Spanish (Uruguay)","Español de Uruguay","es-UY"),
                CustomerLanguageModel("Spanish (Venezuela)","Español de Venezuela","es-ve"),
                CustomerLanguageModel("Swedish","Svenska","sv-SE"),
                CustomerLanguageModel("Swiss German","Schwyzerdütsch","gsw"),
                CustomerLanguageModel("Thai","ไทย","th"),
                CustomerLanguageModel("Turkish","Türkçe","tr-TR"),
                CustomerLanguageModel("Vietnamese","Tiếng Việt","vi")
            );
        }
    }
}
