/*
 * Moshi adapter, chosen only where @DoubleConversion is present, that maps JSON numbers to
 * BigDecimal and back.
 */
package inv.parser.adapter

import java.math.BigDecimal
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object DoubleConversionAdapter {

    @FromJson
    @DoubleConversion
    fun fromJson(value: Double): BigDecimal {
        // valueOf uses the double's shortest decimal form, so 0.1 stays 0.1.
        return BigDecimal.valueOf(value)
    }

    @ToJson
    fun toJson(@DoubleConversion value: BigDecimal): Double {
        // Precision beyond a double is lost.
        return value.toDouble()
    }
}
