package util.list;

import efs.validation.ValidateResult;

/**
 * The year field's minValue rule (ValidatorBinder, mode 1): a year below the rule's value fails with
 * the rule's message; the value itself passes. An empty year, or one not yet a whole number,
 * passes here: only the required rule rejects it. The routers check it through their default
 * kinds (ValueChangeValidator, DateRuleValidator, ScalarValidatorRouter).
 */
public final class MinValueCheck {
    public final int min;
    public final String message;

    public MinValueCheck(String value, String message) {
        this.min = Integer.parseInt(value.trim());
        this.message = message;
    }

    public static ValidateResult validate(MinValueCheck check, String value) {
        if (value == null) {
            return ValidateResult.valid();
        }
        int year;
        try {
            year = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return ValidateResult.valid();
        }
        return year < check.min ? ValidateResult.invalid(check.message) : ValidateResult.valid();
    }
}
