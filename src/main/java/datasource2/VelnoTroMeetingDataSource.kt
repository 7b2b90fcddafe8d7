package datasource2

import app.promotions.model.PromotionFeedbackModel
import accountstate.ActiveAccountViewState
import promotions.gift.sell.PromotionInfoModel
import promotions.gift.sell.SaleConditions
import promotions.gift.sell.SellState
import promotions.gift.sell.WithdrawalModel

/**
 * The promotion screens' requests; the view models call hasDetails and findDetailsByPair with
 * named arguments, so this is a Kotlin interface.
 */
interface VelnoTroMeetingDataSource {
    suspend fun saveSettings(model: PromotionFeedbackModel)
    suspend fun hasDetails(code: String): Boolean
    /**
     * Lookups differ only by key set: pair, code, keys or triple.
     */
    suspend fun findDetailsByPair(offerId: String?, code: String): PromotionInfoModel
    suspend fun findDetailsByCode(promoCode: String): SaleConditions
    suspend fun getAllDetails(): List<ActiveAccountViewState>
    suspend fun findDetailsByKeys(caId: String, type: String): SellState
    suspend fun findDetailsByTriple(groupCode: String, operationId: String, operationName: String): WithdrawalModel
}
