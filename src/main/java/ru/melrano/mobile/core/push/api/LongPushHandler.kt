package ru.melrano.mobile.core.push.api

import ru.melrano.mobile.core.push.api.models.PushEntity

/**
 * Интерфейс обработчика лонг пушей.
 */
interface LongPushHandler {

    /**
     * Обработка лонг пуша.
     *
     * @param pushEntity данные лонг пуша.
     */
    fun handleLongPush(pushEntity: PushEntity)
}
