package inv.network.entity.exrate

import java.math.BigDecimal

data class Exrate(

    val timestamp: Long = 0L,

    val value: BigDecimal = 0.toBigDecimal()
) {

}
