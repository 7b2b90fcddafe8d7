package app.validation2;

import size.SizeValidator;

/**
 * Moved unchanged out of DateRuleValidator (app/validation2/DateRuleValidator.java): the cases of
 * validate's switch whose target exists nowhere under this name yet (size.SizeValidator), and its
 * import, so that the router could join the build for the date's maxValue and the month's required
 * rule. It goes back when that class compiles. (Cases 1 and 2, the decimal field's k_2 rules, and the
 * default, whose util.list.Fill2 is the year's util.list.MinValueCheck, went back in session 23.)
 */
final class DateRuleValidatorOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 6: return SizeValidator.validate((SizeValidator) target, (String) value);
        }
    }
}
