package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * The five string fields are required; appData and source default to r_2.a_2.a when omitted.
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
  val appData: r_2<AppData?> = r_2.a_2.a,
  /**
   * Источник данных
   */
  val source: r_2<IndicatorSource?> = r_2.a_2.a
)
