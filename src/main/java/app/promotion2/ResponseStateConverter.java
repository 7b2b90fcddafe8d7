/*
 * Maps a sale-conditions response to one of three SellState variants, chosen by its state string.
 * WRONG gives NotCompleted with the conditions sorted by order. PROCESS gives InProgress, built
 * from the first attribute. SUCCESS gives ReadyToSell with an optional limits banner. Nested
 * pieces go to the injected ButtonConverter, SaleConditionConverter and DisclaimerConverter. Each
 * field a branch needs is checked, and a missing one raises IllegalArgumentException with
 * "Required value was null."; any other state raises IllegalArgumentException naming that state.
 */
package app.promotion2;

import inv.feature.promotions.api.domain.model.GiftForSellInfo;
import inv.feature.promotions.impl.data.model.BannerLimit;
import inv.feature.promotions.impl.data.model.Button;
import inv.feature.promotions.impl.data.model.ConditionsInfo;
import inv.feature.promotions.impl.data.model.Disclaimer;
import inv.feature.promotions.impl.data.model.SaleCondition;
import inv.feature.promotions.impl.data.model.SaleConditionsAttributeDto;
import inv.feature.promotions.impl.data.model.SaleConditionsResponse;
import promotions.gift.sell.BannerLimitModel;
import promotions.gift.sell.ButtonInfo;
import promotions.gift.sell.DisclaimerModel;
import promotions.gift.sell.SellState;

