package ibo

/** Данные об ордере сервера */
sealed class IboResult {

    /**
     * Результат когда он успешный
     *
     * @property message Сообщение в результате
     */
    data class Success(
        val message: String? = null
    ) : IboResult()

    /**
     * Результат заявки
     *
     * @property message Сообщение в результате
     */
    data class Rejected(
        val message: String
    ) : IboResult()
}
