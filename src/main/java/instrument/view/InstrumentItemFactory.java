/*
 * Builds InstrumentViewState display models for list items from InstrumentInfo2 data.
 * createItemByType picks a builder by instrument type: bond, currency, ETF or stock. The builders
 * round amounts with roundToScale and format them with Money, and most take badge and availability
 * from the survey state through getBadgeType and getAvailabilityForOpening. Bond items also get a
 * redemption-period text from formatRedemptionPeriod, which is joined with the yield into a
 * BondDescription. createBondItemWithPrice calls createBondItem and then replaces the price,
 * description and price value on a copy. Integer masks choose default argument values, and the
 * class holds no mutable state.
 */
package instrument.view;

import survey.SurveyState;

import android.content.res.Resources;

import app.currency3.UiHelpers;
import app.instrument5.InstrumentInfo2;
import app.locale.AppLocale;
import app.util.TextUtils2;
import apollo.json.helper.AppUtils;
import decimals.DecimalUtils;
import inv.design.components.icons.BadgeType;
import inv.network.entity.enums.InstrumentType;
import inv.network.entity.instrument.BondData;
import inv.network.entity.instrument.InstrumentKt;
import inv.util.format.Money;
import java.math.BigDecimal;
import java.math.RoundingMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import survey.InvestorStatusDetails;

import inv.network.entity.instrument.Instrument;

import java.time.Period;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Set;

import kotlin.collections.SetsKt;

import ru.melrano.investor.R;

import share.instrument.models.presentation.AvailabilityForOpeningType;

public final class InstrumentItemFactory {
    /**
     * Used only by getAvailabilityForOpening when the state's completed-or-not-completed set is
     * empty: then an unqualified instrument whose survey code is in this set is not opened
     * automatically.
     */
    public static final Set<String> excludedSurveyCodes = SetsKt.setOf("0", "-1", "800");

    /**
     * Returns AVAILABLE whenever state is null or the survey is passed. Otherwise an unqualified
     * instrument is AVAILABLE when it has no survey code, or when its code matches: it must be in
     * the non-empty allowed set, or, if that set is empty, absent from excludedSurveyCodes. Every
     * other case, qualified instruments included, is UNAVAILABLE_FOR_UNQUALIFIED unless
     * isAgreementApproved is TRUE. A null approval counts as not approved. Example: code "800",
     * empty allowed set, approval null gives UNAVAILABLE_FOR_UNQUALIFIED.
     */
    public static final AvailabilityForOpeningType getAvailabilityForOpening(Instrument instrument, SurveyState state,
                                                                             Boolean isAgreementApproved) {
        String surveyCode = instrument.getSurveyCode();
        if (state != null && !state.getSurveyPassed()) {
            if (!instrument.isQualified()) {
                if (surveyCode == null) {
                    return AvailabilityForOpeningType.AVAILABLE;
                }
                Set<String> allowed = state.getSurveyDetails().getCompletedOrNotCompletedSurveys();
                if (allowed.isEmpty()) {
                    // Turning an empty set into null makes the check below fall back to the
                    // exclusion list instead of rejecting every code.
                    allowed = null;
                }
                if (allowed != null ? allowed.contains(surveyCode) : !excludedSurveyCodes.contains(surveyCode)) {
                    return AvailabilityForOpeningType.AVAILABLE;
                }
            }
            // Reached for qualified instruments and for unqualified ones whose survey code did not
            // match. An explicit TRUE approval overrides both.
            if (isAgreementApproved == null || !isAgreementApproved) {
                return AvailabilityForOpeningType.UNAVAILABLE_FOR_UNQUALIFIED;
            }
        }
        return AvailabilityForOpeningType.AVAILABLE;
    }

    /**
     * Returns true only when state is non-null, its survey is not passed, and either the
     * instrument is qualified or it has a survey code missing from the completed surveys. This
     * checks the completed set, not the completed-or-not-completed set that
     * getAvailabilityForOpening uses. A null state always gives false.
     */
    public static final boolean requiresQualification(Instrument instrument, SurveyState state) {
        boolean qualified = instrument.isQualified();
        String surveyCode = instrument.getSurveyCode();
        if (state != null && !state.getSurveyPassed()) {
            boolean required = true;
            if (qualified || surveyCode != null && !state.getSurveyDetails().getCompletedSurveys().contains(surveyCode)) {
                return required;
            }
        }
        return false;
    }

