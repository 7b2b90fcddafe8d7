/*
 * Describes a market-selection dialog and carries its arguments across a Parcel. writeToParcel and
 * the CREATOR must keep the same field order: currency, agreement number, type name, then the two
 * accounts as Serializable values.
 */
package inv.feature.nontrade.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.nontrade.api.presentation.model.SelectedAccountType
import inv.feature.nontrade.impl.presentation.dialog.selectmarket.SelectMarketDialog
import inv.network.entity.account.Account

data class SelectMarketDialogScreen(
    val currency: String?,
    val agreementNumber: String,
    val type: SelectedAccountType,
    val excludeAccount: Account? = null,
    val selectedAccount: Account? = null
) : FragmentDialog(
    SelectMarketDialog::class
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(agreementNumber)
        // The enum is stored by its name, so valueOf fails with IllegalArgumentException on
        // reading if no constant with that name exists.
        parcel.writeString(type.name)
        parcel.writeSerializable(excludeAccount)
        parcel.writeSerializable(selectedAccount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen> =
            object : Parcelable.Creator<inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen> {
                override fun createFromParcel(parcel: Parcel): inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen {
                    // agreementNumber and type are always written from non-null values, so the !!
                    // assertions hold for a parcel written by writeToParcel. The currency and both
                    // accounts may come back as null, matching their defaults.
                    return inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen(
                        currency = parcel.readString(),
                        agreementNumber = parcel.readString()!!,
                        type = SelectedAccountType.valueOf(parcel.readString()!!),
                        excludeAccount = parcel.readSerializable() as Account?,
                        selectedAccount = parcel.readSerializable() as Account?
                    )
                }

                override fun newArray(size: Int): Array<inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
