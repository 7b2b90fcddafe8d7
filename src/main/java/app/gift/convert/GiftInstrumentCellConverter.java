/*
 * Turns one GiftInstrument into a PromotionInAssetVO for a promotion cell, using GiftCellTexts
 * helpers for the texts and two feature flags for the choices. The redesign flag decides what
 * fills the price and diff text pairs: under the redesign, the instrument name and a count with
 * currency and price; otherwise the count or hint and an initial-to-current price difference. A
 * second flag gates the warning hint. The income statistics and the cost visibility depend on
 * which price fields are present.
 */
package app.gift.convert;

import android.content.Context;

import inv.feature.promotions.api.domain.model.GiftInstrument;

import java.math.BigDecimal;
import java.util.Currency;

import kotlin.Pair;
import kotlin.TuplesKt;

import ru.melrano.investor.R;

import converter.Converter;
import app.display.DisplayText;
import app.promotions.flags.FeatureFlags;
import portfolio.promotion.PromotionInAssetVO;

public final class GiftInstrumentCellConverter extends Converter<GiftInstrument, PromotionInAssetVO> implements GiftInstrumentConverter {
    public final Context context;
    public final FeatureFlags settings;

    public GiftInstrumentCellConverter(Context context2, FeatureFlags featureFlags) {
        this.context = context2;
        this.settings = featureFlags;
    }

    @Override
    public final PromotionInAssetVO convert(GiftInstrument instrument) {
        String date = GiftCellTexts.costText(instrument);
        BigDecimal changePricePct = instrument.getDiffPercent();
        BigDecimal changePriceVal = instrument.getDiffPriceValue();
        BigDecimal marketPrice = instrument.getCurrentPrice();
        // noData is true only when the current price is missing and at least one of the two diff
        // values is missing; a diff value and percent with no current price still count as data.
        boolean noData = !((changePriceVal != null && changePricePct != null) || marketPrice != null);
        // The flag is read here for the price pair and read again below for the diff pair.
        boolean nameLayout = this.settings.getRedesignInstrumentReviewGift();
        String infoText = instrument.getHint();
        BigDecimal amount = instrument.getCount();
        Pair pair;
        if (nameLayout) {
            String name = instrument.getInstrumentName();
            pair = TuplesKt.to(name, name);
        } else {
            // Without the redesign, the count text takes priority, and the hint, or an empty
            // string when it is absent, is the fallback for both the visible and the talkback
            // text.
            String stub = infoText == null ? "" : infoText;
            if (amount != null) {
                // Here countText gets no currency or price, unlike the redesign diff call below,
                // which passes both.
                pair = GiftCellTexts.countText(this.context, amount, null, null);
            } else {
                pair = TuplesKt.to(stub, stub);
            }
        }
        String priceText2 = (String) pair.component1();
        String priceTalkback = (String) pair.component2();
        Currency currency = instrument.getCurrencyType();
        String diff = "";
        Pair p2;
        if (this.settings.getRedesignInstrumentReviewGift()) {
            if (infoText != null) {
                diff = infoText;
            }
            if (amount != null) {
                p2 = GiftCellTexts.countText(this.context, amount, currency, marketPrice);
            } else {
                p2 = TuplesKt.to(diff, diff);
            }
        } else {
            BigDecimal basePrice = instrument.getInitialPrice();
            // The diff text needs an initial price; with none, or when diffText returns null, the
            // diff stays an empty string.
            String formattedDiff = basePrice != null ? GiftCellTexts.diffText(basePrice, marketPrice, currency) : null;
            if (formattedDiff != null) {
                diff = formattedDiff;
            }
            p2 = TuplesKt.to(diff, diff);
        }
        String diff2 = (String) p2.component1();
        String diffTalkback = (String) p2.component2();
        DisplayText.IncomeText statistics = null;
        // Statistics need all three values, so a diff without a current price leaves this null
        // even though noData is false.
        if (changePriceVal != null && changePricePct != null && marketPrice != null) {
            statistics = new DisplayText.IncomeText(instrument.getCurrencyType(), changePriceVal, changePricePct, false, 0, 0);
        }
        String instrumentId = instrument.getPromotionId();
        String ticker = instrument.getTicker();
        // When costText returned null, the description is null as well.
        String costDesc = date != null
                ? this.context.getResources().getString(R.string.portfolio_cell_cost_content_description) + " "
                + date + " ." : null;
        // A current price already makes noData false, so in practice this needs only a current
        // price and a non-null cost text.
        boolean isCostVisible = !noData && marketPrice != null && date != null;
        String isin = instrument.getIsin();
        String warningHint = instrument.getWarningHint();
        // The warning is passed only when the instrument has one and the end-indicator flag is on.
        String warning = warningHint != null && this.settings.getGiftsInInstrumentReviewEndIndicator() ? warningHint : null;
        return new PromotionInAssetVO(instrumentId, ticker, priceText2, priceTalkback, diff2, diffTalkback, date, costDesc, statistics, noData, isCostVisible, isin, warning, instrument.getHasWithdrawal());
    }
}
