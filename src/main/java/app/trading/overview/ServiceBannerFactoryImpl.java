/*
 * Chooses the service banner for an instrument's trading state: createBanner branches on the
 * session type and returns either nothing, a countdown Timer or an Info text, using
 * buildEndingBanner for both sessions that are running. Countdowns appear only within thirty
 * minutes of a boundary and are rendered as minutes and seconds; openings farther off become an
 * Info that names the time, or the date and time. Any session type outside the four handled ones
 * throws NoWhenBranchMatchedException.
 */
package app.trading.overview;

import android.content.res.Resources;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.NoWhenBranchMatchedException;

import app.candle.TitleContent;
import util.time.DateFormatters;
import app.view.base.AbstractBase;
import app.view.base.BetweenSessions;
import app.view.base.EveningSession;
import app.view.base.MorningSession;
import app.view.base.OutOfTrading;

import ru.melrano.investor.R;

public final class ServiceBannerFactoryImpl implements ServiceBannerFactory {

    /**
     * Window for countdowns. The comparisons differ per branch, so exactly 30 minutes shows a
     * timer before the evening open or a session end, but the Info text before a next open.
     */
    public static final Duration HALF_HOUR_THRESHOLD = Duration.ofMinutes(30);

    public final Resources resources;
    public final DateTimeFormatter dateFormatter;
    public final DateTimeFormatter timeFormatter;
    public final DateTimeFormatter durationFormatter;

    public ServiceBannerFactoryImpl(Resources resources) {
        this.resources = resources;
        dateFormatter = DateFormatters.ofPattern("d MMMM");
        timeFormatter = DateFormatters.ofPattern("HH : mm");
        // Applied to LocalTime.MIN plus a duration, so 12 minutes 5 seconds prints as "12 : 05";
        // hours are not shown.
        durationFormatter = DateFormatters.ofPattern("mm : ss");
    }

    @Override
    public final TitleContent createBanner(
            AbstractBase tradingSession,
            boolean contentAvailable,
            ZonedDateTime moment
    ) {
        TitleContent titleContent;

        if (tradingSession instanceof MorningSession) {
            ZonedDateTime nextEveningOpen;
            Duration d;
            MorningSession morningSession = (MorningSession) tradingSession;
            ZonedDateTime close = morningSession.getClose();
            Duration timeInMorningSession = Duration.between(moment, close);

            nextEveningOpen = morningSession.getNextEveningOpen();

            if (nextEveningOpen != null) {
                d = Duration.between(close, nextEveningOpen);
            } else {
                d = null;
            }

            // Example: a close at 18:50:00 and an evening open at 18:50:30 give a 30-second gap,
            // under one minute, so no banner is shown; a null evening open always goes on to the
            // ending banner.
            boolean tooFewForEveningSession = d != null && d.compareTo(Duration.ofMinutes(1)) < 0;

            if (tooFewForEveningSession) {
                titleContent = TitleContent.Empty.INSTANCE;
            } else {
                // Counts down to the morning close, not the evening open.
                titleContent = buildEndingBanner(timeInMorningSession, contentAvailable);
            }
        } else if (tradingSession instanceof BetweenSessions) {
            ZonedDateTime eveningOpen = ((BetweenSessions) tradingSession).getEveningOpen();

            Duration timeUntilEveningSession = Duration.between(moment, eveningOpen);

            // More than 30 minutes away hides the banner; 30 minutes or less shows the start
            // countdown.
            if (timeUntilEveningSession.compareTo(HALF_HOUR_THRESHOLD) > 0) {
                titleContent = TitleContent.Empty.INSTANCE;
            } else {
                titleContent = new TitleContent.Timer(
                        resources.getString(R.string.instrument_overview_service_banner_start_trading_title),
                        durationFormatter.format(timeUntilEveningSession.addTo(LocalTime.MIN)),
                        false
                );
            }
        } else if (tradingSession instanceof EveningSession) {
            ZonedDateTime close = ((EveningSession) tradingSession).getClose();
            Duration timeInEveningSession = Duration.between(moment, close);

            titleContent = buildEndingBanner(timeInEveningSession, contentAvailable);
        } else if (tradingSession instanceof OutOfTrading) {
            ZonedDateTime nextOpen = ((OutOfTrading) tradingSession).getNextOpen();
            // Duration.between compares instants, so this zone change does not alter the duration
            // computed from it.
            ZonedDateTime nextOpenExchange = nextOpen.withZoneSameInstant(moment.getZone());

            Duration timeUntilTrading = Duration.between(moment, nextOpen);

            // Under 30 minutes shows the start countdown; otherwise the opening time is spelled
            // out.
            if (timeUntilTrading.compareTo(HALF_HOUR_THRESHOLD) < 0) {
                titleContent = new TitleContent.Timer(
                        resources.getString(R.string.instrument_overview_service_banner_start_trading_title),
                        durationFormatter.format(timeUntilTrading.addTo(LocalTime.MIN)),
                        false
                );
            } else {
                Duration daysTillNextOpenNow = Duration.between(moment, nextOpenExchange);

                // toHours truncates, so 23 hours 59 minutes still counts as same-day text with the
                // time only, while 24 hours or more adds the date.
                boolean stillAtCurrentDay = daysTillNextOpenNow.toHours() < 24;

                String text;

                if (stillAtCurrentDay) {
                    // Both texts format nextOpen in its own zone, not in the zone of moment.
                    text = resources.getString(
                            R.string.instrument_overview_service_banner_start_trading_time_while_day_title,
                            nextOpen.format(timeFormatter)
                    );
                } else {
                    text = resources.getString(
                            R.string.instrument_overview_service_banner_start_trading_time_more_than_day_title,
                            nextOpen.format(dateFormatter),
                            nextOpen.format(timeFormatter)
                    );
                }

                String description = resources.getString(R.string
                        .instrument_overview_service_banner_start_trading_time_description
                );

                titleContent = new TitleContent.Info(text, description, true, false, null);
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return titleContent;
    }

    public final TitleContent buildEndingBanner(Duration duration, boolean contentAvailable) {
        TitleContent titleContent;

        // Checked first, so when content is unavailable the error text shows no matter how far
        // away the session end is.
        if (!contentAvailable) {
            String string;
            string = resources.getString(R.string.instrument_overview_service_banner_trading_error);
            titleContent = new TitleContent.Info("", string, false, false, null);
        } else if (duration.compareTo(HALF_HOUR_THRESHOLD) > 0) {
            titleContent = TitleContent.Empty.INSTANCE;
        } else {
            // The finish countdown passes true as its last argument, unlike the start countdowns,
            // which pass false.
            titleContent = new TitleContent.Timer(
                    resources.getString(R.string.instrument_overview_service_banner_finish_trading_title),
                    durationFormatter.format(duration.addTo(LocalTime.MIN)),
                    true
            );
        }

        return titleContent;
    }
}
