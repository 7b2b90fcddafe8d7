/*
 * Shows a help page whose title and Markdown description come from the screen object in the
 * fragment arguments. The description is rendered by a Markwon instance taken from the fragment
 * scope, and links inside it are opened through openUrl. The title goes into both the collapsing
 * header's content and the toolbar. If either the title or the description is missing, only the
 * error container is shown. The toolbar navigation, the loading-state navigation and the error
 * button all go back through the nearest router in the parent chain.
 */
package inv.feature.infoservice.common.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import io.noties.markwon.Markwon as e
import feature.DependencyProvider
import org.koin.core.parameter.parametersOf
import unnamed.findConveyRouterInParents
import unnamed.goBack
import inv.convey.screen.FragmentScreen
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.common.databinding.InfoserviceCommonContentTitleBinding
import inv.feature.infoservice.common.databinding.InfoserviceCommonFmtHelpBinding
import inv.feature.infoservice.common.di.InfoserviceCommonLibraryImpl
import inv.feature.infoservice.common.presentation.navigation.InfoServiceHelpScreen
import ru.melrano.investor.R
import app.ui.text2.LinkTouchMethod
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate

internal class HintFragment : BaseScopeFragment(R.layout.infoservice_common_fmt_help), DependencyProvider {

    override val dependencies = listOf(InfoserviceCommonLibraryImpl)

    /**
     * Read lazily from the "convey_screen" entry. requireNotNull throws when the entry is absent
     * or of another class.
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", InfoServiceHelpScreen::class.java))
    }

    private val binding by ViewBindingDelegate(InfoserviceCommonFmtHelpBinding::bind)

    // The title view lives inside the collapsing header's content slot.
    private val headerBinding by ViewBindingDelegate {
        binding.header.bindContent(InfoserviceCommonContentTitleBinding::bind)
    }

    // Resolved from the fragment scope; links in the rendered text are opened via openUrl.
    private val markwon: e by lazy(LazyThreadSafetyMode.NONE) {
        // The parameters lambda runs only when the instance is first resolved. At that point
        // requireContext() needs an attached fragment; here that happens in onViewCreated.
        scope.get(e::class, null, { parametersOf(this::openUrl, requireContext()) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // The toolbar, the loading navigation and the error button all leave the same way, back
        // through the router.
        header.setNavigationOnClickListener { this@HintFragment.findConveyRouterInParents().goBack() }

        ClickListeners.setThrottledClickListener({ this@HintFragment.findConveyRouterInParents().goBack() }, loadingNavigation)

        error.setButtonOnClickListener { this@HintFragment.findConveyRouterInParents().goBack() }

        infoView.movementMethod = LinkTouchMethod.instance

        val screen = screenData as InfoServiceHelpScreen
        val title = screen.title
        val description = screen.description
        // Both values are required. For example, a title with a null description still takes the
        // error path and hides the header.
        if (title != null && description != null) {
            headerBinding.run {
                // this.title is the header's title view; the bare title is the local string it
                // receives.
                this.title.text = title
            }
            header.toolbar.title = title
            markwon.setMarkdown(infoView, description)
            errorContainer.isVisible = false
            dataContainer.isVisible = true
            header.isVisible = true
        } else {
            // In the error state the header is hidden too, so only the error button offers a way
            // back.
            dataContainer.isVisible = false
            header.isVisible = false
            errorContainer.isVisible = true
        }
    }
}
