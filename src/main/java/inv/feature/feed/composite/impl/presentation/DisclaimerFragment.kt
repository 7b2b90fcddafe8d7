/*
 * Shows a disclaimer whose URL comes from a DisclaimerScreen in the fragment arguments and asks
 * the view model to load it. onViewCreated starts a load only while the state is still Loading,
 * wires the retry, back and scroll-shadow handlers, then collects the view model's disclaimer
 * flow. Each emitted state switches which of progress bar, title, body and error view are visible.
 * Retry reloads the same URL from the arguments.
 */
package inv.feature.feed.composite.impl.presentation

import app.accessibility3.SelectedStateDelegate
import feature.analytics.di.AnalyticsModule
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import app.bundle.BundleCompat
import app.module.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.feed.composite.impl.databinding.FeedCompositeDisclaimerScreenBinding
import inv.feature.feed.composite.impl.presentation.navigation.DisclaimerScreen
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import app.ui.shared.NestedScrollShadowListener
import app.text.identity.DensityUtils
import app.clicks2.ViewBindingDelegate
import lifecycle.LifecycleScopes

internal class DisclaimerFragment :
    BaseScopeFragment(R.layout.feed_composite_disclaimer_screen),
    DependencyProvider {

    override val dependencies = listOf(AnalyticsModule)

    private val viewModel by viewModel<DisclaimerViewModel>()

    private val binding by ViewBindingDelegate(
        FeedCompositeDisclaimerScreenBinding::bind
    )

    /**
     * Resolved on first use, without synchronization, and throws if the arguments lack a
     * parcelable under "convey_screen".
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", DisclaimerScreen::class.java))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(viewModel) {
            val url = screen.disclaimerUrl

            // Loading only from the initial Loading state keeps a recreated view from reloading
            // text that has already loaded or failed; after a failure, the error button is the
            // only way to retry.
            if (disclaimer.value.value is LoadResult.Loading) load(url)
        }

        with(binding) {

            errorView.setButtonOnClickListener {
                viewModel.load(screen.disclaimerUrl)
            }

            toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

            scrollView.setOnScrollChangeListener(NestedScrollShadowListener(toolbar))

            val accessibilityDelegate = SelectedStateDelegate()
            ViewCompat.setAccessibilityDelegate(title, accessibilityDelegate)
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.disclaimer.collect { disclaimer ->
                val value = disclaimer.value
                // Loading is checked before isSuccess, so a wrapper flagged as successful still
                // shows the spinner while its value is Loading. A state that matches no branch
                // leaves the views as they are.
                when {
                    value is LoadResult.Loading -> {
                        with(binding) {
                            errorView.isGone = true
                            title.isGone = true
                            body.isGone = true
                            progressBar.isVisible = true
                        }
                    }

                    disclaimer.isSuccess -> {
                        with(binding) {
                            errorView.isGone = true
                            title.isVisible = true
                            body.isVisible = true
                            // The success branch expects the loaded value to be the disclaimer
                            // text as a String.
                            body.text = value as String
                            progressBar.isGone = true
                        }
                    }

                    value is LoadResult.Failure -> {
                        with(binding) {
                            title.isGone = true
                            body.isGone = true
                            progressBar.isGone = true

                            // Connectivity is read once, at the moment the failure arrives, and is
                            // passed with the throwable to showError.
                            val isInternetAvailable = with(viewModel) {
                                connectionInteractor.status ==
                                    ConnectionInteractor.InternetStatus.AVAILABLE
                            }

                            DensityUtils.showError(
                                errorItemView = errorView,
                                throwable = value.throwable,
                                isInternetAvailable = isInternetAvailable,
                            )
                        }
                    }
                }
            }
        }
    }
}
