/*
 * Builds and sends the buy-click analytics event for an instrument. It checks whether the
 * portfolio holds the instrument and loads promotions to set a discount flag. It derives a
 * direction badge from the long and short flags and a tab title from the currently selected
 * enabled section. It then passes these to errorHandler.logBanner.
 */
package inv.feature.instrument.main.presentation

import app.instrument4.InstrumentDetail
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import kotlinx.coroutines.CancellationException
import app.instrument3.SectionLabels
import app.result2.LoadResult
import instrument.detail.state.InstrumentMainDetailScreenState

internal suspend fun InstrumentDetailMainViewModel.sendBuyClick(instrumentDetail: InstrumentDetail) {
    // Nothing is logged when the portfolio check fails
    val fromPortfolio: Boolean = try {
        isPortfolioContainsInstrument(this, instrumentDetail)
    } catch (e: CancellationException) {
        // Cancellation is rethrown ahead of the generic catch so it is not swallowed and the
        // coroutine still stops.
        throw e
    } catch (e: Throwable) {
        return
    }

    val instrumentId = instrumentDetail.instrumentId
    val hasDiscount: Boolean =
        promotionsInteractor.loadPromotions(instrumentId.ticker, instrumentId.classCode).isNotEmpty()

    val direction: String = SectionLabels.buildBadge(
        instrumentDetail.forLongTrade,
        instrumentDetail.forShortTrade,
    )

    @Suppress("CastToNullableType")
    val section: InstrumentScreenSection? = detailState
        .value
        .value
        .let {
            // Failure and Loading give null, so the section is known only once details are loaded;
            // getOrNull also gives null when selectedIndex is outside enabledSections, for example
            // index 3 with two sections.
            if (it is LoadResult.Failure || it is LoadResult.Loading) null else it as InstrumentMainDetailScreenState?
        }
        ?.enabledSections
        ?.getOrNull(selectedIndex)

    val fromTab: String = SectionLabels.sectionTitle(section)

    errorHandler.logBanner(
        instrumentDetail.instrumentKey,
        direction,
        fromPortfolio,
        hasDiscount,
        fromTab,
    )
}
