package inv.feature.melmero.impl.data.api.dto.screens

import inv.feature.melmero.impl.data.api.dto.BondUnitSelector
import pg.g_2
import pg.h_2
import x41.CompositeScreen

@h_2(generateAdapter = true)
class OrdersScreen(
    @g_2(name = "type")
    val type: String,
    @g_2(name = "data")
    override val data: OrdersScreen.Data
) : CompositeScreen {
    /**
     * trimMargin strips each line up to "|" and the newlines are then removed, giving one line
     * such as OrdersScreen(type="x",data=...).
     */
    override fun toString(): String = """OrdersScreen(
            |type="$type",
            |data=$data
            |)""".trimMargin().replace("\n", "")

    /**
     * Only button is required. Currency defaults to "", while orderId and bondUnitSelector default
     * to null when absent.
     */
    @h_2(generateAdapter = true)
    class Data(
        @g_2(name = "button")
        val button: String,
        @g_2(name = "currency")
        val currency: String = "",
        @g_2(name = "orderId")
        val orderId: Int? = null,
        @g_2(name = "bondUnitSelector")
        val bondUnitSelector: BondUnitSelector? = null
    ) : CompositeScreen.ScreenResultData {
        override fun toString(): String = """OrdersScreen.Data(
                |button="$button",
                |currency="$currency",
                |orderId=$orderId,
                |bondUnitSelector=$bondUnitSelector
                |)""".trimMargin().replace("\n", "")
    }
}
