/*
 * Extracts an instrument's coupon or dividend payouts from static data and chooses the branch by
 * the lower-cased main type name. Bond-like types read the coupon data, dividend-paying types read
 * the dividend data, and any other type or a null type gives an empty list. Each non-null datum
 * becomes one Payout. Its amount is a Money only when a currency resolves and a pay value exists,
 * and its date comes from parseDateTime, which tries a timestamp with an offset first and then a
 * date-only pattern.
 */
package portfolio.agreement;

import app.bond.model.InstrumentStaticDataQuery;
import converter.Converter;
import app.currency3.UiHelpers;
import util.time.DateFormatters;
import app.money2.Money;
import inv.feature.portfolio.core.api.domain.model.payout.PayoutType;
import instrument.Instrument2;

import java.time.LocalDateTime;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.collections.CollectionsKt;

public final class PayoutConverter extends Converter<InstrumentStaticDataQuery.Instrument, List<? extends Instrument2.Payout>> {

    /**
     * Both lists are lower case because the main type is lower-cased before it is compared. For
     * example, "Foreign_Stock" matches "foreign_stock".
     */
    public static final List<String> DIVIDEND_TYPES = CollectionsKt.listOf("stock_and_dr", "foreign_stock");
    public static final List<String> BOND_TYPES = CollectionsKt.listOf("bond", "eur_bond", "notes");

    @Override
    public List<Instrument2.Payout> convert(InstrumentStaticDataQuery.Instrument source) {
        final List<Instrument2.Payout> payoutsBuilder = CollectionsKt.createListBuilder();
        // Locale.ROOT keeps the lower-casing independent of the device locale. A null type is not
        // contained in either list, so it falls through to an empty result.
        String mainType = source.getMainTypeName() == null ? null : source.getMainTypeName().toLowerCase(Locale.ROOT);
        if (CollectionsKt.contains(BOND_TYPES, mainType)) {
            Iterable<? extends InstrumentStaticDataQuery.CouponDatum> couponData = source.getCouponData();
            if (couponData != null) {
                for (InstrumentStaticDataQuery.CouponDatum couponDatum : couponData) {
                    Instrument2.Payout payout = null;
                    if (couponDatum != null) {
                        final PayoutType type = PayoutType.COUPON;
                        // Coupons take the currency of the instrument as a whole, while dividends
                        // take each dividend's own currency.
                        final Currency currency = UiHelpers.findCurrency(source.getCurrency());

                        // If the currency or the pay value is missing, the amount is null, but the
                        // payout is still added.
                        final Money amount = currency != null && couponDatum.getPayPerBond() != null ? new Money(couponDatum.getPayPerBond(), currency) : null;
                        // An unparseable or missing pay date gives a null date, and the payout is
                        // still kept.
                        final LocalDateTime localDateTime = parseDateTime(couponDatum.getPayDate());

                        payout = new Instrument2.Payout(type, amount, localDateTime);
                    }

                    // A payout is null only when its datum was null, so null entries in the source
                    // list are skipped.
                    if (payout != null) {
                        payoutsBuilder.add(payout);
                    }
                }
            }
        } else {
            // The type is worked out the same way as above, so the dividend check sees the same
            // lower-cased value.
            mainType = (source.getMainTypeName() == null) ? null : source.getMainTypeName().toLowerCase(Locale.ROOT);
            if (CollectionsKt.contains(DIVIDEND_TYPES, mainType)) {
                Iterable<? extends InstrumentStaticDataQuery.DividendDatum> dividendData = source.getDividendData();
                if (dividendData != null) {
                    for (final InstrumentStaticDataQuery.DividendDatum dividendDatum : dividendData) {
                        Instrument2.Payout payout = null;
                        if (dividendDatum != null) {
                            final PayoutType type = PayoutType.DIVIDEND;
                            final Currency currency = UiHelpers.findCurrency(dividendDatum.getDividendCurrency());

                            // The dividend amount is taken from payStock, in the dividend's own
                            // currency.
                            final Money amount = currency != null && dividendDatum.getPayStock() != null ? new Money(dividendDatum.getPayStock(), currency) : null;
                            final LocalDateTime localDateTime = parseDateTime(dividendDatum.getListDividendDate());

                            payout = new Instrument2.Payout(type, amount, localDateTime);
                        }

                        if (payout != null) {
                            payoutsBuilder.add(payout);
                        }
                    }
                }
            }
        }

        // Finishing the builder turns the collected payouts into the returned list.
        return CollectionsKt.build(payoutsBuilder);
    }

    /**
     * Parses a pay date, or returns null if neither pattern works. A null input is replaced by an
     * empty string, so the parser is never handed null. Every Throwable from either attempt is
     * caught, so a bad string gives null and is never thrown to the caller.
     */
    public static LocalDateTime parseDateTime(String string) {
        Object min;

        try {
            final kotlin.Result.Companion companion = kotlin.Result.Companion;
            // The first pattern expects year-month-day, a literal T, hours and minutes, and then
            // an offset such as +03:00.
            min = DateFormatters.parseDateTime("yyyy-MM-dd'T'HH:mmXXX", string == null ? "" : string);
        } catch (Throwable th) {
            final kotlin.Result.Companion companion2 = kotlin.Result.Companion;
            min = null;
        }

        final LocalDateTime localDateTime = (LocalDateTime) min;
        // The date-only pattern is tried only when the first attempt gave null, and a successful
        // first parse is returned at once.
        if (localDateTime == null) {
            // fall back to a date-only format
            try {
                // This second attempt accepts strings that hold only year-month-day with no time
                // part.
                min = DateFormatters.parseDate("yyyy-MM-dd", string == null ? "" : string);
            } catch (Throwable th2) {
                final kotlin.Result.Companion companion4 = kotlin.Result.Companion;
                min = null;
            }
        } else {
            return localDateTime;
        }

        // If both attempts failed, min is null here and null is returned.
        final LocalDateTime localDateTime2 = (LocalDateTime) min;
        return localDateTime2;
    }
}