    /**
     * Adds daysToRedemption to the start date, then counts the whole years, months and days
     * between the two dates. Twelve or more months give years plus the leftover months. One to
     * eleven months give months plus the leftover days. Fewer give days alone. A negative day
     * count lands in the days branch. Each branch fills both the short text and the full,
     * pluralised text.
     */
    public static final DateRedemption formatRedemptionPeriod(ZonedDateTime dateForBond, Resources resources,
                                                              int daysToRedemption) {
        // Period.ofDays adds calendar days in the date's zone, and ChronoUnit.between counts only
        // complete units. So years is months / 12 rounded down, and days equals daysToRedemption
        // unless a zone offset change shortens the span.
        ZonedDateTime plus = dateForBond.plus(Period.ofDays(daysToRedemption));
        int years = (int) ChronoUnit.YEARS.between(dateForBond, plus);
        int months = (int) ChronoUnit.MONTHS.between(dateForBond, plus);
        int days = (int) ChronoUnit.DAYS.between(dateForBond, plus);
        DateRedemption dateRedemption;
        if (months >= 12) {
            // Example: months = 26 and years = 2 give restMonths = 2, so the text reads as two
            // years plus two months.
            int restMonths = months - years * 12;
            if (restMonths > 0) {
                String shortText = resources.getString(R.string.date_time_pattern,
                        resources.getQuantityString(R.plurals.years_plural, years, Integer.valueOf(years)),
                        resources.getString(R.string.months_pattern, Integer.valueOf(restMonths)));
                String fullText = resources.getString(R.string.date_time_pattern,
                        resources.getQuantityString(R.plurals.years_full_plurals, years, Integer.valueOf(years)),
                        resources.getQuantityString(R.plurals.months_full_plurals, restMonths,
                                Integer.valueOf(restMonths)));
                dateRedemption = new DateRedemption(shortText, fullText);
            } else {
                // An exact number of years, such as months = 24, leaves no month remainder, so
                // only the year text is used.
                dateRedemption = new DateRedemption(
                        resources.getQuantityString(R.plurals.years_plural, years, Integer.valueOf(years)),
                        resources.getQuantityString(R.plurals.years_full_plurals, years, Integer.valueOf(years)));
            }
        } else if (months >= 1) {
            // Days covered by the whole months, counted from the month of the start date.
            int monthDays = 0;
            // Sums the lengths of consecutive calendar months, starting at the start date's month.
            // Example: months = 1 in a 30-day month with days = 45 gives monthDays = 30 and
            // restDays = 15.
            if (1 <= months) {
                int month = 1;
                while (true) {
                    monthDays += YearMonth.from(dateForBond).plusMonths(month - 1).lengthOfMonth();
                    if (month == months) {
                        break;
                    }
                    month++;
                }
            }
            // When the whole months use up all the days, restDays is zero or less and only the
            // month text is shown.
            int restDays = days - monthDays;
            if (restDays > 0) {
                String shortText = resources.getString(R.string.date_time_pattern,
                        resources.getString(R.string.months_pattern, Integer.valueOf(months)),
                        resources.getString(R.string.days_pattern, Integer.valueOf(restDays)));
                String fullText = resources.getString(R.string.date_time_pattern,
                        resources.getQuantityString(R.plurals.months_full_plurals, months, Integer.valueOf(months)),
                        resources.getQuantityString(R.plurals.days_plural, restDays, Integer.valueOf(restDays)));
                dateRedemption = new DateRedemption(shortText, fullText);
            } else {
                String shortText = resources.getString(R.string.months_pattern, Integer.valueOf(months));
                String fullText = resources.getQuantityString(R.plurals.months_full_plurals, months,
                        Integer.valueOf(months));
                dateRedemption = new DateRedemption(shortText, fullText);
            }
        } else {
            // Covers spans under one month, including zero days.
            String shortText = resources.getString(R.string.days_pattern, Integer.valueOf(days));
            String fullText = resources.getQuantityString(R.plurals.days_plural, days, Integer.valueOf(days));
            dateRedemption = new DateRedemption(shortText, fullText);
        }
        return dateRedemption;
    }

    /**
     * Middle dot with a space on each side, placed before the portfolio count.
     */
    private static final String SPACED_SEPARATOR = " \u00B7 ";

