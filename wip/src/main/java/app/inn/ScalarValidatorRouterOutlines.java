package app.inn;

import textrules.StringRule;

/**
 * Moved unchanged out of ScalarValidatorRouter (app/inn/ScalarValidatorRouter.java): the cases of validate's switch whose targets (AmountFormatter, StringRule) exist nowhere yet,
 * and their imports; the default is the StringRule case.
 * They go back when those classes join the build. (Cases 2 and 3, the decimal field's k_2 rules, went back in session 23.)
 */
final class ScalarValidatorRouterOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 0:
                return ((AmountFormatter) target).validate((String) value);
            default:
                return StringRule.validate((StringRule) target, (String) value);
        }
    }
}
