package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Входные параметры запроса
 */
data class GetSelectionInstrumentRq(
  val rqTm: String,
  val rqUid: String,
  /**
   * Идентификатор набора (обязательное)
   */
  val selectionBusinessId: String,
  /**
   * Тикер инструмента (обязательное)
   */
  val ticker: String,
  /**
   * Класскод инструмента (обязательное)
   */
  val classcode: String,
  val appData: r_2<AppData?> = r_2.a_2
)