    /**
     * Returns an empty string when count or resources is null. Otherwise it returns the separator
     * followed by the formatted count. Every call in this file passes a null count, so each result
     * here is empty.
     */
    public static final String formatPortfolioCount(Integer count, Resources resources) {
        return count != null && resources != null
                ? AppUtils.concat(SPACED_SEPARATOR, resources.getString(R.string.portfolio_count_value, count)) : "";
    }

    // Bits of mask select default values for the optional arguments.
    public static InstrumentViewState createBondItem(InstrumentInfo2 instrument, Resources resources,
                                                     ZonedDateTime now, boolean showInPercent,
                                                     Boolean isAgreementApproved, SurveyState state, int mask) {
        // Bit 8 replaces now with the current time. Bit 0x10 sets the multiplier to ONE, else
        // null. Bit 0x20 takes the currency from the instrument, else null. Bit 0x80 forces
        // showInPercent false. Bit 0x100 drops the approval to null. Mask 118 from
        // createItemByType sets 0x10 and 0x20 only. Mask 126 from createBondItemWithPrice also
        // sets 8.
        ZonedDateTime date = (mask & 8) != 0 ? ZonedDateTime.now() : now;
        BigDecimal multiplier;
        // Both callers in this file set this bit, so the multiplier reaching the multiply calls
        // below is ONE.
        if ((mask & 0x10) != 0) {
            multiplier = BigDecimal.ONE;
        } else {
            multiplier = null;
        }
        String currency;
        if ((mask & 0x20) != 0) {
            currency = instrument.getInstrument().getCurrency();
        } else {
            currency = null;
        }
        if ((mask & 0x80) != 0) {
            showInPercent = false;
        }
        Boolean approved = (mask & 0x100) != 0 ? null : isAgreementApproved;
        int priceScale = UiHelpers.getMinFractionDigits(instrument);
        BondData bondData = instrument.getValue().getBondData();
        // Falls back to the yield-to-offer when the plain yield is null. If both are null, the
        // description below omits the percentage.
        BigDecimal yieldPcnt = bondData.getYieldPcnt() == null ? bondData.getYieldToOfferPcnt() : bondData.getYieldPcnt();
        DateRedemption dateRedemption = formatRedemptionPeriod(date, resources,
                instrument.getInstrument().getDaysToRedemption());
        // Count is null here, so portfolioCount is an empty string and adds nothing to either
        // text.
        String portfolioCount = formatPortfolioCount(null, resources);
        String fullPeriod = dateRedemption.getFull();
        String shortPeriod = dateRedemption.getShort();
        BondDescription description;
        if (yieldPcnt != null) {
            // BigDecimal string form of the yield, then "%", the dot separator and the period.
            // Example: yield 7.5 gives "7.5% · " followed by the short period.
            String shortText = yieldPcnt + "% \u00b7 " + shortPeriod + portfolioCount;
            String fullText = yieldPcnt + "% \u00b7 " + fullPeriod + portfolioCount;
            description = new BondDescription(shortText, fullText);
        } else {
            String shortText = TextUtils2.concat(shortPeriod, portfolioCount);
            String fullText = TextUtils2.concat(fullPeriod, portfolioCount);
            description = new BondDescription(shortText, fullText);
        }
        String id = instrument.getInstrument().getId();
        String isin = instrument.getInstrument().getIsin();
        String validName = InstrumentKt.getValidName(instrument.getInstrument());
        String name = instrument.getInstrument().getName();
        String ticker = instrument.getInstrument().getTicker();
        String price;
        // In amount mode, the step times the multiplier is rounded to priceScale and formatted in
        // the chosen currency. In percent mode, the valid value is adjusted by the price step and
        // shown in plain notation with " %".
        if (!showInPercent) {
            BigDecimal amount = roundToScale(instrument.getStep().multiply(multiplier), priceScale);
            price = new Money(amount, currency, 0, AppLocale.locale).format();
        } else {
            // Bond price shown as a percentage of the nominal value.
            price = TextUtils2.concat(DecimalUtils.applyPriceStep(instrument.getValue().getValidValue(),
                    instrument.getValue().getPriceStep()).toPlainString(), " %");
        }
        // The absolute spread is first rounded up to two decimals and then passed through
        // roundToScale. Example: a spread of -1.234 becomes 1.234, then 1.24.
        BigDecimal profitAmount = roundToScale(instrument.getSpread().abs().setScale(2, RoundingMode.UP)
                .multiply(multiplier), priceScale);
        String profit = new Money(profitAmount, currency, 0, AppLocale.locale).format();
        BigDecimal profitPercent = instrument.getSpreadPercent();
        // BigDecimal.compareTo ignores scale, so a spread of 0.00 counts as zero and not as
        // positive.
        boolean isProfitPositive = instrument.getSpread().compareTo(BigDecimal.ZERO) == 1;
        boolean isProfitZero = instrument.getSpread().compareTo(BigDecimal.ZERO) == 0;
        String quantityText = instrument.getCurrencyCode();
        // Average and break-even prices are shown only for strictly positive values; zero or
        // negative values give an empty string. In percent mode, formatAmount divides by ten.
        String averagePrice = instrument.getTotalValue().compareTo(BigDecimal.ZERO) == 1
                ? formatAmount(instrument.getTotalValue(), showInPercent, multiplier, priceScale, currency) : "";
        String breakEvenPrice = instrument.getNominalValue().compareTo(BigDecimal.ZERO) == 1
                ? formatAmount(instrument.getNominalValue(), showInPercent, multiplier, priceScale, currency) : "";
        String instrumentTicker = instrument.getInstrument().getTicker();
        String classcode = instrument.getInstrument().getClasscode();
        String exchange = instrument.getInstrument().getExchange();
        String issuerId = instrument.getInstrument().getIssuerId();
        boolean isNotActiveForTrade = !instrument.isActive();
        boolean hasValidValue = instrument.getValue().getHasValidValue();
        boolean hasValidClosePrice = instrument.getValue().getHasValidClosePrice();
        // Unlike profit above, no round-up to two decimals happens before roundToScale.
        // Multiplying by one leaves the value unchanged.
        BigDecimal totalProfitAmount = roundToScale(instrument.getSpread().abs().multiply(new BigDecimal(1))
                .multiply(multiplier), priceScale);
        String totalProfit = new Money(totalProfitAmount, currency, 0, AppLocale.locale).format();
        InstrumentType instrumentType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        boolean qualified = instrument.getInstrument().isQualified();
        BadgeType badgeType = getBadgeType(instrument.getInstrument(), state);
        AvailabilityForOpeningType availability = getAvailabilityForOpening(instrument.getInstrument(), state,
                approved);
        BigDecimal priceValue = instrument.getStep();
        // Arguments are positional and must follow the InstrumentViewState constructor order. The
        // literal false in the twenty-second position is fixed in every builder here.
        InstrumentViewState instrumentViewState = new InstrumentViewState(id, isin, validName, name, ticker, price,
                profit, profitPercent, yieldPcnt, description, isProfitPositive, isProfitZero, quantityText,
                averagePrice, breakEvenPrice, instrumentTicker, classcode, exchange, issuerId, isNotActiveForTrade,
                hasValidValue, false, hasValidClosePrice, totalProfit, instrumentType, qualified, badgeType,
                availability, priceValue, currency);
        InstrumentKt.getMainType(instrument.getInstrument());
        return instrumentViewState;
    }

