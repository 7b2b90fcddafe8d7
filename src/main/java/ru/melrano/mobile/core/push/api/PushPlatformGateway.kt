package ru.melrano.mobile.core.push.api

import java.io.IOException

import ru.melrano.mobile.core.push.api.models.HistoryEntity
import ru.melrano.mobile.core.push.api.models.IdsByServer

/**
 * Интерфейс работы с сервером пушей.
 */
interface PushPlatformGateway {

    /**
     * Получение истории push сообщений
     *
     * @param userSecurityHashId идентификатор для получения хэша пользователя. Если не задан или найден метод [UserSecurityHashProvider#getUserSecurityHash(id)]
     * вернёт null, будет использоваться универсальный хэш. Если не задан вообще - данные будут получены по всем найденным на устройстве пушам.
     * @param maxCount максимальное количество пушей для загрузки
     * @param startClientMessageId уникальное клиентское имя пуша в истории (clientMessageId в [PushEntity]).
     * Если задан - дополнительно возвращает пуши до найденного. В противном случае загрузка пушей идёт по заданным фильтрам.
     *
     * @return [HistoryEntity] пушей или null.
     */
    fun acquireHistory(userSecurityHashId: String? = null, maxCount: Int, startClientMessageId: String? = null): HistoryEntity?

    /**
     * Пометить получаемые пуши "прочитанными" на сервере и закрыть на устройстве (убрать уведомления).
     * Если сервер не отмечает пуш прочитанным, его данные всё ещё можно будет получить через метод "acquireHistory"
     *
     * @param userSecurityHashId хэш пользователя. Если не задан или null, будет использоваться
     * "универсальный хэш устройства".
     * @param idsByServerList push-сообщения, которые следует пометить прочитанными с указанием
     * соответствующих хеш-значений на сервере и полных идентификаторов оповещений.
     *
     * @throws IOException при ошибке запроса.
     */
    @Throws(IOException::class)
    fun markPushesAsRead(userSecurityHashId: String? = null, idsByServerList: List<IdsByServer>)
}
