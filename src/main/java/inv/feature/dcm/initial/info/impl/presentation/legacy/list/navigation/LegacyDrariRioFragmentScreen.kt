/*
 * Represents navigation to DrariRioFragment as one shared screen object that survives parcelling:
 * writeToParcel stores a single int, and ScreenCreator reads it and returns the existing instance
 * instead of building a new one.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.list.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments.DrariRioFragment

class LegacyDrariRioFragmentScreen private constructor() : FragmentScreen(DrariRioFragment::class) {
    object ScreenCreator : Parcelable.Creator<LegacyDrariRioFragmentScreen> {
        override fun createFromParcel(source: Parcel): LegacyDrariRioFragmentScreen {
            source.readInt() // Consume the marker written by writeToParcel.
            return instance
        }

        override fun newArray(size: Int): Array<LegacyDrariRioFragmentScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value itself is never checked on the way back in; only its presence matters.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val instance = LegacyDrariRioFragmentScreen()

        @JvmField
        val CREATOR: Parcelable.Creator<LegacyDrariRioFragmentScreen> = ScreenCreator
    }
}
