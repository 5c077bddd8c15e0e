/*
 * Shows a consent screen styled from cached app settings and acts on the user's choice.
 * onViewCreated reads the consent_form_feature data and takes one of two paths: a styled path
 * built from gradient brushes when form_bool is non-zero and headingText is set, or a plain path
 * with a default white close button when only form_bool is set. Accepting stores a flag in shared
 * preferences and starts HomeActivity in a fresh task. Declining, like pressing back, closes every
 * activity of the app's task affinity. Exceptions during setup are printed and swallowed, so any
 * steps before the failing one stay applied.
 */
package app.chat

import android.content.Context.MODE_PRIVATE
import api.AppRepository
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import app.sob.android.MainActivity
import app.sob.android.R
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.sob.android.ui.activities.HomeActivity
import viewbase.BaseFragment
import app.viewmodel.PageDetailViewModel
import app.sob.android.databinding.ConsentBinding
import com.appmysite.baselibrary.consentview.AMSConsentView
import com.appmysite.baselibrary.consentview.ConsentListener
import com.appmysite.baselibrary.consentview.TextAlignment
import api.ContentCache
import api.RepositoryProvider
import app.gradient.ColorHelper
import app.theme.ThemeSettings
import repository.ContentRepository

class ConsentFragment : BaseFragment<PageDetailViewModel, ConsentBinding, ContentRepository>(), ConsentListener {

	/**
	 * Inflates by hand and checks that consentView exists before binding, so a layout without it
	 * fails here with the resource name in the message.
	 */
	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConsentBinding {
		val view = inflater.inflate(R.layout.consent, container, false)
		val consentView = ViewBindings.findChildViewById<AMSConsentView>(view, R.id.consentView)
		if (consentView == null) {
			val resourceName = view.resources.getResourceName(R.id.consentView)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}
		return ConsentBinding.bind(view)
	}

