package ibo

/** Данные об ордере сервера */
sealed class IboResult {

    /**
     * Результат когда он успешный
     *
     * @property message Сообщение в результате
     */
    data class Success(
        @JvmField
        val message: String? = null
    ) : IboResult()

    /**
     * Результат заявки
     *
     * @property message Сообщение в результате
     */
    data class Rejected(
        @JvmField
        val message: String
    ) : IboResult()
}
