/*
 * Formats a Period as a short label with fixed unit suffixes, and a null period gives null. With
 * no years and no months it shows days only. Years use a pluralized resource text, except exactly
 * one year with no months. Months appear with years or alone, and days are shown beside months
 * only when there are no years.
 */
package app.portfolio.converter;

import java.time.Period;

import org.jetbrains.annotations.NotNull;

import app.resources.ResourceText;

import converter.Converter;

import ru.melrano.investor.R;

public final class PeriodFormatter extends Converter<Period, String> {

    @NotNull
    public final ResourceText resources;

    public PeriodFormatter(@NotNull ResourceText resources) {
        this.resources = resources;
    }

    @Override
    public String convert(Period from) {
        if (from == null) {
            return null;
        }

        final StringBuilder builder = new StringBuilder();

        // Example: P10D gives 10 followed by the day suffix, and P0D gives 0 with the same suffix.
        if (from.getYears() == 0 && from.getMonths() == 0) {
            builder.append(from.getDays());
            builder.append("д");
        } else {
            // Exactly one year with no months uses a fixed literal instead of the plural resource,
            // and any days are dropped.
            if (from.getYears() == 1 && from.getMonths() < 1) {
                builder.append("1г");
            } else if (from.getYears() >= 1 && from.getMonths() >= 1) {
                builder.append(resources.getQuantityText(
                        R.plurals.portfolio_years_plurals,
                        from.getYears(),
                        from.getYears()
                ));
                builder.append(" ");
                builder.append(from.getMonths());
                builder.append("мес");
            } else if (from.getYears() == 0 && from.getMonths() > 0) {
                builder.append(from.getMonths());
                builder.append("мес");
                if (from.getDays() > 0) {
                    builder.append(" ");
                    builder.append(from.getDays());
                    builder.append("д");
                }
            } else if (from.getYears() > 1 && from.getMonths() < 1) {
                builder.append(resources.getQuantityText(
                        R.plurals.portfolio_years_plurals,
                        from.getYears(),
                        from.getYears()
                ));
            }
        }

        // Negative years, or zero years with negative months, match no branch and return an empty
        // string.
        return builder.toString();
    }
}
