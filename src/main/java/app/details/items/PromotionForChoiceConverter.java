/*
 * Turns a PromotionForChoice into a PromotionBlock and picks the full item or the old-style item
 * by whether a title is present.
 */
package app.details.items;

import app.promotion.ui.PromotionBlock;
import inv.feature.promotions.api.presentation.model.PromotionForChoice;

import converter.Converter;

public final class PromotionForChoiceConverter extends Converter<PromotionForChoice, PromotionBlock> {

    @Override
    public final PromotionBlock convert(PromotionForChoice o) {
        PromotionForChoice offer = (PromotionForChoice) o;
        String title = offer.getTitle();
        String type = offer.getType();
        // A null title gives a PromotionOldItem that holds only the type, so the icon URL is
        // dropped.
        PromotionBlock item = title != null ? new PromotionBlock.PromotionItem(title, type, offer.getIconUrl())
                : new PromotionBlock.PromotionOldItem(type);
        return item;
    }
}
