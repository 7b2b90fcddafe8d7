package app.validator;

import update.version.VersionName;
import widget.choose.QuarterValue;
import lengthcheck.SizeValidator;

/**
 * Moved unchanged out of ValueChangeValidator (app/validator/ValueChangeValidator.java): the cases of
 * validate's switch whose targets or their members exist nowhere under these names yet
 * (VersionName.message and QuarterValue.value, ValidateResult.error,
 * lengthcheck.SizeValidator), and their imports, so
 * that the router could join the build for the date and decimal rules. They go back when those compile.
 * (Cases 2 and 3, the decimal field's k_2 rules, and the default, whose util.list.Fill2 is the year's
 * util.list.MinValueCheck, went back in session 23; case 4, the quarter field's required rule, in session 24,
 * reading VersionName's name and the quarter's year, with ValidateResult.invalid.)
 */
final class ValueChangeValidatorOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 7:
                return SizeValidator.validate((SizeValidator) target, (String) data);
        }
    }
}
