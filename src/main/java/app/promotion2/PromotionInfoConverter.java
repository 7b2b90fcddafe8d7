/*
 * Builds a PromotionInfoModel from a PromotionInfo. Type, image URL, title, subtitle and
 * disclaimer text are copied unchanged. The button goes through ButtonConverter, and the optional
 * detailed disclaimer goes through DisclaimerConverter. Both helper converters are supplied
 * through the constructor.
 */
package app.promotion2;

import inv.feature.promotions.impl.data.model.Disclaimer;
import inv.feature.promotions.impl.data.model.PromotionInfo;
import promotions.gift.sell.ButtonInfo;
import promotions.gift.sell.DisclaimerModel;
import promotions.gift.sell.PromotionInfoModel;

import converter.Converter;

public final class PromotionInfoConverter extends Converter<PromotionInfo, PromotionInfoModel> {

    public final ButtonConverter buttonConverter;
    public final DisclaimerConverter disclaimerConverter;

    public PromotionInfoConverter(ButtonConverter buttonConverter, DisclaimerConverter disclaimerConverter) {
        this.buttonConverter = buttonConverter;
        this.disclaimerConverter = disclaimerConverter;
    }

    @Override
    public final PromotionInfoModel convert(PromotionInfo from) {
        String type = from.getType();
        String imgUrl = from.getImgUrl();
        String title = from.getTitle();
        String subtitle = from.getSubtitle();
        String disclaimer = from.getDisclaimer();
        // fromButton is static, so calling it through the field does not depend on which
        // ButtonConverter instance was injected.
        ButtonInfo button = this.buttonConverter.fromButton(from.getButton());

        DisclaimerModel disclaimerModel;
        Disclaimer disclaimerDetail = from.getDisclaimerDetail();
        // The detailed disclaimer is optional: when it is absent the model receives null, not an
        // empty DisclaimerModel.
        if (disclaimerDetail != null) {
            disclaimerModel = this.disclaimerConverter.fromDisclaimer(disclaimerDetail);
        } else {
            disclaimerModel = null;
        }
        return new PromotionInfoModel(type, imgUrl, title, subtitle, disclaimer, button, disclaimerModel);
    }
}
