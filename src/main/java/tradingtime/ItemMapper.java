package tradingtime;

import app.view.base.TradingSchedule;

import inv.library.config.api.domain.model.OperationType;

/**
 * The trading-time text of a schedule: the session time ranges after a prefix chosen by the
 * operation type; bonds alone, or bonds with the OTC sessions.
 */
public interface ItemMapper {

    String format(TradingSchedule schedule, OperationType operationType);

    String formatBonds(TradingSchedule schedule);

    String formatBondsWithOtc(TradingSchedule bondTrading, TradingSchedule OTCTrading);
}
