/*
 * A public, stateless screen key for the entry fragment named by its class string. Unparcelling
 * returns the one companion instance instead of building a new object.
 */
package inv.feature.bpi.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class BpiEntryScreen private constructor() : FragmentScreen(
    "inv.feature.bpi.impl.presentation.fragment.BpiEntryFragment"
) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written only so createFromParcel has a matching value to consume. The two calls must
        // change together.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class BpiEntryScreenCreator : Parcelable.Creator<BpiEntryScreen> {

        override fun createFromParcel(source: Parcel): BpiEntryScreen = source.run {
            readInt()
            // The value that was read is discarded, because every parcel maps to the same
            // singleton.
            return BpiEntryScreen.instance
        }

        override fun newArray(size: Int): Array<BpiEntryScreen?> = arrayOfNulls(size)
    }

    companion object {

        val instance = BpiEntryScreen()

        @JvmField
        val CREATOR: Parcelable.Creator<BpiEntryScreen> = BpiEntryScreenCreator()
    }
}