	override fun createRepository(): ContentRepository {
		val repository = RepositoryProvider.get() as AppRepository
		return ContentRepository(repository)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Registered with this fragment as lifecycle owner and enabled from the start, so while
		// the consent screen is shown, back closes the app's task.
		activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				try {
					requireActivity().finishAffinity()
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		})
	}

	/**
	 * The cast requires the host activity to be MainActivity, whose imagesGroup is hidden behind
	 * the consent screen.
	 */
	override fun onViewCreated(view: View) {
		(activity as MainActivity).imagesGroup.visibility = View.GONE

		(binding as ConsentBinding).consentView.setConsentListener(this)

		try {
			val cache = ContentCache.getInstance()
			val settingsResponse: SettingsResponse? = cache.getSettings(requireContext())
			
			val consentFormFeature = settingsResponse
				?.billing
				?.subscription_add_ons
				?.consent_form_feature
			
			// With no consent data configured, the view is left with only the listener set.
			val consentData = consentFormFeature?.data ?: return
			
			if (consentData.form_bool != 0 && consentData.headingText != null) {
				val primaryTextBrush =
					if (consentData.primaryTextColourObject?.app_data != null) {
						ThemeSettings.createGradientBrush(consentData.primaryTextColourObject?.app_data!!)
					} else null
				
				val secondaryTextBrush =
					if (consentData.secondaryTextColourObject?.app_data != null) {
						ThemeSettings.createGradientBrush(
							consentData.secondaryTextColourObject?.app_data!!
						)
					} else null
				
				val primaryButtonBrush =
					if (consentData.buttonBgColourObject?.app_data != null) {
						ThemeSettings.createGradientFromAppData(consentData.buttonBgColourObject?.app_data!!)
					} else null
				
				// Built from the same button background colour as the primary brush; its first
				// stop is then made faint below for the close button.
				val secondaryButtonBrush =
					if (consentData.buttonBgColourObject?.app_data != null) {
						ThemeSettings.createGradientFromAppData(consentData.buttonBgColourObject?.app_data!!)
					} else null
				
				val primaryButtonTextBrush =
					if (consentData.buttonTextColourObject?.app_data != null) {
						ThemeSettings.createGradientFromAppData(consentData.buttonTextColourObject?.app_data!!)
					} else null
				
				// The close button background starts with a faint first colour stop
				if (secondaryButtonBrush != null
					&& secondaryButtonBrush.colors?.size!! > 0
				) {
					val colorStops = secondaryButtonBrush.colors!!.toMutableList()
					// Sets the first stop's alpha to 0.1 and writes the list back onto the brush.
					colorStops[0] = colorStops[0].apply { alpha = 0.1f }
					secondaryButtonBrush.colors = colorStops
				}

				if (consentData.disclaimerText != null) {
					val description = consentData.disclaimerText
					(binding as ConsentBinding).consentView.showDisclaimer(description!!, secondaryTextBrush)
				}

				if (consentData.headingText != null) {
					val title = consentData.headingText
					(binding as ConsentBinding).consentView.showHeading(title!!, primaryTextBrush)
				}

				if (consentData.acceptButtonText.isNullOrEmpty().not()) {
					val acceptButtonText = consentData.acceptButtonText!!
					// The !! means accept text without a button text colour throws, and the outer
					// catch then ends setup at this point.
					val buttonTextBrush = primaryButtonTextBrush!!
					if (acceptButtonText.isNotEmpty()) {
						(binding as ConsentBinding).consentView.setAcceptButtonText(acceptButtonText)
					}
					binding.consentView.setPrimaryButtonTextColor(ColorHelper.getFirstColor(buttonTextBrush))
				}

				if (consentData.closeButtonText.isNullOrEmpty().not()) {
					val closeButtonText = consentData.closeButtonText!!
					(binding as ConsentBinding).consentView.showCloseButton(closeButtonText, secondaryTextBrush!!, secondaryButtonBrush!!)
				}

				(binding as ConsentBinding).consentView.applyThemeColors(primaryButtonBrush!!, 2f)

				try {
					if (consentData.layout != null) {
						// "up" aligns the text to the top and "down" to the bottom; any other
						// value centres it, and a null layout leaves the alignment unchanged.
						when (consentData.layout) {
							"up" -> (binding as ConsentBinding).consentView.setConsentTextAlignment(TextAlignment.TOP)
							"down" -> (binding as ConsentBinding).consentView.setConsentTextAlignment(TextAlignment.BOTTOM)
							else -> (binding as ConsentBinding).consentView.setConsentTextAlignment(TextAlignment.CENTER)
						}
					}

					var baseImage: String? = null
					if (settingsResponse?.aws_directory != null &&
						settingsResponse.aws_directory?.consent_screen != null &&
						settingsResponse.aws_directory?.consent_screen?.background != null
					) {
						baseImage = settingsResponse.aws_directory?.consent_screen?.background
					}

					if (baseImage != null) {
						// bgImage is appended with no separator. For example, aws_url "A", user_id
						// "7", app_id "9", background "bg/" and bgImage "x.png" give
						// "A/7/9/bg/x.png".
						val backgroundImageUrl = settingsResponse?.aws_url + "/" +
								settingsResponse?.user_id + "/" +
								settingsResponse?.app_id + "/" +
								settingsResponse?.aws_directory?.consent_screen?.background
						
						// A background folder alone sets no image; bgImage must also be present.
						if (consentFormFeature.data?.bgImage != null) {
							(binding as ConsentBinding).consentView.setBackgroundImage(
								backgroundImageUrl + consentFormFeature.data?.bgImage
							)
						}
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			} else if (consentData.form_bool != 0) {
				// No styled heading configured: show the plain form text with a default close button
				val description = consentData.form_description
				(binding as ConsentBinding).consentView.setConsentText(description)

				val title = consentData.form_title
				(binding as ConsentBinding).consentView.setHeadingText(title)

				(binding as ConsentBinding).consentView.showCloseButton(
					"Close App",
					ThemeSettings.createSolidColor("#FFFFFF", "1"),
					ThemeSettings.createSolidColor("#000000", "0.1")
				)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onConsentAccepted() {
		// The "consentData" key in CMS_SHARED_PREFERENCES holds "1" once consent is given; apply()
		// writes asynchronously.
		val sharedPref = requireContext().getSharedPreferences(
			"CMS_SHARED_PREFERENCES", MODE_PRIVATE
		)
		val editor = sharedPref.edit()
		editor.putString("consentData", "1")
		editor.apply()
		val activity = requireActivity()
		val intent = Intent(activity, HomeActivity::class.java)
		// Clearing the task removes this screen, so back from HomeActivity cannot return to the
		// consent form.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
		activity.startActivity(intent)
	}

	override fun onConsentDeclined() {
		requireActivity().finishAffinity()
	}

	/**
	 * The screen takes all its data from the cache once, so there is nothing to observe.
	 */
	override fun setupObservers() = Unit
}
