/*
 * Contract for caching promotion data: one PromotionInfo and one check-on-start flag, promotion
 * lists keyed by PromotionFromType, and SaleConditions keyed by a condition id string, plus clear
 * to drop cached entries.
 */
package promotions.cache;

import promotions.gift.sell.Promotion;
import promotions.gift.sell.SaleConditions;

import inv.feature.promotions.api.domain.model.PromotionFromType;
import inv.feature.promotions.impl.data.model.PromotionInfo;

import java.util.List;

public interface PromotionCache {

    void setPromotionInfo(PromotionInfo promotionInfo);

    PromotionInfo getPromotionInfo();

    void setCheckOnStart(Boolean checkOnStart);

    Boolean getCheckOnStart();

    void putPromotions(PromotionFromType promotionFromType, List<Promotion> promotions);

    List<Promotion> getPromotionsByType(PromotionFromType promotionFromType);

    void putSaleCondition(String typeConditionId, SaleConditions saleConditions);

    SaleConditions getSaleCondition(String typeConditionId);

    void clear();
}
