/*
 * Shows a getting-started screen with a continue button and a skip link. It builds its view
 * binding and a ContentRepository that wraps the provided AppRepository. It wires two click
 * listeners, each given 0 and this fragment, and observes nothing.
 */
package app.chat

import android.annotation.SuppressLint
import api.AppRepository
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewbase.BaseFragment
import api.RepositoryProvider
import app.sob.android.databinding.FragmentGettingStartedBinding
import app.viewmodel.PageDetailViewModel
import repository.ContentRepository

/**
 * Getting-started screen with a continue button and a skip link.
 */
class GettingStartedFragment : BaseFragment<PageDetailViewModel, FragmentGettingStartedBinding, ContentRepository>() {
    @SuppressLint("HardwareIds")
    public override fun onStart() {
        super.onStart()
        // Because this is set in onStart rather than once, the listener is assigned again each
        // time the fragment comes back to the started state.
        requireBinding().btnContinue
            .setOnClickListener(LoginClickListener(0, this))
    }

    public override fun onViewCreated(view: View) {
        binding.txtSkip.setOnClickListener(SignInClickListener(0, this))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGettingStartedBinding {
        // Passing false leaves attaching the view to the fragment machinery; the container only
        // supplies layout parameters.
        return FragmentGettingStartedBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ContentRepository {
        // The cast throws ClassCastException if the provider returns any other repository type.
        val repository =
            RepositoryProvider.provide() as AppRepository
        return ContentRepository(repository)
    }

    override fun setupObservers() {
        // Intentionally left empty.
    }

    companion object {
        const val defaultFlag = 0
    }
}
