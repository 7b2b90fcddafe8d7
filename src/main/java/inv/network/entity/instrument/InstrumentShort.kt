package inv.network.entity.instrument

import pg.g_2
import pg.h_2

/**
 * Every property has a default, so the generated adapter can build an instance when keys are
 * missing.
 */
@h_2(generateAdapter = true)
data class InstrumentShort(
    @g_2(name = "classcode")
    val classcode: String = "",
    @g_2(name = "exchange")
    val exchange: String = "",
    @g_2(name = "ticker")
    val ticker: String = ""
)
