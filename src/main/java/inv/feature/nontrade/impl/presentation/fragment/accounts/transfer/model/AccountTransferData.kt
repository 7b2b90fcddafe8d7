/*
 * Carries one transfer's sender and recipient account positions, amount and currency across an
 * Android Parcel; both accounts and the amount are stored as Java-serialized values and the
 * currency as a string.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts.transfer.model

import android.os.Parcel
import android.os.Parcelable
import share.app.entity.AccountPositions
import java.math.BigDecimal

internal data class AccountTransferData(
    val senderAccount: AccountPositions,
    val recipientAccount: AccountPositions,
    val amount: BigDecimal,
    val currency: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel, because a Parcel is read
     * back in sequence with no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(senderAccount)
        parcel.writeSerializable(recipientAccount)
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<AccountTransferData> {
        /**
         * Each cast throws if the parcel holds a different type at that position.
         */
        override fun createFromParcel(parcel: Parcel) = AccountTransferData(
            senderAccount = parcel.readSerializable() as AccountPositions,
            recipientAccount = parcel.readSerializable() as AccountPositions,
            amount = parcel.readSerializable() as BigDecimal,
            currency = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<AccountTransferData?> = arrayOfNulls(size)
    }
}
