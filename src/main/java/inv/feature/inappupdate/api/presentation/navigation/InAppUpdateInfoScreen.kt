/*
 * Defines a dialog destination that holds a manual-update flag and a priority, and can be stored
 * in a Parcel. writeToParcel and the Creator must keep the same field order, flag first and then
 * priority. Equals, hashCode and toString are built from those two fields.
 */
package inv.feature.inappupdate.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog

class InAppUpdateInfoScreen(
    val manualUpdate: Boolean = false,
    override val priority: Int = 100,
) : FragmentDialog(
    "inv.feature.inappupdate.impl.presentation.view.InAppUpdateInfoFragment"
) {

    class Creator internal constructor() : Parcelable.Creator<InAppUpdateInfoScreen> {
        override fun createFromParcel(parcel: Parcel): InAppUpdateInfoScreen {
            return InAppUpdateInfoScreen(
                manualUpdate = parcel.readInt() != 0,
                priority = parcel.readInt(),
            )
        }
        override fun newArray(size: Int): Array<InAppUpdateInfoScreen?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (manualUpdate) 1 else 0)
        parcel.writeInt(priority)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppUpdateInfoScreen> = Creator()
    }

    override fun toString(): String {
        return "InAppUpdateInfoScreen(manualUpdate=$manualUpdate, priority=$priority)"
    }

    override fun hashCode(): Int {
        var result = if (manualUpdate) 1 else 0
        // Combines the two fields with the usual 31 multiplier; for manualUpdate true and priority
        // 100 the result is 31 * 1 + 100 = 131.
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppUpdateInfoScreen) return false
        if (manualUpdate != other.manualUpdate) return false
        if (priority != other.priority) return false
        return true
    }
}
