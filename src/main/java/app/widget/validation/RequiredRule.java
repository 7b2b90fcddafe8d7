/*
 * Holds the error message for a required yes/no value. validateRequired treats only true as filled
 * in and returns an invalid result carrying that message for false or null.
 */
package app.widget.validation;

import androidx.annotation.Nullable;

import efs.validation.ValidateResult;

/**
 * Правило валидации для обязательности заполнения
 */

public final class RequiredRule {

    public final String message;

    public RequiredRule(String message) {
        this.message = message;
    }

    public static ValidateResult validateRequired(RequiredRule rule, @Nullable Boolean value) {
        if (value == null || !value) {
            return ValidateResult.invalid(rule.message);
        } else {
            return ValidateResult.valid();
        }
    }
}
