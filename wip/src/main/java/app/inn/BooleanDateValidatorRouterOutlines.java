package app.inn;

import daterules.MaxDateRule;

/**
 * Moved unchanged out of BooleanDateValidatorRouter (app/inn/BooleanDateValidatorRouter.java): the cases of validate's switch whose targets (MaxDateRule) exist nowhere yet,
 * and their imports.
 * They go back when those classes join the build. (Case 0, whose AmountFormatter is the snils field's
 * app.inn.InnValidator, the only target built with kind 0 (TextValidator's mask set-up), went back in session 23.)
 */
final class BooleanDateValidatorRouterOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 4:
                MaxDateRule rule = (MaxDateRule) target;
                Date date = (Date) value;
                Date limit = rule.limit;
                // A rule with no limit always fails, and a null date always passes. Otherwise the
                // date must be on or before the limit; one a day later fails.
                return limit != null ? date == null ? ValidateResult.valid() : (limit.after(date) || rule.limit.equals(date)) ? ValidateResult.valid() : ValidateResult.invalid(rule.message) : ValidateResult.invalid(rule.message);
        }
    }
}
