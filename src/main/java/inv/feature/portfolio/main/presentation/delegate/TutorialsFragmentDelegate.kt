/*
 * Fills the portfolio's tutorials section for a host fragment. On create it sets the section
 * header, choosing the new tutorials title only when the courses toggle and the constructor flag
 * are both on. Once the view exists, it collects the view model's info flow into an inner
 * collector. That collector clears the section on Idle and otherwise shows one tutorials cell
 * followed by a spacer. Tapping the cell reports that help was opened and navigates forward to
 * either the library or the textbook screen.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.presentation.delegate

import android.view.View
import app.portfolio.analytics.PortfolioAnalyticsListener
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.coreui.cell.HeaderCell
import inv.feature.portfolio.main.presentation.cell.TutorialsRedesignCell
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import agreement.coordinator.ScopedViewModelFactory
import common.result2.Result2
import ru.melrano.investor.R
import app.cells.HeaderedItemList
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import kotlin.LazyThreadSafetyMode

internal class TutorialsFragmentDelegate<F>(
    fragment: F,
    private val newTutorialsEnabled : Boolean,
) : FragmentDelegate<F>(fragment) where F : BaseScopeFragment, F : ScopedViewModelFactory {

    /**
     * Resolved on first access from the fragment's view model store and the delegate's Koin scope,
     * so its lifetime follows that store rather than this delegate.
     */
    private val viewModel: TutorialsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            TutorialsViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
    }
    /**
     * Taken from the same scope on first use; it is only needed inside the cell's click handler.
     */
    private val tutorialsRouter: PortfolioAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    override fun onCreate() {
        section.refreshVisibility()
        section.setHeader(
            HeaderCell(
                title = fragment.getText(
                    if (viewModel.userSettings.isCoursesSectionEnabled() && newTutorialsEnabled) R.string.tutorials_new
                    else R.string.tutorials,
                ),
            ),
        )
    }

    override fun onViewCreated(view: View) {
        // Each onViewCreated call launches a new collection in the view lifecycle scope.
        fragment.viewLifecycleScope.launch {
            viewModel.infoFlow.collect(AgreementEmitter())
        }
    }

    /**
     * The cast throws if the section created for TUTORIALS is not a HeaderedItemList.
     */
    private fun getSectionView() = fragment.create(PortfolioSectionType.TUTORIALS) as HeaderedItemList

    // Looked up from the host fragment on every access
    private val section : HeaderedItemList get() = getSectionView()

    private inner class AgreementEmitter :
        FlowCollector<Result2<AgreementCoordinatorInfo>> {

        override suspend fun emit(value: Result2<AgreementCoordinatorInfo>) {
            // Only Idle is checked, so any other wrapped value shows the same cell whatever
            // coordinator state it carries.
            when (value.value) {
                is Result2.Idle -> {
                    section.clear()
                }

                else -> {
                    val extra = fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
                    section.replaceWithDiff(
                        listOf(
                            TutorialsRedesignCell(newTutorialsEnabled && viewModel.userSettings.isCoursesSectionEnabled()) {
                                tutorialsRouter.onHelpOpened()
                                fragment.findConveyRouterInParents()
                                    .navigateForward(
                                        when (viewModel.userSettings.isLibraryEnabled()) {
                                            true  -> inv.feature.tutorials.library.api.presentation.TutorialLibraryScreen("Portfolio")
                                            false -> inv.feature.tutorials.api.presentation.navigation.TextbookScreen("Portfolio")
                                        },
                                    )
                            },
                            SpaceCell(extra, 1),
                        ),
                        true,
                    )
                }
            }
        }
    }

}
