/*
 * Contract for mapping one GiftInstrument to a PromotionInAssetVO cell model.
 */
package app.gift.convert;

import inv.feature.promotions.api.domain.model.GiftInstrument;

import portfolio.promotion.PromotionInAssetVO;

public interface GiftInstrumentConverter {
    PromotionInAssetVO convert(GiftInstrument instrument);
}
