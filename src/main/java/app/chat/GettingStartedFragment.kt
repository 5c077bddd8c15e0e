package app.chat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import binding.FragmentConsentBinding
import data.AppRepository
import data.RepositoryProvider
import databinding.FragmentGettingStartedBinding
import presenter.ConsentViewModel

/**
 * Getting-started screen with a continue button and a skip link.
 */
class GettingStartedFragment : BaseFragment() {
    @SuppressLint("HardwareIds")
    public override fun S0() {
        super.S0()
        (requireBinding() as FragmentGettingStartedBinding).btnContinue
            .setOnClickListener(ContinueClickListener(0, this))
    }

    public override fun onViewCreated(view: View) {
        (requireBinding() as FragmentGettingStartedBinding).txtSkip.setOnClickListener(SkipClickListener(0, this))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConsentBinding {
        return FragmentGettingStartedBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): ConsentViewModel {
        val repository =
            RepositoryProvider.provide() as AppRepository
        return ConsentViewModel(repository)
    }

    override fun setupObservers() {
        // Intentionally left empty.
    }

    companion object
}
