/*
 * Requires a fully entered month. An empty value, or one still containing the month or year
 * placeholder text, fails with the one configured message. Any other value passes without a
 * month-range or bound check.
 */
package app.validators;

import app.widget.binding.ResourceTextProvider;

import strings.StringUtils2;

import efs.validation.ValidateResult;

import ru.melrano.investor.R;

public final class RequiredMonthValidator {
    public final String message;
    public final ResourceTextProvider resourceProvider;

    public RequiredMonthValidator(String message, ResourceTextProvider resourceProvider) {
        this.message = message;
        this.resourceProvider = resourceProvider;
    }

    public final ValidateResult validate(String value) {
        if (StringUtils2.isEmpty(value)) {
            return ValidateResult.invalid(this.message);
        }
        // Placeholder texts are read from the provider on each call instead of once in the
        // constructor.
        String messageContains = this.resourceProvider.getText(R.string.wf2_widgets_single_month_char);
        if (value.contains(messageContains)) {
            return ValidateResult.invalid(this.message);
        }
        String messageContains2 = this.resourceProvider.getText(R.string.wf2_widgets_single_year_char);
        if (value.contains(messageContains2)) {
            return ValidateResult.invalid(this.message);
        }
        return ValidateResult.valid();
    }
}
