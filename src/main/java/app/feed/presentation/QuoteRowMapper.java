/*
 * Builds the quote row shown for one instrument under a feed entry. The row holds the ticker text
 * and, when a close price exists, a coloured percentage change against that close. A resolved
 * small logo URL and the instrument's identifiers are packed with it into an EntryTag.
 */
package app.feed.presentation;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import app.resource2.ContextResolver;
import app.resource2.ColorResolver;
import app.format3.PathResolver;
import decimals.DecimalUtils;
import app.resources.ResolvableResource;
import app.ui.spans.ColorSpan;

import feed.EntryTag;
import feed.models.FeedInstrument;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.CommonUtils2;

import ru.melrano.investor.R;

public final class QuoteRowMapper {
    public final PathResolver pathResolver;

    public QuoteRowMapper(PathResolver pathResolver2) {
        this.pathResolver = pathResolver2;
    }

    public final EntryTag toRow(FeedInstrument feedInstrument) {
        String str;
        FeedInstrument.MarketData marketData = feedInstrument.getMarketData();
        BigDecimal bigDecimal = marketData.getClosePrice();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(feedInstrument.getTicker());
        // A zero close price leaves the row as the bare ticker and also keeps the division below
        // from dividing by zero.
        if (!DecimalUtils.isZero(bigDecimal)) {
            // First usable price of last price, price change and offer, else the close price
            BigDecimal bigDecimal2 = marketData.getLastPrice();
            if (DecimalUtils.isZero(bigDecimal2)) {
                bigDecimal2 = null;
            }
            if (bigDecimal2 == null) {
                BigDecimal bigDecimal3 = marketData.getPriceChange();
                if (DecimalUtils.isZero(bigDecimal3)) {
                    bigDecimal3 = null;
                }
                if (bigDecimal3 == null) {
                    BigDecimal bigDecimal4 = marketData.getOffer();
                    if (DecimalUtils.isZero(bigDecimal4)) {
                        bigDecimal4 = null;
                    }
                    if (bigDecimal4 == null) {
                        bigDecimal4 = bigDecimal;
                    }
                    bigDecimal3 = bigDecimal4;
                }
                bigDecimal2 = bigDecimal3;
            }
            // The difference is rounded to 2 decimals before being scaled by DecimalUtils.percent,
            // and divide keeps the scale of that product, rounding HALF_EVEN; for example, close
            // 200 and last price 203 give a difference of 3.00.
            BigDecimal divide = bigDecimal2.subtract(bigDecimal).setScale(2, RoundingMode.HALF_UP).multiply(DecimalUtils.percent).divide(bigDecimal, RoundingMode.HALF_EVEN);
            int compareTo = divide.compareTo(BigDecimal.ZERO);
            // Negative changes are red, positive ones green, and an exact zero uses the secondary
            // text colour.
            ContextResolver<Integer> colorValue = compareTo != -1 ? compareTo != 1 ? new ColorResolver(R.attr.ds_textColorSecondary) : new ResolvableResource(R.color.ds_color_green_6) : new ResolvableResource(R.color.ds_color_red_5);
            spannableStringBuilder.append("  ");
            ColorSpan colorSpan = new ColorSpan(colorValue);
            int length = spannableStringBuilder.length();
            // Only a positive change gets an explicit plus sign.
            if (compareTo == 1) {
                spannableStringBuilder.append("+");
            }
            spannableStringBuilder.append(CommonUtils2.formatNumber(divide, 2, 0, false));
            spannableStringBuilder.append("%");
            // The colour span covers the sign, number and percent sign but not the two spaces
            // before them.
            spannableStringBuilder.setSpan(colorSpan, length, spannableStringBuilder.length(), 17);
        }
        SpannedString spannedString = new SpannedString(spannableStringBuilder);
        String str2 = feedInstrument.getLogoUrlSmall();
        // Without a small logo URL the tag gets a null image path.
        if (str2 != null) {
            str = this.pathResolver.resolve(str2);
        } else {
            str = null;
        }
        return new EntryTag(str, feedInstrument.getTicker(), spannedString, feedInstrument.getTicker(), feedInstrument.getClassCode(), feedInstrument.getIsin());
    }
}
