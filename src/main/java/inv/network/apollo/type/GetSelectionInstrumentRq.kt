package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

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
  val appData: Optional<AppData?> = Optional.Absent
)
