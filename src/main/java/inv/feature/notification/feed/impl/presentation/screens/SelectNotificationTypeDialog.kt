/*
 * Describes the notification type selection dialog together with the type options it should show,
 * and moves it across a Parcel. It adds no bytes of its own: writeToParcel delegates to
 * AvailableSearchTypeOptions, and the creator reads back through that class's CREATOR, so the two
 * formats must stay in step. Equality and hash follow the wrapped options.
 */
package inv.feature.notification.feed.impl.presentation.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.notification.feed.impl.presentation.fragment.SelectTypeDialogFragment
import inv.feature.notification.feed.impl.presentation.model.AvailableSearchTypeOptions

class SelectNotificationTypeDialog(
    val availableSearchTypeOptions: AvailableSearchTypeOptions
) : FragmentDialog(
    SelectTypeDialogFragment::class
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the count and the serialized pairs directly, with no class tag for the options
        // object.
        availableSearchTypeOptions.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectNotificationTypeDialog) return false

        if (availableSearchTypeOptions != other.availableSearchTypeOptions) return false

        return true
    }

    override fun hashCode(): Int {
        return availableSearchTypeOptions.hashCode()
    }

    override fun toString(): String {
        return "SelectNotificationTypeDialog(" +
                "availableSearchTypeOptions=$availableSearchTypeOptions" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectNotificationTypeDialog> =
            SelectNotificationTypeDialogCreator()
    }

    class SelectNotificationTypeDialogCreator :
        Parcelable.Creator<SelectNotificationTypeDialog> {
        override fun createFromParcel(parcel: Parcel): SelectNotificationTypeDialog {
            // Reads with AvailableSearchTypeOptions.CREATOR directly, matching the untagged write
            // above.
            return SelectNotificationTypeDialog(
                availableSearchTypeOptions =
                    AvailableSearchTypeOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectNotificationTypeDialog?> {
            return arrayOfNulls(size)
        }
    }
}
