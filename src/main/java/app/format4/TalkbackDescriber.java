/*
 * Builds the spoken text that screen readers get for portfolio cells: numbers go through
 * DecimalFormatter's static formatting, labels and units come from ResourceText lookups, and cost
 * and profit strings are passed to TalkbackHelper with the account's chosen currency. The percent,
 * amount and value-with-change methods hold either the built string or the caught Throwable in one
 * Object, then log the Throwable and return the empty string, so a failure yields silence rather
 * than an exception. The error-state methods split the error text so that a value problem is
 * announced by describeCostWithChange and a profit-only problem by describePnl.
 */
package app.format4;

import inv.accessibility.talkback.TalkbackHelper;

import java.math.BigDecimal;
import java.util.Currency;

import kotlin.text.StringsKt;

import ru.melrano.investor.R;
import app.resources.ResourceText;
import app.display.DisplayText;
import app.currency3.UiHelpers;
import portfolio2.AccountPreferences2;
import daltetro.DalbeTixErrorsState;
import logging.Logger2;
import app.locale.AppLocale;
import kotlin.ResultKt;

/**
 * Describes portfolio quantity/values when read out by talkback
 */
public final class TalkbackDescriber {
    public final ResourceText resources;
    public final DecimalFormatter formatter;
    public final TalkbackHelper talkback;

    public TalkbackDescriber(ResourceText resources, DecimalFormatter formatter, TalkbackHelper talkback) {
        this.resources = resources;
        this.formatter = formatter;
        this.talkback = talkback;
    }

    /**
     * Uses the locale symbol when UiHelpers finds a currency for the code, else returns the code
     * itself.
     */
    public static String currencySymbol(String currencyCode) {
        Currency currency = UiHelpers.findCurrency(currencyCode);
        String res = currency != null ? currency.getSymbol(AppLocale.locale) : null;
        return res != null ? res : currencyCode;
    }

    /**
     * Always exactly two fraction digits and no plus sign: 5 becomes "5.00" with the locale
     * separator.
     */
    public static String formatFixedTwo(TalkbackDescriber describer, BigDecimal bd) {
        return DecimalFormatter.formatNumber(bd, 2, 2, false);
    }

    /**
     * Up to two fraction digits with trailing zeros dropped: 5.10 becomes "5.1", 5 stays "5".
     */
    public static String formatUpToTwo(TalkbackDescriber describer, BigDecimal bd) {
        return DecimalFormatter.formatNumber(bd, 2, 0, false);
    }


