package app.support.util

import android.os.Parcel
import app.money2.Money
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Writes and reads a Money in a parcel: the unscaled value's bytes, the scale, the currency code.
 */
object MoneyParcels {

    @JvmStatic
    fun writeMoney(money: Money, dest: Parcel) {
        FragmentResults.writeMoney(money, dest)
    }

    @JvmStatic
    fun readMoney(parcel: Parcel): Money {
        val unscaled = BigInteger(requireNotNull(parcel.createByteArray()))
        val scale = parcel.readInt()
        return Money(BigDecimal(unscaled, scale), requireNotNull(parcel.readString()))
    }
}
