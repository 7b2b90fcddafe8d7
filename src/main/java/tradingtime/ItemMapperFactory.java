package tradingtime;

import app.view.base.AbstractBase;

import java.time.ZonedDateTime;

import trading.state.TradingViewState;

/**
 * The trading-time banner state of the current session at the current time; with the next
 * session, a closed market shows when that one opens.
 */
public interface ItemMapperFactory {

    TradingViewState getState(AbstractBase currentSession, ZonedDateTime currentTime);

    TradingViewState getStateWithNext(AbstractBase currentSession, AbstractBase nextSession, ZonedDateTime currentTime);
}
