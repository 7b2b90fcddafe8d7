/*
 * Builds and sends the sell-click analytics event, using the same portfolio, discount, direction
 * and tab inputs as the buy click. It adds the button position and a focus label. A failed
 * portfolio check drops the event, and cancellation is rethrown.
 */
package inv.feature.instrument.main.presentation

import app.instrument4.InstrumentDetail
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import kotlinx.coroutines.CancellationException
import app.instrument3.SectionLabels
import app.result2.LoadResult
import instrument.detail.state.InstrumentMainDetailScreenState

internal suspend fun InstrumentDetailMainViewModel.sendSellClick(instrumentDetail: InstrumentDetail, isShade: Boolean) {
    // fetch portfolio content
    val fromPortfolio: Boolean = try {
        isPortfolioContainsInstrument(this, instrumentDetail)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Returning skips the whole event when portfolio contents cannot be read.
        return
    }

    val instrumentId = instrumentDetail.instrumentId
    val hasDiscount =
        promotionsInteractor.loadPromotions(instrumentId.ticker, instrumentId.classCode).isNotEmpty()

    val direction: String = SectionLabels.buildBadge(
        instrumentDetail.forLongTrade,
        instrumentDetail.forShortTrade,
    )

    // isShade true means the sell shade triggered the click; otherwise it came from the card.
    val buttonPosition = if (isShade) "SellShade" else "Card"
    // Branches are checked in order, so an instrument that is both held and shortable gives
    // "fromPortfolio"; one only shortable gives "forShort".
    val labelBuyFocused = when {
        fromPortfolio -> "fromPortfolio"
        instrumentDetail.forShortTrade -> "forShort"
        else -> "False"
    }
    @Suppress("CastToNullableType")
    val section: InstrumentScreenSection? = detailState
        .value
        .value
        .let {
            // Null unless details are loaded; an out-of-range selectedIndex also gives a null
            // section.
            if (it is LoadResult.Failure || it is LoadResult.Loading) null else it as InstrumentMainDetailScreenState?
        }
        ?.enabledSections
        ?.getOrNull(selectedIndex)

    val fromTab: String = SectionLabels.sectionTitle(section)

    errorHandler.logFilterApplied(
        instrumentDetail.instrumentKey,
        direction,
        fromPortfolio,
        hasDiscount,
        buttonPosition,
        labelBuyFocused,
        fromTab,
    )
}
