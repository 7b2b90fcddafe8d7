/*
 * A parcelable navigation screen that opens the corporate actions list fragment. Being an object,
 * it has a single instance.
 */
package inv.feature.corpactions.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/** The corporate actions on the client's holdings (the fragment is named by its class name). */
object MelteNorListScreen : FragmentScreen(
    "inv.feature.corpactions.impl.presentation.list.MelteNorListFragment",
) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ListScreenCreator : Parcelable.Creator<MelteNorListScreen> {
        override fun createFromParcel(source: Parcel): MelteNorListScreen {
            // Reads back the marker int that writeToParcel wrote and returns the single object, so
            // an unparcelled screen is the same instance.
            source.readInt()
            return MelteNorListScreen
        }

        override fun newArray(size: Int): Array<out MelteNorListScreen?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MelteNorListScreen> = ListScreenCreator()
}
