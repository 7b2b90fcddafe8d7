/*
 * Models an error reply whose error object carries a title and a message, with equality and
 * hashing based on contents rather than identity.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class IpoTradeErrorBody(val error: Error) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not an IpoTradeErrorBody, null included, compares unequal.
        if (other !is IpoTradeErrorBody) return false
        return error == other.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "IpoTradeErrorBody(error=$error)"
    }

    @JsonClass(generateAdapter = true)
    internal class Error(val title: String, val message: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            if (title != other.title) return false
            if (message != other.message) return false
            return true
        }

        /**
         * Combines the two hashes as 31 times title's hash plus message's hash; for hashes 1 and 2
         * that gives 33.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return "Error(title=$title, message=$message)"
        }
    }
}
