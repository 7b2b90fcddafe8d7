/*
 * Describes a dialog built from the fragment class named in the FragmentDialog string, carrying an
 * instrument type, a user level and a qualification flag, and converts it to and from a Parcel.
 * The parcel order is instrumentType, isUserQualified, userLevel, which differs from the
 * constructor's parameter order. equals, hashCode and toString follow the parcel order.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentDialog

class NotificationsDisabledAlertDialogScreen(
    val instrumentType: String,
    val userLevel: Int,
    val isUserQualified: Boolean
) : FragmentDialog("ru.melrano.sberinvestor.market.view.NotificationsDisabledAlertDialog") {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationsDisabledAlertDialogScreen> {
            // Reading into locals first fixes the reads to the parcel order, so the constructor
            // arguments can be listed in any order. The instrumentType cast throws if the string
            // is null.
            override fun createFromParcel(source: Parcel): NotificationsDisabledAlertDialogScreen {
                val instrumentType = source.readString() as String
                val isUserQualified = source.readInt() != 0
                val userLevel = source.readInt()
                return NotificationsDisabledAlertDialogScreen(
                    instrumentType = instrumentType,
                    userLevel = userLevel,
                    isUserQualified = isUserQualified
                )
            }

            override fun newArray(size: Int): Array<NotificationsDisabledAlertDialogScreen?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instrumentType)
        // The flag is written before userLevel. Swapping these two writes without changing the
        // reads would silently mix the values up, since both are ints.
        dest.writeInt(if (isUserQualified) 1 else 0)
        dest.writeInt(userLevel)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationsDisabledAlertDialogScreen) return false

        if (instrumentType != other.instrumentType) return false
        if (isUserQualified != other.isUserQualified) return false
        if (userLevel != other.userLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = instrumentType.hashCode()
        result = 31 * result + (if (isUserQualified) 1 else 0)
        result = 31 * result + userLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationsDisabledAlertDialogScreen(" +
                "instrumentType=$instrumentType, " +
                "isUserQualified=$isUserQualified, " +
                "userLevel=$userLevel" +
                ")"
    }

}
