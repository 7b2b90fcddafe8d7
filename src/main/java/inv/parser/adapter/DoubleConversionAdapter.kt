package inv.parser.adapter

import java.math.BigDecimal
import pg.f_2
import pg.m_2

object DoubleConversionAdapter {

    @f_2
    @DoubleConversion
    fun fromJson(value: Double): BigDecimal {
        // valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its binary expansion.
        return BigDecimal.valueOf(value)
    }

    @m_2
    fun toJson(@DoubleConversion value: BigDecimal): Double {
        return value.toDouble()
    }
}
