/*
 * Builds spoken text for a money or percent amount from string and plural resources, with
 * NumberWordsSpeaker turning the integers into words. formatAmount takes one of four paths.
 * Currencies in CurrencyPlurals.ignoredCurrencies get a grams-style phrasing. An amount with no
 * hundredths and omitZeroFraction set reads only its whole part, and a percent below one reads
 * only its hundredths. Every other amount reads both the whole part and the hundredths with their
 * unit words. currencyWord and currencyUnitText choose the plural word or fall back to the ISO
 * code, and applyNegative wraps the text for negative amounts.
 */
package app.money.speech;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.currency2.CurrencyPlurals;
import app.widget.binding.ResourceTextProvider;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class MoneySpeechFormatter {

    /**
     * Supplies every plain, plural and formatted string read by this class and by the
     * NumberWordsSpeaker instances it creates.
     */
    public final ResourceTextProvider resources;

    public MoneySpeechFormatter(ResourceTextProvider resources) {
        this.resources = resources;
    }

    public final String formatAmount(
            BigDecimal amount,
            Currency currency,
            boolean percent,
            boolean omitZeroFraction
    ) {
        String result;
        // The labelled block lets the ignored-currency path break out as soon as result is set,
        // skipping the general paths below it.
        tag:
        {
            if (CurrencyPlurals.ignoredCurrencies.contains(currency)) {
                // One GenderState is shared by every speaker in this path, so the gender chosen
                // below also applies to the whole-number words built for absAmountVoc.
                ContextRunner.GenderState genderState = new ContextRunner.GenderState();
                boolean negative = amount.compareTo(BigDecimal.ZERO) < 0;
                BigDecimal absAmount = amount.abs();
                // Only the whole part modulo 1000 chooses the plural, so 2345.67 gives 345.
                BigDecimal[] grams = absAmount.divideAndRemainder(BigDecimal.valueOf(1000));
                int gramsValue = grams[1].setScale(0, RoundingMode.DOWN).intValueExact();
                // For 2345.67 this gives 67 hundredths.
                BigDecimal fractionGrams = fractionalHundredths(absAmount);
                int fractionGramsValue = fractionGrams.intValue();
                String gramName = resources.getText(R.string.wf_talkback_with_fraction_grams);
                String fractionValue;
                String fractionName;
                String gramsVoc;
                // With no hundredths, gramName becomes the plural for the whole part and the
                // fraction slots stay empty, which leads to the short format.
                if (fractionGramsValue == 0) {
                    genderState.masculine = true;
                    fractionValue = "";
                    fractionName = fractionValue;
                    gramName = resources.getQuantityText(R.plurals.wf_grams_talkback, gramsValue);
                    gramsVoc = fractionName;
                } else {
                    genderState.masculine = false;
                    String fractionVoc;
                    // Hundredths not ending in zero are read as hundredths, so 67 uses the _00_
                    // plural. A round value such as 50 is cut to 5 tenths and read with the _0_
                    // plural for 5.
                    if (fractionGramsValue % 10 > 0) {
                        NumberWordsSpeaker speaker = new NumberWordsSpeaker(this.resources, fractionGrams, genderState);
                        fractionVoc = speaker.toWords();
                        fractionName = this.resources.getQuantityText(R.plurals.wf_percent_fractional_00_part_talkback, fractionGramsValue);
                    } else {
                        BigDecimal fractionGramsOneTenth = fractionGrams.divide(BigDecimal.valueOf(10), RoundingMode.DOWN);
                        NumberWordsSpeaker speaker = new NumberWordsSpeaker(this.resources, fractionGramsOneTenth, genderState);
                        fractionVoc = speaker.toWords();
                        fractionName = this.resources.getQuantityText(R.plurals.wf_percent_fractional_0_part_talkback, fractionGramsValue / 10);
                    }
                    fractionValue = fractionVoc;
                    gramsVoc = this.resources.getQuantityText(R.plurals.wf_percent_integer_part_talkback, gramsValue);
                }
                String absAmountVoc = new NumberWordsSpeaker(this.resources, absAmount, genderState).toWords();
                // absAmount is never negative, so a positive fractionGramsValue means a fraction
                // exists and the full format is chosen.
                String fmtText = fractionGramsValue > 0 ?
                        resources.getFormattedText(R.string.wf_string_full_percent_format, absAmountVoc, gramsVoc, fractionValue, fractionName, gramName) :
                        resources.getFormattedText(R.string.wf_string_short_percent_format, absAmountVoc, gramName);
                result = applyNegative(fmtText, negative);
                break tag;
            }
            // In the general paths the sign is taken once and all words are built from the
            // absolute value.
            boolean negative = amount.compareTo(BigDecimal.ZERO) < 0;
            BigDecimal absAmount = amount.abs();
            BigDecimal fractionAmount = fractionalHundredths(absAmount);
            // compareTo is needed because fractionalHundredths returns scale 2, and 0.00 is not
            // equal to BigDecimal.ZERO under equals.
            if (omitZeroFraction && BigDecimal.ZERO.compareTo(fractionAmount) == 0) {
                String currencyName = currencyUnitText(absAmount, currency);
                String absAmountVoc = new NumberWordsSpeaker(this.resources, absAmount, null).toWords();
                String fmtText = resources.getFormattedText(R.string.wf_string_part_or_zero_percent_format_currency, absAmountVoc, currencyName);
                result = applyNegative(fmtText, negative);
            } else if (percent && absAmount.compareTo(BigDecimal.ONE) == -1) {
                fractionAmount = fractionalHundredths(absAmount);
                String currencyName = this.currencyWord(currency, fractionAmount.intValue());
                ContextRunner.GenderState genderState = new ContextRunner.GenderState();
                genderState.masculine = false;
                String absAmountVoc = new NumberWordsSpeaker(this.resources, fractionAmount, genderState).toWords();
                String fmtText = resources.getFormattedText(R.string.wf_string_part_or_zero_percent_format_currency, absAmountVoc, currencyName);
                result = applyNegative(fmtText, negative);
            } else {
                // Reads the whole part with the unit word, then the hundredths in feminine gender
                // with the minor-unit word. For 12.05 that is 12 with the unit for 12, then 5 with
                // currencyWord for 5.
                String currencyName = currencyWord(currency, fractionAmount.intValue());
                String amountVoc = new NumberWordsSpeaker(this.resources, absAmount, null).toWords();
                ContextRunner.GenderState genderState = new ContextRunner.GenderState();
                genderState.masculine = false;
                String currencyNameNominative = this.currencyUnitText(amount, currency);
                String kopeyksVoc = new NumberWordsSpeaker(this.resources, fractionAmount, genderState).toWords();
                String fmtText = resources.getFormattedText(R.string.wf_string_full_format_currency, amountVoc, currencyNameNominative, kopeyksVoc, currencyName);
                result = applyNegative(fmtText, negative);
            }
        }
        return result;
    }

    /**
     * Takes the minor-unit plural from CurrencyPlurals and picks its form by value. A currency
     * with no entry, or with a zero resource id, yields its ISO code instead.
     */
    public final String currencyWord(Currency currency, int value) {
        CurrencyPlurals.PluralRes pluralRes = (CurrencyPlurals.PluralRes) CurrencyPlurals.pluralsByCurrency.get(currency);
        int pluralResId = 0;
        if (pluralRes != null) {
            pluralResId = pluralRes.centsPluralRes;
        }

        return pluralResId == 0 ? currency.getIsoCode() : this.resources.getQuantityText(pluralResId, value);
    }

    /**
     * Does the same lookup for the major unit, where only the whole part of the absolute amount
     * modulo 1000 picks the plural, so 1521.9 uses quantity 521.
     */
    public final String currencyUnitText(BigDecimal amount, Currency currency) {
        CurrencyPlurals.PluralRes pluralRes = (CurrencyPlurals.PluralRes) CurrencyPlurals.pluralsByCurrency.get(currency);
        int pluralResId = 0;
        if (pluralRes != null) {
            pluralResId = pluralRes.unitsPluralRes;
        }
        String unitText;
        if (pluralResId == 0) {
            unitText = currency.getIsoCode();
        } else {
            BigDecimal[] parts = amount.abs().divideAndRemainder(BigDecimal.valueOf(1000));
            int quantity = parts[1].setScale(0, RoundingMode.DOWN).intValueExact();
            Object[] formatArgs = new Object[0];
            unitText = this.resources.getQuantityText(pluralResId, quantity, formatArgs);
        }
        return unitText;
    }

    /**
     * Wraps the text in the wf_negative_currency format only when isNegative is true, and
     * otherwise returns it unchanged.
     */
    public final String applyNegative(String text, boolean isNegative) {
        if (isNegative) {

            Object[] formatArgs = new Object[]{text};
            text = resources.getFormattedText(R.string.wf_negative_currency, formatArgs);
        }
        return text;
    }

    // дробная часть в сотых, округлённая до двух знаков
    public static BigDecimal fractionalHundredths(BigDecimal amount) {
        // 12.345 gives 0.345, which rounds to 0.35 and becomes 35.00. 12.999 rounds up to 100.00,
        // and the remainder keeps the sign of the input.
        return amount.remainder(BigDecimal.ONE).setScale(2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
    }
}
