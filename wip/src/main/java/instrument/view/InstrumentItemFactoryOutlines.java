package instrument.view;

import app.decimal.DecimalUtils;
import app.price.PriceScaleKt;
import app.survey.SurveyCodes;
import survey.SurveyState;
import app.util.TextUtils2;
import apollo.json.helper.AppUtils;
import android.content.res.Resources;
import app.instrument5.InstrumentInfo2;
import inv.design.components.icons.BadgeType;
import inv.network.entity.enums.InstrumentType;
import inv.network.entity.instrument.BondData;
import inv.network.entity.instrument.Instrument;
import inv.network.entity.instrument.InstrumentKt;
import inv.util.format.Money;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Period;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Set;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import ru.melrano.investor.R;
import share.instrument.models.presentation.AvailabilityForOpeningType;

/**
 * Moved unchanged out of InstrumentItemFactory (instrument/view/InstrumentItemFactory.java): the
 * portfolio list-item builders (bond, currency, ETF, stock items) and their formatting helpers.
 * They need InstrumentViewState and the portfolio figures of InstrumentInfo2, which do not
 * compile yet; the availability, qualification and redemption-period members that the tech
 * collection rows use stay in InstrumentItemFactory. They go back once those compile.
 */
public final class InstrumentItemFactoryOutlines {

    /**
     * Spaces around a middle dot, used between parts of a description line.
     */
    private static final String SPACED_SEPARATOR = " \u00B7 ";

    /**
     * Returns an empty string when either argument is null. Otherwise returns the separator
     * followed by the count text. Every call in this file passes a null count, so it always yields
     * "".
     */
    public static final String formatPortfolioCount(Integer count, Resources resources) {
        return count != null && resources != null
                ? AppUtils.concat(SPACED_SEPARATOR, resources.getString(R.string.portfolio_count_value, count)) : "";
    }

