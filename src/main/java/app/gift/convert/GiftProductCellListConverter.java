package app.gift.convert;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import inv.coreui.cell.RequklerProductCell;
import inv.coreui.view.Image;
import inv.network.entity.enums.InstrumentType;
import inv.design.components.icons.BadgeType;
import inv.feature.promotions.api.domain.model.GiftInstrument;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

import app.converter.Converter;
import app.display.DesignInstrumentId;
import app.display.IncomeText;
import app.support.util.FragmentResults;
import app.lifecycle.DateFormats;
import app.promotions.flags.FeatureFlags;
import app.text4.TextFormatKt;
import ui.common.ThemeAttrs;
import portfolio.promotion.PortfolioPromotionVO;

/**
 * Builds one product cell per instrument in the portfolio, in the same order.
 */
public final class GiftProductCellListConverter extends Converter<PortfolioPromotionVO, List<? extends RequklerProductCell.ProductCellVO>> {
    public final Context context;
    public final FeatureFlags settings;

    public GiftProductCellListConverter(Context context2, FeatureFlags featureFlags) {
        this.context = context2;
        this.settings = featureFlags;
    }

    @Override
    public final ArrayList<RequklerProductCell.ProductCellVO> convert(PortfolioPromotionVO portfolio) {
        Iterable instruments = portfolio.instruments;
        // Sized to the instrument count up front, since every instrument adds exactly one cell.
        ArrayList<RequklerProductCell.ProductCellVO> destination = new ArrayList<>(CollectionsKt.h(instruments));
        for (GiftInstrument it : (Iterable<GiftInstrument>) instruments) {
            String date = FragmentResults.getDate(it);
            // A missing date becomes "". dateDesc is still built, but isCostVisible turns false.
            if (date == null) {
                date = "";
            }
            String dateValue = date;
            // Ordinal 0 takes the day change and ordinal 1 the total change. Any other ordinal
            // throws. This depends on the declaration order of the period constants, so reordering
            // them swaps the branches.
            int ordinal = portfolio.period.ordinal();
            Pair pair2;
            if (ordinal == 0) {
                pair2 = TuplesKt.to(it.dayChangeValue, it.dayChangePercent);
            } else if (ordinal == 1) {
                pair2 = TuplesKt.to(it.changeValue, it.changePercent);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            BigDecimal changePriceVal = (BigDecimal) pair2.component1();
            BigDecimal changePricePct = (BigDecimal) pair2.component2();
            BigDecimal marketPrice = it.marketPrice;
            // Unlike the single-cell converter, a non-null infoText alone counts as data here.
            boolean noData = !((changePriceVal != null && changePricePct != null) || marketPrice != null || it.infoText != null);
            String infoText = it.infoText;
            if (infoText == null) {
                infoText = "";
            }
            String priceText = infoText;
            Pair pair;
            // The amount is formatted with currency and market price. Without an amount, infoText
            // (or "") fills both text and talkback.
            if (it.amount != null) {
                pair = FragmentResults.formatPricePair(this.context, it.amount, it.currency, marketPrice);
            } else {
                pair = TuplesKt.to(priceText, priceText);
            }
            String priceText2 = (String) pair.component1();
            String priceTalkback = (String) pair.component2();
            IncomeText changePrice = null;
            // Change is shown only when the value, percent and market price are all present.
            if (changePriceVal != null && changePricePct != null && marketPrice != null) {
                changePrice = new IncomeText(it.currency, changePriceVal, changePricePct, 0, 56);
            }
            DesignInstrumentId instrument = new DesignInstrumentId(it.code, it.ticker);
            InstrumentType type = InstrumentType.STOCK;
            String title = it.title;
            String titleDesc = this.context.getResources().getString(R.string.portfolio_cell_title_content_description) + " " + it.title;
            Image.ImageUrl image = new Image.ImageUrl(it.imageUrl);
            String dateDesc = this.context.getResources().getString(R.string.portfolio_cell_cost_content_description) + " " + DateFormats.formatValue(dateValue) + " .";
            boolean isCostVisible = !noData && marketPrice != null && dateValue.length() > 0;
            BadgeType badgeType = BadgeType.GIFT;
            String str = it.badgeText;
            String str2 = it.warningText;
            SpannedString badge = null;
            // The warning becomes a badge coloured with the ds_textWarning theme attribute, and
            // only while the cell warning flag is on.
            if (str2 != null && this.settings.isCellWarningEnabled()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                TextFormatKt.appendColorSpan(builder, str2, ThemeAttrs.resolveColor(R.attr.ds_textWarning, this.context));
                badge = new SpannedString(builder);
            }
            destination.add(new RequklerProductCell.ProductCellVO(instrument, type, title, titleDesc, priceText2, priceTalkback, image, dateValue, dateDesc, true, noData, true, isCostVisible, changePrice, badgeType, str, null, badge, 10616960));
        }
        return destination;
    }
}
