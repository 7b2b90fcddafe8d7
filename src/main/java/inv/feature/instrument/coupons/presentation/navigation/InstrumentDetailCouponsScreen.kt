/*
 * Describes the navigation target for the coupons fragment of one instrument, which is named by
 * its class-name string. It flattens the instrument's ticker, class code, type and ISIN into a
 * Parcel so the screen can be passed between components.
 */
package inv.feature.instrument.coupons.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.instrument.core.domain.model.InstrumentType

data class InstrumentDetailCouponsScreen(
    val ticker: String,
    val classCode: String,
    val instrumentType: InstrumentType,
    val isin: String,
) : FragmentScreen("inv.feature.instrument.coupons.presentation.InstrumentDetailCouponsFragment") {

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, and
     * the enum is written as its name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticker)
        parcel.writeString(classCode)
        parcel.writeString(instrumentType.name)
        parcel.writeString(isin)
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    companion object CREATOR : Parcelable.Creator<InstrumentDetailCouponsScreen> {
        override fun createFromParcel(parcel: Parcel): InstrumentDetailCouponsScreen {
            // Reads the fields in write order. A null string throws at !!, and an unknown type
            // name makes valueOf throw.
            return InstrumentDetailCouponsScreen(
                parcel.readString()!!,
                parcel.readString()!!,
                InstrumentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
            )
        }
        
        override fun newArray(size: Int): Array<InstrumentDetailCouponsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
