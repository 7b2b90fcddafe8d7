/*
 * Builds one product cell per gift in a portfolio promotion, in the order of the gift list. For
 * each gift, the period's ordinal picks either today's diff fields or the overall ones. Count
 * text, income figures, accessibility descriptions and an optional warning badge in the theme's
 * warning color are then assembled per gift. Every cell is typed as a STOCK and carries the GIFT
 * badge type.
 */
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

import converter.Converter;
import app.display.DesignInstrumentId;
import app.display.DisplayText;
import app.promotions.flags.FeatureFlags;
import app.text4.TextFormatKt;
import ui.common.ThemeAttrs;
import inv.design.components.cell.RatingBarType;
import portfolio.promotion.PortfolioPromotionVO;

public final class GiftProductCellListConverter extends Converter<PortfolioPromotionVO, List<? extends RequklerProductCell.ProductCellVO>> {
    public final Context context;
    public final FeatureFlags settings;

    public GiftProductCellListConverter(Context context2, FeatureFlags featureFlags) {
        this.context = context2;
        this.settings = featureFlags;
    }

    @Override
    public final ArrayList<RequklerProductCell.ProductCellVO> convert(PortfolioPromotionVO portfolio) {
        Iterable instruments = portfolio.getGifts();
        // collectionSizeOrDefault returns the size when the iterable is a collection and 10
        // otherwise, and that value presizes the list.
        ArrayList<RequklerProductCell.ProductCellVO> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instruments, 10));
        for (GiftInstrument it : (Iterable<GiftInstrument>) instruments) {
            String date = GiftCellTexts.costText(it);
            if (date == null) {
                date = "";
            }
            String dateValue = date;
            // Ordinal 0 selects today's diff fields and ordinal 1 the overall ones; any other
            // period value throws NoWhenBranchMatchedException, so each new period constant needs
            // its own branch here.
            int ordinal = portfolio.getPeriod().ordinal();
            Pair pair2;
            if (ordinal == 0) {
                pair2 = TuplesKt.to(it.getDiffPriceValueToday(), it.getDiffPercentToday());
            } else if (ordinal == 1) {
                pair2 = TuplesKt.to(it.getDiffPriceValue(), it.getDiffPercent());
            } else {
                throw new NoWhenBranchMatchedException();
            }
            BigDecimal changePriceVal = (BigDecimal) pair2.component1();
            BigDecimal changePricePct = (BigDecimal) pair2.component2();
            BigDecimal marketPrice = it.getCurrentPrice();
            // Unlike in the single-instrument converters, a non-null hint also counts as data
            // here, so a gift that has only a hint is not marked noData.
            boolean noData = !((changePriceVal != null && changePricePct != null) || marketPrice != null || it.getHint() != null);
            String infoText = it.getHint();
            if (infoText == null) {
                infoText = "";
            }
            String priceText = infoText;
            Pair pair;
            // When there is a count, the text includes the currency and the current price;
            // otherwise both the visible and the talkback text fall back to the hint or an empty
            // string.
            if (it.getCount() != null) {
                pair = GiftCellTexts.countText(this.context, it.getCount(), it.getCurrencyType(), marketPrice);
            } else {
                pair = TuplesKt.to(priceText, priceText);
            }
            String priceText2 = (String) pair.component1();
            String priceTalkback = (String) pair.component2();
            DisplayText.IncomeText changePrice = null;
            if (changePriceVal != null && changePricePct != null && marketPrice != null) {
                changePrice = new DisplayText.IncomeText(it.getCurrencyType(), changePriceVal, changePricePct, false, 0, 0);
            }
            DesignInstrumentId instrument = new DesignInstrumentId(it.getClasscode(), it.getTicker());
            InstrumentType type = InstrumentType.STOCK;
            String title = it.getInstrumentName();
            String titleDesc = this.context.getResources().getString(R.string.portfolio_cell_title_content_description) + " " + it.getInstrumentName();
            Image.ImageUrl image = new Image.ImageUrl(it.getInstrumentLogoUrl());
            // The description is built even from an empty cost text, which gives the label
            // followed by a space and then " .".
            String dateDesc = this.context.getResources().getString(R.string.portfolio_cell_cost_content_description) + " " + dateValue + " .";
            // An empty cost text hides the cost; a null from costText was turned into an empty
            // string above.
            boolean isCostVisible = !noData && marketPrice != null && dateValue.length() > 0;
            BadgeType badgeType = BadgeType.GIFT;
            String isin = it.getIsin();
            String str2 = it.getWarningHint();
            SpannedString badge = null;
            // The badge is a span holding the warning hint in the resolved warning color; it is
            // made only when a hint exists and the portfolio end-indicator flag is on, and
            // otherwise the cell gets null.
            if (str2 != null && this.settings.getGiftsInPortfolioEndIndicator()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                TextFormatKt.appendColorSpan(builder, str2, ThemeAttrs.resolveColor(R.attr.ds_textWarning, this.context));
                badge = new SpannedString(builder);
            }
            // The instrument name is passed both as the title and again in a later slot, and the
            // isin is carried through; the remaining arguments are fixed flags, a zero float and
            // the star rating bar type.
            destination.add(new RequklerProductCell.ProductCellVO(instrument, type, title, titleDesc, priceText2, priceTalkback, image, true, dateValue, dateDesc, 0f, true, noData, true, true, isCostVisible, false, RatingBarType.STARS_BAR, changePrice, badgeType, isin, title, badge, null));
        }
        return destination;
    }
}
