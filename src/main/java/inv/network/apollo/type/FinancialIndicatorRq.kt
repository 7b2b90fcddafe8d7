package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * The five string fields are required; appData and source default to Optional.Absent when omitted.
 */
data class FinancialIndicatorRq(
  /**
   * Уникальный идентификатор запроса
   */
  val rqUid: String,
  /**
   * Время формирования запроса
   */
  val rqTm: String,
  /**
   * Код инструмента
   */
  val ticker: String,
  /**
   * Код класса
   */
  val classCode: String,
  /**
   * Код биржи
   */
  val exchange: String,
  /**
   * Специальные параметры
   */
  val appData: Optional<AppData?> = Optional.Absent,
  /**
   * Источник данных
   */
  val source: Optional<IndicatorSource?> = Optional.Absent
)
