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
 */
final class BoundValidatorOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 3:
                {
                    VersionName versionName = (VersionName) target;
                    QuarterValue value = (QuarterValue) data;
                    String message = versionName.message;
                    // Fails with the target's message when the value is null or its text is empty;
                    // otherwise valid.
                    return value == null ? ValidateResult.error(message) : StringUtils2.isEmpty(value.value) ? ValidateResult.error(message) : ValidateResult.valid();
                }
            case 6:
                return SizeValidator.validate((SizeValidator) target, (String) data);
        }
    }
}