    /**
     * Builds the base item with mask 126: current time, multiplier ONE, instrument currency, and
     * the given showInPercent and approval. It then picks the last price if it is non-null and
     * non-zero, else the close price, else zero. It returns a copy with a new formatted cost, a
     * redemption-only description and a rounded price value.
     */
    public static final InstrumentViewState createBondItemWithPrice(InstrumentInfo2 instrument, Resources resources,
                                                                    boolean showInPercent,
                                                                    Boolean isAgreementApproved,
                                                                    SurveyState state) {
        InstrumentViewState bondItem = createBondItem(instrument, resources, null, showInPercent,
                isAgreementApproved, state, 126);
        BigDecimal lastPrice = instrument.getValue().getLastPrice();
        boolean status = lastPrice != null && DecimalUtils.isNotZero(lastPrice);
        BigDecimal price;
        if (status) {
            price = instrument.getValue().getLastPrice();
            if (price == null) {
                price = BigDecimal.ZERO;
            }
        } else {
            price = instrument.getValue().getClosePrice();
            if (price == null) {
                price = BigDecimal.ZERO;
            }
        }
        // The scale comes from the minimum step after trailing zeros are stripped. A step of 0.010
        // gives scale 2, so 101.2345 rounds to 101.23. A step of 10 becomes 1E+1 with scale -1,
        // which rounds to tens.
        int scale = instrument.getInstrument().getMinStep().stripTrailingZeros().scale();
        BigDecimal roundedPrice = price.setScale(scale, InstrumentInfo2.Companion.getRoundingMode()).stripTrailingZeros();
        BigDecimal cost = instrument.roundAmount(price);
        // Formatted in the price data's own currency, not the instrument currency used by
        // createBondItem.
        String formattedCost = new Money(cost, instrument.getValue().getCurrency(), 0, AppLocale.locale).format();
        // Recomputed with the current time. The replacement description holds only the period,
        // without the yield or portfolio count that createBondItem added.
        DateRedemption formatRedemptionPeriod = formatRedemptionPeriod(ZonedDateTime.now(), resources,
                instrument.getInstrument().getDaysToRedemption());
        InstrumentViewState b = bondItem;
        // Every field not replaced keeps the value from bondItem. The replaced ones are the
        // formatted cost, the description and the rounded price in the last-but-one position.
        return b.copy(b.getId(), b.getIsin(), b.getName(), b.getOriginalName(), b.getDescription(), formattedCost,
                b.getSecondaryValue(), b.getRelativePercent(), b.getYieldPercent(),
                new BondDescription(formatRedemptionPeriod.getShort(), formatRedemptionPeriod.getFull()),
                b.isDiffPositive(), b.isNotDiff(), b.getUrl(), b.getOffer(), b.getBid(), b.getTicker(),
                b.getClassCode(), b.getExchange(), b.getIssuerId(), b.isNotActiveForTrade(), b.isValidMainPrice(),
                b.isOutdated(), b.isChangeShowing(), b.getDiffAmountValue(), b.getInstrumentType(), b.isQualified(),
                b.getInstrumentBadge(), b.getAvailabilityForOpening(), roundedPrice, b.getCurrency());
    }

