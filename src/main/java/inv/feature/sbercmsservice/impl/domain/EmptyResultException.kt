/*
 * A runtime exception whose equality depends only on its exact class and message, so two instances
 * with the same message compare equal.
 */
package inv.feature.sbercmsservice.impl.domain

// объект исключения
internal class EmptyResultException(override val message: String) : RuntimeException(message) {

    // переопределяем проверку и хеш на условие по сообщению
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EmptyResultException
        if (message != other.message) return false

        return true
    }

    /**
     * Hashes only the message, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return message.hashCode()
    }
}
