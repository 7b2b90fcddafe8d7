package instrument.view;

import survey.SurveyState;

import android.content.res.Resources;

import inv.network.entity.instrument.Instrument;

import java.time.Period;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Set;

import kotlin.collections.SetsKt;

import ru.melrano.investor.R;

import share.instrument.models.presentation.AvailabilityForOpeningType;

/**
 * Builds list-item view states for portfolio instruments. Bonds, currencies, ETFs and stocks each
 * get their own price, profit and description formatting.
 */
public final class InstrumentItemFactory {
    /**
     * Consulted only when the investor's allowed survey-code set is empty. A code in this set then
     * blocks opening the instrument.
     */
    public static final Set<String> excludedSurveyCodes = SetsKt.setOf("0", "-1", "800");

    /**
     * Only a non-qualified investor can be refused. A null state or a qualified investor always
     * gets AVAILABLE. An unqualified investor can still open any instrument once the agreement is
     * approved. A null approval counts as not approved.
     */
    public static final AvailabilityForOpeningType getAvailabilityForOpening(Instrument instrument, SurveyState state,
                                                                             Boolean isAgreementApproved) {
        String surveyCode = instrument.getSurveyCode();
        if (state != null && !state.getSurveyPassed()) {
            if (!instrument.isQualified()) {
                // A non-qualified instrument without a survey code is open to everyone.
                if (surveyCode == null) {
                    return AvailabilityForOpeningType.AVAILABLE;
                }
                Set<String> allowed = state.getSurveyDetails().getCompletedOrNotCompletedSurveys();
                // An empty allowed set means no allow-list. The code is then checked against
                // excludedSurveyCodes instead.
                if (allowed.isEmpty()) {
                    allowed = null;
                }
                if (allowed != null ? allowed.contains(surveyCode) : !excludedSurveyCodes.contains(surveyCode)) {
                    return AvailabilityForOpeningType.AVAILABLE;
                }
            }
            if (isAgreementApproved == null || !isAgreementApproved) {
                return AvailabilityForOpeningType.UNAVAILABLE_FOR_UNQUALIFIED;
            }
        }
        return AvailabilityForOpeningType.AVAILABLE;
    }

    /**
     * True only for a non-qualified investor, and only when the instrument is qualified or has a
     * survey code that investor has not passed. A null state gives false.
     */
    public static final boolean requiresQualification(Instrument instrument, SurveyState state) {
        boolean qualified = instrument.isQualified();
        String surveyCode = instrument.getSurveyCode();
        if (state != null && !state.getSurveyPassed()) {
            boolean required = true;
            if (qualified || surveyCode != null && !state.getSurveyDetails().getCompletedSurveys().contains(surveyCode)) {
                return required;
            }
        }
        return false;
    }

    /**
     * The short text uses patterns and the full text uses plural forms. A year or more shows years
     * plus leftover months, with no days. One to eleven months shows months plus leftover days.
     * Anything shorter, including zero or negative days, shows days only.
     */
    public static final DateRedemption formatRedemptionPeriod(ZonedDateTime dateForBond, Resources resources,
                                                              int daysToRedemption) {
        // Period.ofDays shifts the local date, so the end date keeps the start's time of day.
        ZonedDateTime plus = dateForBond.plus(Period.ofDays(daysToRedemption));
        int years = (int) ChronoUnit.YEARS.between(dateForBond, plus);
        int months = (int) ChronoUnit.MONTHS.between(dateForBond, plus);
        int days = (int) ChronoUnit.DAYS.between(dateForBond, plus);
        DateRedemption dateRedemption;
        if (months >= 12) {
            // Months beyond whole years, e.g. 30 months gives 2 years and 6 months. An exact
            // number of years shows years only.
            int restMonths = months - years * 12;
            if (restMonths > 0) {
                String shortText = resources.getString(R.string.date_time_pattern,
                        resources.getQuantityString(R.plurals.years_plural, years, Integer.valueOf(years)),
                        resources.getString(R.string.months_pattern, Integer.valueOf(restMonths)));
                String fullText = resources.getString(R.string.date_time_pattern,
                        resources.getQuantityString(R.plurals.years_full_plurals, years, Integer.valueOf(years)),
                        resources.getQuantityString(R.plurals.months_full_plurals, restMonths,
                                Integer.valueOf(restMonths)));
                dateRedemption = new DateRedemption(shortText, fullText);
            } else {
                dateRedemption = new DateRedemption(
                        resources.getQuantityString(R.plurals.years_plural, years, Integer.valueOf(years)),
                        resources.getQuantityString(R.plurals.years_full_plurals, years, Integer.valueOf(years)));
            }
        } else if (months >= 1) {
            // Days covered by the whole months, counted from the month of the start date.
            int monthDays = 0;
            if (1 <= months) {
                int month = 1;
                while (true) {
                    monthDays += YearMonth.from(dateForBond).plusMonths(month - 1).lengthOfMonth();
                    if (month == months) {
                        break;
                    }
                    month++;
                }
            }
            // Example: from 15 January in a non-leap year, 45 days ends on 1 March. That is one
            // whole month, so monthDays = 31 (January) and restDays = 14. restDays can be zero or
            // negative, e.g. 29 days from 31 January. Then only months are shown.
            int restDays = days - monthDays;
            if (restDays > 0) {
                String shortText = resources.getString(R.string.date_time_pattern,
                        resources.getString(R.string.months_pattern, Integer.valueOf(months)),
                        resources.getString(R.string.days_pattern, Integer.valueOf(restDays)));
                String fullText = resources.getString(R.string.date_time_pattern,
                        resources.getQuantityString(R.plurals.months_full_plurals, months, Integer.valueOf(months)),
                        resources.getQuantityString(R.plurals.days_plural, restDays, Integer.valueOf(restDays)));
                dateRedemption = new DateRedemption(shortText, fullText);
            } else {
                String shortText = resources.getString(R.string.months_pattern, Integer.valueOf(months));
                String fullText = resources.getQuantityString(R.plurals.months_full_plurals, months,
                        Integer.valueOf(months));
                dateRedemption = new DateRedemption(shortText, fullText);
            }
        } else {
            String shortText = resources.getString(R.string.days_pattern, Integer.valueOf(days));
            String fullText = resources.getQuantityString(R.plurals.days_plural, days, Integer.valueOf(days));
            dateRedemption = new DateRedemption(shortText, fullText);
        }
        return dateRedemption;
    }
}
