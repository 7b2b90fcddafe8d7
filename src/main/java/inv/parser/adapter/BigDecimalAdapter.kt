package inv.parser.adapter

import java.math.BigDecimal
import pg.f_2
import pg.m_2

object BigDecimalAdapter {

    @f_2
    fun fromJson(string: String): BigDecimal {
        // Parsing from text keeps the exact digits; malformed text throws NumberFormatException.
        return BigDecimal(string)
    }

    @m_2
    fun toJson(value: BigDecimal): String {
        return value.toString()
    }
}
