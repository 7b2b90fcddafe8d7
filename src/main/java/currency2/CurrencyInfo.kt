/*
 * Wraps a java.util.Currency with an id, a basic name, and an optional small logo URL. It is
 * compared by content, so equal fields give equal objects and equal hashes.
 */
package currency2

import java.util.Currency

class CurrencyInfo(
    val id: String,
    val basicName: String,
    val logoUrlSmall: String?,
    val currency: Currency)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyInfo) return false
        
        if (id != other.id) return false
        if (currency != other.currency) return false
        if (basicName != other.basicName) return false
        if (logoUrlSmall != other.logoUrlSmall) return false
        
        return true
    }
    
    /**
     * Hashes the fields in the same order that equals compares them, with a null logoUrlSmall
     * counting as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + basicName.hashCode()
        result = 31 * result + (logoUrlSmall?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "CurrencyInfo(id=$id, currency=$currency, basicName=$basicName, logoUrlSmall=$logoUrlSmall)"
    }
}
