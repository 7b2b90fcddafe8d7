/*
 * Pairs an optional request key with a response key; equality and hashing use both fields.
 */
package app.socket

data class DataExchangeKey(
    val requestKey: String?,
    val responseKey: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataExchangeKey) return false

        if (requestKey != other.requestKey) return false
        if (responseKey != other.responseKey) return false

        return true
    }

    override fun hashCode(): Int {
        // A null requestKey contributes 0, leaving just responseKey.hashCode().
        var result = requestKey?.hashCode() ?: 0
        result = 31 * result + responseKey.hashCode()
        return result
    }
}