    /**
     * In amount mode, the amount is multiplied, rounded with roundToScale and formatted with
     * currency. In percent mode, it is divided by ten and shown in plain notation: 1000 becomes
     * "100 %". Dividing by ten always terminates, so divide cannot throw here.
     */
    public static final String formatAmount(BigDecimal amount, boolean showInPercent, BigDecimal multiplier,
                                            int priceScale, String currency) {
        return !showInPercent
                ? new Money(roundToScale(amount.multiply(multiplier), Integer.valueOf(priceScale)), currency, 0, AppLocale.locale).format()
                : TextUtils2.concat(amount.divide(new BigDecimal(10)).toPlainString(), " %");
    }

    /**
     * Uses raw instrument values with no roundToScale and no multiplier. The badge is always
     * DEFAULT, yield is null, the bond description is empty and total profit is an empty string.
     */
    public static final InstrumentViewState createCurrencyItem(InstrumentInfo2 instrument) {
        String id = instrument.getInstrument().getId();
        String isin = instrument.getInstrument().getIsin();
        String validName = InstrumentKt.getValidName(instrument.getInstrument());
        String name = instrument.getInstrument().getName();
        String ticker = instrument.getInstrument().getTicker();
        String price = new Money(instrument.getStep(), instrument.getInstrument().getCurrency(), 0, AppLocale.locale).format();
        String profit = new Money(instrument.getSpread().abs(), instrument.getInstrument().getCurrency(), 0, AppLocale.locale)
                .format();
        BigDecimal profitPercent = instrument.getSpreadPercent();
        boolean isProfitPositive = instrument.getSpread().compareTo(BigDecimal.ZERO) == 1;
        boolean isProfitZero = instrument.getSpread().compareTo(BigDecimal.ZERO) == 0;
        String averagePrice = instrument.getTotalValue().compareTo(BigDecimal.ZERO) == 1
                ? new Money(instrument.getTotalValue(), instrument.getInstrument().getCurrency(), 0, AppLocale.locale).format()
                : "";
        String breakEvenPrice = instrument.getNominalValue().compareTo(BigDecimal.ZERO) == 1
                ? new Money(instrument.getNominalValue(), instrument.getInstrument().getCurrency(), 0, AppLocale.locale).format()
                : "";
        String quantityText = instrument.getCurrencyCode();
        String instrumentTicker = instrument.getInstrument().getTicker();
        String classcode = instrument.getInstrument().getClasscode();
        String exchange = instrument.getInstrument().getExchange();
        String issuerId = instrument.getInstrument().getIssuerId();
        boolean isNotActiveForTrade = !instrument.isActive();
        boolean hasValidValue = instrument.getValue().getHasValidValue();
        boolean hasValidClosePrice = instrument.getValue().getHasValidClosePrice();
        InstrumentType instrumentType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        boolean qualified = instrument.getInstrument().isQualified();
        BadgeType badgeType = BadgeType.DEFAULT;
        // With a null state, getAvailabilityForOpening returns AVAILABLE whatever the approval.
        AvailabilityForOpeningType availability = getAvailabilityForOpening(instrument.getInstrument(), null,
                Boolean.FALSE);
        BigDecimal priceValue = instrument.getStep();
        String currency = instrument.getInstrument().getCurrency();
        InstrumentViewState instrumentViewState = new InstrumentViewState(id, isin, validName, name, ticker, price,
                profit, profitPercent, null, new BondDescription(), isProfitPositive, isProfitZero, quantityText,
                averagePrice, breakEvenPrice, instrumentTicker, classcode, exchange, issuerId, isNotActiveForTrade,
                hasValidValue, false, hasValidClosePrice, "", instrumentType, qualified, badgeType, availability,
                priceValue, currency);
        InstrumentKt.getMainType(instrument.getInstrument());
        return instrumentViewState;
    }

