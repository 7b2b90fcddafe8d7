/*
 * Holds an account's number, sum, currency, name and enabled flag, with equality, hashing and
 * printing written by hand over all five fields.
 */
package app.account

class Account2(
    val number: String,
    val sum: String,
    val currency: String,
    val name: String,
    val isEnabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Account2) return false
        if (number != other.number) return false
        if (sum != other.sum) return false
        if (currency != other.currency) return false
        if (name != other.name) return false
        if (isEnabled != other.isEnabled) return false
        return true
    }

    /**
     * Fields fold in declaration order with multiplier 31, so swapping values between two string
     * fields usually changes the hash; isEnabled adds 1 or 0 last.
     */
    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + sum.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Account(" +
                "number=$number, " +
                "sum=$sum, " +
                "currency=$currency, " +
                "name=$name, " +
                "isEnabled=$isEnabled" +
                ")"
    }
}
