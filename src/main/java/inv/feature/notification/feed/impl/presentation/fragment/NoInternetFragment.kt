/*
 * Shows a full-screen no-connection state with an illustration, title, subtitle and a retry
 * button, and navigates through the router found in a parent fragment. The toolbar back arrow
 * sends an analytics toggle event and goes back, while retry replaces the screens with a
 * notification feed screen. Views are set up once in onViewCreated, and analytics is resolved from
 * the fragment scope only when back is first pressed.
 */
package inv.feature.notification.feed.impl.presentation.fragment

import notification.feed.analytics.CyvoNiaAnalytics
import android.os.Bundle
import android.view.View
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.notification.feed.api.presentation.navigation.CyvoNiaScreen
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.replaceScreens
import inv.feature.notification.feed.impl.databinding.NfFullNoConnectionLayoutBinding
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class NoInternetFragment :
    BaseScopeFragment(R.layout.nf_full_no_connection_layout),
    DependencyProvider {

    override val dependencies = listOf(CyvoNiaFeatureImpl)
    /**
     * NONE skips locking because the only reader is a click listener on the UI thread, and the
     * scope lookup waits until that first click.
     */
    private val lazyInjected = lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CyvoNiaAnalytics>()
    }

    private val binding by ViewBindingDelegate(NfFullNoConnectionLayoutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            zeroContentField.setIllustrationImage(R.drawable.ds_ill_256_no_wifi)
            zeroContentField.setTitleText(R.string.nf_no_internet_title)
            zeroContentField.setSubtitleText(R.string.nf_no_internet_subtitle)
            zeroContentField.contentDescription = getString(R.string.nf_no_internet_description)

            toolbar.setNavigationOnClickListener {
                // Back turns the feed toggle on again for analytics, then leaves the screen.
                lazyInjected.value.onEnabledChanged(true)
                findConveyRouterInParents().goBack()
            }
            // The spoken label fills the generic button template with the refresh word.
            tryAgainButton.contentDescription =
                getString(R.string.nf_button_description, getString(R.string.nf_refresh))
            tryAgainButton.setOnClickListener {
                findConveyRouterInParents().replaceScreens(CyvoNiaScreen("NoInternetScreen"))
            }
        }
    }
}
