package inv.library.push.api.domain

import inv.library.push.api.domain.model.Message
import java.io.UnsupportedEncodingException

/**
 * Typed by payload T. Implementations may throw UnsupportedEncodingException to the caller.
 */
interface PushMessageHandler<T> {

    /**
     * Метод, обрабатывающий полученные сообщения от push сервиса.
     * Является точкой входа для обработки сообщений
     */
    @Throws(UnsupportedEncodingException::class)
    fun handlePushMessage(message: Message<T>)
}
