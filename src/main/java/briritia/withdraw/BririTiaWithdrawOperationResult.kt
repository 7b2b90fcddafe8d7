package briritia.withdraw

/**
 * orderId may be null, but timeCreated is always set.
 */
data class BririTiaWithdrawOperationResult(
        /** Идентификатор заявки */
        val orderId: String?,

        /** Время создания заявки */
        val timeCreated: String
)