    /**
     * Formats price, profit, average and break-even through roundToScale with multiplier ONE. The
     * title is the ticker joined to an empty portfolio count. Badge and availability follow the
     * survey state.
     */
    public static InstrumentViewState createEtfItem(InstrumentInfo2 instrument, Boolean isAgreementApproved,
                                                    SurveyState state) {
        BigDecimal multiplier = BigDecimal.ONE;
        String currency = instrument.getInstrument().getCurrency();
        String title = TextUtils2.concat(instrument.getInstrument().getTicker(), formatPortfolioCount(null, null));
        int priceScale = UiHelpers.getMinFractionDigits(instrument);
        String id = instrument.getInstrument().getId();
        String isin = instrument.getInstrument().getIsin();
        String validName = InstrumentKt.getValidName(instrument.getInstrument());
        String name = instrument.getInstrument().getName();
        BigDecimal priceAmount = roundToScale(instrument.getStep().multiply(multiplier), priceScale);
        String price = new Money(priceAmount, currency, 0, AppLocale.locale).format();
        BigDecimal profitAmount = roundToScale(instrument.getSpread().abs().multiply(multiplier), priceScale);
        String profit = new Money(profitAmount, currency, 0, AppLocale.locale).format();
        BigDecimal profitPercent = instrument.getSpreadPercent();
        boolean isProfitPositive;
        if (instrument.getSpread().compareTo(BigDecimal.ZERO) == 1) {
            isProfitPositive = true;
        } else {
            isProfitPositive = false;
        }
        // As in the bond builder, a spread such as 0.00 counts as zero, so zero and positive are
        // never both true.
        boolean isProfitZero = instrument.getSpread().compareTo(BigDecimal.ZERO) == 0;
        String quantityText = instrument.getCurrencyCode();
        int compareTo = instrument.getTotalValue().compareTo(BigDecimal.ZERO);
        String breakEvenPrice = "";
        String averagePrice;
        if (compareTo == 1) {
            BigDecimal amount = roundToScale(instrument.getTotalValue().multiply(multiplier), priceScale);
            averagePrice = new Money(amount, currency, 0, AppLocale.locale).format();
        } else {
            averagePrice = "";
        }
        if (instrument.getNominalValue().compareTo(BigDecimal.ZERO) == 1) {
            BigDecimal amount = roundToScale(instrument.getNominalValue().multiply(multiplier), priceScale);
            breakEvenPrice = new Money(amount, currency, 0, AppLocale.locale).format();
        }
        String ticker = instrument.getInstrument().getTicker();
        String classcode = instrument.getInstrument().getClasscode();
        String exchange = instrument.getInstrument().getExchange();
        String issuerId = instrument.getInstrument().getIssuerId();
        boolean isNotActiveForTrade = !instrument.isActive();
        boolean hasValidValue = instrument.getValue().getHasValidValue();
        boolean hasValidClosePrice = instrument.getValue().getHasValidClosePrice();
        BigDecimal totalProfitAmount = roundToScale(instrument.getSpread().abs().multiply(new BigDecimal(1))
                .multiply(multiplier), priceScale);
        String totalProfit = new Money(totalProfitAmount, currency, 0, AppLocale.locale).format();
        InstrumentType instrumentType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        boolean qualified = instrument.getInstrument().isQualified();
        BadgeType badgeType = getBadgeType(instrument.getInstrument(), state);
        AvailabilityForOpeningType availability = getAvailabilityForOpening(instrument.getInstrument(), state,
                isAgreementApproved);
        BigDecimal priceValue = instrument.getStep();
        return new InstrumentViewState(id, isin, validName, name, title, price, profit, profitPercent, null,
                new BondDescription(), isProfitPositive, isProfitZero, quantityText, averagePrice, breakEvenPrice,
                ticker, classcode, exchange, issuerId, isNotActiveForTrade, hasValidValue, false, hasValidClosePrice,
                totalProfit, instrumentType, qualified, badgeType, availability, priceValue, currency);
    }

