/*
 * Singleton screen descriptor that points to its fragment by a class-name string and round-trips
 * through a Parcel without carrying any data. The creator reads back the single marker int and
 * returns the same object, so every unparcelled copy is identical to the original.
 */
package inv.feature.corpactionsreports.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

object VelnoTroReportsMainScreen : FragmentScreen(
    "inv.feature.corpactionsreports.impl.presentation.main.VelnoTroReportsMainFragment",
) {
    override fun describeContents(): Int = 0

    // Only a marker is written; reading always yields the singleton.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class MainScreenCreator : Parcelable.Creator<VelnoTroReportsMainScreen> {
        override fun createFromParcel(source: Parcel): VelnoTroReportsMainScreen {
            // The marker is consumed so the parcel's read position stays in step with what
            // writeToParcel wrote.
            source.readInt()
            return VelnoTroReportsMainScreen
        }

        override fun newArray(size: Int): Array<out VelnoTroReportsMainScreen?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<VelnoTroReportsMainScreen> = MainScreenCreator()
}