    /**
     * Formats a percentage followed by the percent text. Values between zero and one hundredth
     * (on either side) are replaced with a "too small" text instead of the number.
     */
    public final String describeSmallPercent(BigDecimal value) {
        Object resultObj;
        String volumeStr = "";
        try {
            if (value == null) {
                return volumeStr;
            }

            StringBuilder result = new StringBuilder();
            // Both bounds are exclusive: 0.005 gets the too-small text, while 0.01 and zero itself
            // are formatted, zero as "0"; compareTo ignores scale, so 0.010 counts as 0.01. A null
            // value returns "" from inside the try, skipping the logging step.
            boolean isPositiveTooSmall =
                    value.compareTo(Thresholds.TROLLING_PLUS) < 0 &&
                            value.compareTo(Thresholds.ZERO) > 0;
            boolean isNegativeTooSmall =
                    value.compareTo(Thresholds.TROLLING_MINUS) > 0 &&
                            value.compareTo(Thresholds.ZERO) < 0;
            if (isPositiveTooSmall) {
                result.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.asset_section_too_small_group));
            } else if (isNegativeTooSmall) {
                result.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.asset_section_too_small_group_short));
            } else {
                result.append(formatUpToTwo(this, value));
            }
            // The percent text follows the number and either too-small text alike.
            result.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.asset_section_percent));
            volumeStr = result.toString();
            resultObj = (volumeStr);
        } catch (Throwable th) {
            resultObj = th;
        }
        // A Throwable held above is logged with the input, and the method returns the empty string
        // it started with.
        Throwable th2 = (resultObj instanceof Throwable ? (Throwable) resultObj : null);
        if (th2 == null) {
            volumeStr = (String) resultObj;
        } else {
            Logger2.Tree logger = Logger2.root;
            logger.errorWithThrowable(th2, "failed for " + value);
        }
        return (String)volumeStr;
    }

    /**
     * Formats amount as the number followed by the currency symbol
     */
    public final String describeAmountWithCurrency(BigDecimal value, Currency currency) {
        Object resultObj;
        String str = "";
        try {
            // A null value gives the empty string; a null currency with a non-null value throws
            // here and ends in the logged empty-string path. Example: 12.5 becomes "12.50", a
            // space and the currency's locale symbol.
            String result = value != null ? formatFixedTwo(this, value) + " " + currency.getSymbol(AppLocale.locale) : "";
            String str2 = result;
            resultObj = (str2);
        } catch (Throwable th) {
            resultObj = th;
        }
        Throwable th2 = (resultObj instanceof Throwable ? (Throwable) resultObj : null);
        if (th2 == null) {
            str = (String) resultObj;
        } else {
            Logger2.Tree logger = Logger2.root;
            logger.errorWithThrowable(th2, "failed for " + value);
        }
        return (String)str;
    }

    /**
     * Same thresholds and flow as describeSmallPercent; only the two too-small resource strings
     * differ.
     */
    public final String describeSmallPercentLong(BigDecimal value) {
        Object resultObj;
        String volumeStr = "";
        try {
            if (value == null) {
                return volumeStr;
            }

            StringBuilder result = new StringBuilder();
            boolean isPositiveTooSmall =
                    value.compareTo(Thresholds.TROLLING_PLUS) < 0 &&
                            value.compareTo(Thresholds.ZERO) > 0;
            boolean isNegativeTooSmall =
                    value.compareTo(Thresholds.TROLLING_MINUS) > 0 &&
                            value.compareTo(Thresholds.ZERO) < 0;
            if (isPositiveTooSmall) {
                result.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.asset_section_too_small_long));
            } else if (isNegativeTooSmall) {
                result.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.asset_section_too_small_short));
            } else {
                result.append(formatUpToTwo(this, value));
            }
            result.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.asset_section_percent));
            volumeStr = result.toString();
            resultObj = (volumeStr);
        } catch (Throwable th) {
            resultObj = th;
        }
        Throwable th2 = (resultObj instanceof Throwable ? (Throwable) resultObj : null);
        if (th2 == null) {
            volumeStr = (String) resultObj;
        } else {
            Logger2.Tree logger = Logger2.root;
            logger.errorWithThrowable(th2, "failed for " + value);
        }
        return (String)volumeStr;
    }

    /**
     * A blank part string, empty or whitespace only, gives the empty string; otherwise the label
     * is followed directly by the part, with no separator added here.
     */
    public final String describePart(String partStr) {
        StringBuilder builder = new StringBuilder();
        if (!StringsKt.isBlank(partStr)) {
            builder.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.portfolio_cell_part_content_description));
            builder.append(partStr);
        }
        return builder.toString();
    }

    /**
     * Reads as signed number, space, value, then the optional change: number 12.5, value "pcs" and
     * change -3.456 give "+12.50 pcs", the dot text, "3.46" and the percent text. A null number
     * gives the empty string even when a change is passed.
     */
    public final String describeValueWithChange(String value, BigDecimal number, BigDecimal change) {
        Object resultObj;
        String result = "";
        try {
            if (number != null) {
                StringBuilder builder = new StringBuilder();
                // Fixed two digits, with a leading plus for positive numbers.
                builder.append(DecimalFormatter.formatNumber(number, 2, 2, true));
                builder.append(" ");
                builder.append(value);
                Object obj;
                try {
                    String valueStr = "";
                    if (change != null) {
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.asset_section_ds_dot));
                        // abs() drops the sign, so a rise and a fall of equal size read the same
                        // here.
                        builder2.append(formatUpToTwo(this, change.abs()));
                        builder2.append(resources.getText(R.string.asset_section_percent, "%"));
                        String valueStr2 = builder2.toString();
                        if (valueStr2 != null) {
                            valueStr = valueStr2;
                        }
                    }
                    Object obj3 = (valueStr);
                    obj = obj3;
                } catch (Throwable th) {
                    obj = th;
                }
                // A failure in the change part is logged with the change and replaced by "", so
                // the number and value already in builder are still returned.
                Throwable th2 = (obj instanceof Throwable ? (Throwable) obj : null);
                if (th2 != null) {
                    Logger2.Tree logger = Logger2.root;
                    logger.errorWithThrowable(th2, "failed for " + change);
                    obj = "";
                }
                String profitPart = (String)obj;
                builder.append(profitPart);
                String resultStr = builder.toString();
                if (resultStr != null) {
                    result = resultStr;
                }
            }
            resultObj = (result);
        } catch (Throwable th) {
            resultObj = th;
        }
        // Outer failures, including ones from formatting the number, reset the result to the empty
        // string.
        Throwable th2 = (resultObj instanceof Throwable ? (Throwable) resultObj : null);
        if (th2 == null) {
            result = (String) resultObj;
        } else {
            result = "";
            Logger2.Tree logger = Logger2.root;
            logger.errorWithThrowable(th2, "failed for " + number);
        }
        return (String)result;
    }

    /**
     * A blank cost adds neither the label nor the vocalized text.
     */
    public final String describeCost(String costStr, Currency costCurrency) {
        StringBuilder builder = new StringBuilder();
        if (!StringsKt.isBlank(costStr)) {
            builder.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.portfolio_cell_cost_content_description));
            builder.append(talkback.vocalize(costStr, costCurrency));
        }
        return builder.toString();
    }

    /**
     * The blank check repeats describeCost's, so this returns the same as describeCost with the
     * account's chosen currency.
     */
    public final String describeCostInfo(String costStr, AccountPreferences2 analytics) {
        StringBuilder builder = new StringBuilder();
        if (!StringsKt.isBlank(costStr)) {
            builder.append(describeCost(costStr, analytics.chosenCurrency));
        }
        return builder.toString();
    }


    public final String describePnl(DisplayText.PortfolioIncomeText pnl, DalbeTixErrorsState errors, AccountPreferences2 prefs) {
        StringBuilder builder = new StringBuilder();
        boolean hasPnlProblem = errors.getProfitAbsent() || errors.getProfitIncorrect();
        // Profit errors are prepended only while the value itself is fine; with a value problem
        // describeCostWithChange prepends the error text instead, so a cell described by both
        // methods hears it once.
        boolean needsAddProblemInfo = hasPnlProblem &&
                !errors.getValueAbsent() &&
                !errors.getValueIncorrect();
        if (needsAddProblemInfo) {
            builder.append(errors.getErrorText());
            // The separator follows the error text even when the profit string is blank and
            // nothing comes after it.
            builder.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.portfolio_cell_content_description_separator));
        }
        String pnlStr = pnl.displayText;
        if (!StringsKt.isBlank(pnlStr)) {
            builder.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.portfolio_cell_pnl_content_description));
            Currency currency = prefs.chosenCurrency;
            builder.append(talkback.vocalize(pnlStr, currency));
        }
        return builder.toString();
    }

    public final String describeCostWithChange(String costStr, DalbeTixErrorsState errors, AccountPreferences2 prefs) {
        StringBuilder builder = new StringBuilder();
        // A value absent or incorrect puts the error text and separator first, even when the cost
        // is blank.
        boolean hasProblem = errors.getValueAbsent() || errors.getValueIncorrect();
        if (hasProblem) {
            builder.append(errors.getErrorText());
            builder.append(ResourceText.ResourceTextDefaults.textDefault(resources, R.string.portfolio_cell_content_description_separator));
        }
        if (!StringsKt.isBlank(costStr)) {
            builder.append(describeCost(costStr, prefs.chosenCurrency));
        }
        return builder.toString();
    }


    /**
     * Format decimal number keeping its scale
     */
    public final String formatKeepingScale(BigDecimal bd) {
        // Using bd.scale() as the maximum rounds no digit away, but with minimum 0 trailing zeros
        // still go: 1.2300 gives "1.23", and 0.000 gives "0".
        return DecimalFormatter.formatNumber(bd, bd.scale(), 0, false);
    }
}
