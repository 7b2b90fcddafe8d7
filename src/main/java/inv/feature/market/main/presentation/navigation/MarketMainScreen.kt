/*
 * Describes the market main screen as a parcelable singleton FragmentScreen for MarketFragment, so
 * every unparcelled copy resolves to the same instance.
 */
package inv.feature.market.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.market.main.presentation.MarketFragment

internal class MarketMainScreen private constructor() :
    FragmentScreen(MarketFragment::class) {

    /**
     * The companion is named CREATOR because Android looks up a Parcelable's creator under that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<MarketMainScreen> {
        @JvmField
        val instance = MarketMainScreen()

        /** [instance] under the name that the Java click dispatcher reads. */
        @JvmField
        val INSTANCE: MarketMainScreen = instance

        override fun createFromParcel(source: Parcel): MarketMainScreen {
            // The int written by writeToParcel is read and discarded only to advance the parcel
            // position.
            source.readInt()
            return instance
        }

        override fun newArray(size: Int) = arrayOfNulls<MarketMainScreen>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int so that createFromParcel has exactly one value to consume.
        parcel.writeInt(1)
    }
}
