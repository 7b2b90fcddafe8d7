/*
 * Sends the screen-show analytics event when a new detail state arrives. It collects the direction
 * text, portfolio membership, discount flag and bond structural parameters. It reads the current
 * favorite and subscription states, which count as unknown while loading or failed. Unlike the buy
 * and sell events, a failed portfolio check does not stop the event from being sent.
 */
package inv.feature.instrument.main.presentation

import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import kotlinx.coroutines.CancellationException
import app.result2.LoadResult
import instrument.detail.state.InstrumentMainDetailScreenState

internal suspend fun InstrumentDetailMainViewModel.analyticsInstrumentScreenShow(
    newState: InstrumentMainDetailScreenState,
    isFromDatabase: Boolean?,
) {
    val instrumentDetail = newState.instrumentDetail
    // Both flags true gives "Long,\nShort", one flag gives just that word, and neither gives an
    // empty string that ifEmpty turns into null.
    val direction: String? = listOfNotNull(
        "Long".takeIf { instrumentDetail.forLongTrade },
        "Short".takeIf { instrumentDetail.forShortTrade },
    ).joinToString(separator = ",\n").ifEmpty { null }

    val fromPortfolio: Boolean? = try {
        isPortfolioContainsInstrument(this, instrumentDetail)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Failure becomes null here rather than a return, so the event still goes out with
        // fromPortfolio unknown; cancellation is still rethrown above.
        null
    }

    val instrumentId = instrumentDetail.instrumentId
    val hasDiscount =
        promotionsInteractor.loadPromotions(instrumentId.ticker, instrumentId.classCode).isNotEmpty()

    var structuralParams: String? =
        instrumentDetail.bondDetails?.bondStructuralParam
    // Only bond instruments report structural parameters; any other family sends null even if
    // bondDetails is set.
    if (instrumentDetail.instrumentType.family != InstrumentTypeFamily.BONDS) {
        structuralParams = null
    }

    errorHandler.logPurchase(
        instrumentDetail.instrumentKey,
        analyticsSource.orEmpty(),
        favoriteStateMutable.value.value.let {
            // A Failure, for example one set by FavoriteErrorHandler, or Loading reports null
            // instead of a stale or guessed value.
            if (it is LoadResult.Failure || it is LoadResult.Loading) null else it as Boolean?
        },
        hasSubscriptionsMutable.value.value.let {
            if (it is LoadResult.Failure || it is LoadResult.Loading) null else it as Boolean?
        },
        isFromDatabase,
        direction,
        instrumentDetail.isActiveForTrade,
        fromPortfolio,
        hasDiscount,
        structuralParams,
    )
}
