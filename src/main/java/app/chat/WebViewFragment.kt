/*
 * Shows the URL passed in the "url" argument inside an AMSSimpleWebView. It loads only when the
 * active network uses Wi-Fi or cellular; otherwise it reveals a timeout image. onCreate registers
 * a back-press callback tied to this fragment that asks HomeActivity to remove it. createBinding
 * inflates the layout by hand and requires both the timeout image and the web view.
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import app.sob.android.R
import app.sob.android.ui.activities.HomeActivity
import viewbase.BaseFragment
import com.appmysite.baselibrary.webview.AMSSimpleWebView
import api.RepositoryProvider
import app.sob.android.databinding.FragmentSimpleWebViewBinding
import app.viewmodel.PageDetailViewModel
import io.sentry.android.core.SentryLogcatAdapter
import repository.ContentRepository

class WebViewFragment : BaseFragment<PageDetailViewModel, FragmentSimpleWebViewBinding, ContentRepository>() {
    /**
     * Assigned in onViewCreated from the binding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webViewCus: AMSSimpleWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it intercepts back presses only
        // while the fragment is started and is dropped when the fragment is destroyed. Any removal
        // failure, such as a host other than HomeActivity, is only printed.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        (requireActivity() as HomeActivity).removeFragment((this@WebViewFragment))
                    } catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onViewCreated(view: View) {
        try {
            SentryLogcatAdapter.d("WebviewMain", "ActivityCreated")
            val bundle = this.arguments

            webViewCus = binding.simpleWebview

            // The heading is fixed to the terms text whatever URL is passed.
            webViewCus.setTitleHeading("Terms & Conditions")
            try {
                // A missing arguments bundle makes !! throw; the inner catch prints it and nothing
                // loads.
                var url = bundle!!.getString("url")

                val isNetWorkUrl = URLUtil.isNetworkUrl(url);
                if (!isNetWorkUrl) {
                    url = "http://$url"
                }

                val connectivityManager = requireContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

                val network = connectivityManager.activeNetwork

                val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

                // Only Wi-Fi or cellular transports count as connected. No active network, or
                // another transport such as Ethernet, leads to the timeout image instead of a
                // load.
                val connected = networkCapabilities != null && (
                        networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ))
                if (connected) {
                    val webView = webViewCus
                    if (url!!.isNotEmpty()) {
                        webView.mProgressBarView!!.visibility = View.VISIBLE
                        webView.mWebView!!.loadUrl(url)
                    }
                } else {
                    binding.imgTimeout.visibility = View.VISIBLE

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupObservers() {
    }

    override fun createRepository(): ContentRepository {
        return ContentRepository(RepositoryProvider.createApi())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSimpleWebViewBinding {
        // Looks up img_timeout, then simple_webview, and missingId names the first absent one in
        // the thrown exception. The root must be a FrameLayout, or the cast throws.
        val view = inflater.inflate(R.layout.fragment_simple_web_view, container, false)

        var missingId = R.id.img_timeout
        val emptyAction = ViewBindings.findChildViewById<ImageView>(view, R.id.img_timeout)
        if (emptyAction != null) {
            missingId = R.id.simple_webview
            val simpleWebview = ViewBindings.findChildViewById<AMSSimpleWebView>(view, R.id.simple_webview)
            if (simpleWebview != null) {
                return FragmentSimpleWebViewBinding(
                    view as FrameLayout,
                    emptyAction,
                    simpleWebview
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }
}
