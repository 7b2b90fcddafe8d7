/*
 * A navigation descriptor that names the target fragment by class string and carries three
 * optional strings. It is written to and read from a Parcel by hand.
 */
package inv.feature.portfolio.main.composite.api.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class PortfolioMainCompositeScreen(
    val fromSrc: String?,
    val agreementNumber: String?,
    val screenType: String?
) : FragmentScreen("inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment") {

    companion object CREATOR : Parcelable.Creator<PortfolioMainCompositeScreen> {
        override fun createFromParcel(parcel: Parcel): PortfolioMainCompositeScreen {
            // Values are read in the order writeToParcel writes them: fromSrc, agreementNumber,
            // screenType. Changing the order on one side only would swap the fields.
            return PortfolioMainCompositeScreen(
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PortfolioMainCompositeScreen?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The no-argument constructor gives a screen with all three values null.
     */
    constructor() : this(null, null, null)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromSrc)
        parcel.writeString(agreementNumber)
        parcel.writeString(screenType)
    }
}
