package app.validation2;

import app.util.date.DateParser;
import efs.validation.ValidateResult;

import java.util.Date;

/**
 * Валидатор формата даты: пустое значение допустимо.
 *
 */
public final class RequiredText {

    public final String text;

    public RequiredText(String errorMessage) {
        this.text = errorMessage;
    }

    /**
     * Null and empty both pass. Only non-empty text for which DateParser returns null is reported
     * with text.
     */
    public ValidateResult checkPresent(String value) {
        if (value == null || value.length() == 0) {
            return ValidateResult.valid();
        }
        Date date = DateParser.parseDate(value);
        if (date == null) {
            return ValidateResult.invalid(text);
        }
        return ValidateResult.valid();
    }

    /**
     * The same format check, under the name that the date field's completion and value-change
     * routers (BoundValidator kind 1, ValueChangeValidator kind 1) call.
     */
    public ValidateResult validate(String value) {
        return checkPresent(value);
    }
}