    // Bits of mask select default values for the optional arguments.
    public static InstrumentViewState createBondItem(InstrumentInfo2 instrument, Resources resources,
                                                     ZonedDateTime now, boolean showInPercent,
                                                     Boolean isAgreementApproved, SurveyState state, int mask) {
        // Bit 8 replaces the given time with the current time. createBondItemWithPrice passes 126
        // (0x7E), which sets it. createItemByType passes 118 (0x76), which keeps the caller's
        // time.
        ZonedDateTime date = (mask & 8) != 0 ? ZonedDateTime.now() : now;
        BigDecimal multiplier;
        // Bits 0x10 and 0x20 are set in both 126 and 118, so callers here always get multiplier
        // ONE and the instrument's own currency.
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
        // Neither 126 nor 118 sets 0x80 or 0x100, so the caller's showInPercent and approval flag
        // are kept.
        if ((mask & 0x80) != 0) {
            showInPercent = false;
        }
        Boolean approved = (mask & 0x100) != 0 ? null : isAgreementApproved;
        int priceScale = PriceScaleKt.getPriceScale(instrument);
        BondData bondData = instrument.getValue().getBondData();
        // Falls back to yield-to-offer when the plain yield is absent. Both may be null, and then
        // the description shows only the period.
        BigDecimal yieldPcnt = bondData.getYieldPcnt() == null ? bondData.getYieldToOfferPcnt() : bondData.getYieldPcnt();
        DateRedemption dateRedemption = formatRedemptionPeriod(date, resources,
                instrument.getInstrument().getDaysToRedemption());
        // The count is null, so this is always "" and the description carries no portfolio count.
        String portfolioCount = formatPortfolioCount(null, resources);
        String fullPeriod = dateRedemption.fullText;
        String shortPeriod = dateRedemption.shortText;
        BondDescription description;
        if (yieldPcnt != null) {
            // Gives "<yield>% · <period>", e.g. "8.5% · " followed by the short period text.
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
        if (!showInPercent) {
            BigDecimal amount = roundToScale(instrument.getPrice().multiply(multiplier), priceScale);
            price = new Money(amount, currency, 0, 8).format();
        } else {
            // Bond price shown as a percentage of the nominal value.
            price = TextUtils2.concat(DecimalUtils.roundToStep(instrument.getValue().getValidValue(),
                    instrument.getValue().getPriceStep()).toPlainString(), " %");
        }
        // The absolute value is rounded up to cents before scaling, so a profit of -1.231 becomes
        // 1.24. The sign is carried separately by isProfitPositive and isProfitZero.
        BigDecimal profitAmount = roundToScale(instrument.getProfit().abs().setScale(2, RoundingMode.UP)
                .multiply(multiplier), priceScale);
        String profit = new Money(profitAmount, currency, 0, 8).format();
        BigDecimal profitPercent = instrument.getProfitPercent();
        // Strictly positive only. A zero profit is flagged by isProfitZero instead.
        boolean isProfitPositive = instrument.getProfit().compareTo(BigDecimal.ZERO) == 1;
        boolean isProfitZero = instrument.getProfit().compareTo(BigDecimal.ZERO) == 0;
        String quantityText = instrument.getQuantityText();
        // A zero or negative average price gives an empty string rather than a formatted amount.
        String averagePrice = instrument.getAveragePrice().compareTo(BigDecimal.ZERO) == 1
                ? formatAmount(instrument.getAveragePrice(), showInPercent, multiplier, priceScale, currency) : "";
        String breakEvenPrice = instrument.getBreakEvenPrice().compareTo(BigDecimal.ZERO) == 1
                ? formatAmount(instrument.getBreakEvenPrice(), showInPercent, multiplier, priceScale, currency) : "";
        String instrumentTicker = instrument.getInstrument().getTicker();
        String classcode = instrument.getInstrument().getClasscode();
        String exchange = instrument.getInstrument().getExchange();
        String issuerId = instrument.getInstrument().getIssuerId();
        boolean isActive = !instrument.isInactive();
        boolean hasValidValue = instrument.getValue().getHasValidValue();
        boolean hasValidClosePrice = instrument.getValue().getHasValidClosePrice();
        // Unlike profit above, the total is not first rounded up to cents. Only roundToScale
        // applies.
        BigDecimal totalProfitAmount = roundToScale(instrument.getProfit().abs().multiply(new BigDecimal(1))
                .multiply(multiplier), priceScale);
        String totalProfit = new Money(totalProfitAmount, currency, 0, 8).format();
        InstrumentType instrumentType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        boolean qualified = instrument.getInstrument().isQualified();
        BadgeType badgeType = getBadgeType(instrument.getInstrument(), state);
        AvailabilityForOpeningType availability = getAvailabilityForOpening(instrument.getInstrument(), state,
                approved);
        BigDecimal priceValue = instrument.getPrice();
        InstrumentViewState instrumentViewState = new InstrumentViewState(id, isin, validName, name, ticker, price,
                profit, profitPercent, yieldPcnt, description, isProfitPositive, isProfitZero, quantityText,
                averagePrice, breakEvenPrice, instrumentTicker, classcode, exchange, issuerId, isActive,
                hasValidValue, hasValidClosePrice, totalProfit, instrumentType, qualified, badgeType, availability,
                priceValue, currency, 2097152);
        InstrumentKt.getMainType(instrument.getInstrument());
        return instrumentViewState;
    }

    /**
     * Same bond item, with the cost of the position as the price text and the rounded market price
     * as the price value. The description is the redemption period alone, without yield.
     */
    public static final InstrumentViewState createBondItemWithPrice(InstrumentInfo2 instrument, Resources resources,
                                                                    boolean showInPercent,
                                                                    Boolean isAgreementApproved,
                                                                    SurveyState state) {
        InstrumentViewState bondItem = createBondItem(instrument, resources, null, showInPercent,
                isAgreementApproved, state, 126);
        BigDecimal lastPrice = instrument.getValue().getLastPrice();
        // A zero last price counts as missing, so the close price is used. If that is null too,
        // the price is zero.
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
        // Decimal places of the minimum step, e.g. 0.010 strips to 0.01, giving scale 2. A price
        // of 101.2000 then becomes 101.20 and is stripped to 101.2.
        int scale = instrument.getInstrument().getMinStep().stripTrailingZeros().scale();
        BigDecimal roundedPrice = price.setScale(scale, InstrumentInfo2.Companion.ROUNDING_MODE).stripTrailingZeros();
        // The cost uses the unrounded price, not roundedPrice.
        BigDecimal cost = instrument.calculateCost(price);
        String formattedCost = new Money(cost, instrument.getValue().getCurrency(), 0, 12).format();
        DateRedemption formatRedemptionPeriod = formatRedemptionPeriod(ZonedDateTime.now(), resources,
                instrument.getInstrument().getDaysToRedemption());
        return InstrumentViewState.copy(bondItem, formattedCost,
                new BondDescription(formatRedemptionPeriod.shortText, formatRedemptionPeriod.fullText),
                roundedPrice, 805305823);
    }

    /**
     * In percent mode the amount is divided by 10 and multiplier and scale are ignored, e.g. 985.5
     * gives "98.55 %". Otherwise the amount is scaled, rounded and formatted as money in the given
     * currency.
     */
    public static final String formatAmount(BigDecimal amount, boolean showInPercent, BigDecimal multiplier,
                                            int priceScale, String currency) {
        return !showInPercent
                ? new Money(roundToScale(amount.multiply(multiplier), Integer.valueOf(priceScale)), currency, 0, 12).format()
                : TextUtils2.concat(amount.divide(new BigDecimal(10)).toPlainString(), " %");
    }

    /**
     * Currency items skip price-scale rounding and leave yield, description and total profit null.
     * Their badge is always DEFAULT. Availability gets a null state, so it is always AVAILABLE.
     */
    public static final InstrumentViewState createCurrencyItem(InstrumentInfo2 instrument) {
        String id = instrument.getInstrument().getId();
        String isin = instrument.getInstrument().getIsin();
        String validName = InstrumentKt.getValidName(instrument.getInstrument());
        String name = instrument.getInstrument().getName();
        String ticker = instrument.getInstrument().getTicker();
        String price = new Money(instrument.getPrice(), instrument.getInstrument().getCurrency(), 0, 12).format();
        String profit = new Money(instrument.getProfit().abs(), instrument.getInstrument().getCurrency(), 0, 12)
                .format();
        BigDecimal profitPercent = instrument.getProfitPercent();
        boolean isProfitPositive = instrument.getProfit().compareTo(BigDecimal.ZERO) == 1;
        boolean isProfitZero = instrument.getProfit().compareTo(BigDecimal.ZERO) == 0;
        String averagePrice = instrument.getAveragePrice().compareTo(BigDecimal.ZERO) == 1
                ? new Money(instrument.getAveragePrice(), instrument.getInstrument().getCurrency(), 0, 12).format()
                : "";
        String breakEvenPrice = instrument.getBreakEvenPrice().compareTo(BigDecimal.ZERO) == 1
                ? new Money(instrument.getBreakEvenPrice(), instrument.getInstrument().getCurrency(), 0, 12).format()
                : "";
        String quantityText = instrument.getQuantityText();
        String instrumentTicker = instrument.getInstrument().getTicker();
        String classcode = instrument.getInstrument().getClasscode();
        String exchange = instrument.getInstrument().getExchange();
        String issuerId = instrument.getInstrument().getIssuerId();
        boolean isActive = !instrument.isInactive();
        boolean hasValidValue = instrument.getValue().getHasValidValue();
        boolean hasValidClosePrice = instrument.getValue().getHasValidClosePrice();
        InstrumentType instrumentType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        boolean qualified = instrument.getInstrument().isQualified();
        BadgeType badgeType = BadgeType.DEFAULT;
        AvailabilityForOpeningType availability = getAvailabilityForOpening(instrument.getInstrument(), null,
                Boolean.FALSE);
        BigDecimal priceValue = instrument.getPrice();
        String currency = instrument.getInstrument().getCurrency();
        InstrumentViewState instrumentViewState = new InstrumentViewState(id, isin, validName, name, ticker, price,
                profit, profitPercent, null, null, isProfitPositive, isProfitZero, quantityText, averagePrice,
                breakEvenPrice, instrumentTicker, classcode, exchange, issuerId, isActive, hasValidValue,
                hasValidClosePrice, null, instrumentType, qualified, badgeType, availability, priceValue, currency,
                10486528);
        InstrumentKt.getMainType(instrument.getInstrument());
        return instrumentViewState;
    }

    /**
     * The title is the ticker alone, because the portfolio count passed is null. The multiplier is
     * fixed at ONE, so amounts are only rounded to the instrument's price scale.
     */
    public static InstrumentViewState createEtfItem(InstrumentInfo2 instrument, Boolean isAgreementApproved,
                                                    SurveyState state) {
        BigDecimal multiplier = BigDecimal.ONE;
        String currency = instrument.getInstrument().getCurrency();
        String title = TextUtils2.concat(instrument.getInstrument().getTicker(), formatPortfolioCount(null, null));
        int priceScale = PriceScaleKt.getPriceScale(instrument);
        String id = instrument.getInstrument().getId();
        String isin = instrument.getInstrument().getIsin();
        String validName = InstrumentKt.getValidName(instrument.getInstrument());
        String name = instrument.getInstrument().getName();
        BigDecimal priceAmount = roundToScale(instrument.getPrice().multiply(multiplier), priceScale);
        String price = new Money(priceAmount, currency, 0, 8).format();
        BigDecimal profitAmount = roundToScale(instrument.getProfit().abs().multiply(multiplier), priceScale);
        String profit = new Money(profitAmount, currency, 0, 8).format();
        BigDecimal profitPercent = instrument.getProfitPercent();
        boolean isProfitPositive;
        if (instrument.getProfit().compareTo(BigDecimal.ZERO) == 1) {
            isProfitPositive = true;
        } else {
            isProfitPositive = false;
        }
        boolean isProfitZero = instrument.getProfit().compareTo(BigDecimal.ZERO) == 0;
        String quantityText = instrument.getQuantityText();
        int compareTo = instrument.getAveragePrice().compareTo(BigDecimal.ZERO);
        String breakEvenPrice = "";
        String averagePrice;
        if (compareTo == 1) {
            BigDecimal amount = roundToScale(instrument.getAveragePrice().multiply(multiplier), priceScale);
            averagePrice = new Money(amount, currency, 0, 12).format();
        } else {
            averagePrice = "";
        }
        if (instrument.getBreakEvenPrice().compareTo(BigDecimal.ZERO) == 1) {
            BigDecimal amount = roundToScale(instrument.getBreakEvenPrice().multiply(multiplier), priceScale);
            breakEvenPrice = new Money(amount, currency, 0, 12).format();
        }
        String ticker = instrument.getInstrument().getTicker();
        String classcode = instrument.getInstrument().getClasscode();
        String exchange = instrument.getInstrument().getExchange();
        String issuerId = instrument.getInstrument().getIssuerId();
        boolean isActive = !instrument.isInactive();
        boolean hasValidValue = instrument.getValue().getHasValidValue();
        boolean hasValidClosePrice = instrument.getValue().getHasValidClosePrice();
        BigDecimal totalProfitAmount = roundToScale(instrument.getProfit().abs().multiply(new BigDecimal(1))
                .multiply(multiplier), priceScale);
        String totalProfit = new Money(totalProfitAmount, currency, 0, 8).format();
        InstrumentType instrumentType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        boolean qualified = instrument.getInstrument().isQualified();
        BadgeType badgeType = getBadgeType(instrument.getInstrument(), state);
        AvailabilityForOpeningType availability = getAvailabilityForOpening(instrument.getInstrument(), state,
                isAgreementApproved);
        BigDecimal priceValue = instrument.getPrice();
        return new InstrumentViewState(id, isin, validName, name, title, price, profit, profitPercent, null, null,
                isProfitPositive, isProfitZero, quantityText, averagePrice, breakEvenPrice, ticker, classcode,
                exchange, issuerId, isActive, hasValidValue, hasValidClosePrice, totalProfit, instrumentType,
                qualified, badgeType, availability, priceValue, currency, 2097920);
    }

    /**
     * A qualified instrument, or one with a qualification survey code, gets DIFFICULT. A difficult
     * survey code not among the passed codes gets PRO. Everything else gets DEFAULT.
     */
    public static final BadgeType getBadgeType(Instrument instrument, SurveyState state) {
        BadgeType type;
        if (!instrument.isQualified() && !InstrumentKt.isQualificationSurveyCode(instrument)) {
            if (InstrumentKt.isDifficultSurveyCode(instrument)) {
                boolean surveyNotPassed = false;
                // A null state, survey-code holder or passed set leaves the badge at DEFAULT
                // rather than PRO.
                if (state != null) {
                    SurveyCodes surveyCodes = state.surveyCodes;
                    if (surveyCodes != null) {
                        Set<String> passed = surveyCodes.passed;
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
     * A null scale returns the amount unchanged. When two decimals are needed the result keeps
     * them, e.g. 5 becomes 5.00. Otherwise it rounds half-up to the scale and drops trailing
     * zeros, e.g. 12.345 at scale 2 becomes 12.35, and 12.300 becomes 12.3.
     */
    public static final BigDecimal roundToScale(BigDecimal amount, Integer scale) {
        if (scale != null && DecimalUtils.needsTwoDecimals(amount)) {
            amount = amount.setScale(2, RoundingMode.HALF_UP);
        } else if (scale != null) {
            amount = amount.setScale(scale.intValue(), RoundingMode.HALF_UP).stripTrailingZeros();
        }
        return amount;
    }

    /**
     * Same formatting as createEtfItem: the ticker is the title, multiplier ONE, and amounts are
     * rounded to the price scale.
     */
    public static InstrumentViewState createStockItem(InstrumentInfo2 instrument, Boolean isAgreementApproved,
                                                      SurveyState state) {
        BigDecimal multiplier = BigDecimal.ONE;
        String currency = instrument.getInstrument().getCurrency();
        String title = TextUtils2.concat(instrument.getInstrument().getTicker(), formatPortfolioCount(null, null));
        int priceScale = PriceScaleKt.getPriceScale(instrument);
        String id = instrument.getInstrument().getId();
        String isin = instrument.getInstrument().getIsin();
        String validName = InstrumentKt.getValidName(instrument.getInstrument());
        String name = instrument.getInstrument().getName();
        BigDecimal priceAmount = roundToScale(instrument.getPrice().multiply(multiplier), priceScale);
        String price = new Money(priceAmount, currency, 0, 8).format();
        BigDecimal profitAmount = roundToScale(instrument.getProfit().abs().multiply(multiplier), priceScale);
        String profit = new Money(profitAmount, currency, 0, 8).format();
        BigDecimal profitPercent = instrument.getProfitPercent();
        boolean isProfitPositive;
        if (instrument.getProfit().compareTo(BigDecimal.ZERO) == 1) {
            isProfitPositive = true;
        } else {
            isProfitPositive = false;
        }
        boolean isProfitZero = instrument.getProfit().compareTo(BigDecimal.ZERO) == 0;
        String quantityText = instrument.getQuantityText();
        int compareTo = instrument.getAveragePrice().compareTo(BigDecimal.ZERO);
        String breakEvenPrice = "";
        String averagePrice;
        if (compareTo == 1) {
            BigDecimal amount = roundToScale(instrument.getAveragePrice().multiply(multiplier), priceScale);
            averagePrice = new Money(amount, currency, 0, 12).format();
        } else {
            averagePrice = "";
        }
        if (instrument.getBreakEvenPrice().compareTo(BigDecimal.ZERO) == 1) {
            BigDecimal amount = roundToScale(instrument.getBreakEvenPrice().multiply(multiplier), priceScale);
            breakEvenPrice = new Money(amount, currency, 0, 12).format();
        }
        String ticker = instrument.getInstrument().getTicker();
        String classcode = instrument.getInstrument().getClasscode();
        String exchange = instrument.getInstrument().getExchange();
        String issuerId = instrument.getInstrument().getIssuerId();
        boolean isActive = !instrument.isInactive();
        boolean hasValidValue = instrument.getValue().getHasValidValue();
        boolean hasValidClosePrice = instrument.getValue().getHasValidClosePrice();
        BigDecimal totalProfitAmount = roundToScale(instrument.getProfit().abs().multiply(new BigDecimal(1))
                .multiply(multiplier), priceScale);
        String totalProfit = new Money(totalProfitAmount, currency, 0, 8).format();
        InstrumentType instrumentType = InstrumentKt.getInstrumentType(instrument.getInstrument());
        boolean qualified = instrument.getInstrument().isQualified();
        BadgeType badgeType = getBadgeType(instrument.getInstrument(), state);
        AvailabilityForOpeningType availability = getAvailabilityForOpening(instrument.getInstrument(), state,
                isAgreementApproved);
        BigDecimal priceValue = instrument.getPrice();
        return new InstrumentViewState(id, isin, validName, name, title, price, profit, profitPercent, null, null,
                isProfitPositive, isProfitZero, quantityText, averagePrice, breakEvenPrice, ticker, classcode,
                exchange, issuerId, isActive, hasValidValue, hasValidClosePrice, totalProfit, instrumentType,
                qualified, badgeType, availability, priceValue, currency, 2097920);
    }

    // Bits of mask select default values for the optional arguments.
    public static InstrumentViewState createItemByType(InstrumentInfo2 instrument, Resources resources,
                                                       boolean showInPercent, Boolean isAgreementApproved,
                                                       SurveyState state, int mask) {
        InstrumentViewState instrumentViewState = null;
        // Bit 2 sets the time to now. Without it the time stays null and is passed to
        // createBondItem, because mask 118 leaves bit 8 clear.
        ZonedDateTime now = (mask & 2) != 0 ? ZonedDateTime.now() : null;
        // Bit 4 forces percent display off. Bit 8 drops the approval flag to null.
        boolean inPercent = (mask & 4) != 0 ? false : showInPercent;
        Boolean approved;
        if ((mask & 8) != 0) {
            approved = null;
        } else {
            approved = isAgreementApproved;
        }
        // Dispatches on getInstrumentType. UNKNOWN returns null, and an enum value not listed here
        // throws.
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
            case UNKNOWN:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return instrumentViewState;
    }
}
