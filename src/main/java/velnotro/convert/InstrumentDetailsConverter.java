/*
 * Copies a promotion's name, type and icon URL into a new PromotionForSaleModel, carrying nothing
 * else over.
 */
package velnotro.convert;

import app.promotions.model.PromotionForSaleModel;

import converter.Converter;

import promotions.gift.sell.Promotion;

public final class InstrumentDetailsConverter extends Converter<Promotion, PromotionForSaleModel> {
    @Override
    public final PromotionForSaleModel convert(Promotion obj) {
        Promotion promotion = (Promotion) obj;
        return new PromotionForSaleModel(promotion.getName(), promotion.getType(), promotion.getIconUrl());
    }
}
