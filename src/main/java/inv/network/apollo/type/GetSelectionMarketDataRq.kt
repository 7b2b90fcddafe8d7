package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Входящие параметры запроса
 */
data class GetSelectionMarketDataRq(
  val rqTm: String,
  val rqUid: String,
  /**
   * Состав параметров см. в TickerClasscode (обязательное)
   */
  val instruments: List<TickerClasscode?>,
  val appData: Optional<AppData?> = Optional.Absent
)
