/*
 * Parses a bound date and looks up the error text once, so DateRuleValidator kind 0 can compare
 * each input against them.
 */
package app.validation2;

import unnamed.CommonUtils2;
import app.widget.binding.ResourceTextProvider;
import ru.melrano.investor.R;

import java.util.Date;

/**
 * Параметры проверки даты: допустимы даты не позднее заданной.
 *
 */
public final class DateLowerBound {

    public final String label;
    public final Date bound;
    public final String message;

    public DateLowerBound(String aBound, String label, ResourceTextProvider resourceTextProvider) {
        this.bound = CommonUtils2.parseDate(aBound, "yyyy-MM-dd");
        // label is returned for a parsed date later than bound; message is returned for input that
        // does not parse.
        this.label = label;
        this.message = resourceTextProvider.getText(R.string.wf2_widgets_wrong_month_value);
    }
}
