/*
 * Contract for turning a trading session, a flag and the current moment into banner content.
 */
package app.trading.overview;

import java.time.ZonedDateTime;

import app.candle.TitleContent;
import app.view.base.AbstractBase;

public interface ServiceBannerFactory {

    TitleContent createBanner(
            AbstractBase tradingSession,
            boolean isThresholdActive,
            ZonedDateTime nowMoment
    );
}
