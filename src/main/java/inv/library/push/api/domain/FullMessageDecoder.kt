package inv.library.push.api.domain

/**
 * Декодер полной версии сообщения
 */
interface FullMessageDecoder {

    /**
     * Раскодировать полное сообщение в виде строки
     *
     * @param raw закодированное полное сообщение
     *
     * @return раскодированное сообщение
     */
    fun decode(raw: String): String
}
