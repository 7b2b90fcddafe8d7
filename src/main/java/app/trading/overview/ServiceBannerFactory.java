package app.trading.overview;

import java.time.ZonedDateTime;

import app.candle.TitleContent;
import app.view.base.TradingSession;

public interface ServiceBannerFactory {

    /**
     * Returns the service banner content for the given trading session at the given moment.
     */
    TitleContent createBanner(
            TradingSession tradingSession,
            boolean isThresholdActive,
            ZonedDateTime nowMoment
    );
}