import java.util.List;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class ResponseStateConverter extends Converter<SaleConditionsResponse, SellState> {

    public final ButtonConverter buttonConverter;
    public final SaleConditionConverter conditionConverter;
    public final DisclaimerConverter disclaimerConverter;

    /**
     * The parameter order (button, disclaimer, condition) differs from the field order, so callers
     * must pass the converters in parameter order.
     */
    public ResponseStateConverter(ButtonConverter buttonConverter,
                                  DisclaimerConverter disclaimerConverter,
                                  SaleConditionConverter conditionConverter) {
        this.buttonConverter = buttonConverter;
        this.conditionConverter = conditionConverter;
        this.disclaimerConverter = disclaimerConverter;
    }

    /**
     * Copies ticker, class code, count, withdrawal cost and amount from the attribute into the
     * last five GiftForSellInfo arguments; the first two arguments are given as empty strings. It
     * is static and shared by the PROCESS and SUCCESS branches.
     */
    public static GiftForSellInfo toGiftForSellInfo(SaleConditionsAttributeDto attributesDto) {
        return new GiftForSellInfo(
                "",
                "",
                attributesDto.getTicker(),
                attributesDto.getClassCode(),
                attributesDto.getCount(),
                attributesDto.getWithdrawalCost(),
                attributesDto.getAmount()
        );
    }

    @Override
    public final SellState convert(SaleConditionsResponse from) {


        String state = from.getState();
        // The hash only narrows the candidates: each case still confirms the exact string with
        // equals. A state matching no case, or matching a hash but not the string, reaches break
        // and then the final throw. A null state throws NullPointerException here, before any
        // branch runs.
        switch (state.hashCode()) {
            case 82867597:
                if (state.equals("WRONG")) {
                    // WRONG requires info, then its button, then its conditions list, checked in
                    // that order. For example, a response missing both the button and the
                    // conditions fails on the button check.
                    ConditionsInfo info1 = from.getInfo();
                    if (info1 == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    String title1 = info1.getTitle();
                    Button button1 = from.getInfo().getButton();
                    if (button1 == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    ButtonInfo buttonInfo1 = this.buttonConverter.fromButton(button1);
                    List<SaleCondition> conditions = from.getInfo().getConditions();
                    if (conditions == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    // Conditions are converted in response order and then sorted ascending by
                    // order; for example, orders 3, 1, 2 come out as 1, 2, 3. sortedWith returns a
                    // new list and leaves the converted list unchanged.
                    SellState.NotCompleted notCompleted = new SellState.NotCompleted(
                            title1,
                            buttonInfo1,
                            CollectionsKt.sortedWith(
                                    this.conditionConverter.convertAll(conditions),
                                    new ConditionOrderComparator())
                    );
                    return notCompleted;

                }
                break;
            case 408463951:
                // Only the first attribute is used, and an empty list counts as missing. The
                // attribute is checked before info itself, so a null info fails on the attribute
                // check; both failures carry the same message.
                if (from.getState().equals("PROCESS")) {
                    ConditionsInfo info2 = from.getInfo();
                    List<SaleConditionsAttributeDto> attributes = info2 != null ? info2.getAttributes() : null;
                    SaleConditionsAttributeDto attribute = attributes != null ? CollectionsKt.firstOrNull(attributes) : null;
                    if (attribute == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    ConditionsInfo info3 = from.getInfo();
                    if (info3 == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    String title = info3.getTitle();
                    Button button = from.getInfo().getButton();
                    if (button == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    ButtonInfo buttonInfo = this.buttonConverter.fromButton(button);
                    // info is fetched and checked again here only to read the subtitle, which may
                    // be null.
                    ConditionsInfo info = from.getInfo();
                    if (info == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    String subtitle = info.getSubtitle();
                    GiftForSellInfo giftForSellInfo = toGiftForSellInfo(attribute);
                    // The agreement comes from the same first attribute and must be non-null,
                    // whereas title and subtitle pass through even when null.
                    String agreement = attribute.getAgreement();
                    if (agreement == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    // The last argument is the response state itself, which on this path has
                    // already matched PROCESS.
                    SellState.InProgress inProgress = new SellState.InProgress(
                            title,
                            buttonInfo,
                            subtitle,
                            giftForSellInfo,
                            agreement,
                            from.getState()
                    );
                    return inProgress;
                }
                break;
            case -1149187101:
                // SUCCESS requires info, its button and a first attribute; the limits banner is
                // the only optional part.
                if (from.getState().equals("SUCCESS")) {
                    ConditionsInfo info4 = from.getInfo();
                    if (info4 == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    String title2 = info4.getTitle();
                    ConditionsInfo info5 = from.getInfo();
                    if (info5 == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    String description = info5.getDescription();
                    Button button2 = from.getInfo().getButton();
                    if (button2 == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    ButtonInfo buttonInfo2 = this.buttonConverter.fromButton(button2);
                    List<SaleConditionsAttributeDto> attributes2 = from.getInfo().getAttributes();
                    SaleConditionsAttributeDto attribute2 = attributes2 != null ? CollectionsKt.firstOrNull(attributes2) : null;
                    if (attribute2 == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    GiftForSellInfo giftForSellInfo2 = toGiftForSellInfo(attribute2);
                    // With no limits the banner model stays null. With limits but no disclaimer
                    // detail, the banner is still built, with a null disclaimer.
                    BannerLimit bannerInfo1 = from.getInfo().getLimits();
                    BannerLimitModel bannerLimitModel = null;
                    if (bannerInfo1 != null) {
                        String bannerTitle = bannerInfo1.getTitle();
                        String bannerSubtitle = bannerInfo1.getSubtitle();
                        Disclaimer disclaimerDetail = bannerInfo1.getDisclaimerDetail();
                        DisclaimerModel disclaimerModel = disclaimerDetail != null ? this.disclaimerConverter.fromDisclaimer(disclaimerDetail) : null;
                        bannerLimitModel = new BannerLimitModel(bannerTitle, bannerSubtitle, disclaimerModel);
                    }
                    SellState.ReadyToSell readyToSell = new SellState.ReadyToSell(
                            title2,
                            description,
                            buttonInfo2,
                            giftForSellInfo2,
                            bannerLimitModel
                    );
                    return readyToSell;
                }
                break;
        }
        // Reached for any state other than the three handled ones; for example, state FAILED fails
        // with the message "Unsupported response state FAILED".
        throw new IllegalArgumentException("Unsupported response state " + from.getState());
    }
}
