/*
 * Sealed set of states, each carrying only the data it needs: idle, a plain asset, a
 * testing-required prompt, a gift promotion or a promotion choice dialog. A when over it can be
 * exhaustive.
 */
package instrument.detail.state

import app.instrument4.InstrumentDetail
import inv.feature.instrument.main.presentation.model.TestingRequiredType
import inv.feature.promotions.api.presentation.model.AssetSellAvailableState
import inv.feature.promotions.api.presentation.model.PromotionForChoice
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
import inv.feature.unqualtesting.api.enums.ScreenType

sealed class InstrumentDetailState {
    /**
     * Object with no payload, so every Idle reference is the same instance.
     */
    object Idle : InstrumentDetailState()
    data class Asset(
        val instrumentDetail: InstrumentDetail
    ) : InstrumentDetailState()

    /**
     * Only instrumentDetail, tutorialType and hasMarginTag must be supplied; survey title, survey
     * code, MARKET screen type and SELL_IN_SHORT testing type all default.
     */
    data class TestingRequired(
        val instrumentDetail: InstrumentDetail,
        val surveyTitle: String = "Тестирование для совершения необеспеченных сделок",
        val surveyCode: String = "1",
        val tutorialType: InstrumentTutorialType,
        val screenType: ScreenType = ScreenType.MARKET,
        val testingRequiredType: TestingRequiredType = TestingRequiredType.SELL_IN_SHORT,
        val hasMarginTag: String?
    ) : InstrumentDetailState()

    data class Gift(
        val promotionType: String,
        val ticker: String,
        val isin: String
    ) : InstrumentDetailState()

    data class ChoiceDialog(
        val ticker: String,
        val isin: String,
        val promotions: List<PromotionForChoice>,
        val assetSellAvailableState: AssetSellAvailableState
    ) : InstrumentDetailState()
}
