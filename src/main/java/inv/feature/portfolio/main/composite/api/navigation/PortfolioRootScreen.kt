/*
 * A navigation descriptor for the portfolio root fragment, named by class string, with four
 * optional strings that all default to null. It is parcelled by hand in declaration order.
 */
package inv.feature.portfolio.main.composite.api.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class PortfolioRootScreen(
    val from: String? = null,
    val agreementNumber: String? = null,
    val landingType: String? = null,
    val screenType: String? = null
) : FragmentScreen("inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioRootFragment") {

    companion object CREATOR : Parcelable.Creator<PortfolioRootScreen> {
        override fun createFromParcel(parcel: Parcel): PortfolioRootScreen {
            // The named arguments read the values in the same order writeToParcel writes them.
            // Reordering either side would put each string in the wrong field.
            return PortfolioRootScreen(
                from = parcel.readString(),
                agreementNumber = parcel.readString(),
                landingType = parcel.readString(),
                screenType = parcel.readString()
            )
        }

        /**
         * newArray returns an array of the given size filled with nulls, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<PortfolioRootScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Null fields are written with writeString, which readString returns as null, so a screen with
     * no values round-trips unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(agreementNumber)
        parcel.writeString(landingType)
        parcel.writeString(screenType)
    }
}
