package ru.melrano.mobile.core.push.impl.models.domain

import ru.melrano.mobile.core.push.api.models.PushEntity

/**
 * Ответ на history запрос
 */
internal interface HistoryResponse {

    /**
     * Статус результата операции
     */

    val success: Boolean

    /**
     * Данные с ответом запроса
     */

    val data: Data?

    /**
     * Код ошибки при неудачном результате операции
     */
    val errorCode: String?

    /**
     * Описание ошибки при неудачном результате операции
     */
    val errorDetail: String?

    /**
     * Данные, пришедшие в ответе на запрос
     */
    interface Data {

        /**
         * Признак, указывающий на необходимость запроса дополнительных сообщений
         */
        val needYetAnotherRequest: Boolean

        /**
         * Список Push-сообщений
         */
        val messageList: List<PushEntity>?
    }
}
