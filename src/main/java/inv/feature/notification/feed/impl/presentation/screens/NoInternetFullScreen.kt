/*
 * Defines the no-internet full screen as a single shared destination object. Parceling writes a
 * placeholder int, and the creator reads it back and returns the companion's instance. Unparceling
 * therefore never creates a second object, and identity comparison holds.
 */
package inv.feature.notification.feed.impl.presentation.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.notification.feed.impl.presentation.fragment.NoInternetFragment

class NoInternetFullScreen private constructor() : FragmentScreen(NoInternetFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This placeholder payload must stay paired with the creator's readInt.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoInternetFullScreen> = NoInternetFullScreenCreator()

        val instance: NoInternetFullScreen = NoInternetFullScreen()
    }

    class NoInternetFullScreenCreator : Parcelable.Creator<NoInternetFullScreen> {
        override fun createFromParcel(parcel: Parcel): NoInternetFullScreen {
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int): Array<NoInternetFullScreen?> {
            return arrayOfNulls(size)
        }
    }
}
