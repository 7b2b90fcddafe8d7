package app.validation2;

import size.SizeValidator;
import util.list.Fill2;

/**
 * Moved unchanged out of DateRuleValidator (app/validation2/DateRuleValidator.java): the cases of
 * validate's switch whose targets exist nowhere under these names yet (size.SizeValidator,
 * util.list.Fill2; the default is the Fill2 case), and their imports, so that the router could join
 * the build for the date's maxValue and the month's required rule. They go back when those classes
 * compile. (Cases 1 and 2, the decimal field's k_2 rules, went back in session 23.)
 */
final class DateRuleValidatorOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 6: return SizeValidator.validate((SizeValidator) target, (String) value);
            default: return Fill2.validate((Fill2) target, (String) value);
        }
    }
}
