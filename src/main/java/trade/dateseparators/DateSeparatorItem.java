/*
 * List entry that DateSeparatorInserter places before the first item of an earlier date, holding
 * that item's timestamp.
 */
package trade.dateseparators;

import java.time.ZonedDateTime;

public final class DateSeparatorItem {

    public final ZonedDateTime date;

    public DateSeparatorItem(ZonedDateTime date) {
        this.date = date;
    }
}
