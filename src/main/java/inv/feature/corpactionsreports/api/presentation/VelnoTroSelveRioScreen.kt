/*
 * Screen descriptor identified by a report type and an order id, which also serve as its equality
 * key and its parcel contents. writeToParcel stores the order id and then the enum constant's
 * name, and the creator reads them back in that same order to rebuild an equal instance.
 */
package inv.feature.corpactionsreports.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsreports.api.domain.models.ReportType

class VelnoTroSelveRioScreen(
    val reportType: ReportType,
    val orderId: String,
) : FragmentScreen(
    "inv.feature.corpactionsreports.impl.presentation.details.VelnoTroSelveRioFragment",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VelnoTroSelveRioScreen) return false
        // Two screens for the same order and report type compare equal, regardless of identity.
        return orderId == other.orderId && reportType == other.reportType
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + reportType.hashCode()
        return result
    }

    override fun toString(): String {
        return "VelnoTroSelveRioScreen(orderId=$orderId, reportType=$reportType)"
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel: the order id first, then the type
     * name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(reportType.name)
    }

    class HistoryDetailsScreenCreator : Parcelable.Creator<VelnoTroSelveRioScreen> {
        override fun createFromParcel(source: Parcel): VelnoTroSelveRioScreen = VelnoTroSelveRioScreen(
            orderId = requireNotNull(source.readString()),
            reportType = ReportType.valueOf(requireNotNull(source.readString())),
        )

        override fun newArray(size: Int): Array<out VelnoTroSelveRioScreen?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VelnoTroSelveRioScreen> = HistoryDetailsScreenCreator()
    }
}
