/*
 * Adapts validator objects to ValueValidator for checks run as a value changes, choosing the call
 * by the kind code stored with the target. Target and data are cast per kind, so a mismatched pair
 * throws ClassCastException. The numbering differs from BoundValidator's: here the quarter check
 * is kind 4, the regexp kind 8, and kind 1 waits for complete text.
 */
package app.validator;

import androidx.appcompat.widget.k_2;

import java.math.BigDecimal;
import update.version.VersionName;
import widget.choose.QuarterValue;

import app.history.text.CardNumberFormatter;
import app.validation.AmountValidator;
import app.validation2.RequiredText;
import snapshot.RegexpValidator;
import strings.StringUtils2;
import util.list.MinValueCheck;

import efs.validation.NumericCodeValidator;
import efs.validation.ValidateResult;
import efs.validation.ValueValidator;


public final class ValueChangeValidator implements ValueValidator {

    public final int kind;
    public final Object target;

    public ValueChangeValidator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ValidateResult validate(Object data) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return CardNumberFormatter.validate((CardNumberFormatter) target, (String) data);
            case 1:
                {
                    RequiredText requiredText = (RequiredText) target;
                    String text = (String) data;
                    // Kind 1 checks required text only at exactly 10 characters; null, shorter or
                    // longer text passes for now, e.g. "12345" is valid while "1234567890" goes to
                    // RequiredText.validate.
                    return (text != null && text.length() == 10) ? requiredText.validate(text) : ValidateResult.valid();
                }
            case 2:
                return ((k_2) target).f((BigDecimal) data);
            // Kind 3 takes the same path as kind 2.
            case 3:
                return ((k_2) target).f((BigDecimal) data);
            case 4:
                {
                    VersionName versionName = (VersionName) target;
                    QuarterValue value = (QuarterValue) data;
                    String message = versionName.name;
                    // A null quarter, or one whose year StringUtils2.isEmpty accepts, is invalid
                    // with the VersionName's name as message.
                    return value == null ? ValidateResult.invalid(message) : StringUtils2.isEmpty(value.year) ? ValidateResult.invalid(message) : ValidateResult.valid();
                }
            case 5:
                return NumericCodeValidator.validate((NumericCodeValidator) target, (String) data);
            case 6:
                return ((AmountValidator) target).validateAmount((BigDecimal) data);
            case 8:
                return RegexpValidator.validate((RegexpValidator) target, (String) data);
            // Every kind not listed above falls through to MinValueCheck and must carry a MinValueCheck target.
            default:
                return MinValueCheck.validate((MinValueCheck) target, (String) data);
        }
    }
}
