/*
 * Describes a dialog destination, backed by ReportsChooseDepoSectionDialogFragment, that carries a
 * title and a list of DepoSectionVariant options, and makes it Parcelable by hand. writeToParcel
 * and DepoSectionDialogCreator must keep the same order: title, then element count, then each
 * element.
 */
package inv.feature.corpactionsreports.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.ReportsChooseDepoSectionDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.models.DepoSectionVariant

data class ReportsChooseDepoSectionDialog(
    val title: String,
    val depoSec: List<DepoSectionVariant>,
) : FragmentDialog(ReportsChooseDepoSectionDialogFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Qualified so the name resolves to the dialog's property and not to anything on the
        // Parcel receiver of run.
        writeString(this@ReportsChooseDepoSectionDialog.title)
        writeInt(depoSec.size)
        depoSec.forEach { writeParcelable(it, flags) }
    }

    class DepoSectionDialogCreator : Parcelable.Creator<ReportsChooseDepoSectionDialog> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ReportsChooseDepoSectionDialog(
                title = readString().orEmpty(),
                depoSec = buildList {
                    repeat(readInt()) {
                        // An element that reads back as null is skipped, so the list can come out
                        // shorter than the count written.
                        readParcelable<DepoSectionVariant>(ReportsChooseDepoSectionDialog::class.java.classLoader)?.let(::add)
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<ReportsChooseDepoSectionDialog?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportsChooseDepoSectionDialog> = DepoSectionDialogCreator()
    }
}
