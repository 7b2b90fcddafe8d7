package ru.melrano.mobile.core.push.impl.models.domain

/**
 * Общая схема ответа любых контрактов сервиса push не подразумевающих какие-либо данные
 */
internal interface EmptyResponse {

    /**
     * Статус результата операции
     */

    val success: Boolean

    /**
     * Код ошибки при неудачном результате операции
     */
    val errorCode: String?

    /**
     * Описание ошибки при неудачном результате операции
     */
    val errorDetail: String?
}
