package ru.melrano.mobile.core.push.api

import ru.melrano.mobile.core.push.api.models.IdsByServer

/**
 * Интерфейс хендлера прочитанных пушей.
 */
interface PushReadHandler {

    /**
     * Обработка прочитанного пуша
     *
     * @param idsByServer idsByServer
     */
    fun handlePushRead(idsByServer: IdsByServer)
}
