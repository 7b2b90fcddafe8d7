/*
 * Shows a bottom-sheet menu of portfolio extras, driven by a view model that Koin resolves with
 * the dialog screen read from the fragment arguments. Cell clicks go to the view model, which
 * emits links opened with openUrlSafely. Error events from the view model navigate forward to the
 * portfolio settings screen. On every applied state, each menu section reports its analytics name.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.fragment.settingsDialog

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.composite.CompositeConfig
import app.di.module.DiModule
import app.cells.events.CellEventArgs
import org.koin.core.parameter.parametersOf
import inv.coreui.extensions.openUrlSafely
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioExtrasMenuContent
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.navigation.PortfolioSettingsDialogScreen
import inv.feature.portfolio.main.composite.impl.presentation.viewModel.PortfolioExtrasDialogViewModel
import inv.feature.portfolio.settings.api.navigation.PortfolioSettingsScreen
import inv.library.composite.ui.CompositeBottomSheetDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.lifecycleScope
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import org.koin.androidx.viewmodel.resolveViewModel

internal class PortfolioExtrasDialogFragment :
    CompositeBottomSheetDialogFragment(R.layout.dialog_bottom_kebab) {

    override fun createUiConfig() = CompositeConfig()

    override val dependencies: List<DiModule> = listOf(
        PortfolioMainCompositeFeatureImpl,
    )

    // Dialog screen passed in the fragment arguments
    private val screen: PortfolioSettingsDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        // A null result makes requireNotNull throw IllegalArgumentException on first access, so
        // the dialog must be opened with this argument set.
        val parcelable = BundleCompat.getParcelableCompat(
            requireArguments(),
            "convey_dialog",
            PortfolioSettingsDialogScreen::class.java,
        )
        requireNotNull(parcelable) as PortfolioSettingsDialogScreen
    }

    /**
     * The lazy is not synchronized, so it is meant for single-thread access. Its first access also
     * forces screen, which Koin passes as the view model's parameter.
     */
    private val viewModel: PortfolioExtrasDialogViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PortfolioExtrasDialogViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            { parametersOf(screen) },
        )
    }

    override fun onScreenEvent(event: String, args: CellEventArgs) {
        when (event) {
            "CLICK" -> {
                // Only the first argument is read, and a missing or non-menu argument drops the
                // click. Events other than CLICK are ignored.
                val section = args.getOrNull(DEFAULT_INDEX) as? PortfolioExtrasMenuContent ?: return
                viewModel.onSectionClick(section)
            }
        }
    }

    override fun onStateApplied() {
        val screen = viewModel.settingsScreen
        val analytics = viewModel.settingsStorage
        val state = viewModel.state.value
        val sections = state.sections
        // Example: if three sections exist and two carry PortfolioExtrasMenuContent, an
        // aggregation screen makes two onTextClicked calls and any other screen two
        // onSubtitleChanged calls.
        if (screen.isAggregation) {
            sections.forEach { item ->
                val content = item.data as? PortfolioExtrasMenuContent
                if (content != null) {
                    analytics.onTextClicked(content.analyticsName)
                }
            }
        } else {
            sections.forEach { item ->
                val content = item.data as? PortfolioExtrasMenuContent
                if (content != null) {
                    analytics.onSubtitleChanged(content.analyticsName)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectUiState(viewModel.state)

        // Both flows run in the view lifecycle scope, so collection stops with the view and a
        // recreated view starts new collectors rather than stacking them.
        viewModel.sectionClicks
            .onEach { link ->
                openUrlSafely(link)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorEvents
            .onEach {
                // The event value is unused, so any error leads forward to the settings screen
                // through the nearest parent router.
                findConveyRouterInParents().navigateForward(PortfolioSettingsScreen)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
