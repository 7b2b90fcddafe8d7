package app.inn;


/**
 * Moved unchanged out of ScalarValidatorRouter (app/inn/ScalarValidatorRouter.java): the case of validate's switch whose target (AmountFormatter) exists nowhere yet.
 * It goes back when that class joins the build. (Cases 2 and 3, the decimal field's k_2 rules, and the default, whose
 * textrules.StringRule is the year's util.list.MinValueCheck, went back in session 23.)
 */
final class ScalarValidatorRouterOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 0:
                return ((AmountFormatter) target).validate((String) value);
        }
    }
}
