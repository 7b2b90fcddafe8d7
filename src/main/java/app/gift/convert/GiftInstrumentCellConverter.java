package app.gift.convert;

import android.content.Context;

import inv.feature.promotions.api.domain.model.GiftInstrument;

import java.math.BigDecimal;
import java.util.Currency;

import kotlin.Pair;
import kotlin.TuplesKt;

import ru.melrano.investor.R;

import app.converter.Converter;
import app.display.IncomeText;
import app.support.util.FragmentResults;
import app.lifecycle.DateFormats;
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
        String date = FragmentResults.getDate(instrument);
        BigDecimal changePricePct = instrument.changePercent;
        BigDecimal changePriceVal = instrument.changeValue;
        BigDecimal marketPrice = instrument.marketPrice;
        // noData is true only when marketPrice is null and the change value or change percent is
        // missing.
        boolean noData = !((changePriceVal != null && changePricePct != null) || marketPrice != null);
        boolean nameLayout = this.settings.isNameLayoutEnabled();
        String infoText = instrument.infoText;
        BigDecimal amount = instrument.amount;
        Pair pair;
        // With name layout, the price slot shows the instrument name as both text and talkback.
        // Otherwise it shows the amount formatted without currency or market price. With no amount
        // it shows infoText, or "" when that is null.
        if (nameLayout) {
            String name = instrument.name;
            pair = TuplesKt.to(name, name);
        } else {
            String stub = infoText == null ? "" : infoText;
            if (amount != null) {
                pair = FragmentResults.formatPricePair(this.context, amount, null, null);
            } else {
                pair = TuplesKt.to(stub, stub);
            }
        }
        String priceText2 = (String) pair.component1();
        String priceTalkback = (String) pair.component2();
        Currency currency = instrument.currency;
        String diff = "";
        Pair p2;
        // With name layout, the diff slot shows the amount formatted with currency and market
        // price, or infoText when there is no amount. Otherwise it shows the base-to-market
        // difference, or "" when the base price or the result is null.
        if (this.settings.isNameLayoutEnabled()) {
            if (infoText != null) {
                diff = infoText;
            }
            if (amount != null) {
                p2 = FragmentResults.formatPricePair(this.context, amount, currency, marketPrice);
            } else {
                p2 = TuplesKt.to(diff, diff);
            }
        } else {
            BigDecimal basePrice = instrument.basePrice;
            String formattedDiff = basePrice != null ? FragmentResults.formatDiff(basePrice, marketPrice, currency) : null;
            if (formattedDiff != null) {
                diff = formattedDiff;
            }
            p2 = TuplesKt.to(diff, diff);
        }
        String diff2 = (String) p2.component1();
        String diffTalkback = (String) p2.component2();
        IncomeText statistics = null;
        // Change statistics need the value, the percent and the market price. If any is missing,
        // statistics stays null.
        if (changePriceVal != null && changePricePct != null && marketPrice != null) {
            statistics = new IncomeText(instrument.currency, changePriceVal, changePricePct, 0, 56);
        }
        String instrumentId = instrument.id;
        String ticker = instrument.ticker;
        // The cost description is null when the instrument has no date.
        String costDesc = date != null
                ? this.context.getResources().getString(R.string.portfolio_cell_cost_content_description) + " "
                + DateFormats.formatValue(date) + " ." : null;
        boolean isCostVisible = !noData && marketPrice != null && date != null;
        String str2 = instrument.badgeText;
        String str3 = instrument.warningText;
        // The warning text is passed on only while the asset warning flag is on.
        String warning = str3 != null && this.settings.isAssetWarningEnabled() ? str3 : null;
        return new PromotionInAssetVO(instrumentId, ticker, priceText2, priceTalkback, diff2, diffTalkback, date, costDesc, statistics, noData, isCostVisible, str2, warning, instrument.highlighted);
    }
}
