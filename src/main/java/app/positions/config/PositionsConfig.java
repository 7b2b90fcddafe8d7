package app.positions.config;

import java.util.Map;

/**
 * In RemotePositionsConfig the long timeouts and lifetimes are encoded kotlin.time.Duration
 * values, not plain milliseconds; read them back as Duration.
 */
public interface PositionsConfig {

    /**
     * Таймаут, в течение которого вы
     * ожидаете получения первой позиции по сокетной сессии
     */
    long getPositionResponseTimeout();

    /**
     * Тикер пары RUB - USD
     */
    String getUsdTicker();

    /**
     * Тикер пары RUB - EUR
     */
    String getEurTicker();

    /**
     * Время жизни кэша курсов валют - USD_RUB и EUR_RUB
     */
    long getMainCurrenciesRateCacheLifeTime();

    /**
     * Url сокетного соединения для позиций.
     */
    String getSocketUrl();

    /**
     * Код класса валютных инструментов
     */
    String getCurrenciesClassCode();


    /**
     * Дополнительные параметры; пустые, если не заданы.
     */
    Map<String, String> getExtraParams();

    /**
     * Время жизни кэша для списка соглашений
     */
    long getAgreementListCacheLifeTime();

    /**
     * Путь сокетного соединения.
     */
    String getSocketPath();

    /**
     * Наименование привилегированных акций.
     */
    String getPrefStockName();

    /**
     * Наименование депозитарных расписок.
     */
    String getDepositaryReceiptsName();
}
