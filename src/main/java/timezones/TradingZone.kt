package timezones

import java.time.ZoneId

/** The zone the exchange's trading hours are given in (Moscow, as WorkingStatus reads them). */
val TRADING_ZONE_ID: ZoneId = ZoneId.of("Europe/Moscow")
