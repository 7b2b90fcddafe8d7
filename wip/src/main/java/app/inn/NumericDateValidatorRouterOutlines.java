package app.inn;

import daterules.MinDateRule;
import decimalrules.DecimalRule;

/**
 * Moved unchanged out of NumericDateValidatorRouter (app/inn/NumericDateValidatorRouter.java): the cases of validate's switch whose targets (DecimalRule, MinDateRule) exist
 * nowhere yet, and their imports.
 * They go back when those classes join the build. (Case 0, whose AmountFormatter is the snils field's
 * app.inn.InnValidator, the only target built with kind 0 (TextValidator's mask set-up), went back in session 23.)
 */
final class NumericDateValidatorRouterOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 3:
                return DecimalRule.validate((DecimalRule) target, (BigDecimal) value);
            case 6:
                MinDateRule rule = (MinDateRule) target;
                Date date = (Date) value;
                Date limit = rule.limit;
                // A rule with no limit always fails, and a null date always passes. Otherwise the
                // date must be on or after the limit; one a day earlier fails.
                return limit != null ? date == null ? ValidateResult.valid() : (limit.before(date) || rule.limit.equals(date)) ? ValidateResult.valid() : ValidateResult.invalid(rule.message) : ValidateResult.invalid(rule.message);
        }
    }
}
