/*
 * Maps a PromotionForSaleModel to a PromotionForChoice with its title, type and icon URL; input of
 * any other type fails the cast.
 */
package app.gift.convert;

import inv.feature.promotions.api.presentation.model.PromotionForChoice;

import converter.Converter;
import app.promotions.model.PromotionForSaleModel;

public final class PromotionChoiceConverter extends Converter {
    @Override
    public final Object convert(Object x) {
        PromotionForSaleModel s = (PromotionForSaleModel) x;
        return new PromotionForChoice(s.getTitle(), s.getType(), s.getIconUrl());
    }
}
