package inv.network.entity.portfolio

import androidx.annotation.Keep

/**
 * Тип ошибки входящих операций по сделке
 * [INVALID_ORDER_STATE] неправильный статус заявки в запросе
 * [ORDER_NOT_FOUND] идентификатор заявки не найден
 * [INTERNAL_ERROR] внутренняя ошибка
 * [INVALID_SIMPLE_SIGNATURE] не удалось проверить простую подпись
 * [INVALID_REQUEST] нарушение формата сообщения
 */
@Keep
enum class TradeErrorType(val code: Int) {
    /** неправильный статус заявки в запросе */
    INVALID_ORDER_STATE(1),

    /** идентификатор заявки не найден */
    ORDER_NOT_FOUND(2),

    /** внутренняя ошибка */
    INTERNAL_ERROR(3),

    /** не удалось проверить простую подпись */
    INVALID_SIMPLE_SIGNATURE(4),

    /** нарушение формата сообщения */
    INVALID_REQUEST(5),

    /** не пройдена санкционная проверка */
    SANCTIONS_CHECK_FAILURE(6),

    /** не пройден тест знаний */
    NEED_SURVEY_PASSED(8),

    /** неизвестная ошибка */
    UNKNOWN(-1)
}
