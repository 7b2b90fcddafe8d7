/*
 * Tells whether a trading operation is open now, judged by the wall clock in
 * TimeZones.MOSCOW_ZONE. Both lookups find an OperationConfig through availabilityProvider and
 * pass it to resolveSession. resolveSession picks one session's open and close times and
 * classifies the current moment. isTradingDay decides which dates count, using weekends plus the
 * config's extra days off and extra workdays.
 */
package trading.availability;

import app.config.availability.AvailabilityProvider;

import inv.library.config.api.domain.model.CalendarConfig;
import inv.library.config.api.domain.model.OperationConfig;
import inv.library.config.api.domain.model.OperationType;
import inv.library.config.api.domain.model.TradingTimeType;
import inv.library.config.api.domain.model.WorkingStatus;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;

import trading.api.CalendarConfigProvider;
import calendar.workinghours.WorkingHoursResolver;

import util.time.TimeZones;

public final class TradingAvailability implements CalendarConfigProvider {
    public final AvailabilityProvider availabilityProvider;

    public TradingAvailability(AvailabilityProvider availabilityProvider) {
        this.availabilityProvider = availabilityProvider;
    }

    @Override
    public final WorkingStatus getAvailability(OperationType operationType, String market, String asset, TradingTimeType tradingTimeType, boolean isOtc) {
        // Returns null when WorkingHoursResolver finds no config for this operation, market, asset
        // and OTC combination.
        OperationConfig operationConfig = WorkingHoursResolver.INSTANCE.findWorkingHours(this.availabilityProvider.getOperations(), operationType, market, asset, isOtc);
        return operationConfig != null ? resolveSession(operationConfig, tradingTimeType) : null;
    }

    @Override
    public final WorkingStatus getAvailabilityByOperation(OperationType operationType, TradingTimeType tradingTimeType) {
        // MapsKt.getValue throws NoSuchElementException when the operation type has no entry,
        // unlike getAvailability, which returns null.
        return resolveSession(MapsKt.getValue(this.availabilityProvider.getOperations(), operationType), tradingTimeType);
    }

    public static WorkingStatus resolveSession(OperationConfig operationConfig, TradingTimeType tradingTimeType) {
        ZoneId zoneId = TimeZones.MOSCOW_ZONE;
        LocalDateTime ld = LocalDateTime.now(zoneId);
        CalendarConfig.Date.ExtraDays extraDays = operationConfig.getExtraDays();
        // The enum ordinal picks the session: 0 pre-morning, 1 morning, 2 evening; a missing
        // session throws IllegalArgumentException, and any other ordinal throws
        // NoWhenBranchMatchedException.
        int i = tradingTimeType.ordinal();
        CalendarConfig.Time.WorkingHours workingHours = operationConfig.getWorkingHours();
        CalendarConfig.Time.WorkingHours.OpenCloseTime preMorning;
        if (i == 0) {
            preMorning = workingHours.getPreMorning();
            if (preMorning == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
        } else if (i == 1) {
            preMorning = workingHours.getMorning();
            if (preMorning == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
        } else if (i == 2) {
            preMorning = workingHours.getEvening();
            if (preMorning == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        CalendarConfig.Time.WorkingHours.OpenCloseTime session = preMorning;
        boolean isTradingDayDate = isTradingDay(ld.toLocalDate(), extraDays);
        boolean isTradingDayTime = ld.toLocalTime().compareTo(session.getOpenTime()) < 0;
        boolean x = ld.toLocalTime().compareTo(session.getCloseTime()) >= 0;
        // On a trading day before close, a moment before the open gives OpeningSoon at today's
        // open time in the same zone.
        if (isTradingDayDate && !x) {
            if (isTradingDayDate && isTradingDayTime) {
                ZonedDateTime of = ZonedDateTime.of(ld.toLocalDate(), session.getOpenTime(), zoneId);
                return new WorkingStatus.OpeningSoon(of, session);
            }
            long minutes = ChronoUnit.MINUTES.between(ld.toLocalTime(), session.getCloseTime());
            // minutes counts from now to close; 0 to 30 gives Closed and more gives Open, so with
            // close at 18:40, 18:20 gives 20 (Closed) and 18:00 gives 40 (Open).
            if (0 <= minutes && minutes < 31) {
                return new WorkingStatus.Closed(session);
            }
            return new WorkingStatus.Open(session);
        }
        // On a non-trading day, or at or after close, the search starts tomorrow and steps forward
        // to the first trading day, returning ClosingSoon at that day's open time.
        LocalDate nextDay = ld.toLocalDate().plusDays(1L);
        while (!isTradingDay(nextDay, extraDays)) {
            nextDay = nextDay.plusDays(1L);
        }
        ZonedDateTime of2 = ZonedDateTime.of(nextDay, session.getOpenTime(), TimeZones.MOSCOW_ZONE);
        return new WorkingStatus.ClosingSoon(of2, session);
    }

    /**
     * Monday to Friday count unless listed in extra days off; Saturday and Sunday count only if
     * listed in extra workdays, so a listed Saturday returns true.
     */
    public static boolean isTradingDay(LocalDate localDate, CalendarConfig.Date.ExtraDays extraDays) {
        boolean z;
        DayOfWeek dayOfWeek = localDate.getDayOfWeek();
        DayOfWeek dayOfWeek2 = DayOfWeek.SATURDAY;
        if (dayOfWeek == dayOfWeek2 || localDate.getDayOfWeek() == DayOfWeek.SUNDAY) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return !extraDays.getExtraDaysOff().contains(localDate);
        }
        return extraDays.getExtraWorkdays().contains(localDate);
    }
}
