/*
 * Describes the notification dialog as a parcelable screen. It carries an optional title and
 * message and a priority that defaults to 100. It passes the fully qualified
 * NotificationDialogFragment class name to FragmentDialog. The CREATOR companion reads fields in
 * the order writeToParcel writes them, and equals and hashCode compare the same three fields.
 */
package inv.feature.entrypoint.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentDialog

internal class NotificationDialogScreen(
    val title: String?,
    val message: String?,
    override val priority: Int = 100,
) : FragmentDialog(
    "inv.feature.entrypoint.presentation.NotificationDialogFragment"
) {

    companion object CREATOR : Parcelable.Creator<NotificationDialogScreen> {
        /**
         * The read order must match writeToParcel (title, message, priority); reordering either
         * side puts values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): NotificationDialogScreen {
            return NotificationDialogScreen(
                title = parcel.readString(),
                message = parcel.readString(),
                priority = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NotificationDialogScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDialogScreen) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (priority != other.priority) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: title "a" (hash 97), null message and priority 100 give (97*31+0)*31+100 =
        // 93317.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        return StringBuilder()
            .append("NotificationDialogScreen(title=")
            .append(title)
            .append(", message=")
            .append(message)
            .append(", priority=")
            .append(priority)
            .append(")")
            .toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so an absent title or message comes back as null.
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(priority)
    }

}
