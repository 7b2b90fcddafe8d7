/*
 * Navigation key for the proxy navigation fragment, carrying a required operation type plus six
 * optional strings through a Parcel. writeToParcel writes the seven strings in constructor order
 * and CREATOR reads them back by position, so adding, removing or reordering a field means
 * changing both in step.
 */
package inv.feature.nontrade.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class BririTiaProxyNavigationScreen(
    val operationType: String,
    val from: String? = null,
    val currency: String? = null,
    val agreementNumber: String? = null,
    val agreementNumberTo: String? = null,
    val marketTypeFrom: String? = null,
    val marketTypeTo: String? = null,
) : FragmentScreen(FRAGMENT_PATH) {
    companion object {
        private const val FRAGMENT_PATH =
            "inv.feature.nontrade.impl.presentation.fragment.BririTiaProxyNavigationFragment"

        @JvmField
        val CREATOR: Parcelable.Creator<BririTiaProxyNavigationScreen> =
            object : Parcelable.Creator<BririTiaProxyNavigationScreen> {
                // The !! relies on operationType being written first and never null; a parcel
                // whose first string is null throws NullPointerException here.
                override fun createFromParcel(source: Parcel): BririTiaProxyNavigationScreen =
                    BririTiaProxyNavigationScreen(
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                    )

                override fun newArray(size: Int): Array<BririTiaProxyNavigationScreen?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * Every field goes out as a plain string with no marker, so only its position tells the reader
     * which field it is.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operationType)
        dest.writeString(from)
        dest.writeString(currency)
        dest.writeString(agreementNumber)
        dest.writeString(agreementNumberTo)
        dest.writeString(marketTypeFrom)
        dest.writeString(marketTypeTo)
    }
}
