/*
 * Single navigation target for the portfolio settings fragment, named by its class string, with
 * hand-written Parcelable support.
 */
package inv.feature.portfolio.settings.api.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

object PortfolioSettingsScreen : FragmentScreen(
    "inv.feature.portfolio.settings.impl.presentation.SettingsFragment",
) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int is written, and createFromParcel reads it and drops it, so writes and reads stay
        // matched; every read returns this same object.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<PortfolioSettingsScreen> {
        override fun createFromParcel(source: Parcel): PortfolioSettingsScreen {
            source.readInt()
            return PortfolioSettingsScreen
        }

        override fun newArray(size: Int): Array<PortfolioSettingsScreen?> = arrayOfNulls(size)
    }
}
