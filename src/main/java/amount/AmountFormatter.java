package amount;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Builds edit-field text as prefix, number, a space and suffix, with the cursor offset placed past
 * the prefix.
 */
public final class AmountFormatter {

  public final int maxFractionDigits;
  public final int minFractionDigits;
  public final NumberFormat numberFormat;
  public final char groupingSeparator;
  /**
   * The cursor offset follows the current length of prefix.
   */
  public String prefix;
  public final String suffix;

  /** The pattern of a read-only money row's amount: groups, and always two fraction digits. */
  public static final String DEFAULT_FORMAT = amountformat.AmountFormatUtils.DEFAULT_FORMAT;

  /** The amount by pattern, with the given locale's group and decimal separators. */
  public static String format(BigDecimal value, Locale locale, String pattern) {
    return new java.text.DecimalFormat(pattern, java.text.DecimalFormatSymbols.getInstance(locale)).format(value);
  }

  public AmountFormatter(String prefix, char groupingSeparator, String suffix, int maxFractionDigits, int minFractionDigits) {
    this.prefix = prefix;
    this.groupingSeparator = groupingSeparator;
    this.suffix = suffix;
    this.maxFractionDigits = maxFractionDigits;
    this.minFractionDigits = minFractionDigits;
    // The locale is fixed to ru-RU, not the device locale. format() reconfigures this NumberFormat
    // on every call, so one instance must not be used from several threads at once.
    this.numberFormat = NumberFormat.getNumberInstance(new Locale("ru", "RU"));
  }

  /**
   * Bit 2 of mask resets count to 0, so mask 3 gives 0 while mask 1 keeps count. Trailing zeros
   * are never stripped here.
   */
  public static EditTextValue formatDefaults(AmountFormatter formatter, String point, int count, int mask) {
    count = (mask & 2) != 0 ? 0 : count;
    return formatter.format(point, count, false);
  }

  public static String normalizeDecimal(String value) {
    return StringsKt.replace(value, ",", ".", false);
  }

  /**
   * Removes every character that is neither a digit nor a dot, then trims.
   */
  public static String cleanNumeric(String value) {
    return StringsKt.trim(new Regex("[^\\d.]").replace(
            StringsKt.replace(value, ",", ".", false), ""
    )).toString();
  }


