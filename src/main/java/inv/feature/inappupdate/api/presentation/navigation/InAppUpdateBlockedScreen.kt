/*
 * Describes a navigation destination that carries one reason string and can be stored in a Parcel.
 * Parceling writes only the reason and CREATOR reads it back. Equality, hashing and toString all
 * depend on that single field.
 */
package inv.feature.inappupdate.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class InAppUpdateBlockedScreen(
    val reason: String
) : FragmentScreen(
    "inv.feature.inappupdate.impl.presentation.view.InAppUpdateBlockedFragment"
) {

    class Creator internal constructor() : Parcelable.Creator<InAppUpdateBlockedScreen> {
        override fun createFromParcel(parcel: Parcel): InAppUpdateBlockedScreen {
            // Reads the string that writeToParcel stored. If the parcel holds null there,
            // requireNotNull throws IllegalArgumentException.
            return InAppUpdateBlockedScreen(reason = requireNotNull(parcel.readString()))
        }
        override fun newArray(size: Int): Array<InAppUpdateBlockedScreen?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppUpdateBlockedScreen> = Creator()
    }

    override fun toString(): String {
        return "InAppUpdateBlockedScreen(reason=$reason)"
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppUpdateBlockedScreen) return false
        return reason == other.reason
    }

}
