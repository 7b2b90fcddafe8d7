/*
 * Holds an order price both as an absolute value and in percent, and returns one of them according
 * to the bond unit selector.
 */
package order.price

import inv.feature.melmero.impl.data.api.dto.BondUnitSelector
import java.math.BigDecimal

data class OrderPrice(
    val value: BigDecimal?,
    val valueInPercent: BigDecimal?,
) {

    /**
     * Only TODAY picks the percent value; a null or any other selector returns value, and either
     * result may be null.
     */
    fun pickValue(unitSelector: BondUnitSelector?): BigDecimal? {
        return if (unitSelector == BondUnitSelector.TODAY) {
            valueInPercent
        } else {
            value
        }
    }

}
