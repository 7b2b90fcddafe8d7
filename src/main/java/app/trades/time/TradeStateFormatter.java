/*
 * Maps the current trading session, and optionally the next one, to a TradingViewState holding a
 * date/time label, a countdown label, a TradeState and a flag. getState and getStateWithNext
 * dispatch on the concrete session type to one of four builders. Each builder compares the time
 * left to a session boundary against a thirty-minute threshold. The formatters are built once in
 * the constructor, and formatDate and formatDuration turn boundary times and remaining durations
 * into the two labels through string resources. A session type outside the four known ones ends in
 * NoWhenBranchMatchedException.
 */
package app.trades.time;

import android.content.res.Resources;

import util.time.DateFormatters;
import app.view.base.AbstractBase;
import app.view.base.BetweenSessions;
import app.view.base.EveningSession;
import app.view.base.MorningSession;
import app.view.base.OutOfTrading;

import tradingtime.ItemMapperFactory;

import inv.feature.tradingtime.api.presentation.model.TradeState;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import ru.melrano.investor.R;

import trading.state.TradingViewState;

public final class TradeStateFormatter implements ItemMapperFactory {

    /**
     * Boundary for showing a countdown: only strictly less than this gets a countdown, so exactly
     * 30 minutes left counts as more.
     */
    public static final Duration thirtyMinutes = Duration.ofMinutes(30);

    public final DateTimeFormatter dateFormatter;

    public final DateTimeFormatter timeFormatter;

    /**
     * Renders a Duration as minutes and seconds once it has been added to midnight; see
     * formatDuration.
     */
    public final DateTimeFormatter secondsFormatter;

    public final Resources resources;

    public TradeStateFormatter(Resources resources) {
        this.resources = resources;
        this.dateFormatter = DateFormatters.ofPattern("d MMMM");
        this.timeFormatter = DateFormatters.ofPattern("HH : mm");
        this.secondsFormatter = DateFormatters.ofPattern("mm : ss");
    }

    @Override
    public TradingViewState getState(AbstractBase currentSession, ZonedDateTime currentTime) {
        TradingViewState state;
        // Each session type maps to one builder; a MorningSession goes to afternoonFinishState,
        // which counts down to its close.
        if (currentSession instanceof MorningSession) {
            state = afternoonFinishState(currentTime, (MorningSession) currentSession);
        } else if (currentSession instanceof BetweenSessions) {
            state = betweenSessionsState(currentTime, (BetweenSessions) currentSession);
        } else if (currentSession instanceof EveningSession) {
            state = eveningState(currentTime, (EveningSession) currentSession);
        } else {
            if (!(currentSession instanceof OutOfTrading)) {
                throw new NoWhenBranchMatchedException();
            }
            state = afternoonStartState(currentTime, (OutOfTrading) currentSession);
        }
        return state;
    }

    @Override
    public TradingViewState getStateWithNext(AbstractBase currentSession, AbstractBase nextSession, ZonedDateTime currentTime) {
        TradingViewState state;
        if (currentSession instanceof MorningSession) {
            state = afternoonFinishState(currentTime, (MorningSession) currentSession);
        } else if (currentSession instanceof BetweenSessions) {
            state = betweenSessionsState(currentTime, (BetweenSessions) currentSession);
        } else if (currentSession instanceof EveningSession) {
            state = eveningState(currentTime, (EveningSession) currentSession);
        } else {
            if (!(currentSession instanceof OutOfTrading)) {
                throw new NoWhenBranchMatchedException();
            }
            boolean nextSessionMorningOrEvening = (nextSession instanceof MorningSession)
                    || (nextSession instanceof EveningSession);
            if (nextSessionMorningOrEvening) {
                OutOfTrading outOfTreading = (OutOfTrading) currentSession;
                ZonedDateTime nextOpen = outOfTreading.getNextOpen();
                // Local dates are compared in currentTime's zone, so the date is shown when the
                // open falls on a later calendar day there. The remaining Duration is
                // instant-based and unaffected by zones.
                ZonedDateTime nextOpenInOtherTimezone =
                        nextOpen.withZoneSameInstant(currentTime.getZone());
                Duration durationToOpen = Duration.between(currentTime, nextOpen);
                // The calendar-day check comes before the thirty-minute one: at 23:50 with an open
                // at 00:10 the next day, the date label wins although only 20 minutes remain.
                if (currentTime.toLocalDate().isBefore(nextOpenInOtherTimezone.toLocalDate())) {
                    state = new TradingViewState(
                            formatDate(
                                    nextOpen.format(dateFormatter),
                                    nextOpen.format(timeFormatter)
                            ),
                            "",
                            TradeState.AFTERNOON_START_MORE_THAN_DAY,
                            true
                    );
                } else {
                    if (durationToOpen.compareTo(thirtyMinutes) < 0) {
                        state = new TradingViewState(
                                formatDate("", nextOpen.format(timeFormatter)),
                                formatDuration(durationToOpen),
                                TradeState.AFTERNOON_START_LESS_THAN_THIRTY_MINUTES,
                                true);
                    } else {
                        state = new TradingViewState(
                                formatDate("", nextOpen.format(timeFormatter)),
                                "",
                                TradeState.AFTERNOON_START_MORE_THAN_THIRTY_MINUTES,
                                true);
                    }
                }
            } else if (nextSession instanceof BetweenSessions) {
                state = betweenSessionsState(currentTime, (BetweenSessions) nextSession);
            } else {
                if (!(nextSession instanceof OutOfTrading)) {
                    throw new NoWhenBranchMatchedException();
                }
                state = afternoonStartState(currentTime, (OutOfTrading) nextSession);
            }
        }
        return state;
    }

