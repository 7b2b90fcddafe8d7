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
        state = new PromotionInfoState(model.type, model.imgUrl, model.title, model.subtitle, model.disclaimer, model.buttonInfo,
                toggles.isDisclaimerFullEnabled() ? model.disclaimerFull : null);
        return state;
    }
}
