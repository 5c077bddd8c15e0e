/*
 * Shows a paged list of apps for an admin session and handles the actions that the list view
 * reports back through its listener. On view creation it restores the admin token from shared
 * preferences if needed, builds a Retrofit service for AdminViewModel and starts collecting the
 * view model's paging flow into the list adapter. Switching between list and grid replaces a
 * single collecting job, so only one adapter receives pages. An unauthorized callback clears the
 * stored token and restarts MainActivity in a fresh task, while logout results go to a separate
 * observer.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.ApiService
import app.sob.android.MainActivity
import app.sob.android.R
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import com.google.gson.Gson
import config.AppConfig
import config.AppData
import viewbase.RepositoryViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.UnauthorizedListener
import com.appmysite.baselibrary.myapp.AppItem
import com.appmysite.baselibrary.myapp.MyAppsViewListener
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.openApp
import app.viewmodel.AdminViewModel

class MyAppsFragment : Fragment(),
    UnauthorizedListener,
    MyAppsViewListener {

    lateinit var amsApp: AMSMyAppsView
    lateinit var viewModel: AdminViewModel
    /**
     * Holds the one coroutine that feeds pages to an adapter; setupListView and setupGridView
     * cancel it before starting another, so the list and the grid never collect at the same time.
     */
    private var appsJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_my_apps,
            container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both an empty string and "0" count as no token, and "0" is also the default returned
        // when preferences lack "admin_token", so a missing entry leaves the token at "0".
        if (AppData.adminToken == "" || AppData.adminToken == "0") {
            AppData.adminToken = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("admin_token", "0").toString()
        }

        // Initialize views
        amsApp = view.findViewById(R.id.ams_my_app)

        // Registers this fragment to receive the view's list, grid, search, click and logout
        // callbacks.
        amsApp.setListener(this)

        // Initialize ViewModel
        val retrofit = Retrofit.Builder()
            .baseUrl(AppData.apiUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor().apply {
                        // Request and response bodies are logged in every environment except
                        // "live".
                        level = if (AppConfig.ENVIRONMENT == "live") HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
                    })
                    .build()
            )
            .build()

        val apiService = retrofit.create(ApiService::class.java)
        val viewModelFactory = RepositoryViewModelFactory(apiService)
        viewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(AdminViewModel::class.java)
        // Lets the view model call onUnauthorized here, which ends the session and restarts the
        // activity.
        viewModel.unauthorizedListener = this

        // Load data
        setupListView()

        // Observe logout result
        viewModel.logoutResult.observe(
            viewLifecycleOwner,
            LogoutResultObserver(this)
        )
    }

    override fun setupListView() {
        appsJob?.cancel()
        // Tied to the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed.
        appsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingFlow.collect { pagingData ->
                amsApp.mainListAdapter.submitData(pagingData)
            }
        }
    }


    override fun setupGridView() {
        appsJob?.cancel()
        appsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingFlow.collect { pagingData ->
                amsApp.mainGridAdapter.submitData(pagingData)
            }
        }
    }

    override fun onAppClick(amsItem: AppItem) {
        // Opens the chosen app with its client id and secret, which must be non-null here, then
        // starts MainActivity.
        requireContext().openApp(amsItem.clientId!!, amsItem.clientSecret!!)
        requireActivity().startActivity(Intent(context, MainActivity::class.java))
    }


    override fun onLogoutClick() {
        viewModel.logout()
    }

    /**
     * Opens the app with "0" credentials only when both the stored client_id and client_secret are
     * missing (read back as "0"); otherwise it leaves the stored values alone before starting
     * MainActivity.
     */
    override fun navigateToMain() {
        // Fall back to the default credentials when none are stored
        if (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("client_id", "0").toString() == "0" &&
            requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("client_secret", "0").toString() == "0") {
            requireContext().openApp("0", "0")
        }
        startActivity(Intent(context, MainActivity::class.java))
    }

    override fun onUnauthorized() {
        clearSessionAndRestart()
    }

    fun clearSessionAndRestart() {
        Log.d("Custom", "Inside logout success")
        // Clears both the in-memory token and its preferences entry, so onViewCreated cannot
        // restore the old token later.
        AppData.adminToken = ""
        requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
            .edit()
            .remove("admin_token")
            .apply()
        context?.openApp("0", "0")
        val intent =
            Intent(requireContext(), MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK discards the existing back stack, so the user cannot
        // go back to this screen, and finish() closes the current activity as well.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    override fun onSearchSubmit(text: String) {
        // Only the view model's searchKey changes here, and the keyboard is hidden only while both
        // the view and the activity still exist.
        viewModel.searchKey = text
        view?.let { rootView ->
            activity?.let {
                val inputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
            }
        }
    }

    /**
     * Does the reverse of onSearchSubmit in the opposite order: the keyboard is hidden first, then
     * the search key is emptied.
     */
    override fun clearSearch() {
        view?.let { rootView ->
            activity?.let {
                val inputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
            }
        }
        viewModel.searchKey = ""
    }

    override fun navigateToAddApp() {}

    override fun openWebsite() {
        // Opens the site in a Custom Tab with default styling.
        val intent = CustomTabsIntent.Builder()
            .build()
        intent.launchUrl(requireContext(), Uri.parse("https://app.sitebuilder.example/"))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
