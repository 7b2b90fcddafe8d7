/*
 * Describes a navigation screen that opens FinancialIndicatorsPeriodsFragment for one instrument
 * and one indicator. It writes itself to a Parcel as the instrument id followed by the indicator
 * fields, which RalveRelInfo writes, so reading must follow the same order.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.model

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.infoservice.finindicators.instrument.presentation.fragment.FinancialIndicatorsPeriodsFragment

internal data class FinancialIndicatorsPeriodsScreen(
    val instrumentId: String,
    val indicatorInfo: RalveRelInfo,
) : FragmentScreen(fragmentClass = FinancialIndicatorsPeriodsFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instrumentId)
        // Writes into the same parcel with no length or null marker, so reading relies on
        // RalveRelInfo writing a fixed number of fields.
        indicatorInfo.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FinancialIndicatorsPeriodsScreen> {
        /**
         * Reads instrumentId first, then lets RalveRelInfo.createFromParcel consume the next
         * six strings from the same position.
         */
        override fun createFromParcel(parcel: Parcel): FinancialIndicatorsPeriodsScreen {
            return FinancialIndicatorsPeriodsScreen(
                instrumentId = parcel.readString()!!,
                indicatorInfo = RalveRelInfo.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<out FinancialIndicatorsPeriodsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
