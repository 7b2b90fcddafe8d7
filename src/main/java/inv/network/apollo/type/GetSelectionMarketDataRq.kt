package inv.network.apollo.type

import apollo.json.adapter.r_2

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
  val appData: r_2<AppData?> = r_2.a_2
)
