package inv.library.push.api.domain

import inv.library.push.api.domain.model.Message
import ru.melrano.mobile.core.push.api.models.PushEntity
import java.io.IOException

/**
 * Implementations may throw IOException, so callers must handle it for each push.
 */
interface MessageFactory {

    /**
     * Метод, создающий сообщение [Message] из [PushEntity]
     *
     * @param pushEntity полученное пуш-сообщение
     *
     * @return созданное сообщение
     */
    @Throws(IOException::class)
    fun createMessage(pushEntity: PushEntity): Message<Any>
}
