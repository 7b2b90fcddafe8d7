/*
 * Holds a parsed bound date and two error texts. Its static check accepts empty input and dates on
 * or after the bound.
 */
package app.validation2;

import unnamed.CommonUtils2;
import app.util.date.DateParser;
import app.widget.binding.ResourceTextProvider;
import efs.validation.ValidateResult;
import strings.StringUtils2;
import ru.melrano.investor.R;

import java.util.Date;

/**
 * Валидатор дат: допустимы даты не ранее заданной.
 *
 */

public final class DateUpperBound {

    public final String label;
    public final Date bound;
    public final String message;

    public DateUpperBound(String bound, String label, ResourceTextProvider resourceTextProvider) {
        // Parsed once with the yyyy-MM-dd pattern; check compares every input against this single
        // Date.
        this.bound = CommonUtils2.parseDate(bound, "yyyy-MM-dd");
        this.label = label;
        this.message = resourceTextProvider.getText(R.string.wf2_widgets_wrong_month_value);
    }

    public static ValidateResult check(DateUpperBound upperBound, String value) {
        if (StringUtils2.isEmpty(value)) {
            return ValidateResult.valid();
        }
        Date date = DateParser.parseDate(value);
        if (date == null) {
            return ValidateResult.invalid(upperBound.message);
        }
        // An input that parses to the same Date as the bound passes; only a strictly earlier date
        // yields label. For example, the day before the bound fails while the bound day itself
        // passes.
        if (date.after(upperBound.bound) || date.equals(upperBound.bound)) {
            return ValidateResult.valid();
        }
        return ValidateResult.invalid(upperBound.label);
    }
}
