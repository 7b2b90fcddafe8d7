/*
 * Moshi adapter that maps JSON strings to BigDecimal and back.
 */
package inv.parser.adapter

import java.math.BigDecimal
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object BigDecimalAdapter {

    @FromJson
    fun fromJson(string: String): BigDecimal {
        // Text that is not a valid decimal throws NumberFormatException.
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        // May emit exponent notation, such as 1E+3.
        return value.toString()
    }
}
