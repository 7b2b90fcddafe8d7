/*
 * Builds a one-line trading-hours text for a TradingSchedule: a prefix chosen by operation type,
 * followed by one or more HH:mm time ranges. format uses the schedule's two length flags to decide
 * how the pre-morning, morning and evening sessions are grouped. formatTimeRange renders each pair
 * of times and drops the pair when an end is missing. appendRange decorates each range depending
 * on whether one came before it, and formatBondsWithOtc stacks two such texts under a header.
 */
package app.trades.time;

import apollo.json.helper.AppUtils;

import android.content.res.Resources;

import util.time.DateFormatters;
import app.view.base.TradingSchedule;

import tradingtime.ItemMapper;

import inv.library.config.api.domain.model.OperationType;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import ru.melrano.investor.R;

public final class TradesTimeFormatter implements ItemMapper {

    public final Resources resources;

    public final DateTimeFormatter timeFormatter;


    public TradesTimeFormatter(Resources resources) {
        this.resources = resources;
        this.timeFormatter = DateFormatters.ofPattern("HH:mm");
    }

    @Override
    public String format(TradingSchedule schedule, OperationType operationType) {
        StringBuilder timeSessionWithDate = new StringBuilder();
        int datePrefixId;
        // Switching on the ordinal ties prefixes to the enum's declaration order: ordinals 0, 1
        // and 5 get their own prefix and every other type gets the default. Reordering
        // OperationType therefore changes the text.
        switch (operationType.ordinal()) {
            case 0:
                datePrefixId = R.string.trades_time_tod_prefix;
                break;
            case 1:
                datePrefixId = R.string.trades_time_tom_prefix;
                break;
            case 5:
                datePrefixId = R.string.trades_time_otc_prefix;
                break;
            default:
                datePrefixId = R.string.trades_time_default_prefix;
        }
        timeSessionWithDate.append(resources.getString(datePrefixId));

        ZonedDateTime preMorningOpen = schedule.getPreMorningOpen();
        ZonedDateTime preMorningClose = schedule.getPreMorningClose();
        ZonedDateTime morningOpen = schedule.getMorningOpen();
        ZonedDateTime morningClose = schedule.getMorningClose();
        ZonedDateTime eveningOpen = schedule.getEveningOpen();
        ZonedDateTime eveningClose = schedule.getEveningClose();

        boolean preMorningLongEnough = schedule.getPreMorningLongEnough();
        boolean eveningLongEnough = schedule.getEveningLongEnough();
        StringBuilder timeRanges = new StringBuilder();
        String timePeriod;
        // Both short sessions are long enough to list on their own, so three separate ranges are
        // built, each skipped if either of its times is null.
        if (preMorningLongEnough && eveningLongEnough) {
            timePeriod = null;
            String preMorning = formatTimeRange(preMorningOpen, preMorningClose);
            if (preMorning != null) {
                // timePeriod holds only the last appended piece. It serves as appendRange's
                // prefix, so just the first range present gets the plain leading-space form.
                timePeriod = appendRange(timePeriod, preMorning);
                timeRanges.append(timePeriod);
            }
            String morning = formatTimeRange(morningOpen, morningClose);
            if (morning != null) {
                timePeriod = appendRange(timePeriod, morning);
                timeRanges.append(timePeriod);
            }
            String evening = formatTimeRange(eveningOpen, eveningClose);
            if (evening != null) {
                timePeriod = appendRange(timePeriod, evening);
                timeRanges.append(timePeriod);
            }
            timeSessionWithDate.append(timeRanges.toString());
        } else if (preMorningLongEnough) {
            timePeriod = null;
            String preMorning = formatTimeRange(preMorningOpen, preMorningClose);
            if (preMorning != null) {
                timePeriod = appendRange(timePeriod, preMorning);
                timeRanges.append(timePeriod);
            }
            String morning = formatTimeRange(morningOpen, eveningClose != null ? eveningClose : morningClose);
            if (morning != null) {
                String timePeriod1 = timePeriod;
                timePeriod = appendRange(timePeriod1, morning);
                timeRanges.append(timePeriod);
            }
            timeSessionWithDate.append(timeRanges.toString());
        } else if (eveningLongEnough) {
            timePeriod = null;
            String morning = formatTimeRange(preMorningOpen != null ? preMorningOpen : morningOpen, morningClose);
            if (morning != null) {
                timePeriod = appendRange(timePeriod, morning);
                timeRanges.append(timePeriod);
            }
            String evening = formatTimeRange(eveningOpen, eveningClose);
            if (evening != null) {
                timeRanges.append(appendRange(timePeriod, evening));
            }
            timeSessionWithDate.append(timeRanges.toString());
        } else {
            // Neither short session stands alone, so one range runs from the first open to the
            // last close. If either end is null, only the prefix remains.
            String morningSessionWithoutBounds = formatTimeRange(schedule.getFirstOpen(), schedule.getLastClose());
            if (morningSessionWithoutBounds != null) {
                String timePeriod1 = null;
                timePeriod = timeRanges.append(appendRange(timePeriod1, morningSessionWithoutBounds)).toString();
                timeSessionWithDate.append(timePeriod);
            }
        }
        return timeSessionWithDate.toString();
    }

    @Override
    public String formatBonds(TradingSchedule schedule) {
        return format(schedule, OperationType.BONDS);
    }

    @Override
    public String formatBondsWithOtc(TradingSchedule bondTrading, TradingSchedule OTCTrading) {
        return resources.getString(R.string.trades_time_bond_session_close_otc_open) +
                "\n\n" +
                format(bondTrading, OperationType.BONDS) +
                "\n\n" +
                format(OTCTrading, OperationType.OTC);
    }

    /**
     * Returns null when either end is missing, which callers use to leave that range out.
     */
    public String formatTimeRange(ZonedDateTime from, ZonedDateTime to) {
        ZonedDateTime localFrom = from;
        if (localFrom == null || to == null) {
            return null;
        }
        Object[] timeRange = {localFrom.format(timeFormatter), to.format(timeFormatter)};
        return resources.getString(R.string.trades_time_no_trades_time_pattern, timeRange);
    }

    /**
     * The first range comes back as a space plus the range. Any later range is wrapped in the
     * evening pattern and joined to a space through AppUtils.concat.
     */
    public String appendRange(String prefix, String range) {
        boolean isEmpty = prefix == null || prefix.length() == 0;
        return isEmpty
                ? " " + range
                : AppUtils.concat(" ", resources.getString(R.string.trades_time_evening_pattern, range));
    }

}
