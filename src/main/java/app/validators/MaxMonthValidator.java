/*
 * Validates a month entry written as month, dot, year against an upper bound given as year-month
 * text. An empty value passes. A value still containing the month or year placeholder text fails
 * with the wrong-value message, and a month outside 1 to 12 fails with the invalid-month message.
 * A date on or before the bound passes. Every other case fails with the caller's message, and that
 * includes the case where maxDate is null.
 */
package app.validators;

import unnamed.CommonUtils2;

import java.util.Date;

import app.widget.binding.ResourceTextProvider;

import strings.StringUtils2;

import efs.validation.ValidateResult;

import ru.melrano.investor.R;

public final class MaxMonthValidator {
    public final String errorMessage;
    public final Date maxDate;
    public final ResourceTextProvider resourceProvider;
    public final String wrongValueMessage;
    public final String invalidMonthMessage;

    public MaxMonthValidator(String maxString, String errorMessage, ResourceTextProvider resourceProvider) {
        this.errorMessage = errorMessage;
        // The bound uses the pattern yyyy-MM, while the values checked in validate use MM.yyyy.
        this.maxDate = CommonUtils2.parseDate(maxString, "yyyy-MM");
        this.resourceProvider = resourceProvider;
        wrongValueMessage = resourceProvider.getText(R.string.wf2_widgets_wrong_month_value);
        invalidMonthMessage = resourceProvider.getText(R.string.wf2_widgets_wrong_month_error);
    }

    public final ValidateResult validate(String value) {
        if (StringUtils2.isEmpty(value)) {
            return ValidateResult.valid();
        }
        // Rejects the value while it still contains the month placeholder text, before any number
        // parsing.
        String messageContains = this.resourceProvider.getText(R.string.wf2_widgets_single_month_char);
        if (value.contains(messageContains)) {
            return ValidateResult.invalid(this.wrongValueMessage);
        }
        String messageContains2 = this.resourceProvider.getText(R.string.wf2_widgets_single_year_char);
        if (value.contains(messageContains2)) {
            return ValidateResult.invalid(this.wrongValueMessage);
        }
        if (this.maxDate != null) {
            // Splits on a literal dot, so "03.YYYY" gives month "03". A value with no dot gives
            // one part, and parts[1] then throws; a month that is not a number makes parseInt
            // throw NumberFormatException.
            String[] parts = value.split("\\.");
            String str = parts[0];
            if (Integer.parseInt(str) < 1 || Integer.parseInt(str) > 12) {
                return ValidateResult.invalid(this.invalidMonthMessage);
            }
            Date parseDate = CommonUtils2.parseDate(str + '.' + parts[1], "MM.yyyy");
            Date date = this.maxDate;
            // The check is inclusive: a value whose month equals the bound passes.
            if (date.after(parseDate) || date.equals(parseDate)) {
                return ValidateResult.valid();
            }
        }
        return ValidateResult.invalid(this.errorMessage);
    }
}
