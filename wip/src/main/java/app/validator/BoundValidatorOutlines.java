package app.validator;

import update.version.VersionName;
import widget.choose.QuarterValue;
import lengthcheck.SizeValidator;

/**
 * Moved unchanged out of BoundValidator (app/validator/BoundValidator.java): the cases of validate's
 * switch whose targets' members exist nowhere under these names yet (VersionName.message and
 * QuarterValue.value for the quarter/year required rule, ValidateResult.error; lengthcheck.SizeValidator),
 * and their imports, so that the router could join the build for the date, month and decimal rules.
 * They go back when those compile.
 * Case 3 (the quarter field's required rule) went back in session 24: VersionName holds the message as
 * name, and the value's text is the quarter's year (ValidateResult.invalid; one edited line each).
 */
final class BoundValidatorOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 6:
                return SizeValidator.validate((SizeValidator) target, (String) value);
        }
    }
}
