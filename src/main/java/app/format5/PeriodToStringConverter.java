/*
 * Formats a java.time.Period as short text, choosing the form by its years and months. The year
 * plural comes from pluralResolver, and the other units use fixed suffixes.
 */
package app.format5;

import java.time.Period;

import converter.Converter;
import app.resources.ResourceText;
import ru.melrano.investor.R;

public final class PeriodToStringConverter extends Converter<Period, String> {
    public final ResourceText pluralResolver;

    public PeriodToStringConverter(ResourceText pluralResolver) {
        this.pluralResolver = pluralResolver;
    }

    @Override // converter.Converter
    public String convert(Period to) {
        StringBuilder sb5 = new StringBuilder();
        // A period under one month shows only its days; for example, P5D gives 5 followed by the
        // suffix used for days.
        if (to.getYears() == 0 && to.getMonths() == 0) {
            sb5.append(to.getDays()).append("\u0434");
        } else if (to.getYears() == 1 && to.getMonths() <= 1) {
            sb5.append("1").append("\u0433");
        } else if (to.getYears() > 1 && to.getMonths() <= 1) {
            sb5.append(this.pluralResolver.getQuantityText(R.plurals.years_plural, to.getYears(), Integer.valueOf(to.getYears())));
        } else if (to.getYears() >= 1 && to.getMonths() > 1) {
            int years = to.getYears();
            sb5.append(this.pluralResolver.getQuantityText(R.plurals.years_plural, years, Integer.valueOf(to.getYears()))).append(" ").append(to.getMonths()).append("\u043c\u0435\u0441");
        } else if (to.getYears() == 0 && to.getMonths() > 0) {
            sb5.append(to.getMonths()).append("\u043c\u0435\u0441");
            if (to.getDays() > 0) {
                sb5.append(" ").append(to.getDays()).append("\u0434");
            }
        }
        // Negative years, or zero years with negative months, match no branch and yield an empty
        // string.
        return sb5.toString();
    }
}
