/*
 * Navigation screen that opens IboDetailsFragment for one bond; its parcel holds only bondId, so
 * writeToParcel and createFromParcel stay in step with a single string.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsFragment

public class LegacyIboDetailsFragmentScreen(public val bondId: String) : FragmentScreen(IboDetailsFragment::class) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bondId)
    }

    public companion object CREATOR : Parcelable.Creator<LegacyIboDetailsFragmentScreen> {
        override fun createFromParcel(parcel: Parcel): LegacyIboDetailsFragmentScreen {
            // bondId is a non-null String, so the written value is never null; a parcel without a
            // string here throws.
            return LegacyIboDetailsFragmentScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LegacyIboDetailsFragmentScreen?> {
            return arrayOfNulls(size)
        }
    }
}
