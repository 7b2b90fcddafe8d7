package app.support.util

import android.os.Parcel
import app.money2.Money

/**
 * Writes and reads a Money in a parcel: the unscaled value's bytes, the scale, the currency code.
 */
object MoneyParcels {

    @JvmStatic
    fun writeMoney(money: Money, dest: Parcel) {
        FragmentResults.writeMoney(money, dest)
    }

    @JvmStatic
    fun readMoney(parcel: Parcel): Money = FragmentResults.readMoney(parcel)
}
