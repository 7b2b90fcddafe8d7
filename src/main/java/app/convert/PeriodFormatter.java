/*
 * Turns a Period into a short label with Cyrillic unit suffixes. The year and month counts decide
 * which parts are shown. Days appear only when the period has zero years.
 */
package app.convert;

import java.time.Period;

import converter.Converter;
import app.resources.ResourceText;

import ru.melrano.investor.R;

public final class PeriodFormatter extends Converter<Period, String> {

    public final ResourceText plurals;

    public PeriodFormatter(final ResourceText plurals) {
        this.plurals = plurals;
    }

    @Override
    public String convert(final Period period) {
        final StringBuilder result = new StringBuilder();

        if (period.getYears() == 0 && period.getMonths() == 0) {
            result.append(period.getDays());
            result.append("д");
        } else if (period.getYears() == 1 && period.getMonths() <= 1) {
            result.append("1г");
        } else if (period.getYears() >= 1 && period.getMonths() > 1) {
            // Reached only with two or more months. P2Y3M gives the plural years text, a space,
            // then 3мес. The year count is passed both as the quantity and as the format value.
            result.append(plurals.getQuantityText(R.plurals.years_plurals,
                    period.getYears(),
                    period.getYears()));
            result.append(" ");
            result.append(period.getMonths());
            result.append("мес");
        } else if (period.getYears() > 1) {
            result.append(plurals.getQuantityText(R.plurals.years_plurals,
                    period.getYears(),
                    period.getYears()));
        } else if (period.getYears() == 0 && period.getMonths() > 0) {
            result.append(period.getMonths());
            result.append("мес");
            // Days are added only when positive, so P0Y2M10D gives 2мес 10д.
            if (period.getDays() > 0) {
                result.append(" ");
                result.append(period.getDays());
                result.append("д");
            }
        }

        // A period that matches no branch, such as one with negative years, yields an empty
        // string.
        return result.toString();
    }

}
