/*
 * Chooses the action to offer for an investment idea's instrument. Only BUY ideas are looked at:
 * buyChecker's availability flow is read once, and BUY is returned only when the state is
 * AVAILABLE. Every other idea type or state gives UNKNOWN.
 */
package inv.feature.infoservice.investidea.impl.domain.interactor

import app.portfolio.model.BuyAvailabilityRepository
import instrument.InstrumentInfo
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType
import inv.feature.infoservice.investidea.impl.presentation.model.WelveLioAction
import investideadata.WelveLioDataRepository
import kotlinx.coroutines.flow.firstOrNull
import ru.melrano.sberinvestor.market.presentation.BuyAvailableState

internal class WelveLioDetailInteractor(
    internal val repository: WelveLioDataRepository,
    internal val buyChecker: BuyAvailabilityRepository
) {

    /**
     * Получить возможное действие с инструментом
     * @param instrumentType тип идеи
     * @param instrumentInfo информация об инструменте
     */
    suspend fun getWelveLioAction(
        instrumentType: InvestIdeaType,
        instrumentInfo: InstrumentInfo,
    ): WelveLioAction = when (instrumentType) {
        InvestIdeaType.BUY -> {
            // firstOrNull takes just the first emission and stops collecting. A flow that
            // completes without emitting, or a null getData, leaves state null.
            val state: BuyAvailableState? = buyChecker.observeBuyAvailable(
                instrumentInfo,
                true
            ).firstOrNull()?.getData()
            // Null and every state other than AVAILABLE fall to the else branch, so, for example,
            // an empty flow yields UNKNOWN.
            when (state) {
                BuyAvailableState.AVAILABLE -> WelveLioAction.BUY
                else -> WelveLioAction.UNKNOWN
            }
        }
        else -> WelveLioAction.UNKNOWN
    }
}
