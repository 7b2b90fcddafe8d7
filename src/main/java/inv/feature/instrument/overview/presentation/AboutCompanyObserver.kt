/*
 * Handles navigation to the about-company screen: it logs the company sector through
 * forecastAnalytics, then forwards the screen to the nearest router found among the fragment's
 * parents.
 */
package inv.feature.instrument.overview.presentation

import inv.feature.instrument.overview.presentation.navigation.AboutCompanyScreen
import app.instrument.ui.InstrumentDetailsState
import app.result2.LoadResult
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class AboutCompanyObserver(private val fragment: InstrumentDetailOverviewFragment) : (AboutCompanyScreen) -> Unit {

    override fun invoke(screen: AboutCompanyScreen) {
        // Loading and error states carry no instrument details
        fragment.forecastAnalytics.logField(
            fragment.analyticsParams,
            (fragment.viewModel.statusState.value.value.let { if (it is LoadResult.Loading || it is LoadResult.Failure) null else it } as InstrumentDetailsState?)?.companySector.orEmpty()
        )
        fragment.findConveyRouterInParents().navigateForward(screen)
    }
}
