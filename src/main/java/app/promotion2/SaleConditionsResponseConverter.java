/*
 * Builds SaleConditions from a sale-conditions response whatever its state. Title, subtitle, image
 * URL, description and the preview flag are copied from info, and each condition goes through
 * SaleConditionConverter. The main button and the detailed disclaimer are converted only when
 * present. Only info and its conditions list are required; a null for either throws
 * IllegalArgumentException with "Required value was null.", checked in that order.
 */
package app.promotion2;

import inv.feature.promotions.impl.data.model.Button;
import inv.feature.promotions.impl.data.model.ConditionsInfo;
import inv.feature.promotions.impl.data.model.Disclaimer;
import inv.feature.promotions.impl.data.model.SaleCondition;
import inv.feature.promotions.impl.data.model.SaleConditionsResponse;
import promotions.gift.sell.ButtonInfo;
import promotions.gift.sell.DisclaimerModel;
import promotions.gift.sell.SaleConditionModel;
import promotions.gift.sell.SaleConditions;

import java.util.List;

import converter.Converter;

public final class SaleConditionsResponseConverter extends Converter<SaleConditionsResponse, SaleConditions> {

    public final SaleConditionConverter conditionConverter;
    public final ButtonConverter buttonConverter;
    public final DisclaimerConverter disclaimerConverter;

    /**
     * The constructor parameter order (button, disclaimer, condition) differs from the field order
     * and matches ResponseStateConverter's constructor.
     */
    public SaleConditionsResponseConverter(ButtonConverter buttonConverter,
                                           DisclaimerConverter disclaimerConverter,
                                           SaleConditionConverter conditionConverter) {
        this.conditionConverter = conditionConverter;
        this.buttonConverter = buttonConverter;
        this.disclaimerConverter = disclaimerConverter;
    }

    @Override
    public final SaleConditions convert(SaleConditionsResponse from) {

        ConditionsInfo info = from.getInfo();
        if (info == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String title = info.getTitle();
        String subtitle = from.getInfo().getSubtitle();
        String imgUrl = from.getInfo().getImgUrl();

        List<SaleCondition> conditions = from.getInfo().getConditions();
        if (conditions == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        // Conditions keep the order they have in the response; unlike the WRONG branch of
        // ResponseStateConverter, they are not sorted by their order value.
        List<SaleConditionModel> conditionsModel = this.conditionConverter.convertAll(conditions);

        String description = from.getInfo().getDescription();

        ButtonInfo buttonInfo = null;
        Button mainButton = from.getInfo().getButton();
        // Unlike every ResponseStateConverter branch, a missing button is allowed here and leaves
        // buttonInfo null.
        if (mainButton != null) {
            buttonInfo = this.buttonConverter.fromButton(mainButton);
        }

        // preview is a nullable Boolean passed through unchanged, so null stays distinct from
        // false.
        Boolean preview = from.getInfo().getPreview();

        DisclaimerModel disclaimerModel = null;
        Disclaimer disclaimerDetail = from.getInfo().getDisclaimerDetail();
        // A missing detailed disclaimer yields a null model, not an empty one.
        if (disclaimerDetail != null) {
            disclaimerModel = this.disclaimerConverter.fromDisclaimer(disclaimerDetail);
        }

        return new SaleConditions(
                title,
                subtitle,
                imgUrl,
                conditionsModel,
                description,
                buttonInfo,
                preview,
                disclaimerModel
        );
    }
}
