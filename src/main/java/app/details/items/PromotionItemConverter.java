/*
 * Maps a PromotionInfoModel field by field into a PromotionInfoState, with a feature flag deciding
 * whether the full disclaimer is kept.
 */
package app.details.items;

import app.promotion.ui.PromotionInfoState;
import app.promotions.flags.FeatureFlags;
import promotions.gift.sell.PromotionInfoModel;

import converter.Converter;

public final class PromotionItemConverter extends Converter<PromotionInfoModel, PromotionInfoState> {
    public final FeatureFlags toggles;

    public PromotionItemConverter(FeatureFlags toggles) {
        this.toggles = toggles;
    }

    @Override
    public final PromotionInfoState convert(PromotionInfoModel model) {
        PromotionInfoState state;
        // The full disclaimer is passed only while getMultiDisclaimer() is on, and null otherwise;
        // the short disclaimer is always copied.
        state = new PromotionInfoState(model.getType(), model.getImgUrl(), model.getTitle(), model.getSubtitle(), model.getDisclaimer(), model.getButtonInfo(),
                toggles.getMultiDisclaimer() ? model.getDisclaimerFull() : null);
        return state;
    }
}
