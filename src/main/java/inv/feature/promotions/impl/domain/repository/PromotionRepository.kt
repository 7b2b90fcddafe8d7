/*
 * Declares the promotions operations as suspend functions, except getPromotionItems and
 * setRefreshEnabled, which are plain calls and so can be made outside a coroutine.
 */
package inv.feature.promotions.impl.domain.repository

import app.promotions.model.LoadState
import app.promotions.model.PromotionForSaleModel
import inv.feature.promotions.api.domain.model.PromotionFromType
import promotions.gift.sell.Promotion
import promotions.gift.sell.PromotionInfoModel
import promotions.gift.sell.SaleConditions
import promotions.gift.sell.SellState
import promotions.gift.sell.WithdrawalModel

/**
 * The promotions service as PromotionRepositoryImpl serves it: requests, the promotion cache and
 * the start-up connection check. PromotionsInteractorImpl builds the feature's API on it.
 */
interface PromotionRepository {
    /**
     * The outcome of accepting a gift comes back only as a Boolean.
     */
    suspend fun acceptGift(promotionId: String): Boolean
    suspend fun getPromotionInfo(source: String, id: String?): PromotionInfoModel
    suspend fun getSaleConditions(experienceId: String): SaleConditions
    fun getPromotionItems(securityId: String, accountCode: String): List<PromotionForSaleModel>
    /**
     * The list is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getPromotions(type: PromotionFromType): List<Promotion>?
    suspend fun checkReward(experienceId: String, accountUid: String): SellState
    suspend fun checkConnection(): LoadState
    fun setRefreshEnabled(enabled: Boolean)
    suspend fun withdrawal(type: String, accountCode: String, accountMgmtType: String): WithdrawalModel
}
