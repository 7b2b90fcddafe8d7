package inv.library.push.api.domain

import inv.library.push.api.domain.model.Message
import ru.melrano.mobile.core.push.api.models.HistoryEntity
import java.io.IOException

/**
 * Класс-обертка над пуш-библиотекой
 */
interface PushLibWrapper {

    /**
     * sendMessage may throw IOException. acquireHistory and getSecurityToken suspend and must run
     * in a coroutine. acquireHistory takes a null startClientMessageId by signature.
     */
    companion object {

        /** Игнорировать сообщение */
        const val IGNORE_MESSAGE = "ignoreMessage"
    }

    /**
     * Возвращает идентификатор текущего устройства
     *
     * @return идентификатор устройства
     */
    fun getDeviceId(): String

    /**
     * Инициализация библиотеки
     */
    fun load()

    /**
     * Отправка сообщения с клиента на сервер
     *
     * @param message сообщение
     */
    @Throws(IOException::class)
    fun <T> sendMessage(message: Message<T>)

    /**
     * Удаление устройства на сервере и его отключение от push
     */
    fun unsubscribe()

    /**
     * Запрос списка сообщений
     *
     * @param maxCount            количество сообщений, которое требуется получить
     * @param startClientMessageId UID сообщения, начиная с которого требуется получить историю
     *
     * @return история сообщений
     */
    suspend fun acquireHistory(maxCount: Int, startClientMessageId: String?): HistoryEntity

    /**
     * Получение токена доступа
     *
     * @return токен доступа
     */
    suspend fun getSecurityToken(): String
}
