/*
 * Describes a navigation screen for one order, identified by its uuid, and lets it travel inside
 * an Android Parcel. writeToParcel writes only the uuid string and CREATOR reads that one string
 * back, so the two must change together. equals and hashCode compare only the uuid.
 */
package inv.feature.ipo.info.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class IpoCancelOrderScreen(
    val uuid: String
) : FragmentScreen(CN_CANCEL_ORDER) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpoCancelOrderScreen) return false

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return "IpoCancelOrderScreen(uuid=$uuid)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
    }

    companion object {
        const val CN_CANCEL_ORDER = "inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelNavigationFragment"

        @JvmField
        val CREATOR: Parcelable.Creator<IpoCancelOrderScreen> = object : Parcelable.Creator<IpoCancelOrderScreen> {
            override fun createFromParcel(source: Parcel): IpoCancelOrderScreen {
                // readString()!! throws a NullPointerException if the parcel holds null at this
                // position instead of a uuid.
                return IpoCancelOrderScreen(
                    uuid = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IpoCancelOrderScreen?> = arrayOfNulls(size)

        }
    }
}
