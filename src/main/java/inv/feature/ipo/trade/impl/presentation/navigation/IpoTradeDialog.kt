/*
 * Dialog destination that opens IpoTradeBottomSheetFragment and carries the order's id, amounts,
 * agreement, account and title. It makes itself Parcelable by hand. The reads in CREATOR mirror
 * the writes field for field, so the two must change together.
 */
package inv.feature.ipo.trade.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeBottomSheetFragment
import java.math.BigDecimal

internal data class IpoTradeDialog(
    val ipoId: String,
    val commission: BigDecimal,
    val total: BigDecimal,
    val agreementNumber: String,
    val accountId: String,
    val title: String,
) : FragmentDialog(IpoTradeBottomSheetFragment::class), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The order is fixed: id, commission, total, agreement number, account id, title. BigDecimal
     * values are written as Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ipoId)
        dest.writeSerializable(commission)
        dest.writeSerializable(total)
        dest.writeString(agreementNumber)
        dest.writeString(accountId)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IpoTradeDialog> =
            object : Parcelable.Creator<IpoTradeDialog> {
                override fun createFromParcel(source: Parcel): IpoTradeDialog = IpoTradeDialog(
                    ipoId = source.readString()!!,
                    commission = source.readSerializable() as BigDecimal,
                    total = source.readSerializable() as BigDecimal,
                    agreementNumber = source.readString()!!,
                    accountId = source.readString()!!,
                    title = source.readString()!!,
                )

                override fun newArray(size: Int): Array<IpoTradeDialog?> = arrayOfNulls(size)
            }
    }
}
