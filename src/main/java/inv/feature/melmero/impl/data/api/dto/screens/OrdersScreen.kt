/*
 * Composite screen model that pairs a type string with a Data payload: a button label, a currency,
 * an optional order id and an optional bond unit selector.
 */
package inv.feature.melmero.impl.data.api.dto.screens

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeScreen

@JsonClass(generateAdapter = true)
class OrdersScreen(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    override val data: OrdersScreen.Data
) : CompositeScreen {
    /**
     * trimMargin strips the leading blanks and pipes, and removing the newlines yields one line
     * such as OrdersScreen(type="x",data=...).
     */
    override fun toString(): String = """OrdersScreen(
            |type="$type",
            |data=$data
            |)""".trimMargin().replace("\n", "")

    /**
     * Only button must be passed. Otherwise, currency defaults to an empty string and orderId and
     * bondUnitSelector default to null.
     */
    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "button")
        val button: String,
        @Json(name = "currency")
        val currency: String = "",
        @Json(name = "orderId")
        @JvmField
        val orderId: Int? = null,
        @Json(name = "bondUnitSelector")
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