    /**
     * Counts down to the evening open of a break between sessions. The countdown label is filled
     * only under thirty minutes and is otherwise empty, while the open time is always shown.
     */
    public TradingViewState betweenSessionsState(
            ZonedDateTime currentTime,
            BetweenSessions session
    ) {
        ZonedDateTime eveningOpen = session.getEveningOpen();
        Duration durationToOpen = Duration.between(currentTime, eveningOpen);

        String formattedDate = formatDate("", eveningOpen.format(timeFormatter));
        String durationFormatted = formatDuration(durationToOpen);
        boolean lessThanMinutes = durationToOpen.compareTo(TradeStateFormatter.thirtyMinutes) < 0;
        if (!lessThanMinutes) {
            durationFormatted = null;
        }

        return new TradingViewState(
                formattedDate,
                durationFormatted == null ? "" : durationFormatted,
                TradeState.BETWEEN_AFTERNOON_AND_EVENING,
                false
        );
    }

    /**
     * Counts down to the evening close. With thirty minutes or more left, the label uses the
     * evening date pattern, trimmed like formatDate, instead of trading_date_pattern.
     */
    public TradingViewState eveningState(
            ZonedDateTime currentTime,
            EveningSession session) {
        ZonedDateTime eveningClose = session.getClose();
        Duration durationToClose = Duration.between(currentTime, eveningClose);

        if (durationToClose.compareTo(TradeStateFormatter.thirtyMinutes) < 0) {
            return new TradingViewState(
                    formatDate("", eveningClose.format(timeFormatter)),
                    formatDuration(durationToClose),
                    TradeState.EVENING_FINISH_LESS_THAN_THIRTY_MINUTES,
                    false
            );
        } else {
            return new TradingViewState(
                    StringsKt.trim((CharSequence)
                            resources.getString(
                                    R.string.evening_trading_date_pattern,
                                    "", eveningClose.format(timeFormatter)))
                            .toString(),
                    "",
                    TradeState.EVENING_FINISH_MORE_THAN_THIRTY_MINUTES,
                    false
            );
        }
    }

    public TradingViewState afternoonFinishState(
            ZonedDateTime currentTime,
            MorningSession session
    ) {
        ZonedDateTime morningClose = session.getClose();
        Duration durationToClose = Duration.between(currentTime, morningClose);

        ZonedDateTime nextEveningOpen = session.getNextEveningOpen();
        Duration nextSessionOpenIn = null;
        if (nextEveningOpen != null) {
            nextSessionOpenIn = Duration.between(morningClose, nextEveningOpen);
        }

        // Sessions count as merged when the evening opens less than one minute after the morning
        // close, e.g. a close at 18:40 and an open at 18:40:30. Merged sessions return plain
        // TRADINGS even in the last thirty minutes. A null next evening open never counts as
        // merged.
        boolean morningEveningSessionsMerged =
                nextSessionOpenIn != null && nextSessionOpenIn.compareTo(Duration.ofMinutes(1)) < 0;

        TradingViewState resultState;
        if (morningEveningSessionsMerged) {
            resultState = new TradingViewState("", "", TradeState.TRADINGS, false);
        } else if (durationToClose.compareTo(TradeStateFormatter.thirtyMinutes) < 0) {
            resultState = new TradingViewState(
                    formatDate("", morningClose.format(timeFormatter)),
                    formatDuration(durationToClose),
                    TradeState.AFTERNOON_FINISH_LESS_THAN_THIRTY_MINUTES,
                    false
            );
        } else {
            resultState = new TradingViewState("", "", TradeState.TRADINGS, false);
        }
        return resultState;
    }

    /**
     * Counts down to the next open while out of trading. It uses the same day-then-thirty-minute
     * order as getStateWithNext, but with the last state argument false.
     */
    public TradingViewState afternoonStartState(
            ZonedDateTime currentTime,
            OutOfTrading session
    ) {
        ZonedDateTime nextOpen = session.getNextOpen();
        ZonedDateTime nextOpenInOtherTimezone = nextOpen
                .withZoneSameInstant(currentTime.getZone());
        Duration timeToOpen = Duration.between(currentTime, nextOpen);

        if (currentTime.toLocalDate().isBefore(nextOpenInOtherTimezone.toLocalDate())) {
            return new TradingViewState(
                    formatDate(
                            nextOpen.format(dateFormatter),
                            nextOpen.format(timeFormatter)),
                    "",
                    TradeState.AFTERNOON_START_MORE_THAN_DAY,
                    false
            );
        } else {
            if (timeToOpen.compareTo(thirtyMinutes) < 0) {
                return new TradingViewState(
                        formatDate(
                                "",
                                nextOpen.format(timeFormatter)
                        ),
                        formatDuration(timeToOpen),
                        TradeState.AFTERNOON_START_LESS_THAN_THIRTY_MINUTES,
                        false);
            } else {
                return new TradingViewState(
                        formatDate("", nextOpen.format(timeFormatter)),
                        "",
                        TradeState.AFTERNOON_START_MORE_THAN_THIRTY_MINUTES,
                        false
                );
            }
        }
    }

    /**
     * Adds the duration to 00:00 and prints minutes and seconds, so 12 minutes 5 seconds gives 12
     * : 05. Hours are not in the pattern, and callers show the result only when the duration is
     * below thirty minutes.
     */
    public String formatDuration(Duration duration) {
        return secondsFormatter.format(duration.addTo(LocalTime.MIN));
    }

    /**
     * Fills trading_date_pattern with date and time and trims the result, so passing an empty date
     * leaves no surrounding whitespace from the pattern.
     */
    public String formatDate(String date, String time) {
        return StringsKt.trim((CharSequence)
                resources.getString(R.string.trading_date_pattern, date, time)
        ).toString();
    }
}
