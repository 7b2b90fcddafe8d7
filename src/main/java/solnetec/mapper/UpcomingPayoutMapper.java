/*
 * Turns an UpcomingPayout into an UpcomingPayoutVO for display. map picks the payout type and
 * formats the amount both as visible text and as a TalkbackHelper spoken description. It formats
 * the pay date in the same two ways and adds the payment's year-month. formatAmount is shared by
 * both amount paths.
 */
package solnetec.mapper;

import util.time.DateFormatters;
import app.money2.Money;
import app.util2.MiscHelpers;
import decimals.DecimalUtils;
import inv.accessibility.talkback.TalkbackHelper;
import inv.feature.portfolio.core.api.domain.model.payout.PayoutType;
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO;
import portfolio.payout.UpcomingPayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Currency;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class UpcomingPayoutMapper {

    public final TalkbackHelper talkbackHelper;

    public UpcomingPayoutMapper(TalkbackHelper talkbackHelper) {
        this.talkbackHelper = talkbackHelper;
    }

    // Rounds to at most seven significant digits, keeping every integer digit.
    public static String formatAmount(BigDecimal bigDecimal) {
        // Integer digits come from rounding to scale 0. For 1234.56789, that gives 1235 with
        // precision 4, so the scale is 7 - 4 = 3 and the result is 1234.568. For 123456789.5, the
        // scale 7 - 9 = -2 is raised to 0, giving 123456790.
        return DecimalUtils.normalize(bigDecimal.setScale(RangesKt.coerceAtLeast(7 - bigDecimal.setScale(0, RoundingMode.HALF_UP).precision(), 0), RoundingMode.HALF_UP)).toPlainString();
    }

    public final UpcomingPayoutVO map(UpcomingPayout upcomingPayout) {
        UpcomingPayoutVO.Type type;
        int ordinal = upcomingPayout.getType().ordinal();
        // Ordinal 0 maps to DIVIDEND and 1 to COUPON; any other PayoutType ordinal throws
        // NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal == 1) {
                type = UpcomingPayoutVO.Type.COUPON;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            type = UpcomingPayoutVO.Type.DIVIDEND;
        }
        String logoUrl = upcomingPayout.getLogoUrl();
        String companyName = upcomingPayout.getCompanyName();
        Money money2 = upcomingPayout.getPayoutSum();
        String amountText;
        if (money2 != null && !DecimalUtils.isZero(money2.getValue())) {
            // A missing or zero sum shows a dash. Otherwise the point becomes a comma, so 1234.568
            // shows as 1234,568 followed by a space and the currency symbol.
            amountText = MiscHelpers.concat3(formatAmount(money2.getValue()).replace(".", ","), " ", money2.getCurrency().getSymbol());
        } else {
            amountText = "—";
        }
        TalkbackHelper talkbackHelper = this.talkbackHelper;
        String amountDescription;
        if (money2 != null && !DecimalUtils.isZero(money2.getValue())) {
            BigDecimal bigDecimal = money2.getValue();
            StringBuilder sb = new StringBuilder();
            // Sums that DecimalUtils treats as negligible are spoken as 0. This text keeps the
            // point separator and is passed to vocalizeCurrency with the currency.
            sb.append(DecimalUtils.isNegligible(bigDecimal) ? "0" : formatAmount(bigDecimal));
            sb.append(" ");
            Currency currency = money2.getCurrency();
            sb.append(currency.getSymbol());
            amountDescription = talkbackHelper.vocalizeCurrency(sb.toString(), currency);
        } else {
            amountDescription = "—";
        }
        LocalDateTime localDateTime = upcomingPayout.getPayDate();
        String payDateText = DateFormatters.format("dd.MM.yyyy", localDateTime);
        // The spoken date is built with a flag that is true only for coupon payouts.
        String payDateDescription = talkbackHelper.vocalizeDate(localDateTime, upcomingPayout.getType() == PayoutType.COUPON);
        return new UpcomingPayoutVO(logoUrl, companyName, type, amountText, amountDescription, payDateText, payDateDescription, YearMonth.from(localDateTime), upcomingPayout.getInstrumentId());
    }
}
