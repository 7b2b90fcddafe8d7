/*
 * Checks that non-empty text is at least minLength characters long. The same check is registered
 * three times: on focus loss, on value change gated by the focus-loss trigger, and on completion.
 * Null or empty input always passes, so only short non-empty text fails.
 */
package app.efs.validation;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

public final class LengthValidationRule {

    public final @NonNull String message;

    public final int minLength;

    public LengthValidationRule(int minLength, @NonNull String message) {
        this.minLength = minLength;
        this.message = message;
    }

    public void registerCallbacks(@NotNull ValidationCallbacksImpl callbacksImpl) {
        // Each callback casts the value to String; a value of another type throws
        // ClassCastException.
        callbacksImpl.addFocusLossCallback(value -> validate(this, (String) value));

        callbacksImpl.addValueChangedCallbackWhen(
                CollectionsKt.listOf(ValidationCallbackEnablingTrigger.FOCUS_LOSS),
                value -> validate(this, (String) value)
        );

        callbacksImpl.addCompleteCallback(value -> validate(this, (String) value));
    }

    public static @NotNull ValidateResult validate(@NotNull LengthValidationRule rule, @Nullable String validateValue) {
        // Example with minLength 3: null and "" are valid, "ab" is invalid with the rule's
        // message, and "abc" is valid.
        var isNullOrEmpty = validateValue == null || validateValue.length() == 0;
        if (isNullOrEmpty) return ValidateResult.valid();

        // The comparison is strict, so a length equal to minLength passes.
        if (validateValue.length() < rule.minLength) {
            return ValidateResult.invalid(rule.message);
        } else {
            return ValidateResult.valid();
        }
    }
}
