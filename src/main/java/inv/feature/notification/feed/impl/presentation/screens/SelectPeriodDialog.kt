/*
 * Describes the period selection dialog together with the period options it should offer, and
 * moves it across a Parcel. Its parcel holds exactly what AvailableSearchPeriodOptions writes: the
 * count and then each option's name. The creator rebuilds it through that class's CREATOR.
 * Equality and hash follow the wrapped options, so two dialogs with the same options in the same
 * order are equal.
 */
package inv.feature.notification.feed.impl.presentation.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.notification.feed.impl.presentation.fragment.SelectPeriodDialogFragment
import inv.feature.notification.feed.impl.presentation.model.AvailableSearchPeriodOptions

class SelectPeriodDialog(
    val availableSearchPeriodOptions: AvailableSearchPeriodOptions
) : FragmentDialog(
    SelectPeriodDialogFragment::class
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates without a class tag, so the creator must read through
        // AvailableSearchPeriodOptions.CREATOR, never readParcelable.
        availableSearchPeriodOptions.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectPeriodDialog) return false

        if (availableSearchPeriodOptions != other.availableSearchPeriodOptions) return false

        return true
    }

    override fun hashCode(): Int {
        return availableSearchPeriodOptions.hashCode()
    }

    override fun toString(): String {
        return "SelectPeriodDialog(availableSearchPeriodOptions=$availableSearchPeriodOptions)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectPeriodDialog> =
            SelectPeriodDialogCreator()
    }

    class SelectPeriodDialogCreator : Parcelable.Creator<SelectPeriodDialog> {
        override fun createFromParcel(parcel: Parcel): SelectPeriodDialog {
            return SelectPeriodDialog(
                availableSearchPeriodOptions =
                    AvailableSearchPeriodOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectPeriodDialog?> {
            return arrayOfNulls(size)
        }
    }
}