    /**
     * Returns DIFFICULT for a qualified instrument or one with a qualification survey code. For a
     * difficult survey code, it returns PRO when the state holds a completed-survey set that lacks
     * the instrument's code. Every other case, including a null state, null details or a null set,
     * gives DEFAULT.
     */
    public static final BadgeType getBadgeType(Instrument instrument, SurveyState state) {
        BadgeType type;
        if (!instrument.isQualified() && !InstrumentKt.isQualificationSurveyCode(instrument)) {
            if (InstrumentKt.isDifficultSurveyCode(instrument)) {
                boolean surveyNotPassed = false;
                if (state != null) {
                    InvestorStatusDetails surveyCodes = state.getSurveyDetails();
                    if (surveyCodes != null) {
                        Set<String> passed = surveyCodes.getCompletedSurveys();
                        if (passed != null && !CollectionsKt.contains(passed, instrument.getSurveyCode())) {
                            surveyNotPassed = true;
                        }
                    }
                }
                if (surveyNotPassed) {
                    return BadgeType.PRO;
                }
            }
            type = BadgeType.DEFAULT;
        } else {
            type = BadgeType.DIFFICULT;
        }
        return type;
    }

    /**
     * A null scale returns the amount unchanged. When DecimalUtils.isWhole holds, the amount gets
     * exactly two decimals, so 100 becomes 100.00. Otherwise it rounds HALF_UP to the scale and
     * strips trailing zeros. Example: 12.3456 at scale 2 becomes 12.35, and 12.3000 at scale 3
     * becomes 12.3.
     */
    public static final BigDecimal roundToScale(BigDecimal amount, Integer scale) {
        if (scale != null && DecimalUtils.isWhole(amount)) {
            amount = amount.setScale(2, RoundingMode.HALF_UP);
        } else if (scale != null) {
            amount = amount.setScale(scale.intValue(), RoundingMode.HALF_UP).stripTrailingZeros();
        }
        return amount;
    }

