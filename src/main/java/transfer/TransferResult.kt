package transfer

/**
 * A created transfer: created is the request time it was signed with, id the server's order id
 * (null when the response carries none).
 */
data class TransferResult(
    val created: String,
    val id: Long?,
)
