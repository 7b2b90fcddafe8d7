package app.inn;

import androidx.appcompat.widget.k_2;
import textrules.StringRule;

/**
 * Moved unchanged out of ScalarValidatorRouter (app/inn/ScalarValidatorRouter.java): the cases of validate's switch whose targets (AmountFormatter, k_2, StringRule) exist nowhere yet,
 * and their imports; the default is the StringRule case.
 * They go back when those classes join the build.
 */
final class ScalarValidatorRouterOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 0:
                return ((AmountFormatter) target).validate((String) value);
            case 2:
                return ((k_2) target).f((BigDecimal) value);
            case 3:
                return ((k_2) target).f((BigDecimal) value);
            default:
                return StringRule.validate((StringRule) target, (String) value);
        }
    }
}
