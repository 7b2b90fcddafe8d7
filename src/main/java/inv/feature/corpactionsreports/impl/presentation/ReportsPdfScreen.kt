/*
 * Describes a screen destination for ReportsPdfFragment identified by ecmId, orderId and a
 * ReportType, and parcels the three values as strings in that fixed order.
 */
package inv.feature.corpactionsreports.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.details.ReportsPdfFragment

data class ReportsPdfScreen(
    val ecmId: String,
    val orderId: String,
    val type: ReportType,
) : FragmentScreen(ReportsPdfFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(ecmId)
        writeString(orderId)
        // The enum travels by name, so renaming a ReportType constant stops parcels written before
        // the rename from restoring.
        writeString(type.name)
    }

    class PdfScreenCreator : Parcelable.Creator<ReportsPdfScreen> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ReportsPdfScreen(
                ecmId = readString().orEmpty(),
                orderId = readString().orEmpty(),
                type = ReportType.valueOf(readString().orEmpty()),
            )
        }

        override fun newArray(size: Int): Array<ReportsPdfScreen?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportsPdfScreen> = PdfScreenCreator()
    }
}
