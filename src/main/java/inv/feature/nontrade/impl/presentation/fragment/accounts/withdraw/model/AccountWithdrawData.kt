/*
 * Carries a withdrawal's account positions, amount and currency as a Parcelable, so it can pass
 * through a Bundle. The two Serializable values are written before the currency string, and they
 * are read back in that same order.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import share.app.entity.AccountPositions

internal data class AccountWithdrawData(
    val accountPositions: AccountPositions,
    val amount: BigDecimal,
    val currency: String
) : Parcelable {

    /** Позиции счета списания */
    val positions: AccountPositions
        get() = accountPositions

    companion object CREATOR : Parcelable.Creator<AccountWithdrawData> {
        override fun createFromParcel(parcel: Parcel): AccountWithdrawData {
            // The reads must match the order of writeToParcel: positions, then amount, then
            // currency. The casts and the non-null assertion throw if the parcel holds anything
            // else at those slots.
            return AccountWithdrawData(
                parcel.readSerializable() as AccountPositions,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AccountWithdrawData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here fixes the read order in CREATOR.createFromParcel, so changing one
     * without the other corrupts the restored object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(accountPositions)
            writeSerializable(amount)
            writeString(currency)
        }
    }
}