    /**
     * Follows the same steps as createEtfItem for stocks: multiplier ONE, roundToScale on each
     * amount, and badge and availability from the survey state.
     */
    public static InstrumentViewState createStockItem(InstrumentInfo2 instrument, Boolean isAgreementApproved,
                                                      SurveyState state) {
        BigDecimal multiplier = BigDecimal.ONE;
        String currency = instrument.getInstrument().getCurrency();
        String title = TextUtils2.concat(instrument.getInstrument().getTicker(), formatPortfolioCount(null, null));
        int priceScale = UiHelpers.getMinFractionDigits(instrument);
        String id = instrument.getInstrument().getId();
        String isin = instrument.getInstrument().getIsin();
        String validName = InstrumentKt.getValidName(instrument.getInstrument());
        String name = instrument.getInstrument().getName();
        BigDecimal priceAmount = roundToScale(instrument.getStep().multiply(multiplier), priceScale);
        String price = new Money(priceAmount, currency, 0, AppLocale.locale).format();
        BigDecimal profitAmount = roundToScale(instrument.getSpread().abs().multiply(multiplier), priceScale);
        String profit = new Money(profitAmount, currency, 0, AppLocale.locale).format();
        BigDecimal profitPercent = instrument.getSpreadPercent();
        boolean isProfitPositive;
        if (instrument.getSpread().compareTo(BigDecimal.ZERO) == 1) {
            isProfitPositive = true;
        } else {
            isProfitPositive = false;
        }
        boolean isProfitZero = instrument.getSpread().compareTo(BigDecimal.ZERO) == 0;
        String quantityText = instrument.getCurrencyCode();
        int compareTo = instrument.getTotalValue().compareTo(BigDecimal.ZERO);
        String breakEvenPrice = "";
        String averagePrice;
        if (compareTo == 1) {
            BigDecimal amount = roundToScale(instrument.getTotalValue().multiply(multiplier), priceScale);
            averagePrice = new Money(amount, currency, 0, AppLocale.locale).format();
        } else {
            averagePrice = "";
        }
        // Break-even stays an empty string unless the nominal value is strictly positive.
        if (instrument.getNominalValue().compareTo(BigDecimal.ZERO) == 1) {
            BigDecimal amount = roundToScale(instrument.getNominalValue().multiply(multiplier), priceScale);
            breakEvenPrice = new Money(amount, currency, 0, AppLocale.locale).format();
        }
        String ticker = instrument.getInstrument().getTicker();
        String classcode = instrument.getInstrument().getClasscode();
        String exchange = instrument.getInstrument().getExchange();
        String issuerId = instrument.getInstrument().getIssuerId();
        boolean isNotActiveForTrade = !instrument.isActive();
        boolean hasValidValue = instrument.getValue().getHasValidValue();
        boolean hasValidClosePrice = instrument.getValue().getHasValidClosePrice();
        BigDecimal totalProfitAmount = roundToScale(instrument.getSpread().abs().multiply(new BigDecimal(1))
                .multiply(multiplier), priceScale);
        String totalProfit = new Money(totalProfitAmount, currency, 0, AppLocale.locale).format();
        InstrumentType instrumentType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        boolean qualified = instrument.getInstrument().isQualified();
        BadgeType badgeType = getBadgeType(instrument.getInstrument(), state);
        AvailabilityForOpeningType availability = getAvailabilityForOpening(instrument.getInstrument(), state,
                isAgreementApproved);
        BigDecimal priceValue = instrument.getStep();
        return new InstrumentViewState(id, isin, validName, name, title, price, profit, profitPercent, null,
                new BondDescription(), isProfitPositive, isProfitZero, quantityText, averagePrice, breakEvenPrice,
                ticker, classcode, exchange, issuerId, isNotActiveForTrade, hasValidValue, false, hasValidClosePrice,
                totalProfit, instrumentType, qualified, badgeType, availability, priceValue, currency);
    }

    // Bits of mask select default values for the optional arguments.
    public static InstrumentViewState createItemByType(InstrumentInfo2 instrument, Resources resources,
                                                       boolean showInPercent, Boolean isAgreementApproved,
                                                       SurveyState state, int mask) {
        InstrumentViewState instrumentViewState = null;
        // Bit 2 sets now to the current time, else null. Bit 4 forces percent mode off. Bit 8
        // drops the approval to null. The bond call passes mask 118, which leaves bit 8 clear, so
        // this now value is the date used for the redemption period.
        ZonedDateTime now = (mask & 2) != 0 ? ZonedDateTime.now() : null;
        boolean inPercent = (mask & 4) != 0 ? false : showInPercent;
        Boolean approved;
        if ((mask & 8) != 0) {
            approved = null;
        } else {
            approved = isAgreementApproved;
        }
        InstrumentType mainType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        switch (mainType) {
            case BOND:
                instrumentViewState = createBondItem(instrument, resources, now, inPercent, approved, state, 118);
                break;
            case CURRENCY:
                instrumentViewState = createCurrencyItem(instrument);
                break;
            case ETF:
                instrumentViewState = createEtfItem(instrument, approved, state);
                break;
            case STOCK:
                instrumentViewState = createStockItem(instrument, approved, state);
                break;
            // UNKNOWN leaves the result null, so callers receive null for such instruments.
            case UNKNOWN:
                break;
            default:
                // Any other InstrumentType constant throws instead of returning a state.
                throw new NoWhenBranchMatchedException();
        }
        return instrumentViewState;
    }
}