  public final EditTextValue format(
          String point,
          int count,
          boolean stripTrailingZeros
  ) {
    // Text with no digit is returned unchanged, and count is passed through without clamping.
    if (!(new Regex("\\d")).containsMatchIn(point)) {
      return new EditTextValue(
              point,
              count,
              point
      );
    }

    List rawParts = StringsKt.split(cleanNumeric(point), new String[]{"."}, false, 0);
    // Element 0 is cut to maxFractionDigits characters and element 1, when present, to
    // minFractionDigits, joined by a dot.
    String intPart = StringsKt.take((String)rawParts.get(0), this.maxFractionDigits);
    if (rawParts.size() > 1) {
      String fractionPart = (String)rawParts.get(1);
      intPart = intPart + "." + StringsKt.take(fractionPart, this.minFractionDigits);
    }

    String trimmed = StringsKt.trim(intPart, '.');
    // Throws NumberFormatException when the trimmed text is not a plain decimal.
    BigDecimal decimal = new BigDecimal(trimmed);
    NumberFormat nf = numberFormat;
    nf.setGroupingUsed(true);
    nf.setMaximumFractionDigits(this.maxFractionDigits);
    nf.setMinimumFractionDigits(this.minFractionDigits);
    // Extra fraction digits are cut, not rounded: with two fraction digits, 1.239 shows as 1,23
    // rather than 1,24.
    nf.setRoundingMode(RoundingMode.DOWN);
    String formattedString = StringsKt.replace(nf.format(decimal), "\u00a0", String.valueOf(this.groupingSeparator), false);
    if (stripTrailingZeros) {
      String backup = formattedString;

      while (StringsKt.endsWith(backup, "0", false) && StringsKt.contains(backup, ",", false)) {
        backup = StringsKt.removeRange(backup, StringsKt.getLastIndex(backup), StringsKt.getLastIndex(backup) + 1).toString();
      }

      backup = StringsKt.trimEnd(backup, ',');
      formattedString = backup;
    }

    if (StringsKt.endsWith(intPart, '0', false) && StringsKt.contains(intPart, ".", false)) {
      int indexOfDot = StringsKt.indexOf(intPart, '.', 0, false);
      if (indexOfDot > 0) {
        int getFormattedLen = formattedString.length();
        int getInputLen = intPart.length();
        int destIndex = getInputLen - indexOfDot;
        int formattedDot = StringsKt.contains(formattedString, ",", false) ? formattedString.lastIndexOf(',') : getFormattedLen;
        int fattedIndex = getFormattedLen - formattedDot;
        if (destIndex < fattedIndex) {
          int endIndex = destIndex + formattedDot;
          int startIndex = formattedDot + fattedIndex;
          String inputValue = formattedString;
          formattedString = StringsKt.removeRange(inputValue, endIndex, startIndex).toString();
        }
      }
    }

    if (!StringsKt.contains(intPart, ".", false) && StringsKt.contains(formattedString, ",", false)) {
      formattedString = StringsKt.trimEnd(StringsKt.trimEnd(formattedString, '0'), ',');
    }

    if (!StringsKt.endsWith(intPart, '0', false)) {
      formattedString = StringsKt.trimEnd(formattedString, '0');
    }

    if (!StringsKt.endsWith(intPart, '.', false)) {
      formattedString = StringsKt.trimEnd(formattedString, ',');
    }

    // count is clamped to 0..length of the number before the prefix length is added. A 2-character
    // prefix, count 10 and a 6-character number give cursor 8.
    count = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(count, 0), formattedString.length());
    String formattedText = prefix + formattedString + " " + suffix;
    return new EditTextValue(
            formattedText,
            prefix.length() + count,
            formattedText
    );
  }

  /** The rounding that the amount fields' display text uses. */
  public static final RoundingMode ROUNDING_MODE = RoundingMode.HALF_UP;

  /**
   * Reads an amount typed or sent as text, or gives null for text that is no number (see
   * AmountFormatUtils.parse for localized).
   */
  public static BigDecimal parse(String value, boolean localized) {
    return amountformat.AmountFormatUtils.parse(value, localized);
  }

  /** {@link #parse} under the name that the value setters call. */
  public static BigDecimal format(String value, boolean localized) {
    return parse(value, localized);
  }

  /** The amount as shown: groups split, a comma before the fraction digits it has (12 345,5). */
  public static String format(BigDecimal value) {
    return amountformat.AmountFormatUtils.format(value, amountformat.AmountFormatUtils.PLAIN_FORMAT);
  }

  /** The amount as the given format shows it. */
  public static CharSequence formatWith(BigDecimal value, java.text.DecimalFormat format) {
    return format.format(value);
  }

  // The money field's editor (app.limit.CurrencyAmountWatcher) and view (MoneyFieldView) call these.

  /** The rounding of the money field's amount text. */
  public static final RoundingMode DEFAULT_ROUNDING_MODE = ROUNDING_MODE;

  /** {@link #DEFAULT_ROUNDING_MODE} under the name that the money field's view reads. */
  public static final RoundingMode DEFAULT_ROUNDING = DEFAULT_ROUNDING_MODE;

  /** How {@link #format(BigDecimal, Locale, FormatOptions)} writes an amount. */
  public static class FormatOptions {
    /** Fraction digits the amount is rounded to and shown with. */
    public final int fractionDigits;
    /** A fraction that is all zeros is left out (1500.00 shows as 1 500). */
    public final boolean hideZeroFraction;
    /** Zeros at the end of the fraction are left out (1500.50 shows as 1 500,5). */
    public final boolean stripTrailingZeros;
    /** The integer digits are split into groups of three. */
    public final boolean grouping;
    public final RoundingMode roundingMode;
    /** At most this many integer digits are shown; -1 shows them all. */
    public final int maxIntegerDigits;
    /** Groups are split by plain spaces instead of the locale's no-break space. */
    public final boolean plainSpaces;

    public FormatOptions(int fractionDigits, boolean hideZeroFraction, boolean stripTrailingZeros, boolean grouping,
                         RoundingMode roundingMode, int maxIntegerDigits, boolean plainSpaces) {
      this.fractionDigits = fractionDigits;
      this.hideZeroFraction = hideZeroFraction;
      this.stripTrailingZeros = stripTrailingZeros;
      this.grouping = grouping;
      this.roundingMode = roundingMode;
      this.maxIntegerDigits = maxIntegerDigits;
      this.plainSpaces = plainSpaces;
    }
  }

  /** {@link FormatOptions} under the name that the money field's view builds them by. */
  public static class Options extends FormatOptions {
    public Options(int fractionDigits, boolean hideZeroFraction, boolean stripTrailingZeros, boolean grouping,
                   RoundingMode roundingMode, int maxIntegerDigits, boolean plainSpaces) {
      super(fractionDigits, hideZeroFraction, stripTrailingZeros, grouping, roundingMode, maxIntegerDigits, plainSpaces);
    }
  }

  /**
   * The amount with the locale's separators as options say: with 2 fraction digits and grouping,
   * 12345.5 in Russian is "12 345,50" (with hideZeroFraction, 12345 is "12 345").
   */
  public static String format(BigDecimal value, Locale locale, FormatOptions options) {
    java.text.DecimalFormatSymbols symbols = java.text.DecimalFormatSymbols.getInstance(locale);
    if (options.plainSpaces) {
      symbols.setGroupingSeparator(' ');
    }
    java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0", symbols);
    format.setGroupingUsed(options.grouping);
    format.setRoundingMode(options.roundingMode);
    if (options.maxIntegerDigits >= 0) {
      format.setMaximumIntegerDigits(options.maxIntegerDigits);
    }
    int digits = Math.max(options.fractionDigits, 0);
    BigDecimal scaled = value.setScale(digits, options.roundingMode);
    boolean zeroFraction = scaled.remainder(BigDecimal.ONE).signum() == 0;
    if (options.hideZeroFraction && zeroFraction) {
      digits = 0;
    }
    format.setMaximumFractionDigits(digits);
    format.setMinimumFractionDigits(options.stripTrailingZeros ? 0 : digits);
    return format.format(scaled);
  }

  /** The amount in the Russian locale (a comma before the fraction), as options say. */
  public static String format(BigDecimal value, FormatOptions options) {
    return format(value, app.money.speech.Locales.RU_LOCALE, options);
  }

  /** {@link #parse(String, boolean)} under the name that the decimal field's text formatter calls. */
  public static BigDecimal parseDecimal(String value, boolean localized) {
    return parse(value, localized);
  }

  /** Reads an amount typed with the locale's separators (groups may be split), or gives null. */
  public static BigDecimal parse(String value, Locale locale) {
    if (value == null || value.trim().isEmpty()) {
      return null;
    }
    java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0.##########", java.text.DecimalFormatSymbols.getInstance(locale));
    format.setParseBigDecimal(true);
    java.text.ParsePosition position = new java.text.ParsePosition(0);
    Object number = format.parse(value.trim(), position);
    return number instanceof BigDecimal ? (BigDecimal) number : null;
  }

  /** The amount by one of {@link amountformat.AmountFormatUtils}'s patterns (the numeric slider's captions). */
  public static String format(BigDecimal value, String pattern) {
    return amountformat.AmountFormatUtils.format(value, pattern);
  }

  /**
   * Reads a plain amount: whitespace dropped, a comma counts as a dot; null (or text that is no
   * number) gives null.
   */
  public static BigDecimal parseAmount(String value) {
    return parse(value, false);
  }

  /**
   * Reads the number part of the numeric slider's text: spaces (no-break ones too, which split the
   * groups) are dropped and a comma counts as a dot; null, blank or other text gives null.
   */
  public static BigDecimal parse(String value) {
    if (value == null) {
      return null;
    }
    String plain = value.replaceAll("[\\s\\u00A0\\u202F]", "").replace(',', '.');
    if (plain.isEmpty()) {
      return null;
    }
    try {
      return new BigDecimal(plain);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** The amount as it is typed into an amount field: no groups, a dot before the fraction it has. */
  public static String toInputString(BigDecimal value) {
    BigDecimal plain = value.stripTrailingZeros();
    return (plain.scale() < 0 ? plain.setScale(0) : plain).toPlainString();
  }
}
