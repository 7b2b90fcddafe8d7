/*
 * Models a working-hours state as one of four nested subclasses: Open, Closed, ClosingSoon and
 * OpeningSoon, the last two also carrying a dateTime. At construction each instance takes the open
 * and close times from its OpenCloseTime and applies them to the current moment in the
 * Europe/Moscow zone, so openTime and closeTime belong to the day the object was built.
 */
package inv.library.config.api.domain.model;

import java.time.ZoneId;
import java.time.ZonedDateTime;

public abstract class WorkingStatus {
    public final ZonedDateTime closeTime;
    public final CalendarConfig.Time.WorkingHours.OpenCloseTime openCloseTime;
    public final ZonedDateTime openTime;

    public static final class ClosingSoon extends WorkingStatus {
        public final ZonedDateTime dateTime;

        public ClosingSoon(ZonedDateTime zonedDateTime, CalendarConfig.Time.WorkingHours.OpenCloseTime openCloseTime) {
            super(openCloseTime);
            this.dateTime = zonedDateTime;
        }
    }

    public static final class OpeningSoon extends WorkingStatus {
        public final ZonedDateTime dateTime;

        public OpeningSoon(ZonedDateTime zonedDateTime, CalendarConfig.Time.WorkingHours.OpenCloseTime openCloseTime) {
            super(openCloseTime);
            this.dateTime = zonedDateTime;
        }
    }

    public WorkingStatus(CalendarConfig.Time.WorkingHours.OpenCloseTime openCloseTime) {
        this.openCloseTime = openCloseTime;
        // One captured now feeds both adjustments, so openTime and closeTime share its date and
        // zone; neither is recomputed after construction.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Europe/Moscow"));
        this.openTime = now.with(openCloseTime.getOpenTime());
        this.closeTime = now.with(openCloseTime.getCloseTime());
    }

    /**
     * True only for Open and Closed; ClosingSoon and OpeningSoon return false.
     */
    public final boolean isSettled() {
        return this instanceof Open ? true : this instanceof Closed;
    }

    public static final class Open extends WorkingStatus {
        public Open(CalendarConfig.Time.WorkingHours.OpenCloseTime openCloseTime) {
            super(openCloseTime);
        }
    }

    public static final class Closed extends WorkingStatus {
        public Closed(CalendarConfig.Time.WorkingHours.OpenCloseTime openCloseTime) {
            super(openCloseTime);
        }
    }
}
