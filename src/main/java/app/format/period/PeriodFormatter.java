/*
 * Formats a Period as a short text from its years, months and days, taking the first matching
 * branch.
 */
package app.format.period;

import java.time.Period;

import converter.Converter;
import app.resources.ResourceText;
import ru.melrano.investor.R;

public final class PeriodFormatter extends Converter<Period, String> {

    public final ResourceText pluralResolver;

    public PeriodFormatter(ResourceText pluralResolver) {
        this.pluralResolver = pluralResolver;
    }

    @Override
    public final String convert(Period objValue) {
        StringBuilder index = new StringBuilder();

        // No years and no months prints days only, so P5D gives "5д" and a zero period gives "0д".
        if (objValue.getYears() == 0 && objValue.getMonths() == 0) {
            index.append(objValue.getDays()).append("д");
        } else if (objValue.getYears() == 1 && objValue.getMonths() <= 1) {
            index.append("1г");
        } else if (objValue.getYears() >= 1 && objValue.getMonths() > 1) {
            // Years come from the plural resource, with the year count passed twice; P2Y3M gives
            // that text followed by " 3мес", and days are dropped.
            index.append(pluralResolver.getQuantityText(R.plurals.infoservice_common_instrument_years, objValue.getYears(), objValue.getYears()));
            index.append(" ").append(objValue.getMonths()).append("мес");
        } else if (objValue.getYears() >= 2) {
            // Two or more years with at most one month print the years only, as "1г" does.
            index.append(pluralResolver.getQuantityText(R.plurals.infoservice_common_instrument_years, objValue.getYears(), objValue.getYears()));
        } else if (objValue.getYears() == 0 && objValue.getMonths() > 0) {
            index.append(objValue.getMonths()).append("мес");
            // Zero or negative days are left out, so P3M gives "3мес" and P3M4D gives "3мес 4д".
            if (objValue.getDays() > 0) {
                index.append(" ").append(objValue.getDays()).append("д");
            }
        }

        // Negative years, or zero years with negative months, match no branch and return an empty
        // string.
        return index.toString();
    }

}
