/*
 * Converts a withdrawal response into a WithdrawalModel. Title and subtitle come from info, gift
 * details and the agreement come from the first attribute, the button goes through
 * ButtonConverter, and the state is copied from the response. A missing info raises
 * PromotionException. A missing first attribute or agreement raises IllegalArgumentException with
 * "Required value was null.".
 */
package app.promotion2;

import inv.feature.promotions.api.domain.model.GiftForSellInfo;
import inv.feature.promotions.impl.data.model.SaleConditionsAttributeDto;
import inv.feature.promotions.impl.data.model.WithdrawalInfo;
import inv.feature.promotions.impl.data.model.WithdrawalResponse;
import inv.feature.promotions.impl.domain.model.PromotionException;
import promotions.gift.sell.ButtonInfo;
import promotions.gift.sell.WithdrawalModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class WithdrawalResponseConverter extends Converter<WithdrawalResponse, WithdrawalModel> {

    public final ButtonConverter buttonConverter;

    public WithdrawalResponseConverter(ButtonConverter buttonConverter) {
        this.buttonConverter = buttonConverter;
    }

    @Override
    public final WithdrawalModel convert(WithdrawalResponse from) {
        WithdrawalInfo result = from.getInfo();
        if (result == null) {
            // sneakyThrow never returns; the outer throw marks the branch as ending, and
            // PromotionException escapes without a throws clause on convert.
            throw sneakyThrow(new PromotionException(null));
        }

        SaleConditionsAttributeDto attribute = null;
        List<SaleConditionsAttributeDto> attributes = result.getAttributes();
        // Only the first attribute counts: a null or empty list leaves attribute null and fails
        // the check below.
        if (attributes != null) {
            attribute = CollectionsKt.firstOrNull(attributes);
        }
        if (attribute == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }

        String title = result.getTitle();
        String subtitle = result.getSubtitle();
        // The same field mapping as ResponseStateConverter.toGiftForSellInfo, written out inline.
        GiftForSellInfo giftForSellInfo = new GiftForSellInfo(
                "",
                "",
                attribute.getTicker(),
                attribute.getClassCode(),
                attribute.getCount(),
                attribute.getWithdrawalCost(),
                attribute.getAmount()
        );

        // The button is converted before the agreement check, so with a missing agreement
        // fromButton still runs before the exception is thrown.
        ButtonInfo button = this.buttonConverter.fromButton(result.getButton());

        String agreement = attribute.getAgreement();
        if (agreement == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }

        return new WithdrawalModel(
                title,
                subtitle,
                giftForSellInfo,
                button,
                agreement,
                from.getState()
        );
    }

    /** Rethrows the given throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail at runtime and the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }
}
